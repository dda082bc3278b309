/*
 * Receives one of two outcomes: an exception or the bytes received.
 */
package callbacks;

public interface ErrorCallback {
    void onException(Exception exc);

    void onBytesReceived(byte[] bytes);
}
