/*
 * Runnable that runs the poll task and keeps a back-reference to its controller, so one instance
 * can be posted and removed.
 */
package wifi;

public class WifiHolder implements Runnable {
    public final WifiController controller;
    private final Runnable poll;

    public WifiHolder(WifiController controller, Runnable poll) {
        this.controller = controller;
        this.poll = poll;
    }

    @Override
    public void run() {
        poll.run();
    }
}
