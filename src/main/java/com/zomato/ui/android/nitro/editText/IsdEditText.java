package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The field beside a phone number that shows the number's country code (e.g. "+91") once it is
 * to be shown or a country was chosen; set countryId and isdCode, then refreshIsdCode.
 */
public class IsdEditText extends ZEditTextFinal {
    public int countryId;
    public String isdCode;
    public boolean showIsdCode;
    public boolean isCountrySelected;

    public IsdEditText(Context context) {
        super(context);
    }

    public IsdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshIsdCode() {
        setText((showIsdCode || isCountrySelected) && isdCode != null ? isdCode : "");
    }
}
