/*
 * View state fixed at level 0, with a public constructor.
 */
package viewstate;

public class ViewStateRoot extends ViewState {
    public ViewStateRoot() {
        super(0);
    }
}
