/*
 * A card view for a type 43 image-text snippet. It inflates its layout once and draws a white
 * rounded card with a grey stroke. On setData it fills in the images, the texts and an optional
 * gradient frame from the model. Taps are reported through Interaction with the click action of
 * whichever model was set last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.LayoutInfoRailType13ItemBinding

class ZV2ImageTextSnippetType43 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, set, defStyle), DataBindable<V2ImageTextSnippetDataType43> {

    /**
     * Internal so that code in this module can read the bound model. It is null until setData is
     * first called, and again after null is passed.
     */
    internal var data: V2ImageTextSnippetDataType43? = null

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: LayoutInfoRailType13ItemBinding? =
        LayoutInfoRailType13ItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        background = AtomicViewUtils.createStrokedDrawable(
            ContextCompat.getColor(context, R.color.sushi_white),
            context.resources.getDimension(R.dimen.dimen_16),
            ContextCompat.getColor(context, R.color.sushi_grey_300),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )

        // The lambda reads data at click time, so clicks report whatever setData stored last,
        // including null.
        // The tap runs the merged SnippetClickDispatcher's case 13 itself.
        AtomicViewUtils.setTrackingClickListener(this, { data }) { interaction?.onV2ImageTextSnippetType43Clicked(data?.clickAction) }
    }

    override fun setData(data: V2ImageTextSnippetDataType43?) {
        this.data = data
        // A null model only clears the stored data; the views keep showing the previous item's
        // content.
        data ?: return

        // setup bg gradient
        val frameBackground: GradientDrawable? =
            data.bgGradientData?.getLinearGradientColorDrawable(context)
        // When a gradient is present, the frame is shown with it as background and its outline is
        // rounded using the same corner radius and spacing as the card's stroke. When there is no
        // gradient, the frame is hidden entirely.
        frameBackground?.let {
            binding?.frame?.visibility = View.VISIBLE
            binding?.frame?.background = it
            AtomicViewUtils.applyOutlineRadiusWithBottom(
                context.resources.getDimension(R.dimen.dimen_16),
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                binding?.frame
            )
        } ?: kotlin.run {
            binding?.frame?.visibility = View.GONE
        }

        binding?.secondaryImage?.let { AtomicViewUtils.setupImageUI(it, data.topImageData, null) }
        binding?.subtitleView?.let {
            AtomicViewUtils.setTextData(it, ZTextData.create(43, data.titleData))
        }
        // The subtitle text is given sushi_grey_500 as its colour resource, while the title above
        // gets no colour override.
        binding?.titleView?.let {
            AtomicViewUtils.setTextData(
                it,
                ZTextData.create(11, data.subtitleData, textColorRes = R.color.sushi_grey_500)
            )
        }
        binding?.image?.let { AtomicViewUtils.setupImageUI(it, data.bgImageData, null) }
    }

    interface Interaction {
        fun onV2ImageTextSnippetType43Clicked(actionItemData: ActionItemData?)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
