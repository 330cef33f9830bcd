/*
 * Tree visitor that marks every tracked query at a visited node as complete, saving each change
 * through the TrackedQueryManager.
 */
package database.query;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.persistence.TrackedQuery;
import com.google.firebase.database.core.persistence.TrackedQueryManager;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.core.view.QueryParams;

import java.util.Map;

public final class CompleteQueryMarker implements ImmutableTree.TreeVisitor<Map<QueryParams, TrackedQuery>, Void> {
  public final TrackedQueryManager queryManager;

  public CompleteQueryMarker(TrackedQueryManager queryManager) {
    this.queryManager = queryManager;
  }

  @Override
  public Void onNodeValue(
      Path relativePath, Map<QueryParams, TrackedQuery> queries, Void accum) {
    for (Map.Entry<QueryParams, TrackedQuery> entry : queries.entrySet()) {
      TrackedQuery query = entry.getValue();
      // Queries already complete are skipped, so they cause no save; others are saved in the form
      // returned by setComplete().
      if (!query.complete) {
        this.queryManager.saveTrackedQuery(query.setComplete());
      }
    }
    // Nothing accumulates; the Void result is always null.
    return null;
  }
}
