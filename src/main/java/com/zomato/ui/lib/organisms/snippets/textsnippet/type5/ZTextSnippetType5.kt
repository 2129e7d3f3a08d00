/*
 * Renders a type-5 text snippet as a vertical LinearLayout with these parts: a zig-zag top
 * separator, a prefix icon, a title with an optional trailing icon, three subtitles, and a left
 * image that a looping Lottie animation can replace. The init block inflates the layout and looks
 * up every child, so setData can only run on a fully built view. Each setData call shows or hides
 * each part from the bound ZTextSnippetType5Data. It then sets padding from the layout config, or
 * else from the border and subtitle1's visibility. A tap reads the latest bound data and forwards
 * its click action to the ClickListener.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZigZagSeparator
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.appendIconText
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper

class ZTextSnippetType5
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = defaultValue,
    clickListener: ClickListener? = null
) : LinearLayout(context, attributeSet, defStyle), DataBindable<ZTextSnippetType5Data> {

    internal val clickListener: ClickListener?
    private val prefixIcon: ZIconFontTextView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val title: ZTextView
    private val titleContainer: LinearLayout
    // This holds the last non-null model passed to setData. The click handler reads it at tap
    // time, so a tap acts on the current binding.
    internal var data: ZTextSnippetType5Data? = null
    private val prefixImage: ZRoundedImageView
    private val topSeparator: ZigZagSeparator
    private val lottieAnimationView: ZLottieAnimationView
    // The side padding is used only by the fallback branch at the end of setData: the small value
    // when subtitle1 is hidden and the large one when it is visible.
    val sidePaddingSmall = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
    val sidePaddingLarge = context.resources.getDimensionPixelOffset(R.dimen.size_40)
    val dimen0 = context.resources.getDimensionPixelOffset(R.dimen.dimen_0)

    override fun setData(data: ZTextSnippetType5Data?) {
        // A null model is ignored, and the previous content stays on screen.
        data ?: return
        this.data = data

        when (data.topSeparator) {
            null -> topSeparator.visibility = View.GONE
            else -> {
                topSeparator.visibility = View.VISIBLE
                topSeparator.setData(data.topSeparator)
            }
        }

        AtomicViewUtils.setZIconData(prefixIcon, data.prefixIconData)

        // The title is shown only when it has non-empty text. A null title or empty text hides it.
        data.titleData?.takeIf { it.text.isNotEmpty() }?.also {
            title.visibility = View.VISIBLE
            // An isMarkdownText of 1 parses the text as markdown; any other value keeps it plain.
            val titleText = if (it.isMarkdownText == 1) {
                AtomicViewUtils.parseMarkdownText(
                    title.context,
                    it.text.toString(), null, null, null
                )
            } else {
                it.text
            }
            title.text = appendIconText(
                context = context,
                icon = it.iconEnd,
                text = titleText,
                textSize = AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_400, context).toFloat(),
                textFontStyle = it.getTextColor(context),
                textColor = it.getIconColor(context),
                iconAlpha = null
            )
            title.setTextColor(it.getTextColor(context))
            // The type falls back to 29 when the model gives none.
            title.setTextViewType(it.type ?: 29)
            // The alignment maps to a Gravity and defaults to START. It is applied both to the
            // text and to titleContainer's layout gravity.
            val gravity = it.alignment?.let { alignment ->
                AtomicViewUtils.toGravity(alignment)
            } ?: Gravity.START
            title.gravity = gravity
            AtomicViewUtils.setLayoutGravity(titleContainer, gravity)
            // The model's letter spacing is divided by 10, so a value of 1 becomes 0.1f ems. A
            // missing value gives 0.
            title.letterSpacing = it.letterSpacing?.toFloat()?.div(10) ?: 0f
        } ?: run{
            title.visibility = View.GONE
        }

        // The padding branch at the end of setData reads subtitle1's visibility, so this binding
        // must stay before it.
        AtomicViewUtils.setTextSnippetData(subtitle1, data.subtitle1Data)
        val subtitle1Gravity =
            data.subtitle1Data?.alignment?.let { alignment ->
                AtomicViewUtils.toGravity(alignment)
            } ?: Gravity.START
        subtitle1.gravity = subtitle1Gravity
        AtomicViewUtils.setLayoutGravity(subtitle1, subtitle1Gravity)
        // isClickable is true only when subtitle2's flag is true. Null data or a null flag passes
        // false.
        AtomicViewUtils.setTextSnippetData(
            subtitle2,
            data.subtitle2Data,
            isClickable = data.subtitle2Data?.isClickable == true
        )
        // this.data was assigned at the top of setData, so this reads the same model as the other
        // subtitles.
        AtomicViewUtils.setTextSnippetData(subtitle3, this.data?.subtitle3Data)

        // The static image is shown only for a non-empty url, and showing it hides the Lottie
        // view.
        data.leftImageData?.takeIf { !it.url.isNullOrEmpty() }?.also {

            prefixImage.visibility = View.VISIBLE
            lottieAnimationView?.visibility = View.GONE
            AtomicViewUtils.loadImageWithOptions(prefixImage, ZImageData.create(imageData = it))

            // 16dp is the default for both sides. getSize also receives the model's width, height
            // and aspect ratio, and returns a (width, height) pair.
            val imageWidthHeight = AtomicLibInit.getDimenPx(R.dimen.dimen_16)

            val imageSize =
                SnippetTagsHelper.getSize(
                    imageWidthHeight,
                    imageWidthHeight,
                    it.width,
                    it.height,
                    it.aspectRatio
                )
            AtomicViewUtils.setSize(prefixImage, imageSize.first.toInt(), imageSize.second.toInt())

        } ?: (run { prefixImage.visibility = View.GONE })
        // This block runs after the image block, so a non-empty animation url wins: the image just
        // loaded is hidden and the Lottie view plays instead. With no animation, only the Lottie
        // view is hidden.
        data.leftImageData?.animationData?.takeIf { !it.url.isNullOrEmpty() }?.also {
            prefixImage?.visibility=View.GONE
            lottieAnimationView?.visibility=View.VISIBLE
            lottieAnimationView?.setAnimationFromUrl(it.url)
            // Loop the animation indefinitely
            lottieAnimationView?.repeatCount=-1
            lottieAnimationView?.playAnimation()
        } ?: (run { lottieAnimationView?.visibility = View.GONE })


        // A layout config applies its own padding and margins and skips the fallback padding
        // below.
        data.layoutConfigData?.run {
            AtomicViewUtils.applyPaddingData(this@ZTextSnippetType5, this)
            AtomicViewUtils.applyLayoutMargins(this@ZTextSnippetType5, this)
        } ?: run {
            // The vertical padding is dimen_10 when a border is present and 0 otherwise. For
            // example, with a border and subtitle1 visible, the padding is size_40 on the sides
            // and dimen_10 on top and bottom.
            val verticalPadding=data.border?.run {
                AtomicLibInit.getDimenPxAlt(R.dimen.dimen_10)
            }?:dimen0
            when(subtitle1.visibility){
                View.VISIBLE->{
                    setPadding(
                        sidePaddingLarge,
                        verticalPadding,
                        sidePaddingLarge,
                        verticalPadding
                    )
                }
                else->{
                    setPadding(
                        sidePaddingSmall,
                        verticalPadding,
                        sidePaddingSmall,
                        verticalPadding
                    )
                }
            }
        }
    }

    init {
        this.clickListener = clickListener
        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        // This inflates the layout into this view, and every findViewById below depends on it
        // having run first.
        inflate(context, R.layout.layout_text_snippet_type_5, this)
        prefixIcon = findViewById(R.id.prefixIcon)
        subtitle1 = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        title = findViewById(R.id.title)
        titleContainer = findViewById(R.id.titleContainer)
        prefixImage = findViewById(R.id.prefix_image)
        topSeparator=findViewById(R.id.top_separator)
        lottieAnimationView = findViewById(R.id.lottie_animation_view)

        // The { data } lambda is evaluated when the helper calls it, not now. The listener is
        // called only when a clickAction is bound and a listener was given.
        AtomicViewUtils.setTrackingClickListener(this, { data }) {
            // The merged ClickHandler's case 2, run here.
            if (data?.clickAction != null) {
                this.clickListener?.onTextSnippetType5Clicked(data!!.clickAction!!)
            }
        }
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation=VERTICAL
    }

    // The listener receives the bound click action on tap, and this view only calls it with a
    // non-null action.
    interface ClickListener {
        fun onTextSnippetType5Clicked(actionItemData: ActionItemData?)
    }

    companion object {
        /**
         * A defStyle of 0 means no default style attribute.
         */
        const val defaultValue: Int = 0
    }
}
