/*
 * Exposes a chip to accessibility services as up to two virtual views: id 0 always, and id 1 when
 * chip.c() is true, chip.u has a0 set and chip.x is non-null. Id 1 gets a spoken description, the
 * bounds from Chip.a and the enabled state of the chip; every other id gets an empty description
 * and the bounds Chip.M.
 */
package chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selrito.daily.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import E0.b_2;
import w0.k_2;

public final class ChipAccessibilityHelper extends b_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chipHost) {
        super(chipHost);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList arrayList) {
        boolean z;
        arrayList.add(0);
        Rect rect = Chip.M;
        Chip chip = this.chip;
        if (chip.c()) {
            f_2 chipDrawable = chip.u;
            if (chipDrawable != null && chipDrawable.a0) {
                z = true;
            } else {
                z = false;
            }
            if (z && chip.x != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void o(int i, k_2 nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.a;
        if (i == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                // Without a custom description, the chip text fills the format string; null or
                // empty text becomes "", and trim drops any leading or trailing whitespace from
                // the result.
                accessibilityNodeInfo.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, !TextUtils.isEmpty(text) ? text : "").trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            // Adds action w0.f_2.e to the node for id 1 only.
            nodeInfo.b(w0.f_2.e);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.M);
    }
}
