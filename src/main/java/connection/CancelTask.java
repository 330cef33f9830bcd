/*
 * Task whose j() callback forwards to d() on the ProviderDelegate given at construction.
 */
package connection;

public final class CancelTask extends ba.e_2 {
    public final ProviderDelegate group;

    public CancelTask(ProviderDelegate group) {
        this.group = group;
    }

    @Override // ba.e_2
    public final void j() {
        this.group.d();
    }
}
