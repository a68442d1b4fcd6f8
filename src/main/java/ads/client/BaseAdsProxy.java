/*
 * Abstract proxy base that passes a null binder, a null descriptor and 0 to RemoteProxyBase.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;

public abstract class BaseAdsProxy extends RemoteProxyBase {
    protected BaseAdsProxy() {
        super(null, null, 0);
    }
}
