/*
 * Client-side binder proxy that turns each MediationAdapterListener callback into one transaction
 * on the wrapped IBinder. Each method starts a parcel with newParcelWithToken and writes its
 * arguments in a fixed order. It then hands the parcel and a fixed transaction code to
 * transactAndRecycle. The receiving side reads fields in this order and dispatches on these codes,
 * so changing either one breaks the call.
 */
package ads.mediation;

import ads.client.ObjectWrapper;
import android.os.IBinder;
import android.os.Parcel;

public final class MediationAdapterListenerProxy extends RemoteProxyBase
  implements MediationAdapterListener
{
  public MediationAdapterListenerProxy(IBinder binder) {
    // The descriptor string names the remote interface that this proxy talks to.
    super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", 0);
  }

  public final void onAdLoaded(ObjectWrapper wrapper)
  {
    Parcel parcel = newParcelWithToken();
    ParcelHeaderReader.writeObjectWrapper(parcel, wrapper);
    transactAndRecycle(parcel, 23);
  }

  public final void onAdImpression()
  {
    transactAndRecycle(newParcelWithToken(), 8);
  }

  public final void onAdFailedToLoad(int error)
  {
    Parcel parcel = newParcelWithToken();
    parcel.writeInt(error);
    transactAndRecycle(parcel, 3);
  }

  public final void onAdEvent(String event, int code)
  {
    Parcel parcel = newParcelWithToken();
    // The int code is written before the event string, which is the reverse of the parameter
    // order, and the reader depends on that order.
    parcel.writeInt(code);
    parcel.writeString(event);
    transactAndRecycle(parcel, 22);
  }

  public final void onAdClicked()
  {
    transactAndRecycle(newParcelWithToken(), 1);
  }

  public final void onAdLeftApplication()
  {
    transactAndRecycle(newParcelWithToken(), 2);
  }

  public final void onAdClosed()
  {
    transactAndRecycle(newParcelWithToken(), 5);
  }

  public final void onAppEvent(String name, String data)
  {
    Parcel parcel = newParcelWithToken();
    parcel.writeString(name);
    parcel.writeString(data);
    transactAndRecycle(parcel, 9);
  }

  public final void onAdOpened()
  {
    transactAndRecycle(newParcelWithToken(), 6);
  }

  public final void onAdLoadedWithSignal(MediationConfig mediationConfig, String signal)
  {
    Parcel parcel = newParcelWithToken();
    // The config is written first and the signal string follows it.
    ParcelHeaderReader.writeMediationConfig(parcel, mediationConfig);
    parcel.writeString(signal);
    transactAndRecycle(parcel, 10);
  }
}
