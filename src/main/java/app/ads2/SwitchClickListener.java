/*
 * A single click listener class serving several screens. The action number decides how the untyped
 * target and owner are cast and used. Actions 0 to 2 dismiss a dialog and call openBibleWords on
 * one of three activity types. Actions 3 and 4 open the tapped title or category through its
 * adapter. Any other value switches the app to French. Callers must pair each action with objects
 * of the matching types, or the casts throw ClassCastException.
 */
package app.ads2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.allVerses.ShowVerses;
import com.selrito.daily.allVerses.Showcategories;
import com.selrito.daily.changelanguage.ChangeLanguage;

import app.category.CategoryAdapter;
import app.category.TextHolder;
import app.verses.TitleItem;
import app.verses.UserAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.DebugLog;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Decides the casts for target and owner in onClick; every value other than 0 to 4 reaches the
     * language branch.
     */
    public final int action;
    /**
     * Depending on action, target is a dialog, a tapped list item or the language screen, and
     * owner is an activity, an adapter or a language code string.
     */
    public final Object target;
    public final Object owner;

    public SwitchClickListener(Object target, int action, Object owner) {
        this.action = action;
        this.target = target;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object owner = this.owner;
        Object target = this.target;
        switch (action) {
            case 0:
                Dialog dialog = (Dialog) target;
                TestamentsBible bible = (TestamentsBible) owner;
                int bibleIndex = TestamentsBible.defaultIndex;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(bible, "this$0");
                // The dialog is dismissed first, then the owner's openBibleWords runs; cases 1 and
                // 2 repeat this for their own activity types.
                dialog.dismiss();
                bible.openBibleWords();
                return;
            case 1:
                Dialog dialog2 = (Dialog) target;
                ShowVerses verses = (ShowVerses) owner;
                int versesIndex = ShowVerses.defaultIndex;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(verses, "this$0");
                dialog2.dismiss();
                verses.openBibleWords();
                return;
            case 2:
                Dialog dialog3 = (Dialog) target;
                Showcategories categories = (Showcategories) owner;
                int categoriesIndex = Showcategories.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialog3, "$dialog");
                Intrinsics.checkNotNullParameter(categories, "this$0");
                dialog3.dismiss();
                categories.openBibleWords();
                return;
            case 3:
                TitleItem title = (TitleItem) target;
                UserAdapter userAdapter = (UserAdapter) owner;
                int userAdapterMarker = 0;
                Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                // A null title object gives a null string here. That null then fails the non-null
                // check below, before openVerse is reached.
                String str = title != null ? title.text : null;
                // the outcome of these comparisons is not used
                if (StringsKt.equals(view.getContext().getSharedPreferences("com.selrito.daily", 0).getString("accounttype", "free"), "free", true)) {
                    Context context = view.getContext();
                    if (!Intrinsics.areEqual(str, context.getString(2131951816)) && !Intrinsics.areEqual(str, context.getString(2131951876)) && !Intrinsics.areEqual(str, context.getString(2131952039)) && !Intrinsics.areEqual(str, context.getString(2131951645)) && !Intrinsics.areEqual(str, context.getString(2131951770)) && !Intrinsics.areEqual(str, context.getString(2131951785)) && !Intrinsics.areEqual(str, context.getString(2131951998)) && !Intrinsics.areEqual(str, context.getString(2131952095)) && !Intrinsics.areEqual(str, context.getString(2131951715)) && !Intrinsics.areEqual(str, context.getString(2131951817)) && !Intrinsics.areEqual(str, context.getString(2131951743)) && !Intrinsics.areEqual(str, context.getString(2131951808)) && !Intrinsics.areEqual(str, context.getString(2131951684)) && !Intrinsics.areEqual(str, context.getString(2131951714)) && !Intrinsics.areEqual(str, context.getString(2131951824)) && !Intrinsics.areEqual(str, context.getString(2131951995)) && !Intrinsics.areEqual(str, context.getString(2131952043)) && !Intrinsics.areEqual(str, context.getString(2131952089)) && !Intrinsics.areEqual(str, context.getString(2131952094)) && !Intrinsics.areEqual(str, context.getString(2131951685)) && !Intrinsics.areEqual(str, context.getString(2131951825)) && !Intrinsics.areEqual(str, context.getString(2131951996)) && !Intrinsics.areEqual(str, context.getString(2131952044)) && !Intrinsics.areEqual(str, context.getString(2131952090)) && !Intrinsics.areEqual(str, context.getString(2131951692)) && !Intrinsics.areEqual(str, context.getString(2131951719)) && !Intrinsics.areEqual(str, context.getString(2131951731)) && !Intrinsics.areEqual(str, context.getString(2131951739)) && !Intrinsics.areEqual(str, context.getString(2131951749)) && !Intrinsics.areEqual(str, context.getString(2131951752)) && !Intrinsics.areEqual(str, context.getString(2131951768)) && !Intrinsics.areEqual(str, context.getString(2131951788)) && !Intrinsics.areEqual(str, context.getString(2131951811)) && !Intrinsics.areEqual(str, context.getString(2131951812)) && !Intrinsics.areEqual(str, context.getString(2131951814)) && !Intrinsics.areEqual(str, context.getString(2131951820)) && !Intrinsics.areEqual(str, context.getString(2131951821)) && !Intrinsics.areEqual(str, context.getString(2131951829)) && !Intrinsics.areEqual(str, context.getString(2131951834)) && !Intrinsics.areEqual(str, context.getString(2131951851)) && !Intrinsics.areEqual(str, context.getString(2131951877)) && !Intrinsics.areEqual(str, context.getString(2131951979)) && !Intrinsics.areEqual(str, context.getString(2131952015)) && !Intrinsics.areEqual(str, context.getString(2131952016)) && !Intrinsics.areEqual(str, context.getString(2131952037)) && !Intrinsics.areEqual(str, context.getString(2131952041)) && !Intrinsics.areEqual(str, context.getString(2131952125)) && !Intrinsics.areEqual(str, context.getString(2131951746)) && !Intrinsics.areEqual(str, context.getString(2131951958)) && !Intrinsics.areEqual(str, context.getString(2131951753))) {
                        Intrinsics.areEqual(str, context.getString(2131951823));
                    }
                }
                // Throws when the text is null, so openVerse only ever receives a non-null string,
                // whatever the account type.
                Intrinsics.checkNotNull(str);
                userAdapter.openVerse(str);
                return;
            case 4:
                TextHolder category = (TextHolder) target;
                CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                int categoryAdapterMarker = 0;
                // The category holder is checked non-null here; its text is checked only later,
                // after the preference read.
                Intrinsics.checkNotNullParameter(category, "$category");
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                // Unlike case 3, the account type is read before the text is taken. The read
                // happens on every tap, but its result only feeds the comparisons below.
                boolean isFree = StringsKt.equals(view.getContext().getSharedPreferences("com.selrito.daily", 0).getString("accounttype", "free"), "free", true);
                String str2 = category.text;
                // the outcome of these comparisons is not used
                if (isFree) {
                    Context context2 = view.getContext();
                    if (!Intrinsics.areEqual(str2, context2.getString(2131951833)) && !Intrinsics.areEqual(str2, context2.getString(2131951756)) && !Intrinsics.areEqual(str2, context2.getString(2131951813)) && !Intrinsics.areEqual(str2, context2.getString(2131952087)) && !Intrinsics.areEqual(str2, context2.getString(2131952069)) && !Intrinsics.areEqual(str2, context2.getString(2131951779)) && !Intrinsics.areEqual(str2, context2.getString(2131951644)) && !Intrinsics.areEqual(str2, context2.getString(2131951680)) && !Intrinsics.areEqual(str2, context2.getString(2131951686)) && !Intrinsics.areEqual(str2, context2.getString(2131951716)) && !Intrinsics.areEqual(str2, context2.getString(2131951734)) && !Intrinsics.areEqual(str2, context2.getString(2131951760)) && !Intrinsics.areEqual(str2, context2.getString(2131951763)) && !Intrinsics.areEqual(str2, context2.getString(2131951772)) && !Intrinsics.areEqual(str2, context2.getString(2131951780)) && !Intrinsics.areEqual(str2, context2.getString(2131951783)) && !Intrinsics.areEqual(str2, context2.getString(2131951784)) && !Intrinsics.areEqual(str2, context2.getString(2131951787)) && !Intrinsics.areEqual(str2, context2.getString(2131951852)) && !Intrinsics.areEqual(str2, context2.getString(2131951875)) && !Intrinsics.areEqual(str2, context2.getString(2131951994)) && !Intrinsics.areEqual(str2, context2.getString(2131952005)) && !Intrinsics.areEqual(str2, context2.getString(2131952006)) && !Intrinsics.areEqual(str2, context2.getString(2131952014)) && !Intrinsics.areEqual(str2, context2.getString(2131952035)) && !Intrinsics.areEqual(str2, context2.getString(2131952036)) && !Intrinsics.areEqual(str2, context2.getString(2131952042)) && !Intrinsics.areEqual(str2, context2.getString(2131952123)) && !Intrinsics.areEqual(str2, context2.getString(2131952115)) && !Intrinsics.areEqual(str2, context2.getString(2131952122))) {
                        Intrinsics.areEqual(str2, context2.getString(2131951977));
                    }
                }
                // A null category text throws here, so openShowCategories receives a non-null
                // string whatever the account type.
                Intrinsics.checkNotNull(str2);
                categoryAdapter.openShowCategories(str2);
                return;
            default:
                // The owner string is not used to choose the locale: the code applied and stored
                // here is always "fr", and owner appears only in the log line.
                ChangeLanguage language = (ChangeLanguage) target;
                String languageCode = (String) owner;
                int languageMarker = ChangeLanguage.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(language, "this$0");
                // The locale is applied to the language screen before the preference write.
                language.setAppLocale(language, "fr");
                // prefs may be null. Each link of the editor chain is null-checked, and the write
                // is skipped if any link is missing, while the rest of the branch still runs.
                SharedPreferences sharedPreferences = language.prefs;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        SharedPreferences.Editor putString = edit.putString("selected_language", "fr");
                        if (putString != null) {
                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            putString.apply();
                        }
                    }
                }
                // Kept on the screen so highlightSelectedLanguage and later reads see the new
                // choice without reading preferences again.
                language.selectedLanguage = "fr";
                // The non-cancellable progress dialog is stored in the screen's progressDialog
                // field and shown before downloadBibleFile starts. This listener never dismisses
                // it.
                ProgressDialog progressDialog = new ProgressDialog(language);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                language.progressDialog = progressDialog;
                progressDialog.show();
                language.downloadBibleFile();
                SharedPreferences sharedPreferences2 = language.prefs;
                if (sharedPreferences2 != null) {
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    if (edit2 != null) {
                        // Also stores a fixed value under selected_user alongside the French
                        // choice, following the same null-checked chain as above.
                        SharedPreferences.Editor putString2 = edit2.putString("selected_user", "Jean");
                        if (putString2 != null) {
                            putString2.apply();
                        }
                    }
                }
                DebugLog.log("onCreate: ", languageCode, "changeselect");
                LinearLayout linearLayout = language.frenchLayout;
                // frenchLayout must already be bound. If it is null, this throws after the
                // download has been started and both preferences written.
                Intrinsics.checkNotNull(linearLayout);
                language.highlightSelectedLanguage(linearLayout);
                return;
        }
    }
}
