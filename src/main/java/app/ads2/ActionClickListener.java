/*
 * Turns a dialog button press into a screen launch, chosen by the action number fixed at
 * construction and applied to the host object stored with it. Actions 0, 1, 2 and every value
 * outside 0 to 4 take an adapter host and open the RemoveAds screen through that adapter's
 * context. Actions 3 and 4 take an alarm activity host and open the system page that grants exact
 * alarms to this app. The button index passed to onClick is ignored, so every button that shares
 * one instance does the same thing.
 */
package app.ads2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.premium.RemoveAds;

import kotlin.jvm.internal.Intrinsics;
import app.verses.VerseListAdapter;
import app.verses.VerseListAdapter2;
import app.alnotia.ui.FavoriteListAdapter;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick and the class that host is cast to, so a host of the wrong class
     * fails with ClassCastException only when the button is pressed.
     */
    public final int action;
    public final Object host;

    /**
     * A null host survives the cast but is rejected by the checkNotNullParameter call that every
     * branch makes.
     */
    public ActionClickListener(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        Object host = this.host;

        switch (action) {
            case 0:
                VerseAdapter verseAdapter = (VerseAdapter) host;
                Intrinsics.checkNotNullParameter(verseAdapter, "this$0");
                android.content.Context context0 = verseAdapter.context;
                // The intent's target class is resolved against the application context, while the
                // launch goes through the adapter's own context.
                Context appContext = context0.getApplicationContext();
                context0.startActivity(new Intent(appContext, RemoveAds.class));
                return;
            case 1:
                VerseListAdapter verseListAdapter = (VerseListAdapter) host;
                int defaultPosition = VerseListAdapter.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(verseListAdapter, "this$0");
                android.content.Context context = verseListAdapter.context;
                Context appContext2 = context.getApplicationContext();
                context.startActivity(new Intent(appContext2, RemoveAds.class));
                return;
            case 2:
                VerseListAdapter2 verseListAdapter2 = (VerseListAdapter2) host;
                int defaultPosition2 = VerseListAdapter2.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(verseListAdapter2, "this$0");
                android.content.Context context2 = verseListAdapter2.context;
                Context appContext3 = context2.getApplicationContext();
                context2.startActivity(new Intent(appContext3, RemoveAds.class));
                return;
            case 3:
                AddAlarm addAlarm = (AddAlarm) host;
                int defaultFlags = AddAlarm.defaultFlags;
                Intrinsics.checkNotNullParameter(addAlarm, "this$0");
                // The data URI has the form package:<this app's package name>, which points the
                // exact-alarm settings page at this app.
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.fromParts("package", addAlarm.getPackageName(), null));
                addAlarm.startActivity(intent);
                return;
            case 4:
                AddAlarm_Premium addAlarmPremium = (AddAlarm_Premium) host;
                int defaultMode = AddAlarm_Premium.defaultMode;
                Intrinsics.checkNotNullParameter(addAlarmPremium, "this$0");
                Intent intent2 = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent2.setData(Uri.fromParts("package", addAlarmPremium.getPackageName(), null));
                addAlarmPremium.startActivity(intent2);
                return;
            default:
                // Every action value not in 0 to 4, negatives included, lands here, so the host
                // must then be a FavoriteListAdapter.
                FavoriteListAdapter favoriteAdapter = (FavoriteListAdapter) host;
                int defaultValue = FavoriteListAdapter.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(favoriteAdapter, "this$0");
                android.content.Context context3 = favoriteAdapter.context;
                Context appContext4 = context3.getApplicationContext();
                context3.startActivity(new Intent(appContext4, RemoveAds.class));
                return;
        }
    }
}
