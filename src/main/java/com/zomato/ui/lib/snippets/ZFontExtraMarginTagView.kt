/*
 * Inflates a small layout into this LinearLayout and binds a TagData to two text views: the label
 * and an optional icon drawn from a font icon code. The type argument sets the label's text style
 * and the icon's text size, then the data fills the label, the icon and the background. Types 1
 * and 2 each use a larger size on screens of 400 dpi or less. Any other type keeps the style and
 * size left by the previous call, or the initial defaults. Null data hides the container.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils

class ZFontExtraMarginTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val attrs: AttributeSet? = attrs
    val defStyleAttr: Int = defStyleAttr
    val defStyleRes: Int = defStyleRes
    
    /**
     * inflate with a non-null root attaches the layout to this view and returns the root, so
     * container is this view itself.
     */
    private val container: View = LayoutInflater.from(context).inflate(R.layout.tag_extra_margin_view, this)
    private val textView: ZTextView = container.findViewById(R.id.text)
    private val iconView: ZTextView = container.findViewById(R.id.icon)
    /**
     * Text style type passed to ZTextData.create; bindData sets it to 32 or 21.
     */
    var textViewType: Int = 32
    /**
     * Used only as the icon's text size, never for the label.
     */
    private var textSize: Float = AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_200, context).toFloat()
    
    fun bindData(data: TagData?, type: Int) {
        // Example: type 2 on a 420 dpi screen uses dimen_11; at 400 dpi or lower it uses dimen_12
        // instead.
        when (type) {
            1 -> {
                textViewType = 32
                textSize = AtomicViewUtils.getPixelOffset(R.dimen.dimen_12, context).toFloat()
                if (resources.displayMetrics.densityDpi <= 400) {
                    textSize = AtomicViewUtils.getPixelOffset(R.dimen.dimen_13, context).toFloat()
                }
                AtomicViewUtils.setViewMargins(iconView, top = R.dimen.sushi_spacing_nano)
            }
            2 -> {
                textViewType = 21
                textSize = AtomicViewUtils.getPixelOffset(R.dimen.dimen_11, context).toFloat()
                if (resources.displayMetrics.densityDpi <= 400) {
                    textSize = AtomicViewUtils.getPixelOffset(R.dimen.dimen_12, context).toFloat()
                }
                AtomicViewUtils.setViewMargins(iconView, top = R.dimen.sushi_spacing_nano)
            }
        }
        if (data != null) {
            container.visibility = View.VISIBLE
            // The label is always white, whatever the tag's colors are.
            textView?.let { view ->
                val textData = ZTextData.Companion.create(
                    textViewType,
                    text = data.tagText?.text,
                    colorResId = R.color.sushi_white
                )
                AtomicViewUtils.applyTextDataHidden(view, textData)
            }

            // The icon is shown only when the prefix icon code is non-empty; otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(data.tagText?.prefixIcon?.code)) {
                iconView?.run {
                    val iconCode = data.tagText?.prefixIcon?.code ?: ""
                    val iconTextSize = this@ZFontExtraMarginTagView.textSize
                    val builder = StringBuilder()
                    val iconCodes = ArrayList<String>()
                    // Drawables are cleared so that only the built icon text shows.
                    setTextDrawableStart(null)
                    setTextDrawableEnd(null)
                    // The builder starts with the literal "$ ", and the code array holds one
                    // entry, the prefix icon code.
                    val prefixBuilder = builder.append("\$ ")
                    iconCodes.add(iconCode)
                    text = TextIconSupportUtils.Companion.buildTextWithIcons(
                        context,
                        prefixBuilder,
                        iconCodes.toTypedArray(),
                        null,
                        null,
                        false,
                        iconTextSize,
                        -1
                    )
                    visibility = View.VISIBLE
                }
            } else {
                iconView?.visibility = View.GONE
            }
            // A gradient takes precedence over the flat color; when neither is set, the background
            // is transparent.
            val gradientDrawable = data.gradientColorData?.getLinearGradientColorDrawable(context)
            when {
                gradientDrawable != null ->
                    container.background = gradientDrawable
                else -> container.setBackgroundColor(
                    AtomicViewUtils.resolveColorWithAlpha(context, data.tagColorData)
                        ?: ContextCompat.getColor(context, R.color.color_transparent)
                )
            }
        } else {
            container.visibility = View.GONE
        }
    }
}
