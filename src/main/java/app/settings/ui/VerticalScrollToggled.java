/*
 * Value event with the vertical-scroll switch state, sent by SettingsCheckedListener kind 1;
 * equality and hash depend only on enabled.
 */
package app.settings.ui;

public final class VerticalScrollToggled implements SettingsEvent {
    public final boolean enabled;

    public VerticalScrollToggled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerticalScrollToggled)) return false;
        VerticalScrollToggled that = (VerticalScrollToggled) other;
        return this.enabled == that.enabled;
    }

    @Override
    public final int hashCode() {
        // Equal events hash alike: every true event gives one hash, every false event another.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "OnVerticalScrollToggled(enabled=" + enabled + ")";
    }
}
