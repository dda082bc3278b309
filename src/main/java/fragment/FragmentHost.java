/*
 * Holds a dialog flag and a view; requireView throws IllegalStateException while view is null.
 */
package fragment;

import android.view.View;

public class FragmentHost {
    public boolean showsDialog;
    public View view;

    public View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View");
        }
        return view;
    }
}
