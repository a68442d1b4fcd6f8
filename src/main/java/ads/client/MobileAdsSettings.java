/*
 * Binder interface for the mobile ads settings manager. Only getInitializationStatuses declares
 * RemoteException; the other methods cannot throw it as a checked exception.
 */
package ads.client;

import mediation.AppVolume;
import android.os.IInterface;
import android.os.RemoteException;
import wrapper.ContextWrapper;

import java.util.List;

public interface MobileAdsSettings extends IInterface {
    void setRequestConfiguration(AdSizeParcel adSize);

    void setAppVolume(AppVolume appVolume);

    List getInitializationStatuses() throws RemoteException;

    void startInitialization();

    void setOnInitializedListener(InitializationStatusCallback listener);

    void setAppContext(ContextWrapper wrapper);
}
