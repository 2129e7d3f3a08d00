package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

/** The field a promo code is typed into. */
public class PromoEditText extends ZEditTextFinal {

    public PromoEditText(Context context) {
        super(context);
    }

    public PromoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
