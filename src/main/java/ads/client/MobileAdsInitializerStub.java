/*
 * Serves initialization and settings calls arriving over binder without doing any real setup.
 * handleTransaction decodes each numbered transaction, reading and dropping most arguments and
 * answering queries with fixed values, while the interface methods are empty or return those same
 * fixed results. The only state is callback, set either by transaction 12 or by
 * setOnInitializedListener. startInitialization logs an error and posts follow-up work to the
 * main-thread handler.
 */
package ads.client;

import ads.mediation.AdLog;
import ads.mediation.AdapterCreator;
import mediation.AppVolume;
import ads.mediation.ListSubmitInterface;
import ads.mediation.MainThread;
import ads.mediation.ParcelHelper;
import ads.mediation.RemoteStubBase;
import ads.mediation.SubmitListProxy;
import wrapper.ContextWrapper;
import wrapper.WrappedObject;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Collections;
import java.util.List;

public final class MobileAdsInitializerStub extends RemoteStubBase implements MobileAdsSettings {

    /**
     * Latest initialization callback received; transaction 12 with a null binder resets it to
     * null, and each new registration replaces the previous one.
     */
    public ListSubmitInterface callback;

    public MobileAdsInitializerStub(String iface) {
        super(iface);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Cases that break reach the shared success reply at the end; cases 7, 8, 9 and 13 write
        // their own result and return early, and unknown codes return false.
        switch (code) {
            case 1:
                // Same path as a direct startInitialization call, so a binder request also logs
                // the error and posts the task.
                startInitialization();
                break;
            case 2:
                // Arguments in cases 2 to 6 and 14 are read only to consume them and are then
                // discarded, each followed by checkFullyRead before the success reply.
                float volume = data.readFloat();
                ParcelHelper.checkFullyRead(data);
                break;
            case 3:
            // Codes 3 and 10 share one body because both take a single string argument.
            case 10:
                String appSettings = data.readString();
                ParcelHelper.checkFullyRead(data);
                break;
            case 4:
                boolean mute = ParcelHelper.readBoolean(data);
                ParcelHelper.checkFullyRead(data);
                break;
            case 5:
                WrappedObject.fromBinder(data.readStrongBinder());
                data.readString();
                ParcelHelper.checkFullyRead(data);
                break;
            case 6:
                String caller = data.readString();
                WrappedObject appContext = WrappedObject.fromBinder(data.readStrongBinder());
                ParcelHelper.checkFullyRead(data);
                break;
            case 7:
                reply.writeNoException();
                // Reports a fixed value of 1.0 whatever volume was sent through code 2.
                reply.writeFloat(1.0f);
                return true;
            case 8: {
                reply.writeNoException();
                ClassLoader loader = ParcelHelper.classLoader;
                reply.writeInt(0);
                return true;
            }
            case 9:
                reply.writeNoException();
                reply.writeString("");
                return true;
            case 11: {
                IBinder binder = data.readStrongBinder();
                // A null binder skips the local lookup, but the request still goes through
                // checkFullyRead before success is written.
                if (binder == null) {
                    ParcelHelper.checkFullyRead(data);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                if (local instanceof AdapterCreator) {
                    AdapterCreator adapter = (AdapterCreator) local;
                }
                ParcelHelper.checkFullyRead(data);
                break;
            }
            case 12: {
                IBinder binder = data.readStrongBinder();
                ListSubmitInterface listener;
                if (binder == null) {
                    listener = null;
                } else {
                    // An in-process caller gets its own ListSubmitInterface object back; a remote
                    // binder is wrapped in a SubmitListProxy under the same descriptor.
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    listener = local instanceof ListSubmitInterface ? (ListSubmitInterface) local
                            : new SubmitListProxy(binder,
                            "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                }
                ParcelHelper.checkFullyRead(data);
                // Assigned only after checkFullyRead, so callback changes once the whole request
                // has been parsed.
                this.callback = listener;
                break;
            }
            case 13: {
                List statuses = Collections.emptyList();
                reply.writeNoException();
                // Always an empty status list, matching getInitializationStatuses.
                reply.writeTypedList(statuses);
                return true;
            }
            case 14: {
                AdSizeParcel adData = (AdSizeParcel) ParcelHelper.readParcelable(data, AdSizeParcel.CREATOR);
                ParcelHelper.checkFullyRead(data);
                break;
            }
            case 15:
                // Code 15 takes no arguments and just replies with success.
                break;
            case 16: {
                IBinder binder = data.readStrongBinder();
                // Handled like code 11: null skips the lookup, otherwise the local interface is
                // queried under its own descriptor.
                if (binder == null) {
                    ParcelHelper.checkFullyRead(data);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                if (local instanceof BaseAdsProxy) {
                    BaseAdsProxy proxy = (BaseAdsProxy) local;
                }
                ParcelHelper.checkFullyRead(data);
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void setRequestConfiguration(AdSizeParcel adData) {
    }

    @Override
    public final List<?> getInitializationStatuses() {
        return Collections.emptyList();
    }

    @Override
    public final void setAppVolume(AppVolume setting) {
    }

    @Override
    public final void setAppContext(ContextWrapper context) {
    }

    @Override
    public final void startInitialization() {
        // Logs an error on every call; nothing here starts initialization.
        AdLog.logError("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The follow-up task receives this stub and is posted to MainThread.handler, so it runs
        // later on that handler instead of inside this call.
        MainThread.handler.post(new androidx.activity.f_2(this, 20));
    }

    @Override
    public final void setOnInitializedListener(InitializationStatusCallback callback) {
        // Shares the field written by transaction 12, so whichever registration comes last wins.
        this.callback = callback;
    }
}
