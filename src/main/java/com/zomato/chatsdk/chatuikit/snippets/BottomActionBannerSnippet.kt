/*
 * Shows a banner with a title and one actionable button stacked vertically. setData stores the
 * banner data, which the button's click handler reads later to find the action to report. It also
 * hides the button when the data carries no button data.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.BottomActionBannerData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * The banner under a chat: a title and a button; a tap on the button closes the keyboard and hands
 * the button's action to [interaction].
 */
class BottomActionBannerSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null,
) : LinearLayout(ctx, attrs, defStyleAttr) {

    interface Interaction {
        fun onClick(buttonData: Any?)
    }

    var data: BottomActionBannerData? = null
        private set

    private val title = ZTextView(ctx)
    private val button = ZButton(ctx)

    init {
        orientation = VERTICAL
        addView(title)
        addView(button)
        button.setOnClickListener {
            ChatViewHelper.hideKeyboard(it)
            // The data is read at click time, so the latest setData wins; with no data or no
            // button the interaction receives null.
            interaction?.onClick(data?.actionableButton?.action)
        }
    }

    fun setData(data: BottomActionBannerData?) {
        this.data = data
        AtomicViewUtils.setTextData(title, ZTextData.create(type = 23, textData = data?.title))
        button.setButtonData(data?.actionableButton?.buttonData, R.dimen.dimen_0)
        // Visibility depends on the button data alone, so a button with data but no action still
        // shows and reports null.
        button.visibility = if (data?.actionableButton?.buttonData == null) GONE else VISIBLE
    }
}
