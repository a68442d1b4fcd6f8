/*
 * Toggles the favorite flag of one chapter row in the table for the current language. The row id
 * comes from the adapter's ids list, and getFavStatus on a new BibleDatabaseHelper decides the
 * direction: "y" clears the flag and anything else sets it. Setting the flag is limited for
 * accounts stored as "free". Once five rows in that table are already flagged, a non-cancelable
 * subscription dialog is shown instead, and billing is connected through the adapter. The play
 * button background is updated to match the new state.
 */
package app.bible.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.ads.DismissDialogListener;
import app.collect.ChapterState;
import app.database.BibleDatabaseHelper;
import app.reminder.SwitchClickListener;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

import com.google.android.material.card.MaterialCardView;

public final class FavoriteClickListener implements View.OnClickListener {
    public final VerseAdapter2 adapter;
    public final int position;
    /**
     * Wrapper whose value is the language code that picks the table, such as "es" for
     * BibleTableES. Codes that are not listed use BibleTable.
     */
    public final ChapterState languageName;
    /**
     * Row holder whose playButton background shows the favorite state.
     */
    public final ItemViewHolder holder;
    public final SharedPreferences prefs;

    public FavoriteClickListener(VerseAdapter2 adapter, int position, ChapterState languageName,
                                 ItemViewHolder holder, SharedPreferences prefs) {
        this.adapter = adapter;
        this.position = position;
        this.languageName = languageName;
        this.holder = holder;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View v) {
        // The id at this position is bound as the SQL argument in both updates below.
        String chapterId = (String) adapter.ids.get(position);
        Log.i("facval", chapterId);
        Context ctx = v.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "v.context");
        BibleDatabaseHelper helper = new BibleDatabaseHelper(ctx);
        Intrinsics.checkNotNullExpressionValue(languageName.value, "languageName");
        // The status is read before any change, so it describes the state being left. It is also
        // the value the final log line prints.
        String favStatus = helper.getFavStatus(chapterId, (String) languageName.value);

        // Only the exact string "y" counts as a favorite. Any other value, including null, takes
        // the add branch.
        if (Intrinsics.areEqual(favStatus, "y")) {
            // Remove from favorites
            String query;
            // This code-to-table mapping is repeated in the switch and in the update chain of the
            // add branch. A new language needs an entry in all three places so that the count and
            // the update use the same table.
            if (Intrinsics.areEqual(languageName.value, "es")) {
                query = "UPDATE BibleTableES SET Fav_Status = 'n' where id = ?";
                // Every branch sets the same background resource before the update runs.
                holder.playButton.setBackgroundResource(2131230920);
            }else if (Intrinsics.areEqual(languageName.value, "pt")) {
                query = "UPDATE BibleTablePT SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "fr")) {
                query = "UPDATE BibleTableFR SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "it")) {
                query = "UPDATE BibleTableIT SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "ru")) {
                query = "UPDATE BibleTableRU SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "de")) {
                query = "UPDATE BibleTableDE SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "fi")) {
                query = "UPDATE BibleTableFI SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "nl")) {
                query = "UPDATE BibleTableNL SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "da")) {
                query = "UPDATE BibleTableDA SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "el")) {
                query = "UPDATE BibleTableEL SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            }else if (Intrinsics.areEqual(languageName.value, "sv")) {
                query = "UPDATE BibleTableSV SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            }else if (Intrinsics.areEqual(languageName.value, "no")) {
                query = "UPDATE BibleTableNO SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            }else if (Intrinsics.areEqual(languageName.value, "pl")) {
                query = "UPDATE BibleTablePL SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "cs")) {
                query = "UPDATE BibleTableCS SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            }else if (Intrinsics.areEqual(languageName.value, "ro")) {
                query = "UPDATE BibleTableRO SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "hu")) {
                query = "UPDATE BibleTableHU SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            } else if (Intrinsics.areEqual(languageName.value, "th")) {
                query = "UPDATE BibleTableTH SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            }
            else {
                // Any code not listed above updates the default BibleTable.
                query = "UPDATE BibleTable SET Fav_Status = 'n' where id = ?";
                holder.playButton.setBackgroundResource(2131230920);
            }
            Log.d("sqlquery", query);
            // The update runs through execSQL with the id as a bound argument, so only the table
            // name is built from fixed strings.
            SQLiteDatabase db = helper.getReadableDatabase();
            db.execSQL(query, new Object[]{chapterId});
            db.close();
            // The background set in the chain above is replaced here by one chosen from the
            // adapter's text color. With x = 3 the color at index 2 is read; with x = 0 index 0 is
            // read, so the index never goes below zero.
            boolean hasTextColor;
            if (adapter.x > 0)
                hasTextColor = adapter.textColors[adapter.x - 1] == Color.BLACK;
            else
                hasTextColor = adapter.textColors[adapter.x] == Color.BLACK;
            // A black text color picks one background for the cleared state, and any other color
            // picks the second.
            if (hasTextColor) {
                holder.playButton.setBackgroundResource(2131230918);
            } else {
                holder.playButton.setBackgroundResource(2131230919);
            }
        } else {
            // Add to favorites

            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            // A second helper serves the count query and is used again for the update further
            // down.
            BibleDatabaseHelper helper1 = new BibleDatabaseHelper(context);
            Intrinsics.checkNotNullExpressionValue(this.languageName.value, "languageName");
            // Only tableName is needed for the count query; the update below builds its own full
            // statement.
            String tableName = "";

            switch ((String) languageName.value) {
                case "es":
                    tableName = "BibleTableES";
                    break;
                case "pt":
                    tableName = "BibleTablePT";
                    break;
                case "fr":
                    tableName = "BibleTableFR";
                    break;
                case "it":
                    tableName = "BibleTableIT";
                    break;
                case "ru":
                    tableName = "BibleTableRU";
                    break;
                case "de":
                    tableName = "BibleTableDE";
                    break;
                case "fi":
                    tableName = "BibleTableFI";
                    break;
                case "da":
                    tableName = "BibleTableDA";
                    break;
                case "el":
                    tableName = "BibleTableEL";
                    break;
                case "nl":
                    tableName = "BibleTableNL";
                    break;
                case "sv":
                    tableName = "BibleTableSV";
                    break;
                case "no":
                    tableName = "BibleTableNO";
                    break;
                case "pl":
                    tableName = "BibleTablePL";
                    break;
                case "cs":
                    tableName = "BibleTableCS";
                    break;
                case "ro":
                    tableName = "BibleTableRO";
                    break;
                case "hu":
                    tableName = "BibleTableHU";
                    break;
                case "th":
                    tableName = "BibleTableTH";
                    break;
                default:
                    tableName = "BibleTable";
                    break;
            }

            // Counts the flagged rows in this language's table only, so the limit applies to each
            // table separately. The count is the cursor's row count, not a COUNT aggregate.
            String countQuery = "SELECT Fav_Status FROM " + tableName + " where Fav_Status = 'y'";
            SQLiteDatabase countDb = helper1.getWritableDatabase();
            Cursor cursor = countDb.rawQuery(countQuery, null);
            int favCount = cursor.getCount();
            cursor.close();
            // The database and the helper are closed after the count; helper1 is asked for a
            // database again for the update in the else branch.
            countDb.close();
            helper1.close();

            // A missing accounttype preference defaults to "free", so only a stored value other
            // than "free" lifts the limit.
            String accountType = prefs.getString("accounttype", "free");
            Intrinsics.checkNotNull(accountType);
            // Free accounts are offered a subscription once five favorites exist
            if (accountType.equals("free") && favCount >= 5) {
                LayoutInflater inflater = adapter.inflater;
                Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
                Context inflaterContext = inflater.getContext();
                Dialog alertDialog = new Dialog(inflaterContext);

                // The dialog content is inflated with the adapter's inflater, and the adapter's
                // statusText field is overwritten with the view found in that layout.
                View dialogView = inflater.inflate(2131558545, null);

                ImageView closeButton = dialogView.findViewById(2131362124);
                adapter.statusText = dialogView.findViewById(2131362520);

                // Each card and plan layout is wrapped in its own ChapterState, so the listeners
                // receive holder objects rather than the views themselves.
                ChapterState monthlyCardView = new ChapterState();
                monthlyCardView.value = dialogView.findViewById(2131362211);

                ChapterState weeklyCardView = new ChapterState();
                weeklyCardView.value = dialogView.findViewById(2131362543);

                ChapterState monthlyPlanLayout = new ChapterState();
                monthlyPlanLayout.value = dialogView.findViewById(2131362499);

                ChapterState weeklyPlanLayout = new ChapterState();
                weeklyPlanLayout.value = dialogView.findViewById(2131362501);

                // The close button dismisses the dialog through DismissDialogListener. Back
                // presses and outside taps do not, because cancelable is turned off below.
                closeButton.setOnClickListener(new DismissDialogListener(alertDialog, 1));
                if (adapter.statusText != null) {
                    // statusText gets a listener only when the inflated layout contains that view.
                    adapter.statusText.setOnClickListener(new SwitchClickListener(adapter, 4));
                }

                // The weekly card starts checked with a highlight stroke, and the monthly card
                // starts unchecked. Each card's listener gets that card first and the other card
                // second.
                Intrinsics.checkNotNull(weeklyCardView.value);
                ((MaterialCardView) weeklyCardView.value).setChecked(true);
                if (((MaterialCardView) weeklyCardView.value) != null) {
                    ((MaterialCardView) weeklyCardView.value).setStrokeColor(adapter.context.getResources().getColor(2131100405));
                }
                Intrinsics.checkNotNull(monthlyCardView.value);
                ((MaterialCardView) monthlyCardView.value).setChecked(false);
                if (((MaterialCardView) monthlyCardView.value) != null) {
                    ((MaterialCardView) monthlyCardView.value).setOnClickListener(new SubscriptionClickListener(monthlyCardView, weeklyCardView, adapter, 0));
                }
                if (((MaterialCardView) weeklyCardView.value) != null) {
                    ((MaterialCardView) weeklyCardView.value).setOnClickListener(new SubscriptionClickListener(weeklyCardView, monthlyCardView, adapter, 1));
                }
                // Billing is set up only when the adapter reports a network. Without one, the
                // dialog still opens but has no billing connection.
                if (adapter.isNetworkAvailable()) {
                    Context appContext = adapter.context;
                    if (appContext == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    // The client is stored on the adapter and uses the adapter as its purchases
                    // listener. The setup listener receives both plan layouts.
                    adapter.billingClient = com.android.billingclient.api.BillingClient.newBuilder(appContext).setListener(adapter).enablePendingPurchases().build();
                    adapter.billingClient.startConnection(new BillingSetupListener(adapter, monthlyPlanLayout, weeklyPlanLayout));
                }
                alertDialog.setCancelable(false);
                alertDialog.setContentView(dialogView);
                alertDialog.show();
            } else {
                // In this set branch, the same language chain picks the table and writes 'y'. The
                // background set here is the one left on the button.
                String query;
                if (Intrinsics.areEqual(languageName.value, "es")) {
                    query = "UPDATE BibleTableES SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                }else if (Intrinsics.areEqual(languageName.value, "pt")) {
                    query = "UPDATE BibleTablePT SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "fr")) {
                    query = "UPDATE BibleTableFR SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "it")) {
                    query = "UPDATE BibleTableIT SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "ru")) {
                    query = "UPDATE BibleTableRU SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "de")) {
                    query = "UPDATE BibleTableDE SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "fi")) {
                    query = "UPDATE BibleTableFI SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "nl")) {
                    query = "UPDATE BibleTableNL SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "da")) {
                    query = "UPDATE BibleTableDA SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "el")) {
                    query = "UPDATE BibleTableEL SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                }else if (Intrinsics.areEqual(languageName.value, "sv")) {
                    query = "UPDATE BibleTableSV SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                }else if (Intrinsics.areEqual(languageName.value, "no")) {
                    query = "UPDATE BibleTableNO SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                }else if (Intrinsics.areEqual(languageName.value, "pl")) {
                    query = "UPDATE BibleTablePL SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "cs")) {
                    query = "UPDATE BibleTableCS SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                }else if (Intrinsics.areEqual(languageName.value, "ro")) {
                    query = "UPDATE BibleTableRO SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "hu")) {
                    query = "UPDATE BibleTableHU SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                } else if (Intrinsics.areEqual(languageName.value, "th")) {
                    query = "UPDATE BibleTableTH SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                }
                else {
                    query = "UPDATE BibleTable SET Fav_Status = 'y' where id = ?";
                    holder.playButton.setBackgroundResource(2131230920);
                }

                // Any running animation on the button is stopped before the write.
                holder.playButton.clearAnimation();
                // Writes the flag with execSQL and the id as a bound argument, then closes the
                // connection.
                SQLiteDatabase db = helper1.getReadableDatabase();
                db.execSQL(query, new Object[]{chapterId});
                db.close();
            }
        }

        // Logs the status read before the toggle, not the new one. The dialog path also reaches
        // this line without any change to the row.
        Log.i("update", "status update ".concat(favStatus));
    }
}
