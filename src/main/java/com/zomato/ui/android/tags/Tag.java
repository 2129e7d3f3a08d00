package com.zomato.ui.android.tags;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small label on a rounded background of the tag's colour; without text it is hidden.
 */
public class Tag extends AppCompatTextView {

    /** The style a tag starts with: its own text colour on a transparent background. */
    public static final int DEFAULT_STYLE = 0;

    private final GradientDrawable background = new GradientDrawable();

    public Tag(Context context) {
        this(context, null);
    }

    public Tag(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(4 * density);
        setPadding(2 * padding, padding, 2 * padding, padding);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(2 * density);
        background.setColor(DEFAULT_STYLE);
        setBackground(background);
    }

    public void setTagText(String text) {
        setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTagColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }
}
