package contexts

/**
 * The files that import ComponentContextWrapper from contexts (such as ReferralAccountCallback) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper
