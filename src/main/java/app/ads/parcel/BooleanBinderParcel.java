/*
 * Packs a boolean and a binder into a Parcel in safe-parcel form. Field 1 holds the flag and field
 * 2 holds the binder, inside one object header.
 */
package app.ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import parcelutil.SafeParcelWriter;

public final class BooleanBinderParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new androidx.activity.result.ParcelableCreator(11);

    public final boolean enabled;
    public final IBinder binder;

    public BooleanBinderParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out, 20293);
        // The 4-byte length matches the int written next; true is stored as 1 and false as 0.
        SafeParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.writeIBinder(out, 2, this.binder);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
