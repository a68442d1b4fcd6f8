package app.consent;

import R4.o_2;

import android.app.Dialog;
import android.widget.Toast;

import com.selrito.daily.activities.Loading;

import k5.w_2;

public final class LoadFailureCoroutine extends X4.i_2 implements b5.e_2 {
    public final Loading activity;

    public LoadFailureCoroutine(Loading loading, V4.e_2 e_) {
        super(2, e_);
        activity = loading;
    }

    @Override
    public final V4.e_2 f(Object obj, V4.e_2 e_) {
        return new LoadFailureCoroutine(activity, e_);
    }

    /**
     * Builds a fresh instance and runs it at once.
     */
    @Override
    public final Object s(Object obj, Object obj2) {
        return ((LoadFailureCoroutine) f((w_2) obj, (V4.e_2) obj2)).k(o_2.a);
    }

    /**
     * Shows a short toast, then closes the loading dialog if one exists; it returns null when
     * there is none.
     */
    @Override
    public final Object k(Object obj) {
        R4.h_2.J(obj);
        Loading loading = this.activity;
        Toast.makeText(loading, "Failed to load data", 0).show();
        Dialog dialog = loading.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            return o_2.a;
        }
        return null;
    }
}
