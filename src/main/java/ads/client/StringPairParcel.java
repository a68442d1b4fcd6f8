/*
 * Pair of key and value strings written in the safe-parcel layout as fields 1 and 2, between the
 * opening and closing header calls.
 */
package ads.client;

import safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;
import serialization.SafeParcelWriter;

public final class StringPairParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new androidx.activity.result.a_2(13);
    public final String key;
    public final String value;

    public StringPairParcel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Each string is tagged with its field id, so the ids written here and the ids a reader
        // expects must agree.
        SafeParcelWriter.writeString(parcel, 1, this.key);
        SafeParcelWriter.writeString(parcel, 2, this.value);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
