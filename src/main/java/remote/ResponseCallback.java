/*
 * Sends work through a RemoteClient, given a completer object to finish.
 */
package remote;

import api.RemoteClient;

public interface ResponseCallback {
    void writeToRemote(RemoteClient remoteClient, Object completer);
}
