/*
 * A TextView that draws its text in the icon typeface from FontWrapper, with an optional press
 * tint and an optional drop shadow. Constructors that receive an AttributeSet call readAttributes
 * before initialize, because initialize reads the touchFeedbackEnabled and shadowEnabled flags it
 * sets; the one-argument constructor skips attributes, so both flags stay false. initialize
 * records the starting text color, which IconFontTouchListener restores after a press. In
 * layout-editor previews none of this setup runs.
 */
package com.zomato.ui.atomiclib.atom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.StyleableAttrs;
import com.zomato.ui.atomiclib.init.AtomicLibInit;
import com.zomato.ui.atomiclib.utils.FontWrapper;

/**
 * IconFont
 * <p>
 * Wrapper around an IconFont's TextView
 * Supports Touch based animation when set
 */
public class IconFont extends TextView {

    public boolean touchFeedbackEnabled;

    public boolean shadowEnabled;

    /**
     * Captured once in initialize; later setTextColor calls do not update it, so the touch
     * listener restores this captured color.
     */
    public int defaultTextColor;

    public final FontWrapper.Fonts fontType = FontWrapper.Fonts.IconFont;

    public IconFont(Context context) {
        super(context);
        if (!isInEditMode()) initialize();
    }

    private FontWrapper.Fonts getTypeFace() {
        return fontType;
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ChipAttrs);
        // Index 0 of the ChipAttrs array is the touch-feedback flag and index 1 the shadow flag;
        // both default to false when absent.
        touchFeedbackEnabled = attributeArray.getBoolean(0, false);
        shadowEnabled = attributeArray.getBoolean(1, false);
        // The TypedArray must be recycled once read so the framework can reuse it.
        attributeArray.recycle();

    }

    public void initialize() {
        // A failed typeface lookup is logged and the view keeps whatever typeface TextView already
        // had.
        try {
            Typeface typeface = FontWrapper.getTypeface(getTypeFace());
            setTypeface(typeface);
        } catch (Throwable e) {
            AtomicLibInit.logException(e);
        }
        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
        defaultTextColor = getCurrentTextColor();
        try {
            // The flag is checked only here, so setting touchFeedbackEnabled after construction
            // attaches no listener.
            if (touchFeedbackEnabled) {
                setOnTouchListener(new IconFontTouchListener(this));
            }
        } catch (Exception e) {
            AtomicLibInit.logException(e);
        }
        applyShadow();
    }

    public final void applyShadow() {
        try {
            if (shadowEnabled) {
                setShadowLayer(2f, 1, 1, getResources().getColor(R.color.text_shadow));
            } else {
                // Same radius and offsets with a transparent color, so turning the shadow off
                // hides it without removing the shadow layer.
                setShadowLayer(2f, 1, 1, getResources().getColor(R.color.color_transparent));
            }
        } catch (Exception e) {
            AtomicLibInit.logException(e);
        }
    }

    public boolean getShadowOnIconFont() {
        return shadowEnabled;
    }

    public void setShadowOnIconfont(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        applyShadow();
    }

    public IconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            readAttributes(attrs);
            initialize();
        }
    }

    public IconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            readAttributes(attrs);
            initialize();
        }
    }

    public IconFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            readAttributes(attrs);
            initialize();
        }
    }

}
