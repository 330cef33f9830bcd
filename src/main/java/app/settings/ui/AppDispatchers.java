/*
 * Stateless ScriptUpdateTarget with one shared INSTANCE, compared by identity.
 */
package app.settings.ui;

public final class AppDispatchers implements ScriptUpdateTarget {
    public static final AppDispatchers INSTANCE = new AppDispatchers();
}
