/*
 * Parcelable request entry holding a label, an enabled flag, a priority and a tag.
 * ListTransactionStub reads lists of these entries, and SubmitListProxy sends them.
 */
package ads.mediation;

import android.os.Parcel;
import android.os.Parcelable;

import ads.base.AbstractSafeParcelable;
import ads.parcel.ParcelableCreatorFactory;
import ads.util.SafeParcelWriter;

public final class ParcelableRequestInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRequestInfo> CREATOR = new ParcelableCreatorFactory(14);
    public final String label;
    public final boolean enabled;
    public final int priority;
    public final String tag;

    /**
     * The constructor argument order differs from the parcel field order, in which label is 1,
     * enabled 2, priority 3 and tag 4.
     */
    public ParcelableRequestInfo(int priority, String label, String tag, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
        this.priority = priority;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each int field gets its own header before the raw value, while strings go through
        // writeString, which supplies its own header.
        int position = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.label);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        // The boolean goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.priority);
        SafeParcelWriter.writeString(parcel, 4, this.tag);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }
}
