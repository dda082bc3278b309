/*
 * Single shared view state at level 0, reached only through INSTANCE.
 */
package viewstate;

public final class ViewStateEmpty extends ViewState {
    public static final ViewStateEmpty INSTANCE = new ViewStateEmpty();

    private ViewStateEmpty() {
        super(0);
    }
}
