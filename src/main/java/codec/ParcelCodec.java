package codec;

public class ParcelCodec {
    // The flag that says a parcelable follows.
    public static final int marker = 1;
}
