/*
 * Shows a document message as a text bubble whose text is the file's name.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** A document's bubble: the text bubble showing the file's name. */
class DocBubbleView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: BaseBubbleInteraction? = null,
) : BaseBubbleView(ctx, attrs, defStyleAttr, defStyleRes, interaction) {

    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        val doc = data as? DocBubbleData ?: return
        // This runs after the base bind, so the file name replaces any message text the base set;
        // other data kinds keep the base text.
        AtomicViewUtils.setTextData(messageText, ZTextData.create(textType = 13, textData = doc.displayFileName, colorRes = R.color.sushi_grey_900))
    }
}
