package measurement;

import android.os.Bundle;

public interface ErrorListener {
    void logErrorEvent(String str, String str2, Bundle bundle);
}
