package app.reminder;

import O3.d_2;
import O3.k_2;
import O3.v_2;

import R4.h_2;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ads2.DismissClickListener;

import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.notificationalarm.NotificationReminder;
import com.selrito.daily.premium.TermsandConditions;

import d.j_2;

import java.util.ArrayList;
import java.util.Arrays;

import app.bible.ui.VerseAdapter2;

/**
 * Runs one click action chosen by kind. The target must be the type its case casts to, or the cast
 * fails. Any kind above 6 falls through to the password toggle.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AddAlarm addAlarm = (AddAlarm) target;
                h_2.h(addAlarm, "this$0");
                addAlarm.startActivity(new Intent(addAlarm, NotificationReminder.class));
                return;
            case 1:
                AddAlarm_Premium addAlarm_Premium = (AddAlarm_Premium) target;
                h_2.h(addAlarm_Premium, "this$0");
                addAlarm_Premium.startActivity(new Intent(addAlarm_Premium, NotificationReminder.class));
                return;
            case 2:
                NotificationReminder notificationReminder = (NotificationReminder) target;
                h_2.h(notificationReminder, "this$0");
                // If this whole condition fails, the upgrade dialog shows at once. Otherwise the
                // reminder count is checked against the plan limit first.
                if (!j5.g_2.u0(notificationReminder.planType, "free", true) || !notificationReminder.getSharedPreferences("com.selrito.daily", 0).getBoolean(notificationReminder.premiumPrefKey, false)) {
                    // Premium plans allow ten reminders, everything else one.
                    int limit = j5.g_2.u0(notificationReminder.planType, "premium", true) ? 10 : 1;
                    ArrayList arrayList = notificationReminder.alarmIdList;
                    if (arrayList == null) {
                        h_2.K("alarmIdList");
                        throw null;
                    } else if (arrayList.size() < limit) {
                        Intent intent = j5.g_2.u0(notificationReminder.planType, "premium", true) ? new Intent(notificationReminder, AddAlarm_Premium.class) : new Intent(notificationReminder, AddAlarm.class);
                        // Request code 1 identifies this launch when the add screen returns its
                        // result.
                        notificationReminder.startActivityForResult(intent, 1);
                        return;
                    } else if (!j5.g_2.u0(notificationReminder.planType, "free", true)) {
                        j_2 alertDialogBuilder = new j_2(notificationReminder);
                        alertDialogBuilder.k(notificationReminder.getString(2131951832));
                        alertDialogBuilder.h(notificationReminder.getString(2131951830));
                        alertDialogBuilder.j(notificationReminder.getString(2131951831), new DismissClickListener(5));
                        alertDialogBuilder.l();
                        return;
                    }
                }
                notificationReminder.showUpgradeDialog();
                return;
            case 3:
                TermsandConditions termsandConditions = (TermsandConditions) target;
                h_2.h(termsandConditions, "this$0");
                termsandConditions.finish();
                return;
            case 4:
                VerseAdapter2 verseAdapter2 = (VerseAdapter2) target;
                h_2.h(verseAdapter2, "this$0");
                String str = verseAdapter2.labelText;
                Context context = verseAdapter2.context;
                Intent termsIntent = new Intent(context, TermsandConditions.class);
                // The text is a leading space, then the label, then the string resource. For
                // example, label "John" gives " John" followed by that text.
                termsIntent.putExtra("key", String.format("%s%s%s", Arrays.copyOf(new Object[]{" ", str, context.getString(2131951796)}, 3)));
                context.startActivity(termsIntent);
                return;
            case 5:
                d_2 searchFieldHolder = (d_2) target;
                EditText editText = searchFieldHolder.i;
                // With no field bound, the click does nothing and q() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchFieldHolder.q();
                    return;
                }
                return;
            case 6:
                ((k_2) target).u();
                return;
            default:
                v_2 passwordFieldHolder = (v_2) target;
                TextView textView = passwordFieldHolder.f;
                if (textView != null) {
                    // The cursor position is read before the change because swapping the
                    // transformation method resets it. A value of -1 means there was no selection,
                    // so nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentView = passwordFieldHolder.f;
                    // Masked text becomes plain, and any other state, including no method, becomes
                    // masked.
                    if (currentView == null || !(currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordFieldHolder.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordFieldHolder.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordFieldHolder.f.setSelection(selectionEnd);
                    }
                    passwordFieldHolder.q();
                    return;
                }
                return;
        }
    }
}
