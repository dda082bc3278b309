// Stand-in for the clearcut configuration loader: one loader per URI.
package com.google.android.gms.internal.clearcut;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class f3_2 {
    private static final Map<Uri, f3_2> loaders = new HashMap<>();
    public final ContentResolver resolver;
    public final Uri uri;

    private f3_2(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    public static synchronized f3_2 a(ContentResolver resolver, Uri uri) {
        f3_2 loader = loaders.get(uri);
        if (loader == null) {
            loader = new f3_2(resolver, uri);
            loaders.put(uri, loader);
        }
        return loader;
    }
}
