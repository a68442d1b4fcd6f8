/*
 * Binder interface for sending a list of request entries in one call.
 */
package ads.mediation;

import android.os.IInterface;

import java.util.List;

public interface ListSubmitInterface extends IInterface {
    void submitList(List list);
}
