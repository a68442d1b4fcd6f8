/*
 * Parcelable pair of a string and a Bundle, written as a safe-parcel object with the string in
 * field 1 and the bundle in field 2.
 */
package ads.mediation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ads.base.AbstractSafeParcelable;
import ads.parcel.ParcelableCreatorFactory;
import ads.util.SafeParcelWriter;

public final class ParcelableKeyExtras extends AbstractSafeParcelable {
    public final String name;
    public static final Parcelable.Creator<ParcelableKeyExtras> CREATOR = new ParcelableCreatorFactory(15);
    public final Bundle extras;

    /**
     * The key argument is stored in the field called name.
     */
    public ParcelableKeyExtras(String key, Bundle extras) {
        this.name = key;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header position taken here is passed to finishObjectHeader after both fields are
        // written.
        int position = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 1, this.name);
        SafeParcelWriter.writeBundle(dest, 2, this.extras);
        SafeParcelWriter.finishObjectHeader(dest, position);
    }
}
