/*
 * Renders a cart delivery-instruction card from CartDeliveryInstructionData: a title row with an
 * optional icon and tag, two subtitles, a top-right button, a bottom-right image, a list of bottom
 * item rows built at runtime, and an optional bottom button. The constructor inflates the layout
 * once and caches the child views. setData then rebinds every part on each call, showing or hiding
 * each view according to whether its data is present. Clicks go to the optional interaction
 * callback along with the bound data. Bottom rows can hold an AudioFab wired to the shared
 * audioPlayerViewModel and lifecycleOwner, and pauseAudioFabs, also called on detach from the
 * window, pauses them.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.loadImageWithListener
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setRippleBackground
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextDataWithOptions
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.media.AudioMediaData
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController

/**
 * Implements DataBindable, so a caller binds it through setData; passing null data leaves the
 * previous binding on screen unchanged.
 */
class CartDeliveryInstructionView : FrameLayout, DataBindable<CartDeliveryInstructionData> {

    /**
     * Internal rather than private, so code in the same module can reach it; it holds the ripple
     * background and the click listener for the bottom button, and the button forwards its own
     * clicks to it.
     */
    internal val bottomButtonContainer: LinearLayout
    private val bottomButton: ZButton
    /**
     * Holds one horizontal LinearLayout per bottom item. setData clears and refills it on every
     * call, and pauseAudioFabs walks its children.
     */
    private val bottomItemContainer: LinearLayout
    private val deliveryInstructionRoot: ConstraintLayout
    private val leftIcon: ZIconFontTextView
    private val rightBottomImage: ZRoundedImageView
    private val rightButton: ZButton
    private val subtitle1: ZTextView
    private val subtitle1Tag: ZTag
    private val subtitle2: ZTextView
    private val title: ZTextView
    private val titleContainer: ConstraintLayout
    private val titleTag: ZTag
    /**
     * Receives every click callback; when null, the listeners are still installed but forward
     * nothing.
     */
    val interaction: CartDeliveryInstructionInteraction?
    private val cornerRadii = FloatArray(8) { resources.getDimension(R.dimen.sushi_spacing_macro) }
    /**
     * Handed to every AudioFab built in setData; when null, audio rows still get a fab but no
     * audio is loaded and no observers are attached.
     */
    val audioPlayerViewModel: AudioPlayerController?
    val lifecycleOwner: LifecycleOwner

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            interaction: CartDeliveryInstructionInteraction? = null,
            audioPlayerViewModel: AudioPlayerController? = null,
            lifecycleOwner: LifecycleOwner,
    ) : super(context, attrs, defStyleAttr) {
        this.interaction = interaction
        this.audioPlayerViewModel = audioPlayerViewModel
        this.lifecycleOwner = lifecycleOwner
        // Inflates the layout into this FrameLayout; the findViewById calls below search those
        // inflated children, so they must come after this line.
        inflate(context, R.layout.cart_delivery_instructions, this)
        titleContainer = findViewById(R.id.title_container)
        title = findViewById(R.id.title)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle1 = findViewById(R.id.subtitle1)
        leftIcon = findViewById(R.id.left_icon)
        titleTag = findViewById(R.id.title_tag)
        subtitle1Tag = findViewById(R.id.subtitle1_tag)
        rightButton = findViewById(R.id.right_button)
        rightBottomImage = findViewById(R.id.right_bottom_image)
        bottomButtonContainer = findViewById(R.id.bottom_button_container)
        bottomButton = findViewById(R.id.bottom_button_view)
        bottomItemContainer = findViewById(R.id.bottom_item_container)
        deliveryInstructionRoot = findViewById(R.id.delivery_instruction_root)
    }

    /**
     * Each AudioFab built in setData is given this view's audioPlayerViewModel, so with several
     * audio rows the same controller gets pause once per row. Rows that are empty or whose last
     * child is not a fab are skipped.
     */
    fun pauseAudioFabs() {
        val container = bottomItemContainer
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            // An audio fab, when present, is the last child of a bottom item row.
            if (child is LinearLayout && child.childCount > 0) {
                // The safe cast skips a last child that is not an AudioFab instead of throwing.
                val fab = child.getChildAt(child.childCount - 1) as? AudioFab
                fab?.audioPlayerViewModel?.pause()
            }
        }
    }

    /**
     * Pauses audio once the view leaves the window, so a card that is no longer attached does not
     * keep playing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseAudioFabs()
    }

    /**
     * The early return for null keeps every child view exactly as the last non-null bind left it.
     */
    override fun setData(data: CartDeliveryInstructionData?) {
        if (data == null) return

        leftIcon.setIconData(data.leftIcon, View.GONE)

        val title = data.title
        if (title != null) {
            titleContainer.visibility = View.VISIBLE
            // marginStart in the config is a dimension resource id, resolved to pixels here, with
            // dimen_5 as the fallback id.
            titleContainer.setMarginsOptional(
                start =
                    ((titleContainer.resources.getDimensionPixelOffset(
                        data.titleContainerLayoutConfigData?.marginStart
                            ?: R.dimen.dimen_5
                    )))
            )

            val tagData = ZTagData.copy(data.titleTag)
            titleTag.setZTagDataWithVisibility(tagData)
            val titleData = ZTextData.copy(
                45,
                title,
                textColor = R.color.sushi_grey_900,
                minLines = 1
            )
            this.title.applyTextDataHidden(titleData)
            // Letter spacing is applied apart from the text data and falls back to 0 when unset,
            // so spacing from an earlier bind does not carry over.
            this.title.letterSpacing = title.letterSpacing ?: 0f
            // setPaddingOptional takes dimension resource ids here: the wider size_7 start inset
            // applies when the left icon has no code, the small femto inset when it has one.
            if (data.leftIcon?.code == null) {
                this.title.setPaddingOptional(
                        start = R.dimen.size_7
                )
            } else {
                this.title.setPaddingOptional(
                        start = R.dimen.sushi_spacing_femto
                )
            }
        } else {
            // Both the text and its container are hidden here; the title branch above sets only
            // the container back to VISIBLE.
            this.title.visibility = View.GONE
            titleContainer.visibility = View.GONE
        }

        val subtitle1Data = data.subtitle1
        if (subtitle1Data != null) {
            val tagData = ZTagData.copy(data.subtitle1Tag)
            subtitle1Tag.setZTagDataWithVisibility(tagData)
            // subtitle1 carries its own prefix and suffix text into the copy, while subtitle2
            // below does not; only title and subtitle1 pass minLines = 1.
            val titleData = ZTextData.copy(
                25,
                subtitle1Data,
                prefixText = subtitle1Data.prefixText,
                suffixText = subtitle1Data.suffixText,
                textColor = R.color.sushi_grey_900,
                minLines = 1
            )
            subtitle1.applyTextDataHidden(titleData)
        } else {
            subtitle1.visibility = View.GONE
        }

        if (data.subtitle2 != null) {
            val titleData = ZTextData.copy(
                12,
                data.subtitle2,
                textColor = R.color.sushi_grey_600
            )
            subtitle2.applyTextDataHidden(titleData)
        } else {
            subtitle2.visibility = View.GONE
        }

        // The non-null local is captured by the click lambda, and the listener is replaced on
        // every bind.
        val topRightButton = data.topRightButton
        rightButton.let { button ->
            if (topRightButton != null) {
                button.visibility = View.VISIBLE
                button.setData(data.topRightButton)
                button.setOnClickListener {
                    interaction?.onTopRightButtonClicked(data, topRightButton)
                }
            } else {
                button.visibility = View.GONE
            }
        }

        // The let block ends in an assignment and so yields Unit, which is non-null; the run
        // branch therefore runs only when bottomRightImage is null.
        data.bottomRightImage?.let { imageData ->
            rightBottomImage.loadImageWithListener(imageData)
            rightBottomImage.visibility = View.VISIBLE
        } ?: run {
            rightBottomImage.visibility = View.GONE
        }

        // Without a clickAction the listener is cleared, so clicks from an earlier bind are not
        // forwarded for this data.
        if (data.clickAction != null) {
            // The click listener and background are set on this view.
            setOnClickListener {
                interaction?.onCartDeliveryInstructionClicked(data)
            }
        } else {
            setOnClickListener(null)
        }

        // bgColor paints this outer view, with sushi_white when it is null or does not resolve;
        // the same bgColor is reused for the root's background at the end when there is no border.
        val bgColor = data.bgColor
        if (bgColor != null) {
            val parsedColor =
                (context?.let { context -> context.resolveColor(bgColor) })
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
            setBackgroundColor(parsedColor)
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        }

        // Rows are rebuilt from scratch on every bind, and old rows are removed first so they do
        // not pile up across binds.
        bottomItemContainer.removeAllViews()
        // Only a null list hides the container; an empty list leaves it VISIBLE with no rows.
        data.bottomItems?.apply {
            bottomItemContainer.visibility = View.VISIBLE
            forEachIndexed { index, bottomItemData: BottomItemData ->
                val leftIconData = bottomItemData.leftIcon
                val leftImage = bottomItemData.leftImage
                val buttonDataNullable = bottomItemData.buttonData
                val titleData = bottomItemData.title
                val media = bottomItemData.media
                // isTop and isBottom mark the first and last rows; with a single item both are
                // true.
                val isTop = index == 0
                val isBottom = index == this.size - 1

                val linearLayout = LinearLayout(context).apply {
                    // Content is aligned to the top only when the row has neither media nor a left
                    // icon; otherwise it is centered vertically.
                    gravity =
                        if (media == null && leftIconData == null) Gravity.TOP
                        else Gravity.CENTER_VERTICAL
                    minimumHeight =
                        getPixelOffset(
                            R.dimen.sushi_spacing_loose,
                            context
                        )
                    // Top and bottom padding are size_3 unless the row has media, and a left image
                    // drops the top padding only on the first row and the bottom padding only on
                    // the last. Example: three rows, each with a leftImage and no media: row 0
                    // gets bottom padding only, row 1 gets both, row 2 gets top only.
                    setPadding(
                        0,
                        if (media == null && (!isTop || leftImage == null)) resources.getDimensionPixelOffset(
                                R.dimen.size_3
                        )
                        else 0,
                            0,
                        if (media == null && (!isBottom || leftImage == null)) resources.getDimensionPixelOffset(
                                R.dimen.size_3
                        )
                        else 0
                    )
                    // Media rows get a fixed height equal to sushi_spacing_loose, the same value
                    // used above as every row's minimum height; other rows wrap their content.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        if (media == null) LinearLayout.LayoutParams.WRAP_CONTENT
                        else getPixelOffset(R.dimen.sushi_spacing_loose, context)
                    ).apply { gravity = Gravity.CENTER_VERTICAL }
                }
                if (null != leftIconData) {
                    ZIconFontTextView(context).apply {
                        setIconData(leftIconData)
                        // A given size replaces the text size set by setIconData;
                        // TextView.setTextSize reads the number as scaled pixels.
                        leftIconData.size?.apply {
                            textSize = toFloat()
                        }
                    }.also {
                        linearLayout.addView(it)
                    }
                }

                if (null != leftImage) {
                    ZRoundedImageView(context).apply {
                        // The left image is a fixed size_28 square aligned to the top of the row.
                        layoutParams = LinearLayout.LayoutParams(
                                (resources.getDimensionPixelOffset(R.dimen.size_28)),
                            (resources.getDimensionPixelOffset(R.dimen.size_28))
                        ).apply { gravity = Gravity.TOP }
                    }.also { imageView ->
                        imageView.loadImageWithListener(leftImage)
                    }.also { linearLayout.addView(it) }
                }
                if (null != titleData) {
                    ZTextView(context).apply {
                        setTextDataWithOptions(
                            ZTextData.copy(
                                21,
                                titleData,
                                textColor = R.color.sushi_grey_900
                            )
                        )
                        // Start margin is 0 when the row has neither icon nor image, otherwise the
                        // configured dimension id or dimen_10. The top margin is added only for an
                        // image without an icon, using the configured id or dimen_10.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The title is top-aligned only next to an image without an icon,
                            // matching the image's TOP gravity; otherwise it is centered.
                            gravity =

                                    if (leftIconData == null && leftImage != null) Gravity.TOP
                                    else Gravity.CENTER
                        }
                    }.also { textView ->
                        textView.setMarginsOptional(
                                start =
                                        (if (leftIconData == null && leftImage == null) 0
                                        else
                                            (data.bottomItemTitleLayoutConfigData?.marginStart
                                                    ?: R.dimen.dimen_10).let {
                                                textView.resources.getDimensionPixelOffset(
                                                        it
                                                )
                                            }),
                                top =
                                        (if (leftIconData == null && leftImage != null)
                                            (data.bottomItemTitleLayoutConfigData?.marginTop
                                                    ?: R.dimen.dimen_10).let {
                                                textView.resources.getDimensionPixelOffset(
                                                        it
                                                )
                                            }
                                        else 0),
                        )
                    }.also { linearLayout.addView(it) }
                }

                if (null != buttonDataNullable) {
                    ZButton(context).apply {
                        setData(buttonDataNullable)
                        // All sides are zero except the bottom, which gets sushi_spacing_pico only
                        // when the button has underlineData.
                        setPadding(
                                (resources.getDimensionPixelOffset(R.dimen.dimen_0)),
                                (resources.getDimensionPixelOffset(R.dimen.dimen_0)),
                                (resources.getDimensionPixelOffset(R.dimen.dimen_0)),
                                if (buttonDataNullable.underlineData != null) resources.getDimensionPixelOffset(
                                        R.dimen.sushi_spacing_pico
                                )
                                else resources.getDimensionPixelOffset(R.dimen.dimen_0),
                        )
                    }.apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                            // Same start-margin rule as the row title, but read from
                            // bottomItemButtonLayoutConfigData with dimen_10 as the fallback.
                            marginStart =
                                (if (leftIconData == null && leftImage == null) 0
                                else
                                    data.bottomItemButtonLayoutConfigData?.marginStart?.let {
                                        resources.getDimensionPixelOffset(
                                                it
                                        )
                                    }
                                            ?: resources.getDimensionPixelOffset(R.dimen.dimen_10))
                        }
                    }.also {
                        // Without a clickAction the button is made non-clickable and its listener
                        // cleared, so it does not consume taps.
                        val clickAction = buttonDataNullable.clickAction
                        if (clickAction != null) {
                            it.setOnClickListener {
                                interaction?.onBottomItemButtonClicked(
                                    buttonDataNullable,
                                    data,
                                    clickAction
                                )
                            }
                        } else {
                            it.isClickable = false
                            it.setOnClickListener(null)
                        }
                    }.also { linearLayout.addView(it) }
                }
                // audioData is non-null only when the media type is "audio", mediaData is an
                // AudioMediaData and its url is not blank; otherwise no fab is added to the row.
                val audioData = (media?.mediaData as? AudioMediaData).takeIf {
                    media?.type == "audio" && it != null && !it.url.isNullOrBlank()
                }
                if (audioData != null && audioData.url?.isNotBlank() == true) {
                    // The fab shares this view's controller, and the playbackState and progress
                    // observers, bound to lifecycleOwner, push each update into this fab.
                    val audioFab = com.zomato.ui.lib.molecules.AudioFab(context)
                    audioFab.let {
                        val owner = lifecycleOwner
                        val vm = audioPlayerViewModel
                        it.audioMediaData = audioData
                        it.audioPlayerViewModel = vm
                        vm?.playbackState?.observe(owner) { state ->
                            it.updatePlaybackState(state)
                        }
                        vm?.progress?.observe(owner) { progress ->
                            it.updateProgress(progress)
                        }
                        // Any Throwable from loadAudio is logged through AtomicLibInit, and the
                        // row is still built and added.
                        try {
                            val audioUrl = it.audioMediaData?.url
                            if (audioUrl != null) {
                                vm?.loadAudio(audioUrl)
                            }
                        } catch (e: Throwable) {
                            AtomicLibInit.logException(e)
                        }
                    }
                    audioFab.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                            marginStart =
                                audioFab.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                        }
                    // The fab is added after every other child, which is where pauseAudioFabs
                    // looks for it.
                    linearLayout.addView(audioFab)
                }
                bottomItemContainer.addView(linearLayout)
            }
        }
                ?: run {
                    bottomItemContainer.visibility = View.GONE
                }
        // buttonData itself is changed before setData: the prefix icon size is set to the
        // sushi_textsize_500 pixel size and type is forced to "text", so these changes stay on the
        // data object.
        val buttonData = data.bottomButton
        if (buttonData != null) {
            bottomButtonContainer.visibility = View.VISIBLE
            with(bottomButton) {
                visibility = View.VISIBLE
                buttonData.prefixIcon?.size =
                        resources.getDimensionPixelSize(R.dimen.sushi_textsize_500)
                buttonData.type = "text"
                setData(buttonData)
            }
            bottomButton.compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            // The container, not the button, draws the ripple: it is filled with the button's
            // bgColor and outlined with its borderColor, each falling back to sushi_red_500 when
            // it does not resolve, using the cornerRadii field.
            setRippleBackground(
                bottomButtonContainer,
                ((context.resolveColor(
                            buttonData.bgColor
                        ))
                        ?: resources.getColor(R.color.sushi_red_500)),
                cornerRadii,
                    (context.resolveColor(buttonData.borderColor))
                            ?: resources.getColor(R.color.sushi_red_500),
                    resources.getColor(R.color.color_white_with_alpha),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
            bottomButtonContainer.setOnClickListener {
                interaction?.onBottomButtonClicked(data, buttonData)
            }
            // Button clicks go through the container's performClick, so both surfaces reach
            // onBottomButtonClicked through the single container listener.
            bottomButton.setOnClickListener {
                bottomButtonContainer.performClick()
            }
        } else {
            bottomButtonContainer.visibility = View.GONE
        }
        // The root gets the larger sushi_spacing_base bottom padding only when both the bottom
        // button and the bottom-right image are hidden; this depends on both visibilities having
        // been set earlier in this call.
        if (bottomButtonContainer.visibility == View.GONE && rightBottomImage.visibility == View.GONE) {
            deliveryInstructionRoot.setPaddingOptional(
                    bottom =
                            R.dimen.sushi_spacing_base
            )
        } else {
            deliveryInstructionRoot.setPaddingOptional(
                    bottom =
                            R.dimen.sushi_spacing_femto
            )
        }

        // With a border, the root gets a white rounded background whose stroke uses the first
        // border color (sushi_grey_200 when missing or unresolved) and a width of border.width
        // converted from dp, or sushi_spacing_pico pixels when width is null.
        data.border?.let { border ->
            val cornerRadiiForRect = resources.getDimension(R.dimen.sushi_spacing_macro)
            val fillColor = resources.getColor(R.color.sushi_white)
            // This local array shadows the cornerRadii field and holds the same eight macro
            // values.
            val cornerRadii = floatArrayOf(
                cornerRadiiForRect, cornerRadiiForRect, cornerRadiiForRect,
                cornerRadiiForRect, cornerRadiiForRect, cornerRadiiForRect,
                cornerRadiiForRect, cornerRadiiForRect
            )
            val strokeColor =
                (context.resolveColor(border.colors?.let { colors -> ListUtils2.getSafely(0, colors) }))
                    ?: resources.getColor(R.color.sushi_grey_200)
            setRoundedBackgroundWithStroke(
                deliveryInstructionRoot,
                fillColor,
                cornerRadii,
                strokeColor,
                border.width?.let { width -> dpToPx(width) } ?: resources.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_pico
                )
            )
        } ?: run {
            // Without a border the root's background is bgColor, or sushi_white when resolveColor
            // returns null, the same fallback used for the outer view.
            val parsedColor =
                (context?.resolveColor(bgColor))
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
            deliveryInstructionRoot.setBackgroundColor(parsedColor)
        }
    }
}
