/*
 * Opens a detail screen for the tapped list row. type 0 expects an AllVersesMain whose items are
 * TitleItem objects and opens ShowVerses. Any other type expects a Main_Category with TextHolder
 * items and opens Showcategories. In both cases the row's text goes in the "SelectedName" extra,
 * the switch is unanimated, and the current activity finishes.
 */
package app.verses;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrito.daily.allVerses.AllVersesMain;
import com.selrito.daily.allVerses.ShowVerses;
import com.selrito.daily.allVerses.Showcategories;
import com.selrito.daily.category.Main_Category;

import app.category.TextHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final AppCompatActivity activity;
    /**
     * Must be in the same order as the adapter, since position indexes it directly; a wrong
     * element type fails the cast.
     */
    public final ArrayList items;

    public ItemClickListener(AppCompatActivity activity, ArrayList items, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (type) {
            case 0: {
                // The cast throws ClassCastException if type and the activity's class do not
                // match.
                AllVersesMain main = (AllVersesMain) activity;
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(main, "this$0");
                Intrinsics.checkNotNullParameter(items, "$userModelArrayList");
                // The assignment to cachedValue sits inside the log message. Removing the log line
                // would drop it and send a stale value.
                Log.d("onclicked","onCreate: "+position+"=="+(main.cachedValue = ((TitleItem) items.get(position)).text));

                String cachedValue = main.cachedValue;
                Intent intentCompose = new Intent(main, ShowVerses.class);
                intentCompose.putExtra("SelectedName", cachedValue);
                main.startActivity(intentCompose);
                // Zero for both animations turns the transition off.
                main.overridePendingTransition(0, 0);
                // Finishing takes this screen off the back stack.
                main.finish();
                return;
            }
            default: {
                final Main_Category category = (Main_Category) activity;
                int defaultIndex = Main_Category.NONE;
                Intrinsics.checkNotNullParameter(category, "this$0");
                Intrinsics.checkNotNullParameter(items, "$categoryModelArrayList");

                String text = ((TextHolder) items.get(position)).text;
                Intent intentCompose = new Intent(category, Showcategories.class);
                intentCompose.putExtra("SelectedName", text);
                category.startActivity(intentCompose);
                category.overridePendingTransition(0, 0);
                category.finish();
                return;
            }
        }
    }
}
