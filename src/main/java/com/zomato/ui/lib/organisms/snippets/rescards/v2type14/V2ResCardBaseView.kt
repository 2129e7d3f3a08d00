package com.zomato.ui.lib.organisms.snippets.rescards.v2type14

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction

/**
 * The frame of a type 14 restaurant card: its title and subtitle over a gradient, a small left
 * image and a separator. Subclasses add the media (a video or a carousel) in [onBindView]; a tap
 * on the card reaches [interaction] with the card's action.
 */
open class V2ResCardBaseView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RvUtils(ctx, attrs, defStyleAttr) {

    /** Taps on a type 14 card. */
    interface Interaction : RestaurantClickInteraction

    open var interaction: Interaction? = null

    var currentData: ZV2ResCardData14? = null

    private var title: ZTextView? = null
    private var subtitle: ZTextView? = null
    private var leftImage: ZRoundedImageView? = null
    private var separator: ZSeparator? = null
    private var gradientView: View? = null

    override fun initViews(view: View) {
        onBindView(view)
    }

    /** Finds the card's views in [view] (its inflated layout). */
    open fun onBindView(view: View?) {
        view ?: return
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        leftImage = view.findViewById(R.id.left_image)
        separator = view.findViewById(R.id.separator)
        gradientView = view.findViewById(R.id.gradient_view)
        setOnClickListener {
            currentData?.let { interaction?.onRestaurantClick(it, it.clickAction, it.secondaryClickAction) }
        }
    }

    /** Shows the card's own parts of [data]; an inactive card is dimmed. */
    fun setBaseData(data: ZV2ResCardData14) {
        currentData = data
        title?.let { AtomicViewUtils.applyTextDataHidden(it, data.titleData) }
        subtitle?.let { AtomicViewUtils.applyTextDataHidden(it, data.subtitleData) }
        leftImage?.let { AtomicViewUtils.bindImageOrHide(it, data.leftImageData, null) }
        separator?.let { AtomicViewUtils.setSeparatorConfig(it, data.separatorData) }
        gradientView?.let { view ->
            data.gradient?.let {
                AtomicViewUtils.setGradientBackground(view = view, colorData = it, orientation = GradientDrawable.Orientation.BOTTOM_TOP)
            }
        }
        alpha = if (data.isInActive == true) 0.7f else 1f
        isClickable = data.clickAction != null
    }
}
