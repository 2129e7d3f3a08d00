/*
 * Renders one V3ImageTextSnippetDataType66 as a card with a coloured, bordered background, two
 * optional images, a title, a button and a right-hand icon. initViews fills the lateinit view
 * fields, so it must have run before setData touches any of them. setData stores the model in the
 * data field and then styles every child view from it. The click handlers read data when a tap
 * happens, not when they are wired, so they always act on the most recently bound model.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type66

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.ImageTextType46ClickListener

class ZV3ImageTextSnippetType66 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextInteraction? = null
) : RvUtils(ctx, set, defStyleAttr), DataBindable<V3ImageTextSnippetDataType66> {

    private val defaultCornerRadius: Float
    private val layoutId: Int

    init {
        // Used as the corner radius whenever the model gives none.
        defaultCornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
        layoutId = R.layout.layout_v3_image_text_snippet_type_66
    }

    lateinit var title: ZTextView
    lateinit var image: ZRoundedImageView
    lateinit var centerIcon: ZIconFontTextView
    lateinit var button: ZButton
    lateinit var leftImage: ZRoundedImageView
    lateinit var llTitle: LinearLayout

    override fun getLayoutId(): Int = layoutId

    override fun initViews(view: View) {
        title = findViewById(R.id.title)
        image = findViewById(R.id.image)
        leftImage = findViewById(R.id.left_image)
        button = findViewById(R.id.button)
        centerIcon = findViewById(R.id.icon)
        llTitle = findViewById(R.id.ll_title)

        // The snippet and its button run the merged ImageTextClickListener's case 0 and
        // SnippetClickListener's case 17 themselves.
        setOnClickListener { interaction?.onV3ImageTextSnippetType66Click(data?.clickAction) }

        // The { data } supplier is evaluated at click time for tracking, and the button forwards
        // buttonData's clickAction rather than the snippet's own.
        AtomicViewUtils.setTrackingClickListener(button,
            { data }) { interaction?.onV3ImageTextSnippetType66Click(data?.buttonData?.clickAction) }

        // The icon's tracking payload is rightIcon, and its clicks go to a shared type-46 listener
        // built with this view and the value 3.
        AtomicViewUtils.setTrackingClickListener(centerIcon,
            { data?.rightIcon }, ImageTextType46ClickListener(this, 3))
    }

    /**
     * Stays null until setData runs, so clicks before binding pass null actions.
     */
    internal var data: V3ImageTextSnippetDataType66? = null

    override fun setData(snippetData: V3ImageTextSnippetDataType66?) {
        data = snippetData
        // A null snippet is still stored but leaves every view showing whatever was bound before.
        data ?: return

        context.let { ctx ->
            // 1. Background and Border
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(ctx, data?.bgColor)
                ?: resources.getColor(R.color.color_transparent)

            // The model's radius is taken as dp and converted to a float pixel value; the default
            // is already in pixels, so it is not converted.
            val cornerRadius = data?.cornerRadius
                ?.let { AtomicViewUtils.dpToPxFloat(it) }
                ?: defaultCornerRadius

            val borderColor = AtomicViewUtils.resolveColorWithAlpha(ctx, data?.borderColor)
                ?: resources.getColor(R.color.color_transparent)

            // The width is converted to whole pixels, and sushi_spacing_pico is the fallback when
            // borderWidth is null.
            val borderWidth = data?.borderWidth
                ?.let { AtomicViewUtils.dpToPx(it) }
                ?: ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

            AtomicViewUtils.setBackgroundAndBorder(this, bgColor, cornerRadius, borderColor, borderWidth, null
            )

            // 2. Images
            AtomicViewUtils.bindImageOrHide(image, data?.imageData, null)
            AtomicViewUtils.bindImageOrHide(leftImage, data?.leftImageData, null)

            // 3. Texts
            AtomicViewUtils.setTextData(
                title,
                ZTextData.Companion.build(
                    54,
                    data?.titleData,
                    defaultTextColor = R.color.sushi_black
                )
            )

            // 4. Button
            button.setButtonData(data?.buttonData, R.dimen.dimen_0)

            // A null button, a null alignment and any value other than CENTER all fall through to
            // the START branch.
            when (data?.buttonData?.buttonAlignment) {
                ButtonAlignment.CENTER -> {
                    val params = button.layoutParams as? ConstraintLayout.LayoutParams
                    params?.apply {
                        // A bias of 0.5 places the button midway between its horizontal
                        // constraints; the START branch uses 0 to pin it to the start edge.
                        horizontalBias = 0.5f
                    }
                    // The params are assigned back so that the changed bias is applied on the next
                    // layout pass.
                    button.layoutParams = params

                    // Center-align llTitle
                    llTitle.gravity = android.view.Gravity.CENTER
                    // Center-align the content inside ZButton
                    button.gravity = android.view.Gravity.CENTER
                }
                else -> {
                    // Default to START
                    val params = button.layoutParams as? ConstraintLayout.LayoutParams
                    params?.apply {
                        // Every branch sets the bias, the title gravity and the button gravity, so
                        // a recycled view never keeps the previous item's alignment.
                        horizontalBias = 0f
                    }
                    button.layoutParams = params

                    // Left-align llTitle
                    llTitle.gravity = android.view.Gravity.START

                    // Left-align the content inside ZButton
                    button.gravity = android.view.Gravity.START
                }
            }

            // 5. Icon
            AtomicViewUtils.setIconData(centerIcon, data?.rightIcon)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
