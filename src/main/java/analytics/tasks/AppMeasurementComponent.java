/*
 * Gives components owned by an AppMeasurementImpl access to that owner's stores. onStart starts
 * the owner's measurementService, and each getter reads one store field from the owner and passes
 * it through verifyInitialized before returning it. The owner is reached by casting
 * contextWrapper, so these components must be built with an AppMeasurementImpl.
 */
package analytics.tasks;

import component.ComponentBase;

/**
 * Base class for components that belong to an {@link AppMeasurementImpl}.
 */
public abstract class AppMeasurementComponent extends ComponentBase {
  /**
   * Creates a new AppMeasurementComponent.
   *
   * @param context The AppMeasurementImpl this component belongs to
   */
  public AppMeasurementComponent(AppMeasurementImpl context) {
    super(context);
  }

  @Override
  public final void onStart() {
    AppStateStore measurementService = ((AppMeasurementImpl) contextWrapper).measurementService;
    AppMeasurementImpl.checkNotNull(measurementService);
    measurementService.start();
  }

  /**
   * Each getter reads the owner's field on every call, so it returns whatever store the owner
   * holds at that moment.
   */
  public final EventStore getEventStore() {
    EventStore eventStore = ((AppMeasurementImpl) contextWrapper).eventStore;
    AppMeasurementImpl.verifyInitialized(eventStore);
    return eventStore;
  }

  public final UserStore getUserStore() {
    UserStore userStore = ((AppMeasurementImpl) contextWrapper).userStore;
    AppMeasurementImpl.verifyInitialized(userStore);
    return userStore;
  }

  public final ActivityTracker getConfigStore() {
    ActivityTracker configStore = ((AppMeasurementImpl) contextWrapper).configStore;
    AppMeasurementImpl.verifyInitialized(configStore);
    return configStore;
  }
}
