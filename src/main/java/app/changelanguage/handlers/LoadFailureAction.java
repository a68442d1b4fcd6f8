/*
 * Coroutine body that shows a short "Failed to load data" toast on the activity and dismisses
 * activity.progressDialog when that field is non-null.
 */
package app.changelanguage.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.app.Dialog;
import android.widget.Toast;

import com.selrito.daily.changelanguage.ChangeLanguage;

/* Reports a failed load and closes the progress dialog, if one is shown. */
public final class LoadFailureAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChangeLanguage activity;

    public LoadFailureAction(ChangeLanguage activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine resumed with a failure, so the toast shows only on a normal
        // resume.
        ResultKt.throwOnFailure($result);
        ChangeLanguage activity = this.activity;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "Failed to load data", 0).show();
        Dialog progressDialog = activity.progressDialog;
        Unit unit = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            unit = Unit.INSTANCE;
        }
        // Unit when a dialog was dismissed, null when none was stored.
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadFailureAction(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or the cast throws; each invocation runs a fresh instance.
        return ((LoadFailureAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
