/*
 * Receives the two callbacks v and w from h_2 and routes them by kind. Kind 0 wraps a Chip: v does
 * nothing, and w reapplies the chip text, using chipDrawable.U when T0 is set, then requests
 * layout and redraw. Any other kind wraps a j_2: v, and w when z is false, set its d flag and call
 * a() on the object from j.e.get() if that is non-null.
 */
package chip;

import D3.i_2;
import D3.j_2;

import R4.h_2;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class ChipUpdater extends h_2 {
    public final int kind;
    public final Object target;

    public ChipUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void v(int statusCode) {
        switch (kind) {
            case 0:
                return;
            default:
                // The cast fails with ClassCastException if a target that is not a j_2 was paired
                // with a nonzero kind.
                j_2 j = (j_2) target;
                j.d = true;
                i_2 i = (i_2) j.e.get();
                if (i != null) {
                    i.a();
                    return;
                }
                return;
        }
    }

    @Override
    public final void w(Typeface typeface, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) obj;
                f_2 chipDrawable = chip.u;
                chip.setText(chipDrawable.T0 ? chipDrawable.U : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                if (!z) {
                    j_2 j = (j_2) obj;
                    j.d = true;
                    i_2 i_ = (i_2) j.e.get();
                    if (i_ != null) {
                        i_.a();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
