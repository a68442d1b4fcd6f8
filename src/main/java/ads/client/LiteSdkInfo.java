/*
 * Binder interface that exposes an adapter creator and a lite SDK version.
 */
package ads.client;

import mediation.AdapterCreator;
import android.os.IInterface;

public interface LiteSdkInfo extends IInterface {
    AdapterCreator getAdapterCreator();

    LiteSdkVersion getLiteSdkVersion();
}
