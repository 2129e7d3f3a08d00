/*
 * Card view that shows a V2ImageTextSnippetDataType51 in two groups of views: the first bound from
 * the data itself, the second from its dummyData. setData stores the data in currentData and then
 * binds each child of the inflated layout. The click listeners set in init read currentData only
 * when tapped, so they forward actions from whatever data was bound most recently. Taps go to the
 * optional actionListener, which is fixed at construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.TagsBaseBinding
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper

class V2ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    val actionListener: ActionItemClickListener? = null
) : CardView(context, attrs, defStyleAttrs), DataBindable<V2ImageTextSnippetDataType51> {

    /**
     * Written by setData and read by both click listeners at tap time; it is null until setData
     * runs, so earlier taps forward null.
     */
    var currentData: V2ImageTextSnippetDataType51? = null

    /**
     * Inflated with attachToParent set to true, so the layout is added as this card's child.
     */
    private val binding: TagsBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_v2_image_text_snippet_type_51, this, true, null
    )

    init {
        setRadius(context.resources.getDimension(R.dimen.sushi_spacing_base))

        binding.primaryButton.setOnClickListener {
            // Forwards the button's own click action, or null when there is no data, button or
            // action.
            actionListener?.onActionItemClicked(currentData?.button?.clickAction)
        }

        setOnClickListener { clickedView ->
            actionListener?.onActionItemClicked(currentData?.clickAction)
        }

        // The stroked background is set on the inflated root, not on the card.
        val drawable = AtomicViewUtils.createStrokedDrawable(
            resources.getColor(R.color.sushi_white), resources.getDimension(R.dimen.sushi_spacing_base),
            resources.getColor(R.color.sushi_grey_300),
            resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
        )
        binding.root.background = drawable
    }

    override fun setData(data: V2ImageTextSnippetDataType51?) {
        // Stored before binding. With null data, every binder below receives null values.
        currentData = data

        binding.apply {
            AtomicViewUtils.bindZImageOrHide(imageRight, ZImageData.fromImageData(data?.imageData), null)
            AtomicViewUtils.setTextData(
                rightTitle, ZTextData.fromTextData(34, data?.titleData)
            )
            AtomicViewUtils.setTextData(
                leftTitle,
                ZTextData.fromTextData(23, data?.subtitleData, defaultColorRes = R.color.sushi_grey_500)
            )
            val iconData = ZIconData.fromIconData(
                data?.prefixIcon
            )
            AtomicViewUtils.setZIconData(iconText, iconData)
            flowTags.apply {
                // takeIf turns an empty list into null, so [] hides the container just as null
                // does. Two tags, for example, make it VISIBLE and are laid out in at most two
                // lines.
                val tags = data?.tags?.takeIf { it.isNotEmpty() }
                if (tags != null) {
                    visibility = VISIBLE
                    SnippetTagsHelper.setTags(this, tags, maxLines = 2)
                } else {
                    visibility = GONE
                }
            }
            primaryButton.setData(data?.button, R.dimen.dimen_0)

            // Second set of views, bound from dummyData
            val dummyData = data?.dummyData
            // Same binding steps as above, applied to dummyData's fields; a null dummyData passes
            // null throughout.
            AtomicViewUtils.bindZImageOrHide(
                imageLeft,
                ZImageData.fromImageData(dummyData?.imageData),
                null
            )
            AtomicViewUtils.setTextData(
                titleText, ZTextData.fromTextData(34, dummyData?.titleData)
            )
            AtomicViewUtils.setTextData(
                subtitleText,
                ZTextData.fromTextData(23, dummyData?.subtitleData, defaultColorRes = R.color.sushi_grey_500)
            )
            // iconText is bound again here from data's prefixIcon, not from dummyData, so it keeps
            // the icon set above.
            AtomicViewUtils.setZIconData(iconText, ZIconData.fromIconData(data?.prefixIcon))
            tagsContainer.apply {
                val tags = dummyData?.tags?.takeIf { it.isNotEmpty() }
                if (tags != null) {
                    visibility = VISIBLE
                    SnippetTagsHelper.setTags(this, tags, maxLines = 2)
                } else {
                    visibility = GONE
                }
            }
            secondaryButton.setData(dummyData?.button, R.dimen.dimen_0)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
