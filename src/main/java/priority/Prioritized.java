/*
 * Reads a priority and an enabled flag from an item given as Object.
 */
package priority;

public interface Prioritized {
    int getPriority(Object item);

    boolean isEnabled(Object item);
}
