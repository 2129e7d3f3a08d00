/*
 * Custom header view for a location screen, filled from one LocationHeaderV3Data object through
 * setData. The layout is inflated into this FrameLayout at construction, and setData then hands
 * each part of the data to its own setup method. Those methods either apply it to a child view or
 * hide that child. Taps on the right button are passed to an optional ButtonClickListener.
 */
package com.zomato.library.locations.address.v2.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.BottomPromptContainer
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZTriangle

/**
 * The listener can only be given through the constructor and defaults to null, so an instance
 * created from XML attributes has no listener and button taps do nothing.
 */
class LocationHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0, val listener: ButtonClickListener? = null)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<LocationHeaderV3Data> {

    /**
     * Receives the ButtonData bound to the right button at the moment it was tapped.
     */
    interface ButtonClickListener {
        fun onChangeButtonClicked(buttonData: ButtonData)
    }

    /**
     * Inflating into this view as root attaches the layout and returns the root, so inflated is
     * this header itself and the lookups below search its subtree.
     */
    private val inflated = View.inflate(context, R.layout.layout_location_header_v3, this)
    private val leftIcon: ZIconFontTextView = inflated.findViewById<ZIconFontTextView>(R.id.left_icon)
    private val leftIconCaption: ZTextView = inflated.findViewById<ZTextView>(R.id.left_icon_caption)
    private val promptRect: LinearLayout = inflated.findViewById<LinearLayout>(R.id.ll_prompt_rect)
    private val promptLayout: LinearLayout = inflated.findViewById<LinearLayout>(R.id.prompt_layout)
    private val promptTitle: ZTextView = inflated.findViewById<ZTextView>(R.id.prompt_title)
    private val promptTriangle: ZTriangle = inflated.findViewById<ZTriangle>(R.id.zt_prompt)
    private val title: ZTextView = inflated.findViewById<ZTextView>(R.id.title)
    private val subtitle: ZTextView = inflated.findViewById<ZTextView>(R.id.subtitle)
    private val rightButton: ZButton = inflated.findViewById<ZButton>(R.id.text_button_right_action)

    init {
        // Since inflated is this view, this sets the header's own layout params to full width and
        // content height.
        inflated.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * A null argument returns at once and leaves whatever an earlier call bound still on screen.
     */
    override fun setData(data: LocationHeaderV3Data?) {
        if (data == null) return
        setupTitle(data.title)
        setupSubtitle(data.subtitle)
        setupLeftIcon(data.leftIcon)
        setupLeftIconCaption(data.distanceText)
        setupButtonData(data.rightButton)
        setupBottomPrompt(data.bottomPromptContainer)
        setupBgColor(data.bgColor)
    }

    /**
     * Null colour data leaves the current background as it is.
     */
    private fun setupBgColor(colorData: ColorData?) {
        colorData?.let {
            // The colour is applied to this header view itself.
            // 0 is the fallback, a fully transparent colour.
            setBackgroundColor(ViewUtils.resolveColor(context, colorData, 0))
        }
    }

    /**
     * A prompt container fills the rounded box and its pointer triangle with one colour and shows
     * the prompt. Without one, the whole prompt layout is hidden.
     */
    private fun setupBottomPrompt(bottomPromptContainer: BottomPromptContainer?) {
        if (bottomPromptContainer != null) {
            // If the container's colour cannot be resolved, the rect falls back to
            // sushi_orange_100 and is rounded with the macro spacing radius.
            val bgColor = ViewUtils.resolveColor(context, bottomPromptContainer.bgColor, ResourceUtils.getColor(R.color.sushi_orange_100))
            ViewUtils.setRoundedBackground(ResourceUtils.getDimension(R.dimen.sushi_spacing_macro), bgColor, promptRect)
            // Resolved the same way as the rect colour, so the triangle always matches the box it
            // points from.
            val triangleColor = ViewUtils.resolveColor(context, bottomPromptContainer.bgColor, ResourceUtils.getColor(R.color.sushi_orange_100))
            promptTriangle.setColor(triangleColor)
            promptLayout.visibility = VISIBLE
            promptTitle.applyTextDataHidden(ZTextData.Companion.create(23, bottomPromptContainer.title))
        } else {
            promptLayout.visibility = GONE
        }
    }

    /**
     * With data, the button is bound and its click forwards that same data object. A null argument
     * hides the button.
     */
    private fun setupButtonData(data: ButtonData?) {
        rightButton.apply {
            if (data != null) {
                setButtonData(data)
                // The lambda captures this call's data, and the safe call skips the callback when
                // no listener was given.
                setOnClickListener { this@LocationHeaderView.listener?.onChangeButtonClicked(data) }
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * An icon is bound and sized in sp from its own size, or from the default dimension when none
     * is set. A null icon hides the view.
     */
    private fun setupLeftIcon(icon: IconData?) {
        if (icon != null) {
            leftIcon.setIconData(icon)
            val size = icon.size
            if (size != null) {
                // Any fractional part is dropped before use, so a size of 24.7 becomes 24 sp.
                leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toInt().toFloat())
            } else {
                // The dimension is already in pixels, so PX units keep it from being scaled a
                // second time.
                leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(R.dimen.sushi_textsize_800).toFloat())
            }
        } else {
            leftIcon.visibility = GONE
        }
    }

    /**
     * The distance text goes under the left icon, black by default.
     */
    private fun setupLeftIconCaption(data: TextData?) {
        leftIconCaption.applyTextDataHidden(
                ZTextData.Companion.create(21, data, textColorRes = R.color.sushi_black))
    }

    /**
     * Subtitle text is grey_800 by default.
     */
    private fun setupSubtitle(data: TextData?) {
        subtitle.applyTextDataHidden(ZTextData.Companion.create(23, data,
                textColorRes = R.color.sushi_grey_800))
    }

    /**
     * Title text is black by default.
     */
    private fun setupTitle(data: TextData?) {
        title.applyTextDataHidden(ZTextData.Companion.create(36, data,
                textColorRes = R.color.sushi_black))
    }
}
