/*
 * Takes a ListenerCallback; ActionMenuView's field H holds one of these.
 */
package app.settings;

public interface ListenerHost {
    void setListener(ListenerCallback listenerCallback);
}
