/*
 * Item view model for a section header row that holds the bound header data and forwards taps to a
 * callback. setItem replaces the item and refreshes all bindings, while clickListener reads both
 * fields at click time, so either one may be set after construction.
 */
package com.zomato.ui.android.nitro.header.mvvm.viewmodel;

import android.view.View;

import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public class SectionHeaderRvVM<T extends SectionHeaderRvData> extends ItemViewModel {
    public T item;
    public SectionHeaderClickListener callback;

    public SectionHeaderRvVM(T item) {
        this.item = item;
    }

    public SectionHeaderRvVM() {
    }

    public SectionHeaderRvVM(SectionHeaderClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final void setItem(Object item) {
        // At runtime the cast checks only against SectionHeaderRvData, so a different subtype of
        // it passes here unchecked.
        this.item = (T) item;
        notifyChange();
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public final void onClick(View v) {
            // A tap does nothing until both a callback and an item are present.
            if (callback != null && item != null)
                callback.onSectionClick(item);
        }
    };

    public interface SectionHeaderClickListener {
        <T extends SectionHeaderRvData> void onSectionClick(T sectionHeaderRvData);
    }

}
