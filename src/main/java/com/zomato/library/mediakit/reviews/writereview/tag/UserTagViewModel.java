/*
 * Backs one user-tag row: the adapter supplies the click listener at creation, and each bound
 * RvUserTag replaces the previous one and refreshes all bindings.
 */
package com.zomato.library.mediakit.reviews.writereview.tag;

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class UserTagViewModel extends ItemViewModel {
    public final UserTagAdapter.TagClickListener listener;
    public RvUserTag userTag;

    public UserTagViewModel(UserTagAdapter.TagClickListener tagClickListener) {
        this.listener = tagClickListener;
    }

    @Override
    public final void setItem(Object item) {
        this.userTag = (RvUserTag) item;
        notifyChange();
    }
}
