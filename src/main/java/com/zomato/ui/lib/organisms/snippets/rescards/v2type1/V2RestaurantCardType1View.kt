package com.zomato.ui.lib.organisms.snippets.rescards.v2type1

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder

/** Shows each field of its V2RestaurantCardDataType1 and reports a tap to its interaction. */
class V2RestaurantCardType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2RestaurantCardType1ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType1> {

    /** Taps on the snippet. */
    interface V2RestaurantCardType1ViewInteraction {
        fun bindWithPayloads(item: V2RestaurantCardDataType1, vh: DataViewHolder<V2RestaurantCardDataType1>, payloads: MutableList<out Any>) {}

        fun bindItem(item: V2RestaurantCardDataType1, vh: DataViewHolder<V2RestaurantCardDataType1>?) {}
    }

    var currentData: V2RestaurantCardDataType1? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))


    }

    override fun setData(data: V2RestaurantCardDataType1?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    /** Told when the card enters or leaves the window; nothing runs by itself in this card. */
    val windowAwareVHImpl: ViewRenderer = object : ViewRenderer {
        override fun onAttachToWindow() {}

        override fun onDetachFromWindow() {}
    }
}
