// Stand-in for the measurement marker that means "no state yet".
package com.google.android.gms.internal.measurement;

import preconditions.UnsetMarker;

public class y5_2 {
    public static final UnsetMarker u = new UnsetMarker();
}
