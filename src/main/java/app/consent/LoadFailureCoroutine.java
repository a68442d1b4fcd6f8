/*
 * A Kotlin suspend lambda run in a coroutine scope to report a data load failure on a Loading
 * activity: it shows a short toast and dismisses the activity's progress dialog if there is one.
 */
package app.consent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.app.Dialog;
import android.widget.Toast;

import com.selrito.daily.activities.Loading;

import kotlinx.coroutines.CoroutineScope;

public final class LoadFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Loading activity;

    public LoadFailureCoroutine(Loading loading, Continuation e_) {
        super(2, e_);
        activity = loading;
    }

    @Override
    public final Continuation create(Object obj, Continuation e_) {
        return new LoadFailureCoroutine(activity, e_);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the same activity, then runs its body with Unit as the
        // resume value.
        return ((LoadFailureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Loading loading = this.activity;
        Toast.makeText(loading, "Failed to load data", 0).show();
        Dialog dialog = loading.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        // Returns Unit after dismissing a dialog and null when there is none.
        return null;
    }
}
