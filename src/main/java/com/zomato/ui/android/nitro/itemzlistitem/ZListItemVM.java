/*
 * Item view model that holds list-item data for binding and refreshes all bindings when a new item
 * arrives.
 */
package com.zomato.ui.android.nitro.itemzlistitem;

import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class ZListItemVM extends ItemViewModel {
    public ZListItemData item;

    public ZListItemVM(ZListItemVMCallback callback) {
    }

    /**
     * A non-ZListItemData item throws ClassCastException. notifyChange refreshes all bindings.
     */
    @Override
    public final void setItem(Object item) {
        this.item = (ZListItemData) item;
        notifyChange();
    }

    /**
     * Callback type with no methods; it is accepted only by the constructor.
     */
    public interface ZListItemVMCallback {
    }
}
