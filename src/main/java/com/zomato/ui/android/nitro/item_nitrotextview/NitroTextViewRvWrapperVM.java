/*
 * Item view model that holds the text row data for binding and refreshes all bindings whenever
 * setItem supplies new data.
 */
package com.zomato.ui.android.nitro.item_nitrotextview;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public class NitroTextViewRvWrapperVM extends ItemViewModel {
    public NitroTextViewRvData data;

    public NitroTextViewRvWrapperVM(NitroTextView.ClickListener clickListener) {
    }

    public NitroTextViewRvWrapperVM() {
    }

    @Override
    public final void setItem(Object item) {
        // An item that is not NitroTextViewRvData throws ClassCastException here.
        data=(NitroTextViewRvData) item;
        notifyChange();
    }

}
