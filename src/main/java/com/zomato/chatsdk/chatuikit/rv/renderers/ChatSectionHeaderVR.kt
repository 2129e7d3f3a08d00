/*
 * Renders a date header between chat sections. Each bind applies the date text as text style 22 in
 * grey 700, then picks the item's top margin.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.chatsdk.chatuikit.data.ChatSectionHeaderData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatSectionHeaderViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class ChatSectionHeaderVR : BaseViewRenderer2<ChatSectionHeaderData, ChatSectionHeaderViewHolder>(ChatSectionHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ChatSectionHeaderViewHolder {
        return ChatSectionHeaderViewHolder(DrawableHelper.inflateChecked(parent, "parent", R.layout.chat_section_header, parent, false))
    }

    override fun bindItem(item: ChatSectionHeaderData, holder: ChatSectionHeaderViewHolder?) {
        super.bindItem(item, holder)
        holder?.apply {
            // The dateTextData is wrapped in a ZTextData carrying that fixed type and colour
            // before it is applied to titleView.
            val textViewData: ZTextData = ZTextData.create(22, item.dateTextData, colorRes = R.color.sushi_grey_700)
            titleView.applyTextDataHidden(textViewData)
            // Both branches set the top margin, so a recycled holder never keeps the margin from
            // an earlier item: true gives sushi_spacing_base, false gives zero.
            if(item.shouldAddTopMargin) {
                itemView.setMarginDimens(top = R.dimen.sushi_spacing_base)
            } else {
                itemView.setMarginDimens(top = R.dimen.dimen_0)
            }
        }
    }
}
