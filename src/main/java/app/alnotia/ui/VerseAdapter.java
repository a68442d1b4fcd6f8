/*
 * Feeds a grid with verse numbers held as strings, showing each as written and colouring the one
 * equal to selectedVerse differently. Rows are reused when a recycled view is given, otherwise
 * inflated from the verse row layout.
 */
package app.alnotia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class VerseAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList v_List;
    public final int selectedVerse;

    /**
     * selectedUser is only checked for null; it is not stored or used afterwards.
     */
    public VerseAdapter(Context context, ArrayList v_List, int selectedVerse, String selectedUser) {
        Intrinsics.checkNotNullParameter(v_List, "v_List");
        Intrinsics.checkNotNullParameter(selectedUser, "selectedUser");
        this.context = context;
        this.v_List = v_List;
        this.selectedVerse = selectedVerse;
    }

    /**
     * Returns the position boxed as an Integer, not the verse string.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final int getCount() {
        return this.v_List.size();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(
                    2131558447, parent, false);
        }
        View findViewById = view.findViewById(2131362497);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.titleText)");
        TextView textView = (TextView)findViewById;
        try {
            Object obj = this.v_List.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "v_List[position]");
            // A non-numeric entry throws NumberFormatException before setText, so that row keeps
            // the text and colour it already had; a non-String entry throws ClassCastException,
            // which is not caught and leaves getView.
            int clickedVerse = Integer.parseInt((String) obj);

            TextView textView2 = textView;
            textView2.setText((CharSequence) this.v_List.get(position));
            // The parsed value decides only the colour; "+3" is shown as written but matches
            // selectedVerse 3.
            if (clickedVerse == this.selectedVerse) {
                textView.setTextColor(ContextCompat.getColor(this.context, 2131100405));
            } else {
                textView.setTextColor(ContextCompat.getColor(this.context, 2131099681));
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return view;
    }
}
