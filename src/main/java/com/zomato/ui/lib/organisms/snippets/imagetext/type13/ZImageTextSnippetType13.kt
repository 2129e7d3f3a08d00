/*
 * Renders a card in which an optional image or Lottie animation sits behind a title, a subtitle
 * button and a tag, and reports taps to a listener. The outer layout inflates its XML in its
 * constructor and hands the tree to ViewHolder, which looks up the children once and does all the
 * binding. setData on the layout forwards non-null data to ViewHolder.setData, which stores it in
 * data. The click listener, the attach hook and lottieRunnable all read that stored value later.
 * Attaching to the window rebinds the animation from the stored data, and detaching stops it along
 * with any pending resize.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.shazam.ShazamViewUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.sushilib.utils.widgets.IconDrawableUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZImageTextSnippetType13 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType13> {

    val viewHolder: ViewHolder

    /**
     * Inflation must come first, because ViewHolder's fields call findViewById on this view as
     * soon as it is built.
     */
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_13, this)
        viewHolder = ViewHolder(this)
    }

    /**
     * Passes null when there is no animation URL, which makes bindLottie cancel and hide the
     * Lottie view instead of leaving it stale.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewHolder.bindLottie(viewHolder.data?.imageData?.takeIf { !it.animationData?.url.isNullOrEmpty() })
    }

    /**
     * Drops the queued resize and stops playback while the view is off the window; attaching
     * starts it again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewHolder.lottieView?.apply {
            removeCallbacks(viewHolder.lottieRunnable)
            if (isAnimating) {
                cancelAnimation()
            }
        }
    }

    fun setInteraction(interaction: OnImageTextSnippetClickListener?) {
        viewHolder.interaction = interaction
    }

    /**
     * A null argument leaves the previous binding in place rather than clearing the card.
     */
    override fun setData(data: ImageTextSnippetDataType13?) {
        if (data == null) return
        viewHolder.setData(data)
    }

    interface OnImageTextSnippetClickListener {
        fun OnImageTextSnippetClicked13(snippetData: ImageTextSnippetDataType13)
    }

    class ViewHolder(
        val itemView: View
    ) : DataBindable<ImageTextSnippetDataType13> {

        /**
         * The JVM name keeps this setter from clashing with the
         * setData(ImageTextSnippetDataType13?) override below, which would otherwise have the same
         * JVM signature.
         */
        @set:JvmName("setBoundData")
        var data: ImageTextSnippetDataType13? = null
        var interaction: OnImageTextSnippetClickListener? = null

        val title: ZTextView? = itemView.findViewById(R.id.title)
        val image: ImageView? = itemView.findViewById(R.id.image)
        val tag: ZTag? = itemView.findViewById(R.id.tag)
        val subtitle: ZButton? = itemView.findViewById(R.id.subtitle)
        val container: ViewGroup? = itemView.findViewById(R.id.container_layout)
        val lottieView: ZLottieAnimationView? = itemView.findViewById(R.id.lottie_view)

        /**
         * Does nothing until data is bound and a listener has been set through setInteraction.
         */
        val clickListener = View.OnClickListener {
            data?.let { snippetData -> interaction?.OnImageTextSnippetClicked13(snippetData) }
        }

        /**
         * setOnClickListener also makes the view clickable, so a new card starts clickable until
         * setData decides otherwise.
         */
        init {
            itemView.setOnClickListener(clickListener)
            AtomicViewUtils.setShadowColors(
                itemView,
                ContextCompat.getColor(itemView.context, R.color.sushi_grey_700),
                ContextCompat.getColor(itemView.context, R.color.sushi_grey_300)
            )
        }

        override fun setData(snippetData: ImageTextSnippetDataType13?) {
            data = snippetData
            // With an image, the title is passed the white colour resource and Int.MIN_VALUE for
            // the attribute. Without one, it is passed the primary text attribute and
            // Int.MIN_VALUE for the resource.
            val hasImage = snippetData?.imageData != null
            val imageColor = if (hasImage) R.color.sushi_white else Int.MIN_VALUE
            val titleColor = if (hasImage) Int.MIN_VALUE else android.R.attr.textColorPrimary
            
            // Text is inset only over an image; without one, the container has zero padding on all
            // sides.
            container?.apply {
                val sidePadding = if (hasImage) AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_page_side, context) else 0
                val topBottomPadding = if (hasImage) AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_alone, context) else 0
                setPadding(sidePadding, topBottomPadding, sidePadding, topBottomPadding)
            }

            // data was assigned snippetData just above, so this reads the same title.
            AtomicViewUtils.setTextData(
                title,
                ZTextData.Companion.create(
                    13,
                    data?.title,
                    colorAttr = titleColor,
                    colorRes = imageColor,
                    maxLines = 8
                )
            )

            val subtitleData = snippetData?.subtitle
            subtitle?.apply {
                if (subtitleData != null) {
                    visibility = View.VISIBLE
                    // Falls back to the theme's themeColor500 when the data colour can't be
                    // resolved; if both are null, the button keeps its current colour.
                    val color = context?.let { c -> AtomicViewUtils.resolveColorWithAlpha(c, subtitleData.color) }
                        ?: context?.let { ctx -> ThemeUtils.getThemeColor(R.attr.themeColor500, ctx) }
                    color?.let { setButtonColor(it) }
                    IconDrawableUtils.setPrefixIcon(this, this, subtitleData.prefixIcon?.code)
                    IconDrawableUtils.setSuffixIcon(this, this, subtitleData.suffixIcon?.code)
                    text = subtitleData.text
                } else {
                    visibility = View.GONE
                }
            }

            val tagData = snippetData?.tag
            tag?.apply {
                if (tagData != null) {
                    visibility = View.VISIBLE
                    // data is the same object as snippetData, so it is non-null whenever tagData
                    // is.
                    setTagData(this@ViewHolder.data!!.tag)
                } else {
                    visibility = View.GONE
                }
            }

            // Only an explicit false removes rounding, and null keeps sushi_spacing_base. A
            // cornerRadius given in dp overrides both.
            val dimenId = if (snippetData?.imagewithRoundedCorners == false) R.dimen.dimen_0 else R.dimen.sushi_spacing_base
            var radius = itemView.context.resources.getDimension(dimenId)
            if (snippetData != null && snippetData.cornerRadius != null) {
                radius = AtomicViewUtils.dpToPxInt(snippetData.cornerRadius!!).toFloat()
            }
            AtomicViewUtils.applyOutlineRadiusWithBottom(radius, 0, itemView)

            // Clickability follows clickAction, and the listener is set again only when
            // clickability is switched back on.
            if (snippetData?.clickAction != null) {
                if (!itemView.isClickable) {
                    itemView.isClickable = true
                    itemView.setOnClickListener(clickListener)
                }
            } else {
                itemView.isClickable = false
            }

            // The title's visibility is whatever setTextData left. When the title, subtitle and
            // tag are all GONE, the empty container is hidden too.
            if (title?.visibility == View.GONE && subtitle?.visibility == View.GONE && tag?.visibility == View.GONE) {
                container?.visibility = View.GONE
            } else {
                container?.visibility = View.VISIBLE
            }

            val imageData = snippetData?.imageData
            if (hasImage) {
                // A non-empty animation URL takes priority over the static image, which is then
                // hidden.
                if (imageData?.animationData?.takeIf { !it.url.isNullOrEmpty() } != null) {
                    image?.visibility = View.GONE
                    bindLottie(imageData)
                } else {
                    lottieView?.visibility = View.GONE
                    AtomicViewUtils.bindImageOrHide(image, snippetData?.imageData, null)
                }

                // The bottom gradient is drawn only under a title and only when shouldHideGradient
                // is not true. Otherwise any gradient left by an earlier bind is removed.
                var gradientApplied = false
                if (snippetData?.title != null && (snippetData.shouldHideGradient != true)) {
                    // View.setForeground exists only from API 23, so older devices get no
                    // gradient.
                    if (Build.VERSION.SDK_INT >= 23 && image != null) {
                        image.foreground = ContextCompat.getDrawable(itemView.context, R.drawable.gradient_bottom_rounded)
                    }
                    gradientApplied = true
                }
                if (!gradientApplied) {
                    if (Build.VERSION.SDK_INT >= 23 && image != null) {
                        ShazamViewUtils.clearForeground(image)
                    }
                }
            } else {
                image?.visibility = View.GONE
                lottieView?.visibility = View.GONE
            }

            // shouldHideShadow lowers the elevation to sushi_spacing_femto rather than to zero.
            if (snippetData?.shouldHideShadow == true) {
                itemView.elevation = itemView.context.resources.getDimension(R.dimen.sushi_spacing_femto)
            } else {
                itemView.elevation = itemView.context.resources.getDimension(R.dimen.sushi_spacing_base)
            }

            // The press-scale animation is attached only when a clickAction exists, matching the
            // clickability set above.
            itemView.stateListAnimator = if (snippetData?.clickAction == null) {
                null
            } else {
                AnimatorInflater.loadStateListAnimator(itemView.context, R.animator.scale_animator)
            }
        }

        /**
         * Called from setData and from onAttachedToWindow. A null image or missing animationData
         * cancels playback and hides the view.
         */
        fun bindLottie(imageData: ImageData?) {
            if (imageData != null && imageData.animationData != null) {
                lottieView?.visibility = View.VISIBLE
                // The background uses the animation's bgColor, or white if that can't be resolved.
                lottieView?.setBackgroundColor(
                    AtomicViewUtils.resolveColorWithAlpha(itemView.context, imageData.animationData?.bgColor)
                        ?: ContextCompat.getColor(itemView.context, R.color.sushi_white)
                )
                
                // Posted before loading so the resize runs after the next layout pass, when
                // measuredWidth is known.
                lottieView?.post(lottieRunnable)
                lottieView?.setAnimationFromUrl(imageData.animationData?.url)
                // When repeat is null or true, this uses repeatCount, or -1 if repeatCount is
                // absent; when repeat is false, it uses 0.
                lottieView?.setRepeatCount(
                    if (imageData.animationData?.repeat != false)
                        imageData.animationData?.repeatCount ?: -1
                    else 0
                )
                lottieView?.playAnimation()
            } else {
                lottieView?.apply {
                    cancelAnimation()
                    visibility = View.GONE
                }
            }
        }

        // Sets the lottie view's height from its measured width and the image's aspect ratio.
        val lottieRunnable: () -> Unit = {
            val imageData = data?.imageData
            val h = lottieView?.measuredWidth?.toFloat()?.div(
                imageData?.aspectRatio ?: imageData?.animationData?.heightRatio ?: 1f
            )
            if (lottieView?.isAttachedToWindow == true && lottieView.layoutParams?.height != h?.toInt()) {
                // Skips the update when the view is detached or already at the target height. For
                // example, a width of 900 px with aspectRatio 1.5 gives a height of 600 px, and
                // with no ratio at all the view becomes square.
                lottieView?.apply {
                    val updatedParams = layoutParams?.apply { height = h!!.toInt() }
                    setLayoutParams(updatedParams)
                }
            }
        }
    }
}
