/*
 * Event carrying a short type code; the tests receive it over EventBus.
 */
package wifi;

public class WifiEvent {
    public final short type;

    public WifiEvent(short type) {
        this.type = type;
    }
}
