/*
 * Receives an error event made of an origin, a second string and parameters.
 */
package measurement;

import android.os.Bundle;

public interface ErrorListener {
    void logErrorEvent(String origin, String str2, Bundle params);
}
