/*
 * WindowImplBase subtype that the tests expect for an activity's window.
 */
package windowcompat;

import android.view.Window;

public class WindowImpl30 extends WindowImplBase {
    public WindowImpl30(Window window) {
        super(window);
    }
}
