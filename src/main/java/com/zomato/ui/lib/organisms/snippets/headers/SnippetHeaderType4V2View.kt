/*
 * Header snippet built on RvUtils, which takes its layout from getLayoutId and hands the inflated
 * view to initViews for lookups and listener setup. setData caches the data, then binds the title
 * and subtitle (with an optional clickable suffix button), the left and right images, two
 * separators, padding and a bordered or cleared background. Both the whole-view click and the
 * suffix span read currentData when tapped, so they rely on setData having run once with non-null
 * data.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.SuffixButtonInteraction
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setClickableSpanText
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

class SnippetHeaderType4V2View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG,
    var interaction: SnippetHeaderType4Interaction? = null,
) : RvUtils(context, attributeSet, defStyle), DataBindable<SnippetHeaderType4DataV2> {

    private lateinit var leftImage: ZRoundedImageView
    private lateinit var rightImage: ZRoundedImageView
    private lateinit var leftSeparator: View
    private lateinit var rightSeparator: View
    private lateinit var titleView: ZTextView
    private lateinit var subtitleView: ZTextView
    private lateinit var subtitlePrefixImage: ZRoundedImageView
    /**
     * Lateinit, so a click or a separator call before the first non-null setData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentData: SnippetHeaderType4DataV2
    private val layoutId = R.layout.snippet_header_type_4_v2
    /**
     * Corner radius of the rounded background; spacingPico below is its stroke width.
     */
    private val spacingMacro = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
    private val spacingPico = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    /**
     * Built once in initViews and reused for every bind; because it reads currentData on tap, it
     * reports the suffix button of the most recent data.
     */
    private var suffixButtonSpan: ClickableSpan? = null
    interface SnippetHeaderType4Interaction : SuffixButtonInteraction {

        fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?)
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }

    override fun initViews(view: View) {
        titleView = findViewById(R.id.title)
        leftImage = findViewById(R.id.left_image)
        rightImage = findViewById(R.id.right_image)
        subtitlePrefixImage = findViewById(R.id.subtitle_prefix_image)
        subtitleView = findViewById(R.id.subtitle)
        leftSeparator = findViewById(R.id.left_separator)
        rightSeparator = findViewById(R.id.right_separator)
        // The merged reviews FeedbackClickListener's case 11, run here.
        this.setOnClickListener { interaction?.onHeaderType4Clicked(currentData) }
        // Span for the subtitle's suffix button, drawn without underline
        suffixButtonSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                interaction?.onSuffixButtonClicked(currentData.subtitle?.suffixButton)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
    }

    override fun setData(data: SnippetHeaderType4DataV2?) {
        // A null bind returns early and leaves the previous content, visibility and background as
        // they were.
        if (data == null) {
            return
        }
        currentData = data
        setupTitleAndSubtitle(data)
        setupLeftImage(data)
        setupRightImage(data)
        // Must run after currentData is assigned because applySeparatorStyle reads it; the
        // opposite orientations make the two separators' gradients mirror each other.
        applySeparatorStyle(leftSeparator, GradientDrawable.Orientation.RIGHT_LEFT,currentData.shouldHideLeftSeparator)
        applySeparatorStyle(rightSeparator, GradientDrawable.Orientation.LEFT_RIGHT,currentData.shouldHideRightSeparator)
        setupPadding(data)
        setupBackground(data)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    private fun setupBackground(data: SnippetHeaderType4DataV2) {
        // The border is drawn only when borderColor has a non-empty type; otherwise the background
        // is cleared, so a recycled view drops a border from an earlier bind.
        val type = data.borderColor?.type
        if (!type.isNullOrEmpty()) {
            // snippetBgColor wins over bgColor; if neither resolves, both fill and stroke fall
            // back to white.
            val bgColorResId = data.snippetBgColor ?: data.bgColor
            val bgColor = context.resolveColorWithAlpha(bgColorResId)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            val strokeColor = context.resolveColorWithAlpha(data.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            AtomicViewUtils.setRoundedRectBackground(this, bgColor, spacingMacro, strokeColor, spacingPico)
        } else {
            background = null
        }
    }

    private fun setupPadding(data: SnippetHeaderType4DataV2) {
        // A missing config is replaced by a default LayoutConfigData, so padding is reapplied on
        // each bind instead of being left from earlier data.
        applyPaddingData(this, data.layoutConfigData ?: LayoutConfigData())
    }

    private fun setupLeftImage(data: SnippetHeaderType4DataV2) {
        // The title's prefix image is shown in the left image slot; bindImageOrHide hides that
        // slot when no image is given.
        LayoutUtils.setImageWithSpacing(leftImage, data.title?.prefixImage,1f, R.dimen.sushi_spacing_extra)
        leftImage.bindImageOrHide(data.title?.prefixImage)
    }

    private fun setupRightImage(data: SnippetHeaderType4DataV2) {
        LayoutUtils.setImageWithSpacing(rightImage, data.rightImage,1f, R.dimen.sushi_spacing_extra)
        rightImage.bindImageOrHide(data.rightImage)
    }

    private fun setupTitleAndSubtitle(data: SnippetHeaderType4DataV2) {
        titleView.applyTextData(
            ZTextData.build(13, data.title, textColorResId = R.color.sushi_grey_800)
        )
        LayoutUtils.setImageWithSpacing(subtitlePrefixImage, data.subtitle?.prefixImage,1f, R.dimen.dimen_14)
        subtitlePrefixImage.bindImageOrHide(data.subtitle?.prefixImage)
        // A non-empty suffix button text decides the branch: the subtitle is forced visible and
        // rendered through the shared clickable span, otherwise it is bound as plain grey text.
        if(!data.subtitle?.suffixButton?.text.isNullOrEmpty()){
           subtitleView.visibility = VISIBLE
            setClickableSpanText(subtitleView, data.subtitle, suffixButtonSpan)
        }
        else {
            subtitleView.applyTextData(
                ZTextData.build(2, data.subtitle, textColorResId = R.color.sushi_grey_500)
            )
        }
    }


    /**
     * Public but depends on currentData, so calling it before the first setData throws.
     */
    fun applySeparatorStyle(view: View, direction: GradientDrawable.Orientation, hidden: Boolean?) {
        // Only explicit values hide a separator: shouldShowSeparator false or hidden true gives
        // GONE, while null for both shows it, e.g. shouldShowSeparator null and hidden null make
        // it visible.
        if (currentData.shouldShowSeparator != false && hidden != true) {
            view.visibility = VISIBLE
            // A gradient takes priority over separatorColor, and separatorColor falls back to grey
            // 100 when it does not resolve.
            if (currentData.separatorGradient != null) {
                view.setGradientBackground(
                    currentData.separatorGradient,
                    direction = direction
                )
            } else {
                val sharedColor = context.resolveColorWithAlpha(currentData.separatorColor)
                view.setBackgroundColor(sharedColor ?: ContextCompat.getColor(context, R.color.sushi_grey_100))
            }
        } else {
            view.visibility = GONE
        }
    }
}
