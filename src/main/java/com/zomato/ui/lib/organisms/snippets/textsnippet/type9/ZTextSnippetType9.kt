/*
 * Renders a card with a title, two subtitles and an optional star rating bar, built from
 * ZTextSnippetType9Data. The init block inflates the layout, looks up the child views and applies
 * the card styling once. setData then fills in the texts and either shows or hides the rating bar.
 * When a star is touched, the code updates the click action's review data and notifies the
 * optional Interaction, and both steps read the most recently bound data.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type9

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar

class ZTextSnippetType9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ZTextSnippetType9Data> {
    private val spacingBase by lazy {
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    private val spacingVertical by lazy {
        resources.getDimensionPixelOffset(R.dimen.dimen_18)
    }

    private val spacingPico by lazy { resources.getDimension(R.dimen.sushi_spacing_pico) }

    private var currentData: ZTextSnippetType9Data? = null

    val ratingBar: ZStarRatingBar
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val title: ZTextView

    init {
        View.inflate(context, R.layout.layout_text_snippet_type_9, this)
        ratingBar = findViewById(R.id.ratingBar)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        title = findViewById(R.id.title)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.anim_elevation_scale
        )
        // Horizontal padding uses the base spacing and vertical padding uses dimen_18; the same
        // base spacing is passed again to setCornerBackground below.
        setPadding(spacingBase, spacingVertical, spacingBase, spacingVertical)
        val color = resources.getColor(R.color.sushi_white)
        AtomicViewUtils.setCornerBackground(spacingBase, color, this)
        elevation = spacingPico
    }

    override fun setData(data: ZTextSnippetType9Data?) {
        // A null payload is ignored, so the view keeps whatever was bound before instead of
        // clearing it.
        if (data == null) return
        currentData = data
        AtomicViewUtils.applyTextDataHidden(title, data.titleData)
        AtomicViewUtils.applyTextDataHidden(subtitle1, data.subtitle1Data)
        AtomicViewUtils.applyTextDataHidden(subtitle2, data.subtitle2Data)

        // Anything that isn't a BarRatingData, or a missing rating, takes the GONE branch below.
        val ratingItem = (currentData?.rating?.ratingData as? BarRatingData)
        ratingBar.run {
            ratingItem?.run {
                visibility = VISIBLE

                // A null value shows zero stars.
                rating = (value?.toInt() ?: 0)

                val color = AtomicViewUtils.resolveColorWithAlpha(this@ZTextSnippetType9.context, starColor)
                // The filled colour falls back to black when the star colour can't be resolved.
                filledColor = color ?: this@ZTextSnippetType9.resources.getColor(R.color.sushi_black)

                // The listener reads currentData when a star is touched, not when setData ran, so
                // it always acts on the latest bound data.
                setOnRatingChangeListener { touched: Int ->
                    (currentData?.clickAction?.actionData as? PostOrderReviewActionData)
                        ?.setRating(touched)
                    interaction?.onTextSnippetType9RatingChanged(
                        currentData,
                        touched
                    )
                    false
                }
            } ?: run {
                visibility = GONE
            }
        }
    }

    interface Interaction {
        fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int)
    }
}
