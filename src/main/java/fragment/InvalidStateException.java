/*
 * IllegalStateException subtype, so any catch of IllegalStateException also catches it.
 */
package fragment;

public class InvalidStateException extends IllegalStateException {
}
