package app.dornelix

/**
 * The injector CalculationMethodFragment casts its generated component to; the component
 * implements it.
 */
interface PremiumPlanObserver
