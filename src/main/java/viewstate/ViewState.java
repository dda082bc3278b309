/*
 * Base of the view states, each carrying a fixed integer level.
 */
package viewstate;

public abstract class ViewState {
    public final int level;

    protected ViewState(int level) {
        this.level = level;
    }
}
