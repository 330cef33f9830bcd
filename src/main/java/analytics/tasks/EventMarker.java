/*
 * Empty marker interface that declares no methods for implementers.
 */
package analytics.tasks;

public interface EventMarker {}
