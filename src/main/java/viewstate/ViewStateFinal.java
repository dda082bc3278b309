/*
 * View state at level 0; the tests show that later updates do not replace it.
 */
package viewstate;

public class ViewStateFinal extends ViewState {
    public ViewStateFinal() {
        super(0);
    }
}
