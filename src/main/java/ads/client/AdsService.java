/*
 * Binder interface for an ad-loading service, with lifecycle calls, listener and option setters,
 * ad loading and queries. Only the getters, isLoading and getVideoController declare
 * RemoteException, so implementations of the other methods cannot throw it as a checked exception.
 */
package ads.client;

import mediation.AdListener;
import ads.mediation.AppEventListenerBinder;
import android.os.IInterface;
import android.os.RemoteException;
import wrapper.ContextWrapper;
import wrapper.VersionInfo;

public interface AdsService extends IInterface {
    void destroy();

    AdManagerCreator getAdManagerCreator() throws RemoteException;

    ResponseInfoProxy getResponseInfo() throws RemoteException;

    VersionInfo getVersionInfo() throws RemoteException;

    String getVersionString() throws RemoteException;

    void initialize(ContextWrapper contextWrapper);

    /**
     * loadAd declares no RemoteException, so its outcome reaches the caller through the
     * AdLoadCallback rather than through a checked exception.
     */
    void loadAd(AdRequestParcel2 request, AdLoadCallback listener);

    boolean isLoading(AdRequestParcel2 request) throws RemoteException;

    void pause();

    void resume();

    void stopLoading();

    void setAdListener(AdListener listener);

    void setAppEventListener(AppEventListenerBinder listener);

    void setAdManagerCreator(AdManagerCreator creator);

    void setInitializationListener(InitializationListener listener);

    void setInputFlag(StatusParcel status);

    void setRewardListener(PaidEventListenerStub rewardListener);

    void setUserAttributes(UserAttributes userAttributes);

    void setVideoOptions(AdClickListenerStub videoOptions);

    VideoController getVideoController() throws RemoteException;

    void setMuted(boolean isMuted);
}
