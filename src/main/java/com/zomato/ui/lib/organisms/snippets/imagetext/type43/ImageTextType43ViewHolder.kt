/*
 * Renders one image-and-text snippet card from ImageTextSnippetDataType43 as a FrameLayout that
 * inflates its own layout and keeps references to its child views. setData fills the views in a
 * fixed order: one-time tracking, the button, container padding, an image or Lottie animation with
 * its size and margins, corner radii, four text lines, two tags, background and border, elevation
 * styling, and finally it stores the data. dispatchClick is wired to both the root view and the
 * button. It reads that stored data to pick either the button callback or the card callback, then
 * reports the click to the tracker. The alignment fixed at construction switches how the button is
 * bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * interaction is a var, so a listener can be attached after construction; alignment is read on
 * every setData call and cannot change afterwards.
 */
class ImageTextType43ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType43Listener? = null,
    val alignment: TextData.ALIGNMENT? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType43> {

    companion object {
        /**
         * Used as the starting offset passed to BitmapFactory.decodeByteArray, so decoding begins
         * at byte 0 of the array.
         */
        const val INITIAL_VALUE = 0
    }

    private val defaultAspectRatio: Float = 1f

    private val tagPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    private val horizontalMargin = resources.getDimensionPixelOffset(R.dimen.size_24)
    private val verticalMargin = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    private val button: ZButton
    private val container: LinearLayout
    private val image: ZRoundedImageView
    private val imageCard: CardView
    private val rightTitle: ZTextView
    private val subtitle: ZTextView
    private val secondSubtitle: ZTextView
    private val title: ZTextView
    private val firstTag: ZImageTagView
    private val secondTag: ZImageTagView
    private val tagLayout: LinearLayout
    private val lottieView: ZLottieAnimationView
    /**
     * Written only as the last step of setData, so dispatchClick sees null until a non-null bind
     * has completed.
     */
    private var snippetData: ImageTextSnippetDataType43? = null
    private val defaultImageSize = resources.getDimensionPixelSize(R.dimen.size_44)

    init {
        // The layout must be inflated into this view before the findViewById calls below, or they
        // would find nothing.
        inflate(context, R.layout.layout_image_text_snippet_type_43, this)
        button = findViewById(R.id.button)
        container = findViewById(R.id.container)
        image = findViewById(R.id.image)
        imageCard = findViewById(R.id.imageCard)
        rightTitle = findViewById(R.id.rightTitle)
        subtitle = findViewById(R.id.subtitle1)
        secondSubtitle = findViewById(R.id.subtitle2)
        title = findViewById(R.id.title)
        firstTag = findViewById(R.id.tag1)
        secondTag = findViewById(R.id.tag2)
        tagLayout = findViewById(R.id.tagLayout)
        lottieView = findViewById(R.id.lottie_view)
        // Both the whole card and the button go through dispatchClick, which decides from the
        // bound data which callback fires.
        setOnClickListener { dispatchClick() }

        button.setOnClickListener { dispatchClick() }
        clipChildren = false
    }


    fun bindTag(tagData: TagData?, tagView: ZImageTagView?) {
        // A null tag view is ignored; a null tag with a present view just hides that view.
        if (tagData == null || tagView == null) {
            tagView?.visibility = View.GONE
        } else {
            ZImageTagView.bindTagData(tagView, tagData)
            tagView.setPadding(tagPadding, tagPadding, tagPadding, tagPadding)
        }
    }

    override fun setData(data: ImageTextSnippetDataType43?) {
        // Null data returns at once, leaving the views and the stored snippetData from the
        // previous bind untouched.
        data ?: return

        // The isTracked flag lives on the data object, so rebinding the same object during
        // scrolling does not report the impression again.
        if (data.isTracked.not()) {
            AtomicLibInit.provider?.getTracker()?.trackEvent(data)
            data.isTracked = true
        }

        val imageData = data.imageData

        // With center alignment the container spans the full width and centres its children, and
        // the button is built by hand. Its text color falls back to themeColor500 when the data
        // color does not resolve, and the button is hidden when there is no button data.
        if (alignment == TextData.ALIGNMENT.center) {
            container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            container.gravity = Gravity.CENTER
            val buttonData = data.button
            button.setButtonType(AtomicViewUtils.getButtonTypeIndex(buttonData?.type))
            val color =
                AtomicViewUtils.resolveColorWithAlpha(context, buttonData?.color)
                    ?: ThemeUtils.getThemeColor(R.attr.themeColor500, context)

            AtomicViewUtils.setButtonTextWithIcons(
                button,
                buttonData?.text,
                color,
                suffixIconCode = buttonData?.suffixIcon?.code,
                prefixCode = buttonData?.prefixIcon?.code,
                textSize = AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_300, context).toFloat()
            )
            button.visibility = if (buttonData != null) View.VISIBLE else View.GONE
        } else {
            ZButton.bindButtonData(button, data.button)
        }
        AtomicViewUtils.applyPaddingData(container, data.layoutConfigData ?: LayoutConfigData())

        // An explicit imageWidth or imageHeight on the snippet is used as given, while imageData
        // sizes are converted from dp. For example, with no imageWidth and imageData.width 40 the
        // width is dpToPxInt(40); with neither, the size_44 dimension is used.
        val dataImageWidth = data.imageWidth ?: imageData?.width?.let { AtomicViewUtils.dpToPxInt(it) }
        val dataImageHeight = data.imageHeight ?: imageData?.height?.let { AtomicViewUtils.dpToPxInt(it) }

        val imageWidth: Int = (dataImageWidth ?: defaultImageSize)
        val imageHeight: Int = (dataImageHeight ?: defaultImageSize)
        image.layoutParams = LayoutParams(imageWidth, imageHeight)
        image.scaleType = data.imageScaleType ?: ImageView.ScaleType.FIT_CENTER
        val dataDecodedData: ByteArray? = data.decodedData
        val dataEncodedData: String? = imageData?.encodedData
        // Decoded bytes win only when an encoded string is also present and the byte array is
        // non-empty. Any running animation is cancelled so a reused view does not keep playing
        // behind the bitmap.
        if (!dataEncodedData.isNullOrBlank() && dataDecodedData != null && dataDecodedData.isNotEmpty()) {
            val decodedByteArrayLength = dataDecodedData.size
            lottieView.cancelAnimation()
            lottieView.visibility = View.GONE
            image.visibility = View.VISIBLE
            image.setImageBitmap(BitmapFactory.decodeByteArray(dataDecodedData, INITIAL_VALUE, decodedByteArrayLength))
        } else {
            // With no usable bytes, animation data selects the Lottie path; otherwise the image is
            // bound normally with the data's aspect ratio, or 1.
            val animationData: AnimationData? = imageData?.animationData
            if (animationData != null) {
                lottieView.apply {
                    // Width and height arrive as strings, and any non-numeric value falls back.
                    // For example, on a 1080 px screen with no width or height and heightRatio 2,
                    // the view becomes 1080 by 540 px.
                    this.layoutParams.width =
                        animationData.width?.toIntOrNull()?.let { AtomicViewUtils.dpToPxInt(it) }
                            ?: AtomicViewUtils.getScreenWidth()
                    this.layoutParams.height =
                        animationData.height?.toIntOrNull()?.let { AtomicViewUtils.dpToPxInt(it) }
                            ?: (AtomicViewUtils.getScreenWidth() / animationData.heightRatio).toInt()
                    visibility = View.VISIBLE
                    setAnimationFromUrl(animationData.url)
                    repeatMode = LottieDrawable.RESTART
                    repeatCount = animationData.repeatCount ?: LottieDrawable.INFINITE
                    playAnimation()
                    // On the animation path, title and subtitle get the wider size_24 horizontal
                    // margins; the plain image path below uses the small femto margin on all
                    // sides, with a nano top margin for the subtitle.
                    AtomicViewUtils.setMargins(title, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
                    AtomicViewUtils.setMargins(subtitle, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
                }
                image.visibility = View.GONE
            } else {
                AtomicViewUtils.setMargins(title, verticalMargin, verticalMargin, verticalMargin, verticalMargin)
                AtomicViewUtils.setMargins(subtitle, verticalMargin,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano), verticalMargin,
                    verticalMargin
                )
                lottieView.visibility = View.GONE
                AtomicViewUtils.bindImageOrHide(
                    image, imageData, data.imageAspectRatio ?: defaultAspectRatio
                )
            }
        }

        // Image margins come from the explicit config first, then micro spacing on every side for
        // elevated cards, else an empty LayoutConfigData.
        val imageLayoutConfigData = data.imageLayoutConfigData
        if (imageLayoutConfigData != null) {
            AtomicViewUtils.applyLayoutMargins(image, imageLayoutConfigData)
        } else if (data.shouldShowElevation == true) {
            AtomicViewUtils.setMargins2(
                image,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_micro
            )
        } else {
            AtomicViewUtils.applyLayoutMargins(image, LayoutConfigData())
        }

        if (imageData != null) {
            // topBottomRadius uses the width before the default is applied. With no width in the
            // data it is defaultImageSize / 2, computed in integer division before conversion to
            // float.
            AtomicViewUtils.applyCornerRadiusByType(
                imageData,
                image,
                defaultRadius = resources.getDimension(R.dimen.sushi_spacing_femto),
                midRadius = resources.getDimension(R.dimen.sushi_spacing_macro),
                topBottomRadius = (((dataImageWidth) ?: (defaultImageSize / 2))).toFloat(),
                bottomRadius = resources.getDimension(R.dimen.sushi_spacing_femto)
            )
        }

        // Each text line falls back to its own default color when the text data carries none.
        AtomicViewUtils.setZTextData(
            title,
            ZTextData.create(23, data.titleData, defaultTextColor = R.color.sushi_black)
        )
        AtomicViewUtils.setZTextData(
            subtitle,
            ZTextData.create(12, data.subtitleData, defaultTextColor = R.color.sushi_grey_600)
        )
        AtomicViewUtils.setZTextData(
            secondSubtitle,
            ZTextData.create(11, data.subtitle2Data, defaultTextColor = R.color.sushi_grey_500)
        )
        AtomicViewUtils.setZTextData(
            rightTitle,
            ZTextData.create(21, data.rightTitle, defaultTextColor = R.color.sushi_grey_800)
        )

        // Show tag only if we have the data
        val tag2Data = data.tag2Data
        // The tag row is hidden only when both tags are missing; otherwise each tag is bound
        // separately, so a single missing tag hides just its own view.
        if (data.tag1Data == null && tag2Data == null) {
            tagLayout.visibility = View.GONE
        } else {
            tagLayout.visibility = View.VISIBLE
            bindTag(data.tag1Data, firstTag)
            bindTag(data.tag2Data, secondTag)
        }

        // When decoration is requested the container background is cleared; otherwise it gets the
        // data's background color (white by default), corner radius (corner_radius_base by
        // default) and a half-point border, transparent unless a border color resolves.
        if (data.shouldUseDecoration == true) {
            container?.background = null
        } else {
            AtomicViewUtils.setBackgroundAndBorder(
                container,
                bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data.backgroundColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadius = data.backgroundCornerRadius
                    ?: AtomicViewUtils.getDimensionPixelOffset(R.dimen.corner_radius_base, context).toFloat(),
                borderColor = AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor)
                    ?: ContextCompat.getColor(context, R.color.color_transparent),
                borderWidth = AtomicViewUtils.getDimensionPixelOffset(R.dimen.dimen_point_five, context),
                null
            )
        }
        // A non-null borderColor gives the button page-side bottom spacing, otherwise femto. The
        // explicit Unit makes the let block non-null, so the elvis branch runs only when
        // borderColor is null.
        data.borderColor?.let {
            AtomicViewUtils.setMargins2(
                button,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side
            )
            Unit
        } ?: AtomicViewUtils.setMargins2(
            button,
            R.dimen.sushi_spacing_page_side,
            R.dimen.sushi_spacing_macro,
            R.dimen.sushi_spacing_page_side,
            R.dimen.sushi_spacing_femto
        )

        // Elevated cards get nano elevation, a macro corner radius and nano vertical margins, and
        // the title is pinned to the top centre. Non-elevated cards use femto for all of these and
        // centre the title.
        if (data.shouldShowElevation == true) {
            imageCard.elevation = context.resources.getDimension(R.dimen.sushi_spacing_nano)
            imageCard.radius = context.resources.getDimension(R.dimen.sushi_spacing_macro)
            AtomicViewUtils.setMargins2(
                imageCard,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_nano,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_nano
            )

            // titleMinLines is applied only when the title has text, so an empty title does not
            // reserve blank lines.
            if (data.titleData?.text.isNullOrEmpty().not()) {
                title.minLines = data.titleMinLines
            }

            title.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        } else {
            imageCard.elevation = context.resources.getDimension(R.dimen.sushi_spacing_femto)
            imageCard.radius = context.resources.getDimension(R.dimen.sushi_spacing_femto)
            AtomicViewUtils.setMargins2(
                imageCard,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
            title.gravity = Gravity.CENTER
        }

        // Stored last, so a click arriving mid-bind still acts on the previously bound data.
        snippetData = data
    }

    /** The merged SnippetClickDispatcher's case 7, run here: the button's own action wins. */
    internal fun dispatchClick() {
        // Copying the field into a local lets the null checks below smart-cast it. A button
        // without a clickAction falls through to the card click, which passes the snippet's
        // clickActionData; both may be null if nothing has been bound yet.
        val data = snippetData
        if (data?.button?.clickAction != null) {
            interaction?.onImageTextType43ButtonClick(data.button, data)
            // The tracker receives the button data here, but the whole snippet data on the card
            // path.
            AtomicLibInit.provider?.getTracker()?.trackClick(data.button)
        } else {
            interaction?.onImageTextType43Click(data?.clickActionData, data)
            AtomicLibInit.provider?.getTracker()?.trackClick(data)
        }
    }
}
