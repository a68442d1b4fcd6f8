/*
 * Feeds a grid or list with chapter numbers held as strings, one row per entry, and colours the
 * row whose number equals selectedChapter differently from the rest. getView reuses a recycled row
 * when given one, else inflates the row layout, then parses the entry as a decimal int and
 * compares it with selectedChapter. The raw string is what is shown, so the parse only decides the
 * colour.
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
import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Entries are cast to String in getView, so a non-String element throws ClassCastException
     * there, which is caught and printed.
     */
    public final ArrayList chapterNumberList;
    public final int selectedChapter;

    public ChapterAdapter(Context context, ArrayList chapterNumberList, int selectedChapter) {
        Intrinsics.checkNotNullParameter(chapterNumberList, "chapterNumberList");
        this.context = context;
        this.chapterNumberList = chapterNumberList;
        this.selectedChapter = selectedChapter;
    }

    /**
     * Returns the position boxed as an Integer, not the chapter string at that position.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final int getCount() {
        return this.chapterNumberList.size();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = convertView;
        // A new row is inflated only when no recycled view is given; attachToRoot is false, so
        // parent supplies layout params without the row being added to it here.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(
                    2131558445, parent, false);
        }
        View findViewById = view.findViewById(2131362497);
        TextView textView = (TextView) findViewById;

        Intrinsics.checkNotNullExpressionValue(findViewById, "convertView.findViewById(R.id.titleText)");
        try {
            Object obj = this.chapterNumberList.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "chapterNumberList[position]");
            String str = (String) obj;
            // Checks that radix 10 is in the allowed range, which it always is here.
            CharsKt.checkRadix(10);
            // Parse the chapter number as a decimal int; null when it is not a valid int
            int length = str.length();
            Integer num;
            parsed: {
                invalid: {
                    // An empty string skips straight to the invalid block and ends with a null
                    // number.
                    if (length != 0) {
                        char first = str.charAt(0);
                        int comparison = Intrinsics.compare(first, 48);
                        int limit = -2147483647;
                        int index;
                        int negative;
                        // A first char below '0' can only be a sign: '-' widens the limit to
                        // Integer.MIN_VALUE and marks the result negative, '+' is skipped, and any
                        // other char or a lone sign is invalid. Letters and other chars above '9'
                        // take the else branch and fail at Character.digit.
                        if (comparison < 0) {
                            index = 1;
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Integer.MIN_VALUE;
                                negative = 1;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                negative = 0;
                            }
                        } else {
                            negative = 0;
                            index = 0;
                        }
                        // Digits are accumulated as a negative number to cover Integer.MIN_VALUE
                        int result = 0;
                        // The first time result drops below this bound it is recomputed as limit /
                        // 10 and checked again, so the multiply by 10 below cannot pass the limit.
                        int limitBeforeMultiply = -59652323;
                        while (true) {
                            if (index >= length) {
                                // Flips the sign back for input without '-': "12" accumulates -1,
                                // then -12, and yields 12, while "-5" accumulates -5 and keeps it.
                                num = negative != 0 ? Integer.valueOf(result) : Integer.valueOf(-result);
                                break parsed;
                            }
                            int digit = Character.digit((int) str.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -59652323) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (result < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            int shifted = result * 10;
                            // Stops when subtracting the digit would pass limit; for "2147483648"
                            // the last step has shifted -2147483640 against limit + 8 =
                            // -2147483639, so parsing fails and the row counts as chapter 0.
                            if (shifted < limit + digit) {
                                break;
                            }
                            result = shifted - digit;
                            index++;
                        }
                    }
                }
                // Reached by each invalid case: empty text, a lone or unknown sign, a non-digit,
                // or overflow.
                num = null;
            }
            // Because null falls back to 0, a non-numeric entry is highlighted only when
            // selectedChapter is 0.
            int intValue = num != null ?
                    num.intValue() : 0;  // Default to 0 if null

            TextView textView2 = textView;
            // Shows the original text, so "+7" appears as written even though it compares as 7.
            textView2.setText((CharSequence) this.chapterNumberList.get(position));
            if (intValue==this.selectedChapter){
                textView.setTextColor(ContextCompat.getColor(this.context, 2131100405));
            }
            else{
                textView.setTextColor(ContextCompat.getColor(this.context, 2131099681));
            }
        } catch (Exception e) {
            // On any failure in the try the row is returned with the text and colour it already
            // had, which for a recycled row belong to its previous entry.
            e.printStackTrace();
        }

        return view;
    }
}
