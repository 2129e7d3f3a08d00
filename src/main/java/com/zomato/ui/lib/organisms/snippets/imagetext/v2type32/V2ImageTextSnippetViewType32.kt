/*
 * Renders one horizontal snippet row from a V2ImageTextSnippetDataType32: a main image, a tag, a
 * title and subtitles, an optional action button with a loader, a second image with its own tag,
 * and a toggle vote row. setData stores the data in snippetData, binds each child view, and then
 * works out container visibility, background, corners and padding from that same data. The click
 * listeners are set once in init and read snippetData at tap time, so they act on the item bound
 * most recently and pass it to the optional interaction. The action-button loader state lives on
 * the data object and is reset on every bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippet
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * The interaction passed in is shared with the toggle vote child in init. When it is null, every
 * tap handler here does nothing.
 */
class V2ImageTextSnippetViewType32 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType32> {

    /**
     * A fixed factor handed to sizeRoundedImage in the first sizing pass of the main image.
     */
    private val scale = 1f
    /**
     * The last non-null data given to setData. It stays null until then, so taps before the first
     * bind are ignored.
     */
    internal var snippetData: V2ImageTextSnippetDataType32? = null
    private val button: ZButton
    private val buttonContainer: LinearLayout
    private val icon: ZIconFontTextView
    private val image: ZRoundedImageView
    private val image2: ZRoundedImageView
    private val leftContainer: ConstraintLayout
    private val progressBar: ZProgressBar
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val subtitle2Container: LinearLayout
    private val tag2: ZTextView
    private val title: ZTextView
    private val zTag: ZTag
    private val rootContainer: LinearLayout
    private val tag2TriangleView: View
    private val toggleVoteSnippet: ToggleVoteSnippet

    init {
        // Inflates the layout into this view itself, so the findViewById calls below must come
        // after it to find the child views.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_32, this)

        button = findViewById(R.id.button)
        buttonContainer = findViewById(R.id.button_container)
        icon = findViewById(R.id.icon)
        image = findViewById(R.id.image)
        image2 = findViewById(R.id.image2)
        leftContainer = findViewById(R.id.leftContainer)
        progressBar = findViewById(R.id.progress)
        subtitle1 = findViewById(R.id.subtile1)
        subtitle2 = findViewById(R.id.subtile2)
        subtitle2Container = findViewById(R.id.subtitle2_container)
        tag2 = findViewById(R.id.tag2)
        title = findViewById(R.id.title)
        zTag = findViewById(R.id.zTag)
        rootContainer = findViewById(R.id.root_container)
        tag2TriangleView = findViewById(R.id.tag2_triangle_view)
        toggleVoteSnippet = findViewById(R.id.toggle_vote_snippet)

        orientation = HORIZONTAL
        // The merged ImageTextClickListener's case 7, run here.
        setOnClickListener { snippetData?.let { interaction?.onImageTextSnippetDataType32Clicked(it) } }

        // Button taps go through onActionButtonClicked, which ignores repeat taps while the loader
        // is showing.
        button.setOnClickListener { onActionButtonClicked() }

        // image2 clicks are tracked with the currently bound snippet data
        AtomicViewUtils.setTrackingClickListener(
            image2,
            { snippetData },
            View.OnClickListener { snippetData?.let { interaction?.onImageTextSnippetDataType32Image2Clicked(it) } }
        )

        button.compoundDrawablePadding =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        // Routes toggle vote events to the same receiver as this snippet's own clicks.
        toggleVoteSnippet.interaction = interaction
    }

    /**
     * Shows tag2 and its triangle only when tag2Data has non-empty text, and gives image2 a mini
     * top margin in that case. Otherwise both are hidden and image2's top margin goes back to
     * zero.
     */
    private fun setTag2Data(tag2Type: V2ImageTextSnippetDataType32) {
        tag2Type.tag2Data?.takeIf { !it.tagText?.text.isNullOrEmpty() }
            ?.let { data ->
                AtomicViewUtils.applyTextData(
                    tag2, ZTextData.Companion.create(
                        44,
                        data.tagText,
                        colorToken = R.color.sushi_white
                    )
                )
                // padding depends on the line count, which is only known after layout
                tag2.post { adjustTag2Padding(this) }

                // Resolves the tag colour once and uses it for the tag background, and in a
                // shifted form from adjustColorValue for the triangle.
                val bgColor = ZColorData.Companion.create(data.tagColorData)
                    .getColor(tag2.context)
                val roundRadius =
                    resources.getDimension(R.dimen.sushi_spacing_mini)

                // In the radii array the first four values are zero and the last four use the mini
                // spacing, so only part of the tag's corners are rounded.
                AtomicViewUtils.setRoundedBackground(
                    bgColor, tag2, floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        roundRadius,
                        roundRadius,
                        roundRadius,
                        roundRadius
                    )
                )

                tag2TriangleView.setBackgroundColor(
                    AtomicViewUtils.adjustColorValue(
                        0.6f,
                        1f,
                        bgColor
                    )
                )

                AtomicViewUtils.setMarginsOptionalLayout(
                    image2,
                    top = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                )
                tag2.visibility = View.VISIBLE
                tag2TriangleView.visibility = View.VISIBLE
            } ?: run {
            tag2.visibility = View.GONE
            tag2TriangleView.visibility = View.GONE
            AtomicViewUtils.setMarginsOptionalLayout(image2, top = AtomicLibInit.getDimensionPixelOffset(R.dimen.dimen_0))
        }
    }

    /**
     * Null input returns at once and leaves the previous binding, including snippetData, as it
     * was. Otherwise the loader flag is reset so a reused data object does not keep a stale
     * loader. The children are then bound in order, and later steps override earlier ones for
     * image size, padding and background.
     */
    override fun setData(data: V2ImageTextSnippetDataType32?) {
        if (data == null) {
            return
        }
        snippetData = data
        snippetData?.showingActionProgressBar = false

        AtomicViewUtils.applyScaleType(
            image,
            data.imageData?.scaleType,
            ImageView.ScaleType.FIT_CENTER
        )

        // Unless both dimensions are given, the main image gets rounded-image sizing with a
        // size_90 default; with both, LayoutUtils sizes it from the data. The button check below
        // sizes the image again.
        if (data.imageData?.height == null
            || data.imageData?.width == null
        ) {
            AtomicViewUtils.sizeRoundedImage(
                image,
                data.imageData,
                scale,
                R.dimen.size_90
            )
        } else {
            LayoutUtils.setImageSizeFromData(
                image,
                data.imageData,
                defaultWidth = R.dimen.size_90,
                defaultHeight = R.dimen.size_90
            )
        }
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)

        zTag.setData(data.tagData)
        AtomicViewUtils.bindTextData(
            title,
            ZTextData.Companion.create(
                37,
                data.titleData,
                colorToken = R.color.sushi_black
            )
        )

        AtomicViewUtils.bindTextData(
            subtitle1,
            ZTextData.Companion.create(
                22,
                data.subtitleData,
                colorToken = R.color.sushi_grey_700
            )
        )

        AtomicViewUtils.bindTextData(
            subtitle2,
            ZTextData.Companion.create(
                26,
                data.subtitle2Data,
                colorToken = R.color.sushi_black
            )
        )

        AtomicViewUtils.setZIconData(
            icon,
            ZIconData.Companion.create(data.icon)
        )

        // The subtitle2 row is hidden only when both its text data and its icon are null; a
        // non-null text object keeps it visible.
        if (data.subtitle2Data == null && data.icon == null) {
            subtitle2Container.visibility = View.GONE
        } else {
            subtitle2Container.visibility = View.VISIBLE
        }

        // Resizes the main image with a size_90 default when the button has no text, or size_110
        // when a button with text is shown. This replaces the sizing done above.
        if (data.button?.text.isNullOrEmpty()) {

            AtomicViewUtils.sizeRoundedImage(
                image,
                data.imageData,
                1f,
                R.dimen.size_90
            )
            buttonContainer.visibility = View.GONE

        } else {

            AtomicViewUtils.sizeRoundedImage(
                image,
                data.imageData,
                1f,
                R.dimen.size_110
            )
            buttonContainer.visibility = View.VISIBLE

        }

        LayoutUtils.setImageSizeFromData(
            image2,
            data.imageData2,
            R.dimen.size_96,
            R.dimen.size_96
        )

        AtomicViewUtils.setZImageOrHide(
            image2,
            ZImageData.Companion.create(data.imageData2),
            null
        )


        setTag2Data(data)

        // Hides the loader on every bind, in step with the flag reset at the start.
        progressBar.visibility = View.GONE
        ZButton.setButtonData(button, data.button)


        // The left container collapses only when image2, tag2 and the triangle are all not
        // visible. setTag2Data and setZImageOrHide must run first so these visibilities are
        // current.
        if (image2.visibility != View.VISIBLE && tag2.visibility != View.VISIBLE && tag2TriangleView.visibility != View.VISIBLE) {
            leftContainer.visibility = View.GONE
        } else {
            leftContainer.visibility = View.VISIBLE
        }

        // With a bgColor, the root gets that colour (white if it cannot be resolved) and base
        // padding on every side. Without one, it gets white and zero padding.
        if (snippetData?.bgColor != null) {
            val resolvedBackgroundColor =
                AtomicViewUtils.resolveColorWithAlpha(context, snippetData!!.bgColor)
                    ?: AtomicLibInit.getColor(R.color.sushi_white)

            rootContainer.setBackgroundColor(resolvedBackgroundColor)

            AtomicViewUtils.setPaddingFromResources(
                rootContainer,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base
            )
        } else {
            rootContainer.setBackgroundColor(AtomicLibInit.getColor(R.color.sushi_white))
            AtomicViewUtils.setPaddingFromResources(
                rootContainer,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.dimen_0
            )
        }

        when {
            // && binds tighter than ||, so this branch runs for bgColor plus borderColor, or for
            // both radii. For example, bgColor set, borderColor null, topRadius 8f and
            // bottomRadius null fail both pairs and fall through to the topRadius branch. Here a
            // missing colour becomes white and a missing topRadius becomes the base spacing.
            snippetData?.bgColor != null && snippetData?.borderColor != null || snippetData?.topRadius != null && snippetData?.bottomRadius != null -> {

                val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, snippetData?.bgColor)
                    ?: context.resources.getColor(R.color.sushi_white)

                val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, snippetData?.borderColor)
                    ?: context.resources.getColor(R.color.sushi_white)

                AtomicViewUtils.setRoundedBorderBackground(
                    rootContainer,
                    bgColor,
                    snippetData?.topRadius ?: context.resources.getDimension(R.dimen.sushi_spacing_base),
                    borderColor,
                    context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                )
            }

            // Reached with topRadius set when neither the colour pair nor the radius pair is
            // complete. It passes 0 as the second argument.
            snippetData?.topRadius != null -> {
                AtomicViewUtils.applyOutlineRadius(snippetData?.topRadius ?: 0f, 0, rootContainer)
            }

            // Reached only when topRadius is null and bottomRadius is set.
            snippetData?.bottomRadius != null -> {
                AtomicViewUtils.setRoundedOutline(rootContainer, snippetData?.bottomRadius ?: 0f)
            }

            else -> {
                // Clears this view's own background, not rootContainer's, and replaces the padding
                // set above with femto spacing.
                background = null
                AtomicViewUtils.setPaddingFromResources(
                    rootContainer,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            }
        }

        // The layout config margins and padding run after every padding step above, so whatever
        // they apply takes effect last.
        AtomicViewUtils.applyLayoutMargins(rootContainer, snippetData?.layoutConfigData)
        AtomicViewUtils.applyPaddingData(rootContainer, snippetData?.layoutConfigData)
        toggleVoteSnippet.setData(data.toggleVoteSnippetData)
        // subtitle1's top margin is mini when there is no toggle vote data and femto when there
        // is.
        AtomicViewUtils.setMarginsFromDimens(
            subtitle1,
            top = if (data.toggleVoteSnippetData == null) {
                R.dimen.sushi_spacing_mini
            } else {
                R.dimen.sushi_spacing_femto
            }
        )
    }

    /**
     * The merged SnippetClickDispatcher's case 12, run here: repeat taps are ignored while the
     * loader shows; the loader turns on for a button with an action when the data asks for it.
     */
    internal fun onActionButtonClicked() {
        val data = snippetData ?: return
        if (data.showingActionProgressBar) return
        // For example, showLoaderOnButtonClick true plus a click action with actionData gives
        // true. The loader then shows, and later taps return at the check above until setData
        // resets the flag. If any piece is missing the flag stays false, and repeat taps keep
        // reaching the interaction.
        data.showingActionProgressBar = data.showLoaderOnButtonClick == true && data.button?.clickAction?.actionData != null
        interaction?.onImageTextSnippetDataType32ActionButtonClicked(data)
        // Reads snippetData again after the callback, which may have bound different data to the
        // view.
        progressBar.visibility = if (snippetData?.showingActionProgressBar != false) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Posted from setTag2Data because lineCount is only meaningful once tag2 has been laid
         * out. Multi-line text gets nano padding on every side. A single line gets micro for the
         * first and third arguments and nano for the other two.
         */
        @JvmStatic
        fun adjustTag2Padding(view: V2ImageTextSnippetViewType32) {
            if (view.tag2.lineCount > 1) {
                AtomicViewUtils.setPaddingFromResources(
                    view.tag2,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_nano
                )
            } else {
                AtomicViewUtils.setPaddingFromResources(
                    view.tag2,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_nano,
                )
            }
        }
    }

}
