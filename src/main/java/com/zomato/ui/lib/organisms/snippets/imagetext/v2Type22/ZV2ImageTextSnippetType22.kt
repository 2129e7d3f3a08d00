/*
 * A card that shows one image-and-text snippet. It inflates a fixed layout and looks up its child
 * views once, then styles the card and two inner containers in the init block. Each setData call
 * binds the title, five subtitle texts, four subtitle icons, the image, the top-left tag, a row of
 * tags, an optional gradient overlay and an optional right toggle button. The tag row, gradient
 * and toggle container are set GONE when their data is missing, so one instance can be rebound
 * with different data. A tap on the card passes the last bound data to the listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

class ZV2ImageTextSnippetType22 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interactionListener: SnippetClickListener? = null
) : CardView(context, attributeSet, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType22> {

    /**
     * Kept so setData can hand the same listener to the toggle button helper.
     */
    val interactionListener = interactionListener

    /**
     * Updated on every setData call, including null, so a tap after binding null reports nothing.
     */
    var currentData: ZV2ImageTextSnippetDataType22? = null

    interface SnippetClickListener : SnippetInteraction {
        fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22)
    }

    private val image: ZRoundedImageView
    private val title: ZTextView
    private val subtitle: ZTextView
    private val subtitle3: ZTextView
    private val subtitle5: ZTextView
    private val subtitle4: ZTextView
    private val subtitle2: ZTextView
    private val subtitleIcon: ZIconFontTextView
    private val subtitle3Icon: ZIconFontTextView
    private val subtitle5Icon: ZIconFontTextView
    private val subtitle2Icon: ZIconFontTextView
    private val tagsFlexBox: FlexboxLayout
    private val toggleButton: ZButton
    private val toggleButtonContainer: FrameLayout
    private val topLeftTag: ZTag
    private val gradientView: FrameLayout

    /**
     * The lazy dimensions are resolved on first use in init, because the card styling needs them.
     */
    private val spacingBase: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    private val spacingExtra: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    }

    private val spacingPico: Float by lazy {
        resources.getDimension(R.dimen.sushi_spacing_pico)
    }

    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_22, this)
        gradientView = findViewById(R.id.gradientView)
        image = findViewById(R.id.image)
        val leftContainer = findViewById<ConstraintLayout>(R.id.left_container)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle2Icon = findViewById(R.id.subtitle2Icon)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle3Icon = findViewById(R.id.subtitle3Icon)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitle5Icon = findViewById(R.id.subtitle5Icon)
        subtitleIcon = findViewById(R.id.subtitleIcon)
        tagsFlexBox = findViewById(R.id.tagsFlexBox)
        title = findViewById(R.id.title)
        toggleButton = findViewById(R.id.toggleButton)
        toggleButtonContainer = findViewById(R.id.toggleButtonContainer)
        topLeftTag = findViewById(R.id.top_left_tag)

        // Card styling: elevation uses the pico spacing, corner radius uses the extra spacing, and
        // every content edge is padded by the base spacing.
        cardElevation = spacingPico
        radius = spacingExtra.toFloat()
        setContentPadding(spacingBase, spacingBase, spacingBase, spacingBase)
        // Gives the left container a white background whose corner radius is the base spacing.
        AtomicViewUtils.setCornerBackground(
            resources.getDimension(R.dimen.sushi_spacing_base),
            ContextCompat.getColor(context, R.color.sushi_white),
            leftContainer
        )

        // The toggle container gets a white fill and a white stroke of the small stroke width.
        AtomicViewUtils.setStrokedBackground(
            toggleButtonContainer,
            ContextCompat.getColor(context, R.color.sushi_white),
            ContextCompat.getColor(context, R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )

        // currentData is read at tap time, not when the listener is set, so the callback always
        // gets the latest bound data; nothing happens if no data is bound or the listener is null.
        setOnClickListener { currentData?.let { (interactionListener as? SnippetClickListener)?.onZV2ImageTextSnippetType22Clicked(it) } }
    }

    override fun setData(data: ZV2ImageTextSnippetDataType22?) {
        currentData = data
        // A null bind returns early, so the views keep whatever the previous data showed.
        data ?: return

        AtomicViewUtils.applyLayoutMargins(this, data.marginLayoutConfig)
        AtomicViewUtils.applyTextDataHidden(title, data.titleData)
        AtomicViewUtils.applyTextDataHidden(subtitle, data.subtitleData)
        AtomicViewUtils.applyTextDataHidden(subtitle2, data.subtitle2Data)
        AtomicViewUtils.applyTextDataHidden(subtitle3, data.subtitle3Data)
        AtomicViewUtils.applyTextDataHidden(subtitle4, data.subtitle4Data)
        AtomicViewUtils.applyTextDataHidden(subtitle5, data.subtitle5Data)

        AtomicViewUtils.setIconData(subtitleIcon, data.subtitleIcon)
        AtomicViewUtils.setIconData(subtitle2Icon, data.subtitle2Icon)
        AtomicViewUtils.setIconData(subtitle3Icon, data.subtitle3Icon)
        AtomicViewUtils.setIconData(subtitle5Icon, data.subtitle5Icon)

        AtomicViewUtils.bindZImageOrHide(image, data.imageData, null)
        topLeftTag.setData(data.tagData)
        // A null or empty list hides the row; for example, three tags show it and pass all three
        // to the helper with the arguments 2 and 0.
        data.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
            tagsFlexBox.visibility = View.VISIBLE
            SnippetTagsHelper.addTagsToFlexBox(tagsFlexBox, tags, 2, 0)
        } ?: run {
            tagsFlexBox.visibility = View.GONE
        }

        // The corner radius is written onto the gradient data before the drawable is built from
        // it, which changes the data object itself.
        data.gradientColorData?.apply {
            cornerRadius = resources.getDimension(R.dimen.sushi_spacing_base)
            gradientView.visibility = View.VISIBLE
            gradientView.background = getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.TOP_BOTTOM)
        } ?: run {
            gradientView.visibility = View.GONE
        }
        data.rightToggleButton?.apply {
            toggleButtonContainer.visibility = View.VISIBLE
            context?.let { AtomicViewUtils.getDimen(R.dimen.sushi_textsize_100, it) }
            // The toggle gets the same listener as the card; a missing uniqueId is passed as an
            // empty string.
            ToggleButtonHelper.bindToggleButton(
                toggleButton,
                this,
                interactionListener as? SnippetInteraction,
                this.uniqueId ?: "",
                null
            )
        } ?: run {
            toggleButtonContainer.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
