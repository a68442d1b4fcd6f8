/*
 * Parcelable carrying three boolean flags, built directly or copied from a ResultStatus, and
 * written as a field-tagged object with each flag stored as an int.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import parcelio.ParcelFieldWriter;
import safeparcel.AbstractSafeParcelable;
import status.ResultStatus;

public final class RequestConfigParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RequestConfigParcel> CREATOR = new androidx.activity.result.a_2(19);
    public final boolean adsEnabled;
    public final boolean autoplayEnabled;
    public final boolean debugEnabled;

    public RequestConfigParcel(boolean adsEnabled, boolean autoplayEnabled, boolean debugEnabled) {
        this.adsEnabled = adsEnabled;
        this.autoplayEnabled = autoplayEnabled;
        this.debugEnabled = debugEnabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int offset = ParcelFieldWriter.beginObject(dest, 20293);
        // Field numbers run from 2 to 4, and no field 1 is written. Each flag is encoded as 1 for
        // true and 0 for false; for example, autoplayEnabled true with the other two false writes
        // 0, 1, 0 in fields 2, 3, 4.
        ParcelFieldWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(adsEnabled ? 1 : 0);
        ParcelFieldWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(autoplayEnabled ? 1 : 0);
        ParcelFieldWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(debugEnabled ? 1 : 0);
        ParcelFieldWriter.finishObject(dest, offset);
    }

    public RequestConfigParcel(ResultStatus status) {
        // Delegates to the three-flag constructor, copying the status flags in the same order.
        this(status.adsEnabled, status.autoplayEnabled, status.debugEnabled);
    }
}
