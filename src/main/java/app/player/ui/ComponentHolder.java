/*
 * Marker interface with no members; BaseHiltFragment casts its generated component to it before
 * injecting.
 */
package app.player.ui;

public interface ComponentHolder {
}
