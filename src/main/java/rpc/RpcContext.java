/*
 * Acts as both RemoteClient and ServiceClient over one RpcCallData, which getService returns as
 * that same instance.
 */
package rpc;

import api.RemoteClient;
import api.ServiceClient;

public class RpcContext implements RemoteClient, ServiceClient {
    private final RpcCallData service;

    public RpcContext(RpcCallData service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
