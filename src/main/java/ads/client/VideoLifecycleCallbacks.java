/*
 * Binder interface with no methods; VideoControllerStub resolves incoming binders to this type.
 */
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallbacks extends IInterface {
}
