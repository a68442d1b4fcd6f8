/*
 * Answers binder transactions for an ad-click listener by passing them to the delegate given at
 * construction; transaction code 1 is the only code it handles.
 */
package ads.client;

import ads.mediation.RemoteStubBase;
import android.os.Parcel;

public final class AdClickListenerStub extends RemoteStubBase implements AdClickListener {

    public final AdClickDelegate listener;

    public AdClickListenerStub(AdClickDelegate listener) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = listener;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Code 1 calls the delegate, then writes an empty success reply; any other code returns
        // false as unhandled.
        if (code == 1) {
            ((com.google.ads.mediation.b_2) listener).a();
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
