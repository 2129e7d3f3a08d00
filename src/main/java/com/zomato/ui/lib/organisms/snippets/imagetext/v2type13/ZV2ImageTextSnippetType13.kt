/*
 * A list card that inflates a fixed layout and binds a V2ImageTextSnippetDataType13 to its parts:
 * a title, an optional subtitle with at most one icon, an image, a tag, a right button and a
 * separator. It forwards taps to an optional Interaction. setData stores the data in snippetData,
 * and the click listeners set up in init read that field at tap time, so taps before the first
 * bind do nothing. The subtitle, tag, right button and separator are shown or hidden explicitly on
 * every bind, so a reused view does not keep them from earlier data. The root padding also changes
 * with the separator.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type13

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.SnippetConfigSeparatorTypeView

class ZV2ImageTextSnippetType13 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : FrameLayout(ctx, attrs, defStyleAttr),
    DataBindable<V2ImageTextSnippetDataType13> {
    private val image: ZRoundedImageView
    private val tagView: ZTag
    private val proSnippetRootView: ConstraintLayout
    private val separator: SnippetConfigSeparatorTypeView
    private val rightAction: ZButton
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val snippetOverlayView: View

    /**
     * This holds the last non-null data given to setData, and the click listeners read it. A null
     * bind leaves the old value in place.
     */
    var snippetData: V2ImageTextSnippetDataType13? = null
    /**
     * Both spacings are read once at construction as pixel offsets and are used only for the right
     * button padding in setData.
     */
    private val spacingBase = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val spacingFemto = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

    interface Interaction {
        fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13)

        fun onV2Type13RightButtonClicked(
            buttonData: ButtonData?,
            text: String?,
        )
    }

    init {
        // The layout is attached to this view, so every findViewById below needs this to run
        // first.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_13, this)
        image = findViewById(R.id.image)
        tagView = findViewById(R.id.tag)
        proSnippetRootView = findViewById(R.id.pro_snippet_root_view)
        separator = findViewById(R.id.separator)
        rightAction = findViewById(R.id.rightAction)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        snippetOverlayView = findViewById(R.id.snippet_overlay_view)
        // The inflated state list animator drives the card's scale animation by view state.
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The first lambda supplies the button data used for tracking, and the second handles the
        // tap. The tap handler stops when there is no button and calls back only when the button
        // text is non-null.
        AtomicViewUtils.setTrackingClickListener(rightAction, {
            snippetData?.rightButton
        }) {
            val buttonData = snippetData?.rightButton ?: return@setTrackingClickListener
            buttonData.text?.let { text ->
                interaction?.onV2Type13RightButtonClicked(buttonData, text)
            }
        }
        // A tap on the whole card forwards the stored data. It does nothing while snippetData is
        // null or no interaction was given.
        setOnClickListener { snippetData?.let { interaction?.onV2Type13ItemClicked(it) } }
        // Setting a null listener still marks the overlay clickable. Taps on the overlay are
        // consumed with no action instead of reaching the card's listener.
        snippetOverlayView.setOnClickListener(null)
    }

    /**
     * A null argument returns at once, leaving every view and snippetData as they were.
     */
    override fun setData(data: V2ImageTextSnippetDataType13?) {
        if (data == null) return
        snippetData = data

        // ------------- Title Data ------------- //
        val titleData =
            ZTextData.create(
                textSize = 22,
                textData = data.titleData,
            )
        AtomicViewUtils.applyTextDataHidden(titleView, titleData)
        // -------------------------------------- //

        // ------------- Subtitle Data ------------- //
        if (data.subtitleData != null) {
            subtitleView.visibility = View.VISIBLE

            // With neither icon present, the subtitle goes through the plain text path at size 12
            // in black.
            if (data.subtitleData!!.prefixIcon == null && data.subtitleData!!.suffixIcon == null) {
                val subtitleZTextData =
                    ZTextData.create(
                        textData = data.subtitleData,
                        textSize = 12,
                        textColor = R.color.sushi_black,
                    )
                AtomicViewUtils.setTextDataWithConfig(subtitleView, subtitleZTextData)
            } else {
                // Only one icon is drawn. The prefix code wins when it is non-blank, otherwise the
                // suffix code is used. For example, a blank prefix and a suffix code "x" give
                // iconData "x" with isPrefix false. If both are blank or missing, iconData is ""
                // and isPrefix is false.
                val iconData =
                    if (data.subtitleData!!.prefixIcon?.code.isNullOrBlank()
                    ) {
                        data.subtitleData!!.suffixIcon?.code ?: ""
                    } else {
                        data.subtitleData!!.prefixIcon?.code ?: ""
                    }

                val isPrefix =
                    !data.subtitleData!!.prefixIcon?.code.isNullOrBlank()

                // The font, when present, sets both the text size and the icon-to-text gap.
                // Without a font, the size falls back to a dimension and the gap falls back to
                // 12f.
                AtomicViewUtils.setTextWithIconsDefaults(
                    textView = subtitleView,
                    prefix = isPrefix,
                    iconData = iconData,
                    text = data.subtitleData?.text ?: "",
                    textSize =
                        data.subtitleData?.font?.let { AtomicViewUtils.buildTextSize(it) }
                            ?: resources.getDimension(R.dimen.sushi_textsize_300),
                    textColor =
                        AtomicViewUtils.resolveColorWithAlpha(context, data.subtitleData?.color)
                            ?: ContextCompat.getColor(context, R.color.sushi_black),
                    iconSize = resources.getDimension(R.dimen.sushi_textsize_400),
                    iconTextGap =
                        data.subtitleData?.font?.let { AtomicViewUtils.buildTextSize(it) }
                            ?: 12f,
                )
            }
        } else {
            subtitleView.visibility = View.GONE
        }
        // ------------------------------------ //

        val shouldUseDecoration = data.shouldUseDecoration == true

        // The gradient background is applied only when decoration is off. When decoration is on,
        // the root background is not touched, so it keeps whatever an earlier bind set.
        if (!shouldUseDecoration) {
            snippetData?.gradientColorData?.getLinearGradientColorDrawable(context)?.let {
                proSnippetRootView.background = it
            } ?: also {
                proSnippetRootView.background = null
            }
        }

        AtomicViewUtils.bindImageOrHide(image, data.imageData, 1f)

        // The tag is read back from snippetData, which was just set to data, so it always matches
        // the current bind.
        val tag = snippetData?.tag
        if (tag != null) {
            tagView.visibility = View.VISIBLE
            tagView.setTagData(tag)
        } else {
            tagView.visibility = View.GONE
        }

        val rightButtonData = snippetData?.rightButton
        if (rightButtonData != null) {
            rightAction.visibility = View.VISIBLE
            rightAction.setData(rightButtonData)

            // An icon-only button gets base padding on the left, top and bottom and femto padding
            // on the right. Any button with text, or with neither text nor icons, gets femto
            // padding on all sides.
            if (rightButtonData.text.isNullOrEmpty() && (rightButtonData.prefixIcon != null || rightButtonData.suffixIcon != null)) {
                rightAction.setPadding(
                    spacingBase,
                    spacingBase,
                    spacingFemto,
                    spacingBase,
                )
            } else {
                rightAction.setPadding(
                    spacingFemto,
                    spacingFemto,
                    spacingFemto,
                    spacingFemto,
                )
            }
        } else {
            rightAction.visibility = View.GONE
        }

        var separatorData: SnippetConfigSeparator? = null
        // This is true only when both the separator data and its type are non-null. The also call
        // copies the separator data into a local so the type can be reused below.
        var separatorVisible =
            (
                snippetData?.separatorData?.also {
                    separatorData = it
                }?.snippetConfigSeparatorType
            ) != null

        if (separatorVisible) {
            separator.visibility = View.VISIBLE
            separatorData?.snippetConfigSeparatorType?.let { separator.setData(it) }

            // With a separator, the end padding drops to zero. Without one, the root gets base
            // padding on all four sides.
            AtomicViewUtils.applyPaddingData(
                proSnippetRootView,
                LayoutConfigData(
                    startPadding = R.dimen.sushi_spacing_base,
                    endPadding = R.dimen.dimen_0,
                    topPadding = R.dimen.sushi_spacing_base,
                    bottomPadding = R.dimen.sushi_spacing_base,
                ),
            )
        } else {
            separator.visibility = View.GONE
            AtomicViewUtils.applyPaddingData(
                proSnippetRootView,
                LayoutConfigData(
                    startPadding = R.dimen.sushi_spacing_base,
                    endPadding = R.dimen.sushi_spacing_base,
                    topPadding = R.dimen.sushi_spacing_base,
                    bottomPadding = R.dimen.sushi_spacing_base,
                ),
            )
        }
    }

    companion object {
        const val ZERO = 0
    }
}
