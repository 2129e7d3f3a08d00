package com.zomato.ui.android.nitro.itemzlistitem;

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class ZListItemVM extends ItemViewModel {
    public ZListItemRvData item;

    public ZListItemVM(ZListItemVMCallback callback) {
    }

    /**
     * A non-ZListItemRvData item throws ClassCastException. notifyChange refreshes all bindings.
     */
    @Override
    public final void setItem(Object item) {
        this.item = (ZListItemRvData) item;
        notifyChange();
    }

    public interface ZListItemVMCallback {
    }
}
