// Stand-in for the clearcut protobuf byte string: an immutable run of bytes.
package com.google.android.gms.internal.clearcut;

public class n_2 {
    private final byte[] bytes;

    public n_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }
}
