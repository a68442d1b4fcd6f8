/*
 * Parcelable session record holding a width, a height, a title and an id taken from the
 * constructor's versionCode argument.
 */
package ads.mediation;

import android.os.Parcel;
import android.os.Parcelable;

import ads.base.AbstractSafeParcelable;
import ads.parcel.ParcelableCreatorFactory;
import ads.util.SafeParcelWriter;

public final class ParcelableSessionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableSessionInfo> CREATOR = new ParcelableCreatorFactory(16);
    public final int width;
    public final String title;
    public final int sessionId;
    public final int height;

    /**
     * The first argument, versionCode, is stored as sessionId. Note that the width comes before
     * the height here, while the title comes last.
     */
    public ParcelableSessionInfo(int versionCode, int width, int height, String title) {
        this.sessionId = versionCode;
        this.width = width;
        this.title = title;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields go out as width 1, title 2, height 3 and then sessionId under field 1000, all
        // closed by finishObjectHeader at the saved position.
        int position = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.width);
        SafeParcelWriter.writeString(dest, 2, this.title);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.height);
        SafeParcelWriter.writeHeader(dest, 1000, 4);
        dest.writeInt(this.sessionId);
        SafeParcelWriter.finishObjectHeader(dest, position);
    }
}
