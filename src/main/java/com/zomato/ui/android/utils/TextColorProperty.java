package com.zomato.ui.android.utils;

import android.util.Property;
import android.widget.TextView;

public final class TextColorProperty extends Property<Object, Integer> {

    public TextColorProperty(Class cls) {
        super(cls, "textColor");
    }

    /**
     * Targets must be TextViews and values must be boxed Integer colors. Anything else throws on
     * the cast.
     */
    @Override
    public final void set(Object object, Integer obj) {
        ((TextView) object).setTextColor(obj.intValue());
    }

    @Override
    public final Integer get(Object obj) {
        return ((TextView) obj).getCurrentTextColor();
    }
}
