/*
 * Empty ControllerImplBase subtype that is chosen for a plain Object.
 */
package windowcompat;

public class ControllerImpl30 extends ControllerImplBase {
}
