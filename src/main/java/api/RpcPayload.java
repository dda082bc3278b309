/*
 * Parcelable wrapper around one Bundle, written to a parcel as that bundle alone.
 */
package api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RpcPayload implements Parcelable {
    public final Bundle data;

    public RpcPayload(Bundle data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Returns 0, so the payload is not flagged as holding file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument does not change what is written.
        parcel.writeBundle(data);
    }
}
