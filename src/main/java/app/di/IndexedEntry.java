package app.di;

/**
 * Pairs a ProviderFactory with an index that picks its binding.
 */
public final class IndexedEntry {
    public final int index;
    public final ProviderFactory owner;

    public IndexedEntry(ProviderFactory owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
