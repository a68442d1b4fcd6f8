/*
 * Feeds a list with title strings, colouring the one equal to selectedTitle and showing a crown
 * image beside titles that appear in a fixed set of string resources. The constructor loads that
 * set once from the context; getView then reuses or inflates the row, fills in text and colour,
 * and sets the crown's visibility for each row.
 */
package app.alnotia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TitleAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList titleList;
    public final String selectedTitle;
    /**
     * 51 resource strings resolved once at construction; contains() scans them with String
     * equality for every row drawn.
     */
    public final List crownTitles;

    /**
     * context is used at once to load the crown strings, so a null context fails here rather than
     * at the first getView, and the set is not reloaded afterwards.
     */
    public TitleAdapter(Context context, ArrayList titleList, String selectedTitle) {
        this.context = context;
        this.titleList = titleList;
        this.selectedTitle = selectedTitle;

        this.crownTitles = CollectionsKt.listOf(new String[]{
                context.getString(2131951816),
                context.getString(2131951876),
                context.getString(2131952039),
                context.getString(2131951645),
                context.getString(2131951770),
                context.getString(2131951785),
                context.getString(2131951998),
                context.getString(2131952095),
                context.getString(2131951715),
                context.getString(2131951817),
                context.getString(2131951743),
                context.getString(2131951808),
                context.getString(2131951684),
                context.getString(2131951714),
                context.getString(2131951824),
                context.getString(2131951995),
                context.getString(2131952043),
                context.getString(2131952089),
                context.getString(2131952094),
                context.getString(2131951685),
                context.getString(2131951825),
                context.getString(2131951996),
                context.getString(2131952044),
                context.getString(2131952090),
                context.getString(2131951692),
                context.getString(2131951719),
                context.getString(2131951731),
                context.getString(2131951739),
                context.getString(2131951749),
                context.getString(2131951752),
                context.getString(2131951768),
                context.getString(2131951788),
                context.getString(2131951811),
                context.getString(2131951812),
                context.getString(2131951814),
                context.getString(2131951820),
                context.getString(2131951821),
                context.getString(2131951829),
                context.getString(2131951834),
                context.getString(2131951851),
                context.getString(2131951877),
                context.getString(2131951979),
                context.getString(2131952015),
                context.getString(2131952016),
                context.getString(2131952037),
                context.getString(2131952041),
                context.getString(2131952125),
                context.getString(2131951746),
                context.getString(2131951958),
                context.getString(2131951753),
                context.getString(2131951823)});

    }

    public final int getCount() {
        return titleList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the title at that position.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is given; attachToRoot is false.
            convertView = LayoutInflater.from(context).inflate(2131558443, viewGroup, false);
        }
        View findViewById = convertView.findViewById(2131362497);
        // Throws if the inflated layout has no view with this id, so both views must exist in the
        // row layout.
        Intrinsics.checkNotNullExpressionValue(findViewById, "convertView.findViewById(R.id.titleText)");
        TextView titleText = (TextView)findViewById;
        View findViewById2 = convertView.findViewById(2131361979);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "convertView.findViewById(R.id.crownImage)");
        ImageView crownImage = (ImageView) findViewById2;

        // Retrieve the title at the specified position
        Object obj = this.titleList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "titleList[position]");
        // Unlike ChapterAdapter there is no try here, so a non-String entry throws straight out of
        // getView.
        String title = (String) obj;

        titleText.setText(title);

        // Set text color based on selected title
        int colorId;
        // areEqual tolerates null, so a null selectedTitle simply highlights no row, since null
        // entries were already rejected above.
        if (Intrinsics.areEqual(title, this.selectedTitle)) {
            colorId = 2131100405;
        } else {
            colorId = 2131099681;
        }
        titleText.setTextColor(ContextCompat.getColor(context, colorId));

        // Show the crown icon only for titles in the crown list
        if (crownTitles.contains(title)) {
            crownImage.setVisibility(View.VISIBLE);
        } else {
            crownImage.setVisibility(View.GONE);
        }

        return convertView;
    }
}
