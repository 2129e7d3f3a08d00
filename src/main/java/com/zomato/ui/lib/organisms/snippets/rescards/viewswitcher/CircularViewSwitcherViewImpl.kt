/*
 * Binds each ResBottomContainer item into a child view of a view switcher and hands the switching
 * animation to one lazily created SwitcherAnimHandler. bindView fills a child's title, icon and
 * image, wires its taps, then appends it to the switcher; only the first child added can show its
 * title. A title without a suffix button is drawn as markdown with a themed style span. A title
 * with one is cut to the width last passed to setProgress and given a clickable tail. Taps go to
 * switcherPositionListener, while setCurrentPosition reports to the callback from
 * setPositionCallback and does nothing until that callback is set.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.AnimDurationData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.ActionSpan
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.SpanStyleUtils
import com.zomato.ui.atomiclib.utils.TextStyleSpan
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.AnimHandler
import com.zomato.ui.lib.molecules.AnimationPauser
import com.zomato.ui.lib.molecules.SwitcherAnimHandler
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SwitcherPositionListener

/**
 * switcherPositionListener receives every fired action, both whole-child taps and title-tail taps;
 * while it is null, those taps do nothing.
 */
internal class CircularViewSwitcherViewImpl(
    private val circularViewLayout: LinearLayout?,
    private val separatorView: View?,
    private val animDuration: AnimDurationData,
    val switcherPositionListener: SwitcherPositionListener?
) :
    SwitcherContainer<ResBottomContainer> {

    /**
     * Passed as maxWidth to getTruncatedText in the suffix-button branch of bindView; it stays 0
     * until setProgress is called.
     */
    private var textWidth: Float = 0f

    /**
     * Set by setPositionCallback; while it is null, setCurrentPosition has no effect.
     */
    private var positionListener: SwitcherPositionCallback? = null

    /**
     * Lazy, so the handler is built on first use. The same instance is bound in setAnimContainer
     * and returned by getRenderer and getAnimator.
     */
    private val switchAnimHandler: Lazy<AnimHandler<ResBottomContainer>> = lazy {
        SwitcherAnimHandler(animDuration, circularViewLayout, circularViewLayout, this)
    }

    fun getAnimHandler() = switchAnimHandler.value

    override fun bindView(
        view: View?,
        container: ResBottomContainer?,
        viewSwitcher: ViewGroup
    ) {
        // Inside this block "it" is the container. showView is non-null only when both container
        // and view are non-null, because the block then ends by adding the view. Otherwise the
        // check after the block hides everything.
        val showView = container?.takeIf { view?.let { _ -> it != null } ?: false }?.let {
            // Lets view be treated as non-null below. The takeIf above has already excluded null,
            // so this return is not reached.
            if (view == null) return

            // The title is declared non-null, so a layout without bottom_container_title fails
            // here. The image and icon may be absent.
            val titleTextView: ZTruncatedTextView = view.findViewById(R.id.bottom_container_title)
            val imageView: ZRoundedImageView? = view.findViewById(R.id.bottom_container_image)
            val iconTextView: ZIconFontTextView? = view.findViewById(R.id.bottom_container_icon)

            val titleText = it.titleData

            // Without a suffix button the title takes the markdown path with a style span. With
            // one, it takes the truncating path that can append a clickable tail.
            if (titleText?.suffixButton == null) {

                val res = viewSwitcher.resources
                val paint = Paint()

                // The theme color is resolved from the switcher layout's context when there is
                // one, and falls back to the red 500 resource otherwise.
                val primaryColor = circularViewLayout?.context?.let { context ->
                    ThemeUtils.resolveThemeColor(R.attr.themeColor500, context)
                } ?: res.getColor(R.color.sushi_red_500)

                // 21 is the fallback size code when the title has no font. The truncating branch
                // below uses the same fallback.
                val textSizeDimen = titleText?.font?.let { it1 -> AtomicViewUtils.buildTextSize(it1) } ?: 21

                // This paint carries the color, size and typeface that TextStyleSpan uses to draw
                // the styled parts of the markdown.
                paint.apply {
                    color = primaryColor
                    textSize = res.getDimension(ZTextView.getTextSizeDimen(textSizeDimen))
                    isAntiAlias = true
                    typeface = ResourcesCompat.getFont(
                        titleTextView.context,
                        R.font.okra_medium
                    )
                }

                val spanStyle = TextStyleSpan(
                    primaryColor,
                    res.getDimension(R.dimen.sushi_spacing_micro),
                    res.getDimension(R.dimen.video_play_button_start_padding),
                    res.getDimension(R.dimen.sushi_spacing_pico),
                    res.getDimension(R.dimen.sushi_spacing_nano),
                    paint
                )

                // The size argument here is a fixed 21, so the size derived from the title's font
                // reaches the text only through the span's paint.
                AtomicViewUtils.applyMarkdownText(
                    titleTextView,
                    ZTextData.create(21, titleText, textColorRes = R.color.sushi_grey_600),
                    textStyleSpan = spanStyle
                )
            } else {
                titleTextView.apply {
                    // The delimiter becomes the resource string plus a space. If the context or
                    // string is unavailable, the view keeps its current delimiter.
                    val localResource = this.context?.getString(R.string.expandable_text_delimiter)
                    val temp = localResource?.plus(" ")
                    delimiter = if(temp != null)  {
                        temp
                    } else
                        this.delimiter

                    includeFontPadding = false

                    // This changes the shared title data: color and font are forced to grey 600
                    // and medium 100. The suffix button gets defaults only for fields left null,
                    // so a later bind of the same data sees the button already filled.
                    titleText?.let { textData ->
                        textData.color = ColorData("grey", "600")
                        textData.font = TextSizeData("medium", "100")

                        val tailText = textData.suffixButton ?: ButtonData()
                        tailText.apply {
                            text = text ?: context.getString(R.string.expandable_tail_text)
                            font = font ?: TextSizeData("medium", "100")
                            color = color ?: ColorData("black", "100")
                        }
                        textData.suffixButton = tailText
                    }

                    // Tail taps fire the tapped button's own action data, separate from the
                    // whole-child clickAction handled below.
                    val onTailClickListener: (ActionItemData) -> Unit = { data ->
                        switcherPositionListener?.fireAction(data, null)
                    }

                    if (titleText != null) {
                        try {
                            // The text is only truncated and given a tail here when the title overflows.
                            run {
                                // hasTail records whether truncation happened, because the tail is
                                // appended only in that case.
                                var hasTail = false
                                val bottomContainerTitle = titleText.text?.let {
                                    val tailButton = titleText.suffixButton

                                    // Truncation reserves room for the truncation text, suffix and
                                    // extra tail, then appends truncationSuffix. This happens only
                                    // when the tail text is non-empty and the title overflows.
                                    if (tailButton?.text.isNullOrEmpty().not() && isTruncated(titleText.text)) {
                                        hasTail = true
                                        // Leave room for the delimiter and the tail button text
                                        AtomicViewUtils.getTruncatedText(
                                            context = context,
                                            text = it,
                                            maxWidth = textWidth,
                                            maxLines = maxLines,
                                            textSize = context.resources.getDimensionPixelSize(
                                                ZTextView.getTextSizeDimen(titleText.font?.let { it1 -> AtomicViewUtils.buildTextSize(it1) } ?: 21)
                                            ),
                                            maxCharLengthAfterTruncation = truncationText.length + truncationSuffix.length + extraTailLength
                                        ).plus(truncationSuffix)
                                    } else it
                                } ?: titleText.text ?: ""

                                // Markdown is parsed first, then the title's font and color spans
                                // are applied over the whole parsed result.
                                val formattedText = SpannableStringBuilder(
                                    AtomicViewUtils.parseMarkdownText(context, bottomContainerTitle, null, null, null)
                                ).apply {
                                    SpanStyleUtils.applyFontSpan(
                                        text = this,
                                        context = context,
                                        fontSize = titleText.font
                                    )
                                    SpanStyleUtils.applyColorSpan(
                                        text = this,
                                        context = context,
                                        color = titleText.color
                                    )
                                }
                                if (hasTail) {
                                    titleTextView.apply {
                                        val tailText = titleText.suffixButton
                                        val formattedTailText = SpannableStringBuilder(tailText?.text ?: "").apply {
                                            setSpan(
                                                ActionSpan(
                                                    onClickListener = onTailClickListener,
                                                    actionData = tailText
                                                ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )

                                            SpanStyleUtils.applyFontSpan(
                                                text = this,
                                                context = context,
                                                fontSize = tailText?.font
                                            )
                                            SpanStyleUtils.applyColorSpan(
                                                text = this,
                                                context = context,
                                                color = tailText?.color
                                            )
                                        }


                                        // LinkMovementMethod is what lets the ActionSpan on the
                                        // tail receive taps. The transparent highlight keeps the
                                        // pressed span from being tinted.
                                        movementMethod = LinkMovementMethod.getInstance()
                                        highlightColor = Color.TRANSPARENT
                                        // The view shows the truncated title ending in
                                        // truncationSuffix, followed by the tail text. Only the
                                        // tail's span range responds to taps.
                                        titleTextView.text = TextUtils.concat(formattedText, formattedTailText)
                                    }
                                } else {
                                    titleTextView.text = formattedText
                                }
                            }
                        }catch (e: Exception) {
                            // Any failure while truncating or building spans falls back to the raw
                            // title text, with no styling and no tail.
                            AtomicLibInit.logException(e)
                            titleTextView.text = titleText.text
                        }
                    }
                }
            }

            // With a clickAction, both the title and the whole child fire the same action.
            if (it.clickAction != null) {
                val clickAction = it.clickAction
                titleTextView.setOnClickListener { switcherPositionListener?.fireAction(clickAction, null) }
                view.setOnClickListener { switcherPositionListener?.fireAction(clickAction, null) }
            } else {
                titleTextView.isClickable = false
                view.isClickable = false
            }

            AtomicViewUtils.setIconData(iconTextView, it.iconData)

            imageView?.run {
                // An explicit width and height, both in dp, take priority and are converted to
                // pixels for the layout params.
                if (it.imageData?.width != null && it.imageData?.height != null)
                    layoutParams =
                        LinearLayout.LayoutParams(
                            it.imageData?.width?.toInt()?.run { AtomicViewUtils.dpToPxInt(this) }
                                ?: 0,
                            it.imageData?.height?.toInt()?.run { AtomicViewUtils.dpToPxInt(this) }
                                ?: 0
                        )
                else {
                    // Otherwise the height comes from the card dimension and the width scales by
                    // aspectRatio, which defaults to square. For example, a 48 px height with
                    // aspectRatio 1.5 gives a width of 72 px.
                    val imageHeight = AtomicViewUtils.getPixelOffset(
                        R.dimen.v2_res_card3_left_image_height,
                        context
                    )
                    layoutParams = LinearLayout.LayoutParams(
                        (imageHeight * (it.imageData?.aspectRatio ?: 1f)).toInt(),
                        AtomicViewUtils.getPixelOffset(
                            R.dimen.v2_res_card3_left_image_height,
                            context
                        )
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }
                // The image is shown with an end margin only when its URL is non-empty. Otherwise
                // its margins are reset and it is hidden.
                if (it.imageData?.url.isNullOrEmpty().not()) {
                    visibility = View.VISIBLE
                    AtomicViewUtils.loadImageWithListener(
                        view = this,
                        data = it.imageData
                    )
                    AtomicViewUtils.applyLayoutMargins(
                        view = this,
                        layoutConfigData = (
                                LayoutConfigData(marginEnd = R.dimen.sushi_spacing_mini)
                                )
                    )
                } else {
                    AtomicViewUtils.applyLayoutMargins(
                        view = this, layoutConfigData = LayoutConfigData())
                    visibility = View.GONE
                }
                // Makes the new layout params and margins take effect.
                requestLayout()
            }

            (viewSwitcher as? ViewGroup)?.let { anim ->
                if (anim.childCount == 0) {
                    // Only the first child added to the switcher can show its title, and only when
                    // the title text is non-empty. Every later child has its title hidden.
                    if (it.titleData?.text.isNullOrEmpty().not()) {
                        titleTextView.visibility = View.VISIBLE
                    } else {
                        titleTextView.visibility = View.GONE
                    }
                } else {
                    titleTextView.visibility = View.GONE
                }
                // Each bind appends a new child, so the switcher's children follow the order in
                // which bindView is called.
                anim.addView(view)
            }
        }

        // Reached when the container or the view was null: both the item view and the whole
        // switcher are hidden.
        if (showView == null) {
            view?.visibility = View.GONE
            viewSwitcher.visibility = View.GONE
        }
    }

    override fun setPositionCallback(callback: SwitcherPositionAdapter) {
        positionListener = callback
    }

    /**
     * The value is stored as the truncation width, not used as progress. It takes effect on the
     * next bindView of a title that has a suffix button.
     */
    override fun setProgress(progress: Float) {
        textWidth = progress
    }

    /**
     * Binding the data container also forces the lazy handler to be created, if it was not
     * already.
     */
    override fun setAnimContainer(container: ViewSwitcherAnimContainer<ResBottomContainer>) {
        getAnimHandler().bind(container)
    }

    /**
     * The renderer and the animator are the same handler instance.
     */
    override fun getRenderer(): ViewRenderer = getAnimHandler()

    override fun getAnimator(): AnimationPauser = getAnimHandler()

    override fun setTrackingListener(trackingData: UiTrackingData) {
        // isTracked is set before the provider check. So each tracking data fires at most one
        // impression, and none at all if the provider is null on that call.
        if (trackingData != null && !trackingData.isTracked) {
            trackingData.isTracked = true
            RequestHeaders.provider?.let { p ->
                p.flush()
                // The provider is flushed before the impression event is sent.
                TrackingDispatcher.trackEvent(trackingData, "impression", null, null, null)
            }
        }
    }

    override fun setCurrentPosition(position: Int) {
        positionListener?.onPositionChanged(position)
    }

    override fun applyBackground(viewSwitcher: ViewSwitcher, data: ResBottomContainer) {
        // Views are bound per item in bindContainer; nothing to set up here.
    }
}
