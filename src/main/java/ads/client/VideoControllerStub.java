/*
 * Server-side dispatcher for the video controller that handles two transaction codes. Code 8
 * stores a lifecycle-callbacks object on the concrete mediation.VideoControllerStub, and code 11
 * returns the stored object. The other codes from 1 to 13 throw RemoteException, and codes outside
 * that range return false.
 */
package ads.client;

import ads.mediation.ParcelHelper;
import ads.mediation.RemoteStubBase;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoControllerStub extends RemoteStubBase implements VideoController {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    public VideoControllerStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) throws RemoteException {
        VideoLifecycleCallbacks callbacks;
        switch (code) {
            case 1:
                throw new RemoteException();
            case 2:
                throw new RemoteException();
            case 3:
                // Code 3 still reads past one field and calls checkEnd before it throws.
                ParcelHelper.skipUnknownField(parcel);
                ParcelHelper.checkEnd(parcel);
                throw new RemoteException();
            case 4:
                throw new RemoteException();
            case 5:
                throw new RemoteException();
            case 6:
                throw new RemoteException();
            case 7:
                throw new RemoteException();
            case 8:
                IBinder strongBinder = parcel.readStrongBinder();
                // A null binder stores null callbacks. Otherwise an implementation in this process
                // is used directly, and any other binder is wrapped in a
                // VideoLifecycleCallbacksProxy.
                if (strongBinder == null) {
                    callbacks = null;
                } else {
                    IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    callbacks = localInterface instanceof VideoLifecycleCallbacks ? (VideoLifecycleCallbacks) localInterface : new VideoLifecycleCallbacksProxy(strongBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
                }
                ParcelHelper.checkEnd(parcel);
                ((mediation.VideoControllerStub) this).setVideoController(callbacks);
                reply.writeNoException();
                return true;
            case 9:
                throw new RemoteException();
            case 10:
                throw new RemoteException();
            case 11:
                mediation.VideoControllerStub videoControllerStub = (mediation.VideoControllerStub) this;
                // The field is read inside videoControllerStub.lock, and the reply is written
                // after the block, outside the lock.
                synchronized (videoControllerStub.lock) {
                    callbacks = videoControllerStub.videoController;
                }
                reply.writeNoException();
                ParcelHelper.writeInterfaceValue(reply, callbacks);
                return true;
            case 12:
                throw new RemoteException();
            case 13:
                throw new RemoteException();
            default:
                return false;
        }
    }
}
