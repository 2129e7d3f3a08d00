package com.zomato.ui.lib.organisms.snippets.rescards.v2type1

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import android.content.Context
import com.application.zomato.partner.dining.R
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.molecules.AnimationPauser
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper

/** Shows each field of its V2RestaurantCardDataType1 and reports a tap to its interaction. */
class V2RestaurantCardType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2RestaurantCardDataType1> {

    var currentData: V2RestaurantCardDataType1? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        image.id = R.id.image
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

    /** The res card parts the cards share: the toggle's state and the bottom switcher, found by id. */
    val buttonHandler = ZResCardBaseHelper(this)

    /** What pauses the card's bottom switcher while it is off screen. */
    val animationPauserListener: AnimationPauser get() = buttonHandler.viewSwitcher.getAnimationPauserListener()

    /** Told when the card enters or leaves the window. */
    val windowAwareVHImpl: ViewRenderer get() = buttonHandler.viewSwitcher.getWindowAwareVHImpl()
}
