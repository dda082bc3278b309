// Stand-in for appcompat's ActionMenuView: only the two listener fields that MultiTypeHolder reads.
package androidx.appcompat.widget;

import app.settings.ListenerHost;
import menuitem.MenuItemClickListener;

public class ActionMenuView {
    public ListenerHost H;
    public MenuItemClickListener M;
}
