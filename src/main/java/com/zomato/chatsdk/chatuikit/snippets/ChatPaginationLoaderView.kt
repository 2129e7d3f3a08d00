/*
 * Puts the pagination loader layout in a chat list, as a row that fills the parent's width and
 * wraps its height. Binding does nothing, so the row looks the same for any data, including null.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ChatPaginationLoaderView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: PaginationInteraction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ChatWindowPaginationLoaderData> {

    init {
        inflate(ctx, R.layout.chat_window_pagination_loader, this)
        // These params give the row full width even when it is added without params of its own.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(data: ChatWindowPaginationLoaderData?) {}

    /**
     * This interface has no members, and the view never calls the interaction it stores.
     */
    interface PaginationInteraction
}
