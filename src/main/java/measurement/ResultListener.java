package measurement;

import java.util.Map;

public interface ResultListener {
    void reportFailure(String str, int i, Throwable th, byte[] bArr, Map map);
}
