/*
 * Gives access to a backing object; RpcContext returns its RpcCallData here.
 */
package api;

public interface ServiceClient {
    Object getService();
}
