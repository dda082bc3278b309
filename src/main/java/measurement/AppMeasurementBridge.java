/*
 * Turns an event into one line on the owning MeasurementService's INFO logger, giving its name,
 * origin, timestamp and the bundle's string form.
 */
package measurement;

import android.os.Bundle;

public class AppMeasurementBridge {
    public final MeasurementService owner;

    public AppMeasurementBridge(MeasurementService owner) {
        this.owner = owner;
    }

    public void logInternal(String origin, String name, Bundle params, boolean z, boolean z2, long timestamp) {
        owner.logger.println("Event: " + name + ", origin: " + origin + ", timestamp: " + timestamp + ", params: " + params);
    }
}
