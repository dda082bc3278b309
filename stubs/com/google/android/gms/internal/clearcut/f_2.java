// Stand-in for the clearcut supplier interface.
package com.google.android.gms.internal.clearcut;

public interface f_2 {
    Object a();
}
