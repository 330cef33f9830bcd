/*
 * Marker interface with no methods; implementing it only adds this type.
 */
package app.settings.ui;

public interface SettingsMarker {
}
