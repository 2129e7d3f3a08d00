/*
 * A row that shows one title, centred vertically and padded on all four sides by the side padding,
 * with a ripple background by default. The title comes from android:text in the layout XML, or
 * later from setTitleText or setzListItemData.
 */
package com.zomato.ui.android.nitro.actionviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

/**
 * A tappable action row ("Add an address", "Use current location"): its title, and a touch
 * feedback while feedback is shown.
 */
public class ZActionView extends LinearLayout {
    public final TextView titleView;

    public ZActionView(Context context) {
        this(context, null);
    }

    public ZActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelOffset(R.dimen.nitro_side_padding);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        // Width 0 with weight 1 lets the title take all of the row's free width.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        // The TypedArray is read before recycle and is not touched after it.
        a.recycle();
        setShowFeedback(true);
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setzListItemData(ZListItemData data) {
        // A null item clears the title.
        setTitleText(data == null ? null : data.getTitleText());
    }

    public void setShowFeedback(boolean showFeedback) {
        // Resource 0 removes the background, and with it the ripple.
        setBackgroundResource(showFeedback ? R.drawable.universal_ripple_effect : 0);
    }
}
