// Stand-in for the measurement configuration loader's state: a resolver, a URI and the columns it reads.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class r4_2 {
    public static final String[] i = {"key", "value"};
    public final ContentResolver a;
    public final Uri b;

    public r4_2(ContentResolver a, Uri b) {
        this.a = a;
        this.b = b;
    }
}
