/*
 * Renders a title row for a recycler list: a title that may carry inline prefix and suffix icons,
 * a subtitle, a line of vertical subtitles, an optional title image, top and bottom images, a row
 * of tags and a right-side button. initViews must run before anything else, because it binds the
 * lateinit views, the click listeners and the fade used by the button observer. setData then binds
 * one TitleRvData and moves the hide-button observer from the previous data's LiveData to the new
 * one. Attach and detach add and remove that same observer. Clicks on the button, the title and
 * both images all go through handleClick, which fires the button's deeplink and tracks the click.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.widgets.IconDrawableUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.buildIconText
import com.zomato.ui.atomiclib.utils.buildStyledText
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.getIconFontSize
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getSizeIndex
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.sanitizeUrl
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTagMargins
import com.zomato.ui.atomiclib.utils.toGravity
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.utils.appendVerticalSubtitles
import com.zomato.ui.lib.utils.loadImageIntoContainer
import com.zomato.ui.lib.utils.loadImageWithRadius
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.util.ArrayList

/**
 * Holds the currently bound TitleRvData in currentData, and reads it both in click handlers and in
 * observer registration.
 */
class TitleVH constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val interactionListener: SnippetInteractionListener?,
) : RvUtils(ctx, attrs, defStyleAttr), DataBindable<TitleRvData>, ViewRenderer {

    /**
     * Corner radius passed unchanged to loadImageWithRadius for the top and bottom images.
     */
    private val imageCornerRadius = 4.875f
    /**
     * Horizontal padding for each bottom tag; spacingNano below is its vertical padding.
     */
    private val spacingMini = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    private val spacingNano = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)

    // Shows or hides the right button when the data's LiveData changes
    internal val observer = Observer<Boolean> { hideRightButton ->
        fadeTransition?.let { TransitionManager.beginDelayedTransition(root, it) }
        seeAllTV.visibility = if (hideRightButton == true) View.GONE else View.VISIBLE
    }
    /**
     * Every lateinit view below is assigned in initViews; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var root: LinearLayout
    private lateinit var llTextContainer: LinearLayout
    private lateinit var titleImage: ZRoundedImageView
    private lateinit var titleImageContainer: FrameLayout
    private lateinit var titleTv: ZTextView
    private lateinit var subtitleTv: ZTextView
    private lateinit var seeAllTV: ZButton
    private lateinit var bottomTagsContainer: LinearLayout
    private lateinit var itemView: View

    private var fadeTransition: Fade? = null
    private lateinit var verticalSubtitles: ZTextView
    private lateinit var topImage: ZRoundedImageView
    private lateinit var bottomImage: ZRoundedImageView
    private val layoutId = R.layout.layout_title_vr
    override fun initViews(view: View) {
        // Every lookup is done before the listeners below, so none touches an uninitialised
        // lateinit view.
        run {
            itemView = view
            bottomTagsContainer = view.findViewById(R.id.bottom_tags_container)
            llTextContainer = view.findViewById(R.id.llTextContainer)
            root = view.findViewById(R.id.root)
            seeAllTV = view.findViewById(R.id.seeAllTV)
            subtitleTv = view.findViewById(R.id.subtitleTv)
            titleImage = view.findViewById(R.id.titleImage)
            titleTv = view.findViewById(R.id.titleTv)
            verticalSubtitles = view.findViewById(R.id.veritcal_subtitles)
            topImage = view.findViewById(R.id.top_image)
            bottomImage = view.findViewById(R.id.bottom_image)
            titleImageContainer = view.findViewById(R.id.title_image_container)
        }
        // All four listeners do nothing while no data has been bound, because currentData is still
        // null.
        seeAllTV.setOnClickListener { handleClick(currentData ?: return@setOnClickListener) }
        titleTv.setOnClickListener { handleClick(currentData ?: return@setOnClickListener) }
        topImage.setOnClickListener { handleClick(currentData ?: return@setOnClickListener) }
        bottomImage.setOnClickListener { handleClick(currentData ?: return@setOnClickListener) }
        // The fade targets only seeAllTV, so the observer's delayed transition on root animates
        // the button and no other child.
        fadeTransition = Fade().apply {
            setDuration(200)
            addTarget(seeAllTV)
        }
    }

    /**
     * Set in setData, and read by the click listeners and by onAttachToWindow and
     * onDetachFromWindow to find the LiveData to observe.
     */
    var currentData: TitleRvData? = null

    /**
     * Only a DeeplinkActionData click action yields a url; any other action type gives null, and
     * no deeplink is fired.
     */
    fun handleClick(data: TitleRvData) {
        val url = (data.buttonData?.clickAction?.actionData as? DeeplinkActionData)?.url
        val deeplink = url.sanitizeUrl()
        if (!deeplink.isNullOrEmpty()) {
            interactionListener?.fireDeeplink(deeplink)
        }
        // Tracking is independent of the deeplink, so a button with tracking enabled is tracked
        // even when no deeplink was fired.
        data.buttonData?.let { baseTrackingData ->
            if (!baseTrackingData.disableClickTracking()) {
                AtomicLibInit.provider?.getTrackingProvider()?.trackClick(baseTrackingData)
            }
        }
    }

    override fun getLayoutId(): Int = layoutId

    /**
     * observeForever has no lifecycle owner, so this registration is kept only because
     * onDetachFromWindow removes the same observer.
     */
    override fun onAttachToWindow() {
        currentData?.hideRightButtonLD?.observeForever(observer)
    }

    override fun onDetachFromWindow() {
        currentData?.hideRightButtonLD?.removeObserver(observer)
    }

    override fun setData(data: TitleRvData?) {
        // A null item returns early and leaves the previous binding, its observer included, in
        // place.
        if (data == null) return

        // Unhooks the old item's LiveData first, so a recycled view is no longer toggled by the
        // item it used to show.
        currentData?.hideRightButtonLD?.removeObserver(observer)
        currentData = data

        // buttonTextSpacing is a dimen resource id. It reserves end space for the button and falls
        // back to sushi_spacing_macro; without button data only sushi_spacing_femto is reserved.
        if (data.buttonData != null) {
            (llTextContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                itemView.resources.getDimensionPixelOffset(
                    currentData?.buttonTextSpacing ?: R.dimen.sushi_spacing_macro
                )

        } else {
            (llTextContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        }

        // Any non-null type other than "text" gets full button styling. A null type, type "text"
        // or missing button data all take the else branch, which styles the button as plain text.
        if (data.buttonData?.type != null && data.buttonData?.type != "text") {
            seeAllTV.bindButtonData(
                data.buttonData,
                R.dimen.sushi_spacing_micro
            )
            seeAllTV.setCornerRadius(seeAllTV.resources.getDimensionPixelOffset(R.dimen.corner_radius_base))
            val horizontalPadding =
                seeAllTV.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            val verticalPadding =
                seeAllTV.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between_large)
            seeAllTV.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        } else {
            // In this branch the button's own padding is cleared, and its look comes from type 2
            // and a size index, where a missing size counts as "medium".
            seeAllTV.setButtonType(2)
            seeAllTV.setButtonDimension(
                getSizeIndex(
                    data.buttonData?.size ?: "medium"
                )
            )
            // The weight comes from the data's font when it is present and is otherwise 600.
            val font = data.buttonData?.font
            if (font != null) {
                seeAllTV.setTextFontWeight(
                    ZTextView.Companion.getFontWeight(font.buildTextSize())
                )
            } else {
                seeAllTV.setTextFontWeight(600)
            }
            // A missing text becomes an empty string, so the button shows no stale label from a
            // previous bind.
            seeAllTV.setText(data.buttonData?.text ?: "")
            seeAllTV.setPadding(0, 0, 0, 0)
            IconDrawableUtils.setDrawableStart(seeAllTV, seeAllTV, data.buttonData?.prefixIcon?.code)
            IconDrawableUtils.setDrawableEnd(seeAllTV, seeAllTV, data.buttonData?.suffixIcon?.code)
            // bgColor is used as the text colour when present and color only when it is absent;
            // the content description is set only if one of them resolves.
            val color = seeAllTV.context.resolveColorWithAlpha(
                data.buttonData?.bgColor ?: data.buttonData?.color
            )
            if (color != null) {
                seeAllTV.setTextColor(color)
                seeAllTV.setContentDescription(
                    seeAllTV.currentData
                        ?.contentDescription
                        ?.accessibilityTextToRead
                )
            }
        }

        // A null or blank url hides the image and its container; otherwise the image is loaded
        // into the container at size_32.
        if (data.titleImage?.url.isNullOrBlank()) {
            titleImage.visibility = View.GONE
            titleImageContainer.visibility = View.GONE
        } else {
            titleImage.loadImageIntoContainer(
                titleImageContainer,
                data.titleImage,
                R.dimen.size_32
            )
            titleImage.visibility = View.VISIBLE
        }
        // Each image is loaded with the rounded corners first, and setImageData with a null second
        // argument is applied afterwards.
        topImage.loadImageWithRadius(
            data.topImage,
            imageCornerRadius,
            R.dimen.size24
        )
        topImage.setImageData(data.topImage, null)

        bottomImage.loadImageWithRadius(
            data.bottomImage,
            imageCornerRadius,
            R.dimen.size24
        )
        bottomImage.setImageData(data.bottomImage, null)

        // isAllCaps writes the uppercased text back into data.titleData, so the bound item itself
        // changes; binding it again gives the same text, since uppercasing is idempotent.
        val titleData : TextData? = if(data.isAllCaps) {
            data.titleData?.text = data.titleData?.text?.uppercase()
            data.titleData
        } else { data.titleData }

        // The spannable is built from the possibly uppercased text and is used only when textData
        // is absent.
        val actionSpannable =  itemView.context.buildStyledText(titleData?.text)

        // A non-null textData replaces all of the title building below, including the icon
        // handling.
        if (data.textData == null) {
            // The prefix icon size is resolved to pixels only when the prefix icon sets fontSize;
            // otherwise null is passed.
            titleTv.applyTextDataHidden(
                ZTextData.Companion.create(
                    type = 36,
                    textData = titleData,
                    spannableString = actionSpannable,
                    textColorResId = R.color.sushi_black,
                    prefixIconSize = if (titleData?.prefixIcon?.fontSize != null) itemView.resources.getDimensionPixelSize(
                        run {
                            ZTextView.Companion.getFontSizeDimen(titleData.prefixIcon.getIconFontSize())
                        }
                    ) else null,
                    maxLines = 3,
                )
            )

            // With a suffix icon, both icons are drawn inline in the text by buildIconText instead
            // of as compound drawables.
            if (titleData?.suffixIcon?.code.isNullOrEmpty().not()) {

                // There is one colour for each non-blank icon code, prefix first. For example, a
                // blank prefix and a set suffix give a one-element array. Each colour falls back
                // from the icon's colour to the title colour and then to sushi_black.
                val iconsColorsList = ArrayList<Int>().apply {
                    if (titleData?.prefixIcon?.code?.isBlank()?.not() == true) {
                        add(
                            itemView.context.resolveColorWithAlpha(titleData.prefixIcon?.color)
                                ?: itemView.context.resolveColorWithAlpha(titleData.color) ?: ContextCompat.getColor(
                                    itemView.context,
                                    R.color.sushi_black
                                )
                        )
                    }

                    if (titleData?.suffixIcon?.code?.isBlank()?.not() == true) {
                        add(
                            itemView.context.resolveColorWithAlpha(titleData.suffixIcon?.color)
                                ?: itemView.context.resolveColorWithAlpha(titleData.color) ?: ContextCompat.getColor(
                                    itemView.context,
                                    R.color.sushi_black
                                )
                        )
                    }
                }
                // Sizes follow the same prefix-then-suffix order as the colours, so the two arrays
                // line up by index. An icon without fontSize uses titleTv.textSize, which is in
                // pixels.
                val iconSizesList = ArrayList<Float>().apply {
                    if (titleData?.prefixIcon?.code?.isBlank()?.not() == true) {
                        add(
                            if (titleData.prefixIcon?.fontSize != null) {
                                    ZTextView.getTextViewDimension(
                                        titleData.prefixIcon.getIconFontSize(),
                                        itemView.context.resources
                                    ).toFloat()
                            } else titleTv.textSize
                        )
                    }
                    if (titleData?.suffixIcon?.code?.isBlank()?.not() == true) {
                        add(
                            if (titleData.suffixIcon?.fontSize != null) {
                                    ZTextView.getTextViewDimension(
                                        titleData.suffixIcon.getIconFontSize(),
                                        itemView.context.resources
                                    ).toFloat()
                            } else titleTv.textSize
                        )
                    }
                }
                titleTv.gravity = Gravity.CENTER
                // Compound drawables are cleared so that the icons appear only in the built text
                // and are not shown twice.
                titleTv.textDrawableStart = null
                titleTv.textDrawableEnd = null
                // titleTv.text already holds the text set by applyTextDataHidden above, and the
                // icons are added around it.
                titleTv.text = buildIconText(
                    itemView.context,
                    titleTv.text,
                    itemView.context.resolveColorWithAlpha(titleData?.color) ?: ContextCompat.getColor(
                        itemView.context,
                        R.color.sushi_black
                    ),
                    titleData?.suffixIcon?.code,
                    titleData?.prefixIcon?.code,
                    titleTv.textSize,
                    true,
                    iconsColorsList.toIntArray(),
                    iconSizesList.toFloatArray()
                )
            } else {
                // Without a suffix icon, the drawable gap is sushi_spacing_macro when a prefix
                // icon exists and zero otherwise.
                titleTv.compoundDrawablePadding = itemView.resources.getDimensionPixelSize(
                    if (titleData?.prefixIcon != null) R.dimen.sushi_spacing_macro else R.dimen.dimen_0
                )
            }
        } else {
            titleTv.applyTextDataHidden(data.textData)
        }

        // Alignment is read from data.titleData even when textData drew the title. An empty string
        // counts as absent, which gives START.
        val titleAlignment = data.titleData?.alignment?.takeIf { it.isNotEmpty() }
        if (titleAlignment != null) {
            titleTv.gravity = titleAlignment.toGravity()
        } else {
            titleTv.gravity = Gravity.START
        }

        // Always builds the subtitle from type 13 and grey 600; with null subtitleData,
        // applyTextDataHidden handles the hidden state.
        subtitleTv.applyTextDataHidden(
            ZTextData.Companion.create(
                type = 13,
                textData = data.subtitleData,
                textColorResId = R.color.sushi_grey_600
            )
        )
        val subtitleAlignment = data.subtitleData?.alignment?.takeIf { it.isNotEmpty() }
        if (subtitleAlignment != null) {
            subtitleTv.gravity = subtitleAlignment.toGravity()
        } else {
            subtitleTv.gravity = Gravity.START
        }

        // The subtitles are joined with a five-space separator at sushi_textsize_200 in grey 700.
        // A null or empty list hides the view.
        val builder = SpannableStringBuilder()
        data.verticalSubtitles?.takeIf { it.isNotEmpty() }?.let { subtitles ->
            verticalSubtitles.visibility = View.VISIBLE
            builder.appendVerticalSubtitles(
                verticalSubtitles.context,
                subtitles,
                getPixelOffset(R.dimen.sushi_textsize_200, verticalSubtitles.context)
                    .toFloat(),
                ContextCompat.getColor(
                    verticalSubtitles.context,
                    R.color.sushi_grey_700
                ),
                "     ",
                false
            )
            verticalSubtitles.text = builder
        } ?: run {
            verticalSubtitles.visibility = View.GONE
        }

        // Bind tags if available
        data.bottomTags?.takeIf { it.isNotEmpty() }?.let { bottomTags ->
            bottomTagsContainer.visibility = View.VISIBLE
            // Clearing first stops a recycled view from keeping tags added by an earlier bind.
            bottomTagsContainer.removeAllViews()

            bottomTags.forEach { it ->
                ZTag(
                    context = itemView.context
                ).apply {
                    setTagData(it)
                    setPadding(spacingMini, spacingNano, spacingMini, spacingNano)
                    // Margins are applied after addView, once the tag carries layout params from
                    // the container.
                    bottomTagsContainer.addView(this)
                    setTagMargins(marginEnd = R.dimen.sushi_spacing_macro)
                }
            }
        } ?: run {
            bottomTagsContainer.visibility = View.GONE
        }

        // observeForever delivers the LiveData's current value if it has one, so the button's
        // visibility matches the new item straight away.
        currentData?.hideRightButtonLD?.observeForever(observer)

        titleTv.layoutParams.apply {
            // Wrapped text sizes the title to its content, and unwrapped text stretches it to the
            // parent width.
            width = if (data.isTextWrapped) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
        // When the text is not wrapped, the padding set earlier in this bind is kept unchanged.
        titleTv.compoundDrawablePadding = if (data.isTextWrapped) {
            titleTv.context?.let { getPixelOffset(R.dimen.sushi_spacing_macro, it) } ?: 0
        } else {
            titleTv.compoundDrawablePadding
        }
        // The description is read from the text view's own current data, not from TitleRvData.
        titleTv.contentDescription = titleTv.currentData?.contentDescription?.accessibilityTextToRead
        subtitleTv.layoutParams.apply {
            width = if (data.isTextWrapped) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
        subtitleTv.compoundDrawablePadding = if (data.isTextWrapped) {
            subtitleTv.context?.let { getPixelOffset(R.dimen.sushi_spacing_macro, it) } ?: 0
        } else {
            subtitleTv.compoundDrawablePadding
        }
        val layoutConfigData = data.layoutConfigData
        // Margins are passed through as they are, even when null, while each padding falls back to
        // dimen_0 and is resolved to pixels.
        itemView.setMargins(
            layoutConfigData?.marginStart,
            layoutConfigData?.marginTop,
            layoutConfigData?.marginEnd,
            layoutConfigData?.marginBottom
        )
        itemView.setPadding(
            getPixelOffset(layoutConfigData?.paddingStart ?: R.dimen.dimen_0, itemView.context),
            getPixelOffset(layoutConfigData?.paddingTop ?: R.dimen.dimen_0, itemView.context),
            getPixelOffset(layoutConfigData?.paddingEnd ?: R.dimen.dimen_0, itemView.context),
            getPixelOffset(layoutConfigData?.paddingBottom ?: R.dimen.dimen_0, itemView.context)
        )
        // The row's description comes from the bound item, so a null value clears any description
        // left by an earlier bind.
        root.contentDescription = currentData?.contentDescription?.accessibilityTextToRead
    }
}
