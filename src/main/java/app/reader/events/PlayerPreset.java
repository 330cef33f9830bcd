/*
 * Five distinct preset constants with no fields; the class overrides neither equals nor hashCode,
 * so comparisons use whatever DatabaseBuilder provides.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class PlayerPreset extends DatabaseBuilder {
    public static final PlayerPreset PRESET_1 = new PlayerPreset();
    public static final PlayerPreset PRESET_2 = new PlayerPreset();
    public static final PlayerPreset PRESET_3 = new PlayerPreset();
    public static final PlayerPreset PRESET_4 = new PlayerPreset();
    public static final PlayerPreset PRESET_5 = new PlayerPreset();
}
