/*
 * Item setter that only stores the last ZButtonViewData it is given.
 */
package com.zomato.ui.android.buttons.viewHolder

import com.zomato.ui.atomiclib.utils.rv.ItemSetter

class ZButtonViewHolder constructor(
    mListener: ButtonItemListener?
) : ItemSetter<ZButtonViewData> {

    /**
     * Readable from outside but set only through setItem; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var item: ZButtonViewData
        private set

    override fun setItem(item: ZButtonViewData) {
        this.item = item
    }

}
