/*
 * Abstract base over RemoteProxyBase, built with a null binder, a null descriptor and 0.
 */
package ads.client;

import ads.mediation.RemoteProxyBase;

public abstract class BaseStub extends RemoteProxyBase {
    protected BaseStub() {
        super(null, null, 0);
    }
}
