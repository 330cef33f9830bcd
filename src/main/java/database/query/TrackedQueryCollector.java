/*
 * Tree visitor that gathers the tracked queries stored at each visited node into a list the caller
 * supplies and keeps.
 */
package database.query;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.persistence.TrackedQuery;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.core.view.QueryParams;

import java.util.ArrayList;
import java.util.Map;

public final class TrackedQueryCollector
    implements ImmutableTree.TreeVisitor<Map<QueryParams, TrackedQuery>, Void> {

  public final ArrayList<TrackedQuery> queries;

  public TrackedQueryCollector(ArrayList<TrackedQuery> queries) {
    this.queries = queries;
  }

  @Override
  public Void onNodeValue(Path relativePath, Map<QueryParams, TrackedQuery> queriesAtNode, Void aVoid) {
    // Appends across nodes without clearing or deduplicating, so a list reused for two walks holds
    // both results.
    queries.addAll(queriesAtNode.values());
    return null;
  }
}
