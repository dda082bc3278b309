/*
 * RpcTarget subtype that RpcContext holds and returns from getService.
 */
package rpc;

import android.os.IBinder;

import binder.RpcTarget;

public class RpcCallData extends RpcTarget {
    public RpcCallData(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
