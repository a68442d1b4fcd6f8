/*
 * Binder interface type for app events, with no methods beyond IInterface.
 */
package ads.mediation;

import android.os.IInterface;

public interface AppEventInterface extends IInterface {}
