/*
 * Binds each title in the given list to a row showing the text. The text takes one of two colour
 * resources, depending on whether it equals selectedTitle. A crown image is shown only for titles
 * in a fixed set read from string resources when the adapter is built. getItem returns the title
 * string itself, and the caller's list is read live rather than copied.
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

public final class TitleListAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<String> titleList;
    public final String selectedTitle;
    /**
     * Matched by exact string equality in getView. Built once in the constructor, so a locale
     * change needs a new adapter.
     */
    public final List<String> freeTitles;

    public TitleListAdapter(Context context, ArrayList<String> titleList, String selectedTitle) {
        this.context = context;
        this.titleList = titleList;
        this.selectedTitle = selectedTitle;
        this.freeTitles = CollectionsKt.listOf(new String[]{
                context.getString(2131951876), 
                context.getString(2131951851), 
                context.getString(2131951834), 
                context.getString(2131951816), 
                context.getString(2131951645), 
                context.getString(2131952039), 
                context.getString(2131951714), 
                context.getString(2131951715), 
                context.getString(2131951768), 
                context.getString(2131951743), 
                context.getString(2131951998), 
                context.getString(2131951692), 
                context.getString(2131952089), 
                context.getString(2131952090), 
                context.getString(2131952094), 
                context.getString(2131952095), 
                context.getString(2131951785), 
                context.getString(2131951811), 
                context.getString(2131951995), 
                context.getString(2131951996), 
                context.getString(2131951817), 
                context.getString(2131952037)
        });
    }

    @Override
    public int getCount() {
        return this.titleList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the title itself. An index outside 0 to getCount() - 1 throws
        // IndexOutOfBoundsException from the list.
        Object item = this.titleList.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "titleList[position]");
        return item;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Context context = this.context;
        // Reuses a recycled row when one is supplied; otherwise it inflates a new row that the
        // list widget attaches itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(2131558443, parent, false);
        }
        // Both child lookups assume the row layout contains both IDs; a missing one fails the
        // non-null check and throws.
        View rawTitleView = view.findViewById(2131362497);
        Intrinsics.checkNotNullExpressionValue(rawTitleView, "view.findViewById(R.id.titleText)");
        TextView textView = (TextView) rawTitleView;
        View rawCrownView = view.findViewById(2131361979);
        Intrinsics.checkNotNullExpressionValue(rawCrownView, "view.findViewById(R.id.crownImage)");
        ImageView imageView = (ImageView) rawCrownView;
        Object item = this.titleList.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "titleList[position]");
        String str = (String) item;
        textView.setText(str);
        // A null selectedTitle never equals a title, since titles are checked non-null, so every
        // row then gets the second colour.
        textView.setTextColor(ContextCompat.getColor(context, Intrinsics.areEqual(str, this.selectedTitle) ? 2131100405 : 2131099681));
        // Both branches are needed because rows are recycled. For example, a row that showed a
        // crown for a title in the set would keep it when reused for a title outside the set.
        if (this.freeTitles.contains(str)) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
        return view;
    }
}
