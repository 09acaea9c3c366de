/*
 * Radio group that draws its buttons as one joined segmented bar in a tint color. After inflation,
 * and again whenever the tint changes, every child is restyled by position: the first, middle and
 * last children get left, middle and right shapes, and a lone child gets the default shape. Each
 * child gets a text color list and a state-list background built from mutated shape drawables.
 * Children must be Buttons and the six shape resources must be GradientDrawables, or the casts
 * fail.
 */
package com.raldeto.smartconnect.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.raldeto.smartconnect.R;

public class SegmentedGroup extends RadioGroup {

    private int checkedTextColor = Color.WHITE;
    /**
     * Fill of the checked segment, and stroke and text color of unchecked ones.
     */
    private int tintColor;

    private Resources resources;
    private int strokeWidth; // in pixels

    public SegmentedGroup(Context context) {
        super(context);
        init(context);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        resources = getResources();
        tintColor = resources.getColor(R.color.radio_button_selected_color);
        // 1 dp in pixels, truncated: 2 px at density 2.0, but 1 px at density 1.5.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
    }

    private void applyStyles() {
        int radio_child_count = super.getChildCount();

        LayoutParams lParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A negative right margin of one stroke width overlaps each border with the next button's
        // left border, so adjacent segments show a single line instead of a doubled one.
        lParams.setMargins(0, 0, -strokeWidth, 0);

        // With zero children nothing is styled.
        if (radio_child_count > 1) {
            super.getChildAt(0).setLayoutParams(lParams);
            styleButton(getChildAt(0), R.drawable.radio_checked_left, R.drawable.radio_unchecked_left);
            // Middle indexes run from 1 to count-2, so two children get only left and right
            // shapes; the last child keeps its own layout params.
            for (int i = 1; i < radio_child_count - 1; i++) {
                styleButton(getChildAt(i), R.drawable.radio_checked_middle, R.drawable.radio_unchecked_middle);
                super.getChildAt(i).setLayoutParams(lParams);
            }
            styleButton(getChildAt(radio_child_count - 1), R.drawable.radio_checked_right, R.drawable.radio_unchecked_right);
        } else if (radio_child_count == 1) {
            styleButton(getChildAt(0), R.drawable.radio_checked_default, R.drawable.radio_unchecked_default);
        }
    }

    private void styleButton(View v, int checkedBg, int uncheckedBg) {

        // Entries are matched in order, so a pressed button is gray whether it is checked or not.
        ColorStateList listTextColors = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked},
                new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked},
        }, new int[]{
                Color.GRAY, // pressed RadioButton color
                tintColor, // unselected RadioButton text color
                checkedTextColor, // selected RadioButton text color
        });

        ((Button) v).setTextColor(listTextColors);
        // mutate gives each drawable its own state, so setColor and setStroke below don't change
        // other users of the same resource.
        Drawable checked = resources.getDrawable(checkedBg).mutate();
        Drawable unchecked = resources.getDrawable(uncheckedBg).mutate();

        ((GradientDrawable) checked).setColor(tintColor);
        ((GradientDrawable) unchecked).setStroke(strokeWidth, tintColor);

        StateListDrawable selector = new StateListDrawable();

        // A negated attribute id matches when that state is absent.
        int x = -android.R.attr.state_checked;
        selector.addState(new int[]{x}, unchecked);
        x = android.R.attr.state_checked;
        selector.addState(new int[]{x}, checked);

        v.setBackgroundDrawable(selector);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyStyles();
    }

    /**
     * Restyles at once; if called before inflation finishes, onFinishInflate styles the children
     * again.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        applyStyles();
    }
}
