package ads.mediation;

import ads.client.AppEventListenerStub;
import com.google.ads.mediation.b_2;

/**
 * Binder stub for the app event listener interface that holds a listener.
 */
public final class AppEventListenerBinder extends AppEventListenerStub {

    /**
     * Stored only; this class makes no calls on it.
     */
    public final b_2 listener;

    public AppEventListenerBinder(b_2 listener) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = listener;
    }
}
