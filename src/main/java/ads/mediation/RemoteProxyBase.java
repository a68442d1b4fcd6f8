package ads.mediation;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class which implements common methods for all RemoteProxies.
 */
public abstract class RemoteProxyBase implements IInterface {

    /**
     * Only switched on in newParcelWithToken, where every branch builds the same parcel.
     */
    public final int version;
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxyBase(IBinder remote, String interfaceDescriptor, int version) {
        this.version = version;
        this.remote = remote;
        descriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * @return A {@link Parcel} instance that contains the interface token.
     */
    public final Parcel createRequestParcel() {
        // The caller owns this parcel until it is passed to a transact method, which recycles it.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Performs the transaction in a fire-and-forget manner.
     *
     * @param data The parcel to execute the transaction with.
     * @param code The specific method code that corresponds to the remote method to call.
     * @throws RemoteException if a RemoteException occurred while making the remote call
     */
    public final void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            // Oneway calls pass no reply parcel, so exceptions thrown by the remote side are not
            // reported here.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // data is recycled even when transact throws, so callers must not touch it afterwards.
            data.recycle();
        }
    }

    /**
     * Performs the transaction and then returns the resulting {@link Parcel}.
     *
     * @param data The parcel to execute the transaction with.
     * @param code The method code that corresponds to the remote method to call.
     * @return The resulting Parcel from the transaction.
     * @throws RemoteException if a RemoteException occurred while making the remote call
     */
    public final Parcel transactForResult(Parcel data, int code) throws RemoteException {
        // On success the caller owns the reply and must recycle it; a RuntimeException recycles it
        // before rethrowing.
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Returns a parcel that already has the interface token.
     */
    public final Parcel newParcelWithToken() {
        // All branches are identical; version does not change the parcel.
        switch (version) {

            case 0:
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;

            case 2:
                Parcel versionData = Parcel.obtain();
                versionData.writeInterfaceToken(this.descriptor);
                return versionData;

            default:
                Parcel fallback = Parcel.obtain();
                fallback.writeInterfaceToken(this.descriptor);
                return fallback;
        }
    }

    /**
     * Performs the transaction and returns the reply. A {@link RemoteException} is rethrown
     * without being declared.
     */
    public final Parcel transactUnchecked(Parcel data, int code) {
        // Same steps as transactForResult; the outer catch rethrows checked exceptions without
        // declaring them.
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Performs the transaction and returns the resulting {@link Parcel}.
     *
     * @param data The parcel to execute the transaction with.
     * @param code The method code that corresponds to the remote method to call.
     * @return The resulting Parcel from the transaction.
     * @throws RemoteException if a RemoteException occurred while making the remote call
     */
    public final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        // Behaves exactly like transactForResult.
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Performs the Parcel transaction, checks the reply for an exception and then recycles
     * both the request and the reply parcel. A {@link RemoteException} is rethrown without
     * being declared.
     *
     * @param data The parcel to execute the transaction with.
     * @param code The method code that corresponds to the remote method to call.
     */
    public final void transactAndRecycle(Parcel data, int code) {
        try {
            // Both parcels are recycled in finally, so no reply data reaches the caller even on
            // success.
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Performs the Parcel transaction, checks the reply for an exception and then recycles
     * both the request and the reply parcel. A {@link RemoteException} is rethrown without
     * being declared.
     *
     * @param data The parcel to execute the transaction with.
     * @param code The method code that corresponds to the remote method to call.
     */
    public final void transactDiscardReply(Parcel data, int code) {
        // Same steps as transactAndRecycle.
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the return type
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
