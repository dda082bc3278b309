/*
 * Final empty class; y5_2.u holds the instance AtomicStateHolder stores for null.
 */
package preconditions;

public final class UnsetMarker {
}
