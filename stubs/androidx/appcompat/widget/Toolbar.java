// Stand-in for appcompat's Toolbar: only the menu host that MultiTypeHolder asks.
package androidx.appcompat.widget;

public class Toolbar {
    public final MenuHost T;

    public Toolbar(MenuHost menuHost) {
        this.T = menuHost;
    }

    public interface MenuHost {
        boolean C();
    }
}
