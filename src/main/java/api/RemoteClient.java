/*
 * Marker interface with no methods; RpcContext implements it for ResponseCallback.writeToRemote.
 */
package api;

public interface RemoteClient {
}
