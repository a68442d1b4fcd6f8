/*
 * Binder interface through which a mediation adapter reports an ad's lifecycle: a load succeeding
 * or failing, impressions, clicks, opening, leaving the app and closing. It also carries ad events
 * with a code and app events with string payloads.
 */
package ads.mediation;

import ads.client.ObjectWrapper;
import android.os.IInterface;

public abstract interface MediationAdapterListener extends IInterface
{
  public abstract void onAdLoaded(ObjectWrapper wrapper);

  public abstract void onAdLoadedWithSignal(MediationConfig mediationConfig, String signal);

  public abstract void onAdImpression();

  public abstract void onAdFailedToLoad(int error);

  public abstract void onAdClicked();

  public abstract void onAdOpened();

  public abstract void onAdLeftApplication();

  public abstract void onAdClosed();

  public abstract void onAdEvent(String event, int code);

  public abstract void onAppEvent(String name, String data);
}
