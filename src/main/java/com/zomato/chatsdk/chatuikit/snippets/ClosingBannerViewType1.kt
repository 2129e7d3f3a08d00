package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.chatsdk.chatuikit.data.ActionableButton

/** The banner shown when a chat closes; its button's action goes to [listener]. */
class ClosingBannerViewType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onActionButtonClick(actionButton: ActionableButton)
    }

    var listener: Listener? = null
}
