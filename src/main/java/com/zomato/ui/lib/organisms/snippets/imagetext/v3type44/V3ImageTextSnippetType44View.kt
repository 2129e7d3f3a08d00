/*
 * Binds V3ImageTextSnippetDataType44 onto an inflated layout: a rounded image inside a bordered
 * frame, an optional bottom gradient, white title, subtitle and top-right texts, an optional
 * coloured overlay with its own title, a centre icon and a top-left tag. initViews looks up the
 * child views and sends whole-view clicks to the listener, and it must run before setData because
 * setData writes to the lateinit fields. setData first works out the corner radius and stroke
 * width, then derives the image's radius and margins from them so the image sits inside the
 * border. For non-null data, the border, gradient and overlay are set in both their present and
 * absent branches, so values from an earlier bind do not carry over for those views.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type44

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageScaleType
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.toGravity
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZImageTagView

class V3ImageTextSnippetType44View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: ImageTextV3Type44ClickListener? = null
) : RvUtils(ctx, attrs, defStyle), DataBindable<V3ImageTextSnippetDataType44> {

    /**
     * Holds the most recently bound data so the click handler reports it; it stays null until
     * setData receives non-null data.
     */
    var snippetData: V3ImageTextSnippetDataType44? = null

    private val layoutId = R.layout.layout_v3_image_text_snippet_type_44

    override fun getLayoutId(): Int = layoutId

    lateinit var title: StaticTextView
    lateinit var subtitle: StaticTextView
    lateinit var topLeftTag: ZImageTagView
    lateinit var image: ZRoundedImageView
    lateinit var bottomGradientView: View
    lateinit var frameLayout: FrameLayout

    lateinit var overlayFrameLayout: FrameLayout
    lateinit var overlayTitle: StaticTextView
    lateinit var topRightTitle: StaticTextView
    lateinit var centerIcon: ZIconFontTextView
    /**
     * Fallback corner radius in pixels, used when neither border data nor the snippet supplies a
     * radius.
     */
    private val defaultCornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_extra)

    override fun initViews(view: View) {
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        topLeftTag = findViewById(R.id.top_left_tag)
        image = findViewById(R.id.image)
        bottomGradientView = findViewById(R.id.gradient)
        frameLayout = findViewById(R.id.dummy_frame)
        topRightTitle = findViewById(R.id.top_right_title)
        overlayFrameLayout = findViewById(R.id.overlay_frame)
        overlayTitle = findViewById(R.id.overlay_title)
        centerIcon = findViewById(R.id.centerIcon)
        val parentContainer: ConstraintLayout = findViewById(R.id.parent_container)

        // The lambda reads snippetData at click time, so it passes whatever was bound last,
        // possibly null; with no interaction a click does nothing.
        setOnClickListener {
            interaction?.onActionClicked(snippetData)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun setData(data: V3ImageTextSnippetDataType44?) {
        snippetData = data
        // On null the field is cleared but the child views keep their previous content.
        if (snippetData == null) return

        // Precedence is border radius, then the snippet's cornerRadius, then the default, with dp
        // values converted to pixels.
        val cornerRadius = snippetData?.borderData?.radius?.dpToPxFloat()
            ?: snippetData?.cornerRadius?.dpToPxFloat()
            ?: this.defaultCornerRadius

        // With no borderData the stroke still falls back to dimen_2, so the image radius below is
        // reduced by it even though the border drawn later has zero width.
        val stroke = snippetData?.borderData?.width?.dpToPx()
            ?: context.resources.getDimensionPixelOffset(R.dimen.dimen_2)

        // For example, a 12dp radius at density 2 gives 24px and a 2dp width gives 4px, so the
        // image radius is 20px, which follows the inner edge of a 4px stroke.
        val imageCornerRadius = cornerRadius - stroke
        image.cornerRadius = imageCornerRadius

        if (snippetData?.borderData != null) {
            // The stroke colour is the first of the border colours resolved with alpha, and it
            // falls back to transparent; the fill is transparent, so only the outline shows.
            AtomicViewUtils.setRoundedBorder(
                frameLayout,
                bgColor = resources.getColor(R.color.color_transparent),
                radius = cornerRadius,
                strokeColor = context.resolveColorWithAlpha(
                    snippetData?.borderData?.colors?.let { ListUtils2.getSafely(0, it) }
                ) ?: resources.getColor(R.color.color_transparent),
                strokeWidth = stroke
            )
            // Insets the image by the stroke on every side so the border drawn on frameLayout
            // stays visible around it.
            setMargins(image, stroke, stroke, stroke, stroke)
        } else {
            AtomicViewUtils.setRoundedBorder(
                frameLayout,
                bgColor = resources.getColor(R.color.color_transparent),
                radius = cornerRadius,
                strokeColor = resources.getColor(R.color.color_transparent),
                strokeWidth = ZERO_VALUE
            );
            // The image margins are reset so no earlier stroke inset stays.
            setMargins(image, 0, 0, 0, 0)
        }

        AtomicViewUtils.loadImageData(image, snippetData?.imageData, null)
        val scaleType = snippetData?.imageData?.scaleType ?: ScaleType.CENTER_CROP
        image.setImageScaleType(scaleType, ImageView.ScaleType.FIT_CENTER)

        if (snippetData?.gradientColorData != null) {
            bottomGradientView.visibility = VISIBLE
            bottomGradientView.setGradientBackground(data = snippetData?.gradientColorData)
            // Gives the gradient the same radius so it matches the frame's rounded corners.
            AtomicViewUtils.setCornerRadius(bottomGradientView, cornerRadius, null)
        } else {
            bottomGradientView.visibility = GONE
        }

        // Each text uses sushi_white as its colour resource, and its bindType number is passed
        // through unchanged.
        title.setTextData(ZTextData.Companion.build(
            bindType = 54,
            textData = snippetData?.titleData,
            colorResId = R.color.sushi_white
        ))

        // Alignment from the text data is used when present; otherwise the text is centred, and
        // the subtitle follows the same rule.
        title.gravity = snippetData?.titleData?.alignment?.toGravity() ?: Gravity.CENTER

        subtitle.setTextData(ZTextData.Companion.build(
            bindType = 11,
            textData = snippetData?.subtitleData,
            colorResId = R.color.sushi_white
        ))

        subtitle.gravity = snippetData?.subtitleData?.alignment?.toGravity() ?: Gravity.CENTER

        topRightTitle.setTextData(ZTextData.Companion.build(
            bindType = 11,
            textData = snippetData?.subtitle2Data,
            colorResId = R.color.sushi_white
        ))

        // Uses the same radius precedence as above, so the overlay corners match the frame.
        val overlayCornerRadius = snippetData?.borderData?.radius?.dpToPxFloat()
            ?: snippetData?.cornerRadius?.dpToPxFloat()
            ?: this.defaultCornerRadius

        val strokeWidth = snippetData?.borderData?.width?.dpToPx()
            ?: context.resources.getDimensionPixelOffset(R.dimen.dimen_2)

        overlayTitle.setTextData(ZTextData.Companion.build(
            bindType = 34,
            textData = snippetData?.overlayContainer?.titleData,
            colorResId = R.color.sushi_white
        ))

        val snippet= snippetData?.overlayContainer

        // The overlay is shown only when the container and its background colour both exist.
        if (snippet != null && snippet.bgColorData!=null) {
                overlayFrameLayout.visibility = VISIBLE
                setCornerBackground(
                    overlayCornerRadius,
                    context.resolveColorWithAlpha(snippet.bgColorData)
                        ?: resources.getColor(R.color.color_transparent),
                    overlayFrameLayout
                )
        }else  {
            overlayFrameLayout.visibility = GONE
            // Clearing the background stops a colour from an earlier bind from remaining.
            overlayFrameLayout.background = null
        }

        // Icon and tag data are passed as they are, which may be null.
        centerIcon.setIconData(snippetData?.centerIcon)
        topLeftTag.setTagData(snippetData?.topLeftTag)

    }
}
