/*
 * Parcelable wrapper for a single string, written as field 15 of a tagged object between
 * beginObject and finishObject.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import parcelio.ParcelFieldWriter;
import safeparcel.AbstractSafeParcelable;

public final class AdUnitIdParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdUnitIdParcel> CREATOR = new androidx.activity.result.a_2(18);
    /**
     * The one value this parcel carries; nothing here rejects null or empty text.
     */
    public final String text;

    public AdUnitIdParcel(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelFieldWriter.beginObject(dest, 20293);
        ParcelFieldWriter.writeString(dest, 15, text);
        ParcelFieldWriter.finishObject(dest, start);
    }
}
