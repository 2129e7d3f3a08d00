package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A search field: in search mode it shows the search mark at its start, and it can show a loader
 * while results are fetched.
 */
public class SecondarySearchEditText extends ZEditTextFinal {

    public SecondarySearchEditText(Context context) {
        super(context);
    }

    public SecondarySearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchMode(boolean searchMode) {
        viewHolder.leftContainer.setVisibility(searchMode ? View.VISIBLE : View.GONE);
    }

    public void setLoaderVisible(boolean visible) {
        viewHolder.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
