/*
 * Shows one info rail: a bordered background, a title, an optional image and an optional toggle
 * button, all bound from InfoRailType4Data in setData. setData stores the data in currentData. The
 * toggle tap listener and updateTitleText read currentData later, so they act on the latest bound
 * item. When a toggle button is present, a click anywhere on the view toggles it and the title
 * follows the toggle's state; otherwise a click forwards the click action to the interaction. The
 * adapter also calls updateTitleText after toggle payloads.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class InfoRailType4View @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: InfoRailType4Interaction,
) : FrameLayout(ctx, attributeSet, defStyle), DataBindable<InfoRailType4Data> {

    interface InfoRailType4Interaction: SnippetInteraction2 {
        fun onInfoRailType4Clicked(actionItemData: ActionItemData)
    }

    /**
     * Kotlin initializes the view properties below in declaration order, and this block runs
     * before them. Inflating first is what lets findViewById find the children, so this block must
     * stay above those properties.
     */
    init {
        inflate(context, R.layout.info_rail_type_4, this)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    val imageView: ZRoundedImageView = findViewById(R.id.image)
    val titleView: StaticTextView = findViewById(R.id.title)
    val button: ZButton = findViewById(R.id.button)
    private val container: LinearLayout = findViewById(R.id.container)

    var currentData: InfoRailType4Data? = null

    override fun setData(data: InfoRailType4Data?) {
        currentData = data
        // A null flag counts as false, which gives the sushi_spacing_macro radius and the
        // dimen_point_five border thickness.
        val useRoundedCorner = data?.shouldRoundCorner == true
        val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data?.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        val cornerRadius = AtomicViewUtils.getPixelOffset(
            if (useRoundedCorner) R.dimen.sushi_spacing_extra else R.dimen.sushi_spacing_macro,
            context
        ).toFloat()
        val borderThickness = AtomicViewUtils.getPixelOffset(
            if (useRoundedCorner) R.dimen.sushi_spacing_pico else R.dimen.dimen_point_five,
            context
        )
        // The border colour falls back to the background colour and then to grey 100. A rail
        // without border_color therefore gets a border that matches its fill.
        val colorBorder = AtomicViewUtils.resolveColorWithAlpha(context, data?.borderColor)
            ?: AtomicViewUtils.resolveColorWithAlpha(context, data?.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)

        AtomicViewUtils.setBackgroundWithBorder(
            this,
            bgColor,
            cornerRadius,
            colorBorder,
            borderThickness
        )

        // Setting title data
        val titleTextData = ZTextData.create(
            textSize = 32,
            textData = data?.titleData,
            colorData = R.color.sushi_grey_900
        )
        StaticTextViewUtils.setTextData(titleView, titleTextData)
        titleView.includeFontPadding = false
        titleView.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
        // Image data is null, hide the view
        if (data?.imageData == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            AtomicViewUtils.bindImageOrHide(imageView, data?.imageData, null)
        }

        // With a toggle present, a tap anywhere on the view toggles it, reading currentData at the
        // moment of the tap. The SnippetInteraction cast yields null unless the interaction also
        // implements that interface. A missing uniqueId becomes an empty string.
        if (data?.toggleButton != null) {
            button.visibility = View.VISIBLE
            ToggleButtonHelper.bindToggleButton(
                button,
                data.toggleButton,
                interaction = interaction as? SnippetInteraction2
            )
            setOnClickListener {
                currentData?.toggleButton?.let { toggle ->
                    ToggleButtonHelper.handleToggleTap(toggle, interaction as? SnippetInteraction, toggle.uniqueId ?: "")
                }
            }
            // Overwrites the text just set from titleData with the toggle state's title, when that
            // state has one.
            updateTitleText()
        } else {
            button.visibility = View.GONE
            // This listener captures the data from this call rather than currentData. Each setData
            // installs a new listener that replaces the previous one, and a tap does nothing when
            // there is no clickAction.
            setOnClickListener {
                // Only rail data with a click action reaches the interaction.
                data?.clickAction?.let { interaction.onInfoRailType4Clicked(it) }
            }
        }

        // Adjust title padding based on whether the toggle button or the image is present or not
        if ((data?.toggleButton == null) && (data?.imageData == null)) {
            // Mini spacing on the left is added only when an image or a toggle is present. With
            // neither, the title has no padding at all.
            titleView.setPadding(
                0,
                0,
                0,
                0,
            )
        } else {
            titleView.setPadding(
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context),
                0,
                0,
                0,
            )
        }

        // Adjust padding based on color scheme
        if (data?.borderColor?.type == "white" && data?.bgColor?.type == "white") {
            container.setPadding(0, container.paddingTop, 0, container.paddingBottom)
        } else {
            val horizontalPadding = AtomicViewUtils.getPixelOffset(R.dimen.dimen_10, context)
            container.setPadding(
                horizontalPadding,
                container.paddingTop,
                horizontalPadding,
                container.paddingBottom
            )
        }
    }

    /**
     * Does nothing when there is no toggle. isSelected true picks selectedState, while false or
     * null picks unselectedState. If the chosen state has no title text, the base title text is
     * used. For example, isSelected null with unselectedState.title null shows titleData's text.
     * Only the text is changed.
     */
    fun updateTitleText() {
        currentData?.toggleButton?.let { toggleData ->
            val textData = if (toggleData.isSelected == true) toggleData.selectedState else toggleData.unselectedState
            titleView.text = textData?.title?.text ?: currentData?.titleData?.text
        }
    }
}
