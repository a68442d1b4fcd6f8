/*
 * Turns a tap on one language row into a full language switch on the ChangeLanguage activity: the
 * listener is built with the activity and a row position, and onClick maps that position to a
 * language code. For that code it sets the app locale, writes the code and a per-language user
 * string to the activity's preferences, records the code on the activity, shows a blocking
 * progress dialog that it stores on the activity, starts the file download and finally highlights
 * the row's layout. All state it touches lives on the activity; the listener itself holds only its
 * two constructor values.
 */
package app.changelanguage.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.LinearLayout;

import com.selrito.daily.changelanguage.ChangeLanguage;

/* Click handler for a language row; position picks the language to apply, store and download. */
public final class LanguageClickListener implements View.OnClickListener {
    /**
     * Activity that every branch of onClick reads and writes: its prefs, progressDialog,
     * selectedLanguage and per-language layout fields; the listener holds no other state.
     */
    public final ChangeLanguage activity;
    /**
     * Row index fixed at construction; 0 to 15 pick specific languages, and any other value,
     * negative or above 15, reaches the default branch.
     */
    public final int position;

    /**
     * Both fields are final, so one listener always applies the same language; each row needs its
     * own instance with its own position.
     */
    public LanguageClickListener(ChangeLanguage activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    /**
     * Every branch runs the same sequence, differing only in the language code, the stored user
     * string and the layout highlighted. Adding a language means adding a case and keeping its
     * locale code, the selected_language value and selectedLanguage identical, as every existing
     * branch does.
     */
    @Override
    public final void onClick(View view) {
        int i = this.position;
        ChangeLanguage activity = this.activity;
        // Shared by all branches; each ternary assigns it only after checking that prefs is
        // non-null, so it is never read before assignment.
        Editor edit;
        switch (i) {
            // Position 0 selects "da": the locale, the stored selected_language and
            // selectedLanguage all receive that code, and danishLayout is highlighted.
            case 0:
                activity.setAppLocale(activity, "da");
                SharedPreferences sharedPreferences = activity.prefs;
                // A null prefs, or a null editor, makes the ternary yield null so the apply below
                // is skipped; the locale still changes and the rest of the branch still runs, but
                // nothing is persisted.
                Editor putString = (sharedPreferences == null || (edit = sharedPreferences.edit()) == null) ? null : edit.putString("selected_language", "da");
                if (!(putString == null)) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the branch does not wait for storage.
                    putString.apply();
                }
                // Declared here but also assigned in cases 2 and 4, because all cases share one
                // switch scope; moving or deleting this declaration breaks those branches.
                Editor putString2;
                // Set before downloadBibleFile runs, so the activity already holds the new code
                // when that call starts.
                activity.selectedLanguage = "da";
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Loading...");
                // Not cancelable, so the back key does not close it; it stays up until code calls
                // dismiss, as LoadFailureAction does through activity.progressDialog.
                progressDialog.setCancelable(false);
                // Stored on the activity before show and the download, replacing any earlier
                // reference, so later code that dismisses activity.progressDialog acts on this
                // dialog.
                activity.progressDialog = progressDialog;
                progressDialog.show();
                // Called only after the dialog is visible; the user write and the highlight below
                // run after this call returns.
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences2 = activity.prefs;
                // The user value is a per-branch literal, not derived from the language code; this
                // branch and cases 1, 3, 14 and 15 store the same value.
                putString2 = (sharedPreferences2 == null || (edit = sharedPreferences2.edit()) == null) ? null : edit.putString("selected_user", "Johannes");
                if (!(putString2 == null)) {
                    putString2.apply();
                }
                LinearLayout danishLayout = activity.danishLayout;
                // Throws a NullPointerException if danishLayout is null; by then the locale,
                // preferences and download have already been applied, so only the highlight is
                // skipped and the exception propagates out of onClick.
                Intrinsics.checkNotNull(danishLayout);
                activity.highlightSelectedLanguage(danishLayout);
                // Each break stops fall-through; without one, the next case would also run and
                // overwrite the locale, preferences and dialog just set.
                break;
                case 1:
                // Position 1 selects "sv" and highlights swedishLayout, following case 0 step for
                // step.
                activity.setAppLocale(activity, "sv");
                SharedPreferences sharedPreferences3 = activity.prefs;
                // putString3 is declared here and reused by case 2 below, so this declaration must
                // stay in a case placed before that branch.
                Editor putString3 = (sharedPreferences3 == null || (edit = sharedPreferences3.edit()) == null) ? null : edit.putString("selected_language", "sv");
                if (!(putString3 == null)) {
                    putString3.apply();
                }
                activity.selectedLanguage = "sv";
                ProgressDialog progressDialog3 = new ProgressDialog(activity);
                progressDialog3.setMessage("Loading...");
                progressDialog3.setCancelable(false);
                activity.progressDialog = progressDialog3;
                // Shown before downloadBibleFile, as in every branch, so the blocking dialog is
                // already up when the download call starts.
                progressDialog3.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences4 = activity.prefs;
                // putString3 is reassigned only after its language edit was applied, so reusing
                // the variable loses no pending write.
                putString3 = (sharedPreferences4 == null || (edit = sharedPreferences4.edit()) == null) ? null : edit.putString("selected_user", "Johannes");
                if (!(putString3 == null)) {
                    putString3.apply();
                }
                LinearLayout swedishLayout = activity.swedishLayout;
                // Same null check as every branch: a null swedishLayout throws here after all
                // earlier steps took effect.
                Intrinsics.checkNotNull(swedishLayout);
                activity.highlightSelectedLanguage(swedishLayout);
                break;
                case 2:
                // Position 2 selects "el"; this branch declares no Editor of its own and reuses
                // putString2 from case 0 and putString3 from case 1, which compiles because each
                // is assigned before it is read here.
                activity.setAppLocale(activity, "el");
                SharedPreferences sharedPreferences5 = activity.prefs;
                putString2 = (sharedPreferences5 == null || (edit = sharedPreferences5.edit()) == null) ? null : edit.putString("selected_language", "el");
                if (!(putString2 == null)) {
                    putString2.apply();
                }
                activity.selectedLanguage = "el";
                ProgressDialog progressDialog5 = new ProgressDialog(activity);
                progressDialog5.setMessage("Loading...");
                progressDialog5.setCancelable(false);
                activity.progressDialog = progressDialog5;
                progressDialog5.show();
                // The download starts with selectedLanguage already set to the new code, for
                // example "el" when position is 2.
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences6 = activity.prefs;
                putString3 = (sharedPreferences6 == null || (edit = sharedPreferences6.edit()) == null) ? null : edit.putString("selected_user", "Ιωάννης");
                if (!(putString3 == null)) {
                    putString3.apply();
                }
                LinearLayout greekLayout = activity.greekLayout;
                Intrinsics.checkNotNull(greekLayout);
                // The highlight comes last, after both preference writes were applied.
                activity.highlightSelectedLanguage(greekLayout);
                break;
                case 3:
                // Position 3 selects "no"; putString4 is declared here and serves both the
                // language and user writes of this branch only.
                activity.setAppLocale(activity, "no");
                SharedPreferences sharedPreferences7 = activity.prefs;
                Editor putString4 = (sharedPreferences7 == null || (edit = sharedPreferences7.edit()) == null) ? null : edit.putString("selected_language", "no");
                if (!(putString4 == null)) {
                    putString4.apply();
                }
                activity.selectedLanguage = "no";
                ProgressDialog progressDialog7 = new ProgressDialog(activity);
                progressDialog7.setMessage("Loading...");
                progressDialog7.setCancelable(false);
                activity.progressDialog = progressDialog7;
                progressDialog7.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences8 = activity.prefs;
                putString4 = (sharedPreferences8 == null || (edit = sharedPreferences8.edit()) == null) ? null : edit.putString("selected_user", "Johannes");
                if (!(putString4 == null)) {
                    putString4.apply();
                }
                LinearLayout norwegianLayout = activity.norwegianLayout;
                Intrinsics.checkNotNull(norwegianLayout);
                // Highlights norwegianLayout for position 3; the dialog stays visible after this,
                // since nothing in the branch dismisses it.
                activity.highlightSelectedLanguage(norwegianLayout);
                break;
                case 4:
                // Position 4 selects "pl"; the language write uses its own putString5, while the
                // user write below borrows putString2 from case 0.
                activity.setAppLocale(activity, "pl");
                SharedPreferences sharedPreferences9 = activity.prefs;
                Editor putString5 = (sharedPreferences9 == null || (edit = sharedPreferences9.edit()) == null) ? null : edit.putString("selected_language", "pl");
                if (!(putString5 == null)) {
                    putString5.apply();
                }
                activity.selectedLanguage = "pl";
                ProgressDialog progressDialog9 = new ProgressDialog(activity);
                progressDialog9.setMessage("Loading...");
                progressDialog9.setCancelable(false);
                activity.progressDialog = progressDialog9;
                progressDialog9.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences10 = activity.prefs;
                // Either editor variable works here, since both come from the same activity.prefs;
                // only the variable name differs from the language write.
                putString2 = (sharedPreferences10 == null || (edit = sharedPreferences10.edit()) == null) ? null : edit.putString("selected_user", "Jana");
                if (!(putString2 == null)) {
                    putString2.apply();
                }
                LinearLayout polishLayout = activity.polishLayout;
                Intrinsics.checkNotNull(polishLayout);
                activity.highlightSelectedLanguage(polishLayout);
                break;
                case 5:
                // Position 5 selects "cs"; putString6 carries both of its writes.
                activity.setAppLocale(activity, "cs");
                SharedPreferences sharedPreferences11 = activity.prefs;
                Editor putString6 = (sharedPreferences11 == null || (edit = sharedPreferences11.edit()) == null) ? null : edit.putString("selected_language", "cs");
                if (!(putString6 == null)) {
                    putString6.apply();
                }
                activity.selectedLanguage = "cs";
                ProgressDialog progressDialog11 = new ProgressDialog(activity);
                progressDialog11.setMessage("Loading...");
                progressDialog11.setCancelable(false);
                activity.progressDialog = progressDialog11;
                progressDialog11.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences12 = activity.prefs;
                putString6 = (sharedPreferences12 == null || (edit = sharedPreferences12.edit()) == null) ? null : edit.putString("selected_user", "Jan");
                if (!(putString6 == null)) {
                    putString6.apply();
                }
                LinearLayout czechLayout = activity.czechLayout;
                // Throws if czechLayout is null; the preference writes above are already applied
                // by then.
                Intrinsics.checkNotNull(czechLayout);
                activity.highlightSelectedLanguage(czechLayout);
                break;
                case 6:
                // Position 6 selects "ro" and highlights romanianLayout.
                activity.setAppLocale(activity, "ro");
                SharedPreferences sharedPreferences13 = activity.prefs;
                Editor putString7 = (sharedPreferences13 == null || (edit = sharedPreferences13.edit()) == null) ? null : edit.putString("selected_language", "ro");
                if (!(putString7 == null)) {
                    putString7.apply();
                }
                activity.selectedLanguage = "ro";
                ProgressDialog progressDialog13 = new ProgressDialog(activity);
                progressDialog13.setMessage("Loading...");
                progressDialog13.setCancelable(false);
                activity.progressDialog = progressDialog13;
                progressDialog13.show();
                // Example for position 6: by this call the locale is "ro", selected_language holds
                // "ro", and activity.progressDialog points at the dialog just shown.
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences14 = activity.prefs;
                putString7 = (sharedPreferences14 == null || (edit = sharedPreferences14.edit()) == null) ? null : edit.putString("selected_user", "Ioan");
                if (!(putString7 == null)) {
                    putString7.apply();
                }
                LinearLayout romanianLayout = activity.romanianLayout;
                Intrinsics.checkNotNull(romanianLayout);
                activity.highlightSelectedLanguage(romanianLayout);
                break;
                case 7:
                // Position 7 selects "hu"; putString8 is used for both writes.
                activity.setAppLocale(activity, "hu");
                SharedPreferences sharedPreferences15 = activity.prefs;
                Editor putString8 = (sharedPreferences15 == null || (edit = sharedPreferences15.edit()) == null) ? null : edit.putString("selected_language", "hu");
                if (!(putString8 == null)) {
                    putString8.apply();
                }
                activity.selectedLanguage = "hu";
                ProgressDialog progressDialog15 = new ProgressDialog(activity);
                progressDialog15.setMessage("Loading...");
                progressDialog15.setCancelable(false);
                activity.progressDialog = progressDialog15;
                progressDialog15.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences16 = activity.prefs;
                putString8 = (sharedPreferences16 == null || (edit = sharedPreferences16.edit()) == null) ? null : edit.putString("selected_user", "János");
                if (!(putString8 == null)) {
                    putString8.apply();
                }
                LinearLayout hungarianLayout = activity.hungarianLayout;
                Intrinsics.checkNotNull(hungarianLayout);
                activity.highlightSelectedLanguage(hungarianLayout);
                break;
                case 8:
                // Position 8 selects "th"; it differs from the other branches only in its literals
                // and the layout field it highlights.
                activity.setAppLocale(activity, "th");
                SharedPreferences sharedPreferences17 = activity.prefs;
                Editor putString9 = (sharedPreferences17 == null || (edit = sharedPreferences17.edit()) == null) ? null : edit.putString("selected_language", "th");
                if (!(putString9 == null)) {
                    putString9.apply();
                }
                activity.selectedLanguage = "th";
                ProgressDialog progressDialog17 = new ProgressDialog(activity);
                progressDialog17.setMessage("Loading...");
                progressDialog17.setCancelable(false);
                activity.progressDialog = progressDialog17;
                progressDialog17.show();
                // No check compares against the current language, so tapping the already selected
                // row repeats the whole sequence, including a new dialog and another download.
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences18 = activity.prefs;
                putString9 = (sharedPreferences18 == null || (edit = sharedPreferences18.edit()) == null) ? null : edit.putString("selected_user", "ยอห์น");
                if (!(putString9 == null)) {
                    putString9.apply();
                }
                LinearLayout thaiLayout = activity.thaiLayout;
                Intrinsics.checkNotNull(thaiLayout);
                activity.highlightSelectedLanguage(thaiLayout);
                break;
                case 9:
                // Position 9 selects "en"; as in every branch, the code passed to setAppLocale,
                // the selected_language value and selectedLanguage are the same literal, so they
                // never disagree after a click.
                activity.setAppLocale(activity, "en");
                SharedPreferences sharedPreferences19 = activity.prefs;
                Editor putString10 = (sharedPreferences19 == null || (edit = sharedPreferences19.edit()) == null) ? null : edit.putString("selected_language", "en");
                if (!(putString10 == null)) {
                    putString10.apply();
                }
                activity.selectedLanguage = "en";
                ProgressDialog progressDialog19 = new ProgressDialog(activity);
                // The message is the same literal in every branch and is not taken from resources,
                // so it shows the same text whichever language was chosen.
                progressDialog19.setMessage("Loading...");
                progressDialog19.setCancelable(false);
                activity.progressDialog = progressDialog19;
                progressDialog19.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences20 = activity.prefs;
                putString10 = (sharedPreferences20 == null || (edit = sharedPreferences20.edit()) == null) ? null : edit.putString("selected_user", "John");
                if (!(putString10 == null)) {
                    putString10.apply();
                }
                LinearLayout englishLayout = activity.englishLayout;
                Intrinsics.checkNotNull(englishLayout);
                activity.highlightSelectedLanguage(englishLayout);
                break;
                case 10:
                // Position 10 selects "es" and highlights spanishLayout.
                activity.setAppLocale(activity, "es");
                SharedPreferences sharedPreferences21 = activity.prefs;
                Editor putString11 = (sharedPreferences21 == null || (edit = sharedPreferences21.edit()) == null) ? null : edit.putString("selected_language", "es");
                if (!(putString11 == null)) {
                    putString11.apply();
                }
                activity.selectedLanguage = "es";
                ProgressDialog progressDialog21 = new ProgressDialog(activity);
                progressDialog21.setMessage("Loading...");
                progressDialog21.setCancelable(false);
                activity.progressDialog = progressDialog21;
                progressDialog21.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences22 = activity.prefs;
                putString11 = (sharedPreferences22 == null || (edit = sharedPreferences22.edit()) == null) ? null : edit.putString("selected_user", "Juan");
                if (!(putString11 == null)) {
                    putString11.apply();
                }
                LinearLayout spanishLayout = activity.spanishLayout;
                Intrinsics.checkNotNull(spanishLayout);
                activity.highlightSelectedLanguage(spanishLayout);
                break;
                case 11:
                // Position 11 selects "pt"; putString12 serves both writes.
                activity.setAppLocale(activity, "pt");
                SharedPreferences sharedPreferences23 = activity.prefs;
                Editor putString12 = (sharedPreferences23 == null || (edit = sharedPreferences23.edit()) == null) ? null : edit.putString("selected_language", "pt");
                if (!(putString12 == null)) {
                    putString12.apply();
                }
                activity.selectedLanguage = "pt";
                ProgressDialog progressDialog23 = new ProgressDialog(activity);
                progressDialog23.setMessage("Loading...");
                progressDialog23.setCancelable(false);
                activity.progressDialog = progressDialog23;
                progressDialog23.show();
                // The download for "pt" starts with the new dialog already showing and stored, so
                // a failure handler reading activity.progressDialog can close it.
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences24 = activity.prefs;
                putString12 = (sharedPreferences24 == null || (edit = sharedPreferences24.edit()) == null) ? null : edit.putString("selected_user", "João");
                if (!(putString12 == null)) {
                    putString12.apply();
                }
                LinearLayout portugueseLayout = activity.portugueseLayout;
                Intrinsics.checkNotNull(portugueseLayout);
                activity.highlightSelectedLanguage(portugueseLayout);
                break;
                case 12:
                // Position 12 selects "ru"; putString13 serves both writes.
                activity.setAppLocale(activity, "ru");
                SharedPreferences sharedPreferences25 = activity.prefs;
                Editor putString13 = (sharedPreferences25 == null || (edit = sharedPreferences25.edit()) == null) ? null : edit.putString("selected_language", "ru");
                if (!(putString13 == null)) {
                    putString13.apply();
                }
                activity.selectedLanguage = "ru";
                ProgressDialog progressDialog25 = new ProgressDialog(activity);
                progressDialog25.setMessage("Loading...");
                progressDialog25.setCancelable(false);
                activity.progressDialog = progressDialog25;
                progressDialog25.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences26 = activity.prefs;
                putString13 = (sharedPreferences26 == null || (edit = sharedPreferences26.edit()) == null) ? null : edit.putString("selected_user", "Иоанна");
                if (!(putString13 == null)) {
                    putString13.apply();
                }
                LinearLayout russianLayout = activity.russianLayout;
                Intrinsics.checkNotNull(russianLayout);
                activity.highlightSelectedLanguage(russianLayout);
                break;
                case 13:
                // Position 13 selects "it".
                activity.setAppLocale(activity, "it");
                SharedPreferences sharedPreferences27 = activity.prefs;
                Editor putString14 = (sharedPreferences27 == null || (edit = sharedPreferences27.edit()) == null) ? null : edit.putString("selected_language", "it");
                if (!(putString14 == null)) {
                    putString14.apply();
                }
                activity.selectedLanguage = "it";
                ProgressDialog progressDialog27 = new ProgressDialog(activity);
                progressDialog27.setMessage("Loading...");
                progressDialog27.setCancelable(false);
                activity.progressDialog = progressDialog27;
                progressDialog27.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences28 = activity.prefs;
                putString14 = (sharedPreferences28 == null || (edit = sharedPreferences28.edit()) == null) ? null : edit.putString("selected_user", "Giovanni");
                if (!(putString14 == null)) {
                    putString14.apply();
                }
                LinearLayout italianLayout = activity.italianLayout;
                Intrinsics.checkNotNull(italianLayout);
                activity.highlightSelectedLanguage(italianLayout);
                break;
                case 14:
                // Position 14 selects "de"; its user value matches the one stored by cases 0, 1, 3
                // and 15.
                activity.setAppLocale(activity, "de");
                SharedPreferences sharedPreferences29 = activity.prefs;
                Editor putString15 = (sharedPreferences29 == null || (edit = sharedPreferences29.edit()) == null) ? null : edit.putString("selected_language", "de");
                if (!(putString15 == null)) {
                    putString15.apply();
                }
                activity.selectedLanguage = "de";
                ProgressDialog progressDialog29 = new ProgressDialog(activity);
                progressDialog29.setMessage("Loading...");
                progressDialog29.setCancelable(false);
                activity.progressDialog = progressDialog29;
                progressDialog29.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences30 = activity.prefs;
                putString15 = (sharedPreferences30 == null || (edit = sharedPreferences30.edit()) == null) ? null : edit.putString("selected_user", "Johannes");
                if (!(putString15 == null)) {
                    putString15.apply();
                }
                LinearLayout germanLayout = activity.germanLayout;
                Intrinsics.checkNotNull(germanLayout);
                // Highlights germanLayout; as in every branch, the highlight is the last step and
                // is skipped if the null check above throws.
                activity.highlightSelectedLanguage(germanLayout);
                break;
                case 15:
                // Position 15 selects "nl"; it is the highest explicit position, so 16 and above
                // go to default.
                activity.setAppLocale(activity, "nl");
                SharedPreferences sharedPreferences31 = activity.prefs;
                Editor putString16 = (sharedPreferences31 == null || (edit = sharedPreferences31.edit()) == null) ? null : edit.putString("selected_language", "nl");
                if (!(putString16 == null)) {
                    putString16.apply();
                }
                activity.selectedLanguage = "nl";
                ProgressDialog progressDialog31 = new ProgressDialog(activity);
                progressDialog31.setMessage("Loading...");
                progressDialog31.setCancelable(false);
                activity.progressDialog = progressDialog31;
                progressDialog31.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences32 = activity.prefs;
                putString16 = (sharedPreferences32 == null || (edit = sharedPreferences32.edit()) == null) ? null : edit.putString("selected_user", "Johannes");
                if (!(putString16 == null)) {
                    putString16.apply();
                }
                LinearLayout dutchLayout = activity.dutchLayout;
                Intrinsics.checkNotNull(dutchLayout);
                activity.highlightSelectedLanguage(dutchLayout);
                break;
                default:
                // Every position outside 0 to 15 lands here, for example 16 or -1, so an
                // unexpected position selects "fi" and highlights finnishLayout instead of
                // failing.
                activity.setAppLocale(activity, "fi");
                SharedPreferences sharedPreferences33 = activity.prefs;
                Editor putString17 = (sharedPreferences33 == null || (edit = sharedPreferences33.edit()) == null) ? null : edit.putString("selected_language", "fi");
                if (!(putString17 == null)) {
                    putString17.apply();
                }
                activity.selectedLanguage = "fi";
                ProgressDialog progressDialog33 = new ProgressDialog(activity);
                progressDialog33.setMessage("Loading...");
                progressDialog33.setCancelable(false);
                activity.progressDialog = progressDialog33;
                progressDialog33.show();
                activity.downloadBibleFile();
                SharedPreferences sharedPreferences34 = activity.prefs;
                // The default branch's user value differs from the one case 15 stores, so each
                // branch must set its own.
                putString17 = (sharedPreferences34 == null || (edit = sharedPreferences34.edit()) == null) ? null : edit.putString("selected_user", "Johanneksen");
                if (!(putString17 == null)) {
                    putString17.apply();
                }
                LinearLayout finnishLayout = activity.finnishLayout;
                // A null finnishLayout throws here for every out-of-range position too, since they
                // all share this branch.
                Intrinsics.checkNotNull(finnishLayout);
                activity.highlightSelectedLanguage(finnishLayout);
                // This break belongs to the last case, so it only matters if another case is added
                // after default.
                break;
        }
    }
}
