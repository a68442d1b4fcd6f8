/*
 * Base for Parcelable saved states that wrap a parent state. Both null and EMPTY_STATE mean there
 * is no parent, and which one a state holds depends on how it was built.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import support.BillingFlowParamsBuilder;

/**
 * 親ビューの状態を {@link Parcelable} として保持するビュー状態の基底クラス。
 */
public abstract class SavedStateBase implements Parcelable {

    /**
     * 親状態が無いことを示す sentinel。
     */
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public SavedStateBase() {
        superState = null;
    }
    public SavedStateBase(final Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // A null argument is rejected and EMPTY_STATE is stored as null, so callers must pass
        // EMPTY_STATE when there is no parent.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }
    public final Parcelable superState;

    @Override
    public final int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null superState writes a null entry, which the Parcel constructor reads back as
        // EMPTY_STATE. For example, a state built with EMPTY_STATE stores null and holds
        // EMPTY_STATE after a round trip.
        dest.writeParcelable(superState, flags);
    }

    public static final Parcelable.Creator<SavedStateBase> CREATOR =
            new BillingFlowParamsBuilder(3);

    /**
     * 読み出した親状態が無いときは {@link #EMPTY_STATE} を保持する。
     */
    public SavedStateBase(Parcel in, ClassLoader loader) {
        Parcelable readSuperState = in.readParcelable(loader);
        superState = readSuperState != null ? readSuperState : EMPTY_STATE;
    }
}
