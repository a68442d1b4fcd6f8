/*
 * Carries an enabled flag, an app-event listener and one more binder across a Parcel in
 * safe-parcel form. The constructor turns the raw listener binder into a listener object. It uses
 * the in-process interface when one exists and otherwise wraps the binder in a proxy.
 * writeToParcel goes the other way, writing that listener's binder back as field 2 and the other
 * binder as field 3.
 */
package app.ads.parcel;

import ads.client.AppEventListener;
import ads.client.AppEventListenerProxy;
import ads.client.AppEventListenerStub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import parcelutil.SafeParcelWriter;

public final class AppEventListenerParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppEventListenerParcel> CREATOR = new androidx.activity.result.ParcelableCreator(12);

    public final boolean enabled;
    public final AppEventListener listener;
    public final IBinder binder;

    public AppEventListenerParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        this.enabled = enabled;
        AppEventListener applicationIdentifier = null;
        // A null listener binder leaves listener null, and writeToParcel then writes a null binder
        // for field 2.
        if (listenerBinder != null) {
            int i = AppEventListenerStub.FLAG_NONE;
            // queryLocalInterface returns an object only when the binder lives in this process;
            // for a remote binder it returns null, so the proxy branch is taken.
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            applicationIdentifier = localInterface instanceof AppEventListener ? (AppEventListener) localInterface : new AppEventListenerProxy(listenerBinder);
        }
        this.listener = applicationIdentifier;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out, 20293);
        // Field 1 is declared with a 4-byte length, the size of the single int that follows, which
        // holds the boolean as 1 or 0.
        SafeParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.enabled ? 1 : 0);
        AppEventListener listener = this.listener;
        SafeParcelWriter.writeIBinder(out, 2, listener == null ? null : listener.asBinder());
        SafeParcelWriter.writeIBinder(out, 3, this.binder);
        // Closes the object opened at start, so the reader can find where it ends.
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
