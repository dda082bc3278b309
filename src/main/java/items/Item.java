/*
 * Immutable priority and enabled flag for one item.
 */
package items;

public class Item {
    public final int priority;
    public final boolean enabled;

    public Item(int priority, boolean enabled) {
        this.priority = priority;
        this.enabled = enabled;
    }
}
