/*
 * Empty interface implemented by AtomicStateHolder.
 */
package stateflow;

public interface StateHolder {
}
