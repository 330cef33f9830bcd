/*
 * Adapts another iterator to a different element view, with kind choosing the view. Kind 0 returns
 * string elements as they are and refuses removal. Kind 1 returns only the keys of map entries.
 * Other kinds wrap each entry's key and value in a NamedNode. hasNext always goes to the delegate,
 * as does remove for every kind except 0.
 */
package analytics.tasks;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.NamedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.Iterator;
import java.util.Map;

public final class WrappingIterator implements Iterator {
    
    public final int kind;
    
    public Iterator delegate;

    /**
     * Leaves delegate null, so it must be assigned before hasNext or next, which would otherwise
     * throw NullPointerException.
     */
    public WrappingIterator() {
        kind = 0;
    }
    
    public WrappingIterator(Iterator iterator, int k) {
        kind = k;
        delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0 :
                return delegate.hasNext();
            case 1:
                return delegate.hasNext();  
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0 :
                // An element that is not a String fails here with ClassCastException.
                return ((String) delegate.next());
            case 1:
                return ((Map.Entry) delegate.next()).getKey(); 
            default:
                Map.Entry entry = (Map.Entry) delegate.next();
                // Keys must be ChildKey and values must be Node, and each call builds a new
                // NamedNode.
                return new NamedNode((ChildKey) entry.getKey(), (Node) entry.getValue());
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0 :
                throw new UnsupportedOperationException("Remove not supported");
            case 1:
                delegate.remove();
                return;    
            default:
                delegate.remove();
                return;
        }
    }
}
