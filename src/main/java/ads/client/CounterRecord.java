/*
 * Record of two ints, a label and a timestamp that writes itself in the safe-parcel layout, using
 * field ids 1 to 4 between the opening and closing header calls.
 */
package ads.client;

import safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;
import serialization.SafeParcelWriter;

public final class CounterRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CounterRecord> CREATOR = new androidx.activity.result.a_2(22);
    public final int major;
    public final int minor;
    public final String label;
    public final long timestamp;

    /**
     * The constructor takes timestamp before label, but the parcel writes label as field 3 and
     * timestamp as field 4, so argument order is not the parcel order.
     */
    public CounterRecord(int major, int minor, long timestamp, String label) {
        this.major = major;
        this.minor = minor;
        this.label = label;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Each int gets an explicit header of size 4 before its raw writeInt, and the long below
        // gets size 8.
        SafeParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.major);
        SafeParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.minor);
        SafeParcelWriter.writeString(parcel, 3, this.label);
        SafeParcelWriter.writeFieldHeader(parcel, 4, 8);
        parcel.writeLong(this.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
