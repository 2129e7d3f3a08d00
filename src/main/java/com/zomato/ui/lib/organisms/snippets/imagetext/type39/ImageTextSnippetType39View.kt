/*
 * Shows one image-and-text card: it inflates a fixed layout into a CardView and binds an
 * ImageTextSnippetDataType39 onto its child views, showing or hiding each part depending on which
 * fields the data carries. The init block looks up every child once, styles the card and wires the
 * card and right-button clicks to Type39Interaction. Each handler reads whatever setData last
 * stored in currentData, so clicks do nothing until a non-null bind. setData binds the image,
 * tags, subtitles, stepper, top-left tag, rating, calorie card and title margin, reports an
 * impression, and finally resets the button's loading state before applying the button data. A
 * right-button click passes an ActionCallbackListener, so the host's API call can switch the
 * button between a spinner and its text.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type39

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.snippets.helper.CalorieInfoCardView
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import java.lang.ref.WeakReference

/**
 * interaction may be null, in which case clicks and impressions are dropped. viewWidth defaults to
 * 1; it is passed to SnippetTagsHelper.bindTags, and comparing it with 1 decides both the calorie
 * card size and whether the title margin listener is installed.
 */
class ImageTextSnippetType39View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Type39Interaction? = null,
    val viewWidth: Int = 1
) : CardView(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType39> {

    private val imageView: ZRoundedImageView
    private val imageGradient: View
    private val imageTagLayout: LinearLayout
    private val imageTagText: ZTextView
    private val leftImageIcon: ZRoundedImageView
    private val overlayImageIcon: ZRoundedImageView
    private val ratingSnippet: RatingSnippetItem
    private val rightImageIcon: ZIconFontTextView
    private val rootContainer: ConstraintLayout
    private val space: Space
    private val stepper: ZStepper
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZTextView
    private val subtitle4SuffixIcon: ZIconFontTextView
    private val subtitle5: ZTextView
    private val tagLayout: FlexboxLayout
    private val titleView: StaticTextView
    private val bottomContainer: View
    private val bottomRightButton: ZButton
    private val progressBar: ZProgressBar

    /**
     * Built around this card and fed in setData with the bound data, the white-background flag and
     * secondaryClickAction.
     */
    val helper: ZResCardBaseHelper
    /**
     * Null until the first setData and reset by setData(null). Both click handlers and
     * setButtonLoading read it, so they always act on the latest bind.
     */
    internal var currentData: ImageTextSnippetDataType39? = null
    /**
     * Kept so the next setData can remove the previous bind's global-layout listener before adding
     * a new one; without this, listeners would pile up on the title across rebinds.
     */
    private var titleLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    interface Type39Interaction {
        fun onType39ItemClicked(data: ImageTextSnippetDataType39)
        fun onType39RightButtonClicked(data: ImageTextSnippetDataType39, buttonActionCallback: ActionCallback)
        /**
         * Receives a weak reference to rootContainer, so holding it does not by itself keep the
         * view alive.
         */
        fun onType39ViewImpression(view: WeakReference<View>, type39Data: ImageTextSnippetDataType39)
    }

    init {
        // Attaches the layout's views as children of this card; every findViewById below depends
        // on this running first.
        LayoutInflater.from(context).inflate(R.layout.layout_image_text_snippet_type_39, this, true)
        val imageView = findViewById<ZRoundedImageView>(R.id.image)
        this.imageView = imageView
        val imageGradient = findViewById<View>(R.id.imageGradient)
        this.imageGradient = imageGradient
        val imageTagLayout = findViewById<LinearLayout>(R.id.image_tag)
        this.imageTagLayout = imageTagLayout
        val imageTagText = findViewById<ZTextView>(R.id.image_tag_text)
        this.imageTagText = imageTagText
        val leftImageIcon = findViewById<ZRoundedImageView>(R.id.leftImageIcon)
        this.leftImageIcon = leftImageIcon
        val overlayImageIcon = findViewById<ZRoundedImageView>(R.id.overlayImageIcon)
        this.overlayImageIcon = overlayImageIcon
        val ratingSnippet = findViewById<RatingSnippetItem>(R.id.ratingSnippet)
        this.ratingSnippet = ratingSnippet
        val rightImageIcon = findViewById<ZIconFontTextView>(R.id.rightImageIcon)
        this.rightImageIcon = rightImageIcon
        val rootContainer = findViewById<ConstraintLayout>(R.id.rootContainerView)
        this.rootContainer = rootContainer
        val space = findViewById<Space>(R.id.space)
        this.space = space
        val stepper = findViewById<ZStepper>(R.id.stepper)
        this.stepper = stepper
        val subtitle = findViewById<ZTextView>(R.id.subtitle)
        this.subtitle = subtitle
        val subtitle2 = findViewById<ZTextView>(R.id.subtitle2)
        this.subtitle2 = subtitle2
        val subtitle3 = findViewById<ZTextView>(R.id.subtitle3)
        this.subtitle3 = subtitle3
        val subtitle4 = findViewById<ZTextView>(R.id.subtitle4)
        this.subtitle4 = subtitle4
        val subtitle4SuffixIcon = findViewById<ZIconFontTextView>(R.id.subtitle4_suffix_icon)
        this.subtitle4SuffixIcon = subtitle4SuffixIcon
        val subtitle5 = findViewById<ZTextView>(R.id.subtitle5)
        this.subtitle5 = subtitle5
        val tagLayout = findViewById<FlexboxLayout>(R.id.tagLayout)
        this.tagLayout = tagLayout
        val titleView = findViewById<StaticTextView>(R.id.title)
        this.titleView = titleView
        val bottomContainer = findViewById<View>(R.id.bottom_container)
        this.bottomContainer = bottomContainer
        val bottomRightButton = findViewById<ZButton>(R.id.bottom_right_button)
        this.bottomRightButton = bottomRightButton
        val progressBar = findViewById<ZProgressBar>(R.id.pb_btn)
        this.progressBar = progressBar
        // The spinner colour is fixed here once; setButtonLoading only toggles its visibility.
        progressBar.setProgressColor(ColorData("white"))
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        radius = context.resources.getDimension(R.dimen.sushi_spacing_macro)
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_micro)
        AtomicViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        // Children are drawn only inside the card's bounds.
        clipChildren = true
        clipToPadding = true
        // Gives the large image the same macro-spacing corner radius that the card uses when the
        // data has no cornerRadius.
        AtomicViewUtils.applyOutlineRadius(
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context).toFloat(),
            0,
            imageView
        )
        this.helper = ZResCardBaseHelper(this)
        // The stepper does not take clicks itself; its item-click callback is wired per bind in
        // setData.
        stepper.setClickable(false)
        // currentData is read at click time rather than captured here. A click before any bind, or
        // after setData(null), returns early.
        rootView.setOnClickListener {
            val clickedData = currentData ?: return@setOnClickListener
            interaction?.onType39ItemClicked(clickedData)
        }
        // Animates the card according to its view state using the scale animator resource.
        rootView.setStateListAnimator(
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        )
        // White rounded backgrounds: base spacing radius behind rightImageIcon, micro spacing
        // radius behind rootContainer.
        val backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
        AtomicViewUtils.setCornerBackground(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat(),
            backgroundColor,
            rightImageIcon
        )
        val backgroundColor2 = ContextCompat.getColor(context, R.color.sushi_white)
        AtomicViewUtils.setCornerBackground(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(),
            backgroundColor2,
            rootContainer
        )
        subtitle3.setCompoundDrawablePadding(
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
        )
        // Each click creates a new ActionCallbackListener for this view. The host reports API
        // start, success and failure through it, and the button toggles between spinner and text.
        bottomRightButton.setOnClickListener {
            val clickedData = currentData ?: return@setOnClickListener
            interaction?.onType39RightButtonClicked(clickedData, ActionCallbackListener(this))
        }
    }

    /**
     * Holds a strong reference to the view. Every callback ends in setButtonLoading, so it only
     * affects the button if currentData still has a rightButton when the callback runs.
     */
    class ActionCallbackListener(private val view: ImageTextSnippetType39View) : ActionCallback {
        override fun onApiCallStarted() {
            view.setButtonLoading(true)
        }

        override fun onAction(actionItemData: ActionItemData?) {
            view.setButtonLoading(false)
        }

        override fun onApiCallFailure(actionItemData: ActionItemData?) {
            view.setButtonLoading(false)
        }
    }

    /**
     * With no rightButton in the current data it only hides the spinner. While loading, it pins
     * the button's width to its current measured width before clearing the text; for example, a
     * button 120 px wide stays 120 px with the spinner instead of shrinking. Finishing restores
     * WRAP_CONTENT and the text from currentData.
     */
    fun setButtonLoading(isLoading: Boolean) {
        if (currentData?.rightButton == null) {
            progressBar.setVisibility(GONE)
            return
        }
        if (isLoading) {
            bottomRightButton.getLayoutParams().width = bottomRightButton.getWidth()
            bottomRightButton.setText("")
            progressBar.setVisibility(VISIBLE)
        } else {
            bottomRightButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomRightButton.setText(currentData?.rightButton?.text)
            progressBar.setVisibility(GONE)
        }
    }

    override fun setData(data: ImageTextSnippetDataType39?) {
        this.currentData = data
        // A null bind only clears currentData; every view keeps what the previous bind showed.
        if (data == null) {
            return
        }
        val bgColor = data.bgColor
        // True when no bgColor is given or its type is "white".
        val hasWhiteBg = bgColor == null || bgColor.type == "white"
        val cornerRadius = data.cornerRadius
        // A cornerRadius from the data is treated as dp and converted to pixels; otherwise the
        // card falls back to the macro spacing radius.
        if (cornerRadius != null) {
            radius = AtomicViewUtils.dpToPxInt(cornerRadius.toInt()).toFloat()
        } else {
            radius = context.resources.getDimension(R.dimen
            .sushi_spacing_macro)
        }
        helper.setData(data, hasWhiteBg, data.secondaryClickAction)
        // There are two image modes. With an image URL, the large image is shown and leftImageData
        // becomes an overlay icon on it. Without one, leftImageData goes to the small left icon,
        // and the large image and gradient are hidden.
        if (data.imageData != null && !TextUtils.isEmpty(data.imageData?.url)) {
            AtomicViewUtils.loadImageWithListener(imageView, data.imageData, 1.68f)
            leftImageIcon.setVisibility(GONE)
            AtomicViewUtils.bindZImageOrHide(
                overlayImageIcon,
                ZImageData.Companion.fromImageData(data.leftImageData, 0, R.color.color_transparent),
                null
            )
            imageView.setVisibility(VISIBLE)
            // The gradient appears only when something sits over the image, either an overlay icon
            // or at least one tag. An empty tag list counts as no tags here.
            val visibility = if (data.leftImageData == null && data.tags.isNullOrEmpty()) GONE else VISIBLE
            imageGradient.setVisibility(visibility)
        } else {
            overlayImageIcon.setVisibility(GONE)
            leftImageIcon.setVisibility(VISIBLE)
            AtomicViewUtils.loadImageWithOptions(
                leftImageIcon,
                ZImageData.Companion.fromImageData(data.leftImageData, 0, R.color.color_transparent)
            )
            imageView.setVisibility(GONE)
            imageGradient.setVisibility(GONE)
        }
        val tags = data.tags
        // Any non-null list, even an empty one, shows the tag row and rightImageIcon. The else
        // branch removes old tag views so a reused card does not keep the previous bind's tags.
        if (tags != null) {
            tagLayout.setVisibility(VISIBLE)
            rightImageIcon.setVisibility(VISIBLE)
            SnippetTagsHelper.bindTags(tagLayout, tags, viewWidth, R.layout.snippet_39_healthy_meal_tag)
        } else {
            tagLayout.removeAllViews()
            tagLayout.setVisibility(GONE)
            rightImageIcon.setVisibility(GONE)
        }
        val subtitle = data.subtitle
        if (subtitle == null) {
            this.subtitle.setVisibility(GONE)
        } else {
            // Blank text such as "   " is treated like missing text, so the subtitle is hidden
            // rather than shown empty.
            var longText: String? = subtitle.text
            if (longText != null && longText.isBlank()) {
                longText = null
            }
            if (longText != null) {
                this.subtitle.setVisibility(VISIBLE)
                val st = SpannableString(longText)
                // The strikethrough covers the whole subtitle.
                st.setSpan(StrikethroughSpan(), 0, longText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.subtitle.setText(st)
            } else {
                this.subtitle.setVisibility(GONE)
            }
        }

        AtomicViewUtils.applyZTextData(
            subtitle2,
            ZTextData.Companion.create(33, data.subtitle2)
        )
        var zTextData = ZTextData.Companion.create(23, data.subtitle3)
        AtomicViewUtils.applyTextDataHidden(subtitle3, zTextData)
        AtomicViewUtils.applyTextDataWithDefaults(subtitle4, data.subtitle4)
        val stepperData = data.stepper
        // With a stepper, bottomContainer gets mini spacing above and below; without one it gets
        // base spacing. Left and right padding are kept as they are.
        if (stepperData != null) {
            stepper.setVisibility(VISIBLE)
            stepper.setZStepperSizeType(stepperData.sizeType)
            val paddingTop = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
            val paddingBottom = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
            bottomContainer.setPadding(
                bottomContainer.getPaddingLeft(),
                paddingTop,
                bottomContainer.getPaddingRight(),
                paddingBottom
            )
        } else {
            stepper.setVisibility(GONE)
            val paddingTop = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
            val paddingBottom = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
            bottomContainer.setPadding(
                bottomContainer.getPaddingLeft(),
                paddingTop,
                bottomContainer.getPaddingRight(),
                paddingBottom
            )
        }

        // Replaced on every bind, so a stepper click reports the data of this bind. Increment and
        // decrement are ignored.
        stepper.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {
            }

            override fun onDecrement() {
            }

            override fun onItemClicked() {
                interaction?.onType39ItemClicked(data)
            }
        })

        var zTagData = data.topLeftTagData
        val tagDataText = zTagData?.tagText?.text
        // A tag whose text is null or empty is treated as absent.
        if (tagDataText == null || tagDataText.length == 0) {
            zTagData = null
        }
        if (zTagData != null) {
            // Shifted left by mini spacing while shown; the else branch resets the shift to 0 so a
            // reused card does not keep the offset.
            imageTagLayout.setTranslationX((-resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)).toFloat())
            imageTagLayout.setVisibility(VISIBLE)
            val tagText = zTagData.tagText
            imageTagText.setText(tagText?.text ?: "")
            val cornerRadius2 = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context).toFloat()
            // Falls back to black when the tag colour resolves to null.
            val backgroundColor = AtomicViewUtils.resolveColorWithAlpha(context, zTagData.tagColorData)
                ?: context.resources.getColor(R.color.sushi_black)
            setRoundedBackgroundWithStroke(
                imageTagText,
                backgroundColor,
                floatArrayOf(0.0f, 0.0f, cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2, 0.0f, 0.0f),
                0,
                0
            )
        } else {
            imageTagLayout.setTranslationX(0.0f)
            imageTagLayout.setVisibility(GONE)
        }
        var ratingSnippetData = data.ratingSnippetItemData
        // Rating data that reports itself empty is treated as absent, which hides the rating view.
        if (ratingSnippetData != null && ratingSnippetData.isEmpty()) {
            ratingSnippetData = null
        }
        if (ratingSnippetData != null) {
            ratingSnippet.setVisibility(VISIBLE)
            ratingSnippet.setRatingData(null, ratingSnippetData)
        } else {
            ratingSnippet.setVisibility(GONE)
        }
        setImageTagData(data.imageTag)
        // Example: with two tags the title margin is 0; with no tags, or a null list, it is
        // size_20.
        var topMargin = if (currentData?.tags?.size ?: 0 > 0) 0 else resources.getDimensionPixelSize(R.dimen.size_20)
        // Removed before the new listener is added, so at most one listener from this class is on
        // the title at a time.
        titleLayoutListener?.let { titleView.getViewTreeObserver().removeOnGlobalLayoutListener(it) }
        titleLayoutListener = null
        // The listener runs on every global layout pass. It writes the margin only when it
        // differs, because reassigning layoutParams triggers another layout; without the check,
        // each pass would schedule the next.
        if (viewWidth != 1) {
            // Applies the title's top offset once the title has been laid out
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val params = titleView.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null && params.topMargin != topMargin) {
                    params.topMargin = topMargin
                    titleView.layoutParams = params
                }
            }
            titleLayoutListener = listener
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(listener)
        }
        // Fires on every non-null bind, including rebinds of the same data.
        interaction?.onType39ViewImpression(WeakReference(rootContainer), data)
        val subtitle4SuffixIcon = data.subtitle4?.suffixIcon
        if (subtitle4SuffixIcon != null) {
            this.subtitle4SuffixIcon.setVisibility(VISIBLE)
            // The suffix icon shows its code as text in the icon-font view.
            this.subtitle4SuffixIcon.setText(subtitle4SuffixIcon.code)
        } else {
            this.subtitle4SuffixIcon.setVisibility(GONE)
        }
        AtomicViewUtils.applyTextDataWithDefaults(subtitle5, data.subtitle5)
        // Reset before the new button data is applied, so a reused card does not keep a spinner or
        // a pinned width from an earlier bind.
        setButtonLoading(false)
        bottomRightButton.setButtonData(data.rightButton)
    }

    private fun setImageTagData(data: TextImageTagData?) {
        // Looked up on each call; if the layout has no calorie card, the image tag data is
        // ignored.
        val view = findViewById<CalorieInfoCardView?>(R.id.calorie_info_card_layout)
        if (view == null) {
            return
        }
        view.setData(data)
        // MEDIUM when viewWidth is 1, SMALL for any other value.
        view.setType(if (viewWidth == 1) CalorieInfoCardView.Size.MEDIUM else CalorieInfoCardView.Size.SMALL)
    }

    companion object {
        /**
         * Inflates the tag without attaching it to tagLayout, so the caller must add it. The tag
         * data is converted with sushi_red_400 as its colour argument.
         */
        fun createTag(tagData: TagData, tagLayout: FlexboxLayout, inflater: LayoutInflater): ZTag {
            val data = ZTagData.Companion.fromTagData(tagData, R.color.sushi_red_400)
            val tag = inflater.inflate(R.layout.snippet_39_healthy_meal_tag, tagLayout, false) as ZTag
            tag.setZTagDataWithVisibility(data)
            return tag
        }
    }
}
