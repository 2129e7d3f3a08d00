/*
 * Shows a rider tip card made of a title, a subtitle, a small left image, an optional give-tip
 * button and a row of tip amount pills. The layout is inflated once in init, and the child views
 * are looked up there. On every bind, setData fills or hides each part from RiderTipSnippetData.
 * Clicks leave the view only through the optional RiderTipInteraction: the button reports a
 * default-tip flag, and each pill reports its click action together with its pill data. When there
 * is no interaction, clicks do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData

class RiderTipSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: RiderTipInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<RiderTipSnippetData> {
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val giveTipButton: ZButton
    private val tipLayout: CartRiderTipOptionView
    private val leftImageView: ZRoundedImageView

    init {
        View.inflate(context, R.layout.layout_crystal_rider_tip_snippet, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.tip_title)
        subtitleView = findViewById(R.id.subtitle)
        giveTipButton = findViewById(R.id.give_rider_tip_button)
        tipLayout = findViewById(R.id.tip_layout)
        leftImageView = findViewById(R.id.left_image)
    }

    /**
     * A null data leaves every child as the last bind set it. Otherwise each part is shown or
     * hidden again, so a recycled view keeps nothing from the previous item except the tip options
     * noted below.
     */
    override fun setData(data: RiderTipSnippetData?) {
        data?.let {
            val title = data.title
            // A null title or subtitle hides its view instead of binding an empty value.
            if (title != null) {
                titleView.visibility = View.VISIBLE
                AtomicViewUtils.applyTextDataHidden(
                    titleView,
                    ZTextData.Companion.create(
                        23,
                        title,
                        colorAttr = android.R.attr.textColorPrimary
                    )
                )
            } else {
                titleView.visibility = View.GONE
            }
            val subtitle = data.subtitle
            if (subtitle != null) {
                subtitleView.visibility = View.VISIBLE
                AtomicViewUtils.applyTextDataHidden(
                    subtitleView,
                    ZTextData.Companion.create(
                        12,
                        data.subtitle,
                        colorRes = R.color.sushi_grey_700
                    )
                )
            } else {
                subtitleView.visibility = View.GONE
            }
            // The image is sized to the size_26 resource on both sides first, and only then bound,
            // or hidden by bindImageOrHide.
            AtomicViewUtils.resizeImageView(
                leftImageView,
                data.getLeftImageData(),
                R.dimen.size_26,
                R.dimen.size_26
            )
            AtomicViewUtils.bindImageOrHide(leftImageView, data.getLeftImageData(), null)
            data.getBottomButton()?.let {
                // Type index 1 gets a full-width button whose text carries an inline icon. Any
                // other type keeps setData's own text at content width.
                if (AtomicViewUtils.getButtonTypeIndex(it.type) == 1) {
                    val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    params.topMargin = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
                    giveTipButton.layoutParams = params
                    // The prefix icon wins when both icons exist. For example, the text "Add tip"
                    // becomes "$ Add tip" with a prefix icon and "Add tip $" with only a suffix
                    // icon.
                    val isPrefix = it.prefixIcon != null

                    //prefix or suffix icon
                    val icon = if (it.prefixIcon != null) {
                        it.prefixIcon?.code ?: ""
                    } else {
                        it.suffixIcon?.code ?: ""
                    }

                    val text = it.text ?: ""

                    // The size and colour passed to buildText are sushi_textsize_300 in pixels and
                    // the button's bgColor. When bgColor does not resolve, sushi_red_400 is used
                    // instead.
                    val textSize = AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_300, context).toFloat()

                    val color = AtomicViewUtils.resolveColorWithAlpha(context, it.bgColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_red_400)

                    // "$" marks where the icon goes in the text
                    val builder = kotlin.text.StringBuilder().apply {
                        if (isPrefix) {
                            append("$ ")
                            append(text)
                        } else {
                            append(text)
                            append(" $")
                        }
                    }
                    // The array holds one element, matching the single $ placeholder in the
                    // builder.
                    val icons = ArrayList<String>()
                    icons.add(icon)

                    // The built text is reused just below.
                    val modifiedText = TextIconSupportUtils.buildText(
                        giveTipButton.context,
                        builder,
                        icons.toTypedArray(),
                        null,
                        null,
                        false,
                        textSize,
                        color
                    )
                    giveTipButton.setData(data.getBottomButton())
                    // This runs after setData, so the icon-bearing text replaces any text that
                    // setData puts on the button.
                    giveTipButton.text = modifiedText
                } else {
                    // These params carry the micro top margin, and the setMargins call after them
                    // applies a top of size_6.
                    val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    params.topMargin = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
                    giveTipButton.layoutParams = params
                    giveTipButton.setData(data.getBottomButton())
                    AtomicViewUtils.setMargins(
                        giveTipButton,
                        0,
                        AtomicViewUtils.getPixelOffset(R.dimen.size_6, context),
                        0,
                        0
                    )
                }
                giveTipButton.visibility = View.VISIBLE
                // The listener is replaced on each bind and reads the data captured here, so it
                // always reports the item currently shown.
                giveTipButton.setOnClickListener {
                    // The flag is null when the action is not an OpenTipCartAction; the callback
                    // still runs with that null.
                    interaction?.onTipRiderButtonClicked((data.bottomButton?.clickAction?.actionData as? OpenTipCartAction)?.defaultTipFlag)
                }
            } ?: run {
                giveTipButton.visibility = View.GONE
            }

            // Visibility follows the list size, with a null list counted as zero.
            val tipButtons = data.getTipButtons()
            if ((tipButtons?.size ?: 0) > 0) {
                tipLayout.visibility = View.VISIBLE
            } else {
                tipLayout.visibility = View.GONE
            }
            data.getTipButtons()?.let { listOfTips ->
                if (listOfTips.isNotEmpty()) {

                    // Options and the listener are set only for a non-empty list. An empty or null
                    // list just hides the layout and leaves the earlier options and listener in
                    // place.
                    tipLayout.setTipOptions(listOfTips)
                    tipLayout.setCartRiderTipOptionViewListener(object :
                        CartRiderTipOptionView.CartRiderTipOptionListener {
                        // Both arguments come from the same pill: its clickAction and the whole
                        // pill. Both are null when the pill is null.
                        override fun onTipClicked(viewGroup: ZTipPillViewData?) {
                            interaction?.onRiderTipAmountClicked(viewGroup?.clickAction, viewGroup)
                        }

                        override fun onViewClicked(viewGroup: View) {
                        }

                        override fun onClose() {
                        }
                    })
                }
            }
        }
    }

}
