/*
 * Binder interface type for consent, with no methods beyond IInterface.
 */
package ads.mediation;

import android.os.IInterface;

public interface ConsentInterface extends IInterface {}
