/*
 * Binder interface that delivers an EventParcel to a listener.
 */
package ads.client;

import android.os.IInterface;

public interface EventListener extends IInterface {

    void dispatchEvent(EventParcel request);
}
