/*
 * A Property named "textColor" that lets an animator read and write a TextView's current text
 * color as a boxed int.
 */
package com.zomato.ui.android.utils;

import android.util.Property;
import android.widget.TextView;

public final class TextColorProperty extends Property<Object, Integer> {

    public TextColorProperty(Class type) {
        super(type, "textColor");
    }

    @Override
    public final void set(Object object, Integer value) {
        ((TextView) object).setTextColor(value.intValue());
    }

    @Override
    public final Integer get(Object object) {
        return ((TextView) object).getCurrentTextColor();
    }
}
