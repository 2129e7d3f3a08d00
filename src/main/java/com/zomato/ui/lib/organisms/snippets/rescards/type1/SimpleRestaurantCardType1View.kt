/*
 * Builds the type 1 card in code as a vertical stack of five children and refills them on each
 * setData. The tap listener is set once, in init. It reads currentData and interaction only when a
 * tap happens, so rebinding a recycled view changes what a tap runs without adding listeners.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/**
 * Shows each field of its SimpleRestaurantCardType1 (image, name, two subtitles, rating tag); a tap
 * runs the card's click action (opening the restaurant) through the interaction.
 */
class SimpleRestaurantCardType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<SimpleRestaurantCardType1> {

    /**
     * Read by the tap listener at tap time; the private setter leaves setData as its only writer.
     */
    var currentData: SimpleRestaurantCardType1? = null
        private set

    /**
     * Created once per view and reused across binds; the addView order in init fixes their
     * top-to-bottom order.
     */
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val subtitle2View = ZTextView(context)
    private val ratingTag = ZTag(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitle2View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ratingTag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Does nothing when no card is bound, the card has no click action, or no interaction is
        // set.
        setOnClickListener { currentData?.clickAction?.let { interaction?.performAction(it) } }
    }

    override fun setData(data: SimpleRestaurantCardType1?) {
        // Set before the null check, so binding null stops taps from running the old card's
        // action. The children still keep what the last non-null card showed.
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        // The title is built with ZTextData.create(23, …) and both subtitles below with 13, so the
        // two subtitles share one style.
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.applyTextDataHidden(subtitle2View, ZTextData.create(13, data.subtitle2Data))
        ratingTag.setTagData(data.ratingTag)
        // The listener set in init made the view clickable; this resets it per card, so a card
        // without an action takes no taps.
        isClickable = data.clickAction != null
    }
}
