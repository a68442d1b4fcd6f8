/*
 * Dispatches clicks for the alarm screens, the reminder list, the terms page and the verse
 * adapter. The reminder-list case checks the account type and the current reminder count before
 * opening an add-alarm screen for a result, and otherwise shows either a limit dialog or the
 * upgrade dialog.
 */
package app.reminder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads2.DismissClickListener;

import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.notificationalarm.NotificationReminder;
import com.selrito.daily.premium.TermsandConditions;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.bible.ui.VerseAdapter2;

/**
 * Runs one click action chosen by kind. The target must be the type its case casts to, or the cast
 * fails.
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 4 have cases; because the switch has no default, any other value makes a click do
     * nothing.
     */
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
                Intrinsics.checkNotNullParameter(addAlarm, "this$0");
                // Both alarm screens lead back to the reminder list.
                addAlarm.startActivity(new Intent(addAlarm, NotificationReminder.class));
                return;
            case 1:
                AddAlarm_Premium addAlarm_Premium = (AddAlarm_Premium) target;
                Intrinsics.checkNotNullParameter(addAlarm_Premium, "this$0");
                addAlarm_Premium.startActivity(new Intent(addAlarm_Premium, NotificationReminder.class));
                return;
            case 2:
                NotificationReminder notificationReminder = (NotificationReminder) target;
                Intrinsics.checkNotNullParameter(notificationReminder, "this$0");
                // The block is skipped only for a free account whose hasReachedLimit flag is set;
                // such users go straight to the upgrade dialog.
                if (!StringsKt.equals(notificationReminder.getAccountType(), "free", true) || !notificationReminder.getSharedPreferences("com.selrito.daily", 0).getBoolean("hasReachedLimit", false)) {
                    // Premium plans allow ten reminders, everything else one.
                    int limit = StringsKt.equals(notificationReminder.getAccountType(), "premium", true) ? 10 : 1;
                    ArrayList arrayList = notificationReminder.alarmIdList;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("alarmIdList");
                        throw null;
                    } else if (arrayList.size() < limit) {
                        Intent intent = StringsKt.equals(notificationReminder.getAccountType(), "premium", true) ? new Intent(notificationReminder, AddAlarm_Premium.class) : new Intent(notificationReminder, AddAlarm.class);
                        // Request code 1 identifies this launch when its result comes back to
                        // NotificationReminder.
                        notificationReminder.startActivityForResult(intent, 1);
                        return;
                    } else if (!StringsKt.equals(notificationReminder.getAccountType(), "free", true)) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(notificationReminder);
                        alertDialogBuilder.setTitle(notificationReminder.getString(2131951832));
                        alertDialogBuilder.setMessage(notificationReminder.getString(2131951830));
                        alertDialogBuilder.setPositiveButton(notificationReminder.getString(2131951831), new DismissClickListener(5));
                        alertDialogBuilder.show();
                        return;
                    }
                }
                // Reached by free accounts, either when flagged as at the limit or when already
                // holding one reminder.
                notificationReminder.showUpgradeDialog();
                return;
            case 3:
                TermsandConditions termsandConditions = (TermsandConditions) target;
                Intrinsics.checkNotNullParameter(termsandConditions, "this$0");
                termsandConditions.finish();
                return;
            case 4:
                VerseAdapter2 verseAdapter2 = (VerseAdapter2) target;
                Intrinsics.checkNotNullParameter(verseAdapter2, "this$0");
                String str = verseAdapter2.yearlyPrice;
                Context context = verseAdapter2.context;
                Intent termsIntent = new Intent(context, TermsandConditions.class);
                // Builds " " + price + the string resource, for example " 9.99" followed by that
                // text. A null yearlyPrice is formatted as "null".
                termsIntent.putExtra("key", String.format("%s%s%s", Arrays.copyOf(new Object[]{" ", str, context.getString(2131951796)}, 3)));
                context.startActivity(termsIntent);
                return;
        }
    }
}
