/*
 * Renders one tag snippet inside a constraint layout, with an optional shadow view behind it and a
 * state-driven animation. setData stores the bound item, fills the tag and gives it a rounded,
 * stroked background. If the tag has a shadow colour, setData waits for the tag to be measured,
 * then sizes the shadow and the layout and installs a custom touch handler. Taps reach
 * onTagClicked from the tracking click listener on the whole layout or from that handler's lift.
 * Both paths read the item stored by the latest setData before notifying the optional Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZTagLayout5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<TagLayoutDataType5> {
    private val tagView: ZTag
    private val shadowView: View
    /**
     * This is the last item passed to setData. A null bind is ignored, so it keeps the previous
     * item.
     */
    var tagLayoutData: TagLayoutDataType5? = null

    companion object {
        const val defaultValue = 0
    }

    interface Interaction {
        fun onZTagLayout5Clicked(data: TagLayoutDataType5?)
    }

    init {
        View.inflate(context, R.layout.layout_text_tag_type5_item, this)
        tagView = findViewById(R.id.tag)
        shadowView = findViewById(R.id.shadow_view)
        // The tracked item is read lazily, so it follows the latest setData and is null before the
        // first bind.
        // The tag runs the merged SnippetClickListener's case 26 and ActionTouchListener's case 2 itself.
        AtomicViewUtils.setTrackingClickListener(this, { tagLayoutData?.tagData }) { onTagClicked() }
        // The animator resource drives the layout's animation on view state changes such as
        // pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )
        tagView.setCompoundDrawablePadding(
            AtomicViewUtils.getPixelOffset(
                R.dimen.sushi_spacing_mini,
                context
            )
        )
    }

    override fun setData(data: TagLayoutDataType5?) {
        // A null item leaves both the view and the stored item unchanged.
        data ?: return
        tagLayoutData = data
        
        // Map TagData to ZTagData for ZTag atom
        val zTagData = ZTagData.fromTagData(data.tagData)
        tagView.setZTagDataWithVisibility(zTagData)

        // Styling
        val tagColor = AtomicViewUtils.resolveColorWithAlpha(context, data.tagData.tagColorData) 
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        
        // A corner radius from the data is converted to pixels by dpToPxInt. Without one, the base
        // spacing dimension is used, and the shadow applies the same rule.
        val cornerRadius = data.tagData.cornerRadius?.let { 
            AtomicViewUtils.dpToPxInt(it).toFloat() 
        } ?: context.resources.getDimension(R.dimen.sushi_spacing_base)

        val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, data.tagData.borderColor)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        
        AtomicViewUtils.setRoundedBackgroundWithStroke(
            tagView,
            tagColor,
            cornerRadius,
            borderColor, 
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
        )

        // Apply layout config
        AtomicViewUtils.applyPaddingData(tagView, data.layoutConfigData ?: LayoutConfigData())

        // Shadow
        if (data.tagData.shadowColor != null) {
            // Posting defers the work until the tag has been laid out, so its measured height is
            // known before the shadow and layout are resized.
            tagView.post {
                updateShadowLayout(this)
            }
            // Only shadowed tags get this handler. It consumes every event it receives.
            tagView.setOnTouchListener { view, event -> onTagTouched(view, event) }
        } else {
            // Views may be rebound, so a plain tag must clear the shadow and handler left by an
            // earlier shadowed bind.
            shadowView.visibility = View.GONE
            tagView.setOnTouchListener(null)
        }
    }

    /** An update action without data of its own gets the tag's item; then the tap is reported. */
    private fun onTagClicked() {
        (tagLayoutData?.tagData?.clickAction?.actionData as? UpdateSnippetActionData)?.takeIf { it.data == null }?.let {
            it.rvItemData = tagLayoutData?.rvItemData
        }
        interaction?.onZTagLayout5Clicked(tagLayoutData)
    }

    /** Pressed while down; lifting inside clicks; every lift reports and tracks the tap. A selected tag only consumes it. */
    private fun onTagTouched(view: View, event: MotionEvent): Boolean {
        // Returning true consumes the gesture, so a selected tag neither presses nor reports.
        if (view.isSelected) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                view.isPressed = true
            }
            MotionEvent.ACTION_UP -> {
                // Touch coordinates are relative to the view, so a lift counts as inside only
                // within 0..width and 0..height. For example, a 100 by 40 tag clicks for a lift at
                // (50, 20) but not at (50, 45).
                if (event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()) {
                    view.performClick()
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                }
                view.isPressed = false
                onTagClicked()
                AtomicLibInit.trackingProvider?.getTracker()?.trackEvent(tagLayoutData?.tagData)
            }
            // A cancelled gesture only clears the pressed state and reports nothing.
            MotionEvent.ACTION_CANCEL -> {
                view.isPressed = false
            }
        }
        return true
    }

    private fun updateShadowLayout(layout: ZTagLayout5) {
        val shadowView = layout.shadowView
        val tagView = layout.tagView
        
        // The shadow takes the tag's measured height. The layout is set to that height plus the
        // micro spacing, so a 40 px tag with 4 px micro spacing gives a 44 px layout.
        shadowView.layoutParams?.height = tagView.height
        
        layout.layoutParams?.height = tagView.height + layout.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        layout.requestLayout()

        shadowView.visibility = View.VISIBLE

        // This runs after the post, so it reads the item stored at that moment, which may come
        // from a newer bind than the one that posted it.
        val shadowColor = AtomicViewUtils.resolveColorWithAlpha(context, layout.tagLayoutData?.tagData?.shadowColor) 
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        
        val cornerRadius = layout.tagLayoutData?.tagData?.cornerRadius?.let { 
            AtomicViewUtils.dpToPxInt(it).toFloat() 
        } ?: context.resources.getDimension(R.dimen.sushi_spacing_base)
        
        val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, layout.tagLayoutData?.tagData?.shadowColor)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)

        AtomicViewUtils.setRoundedBackgroundWithStroke(
            shadowView,
            shadowColor,
            cornerRadius,
            borderColor,
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
        )
    }
}
