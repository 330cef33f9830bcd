/*
 * Component with a one-time initialize step; it bumps counters on the shared MeasurementContext at
 * construction and again after initialization.
 */
package analytics.tasks;

public abstract class InitializableComponent extends BaseComponent {
   public boolean initialized;

   public InitializableComponent(MeasurementContext context) {
      super(context);
      this.measurementContext.createdComponentCount++;
   }

   public abstract boolean performInitialization();

   public final void checkInitialized() {
      if (!this.initialized) {
         throw new IllegalStateException("Not initialized");
      }
   }

   public final void initialize() {
      if (this.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      } else {
         // initialized is set only after performInitialization returns, so an exception leaves the
         // component uninitialized and the counter unchanged.
         this.performInitialization();
         this.measurementContext.initializedComponentCount++;
         this.initialized = true;
      }
   }
}
