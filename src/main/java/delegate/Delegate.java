/*
 * Empty marker interface with no members or behaviour.
 */
package delegate;

public interface Delegate {
}
