/*
 * Gathers what a Wi-Fi exchange needs: a WifiManager, a Handler for delayed work, poll, retry and
 * timeout tasks, and the mutable priority, raw response and capability list that later steps read
 * and write.
 */
package wifi;

import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;

public class WifiController {
    public static final String TAG = "WifiController";
    public final WifiManager wifiManager;
    public final Handler handler;
    public final Runnable poll;
    public final Runnable retryTask;
    public final Runnable timeoutTask;
    public final WifiHolder pollTask;
    public int priority;
    public String rawResponse;
    public ArrayList capabilities = new ArrayList();

    public WifiController(WifiManager wifiManager, Handler handler, Runnable poll, Runnable retryTask, Runnable timeoutTask) {
        this.wifiManager = wifiManager;
        this.handler = handler;
        this.poll = poll;
        this.retryTask = retryTask;
        this.timeoutTask = timeoutTask;
        // pollTask is the one Runnable instance to post and remove on the handler, because Handler
        // removals match by identity.
        this.pollTask = new WifiHolder(this, poll);
    }
}
