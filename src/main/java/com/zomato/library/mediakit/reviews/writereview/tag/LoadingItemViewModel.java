/*
 * Binds a loading row's view to the LoadingData item it is given, refreshing every binding on each
 * new item.
 */
package com.zomato.library.mediakit.reviews.writereview.tag;

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public class LoadingItemViewModel extends ItemViewModel {
    public LoadingData loadingData;

    @Override
    public final void setItem(Object item) {
        this.loadingData = (LoadingData) item;
        notifyChange();
    }
}
