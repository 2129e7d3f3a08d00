/*
 * A vertical card that inflates an image-and-text layout once and then binds an
 * ImageTextSnippetDataType8 onto its child views on each setData call. Binding covers margins, the
 * image foreground, three text views, a left tag, a bottom rating, the card background, an
 * optional framed "overlay" look around the image, and click forwarding to interaction. The init
 * block resolves every child view, so it must run before setData. setData saves the item into data
 * only at its end, and the click listener reads data when the click happens, so it reports the
 * most recently bound item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * interaction is a public var, so it can be set after construction; a click is forwarded only if
 * it is non-null at click time.
 */
class ImageTextSnippetType8View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextInteraction? = null,
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType8> {

    /**
     * Holds the last non-null item passed to setData; the click listener passes this value to
     * interaction.
     */
    internal var data: ImageTextSnippetDataType8? = null
    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val optionalTextView: ZTextView
    private val bottomIconView: ZIconFontTextView
    private val imageTagTextView: ZTextView
    private val ratingSnippet: RatingSnippetItem
    private val tagLayout: LinearLayout
    private val imageFrame: FrameLayout

    init {
        orientation = VERTICAL
        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout, so the findViewById calls below can resolve them.
        inflate(context, R.layout.layout_image_text_snippet_type_8, this)

        imageView = findViewById(R.id.imageContainer)
        titleView = findViewById(R.id.titleTextView)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        imageTagTextView = findViewById(R.id.image_tag_text)
        optionalTextView = findViewById(R.id.optionalTextView)
        subtitleView = findViewById(R.id.subtitleTextView)
        tagLayout = findViewById(R.id.tag_layout)
        imageFrame = findViewById(R.id.flImage)
        bottomIconView = findViewById(R.id.bottomIcon)
        // A fixed aspect ratio keeps every card's image the same shape whatever the loaded image's
        // size.
        imageView.setAspectRatio(1.15f)
        // initialise animator
        val animator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        stateListAnimator = animator
        // With clipping off, children may draw outside this view's bounds, e.g. the tag layout
        // when it is shifted left by a negative translationX.
        clipChildren = false
    }

    override fun setData(snippetData: ImageTextSnippetDataType8?) {
        // A null item returns before anything is touched, so the previous bindings and data stay
        // as they were.
        snippetData ?: return
        // Margins are applied only when layoutConfigData is present; otherwise whatever margins
        // the view already has are kept.
        if (snippetData.layoutConfigData != null) {
            val layoutConfig = snippetData.layoutConfigData
            AtomicViewUtils.setViewMargins(
                this,
                if (layoutConfig != null) layoutConfig.marginStart else R.dimen.dimen_0,
                marginEnd = (if (layoutConfig != null) layoutConfig.marginEnd else R.dimen.dimen_0),
            )
        }
        // View.foreground is only settable from API 23; below that the image has no gradient
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (snippetData.ratingData != null) {
                imageView.foreground =
                    context.getDrawable(R.drawable.gradient_bottom_right_drawable)
            } else {
                imageView.foreground = null
            }
        }
        AtomicViewUtils.loadImageWithListener(imageView, snippetData.imageData)
        AtomicViewUtils.applyTextDataHidden(
            titleView,
            ZTextData.Companion.build(
                type = 35,
                textData = snippetData.titleData,
                isColorResHasPriority = true,
            ),
        )
        // With no title font, a semibold "500" TextSizeData is used as the default before
        // formatting.
        val fontType = snippetData?.titleData?.font ?: TextSizeData("semibold", "500")
        val fontTypeFormated = fontType.let { AtomicViewUtils.buildTextSize(it) }
        // a formatted size of 15 falls back to the default title text size
        when (fontTypeFormated) {
            15 -> null
            else -> fontTypeFormated
        }?.let {
            // Any formatted size other than 15 is mapped through getSizeFromFontType to a
            // dimension and applied in pixels; 15 takes the run branch and uses
            // sushi_textsize_050.
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AtomicViewUtils
                    .getPixelOffset(
                        ZTextView.Companion.getSizeFromFontType(fontTypeFormated), this.context,
                    )
                    .toFloat(),
            )
        } ?: run {
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_050, this.context)
                    .toFloat(),
            )
        }
        // Reset to 0 when absent so a value from an earlier item does not carry over.
        titleView.letterSpacing = snippetData.titleData?.letterSpacing ?: 0f
        // An empty alignment string is treated like a missing one and falls through to
        // Gravity.START.
        snippetData.titleData?.alignment?.let { it.ifEmpty { null } ?: return@let null }?.let {
            titleView.gravity = AtomicViewUtils.toGravity(it)
        } ?: run {
            titleView.gravity = Gravity.START
        }
        AtomicViewUtils.applyTextDataHidden(
            subtitleView,
            ZTextData.Companion.build(
                type = 22,
                textData = snippetData.subtitleData,
                colorAttr = android.R.attr.textColorSecondary,
                isColorResHasPriority = true,
            ),
        )
        AtomicViewUtils.applyTextDataHidden(
            optionalTextView, ZTextData.Companion.build(
                type = 22,
                textData = snippetData.optionalTextData,
                colorAttr = android.R.attr.textColorSecondary,
                isColorResHasPriority = true,
            ),
        )
        // The tag is shown only when it has non-empty text. It is then shifted left by the mini
        // spacing, and both the shift and visibility are reset when it is hidden.
        snippetData.leftTagData?.let {
            if (it.text.isNullOrEmpty()) null else it
        }?.let { tagItemData ->
            tagLayout.translationX = -(resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)).toFloat()
            tagLayout.visibility = View.VISIBLE
            imageTagTextView?.text = tagItemData.text
        } ?: run {
            tagLayout.translationX = 0.toFloat()
            tagLayout.visibility = View.GONE
        }

        snippetData.ratingBottomData?.let {
            ratingSnippet?.visibility = View.VISIBLE
            // The rating is bound through the second argument; the first is passed as null.
            ratingSnippet?.setRatingData(null, it)
        } ?: run {
            ratingSnippet?.visibility = View.GONE
        }

        // setting card theme color
        snippetData.bgColor?.let { color ->
            val resolvedColor = AtomicViewUtils.resolveColorWithAlpha(
                imageView.context,
                color,
            )
            // If bgColor is present but resolves to null, the card falls back to transparent, the
            // same as when bgColor is absent.
            setBackgroundColor(
                resolvedColor
                    ?: ContextCompat.getColor(imageView.context, R.color.color_transparent),
            )
        }
            ?: setBackgroundColor(
                ContextCompat.getColor(imageView.context, R.color.color_transparent),
            )

        val miniVerticalSpacing =
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, this.context)
        // If the frame's params are not MarginLayoutParams this is null, and the bottom-margin
        // updates below are skipped.
        val params = imageFrame.layoutParams as? ViewGroup.MarginLayoutParams

        // With an overlay container, the image gets larger corners and the frame gets padding and
        // a rounded background, so the background shows as a border around the image.
        snippetData.overlayContainer?.let { container ->
            imageView?.cornerRadius =
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, this.context).toFloat()
            // The overlay colour shows only for a selected item; unselected items, or a colour
            // that fails to resolve, get a transparent frame.
            val bgColor = if (snippetData.isSelected == true) {
                context?.let {
                    AtomicViewUtils.resolveColorWithAlpha(
                        it,
                        snippetData.overlayContainer?.bgData,
                    )
                }
                    ?: ContextCompat.getColor(context, R.color.color_transparent)
            } else {
                ContextCompat.getColor(context, R.color.color_transparent)
            }

            // The container's cornerRadius is treated as dp and converted to pixels; without it
            // the macro spacing dimension is used.
            AtomicViewUtils.setCornerBackground(
                container.cornerRadius?.let { AtomicViewUtils.dpToPx(it) }
                    ?: resources.getDimension(R.dimen.sushi_spacing_macro),
                bgColor,
                this.imageFrame,
            )

            params?.bottomMargin =
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, this.context)
            imageFrame.setPadding(
                miniVerticalSpacing,
                miniVerticalSpacing,
                miniVerticalSpacing,
                miniVerticalSpacing,
            )

            AtomicViewUtils.setIconData(
                bottomIconView,
                snippetData.icon,
            )
            // A selected item's icon gets a white rounded background with a transparent stroke;
            // otherwise any earlier background is cleared.
            if (snippetData.isSelected == true) {
                val iconBackgroundColor =
                    ContextCompat.getColor(context, R.color.sushi_white)
                val cornerRadius =
                    resources.getDimension(R.dimen.sushi_spacing_extra)
                val strokePadding =
                    AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_nano, this.context)
                val strokeColor =
                    ContextCompat.getColor(context, R.color.color_transparent)
                AtomicViewUtils.setRoundedBackground(
                    bottomIconView,
                    iconBackgroundColor, cornerRadius, strokePadding, strokeColor,
                )
            } else {
                bottomIconView?.background = null
            }
            bottomIconView?.visibility = if (snippetData.isSelected == true) {
                VISIBLE
            } else {
                View.GONE
            }
        } ?: run {
            // Without an overlay, this undoes every change the overlay branch makes: padding,
            // corner radius, bottom margin and icon visibility.
            imageFrame.setPadding(0, 0, 0, 0)
            imageView?.cornerRadius =
                resources.getDimension(R.dimen.sushi_spacing_micro)
            params?.bottomMargin = 0
            bottomIconView?.visibility = View.GONE
        }

        // Reassigning layoutParams makes the frame request a new layout, so the bottom-margin
        // change takes effect.
        imageFrame.layoutParams = params

        // The listener is set only when a clickAction exists; without one the view is made
        // non-clickable.
        snippetData.clickAction?.let {
            setOnClickListener { interaction?.onImageTextType8Click(data) }
        } ?: run {
            isClickable = false
        }

        // Stored last so the click listener, which reads data at click time, sees this item only
        // once binding has finished.
        data = snippetData
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
