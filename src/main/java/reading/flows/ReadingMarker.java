/*
 * Declares no members, so types that implement it gain no methods from it.
 */
package reading.flows;

public interface ReadingMarker {}
