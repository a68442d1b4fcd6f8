/*
 * Binder interface with a single no-argument ad event callback.
 */
package ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
    void onAdEvent();
}
