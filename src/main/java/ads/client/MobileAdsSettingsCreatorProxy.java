/*
 * Proxy bound to the settings-manager creator descriptor, with no methods beyond RemoteProxyBase.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;
import android.os.IBinder;

public final class MobileAdsSettingsCreatorProxy extends RemoteProxyBase {
    public MobileAdsSettingsCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", 0);
    }
}
