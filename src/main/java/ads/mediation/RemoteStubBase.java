/*
 * Base for local binder objects that receive calls. The constructor attaches this object under the
 * given descriptor, and onTransact routes each call to handleTransaction.
 */
package ads.mediation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStubBase extends Binder implements IInterface {
    public RemoteStubBase(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION first go to Binder's own handling. If that handling
        // does not take the call, they fall through to handleTransaction without an interface
        // check.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Ordinary call codes must carry the matching interface token; enforceInterface throws
            // a SecurityException if they do not.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply);
    }

    public abstract boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException;
}
