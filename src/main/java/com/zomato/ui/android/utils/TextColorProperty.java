package com.zomato.ui.android.utils;

import android.util.Property;
import android.widget.TextView;

public final class TextColorProperty extends Property {

    public TextColorProperty(Class cls) {
        super(cls, "textColor");
    }

    /**
     * Targets must be TextViews and values must be boxed Integer colors. Anything else throws on
     * the cast.
     */
    @Override
    public final void set(Object object, Object obj) {
        ((TextView) object).setTextColor(((Integer) obj).intValue());
    }

    @Override
    public final Object get(Object obj) {
        return ((TextView) obj).getCurrentTextColor();
    }
}
