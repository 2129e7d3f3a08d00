/*
 * Hosts a single tag view and styles it from a TagLayoutDataType6. setData stores the data, passes
 * tagData to ZImageTagView, paints either a gradient or a flat background with a border, and then
 * applies margins. Taps on the tag go to the optional TagClickListener along with whatever data
 * setData stored last. The scale state-list animator is attached once, at construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setBackgroundWithRippleGradientAndBorder
import com.zomato.ui.atomiclib.utils.setLayoutParams
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.atomiclib.utils.toPxFloat
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.drawGradient
import com.zomato.ui.lib.utils.setBackgroundWithRippleForSushiRadii

class ZTagLayout6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0,
    val interaction: TagClickListener?=null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<TagLayoutDataType6> {
    /**
     * The click lambdas read this when the tap happens, so a tap always reports the latest bound
     * data. While it is null, taps are dropped.
     */
    var currentData: TagLayoutDataType6? = null
    val tagView: ZImageTagView

    init {
        View.inflate(context, R.layout.layout_text_tag_type6_item, this)
        tagView = findViewById(R.id.tag)
        tagView.setTrackingClickListener(
            {currentData?.tagData},
            {
                // The early return when there is no bound data means the listener is never called
                // with null.
                interaction?.onZTagLayout6Clicked(currentData ?: return@setTrackingClickListener)
            }
        )
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    internal fun applyCornerRadius() {
        // A missing corner radius falls back to 0, which gives square corners.
        val radius = currentData?.tagData?.cornerRadius?.toPxFloat() ?: 0.0f

        tagView.setBackgroundWithRippleForSushiRadii(R.color.color_white_with_alpha, radius)
    }

    /**
     * `setData` method sets the data in the `ZImageTagView`
     */
    override fun setData(data: TagLayoutDataType6?) {
        this.currentData = data
        // Null data clears currentData, but the previous styling and layout params stay on the
        // view.
        if (data==null) {
            return
        }
        ZImageTagView.setData(tagView, data.tagData)
        applyCornerRadius()
        val gradientData = data.tagData?.gradientColorData
        // A gradient on tagData takes precedence over tagColorData. The border uses the first
        // border color, falling back to sushi_purple_200. The border width falls back to the
        // sushi_spacing_pico offset in pixels.
        if(gradientData != null){
            tagView.drawGradient(
                gradientData,
                radius = data.tagData?.cornerRadius?.toPxFloat() ?: 0.0f,
                orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                borderColor = resolveColorWithAlpha(context, data.tagData?.border?.colors?.getOrNull(0))
                    ?: context.resources.getColor(R.color.sushi_purple_200),
                borderWidth = data.tagData?.border?.width?.toInt() ?: context.resources.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_pico)
            )
        }else{
            // This is the flat path, where tagColorData is the fill. An unresolvable fill falls
            // back to the same sushi_purple_200 used for the border.
            tagView.setBackgroundWithRippleGradientAndBorder(
                backgroundColor = resolveColorWithAlpha(context, data.tagData?.tagColorData)
                    ?: context.resources.getColor(R.color.sushi_purple_200),
                cornerRadius = data.tagData?.cornerRadius?.toPxFloat() ?: 0.0f,
                borderColor = resolveColorWithAlpha(context, data.tagData?.border?.colors?.getOrNull(0))
                    ?: context.resources.getColor(R.color.sushi_purple_200),
                borderWidth = data.tagData?.border?.width?.toInt() ?: context.resources.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_pico)
            )
        }
        // Without layoutConfigData, the default margins are size_8 on the top and bottom and
        // dimen_12 on the start and end.
        tagView.setLayoutParams(data.layoutConfigData ?: LayoutConfigData(
            topMargin = R.dimen.size_8,
            bottomMargin = R.dimen.size_8,
            startMargin = R.dimen.dimen_12,
            endMargin = R.dimen.dimen_12
        )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * A tap listener interface for type 6 tag.
     */
    interface TagClickListener {
        /**
         * Receives the currently bound data, which is never null here.
         */
        fun onZTagLayout6Clicked(data: TagLayoutDataType6)
    }
}
