// Stand-in for the datastore protobuf byte string: an immutable run of bytes.
package androidx.datastore.preferences.protobuf;

public class j_2 {
    private final byte[] bytes;

    public j_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }
}
