/*
 * View state whose level is whatever the caller passes in.
 */
package viewstate;

public class ViewStateBase extends ViewState {
    public ViewStateBase(int level) {
        super(level);
    }
}
