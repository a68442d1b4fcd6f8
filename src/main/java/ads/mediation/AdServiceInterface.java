/*
 * Binder interface type for the ad service, with no methods beyond IInterface.
 */
package ads.mediation;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {}
