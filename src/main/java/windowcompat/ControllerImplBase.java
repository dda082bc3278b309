/*
 * Empty base class for the window controller variants.
 */
package windowcompat;

public class ControllerImplBase {
}
