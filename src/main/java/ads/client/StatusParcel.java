/*
 * Single-int record written in the safe-parcel layout. The value goes under field id 2, and no
 * field 1 is written.
 */
package ads.client;

import safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;
import serialization.SafeParcelWriter;

public final class StatusParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusParcel> CREATOR = new androidx.activity.result.a_2(24);
    public final int errorCode;

    public StatusParcel(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // The header size 4 matches the four bytes of the int written next.
        SafeParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.errorCode);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
