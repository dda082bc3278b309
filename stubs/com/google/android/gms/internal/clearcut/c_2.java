// Stand-in for the clearcut configuration: the app context and the configuration's URI.
package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.net.Uri;

public class c_2 {
    public static Context h;
    public final Uri c;

    public c_2(Uri c) {
        this.c = c;
    }
}
