/*
 * Parcelable pair of width and height, built directly or copied from an AdSizeSpec, and written as
 * a two-field tagged object for binder calls.
 */
package ads.client;

import adsize.AdSizeSpec;
import android.os.Parcel;
import android.os.Parcelable;
import parcelio.ParcelFieldWriter;
import safeparcel.AbstractSafeParcelable;

public final class AdSizeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new androidx.activity.result.a_2(17);
    public final int width;
    public final int height;

    public AdSizeParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The offset returned here is handed back to finishObject once all fields are written, so
        // the object is closed where it began.
        int offset = ParcelFieldWriter.beginObject(dest, 20293);
        // Field numbers 1 and 2 tag width and height; each header is written immediately before
        // its int value.
        ParcelFieldWriter.writeFieldHeader(dest, 1, 4);
        dest.writeInt(this.width);
        ParcelFieldWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.height);
        ParcelFieldWriter.finishObject(dest, offset);
    }

    public AdSizeParcel(AdSizeSpec spec) {
        this.width = spec.width;
        this.height = spec.height;
    }
}
