/*
 * Pairs a remote IBinder with the interface descriptor string that RpcCallData carries into
 * RpcContext.
 */
package binder;

import android.os.IBinder;

public class RpcTarget {
    public final IBinder remote;
    public final String descriptor;

    public RpcTarget(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
