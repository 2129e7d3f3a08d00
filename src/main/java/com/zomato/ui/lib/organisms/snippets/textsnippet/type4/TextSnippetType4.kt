/*
 * A card-like text snippet built on ConstraintLayout that inflates a fixed layout and binds
 * TextSnippetType4Data into a title, two subtitles, a right button, an optional top-right button
 * and a shimmer strip. setData stores each bound item in currentData, and the click listeners
 * registered in init read that field and interaction only when a click happens, so they report
 * whatever was bound last. Binding styles the texts and sizes the shimmer to the measured subtitle
 * text. It then builds a rounded, bordered background, applies padding or a layout config, and
 * rewires the title's bottom constraint depending on whether a top-right button exists.
 * updateShimmer runs at the end of setData and again on attach.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

class TextSnippetType4 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, config: TextSnippetType4Config? = null) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType4Data> {
    private val resources: Resources
    private val rightButton: ZButton
    private val topRightButton: ZButton
    private val rightShimmerContainer: FrameLayout
    private val subtitle2View: ZTextView
    private val subtitleView: ZTextView
    private val titleView: ZTextView
    private val basePadding: Int
    private val extraPadding: Int

    /**
     * Written only by setData. It stays null until non-null data is bound, so until then clicks
     * pass null and updateShimmer hides the shimmer.
     */
    var currentData: TextSnippetType4Data? = null



    init {
        inflate(context, R.layout.layout_text_snippet_type_4, this)
        resources = context.resources
        rightButton = findViewById(R.id.btnRight)
        topRightButton = findViewById(R.id.btnTopRight)
        rightShimmerContainer = findViewById(R.id.rightShimmerContainer)
        subtitle2View = findViewById(R.id.subTitle2View)
        subtitleView = findViewById(R.id.subTitleView)
        titleView = findViewById(R.id.titleView)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener {
            interaction?.onTextSnippetType4Clicked(currentData)
        }
        rightButton.setOnClickListener {
            interaction?.onTextSnippetType4RightButtonClicked(currentData?.rightButtonData)
        }
        topRightButton.setOnClickListener {
            interaction?.onTextSnippetType4TopRightButtonClicked(currentData?.topRightButtonData)
        }
        // Resolved once here. setData uses them only when the data carries no layout config.
        basePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        extraPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    }

    /**
     * Declared after init but read only inside the click lambdas, which run after construction. A
     * null value makes every click a no-op.
     */
    var interaction: TextSnippetType4Config? = config

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-evaluates the shimmer so a reattached view shows or hides it according to the
        // currently bound data.
        updateShimmer()
    }

    fun updateShimmer() {
        // A missing currentData or a null flag both count as false.
        val startShimmer = currentData?.startShimmer ?: false
        if (startShimmer) {
            rightShimmerContainer.visibility = View.VISIBLE
            AtomicViewUtils.runWhenLaidOut(this) {
                // Deferred until layout so the animator works on a container that already has its
                // measured size.
                LayoutUtils.createShimmerAnimator(rightShimmerContainer).start()
            }
        } else {
            rightShimmerContainer.visibility = View.GONE
            rightShimmerContainer.overlay.clear()
        }
    }

    override fun setData(data: TextSnippetType4Data?) {
        // Null input is ignored, so the previous binding and currentData stay in place.
        data ?: return
        currentData = data

        // Text type shared by title and subtitle, and the fallback type when measuring the
        // subtitle below.
        val textSize1 = 14

        // titleView
        AtomicViewUtils.setTextData(
            titleView,
            ZTextData.create(
                textSize1,
                data.titleData,
                defaultTextColor = R.color.sushi_black,
            )
        )

        titleView.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)

        // subtitleView
        val mutableTextData = ZTextData.create(
            textSize1,
            data.subtitleData,
            defaultTextColor = R.color.sushi_black,
        )
        AtomicViewUtils.setTextData(subtitleView, mutableTextData)

        // subtitle2View
        AtomicViewUtils.setTextData(
            subtitle2View,
            ZTextData.create(
                23,
                data.subtitle2Data, defaultTextColor = R.color.sushi_grey_700),
        )

        // Shimmer spans the width of the subtitle text
        val subtitleText = mutableTextData.text?.takeIf { it.isNotBlank() }
        // A null or blank subtitle leaves the shimmer width from the previous binding unchanged.
        if (subtitleText != null) {
            val textSize = ChatUiKitUtils.getTextSize(ZTextView.Companion, mutableTextData.type ?: textSize1, resources)
            // The width is the pixel width of the subtitle's text bounds in okra_medium, at the
            // size mapped from the subtitle's type, so the shimmer covers exactly the text.
            rightShimmerContainer.layoutParams.width = LayoutUtils.getTextBounds(
                subtitleText.toString(),
                textSize,
                ResourcesCompat.getFont(context, R.font.okra_medium),
            ).width()
        }

        // background
        val bgColor = context?.let { AtomicViewUtils.resolveColorWithAlpha(it, data.bgColor) }
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        // A cornerRadius in dp is converted to pixels. Without one, the femto spacing dimension is
        // used.
        val radius = data.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) } ?: resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        // Falling back to bgColor makes the border the same colour as the fill, so it does not
        // show as a separate edge.
        val borderColor = (
            context?.let { AtomicViewUtils.resolveColorWithAlpha(it, data.borderColor) }
                ?: bgColor
            )
        val borderWidth = data.borderWidth?.let { AtomicViewUtils.dpToPxInt(it) } ?: resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        AtomicViewUtils.setRoundedBackgroundWithBorder(
            this,
            bgColor,
            radius.toFloat(),
            borderColor,
            borderWidth,
            null
        )

        // root view
        if (data.layoutConfigData == null) {
            // Base spacing horizontally, extra spacing vertically. The title width is left as it
            // was in this branch.
            setPadding(basePadding, extraPadding, basePadding, extraPadding)
        } else {
            AtomicViewUtils.applyLayoutConfig(
                this,
                data.layoutConfigData
            )

            // Centered snippets wrap the title, others let it fill the constraints
            data.layoutConfigData?.gravity?.takeIf { it == Gravity.CENTER }?.let {
                // Only gravity exactly equal to Gravity.CENTER wraps the title. Any other gravity,
                // or none, uses MATCH_CONSTRAINT, so the title stretches between its constraints.
                titleView.layoutParams.width = LayoutParams.WRAP_CONTENT
            } ?: kotlin.run {
                titleView.layoutParams.width = LayoutParams.MATCH_CONSTRAINT
            }
        }

        //rightButton

        ZButton.setButtonData(rightButton, data.rightButtonData)

        data.topRightButtonData?.let { topRightButtonData ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            // Unpins the title's bottom from the parent so it can sit beside the top-right button
            // instead of filling the height.
            constraintSet.clear(R.id.titleView, ConstraintSet.BOTTOM)
            constraintSet.applyTo(this)

            // This sets the icon size on the data object itself in pixels while it is handed to
            // setButtonData, then puts the dp value back; a missing size falls back to
            // sushi_textsize_500.
            val prefixIconSize = topRightButtonData.prefixIcon?.size
            topRightButtonData.prefixIcon?.apply {
                // For example, a size of 16 dp becomes dpToPxInt(16) pixels, which is 48 at
                // density 3.
                size = topRightButtonData.prefixIcon?.size?.let { AtomicViewUtils.dpToPxInt(it) } ?: resources.getDimensionPixelSize(
                    R.dimen.sushi_textsize_500
                )
            }

            ZButton.setButtonData(
                topRightButton,
                topRightButtonData
            )
            // Restoring the dp value keeps the data object unchanged, so binding the same object
            // again does not convert an already converted size a second time.
            topRightButtonData.prefixIcon?.size = prefixIconSize

            // Only the exact type "underlined" turns on font padding and gets micro bottom
            // padding. Every other type, including null, gets femto padding on all sides.
            if (topRightButtonData.type == "underlined") {
                topRightButton.includeFontPadding = true
                topRightButton.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                )
            }

            else {
                topRightButton.includeFontPadding = false
                topRightButton.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
            }

        } ?: kotlin.run {
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            // Without a top-right button the title is pinned back to the parent bottom, undoing
            // any clear left over from a previous binding.
            constraintSet.connect(
                R.id.titleView, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(this)
            topRightButton.visibility = View.GONE
        }

        // Runs after the shimmer width is set above, so a started shimmer uses the new width.
        updateShimmer()
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
