/*
 * Mutable holder of one connected flag, shared through HolderState.
 */
package wifi;

public class WifiCallbackState {
    public boolean connected;
}
