/*
 * Array adapter for the rating spinner: every row is inflated from rating_customspinnerlayout, or
 * reused from convertView, and its textView shows String.valueOf of the item at that position.
 */
package app.alnotia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrito.daily.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ItemArrayAdapter extends ArrayAdapter {
    public ItemArrayAdapter(Context context, ArrayList items) {
        // Resource id 0 is passed because getView below inflates its own layout and never uses the
        // base class's resource.
        super(context, 0, items);
        Intrinsics.checkNotNullParameter(context,  "context");
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Recycled row views are reused as they are; only a null convertView costs an inflate.
        if (convertView == null) {
            itemView= LayoutInflater.from(getContext()).inflate(R.layout.rating_customspinnerlayout, parent, false);
        }
        else{
            itemView = convertView;
        }
        String.valueOf(getItem(position));
        Intrinsics.checkNotNull(itemView);
      TextView textView = itemView.findViewById(R.id.textView);
        // String.valueOf turns a null item into the text "null" rather than throwing.
        textView.setText(String.valueOf(getItem(position)));
        return itemView;
    }
}
