/*
 * Empty marker type for the callback that ListenerHost.setListener receives.
 */
package app.settings;

public interface ListenerCallback {
}
