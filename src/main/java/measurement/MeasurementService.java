/*
 * Owns the INFO-level "Measurement" printer that it and AppMeasurementBridge write to;
 * onFetchResult logs status, error and body length, so a null body throws NullPointerException.
 */
package measurement;

import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

public class MeasurementService {
    public final Printer logger = new LogPrinter(Log.INFO, "Measurement");

    public static void onFetchResult(MeasurementService service, int status, Exception exc, byte[] body) {
        service.logger.println("Fetch failed, status: " + status + ", error: " + exc + ", body length: " + body.length);
    }
}
