/*
 * Request record with final fields that writes itself in the safe-parcel layout. writeToParcel
 * opens an object header, writes each field under its own id from 1 to 8, then closes the header
 * around them.
 */
package ads.client;

import safeparcel.AbstractSafeParcelable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import serialization.SafeParcelWriter;

public final class AdRequestParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new androidx.activity.result.a_2(23);
    public final String requestId;
    public final long sendTime;
    public final ObjectWrapper adSize;
    public final Bundle extras;
    public final String packageName;
    public final String appId;
    public final String contentUrl;
    public final String token;

    public AdRequestParcel(String requestId, long sendTime, ObjectWrapper adSize, Bundle extras, String packageName, String appId, String contentUrl, String token) {
        this.requestId = requestId;
        this.sendTime = sendTime;
        this.adSize = adSize;
        this.extras = extras;
        this.packageName = packageName;
        this.appId = appId;
        this.contentUrl = contentUrl;
        this.token = token;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // objectHeader is the handle that finishObjectHeader needs, so every field write must sit
        // between the two calls.
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.requestId);
        // The long has no helper call here, so an explicit field header with size 8 comes before
        // the raw writeLong; that size must match the eight bytes a long takes.
        SafeParcelWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeLong(this.sendTime);
        // The flags argument i is passed through, so the nested adSize is written with the same
        // flags as this object.
        SafeParcelWriter.writeParcelable(parcel, 3, this.adSize, i);
        SafeParcelWriter.writeBundle(parcel, 4, this.extras);
        SafeParcelWriter.writeString(parcel, 5, this.packageName);
        SafeParcelWriter.writeString(parcel, 6, this.appId);
        SafeParcelWriter.writeString(parcel, 7, this.contentUrl);
        SafeParcelWriter.writeString(parcel, 8, this.token);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
