/*
 * Receives a failed result: a string, status code, error, body and map.
 */
package measurement;

import java.util.Map;

public interface ResultListener {
    void reportFailure(String str, int status, Throwable error, byte[] body, Map map);
}
