/*
 * Turns a raw binder into an AdOverlayCreator. A null binder stays null, an implementation in this
 * process is returned directly, and any other binder is wrapped in an AdOverlayCreatorProxy.
 */
package ads.client;

import mediation.AdOverlayCreator;
import mediation.AdOverlayCreatorProxy;
import mediation.AdOverlayCreatorStub;
import mediation.BinderFactory;
import android.os.IBinder;
import android.os.IInterface;

public final class OverlayCreatorFactory implements BinderFactory {
    public static final OverlayCreatorFactory INSTANCE = new OverlayCreatorFactory();

    @Override
    public final Object create(IBinder iBinder) {
        // Loads the stub class before the binder is wrapped.
        int flags = AdOverlayCreatorStub.FLAG_NONE;
        AdOverlayCreator creator;
        if (iBinder == null) {
            creator = null;
        } else {
            // queryLocalInterface yields an object only when the implementation for this
            // descriptor lives in this process. Otherwise it returns null, which fails the
            // instanceof check.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
            creator = localInterface instanceof AdOverlayCreator ? (AdOverlayCreator) localInterface : new AdOverlayCreatorProxy(iBinder);
        }
        return creator;
    }
}
