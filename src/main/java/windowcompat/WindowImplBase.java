/*
 * Holds the Window that the versioned subclasses wrap.
 */
package windowcompat;

import android.view.Window;

public class WindowImplBase {
    public final Window window;

    public WindowImplBase(Window window) {
        this.window = window;
    }
}
