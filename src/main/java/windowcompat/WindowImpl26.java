/*
 * WindowImplBase subtype that only passes the window up.
 */
package windowcompat;

import android.view.Window;

public class WindowImpl26 extends WindowImplBase {
    public WindowImpl26(Window window) {
        super(window);
    }
}
