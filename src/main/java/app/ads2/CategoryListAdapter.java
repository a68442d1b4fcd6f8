/*
 * Feeds a list widget with one row per title string. Each row shows the title and takes one of two
 * colour resources, depending on whether the title equals selectedTitle. A crown image appears
 * only when the title is in a fixed set resolved from string resources at construction. The
 * adapter keeps the caller's list reference and reads it on every call, so later edits to that
 * list show up on the next redraw.
 */
package app.ads2;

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

public final class CategoryListAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<String> titleList;
    public final String selectedTitle;
    /**
     * Titles that get the crown image. getView matches them by exact string equality against the
     * titles in titleList.
     */
    public final List<String> freeTitles;

    public CategoryListAdapter(Context context, ArrayList<String> titleList, String selectedTitle) {
        this.context = context;
        this.titleList = titleList;
        this.selectedTitle = selectedTitle;
        // Resolved once, from the context's resources at construction time, so a change of locale
        // afterwards is not reflected until a new adapter is built.
        this.freeTitles = CollectionsKt.listOf(new String[]{
                context.getString(2131951770), 
                context.getString(2131951749), 
                context.getString(2131951829), 
                context.getString(2131951979), 
                context.getString(2131951731), 
                context.getString(2131951821), 
                context.getString(2131951823), 
                context.getString(2131952041), 
                context.getString(2131952043), 
                context.getString(2131952044), 
                context.getString(2131951824), 
                context.getString(2131951825), 
                context.getString(2131951684), 
                context.getString(2131951685), 
                context.getString(2131951753), 
                context.getString(2131951958), 
                context.getString(2131951746), 
                context.getString(2131951814), 
                context.getString(2131952016), 
                context.getString(2131952015), 
                context.getString(2131951739), 
                context.getString(2131951808), 
                context.getString(2131951752), 
                context.getString(2131951719), 
                context.getString(2131951788), 
                context.getString(2131951820), 
                context.getString(2131951877), 
                context.getString(2131952125)
        });
    }

    @Override
    public int getCount() {
        return this.titleList.size();
    }

    @Override
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Context context = this.context;
        // Reuses a recycled row when the list supplies one. Otherwise it inflates a new row
        // without attaching it, because the list widget attaches rows itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(2131558443, parent, false);
        }
        View rawTitleView = view.findViewById(2131362497);
        Intrinsics.checkNotNullExpressionValue(rawTitleView, "convertView.findViewById(R.id.titleText)");
        TextView textView = (TextView) rawTitleView;
        ArrayList<String> arrayList = this.titleList;
        Object item = arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "titleList[position]");
        String str = (String) item;
        textView.setText(str);
        View rawCrownView = view.findViewById(2131361979);
        Intrinsics.checkNotNullExpressionValue(rawCrownView, "convertView.findViewById(R.id.crownImage)");
        ImageView imageView = (ImageView) rawCrownView;
        // The title was checked non-null above, so a null selectedTitle matches no row and every
        // row gets the second colour. For example, with titles ["A","B"] and selectedTitle "B",
        // only row 1 gets the first colour.
        textView.setTextColor(ContextCompat.getColor(context, Intrinsics.areEqual(arrayList.get(i), this.selectedTitle) ? 2131100405 : 2131099681));
        // Visibility is set in both branches because a recycled row still carries the crown state
        // of the title it showed before.
        if (this.freeTitles.contains(str)) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
        return view;
    }
}
