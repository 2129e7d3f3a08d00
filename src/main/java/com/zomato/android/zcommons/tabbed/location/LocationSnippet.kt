/*
 * Builds a location header row: a title and an optional subtitle inside a tappable location block
 * with an underline, a left icon or image, three numbered actions with highlight dots, a profile
 * avatar, and a status tag that can fade out after a delay. The init block inflates the layout
 * into this LinearLayout and caches every child view, so callers configure the row afterwards only
 * through the open setters. Companion helpers take data objects and route them to those setters.
 * For example, setupProfile chooses between a text icon, an image and a placeholder colour before
 * it starts the overlay animation. A lazily created main-thread handler is shared by the tag
 * fade-out and cleared on detach. Call order matters: setTitle hides the subtitle, and whichever
 * title or subtitle setter runs last decides the spoken description of the location block.
 */
package com.zomato.android.zcommons.tabbed.location

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.legacyViews.IconViewHolder
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.zimageloader.ZImageLoader

/**
 * When trackingListener is given, setGPSOffTag reports tag impressions to it instead of sending
 * them through TrackingDispatcher.
 */
open class LocationSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val trackingListener: TagImpressionListener? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {

        @JvmStatic
        fun buildAccessibilityText(title: String?): String {
            // Formats the accessibility string resource with the title. nullToEmpty guarantees a
            // non-null result, so callers can pass it straight to setTitleTalkbackText.
            return NullSafeUtils.nullToEmpty(
                    ResourceUtils.getFormattedString(
                            R.string.accessibility_location_snippet,
                            title
                    )
            )
        }

        @JvmStatic
        fun bindIconData(view: View, data: IconData) {
            // Turns any view holding the icon-holder children into an icon: icon code, an optional
            // colour, an optional tag, and the notification dot always hidden.
            IconViewHolder(view).run {
                iconFont.visibility = View.VISIBLE
                iconFont.text = data.code
                // The colour is applied only when the data has one, the view has a context and the
                // colour resolves. Otherwise the icon keeps its current text colour.
                data.color?.let {
                    rootView.context?.let { context ->
                        AtomicViewUtils.resolveColor(context, it)?.let {
                            iconFont.setTextColor(it)
                        }
                    }
                }

                // If the holder has a tag view, the tag data is bound to it. If it has none, the
                // icon font that was just made visible is hidden again.
                tag?.apply {
                    setZTagDataWithVisibility(
                            ZTagData.Companion.create(data.tagData)
                    )
                } ?: run {
                    iconFont.visibility = View.GONE
                }

                notificationDot.visibility = View.GONE
            }
        }

        @JvmStatic
        fun setupProfile(snippet: LocationSnippet, data: ImageData?) {
            // Null data hides the whole profile container. Non-null data first makes it visible
            // and then fills it in.
            data?.run {
                snippet.setHeaderVisibility(true)

                var success = false

                // Priority order: overlayText wins and shows the text icon. Only without it is the
                // url tried, and an empty or null url falls back to a placeholder background
                // colour on headerImage.
                if (overlayText != null) {
                    success = true
                    snippet.setProfileTextIcon(this)
                }
                if (!success) {
                    if (!TextUtils.isEmpty(url)) {
                        snippet.setHeaderImage(url!!)
                    } else {
                        snippet.headerImage.setBackgroundColor(
                                ResourceUtils.getColor(R.color.default_placeholder_color)
                        )
                    }
                }

                // The spoken label comes from contentDescription.accessibilityTextToRead. Without
                // a content description, null is passed, which replaces any earlier description on
                // the image.
                var accessibilityText: String? = null
                contentDescription?.apply {
                    accessibilityText = accessibilityTextToRead
                }
                snippet.setHeaderImageAccessibilityText(accessibilityText)

                // Runs in every non-null case, so the overlay is shown or hidden on each bind,
                // independently of which avatar branch was taken.
                snippet.setOverlayAnimation(animationData)
            } ?: snippet.setHeaderVisibility(false)
        }
    }

    /**
     * lazy creates the handler on first access. It is bound to the main looper, so posted tag
     * fades run on the UI thread.
     */
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private inline val mainHandler: Handler
        get() = mainHandlerLazy.value

    /**
     * Forwards only the end of the animation to the callback. Cancel, repeat and start are
     * ignored, so a cancelled overlay never reports completion.
     */
    class OverlayAnimationListener(private val onAnimationCompleted: () -> Unit) :
        Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            onAnimationCompleted.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * The view for the tag shown by setGPSOffTag. The delayed fade reads this field again when it
     * fires.
     */
    val locationTag: ZTextView?

    var flags: Int = 0
    val title: ZTextView
    private var subtitle: ZTextView
    val rootContainer: ConstraintLayout

    val leftAction: ViewGroup
    var leftActionIconFontView: ZIconFontTextView
    val leftActionImage: ZRoundedImageView

    var action1: ViewGroup
    val firstActionIconFont: ZIconFontTextView
    val secondAction: View
    val rightPillContainer: FrameLayout
    val secondActionIconFont: ZIconFontTextView
    val thirdAction: View
    val thirdActionIconFont: ZIconFontTextView

    val locationContainer: ViewGroup
    val locationUnderline: ZRoundedImageView

    val locationInnerContainer: LinearLayout

    val headerImage: ZCircularImageView
    val profileContainer: FrameLayout
    val profileTextIcon: ZTextView
    val profileAnimation: ZLottieAnimationView
    val profileDot: View


    val secondActionDot: View

    val bottomSpace: Space

    /**
     * Inflating with attachToRoot true returns this LinearLayout itself, so every lookup below
     * searches the whole inflated tree.
     */
    init {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.location_snippet, this, true)

        title = view.findViewById(R.id.location_title)
        subtitle = view.findViewById(R.id.location_subtitle)

        rootContainer = view.findViewById(R.id.location_container_root)
        leftAction = view.findViewById(R.id.left_action)
        // Each action container holds its own child with id icon_font. That is why the lookups are
        // scoped to the container rather than to the root view.
        leftActionIconFontView = leftAction.findViewById(R.id.icon_font)

        action1 = view.findViewById(R.id.action_1)
        firstActionIconFont = action1.findViewById(R.id.icon_font)

        secondAction = view.findViewById(R.id.action_2)
        rightPillContainer = view.findViewById(R.id.right_pill)
        secondActionIconFont = secondAction.findViewById(R.id.icon_font)
        thirdAction = view.findViewById(R.id.action_3)
        thirdActionIconFont = thirdAction.findViewById(R.id.icon_font)

        locationContainer = view.findViewById(R.id.location_container)
        subtitle = locationContainer.findViewById(
                R.id.location_subtitle
        )

        locationInnerContainer =
            locationContainer.findViewById(R.id.location_inner_container)

        headerImage = view.findViewById(R.id.profile_image)
        profileTextIcon = view.findViewById(R.id.profile_text_icon)
        profileAnimation =
            view.findViewById(R.id.profile_animation)
        profileDot = view.findViewById(R.id.highlight)
        secondActionDot = view.findViewById(R.id.chat_highlight)
        leftActionImage =
            view.findViewById(R.id.left_action_image_view)
        bottomSpace = view.findViewById(R.id.bottomSpace)

        val changeLangBtn: ZButton = view.findViewById(R.id.change_language_btn)
        val buttonContainer: FrameLayout = view.findViewById(R.id.button_container)
        val btnDotView: View = view.findViewById(R.id.lang_notification_dot)
        profileContainer = view.findViewById(R.id.profile_container)
        locationTag = view.findViewById(R.id.tv_location_tag)

        // Rounded, white-stroked backgrounds for the profile and chat highlight dots
        val circularCorner = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
        // The eight radii are x/y pairs for the four corners, all equal, so the dot is fully
        // rounded. It is filled with the theme colour and ringed with a white stroke of nano
        // spacing width.
        setRoundedBackgroundWithStroke(profileDot, ResourceUtils.getThemeColor(R
                .attr.themeColor500),
                floatArrayOf(
                        circularCorner,
                        circularCorner,
                        circularCorner,
                        circularCorner,
                        circularCorner,
                        circularCorner,
                        circularCorner,
                        circularCorner
                ),
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))

        setRoundedBackgroundWithStroke(secondActionDot, ResourceUtils.getThemeColor(R
                .attr.themeColor500),
            floatArrayOf(
                circularCorner,
                    circularCorner,
                    circularCorner,
                    circularCorner,
                    circularCorner,
                    circularCorner,
                    circularCorner,
                    circularCorner
                ),
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))

        // The title itself gets the empty accessibility string. The text for the location is
        // spoken from locationContainer's description, which setTitleTalkbackText sets.
        title.contentDescription = AtomicLibInit.getString(R.string.accessibility_empty)

        // The left action starts hidden. setLocationSnippetFlags with the default-icon flag, or an
        // explicit setter call, shows it again.
        setLeftActionVisibility(false)

        locationUnderline = rootContainer.findViewById(R.id.location_dashed_underline)

        buttonContainer.elevation = resources.getDimensionPixelOffset(R.dimen.size_3).toFloat()
        // The dot gets the same elevation as the container, so both sit on the same layer and the
        // dot is not hidden under the raised container.
        btnDotView.elevation = buttonContainer.elevation
        AtomicViewUtils.setShadowColors(buttonContainer, ContextCompat.getColor(context,
                R.color.sushi_grey_600), ContextCompat.getColor(context, R.color.sushi_grey_600))
        val radius = resources.getDimension(R.dimen.dimen_10)
        AtomicViewUtils.setRoundedBackground(ResourceUtils.getColor(R.color.sushi_white), buttonContainer, floatArrayOf(radius, radius, radius ,radius, radius, radius, radius, radius))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending tag fade so it cannot run after the view has left the window. Passing
        // null removes every callback on this handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    open fun setBackGroundColor(color: Int) {
        rootContainer.setBackgroundColor(color)
    }

    open fun setBottomSpaceHeight(height: Int) {
        // height is a dimension resource id, not a pixel value. It is converted to pixels before
        // being written into the existing layout params.
        val params = bottomSpace.layoutParams
        params.height = ResourceUtils.getDimensionPixelOffset(height)
        bottomSpace.layoutParams = params
    }

    open fun setFirstActionClickListener(clickListener: OnClickListener) {
        action1.setOnClickListener(clickListener)
    }

    /** Fills an action's circle (the view given) with a colour, ringed by the stroke colour when one is given. */
    open fun setActionBackground(view: View?, strokeColor: Int?, color: Int) {
        // A new drawable is built on each call and replaces any earlier background. The stroke is
        // 1 px wide, and a null view does nothing.
        view?.background = android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.OVAL
            setColor(color)
            strokeColor?.let { setStroke(1, it) }
        }
    }

    open fun setFirstActionColor(color: Int) {
        firstActionIconFont.setTextColor(color)
    }

    open fun setFirstActionVisibility(visible: Boolean) {
        action1.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setGPSOffTag(data: LocationSnippetData?) {
        val tagView: ZTextView? = locationTag

        val tagData = data?.tagData
        // Tag handling runs only when both the data and its tagData exist. Otherwise the else
        // branch clears the tag's background and hides it.
        if (data != null && tagData != null) {
            // Compares with false, so the impression is sent only when isTracked is exactly false.
            // Marking it true afterwards makes later binds of the same tagData skip tracking.
            if (tagData.isTracked == true.not()) {

                if (trackingListener != null) {
                    trackingListener.onTagImpression(tagData)
                } else {
                    RequestHeaders.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackEvent(tagData, "impression", null, null, null)
                    }
                }
                tagData.isTracked = true
            }

            // The tag is shown before styling. Its text is applied with white colour regardless of
            // the tag colour.
            tagView?.visibility = View.VISIBLE

            tagView?.let {
                AtomicViewUtils.applyTextDataHidden(
                    it,
                    ZTextData.Companion.create(
                        11,
                        tagData.tagText,
                        colorResource = R.color.sushi_white
                    )
                )
            }
            val context1: Context? = tagView?.context
            val tagColorData = tagData.tagColorData
            // Both the fill and the border default to red 500 and are replaced by the resolved
            // tagColorData when it exists. With one tag colour, the background is a solid rounded
            // rectangle with a pico-width border.
            var dividerColor = ResourceUtils.getColor(R.color.sushi_red_500)
            if (tagColorData != null) {
                AtomicViewUtils.resolveColor(context1!!, tagColorData)?.let {
                    dividerColor = it
                }
            }

            val radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
            var borderColor = ResourceUtils.getColor(R.color.sushi_red_500)
            val context: Context? = tagView?.context
            val colorData = tagData.tagColorData
            if (colorData != null) {
                AtomicViewUtils.resolveColor(context!!, colorData)?.let {
                    borderColor = it
                }
            }
            AtomicViewUtils.setRoundedBackgroundWithBorder(tagView, dividerColor, radius, borderColor, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
            // tagAnimationDelay is in seconds. A value of 3 posts the fade after 3 × 1000 = 3000
            // ms, and the fade itself then runs for 700 ms.
            val duration = data.tagAnimationDelay
            duration?.let {
                // Clearing first means each bind keeps at most one pending fade. A rebind restarts
                // the countdown instead of stacking fades.
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({
                    locationTag?.let { textView ->
                        AnimatorUtil.fadeOut(textView, 700, true).start()
                    }
                }, it.toLong() * 1000)
            } ?: let {
                // With no delay, any fade still pending from an earlier bind is cancelled and the
                // tag stays visible.
                mainHandler.removeCallbacksAndMessages(null)
                tagView!!.visibility = View.VISIBLE
            }
        } else {
            tagView?.background = null
            tagView?.visibility = View.GONE
        }
    }

    open fun setHeaderClickListener(clickAction: () -> Unit) {
        // The same action is bound to both avatar views, since only one of the image or the text
        // icon is visible at a time.
        headerImage.setOnClickListener {
            clickAction()
        }
        profileTextIcon.setOnClickListener {
            clickAction()
        }
    }

    /**
     * The inverse of setProfileTextIcon: it hides the text icon and shows the image, so the two
     * calls can switch the avatar back and forth.
     */
    open fun setHeaderImage(image: String?) {
        profileTextIcon.visibility = View.GONE
        headerImage.visibility = View.VISIBLE
        ZImageLoader.loadImageSimple(headerImage, image, null)
    }

    open fun setHeaderImageAccessibilityText(headerImageAccessibilityText: String?) {
        headerImage?.contentDescription = headerImageAccessibilityText
    }

    open fun setHeaderVisibility(visible: Boolean) {
        profileContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The Boolean returned by the listener is ignored. With a null listener, taps are still
     * consumed but do nothing.
     */
    open fun setLeftActionClickListener(listener: (() -> Boolean)?) {
        leftAction.setOnClickListener {
            listener?.invoke()
        }
    }

    open fun setLeftActionColor(color: Int) {
        leftActionIconFontView.setTextColor(color)
    }

    open fun setLeftActionTalbackText(text: String) {
        ZcommonsUtils.setViewDescription(leftAction, text)
    }

    open fun setLeftActionVisibility(visible: Boolean) {
        leftAction.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setLeftImage(data: ImageData?) {
        // The helper name indicates it hides the image when data is null. setLocationSnippetFlags
        // also forces this view to GONE unless its image flag is set.
        AtomicViewUtils.bindImageOrHide(leftActionImage, data, null)
    }

    open fun setLocationClickListener(clickListener: OnClickListener) {
        locationContainer.setOnClickListener(clickListener)
    }

    open fun setLocationUnderlineVisible(visible: Boolean) {
        locationUnderline.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setProfileDotVisible(visible: Boolean?) {
        // Starts from GONE so that null and false both hide the dot. Only true shows it.
        profileDot.visibility = View.GONE
        visible?.takeIf { it }?.let { profileDot.visibility = View.VISIBLE }
    }

    open fun setSecondActionClickListener(clickListener: OnClickListener) {
        secondAction.setOnClickListener(clickListener)
    }

    open fun setSecondActionColor(color: Int) {
        secondActionIconFont.setTextColor(color)
    }

    open fun setSecondActionDotVisibility(visible: Boolean) {
        secondActionDot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setSecondActionVisibility(visible: Boolean) {
        // Showing the second action also hides the right pill. Hiding the action leaves the pill
        // as it was.
        if (visible) {
            secondAction.visibility = View.VISIBLE
            rightPillContainer.visibility = View.GONE
        } else {
            secondAction.visibility = View.GONE
        }
    }

    /**
     * A non-null subtitle is shown and replaces the spoken description with its own text. A null
     * subtitle only hides the view and keeps the existing description.
     */
    open fun setSubtitle(subtitle: String?) {

        this@LocationSnippet.subtitle.let {
            if (subtitle != null) {
                it.text = subtitle
                it.visibility = View.VISIBLE
                setTitleTalkbackText(buildAccessibilityText(subtitle))
            } else {
                it.visibility = View.GONE
            }
        }
    }

    open fun setSubtitleColor(subtitle: Int?) {
        if (subtitle != null) {
            this@LocationSnippet.subtitle.setTextColor(subtitle)
        }
    }

    open fun setThirdActionColor(color: Int) {
        thirdActionIconFont.setTextColor(color)
    }

    open fun setThirdActionIconFont(iconFontText: String) {
        thirdActionIconFont.text = iconFontText
    }

    open fun setThirdActionIconFontClickAction(clickListener: OnClickListener) {
        thirdAction.setOnClickListener(clickListener)
    }

    open fun setThirdActionVisibility(visible: Boolean) {
        thirdAction.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides the subtitle and sets the spoken text from the title, so call setSubtitle after this
     * when both are needed.
     */
    open fun setTitle(title: String?) {
        this.title.text = title
        setTitleTalkbackText(buildAccessibilityText(title))
        subtitle.visibility = GONE
    }

    open fun setTitleColor(title: Int?) {
        if (title != null) {
            this@LocationSnippet.title.setTextColor(title)
            // The same colour also tints the compound drawable, keeping any suffix icon in step
            // with the text. A null colour changes nothing.
            this@LocationSnippet.title.setCompoundDrawableColor(title)
        }
    }

    open fun setTitleTalkbackText(text: String) {
        ZcommonsUtils.setViewDescription(locationContainer, text)
    }

    open fun setTitleVisibility(visible: Boolean) {
        title.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The sense is the inverse of setLocationUnderlineVisible: only true hides the underline,
     * while null and false show it.
     */
    open fun setUnderLineVisibility(shouldHide: Boolean?) {
        if (shouldHide == true) {
            locationUnderline.visibility = View.GONE
        } else {
            locationUnderline.visibility = View.VISIBLE
        }
    }

    open fun setUnderlineColor(underlineColor: Int) {
        locationUnderline.setColorFilter(underlineColor)
    }

    open fun setTitle(data: TextData?) {
        // This writes the icon size into the caller's TextData object before it is applied, so the
        // same object passed elsewhere carries that size.
        data?.suffixIcon?.size = (
            ResourceUtils.getDimensionPixelSize(
                R.dimen.sushi_textsize_200
            )
        )
        AtomicViewUtils.applyTextDataHidden(
            title,
            ZTextData.Companion.create(
                45,
                data,
                colorAttr = R.attr.themeColor500
            )
        )
        // This is for covering the spacing between drawable and text
        title.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        // A null data passes a null title to buildAccessibilityText, which still yields a non-null
        // string.
        setTitleTalkbackText(buildAccessibilityText(data?.text))
        subtitle.visibility = View.GONE
    }

    open fun setSubtitle(data: TextData?) {
        // Same rules as the String overload: non-null data shows the view and takes over the
        // spoken text, and null data only hides it.
        subtitle.let {
          if (data != null) {
              AtomicViewUtils.applyTextDataHidden(
                  it,
                  ZTextData.Companion.create(
                      22,
                      data,
                      colorResource = R.color.sushi_grey_900
                  )
              )
              it.visibility = View.VISIBLE
              setTitleTalkbackText(buildAccessibilityText(data.text))
          } else {
              it.visibility = View.GONE
          }
        }
    }

    /**
     * Each call first hides leftActionImage, so dropping the image flag hides it again. The
     * underline constraint and margin changes are not reverted by a later call that omits that
     * flag.
     */
    open fun setLocationSnippetFlags(flags: Int) {
        this.flags = flags
        leftActionImage.visibility = View.GONE
        // Each option applies only when all bits of its flag are set
        val imageFlag = LocationFlagConfigHolder.LOCATION_IMAGE_ENABLED
        // This is an all-bits test. With a mask of 0b0110 and flags of 0b0100, the AND gives
        // 0b0100, which is not equal to the mask, so the option is skipped.
        if ((this.flags and imageFlag) == imageFlag) {
            leftActionImage.visibility = View.VISIBLE
            val extraInfo: Any? = null
            (extraInfo as? ImageData)?.let {
                AtomicViewUtils.loadImageWithListener(leftActionImage, it)
            }
        }
        val underlineFlag = LocationFlagConfigHolder.LOCATION_UNDERLINE_EXTENDED
        if ((this.flags and underlineFlag) == underlineFlag) {
            // The container's current constraints are cloned, the underline's start is tied to the
            // left image's start, and the set is written back. This happens only when
            // locationContainer is a ConstraintLayout.
            val set = ConstraintSet()
            val constraintLayout: ConstraintLayout? = locationContainer as? ConstraintLayout
            if (constraintLayout != null) {
                set.clone(constraintLayout)
                set.connect(R.id.location_dashed_underline, ConstraintSet.START, R.id.left_action_image_view, ConstraintSet.START)
                set.applyTo(constraintLayout)
            }
            AtomicViewUtils.setMarginsOptional(leftActionIconFontView, 0)
            AtomicViewUtils.setMarginsOptional(locationInnerContainer, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))
            AtomicViewUtils.setMarginsOptional(locationUnderline, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini))
        }
        val defaultIconFlag = LocationFlagConfigHolder.LOCATION_DEFAULT_ICON
        if ((this.flags and defaultIconFlag) == defaultIconFlag) {
            // The location glyph from resources replaces any icon text set earlier. The left
            // action is then shown and its icon resized.
            val defaultIcon = ResourceUtils.getString(R.string.icon_font_location)
            leftActionIconFontView.text = defaultIcon
            setLeftActionVisibility(true)
            setLeftActionIconTextSize()
        }
    }

    open fun setLeftActionIconTextSize() {
        // Uses COMPLEX_UNIT_PX because getDimension already returns pixels. Passing the default SP
        // unit would scale the size a second time.
        leftActionIconFontView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sushi_spacing_loose))
    }

    open fun setSecondActionIconFont(iconFont: String?) {
        secondActionIconFont.text = iconFont
    }

    open fun applyRoundedBackground(
        view: View?,
        backgroundColorData: ColorData?,
        defaultColor: Int?
    ) {
        if (view == null) {
            return
        }

        // Colour fallback order: the resolved ColorData, then defaultColor, then transparent.
        val backgroundColor = AtomicViewUtils.resolveColor(context, backgroundColorData)
            ?: (defaultColor ?: ContextCompat.getColor(context, R.color.color_transparent))
        // Half the measured height gives pill-shaped ends. A 40 px tall view gets a 20 px corner
        // radius.
        val radius = AtomicViewUtils.measureHeight(view, context) / 2f
        AtomicViewUtils.setCornerBackground(radius, backgroundColor, view)

    }

    open fun setOverlayAnimation(data: AnimationData?,
                                 onOverlayAnimationCompleted: () -> Unit = {}) {
        profileAnimation.let {
            data?.run {
                // Data whose url is null or empty is treated like null data, and the animation
                // view is hidden.
                if (url.isNullOrEmpty()) null else this
            }?.apply {
                it.visibility = View.VISIBLE
                it.setAnimationFromUrl(url)
                // A null or true animate plays the animation, with repeatCount defaulting to 0.
                // Setting animate to false on the data makes a later bind with the same object
                // jump to the last frame instead of replaying.
                if (animate != false) {
                    it.repeatCount = repeatCount ?: 0
                    // Old listeners are removed before new ones are added, so rebinding does not
                    // stack listeners or fire an earlier completion callback.
                    it.removeAllLottieOnCompositionLoadedListener()
                    it.addLottieOnCompositionLoadedListener(SnippetLottieListener(this@LocationSnippet))
                    it.removeAllAnimatorListeners()
                    it.addAnimatorListener(OverlayAnimationListener(onOverlayAnimationCompleted))
                    animate = false
                } else {
                    it.progress = 1f
                }
            } ?: run {
                it.visibility = View.GONE
            }
        }
    }

    private fun setProfileTextIcon(data: ImageData) {
        // Hides the image so only the text icon shows. setHeaderImage does the reverse.
        headerImage.visibility = View.GONE
        profileTextIcon.apply {
            AtomicViewUtils.applyTextData(
                profileTextIcon,
                ZTextData.Companion.create(26, data.overlayText)
            )
            // The background comes from bgColor or gradientColorData, with the size_40 dimension
            // passed along to the helper.
            AtomicViewUtils.setGradientBackground(
                    profileTextIcon, data.bgColor, data.gradientColorData, resources.getDimension(R.dimen.size_40))
        }
    }
}
