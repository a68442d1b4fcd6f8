/*
 * Handles clicks for four behaviours chosen by kind: picking a single day on the free alarm
 * screen, toggling several days on the premium alarm screen, and sharing a screenshot from either
 * of two verse list items. The holder, owner and payload fields are untyped, and each case casts
 * them to what it needs, so the caller must pair each kind with matching objects. The day cases
 * keep the screen's selectedDays list in step with each TextView's selected state. The share cases
 * hide controls, write a layout to a PNG in the app's external files directory, show the controls
 * again and send the file's FileProvider URI through a chooser.
 */
package app.reminder;

import app.bible.ui.BibleViewHolder;
import app.bible.ui.ItemViewHolder;
import app.bible.ui.VerseAdapter;
import app.bible.ui.VerseAdapter2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.selrito.daily.R;
import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DayAndShareClickListener implements View.OnClickListener {
    /**
     * Cast per case to AddAlarm, AddAlarm_Premium, BibleViewHolder or ItemViewHolder.
     */
    public final Object holder;
    /**
     * The tapped day TextView in the day cases, and the verse adapter that supplies the Context in
     * the share cases.
     */
    public final Object owner;
    /**
     * The list of every day view for kind 0, the set of currently selected day views for kind 1,
     * and the SharedPreferences read for the share language otherwise.
     */
    public final Object payload;

    /**
     * Stores the arguments exactly as given; nothing checks that they fit kind until a click casts
     * them.
     */
    public DayAndShareClickListener(Object holder, Object owner, Object payload, int kind) {
        this.holder = holder;
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    /**
     * 0 and 1 select the day behaviours and 2 the VerseAdapter share; every other value falls to
     * the VerseAdapter2 share in the default branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        File file;
        switch (kind) {
            case 0: {
                AddAlarm addAlarm = (AddAlarm) holder;
                TextView textView = (TextView) owner;
                Iterable<TextView> iterable = (List) payload;
                // These fail fast if any captured object is null, before any view or list is
                // touched.
                Intrinsics.checkNotNullParameter(addAlarm, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$textView");
                Intrinsics.checkNotNullParameter(iterable, "$dayViews");
                ArrayList loggedDays = addAlarm.selectedDays;
                // A null selectedDays means the lateinit list was never set; the Kotlin helper
                // throws, so the throw null after it is never reached.
                if (loggedDays == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                    throw null;
                }
                Log.d("ispremium_textview", "initializeGridDayButtons: " + loggedDays + " ---------" + textView.getText());
                loggedDays = addAlarm.selectedDays;
                if (loggedDays == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                    throw null;
                }
                Log.d("ispremium_free", "initializeGridDayButtons: " + loggedDays + "**********" + textView.getText());
                String dayText = textView.getText().toString();
                // Single choice: tapping an unselected day replaces the whole selection, while
                // tapping the already selected day changes nothing. Example: Mon is selected and
                // the user taps Tue, so every view is reset, the list becomes [Tue] and Tue gets
                // the selected look.
                if (!textView.isSelected()) {
                    for (TextView dayView : iterable) {
                        dayView.setSelected(false);
                        // Every day view gets the unselected look, the same background and colour
                        // pair the premium case uses for a deselected day.
                        dayView.setBackgroundResource(2131231105);
                        dayView.setTextColor(addAlarm.getResources().getColor(2131099681));
                    }
                    ArrayList selectedDays = addAlarm.selectedDays;
                    if (selectedDays != null) {
                        // Clearing before the add keeps the list at exactly one entry, matching
                        // the one view marked selected.
                        selectedDays.clear();
                        ArrayList updatedDays = addAlarm.selectedDays;
                        if (updatedDays != null) {
                            updatedDays.add(dayText);
                            textView.setSelected(true);
                            textView.setBackgroundResource(2131231104);
                            textView.setTextColor(addAlarm.getResources().getColor(2131100445));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                    throw null;
                }
                return;
            }
            // Multi-choice toggle: each tap flips one day and updates both selectedDays (the text)
            // and the shared set (the view).
            case 1: {
                AddAlarm_Premium addAlarm_Premium = (AddAlarm_Premium) holder;
                TextView textView = (TextView) owner;
                Set<TextView> set = (Set) payload;
                Intrinsics.checkNotNullParameter(addAlarm_Premium, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$textView");
                Intrinsics.checkNotNullParameter(set, "$selectedButtons");
                ArrayList loggedDays = addAlarm_Premium.selectedDays;
                if (loggedDays == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                    throw null;
                }
                Log.d("ispremium_textview", "initializeGridDayButtons: " + loggedDays + " ---------" + textView.getText());
                String dayText = textView.getText().toString();
                // A selected day is deselected. Example: the list is [Mon, Wed] and Wed is tapped,
                // so Wed is removed from the list and the set, giving [Mon].
                if (textView.isSelected()) {
                    loggedDays = addAlarm_Premium.selectedDays;
                    if (loggedDays == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                        throw null;
                    }
                    Log.d("ispremium_premium", "initializeGridDayButtons: Deselecting " + loggedDays + "#########" + textView.getText());
                    textView.setSelected(false);
                    textView.setBackgroundResource(2131231105);
                    textView.setTextColor(addAlarm_Premium.getResources().getColor(2131100445));
                    ArrayList selectedDays = addAlarm_Premium.selectedDays;
                    if (selectedDays != null) {
                        // remove(Object) drops the first string equal to the day text, and
                        // set.remove keeps the view set matching the list.
                        selectedDays.remove(dayText);
                        set.remove(textView);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                    throw null;
                }
                // An unselected day is selected by appending its text. There is no check for an
                // existing entry, so the list stays free of duplicates only while it agrees with
                // the views' selected flags.
                loggedDays = addAlarm_Premium.selectedDays;
                if (loggedDays == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                    throw null;
                }
                Log.d("ispremium_premium", "initializeGridDayButtons: Selecting " + loggedDays + "#########" + textView.getText());
                textView.setSelected(true);
                textView.setBackgroundResource(2131231104);
                textView.setTextColor(addAlarm_Premium.getResources().getColor(2131100445));
                ArrayList selectedDays = addAlarm_Premium.selectedDays;
                if (selectedDays != null) {
                    selectedDays.add(dayText);
                    set.add(textView);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedDays");
                throw null;
            }
            // The share flow for a VerseAdapter item. Controls are hidden first, so the capture of
            // favverseLayout excludes them, and they are made visible again on both the success
            // and the failure path.
            case 2: {
                BibleViewHolder bibleViewHolder = (BibleViewHolder) holder;
                VerseAdapter verseAdapter = (VerseAdapter) owner;
                SharedPreferences sharedPreferences = (SharedPreferences) payload;
                Intrinsics.checkNotNullParameter(bibleViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(verseAdapter, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.getRootView();
                Log.d("ShareButton", "Share button clicked");
                BottomNavigationView bottomNavigationView = (BottomNavigationView) view.getRootView().findViewById(R.id.bottom_navigation);
                FrameLayout frameLayout = (FrameLayout) view.getRootView().findViewById(R.id.ad_container);
                // Hide the controls so they stay out of the screenshot.
                View shareButton = bibleViewHolder.secondButton;
                // 8 is View.GONE; the later setVisibility(0) calls use View.VISIBLE.
                shareButton.setVisibility(8);
                View deleteButton = bibleViewHolder.firstButton;
                deleteButton.setVisibility(8);
                bottomNavigationView.setVisibility(8);
                frameLayout.setVisibility(8);
                View screenshotView = view.getRootView().findViewById(R.id.favverseLayout);
                Intrinsics.checkNotNullExpressionValue(screenshotView, "v.rootView.findViewById(R.id.favverseLayout)");
                try {
                    // The drawing cache is on only while the bitmap is taken from it, and is
                    // turned off again before the file is written.
                    screenshotView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(screenshotView.getDrawingCache());
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(view.drawingCache)");
                    screenshotView.setDrawingCacheEnabled(false);
                    File externalFilesDir = screenshotView.getContext().getExternalFilesDir(null);
                    // Every share writes the same file name, so each capture replaces the previous
                    // one.
                    File screenshotFile = new File(externalFilesDir, "screenshot.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    StringBuilder sb = new StringBuilder("Screenshot saved: ");
                    sb.append(screenshotFile.getAbsolutePath());
                    Log.d("CaptureScreenshot", sb.toString());
                    file = screenshotFile;
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    file = null;
                    shareButton.setVisibility(0);
                    deleteButton.setVisibility(0);
                    bottomNavigationView.setVisibility(0);
                    frameLayout.setVisibility(0);
                    return;
                }
                // file was just assigned from screenshotFile, so this check always passes here.
                Intrinsics.checkNotNull(file);
                Context context = verseAdapter.getContext();
                // FileProvider needs a provider declared with this authority whose paths cover the
                // external files directory, or getUriForFile throws.
                Uri screenshotUri = FileProvider.getUriForFile(context, "com.selrito.daily.provider", file);
                Log.d("ShareButton", "Screenshot captured");
                shareButton.setVisibility(0);
                deleteButton.setVisibility(0);
                bottomNavigationView.setVisibility(0);
                frameLayout.setVisibility(0);
                // Falls back to "en" both when the key is absent and when a null value comes back.
                String language = sharedPreferences.getString("selected_language", "en");
                if (language == null) {
                    language = "en";
                }
                Log.d("ShareButton", "Selected language: ".concat(language));
                Intrinsics.checkNotNullExpressionValue(screenshotUri, "screenshotUri");
                Configuration configuration = context.getResources().getConfiguration();
                Configuration localeConfiguration = new Configuration(configuration);
                localeConfiguration.setLocale(new Locale(language));
                context.createConfigurationContext(localeConfiguration);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/png");
                intent.putExtra("android.intent.extra.STREAM", screenshotUri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI.
                intent.addFlags(1);
                context.startActivity(Intent.createChooser(intent, "Share Screenshot"));
                return;
            }
            // Same capture and share flow for a VerseAdapter2 item. It hides five holder views
            // plus the navigation bar and ad container, and captures verseLayout instead of
            // favverseLayout.
            default: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                VerseAdapter2 verseAdapter2 = (VerseAdapter2) owner;
                SharedPreferences sharedPreferences = (SharedPreferences) payload;
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(verseAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.getRootView();
                Log.d("ShareButton", "Share button clicked");
                BottomNavigationView bottomNavigationView = (BottomNavigationView) view.getRootView().findViewById(R.id.bottom_navigation);
                FrameLayout frameLayout = (FrameLayout) view.getRootView().findViewById(R.id.ad_container);
                // Hide the controls so they stay out of the screenshot.
                View copyButton = itemViewHolder.likeButton;
                copyButton.setVisibility(8);
                View shareButton = itemViewHolder.shareButton;
                shareButton.setVisibility(8);
                View favoriteButton = itemViewHolder.playButton;
                favoriteButton.setVisibility(8);
                View previousButton = itemViewHolder.noteButton;
                previousButton.setVisibility(8);
                View nextButton = itemViewHolder.likeCountText;
                nextButton.setVisibility(8);
                bottomNavigationView.setVisibility(8);
                frameLayout.setVisibility(8);
                View screenshotView = view.getRootView().findViewById(R.id.verseLayout);
                Intrinsics.checkNotNullExpressionValue(screenshotView, "v.rootView.findViewById(R.id.verseLayout)");
                try {
                    screenshotView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(screenshotView.getDrawingCache());
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(view.drawingCache)");
                    screenshotView.setDrawingCacheEnabled(false);
                    File externalFilesDir = screenshotView.getContext().getExternalFilesDir(null);
                    File screenshotFile = new File(externalFilesDir, "screenshot.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    StringBuilder sb = new StringBuilder("Screenshot saved: ");
                    sb.append(screenshotFile.getAbsolutePath());
                    Log.d("CaptureScreenshot", sb.toString());
                    file = screenshotFile;
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    file = null;
                    copyButton.setVisibility(0);
                    shareButton.setVisibility(0);
                    favoriteButton.setVisibility(0);
                    previousButton.setVisibility(0);
                    nextButton.setVisibility(0);
                    bottomNavigationView.setVisibility(0);
                    frameLayout.setVisibility(0);
                    return;
                }
                Intrinsics.checkNotNull(file);
                // The Context comes from the adapter's field, not from the clicked view.
                Context context = verseAdapter2.context;
                Uri screenshotUri = FileProvider.getUriForFile(context, "com.selrito.daily.provider", file);
                Log.d("ShareButton", "Screenshot captured");
                copyButton.setVisibility(0);
                shareButton.setVisibility(0);
                favoriteButton.setVisibility(0);
                previousButton.setVisibility(0);
                nextButton.setVisibility(0);
                bottomNavigationView.setVisibility(0);
                frameLayout.setVisibility(0);
                // The language defaults to "en" here too, including when getString returns null.
                String language = sharedPreferences.getString("selected_language", "en");
                if (language == null) {
                    language = "en";
                }
                Log.d("ShareButton", "Selected language: ".concat(language));
                Intrinsics.checkNotNullExpressionValue(screenshotUri, "screenshotUri");
                Configuration configuration = context.getResources().getConfiguration();
                Configuration localeConfiguration = new Configuration(configuration);
                localeConfiguration.setLocale(new Locale(language));
                context.createConfigurationContext(localeConfiguration);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/png");
                intent.putExtra("android.intent.extra.STREAM", screenshotUri);
                intent.addFlags(1);
                context.startActivity(Intent.createChooser(intent, "Share Screenshot"));
                return;
            }
        }
    }
}
