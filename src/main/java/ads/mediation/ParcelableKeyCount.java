/*
 * Parcelable value that pairs a string key with an int count. Equality and hashing both use just
 * these two fields, so equal instances always hash alike. It is written as a safe-parcel object in
 * which the key is field 2 and the count is field 3.
 */
package ads.mediation;

import android.os.Parcel;
import android.os.Parcelable;

import ads.base.AbstractSafeParcelable;
import ads.equality.ObjectEquality;
import ads.parcel.ParcelableCreatorFactory;
import ads.util.SafeParcelWriter;

import java.util.Arrays;

public final class ParcelableKeyCount extends AbstractSafeParcelable {
    public final String key;
    public static final Parcelable.Creator<ParcelableKeyCount> CREATOR = new ParcelableCreatorFactory(18);
    public final int count;

    public ParcelableKeyCount(String key, int count) {
        this.key = key;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && (other instanceof ParcelableKeyCount)) {
            ParcelableKeyCount sessionInfo = (ParcelableKeyCount) other;
            // Both fields must match; the comparison goes through ObjectEquality.equal, and count
            // is boxed for that call.
            if (ObjectEquality.equal(this.key, sessionInfo.key) && ObjectEquality.equal(this.count, sessionInfo.count)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, in the same order, keeping hashCode
        // consistent with equals.
        Object[] elements = new Object[]{key, count};
        return Arrays.hashCode(elements);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned header position must be passed to finishObjectHeader so the object's size
        // can be written once all fields are in.
        int position = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, this.key);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.count);
        SafeParcelWriter.finishObjectHeader(dest, position);
    }
}
