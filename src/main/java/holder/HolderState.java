/*
 * Bundles a WifiCallbackState with an ErrorCallback; the tests pass a null callback and expect no
 * failure.
 */
package holder;

import callbacks.ErrorCallback;
import wifi.WifiCallbackState;

public class HolderState {
    public final WifiCallbackState wifiState;
    public final ErrorCallback callback;

    public HolderState(WifiCallbackState wifiState, ErrorCallback callback) {
        this.wifiState = wifiState;
        this.callback = callback;
    }
}
