/*
 * Abstract proxy base built with a null binder, a null descriptor and 0.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;

public abstract class BaseProxy extends RemoteProxyBase {
    protected BaseProxy() {
        super(null, null, 0);
    }
}
