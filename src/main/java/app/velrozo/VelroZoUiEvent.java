/*
 * Marker interface for UI events; it declares no methods.
 */
package app.velrozo;

public interface VelroZoUiEvent {}
