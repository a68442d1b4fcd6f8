/*
 * Receives app events over a binder and hands them to a mediation adapter listener.
 * handleTransaction accepts only code 1 and reads an event name and an info string. It passes them
 * along from this binder's listener to that listener's loader and then to the loader's target.
 */
package ads.client;

import ads.mediation.AdLog;
import ads.mediation.AppEventListenerBinder;
import ads.mediation.MediationAdapterListener;
import ads.mediation.MediationAdLoader;
import ads.mediation.ParcelHelper;
import ads.mediation.RemoteStubBase;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppEventListenerStub extends RemoteStubBase implements AppEventListener {
    /**
     * This is not a compile-time constant, since it is assigned in a static block, so reading it
     * from another class forces this class to initialize.
     */
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    public AppEventListenerStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            return false;
        }
        String name = parcel.readString();
        String info = parcel.readString();
        ParcelHelper.checkEnd(parcel);
        // The cast requires every concrete subclass to be an AppEventListenerBinder; any other
        // subclass fails here with ClassCastException.
        AppEventListenerBinder appEventListenerBinder = (AppEventListenerBinder) this;
        MediationAdLoader mediationAdLoader = (MediationAdLoader) appEventListenerBinder.listener.loader;
        com.bumptech.glide.d_2.k("#008 Must be called on the main UI thread.");
        AdLog.logDebug("Adapter called onAppEvent.");
        try {
            ((MediationAdapterListener) mediationAdLoader.target).onAppEvent(name, info);
        } catch (RemoteException e) {
            // A failing remote call is only logged, and the reply below still reports no
            // exception.
            AdLog.logException(e);
        }
        reply.writeNoException();
        return true;
    }
}
