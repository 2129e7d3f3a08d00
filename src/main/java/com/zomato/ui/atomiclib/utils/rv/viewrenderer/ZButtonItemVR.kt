/*
 * Renders ZButtonItemRendererData as an inflated SushiButton row bound through
 * DataBindingViewRenderer, with an optional ZButtonActionListener handed to each holder. Binding
 * sets icons in one of two ways: continuous-icon items get text and icons drawn in a chosen colour
 * by the holder, after which the start compound drawable is dropped; other items use WidgetHelper
 * prefix and suffix icons. Partial rebinds carrying ZButtonPayload only toggle the button's
 * enabled state.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.sushilib.utils.widgets.WidgetHelper
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ZButtonActionListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZButtonViewHolder

class ZButtonItemVR @JvmOverloads constructor(val itemListener: ZButtonActionListener? = null) :
    DataBindingViewRenderer<ZButtonItemRendererData, ZButtonViewHolder>(ZButtonItemRendererData::class.java) {

    /**
     * The constructor is internal, so payloads can only be built inside this module.
     */
    class ZButtonPayload internal constructor(val enabled: Boolean)

    override fun createViewHolder(parent: ViewGroup): ZButtonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_zbutton_generic, parent, false)
        return ZButtonViewHolder(view!!, itemListener)
    }

    override fun bindItem(item: ZButtonItemRendererData, holder: ZButtonViewHolder?) {
        super.bindItem(item, holder)
        holder?.zButton?.button?.let { button ->
            if (item.zButtonItemData.isIconContinuous) {
                // Colour precedence: buttonColor if present, else staticColor, else the theme's
                // themeColor500; an item with both set uses buttonColor.
                var textColor = ThemeUtils.getColorFromAttr(R.attr.themeColor500, button.context)
                if (item.zButtonItemData.buttonColor != null) {
                    textColor = AtomicViewUtils.resolveColorWithAlpha(
                        button.context, item.zButtonItemData.buttonColor
                    )!!
                } else if (item.zButtonItemData.staticColor != null) {
                    textColor = item.zButtonItemData.staticColor!!
                }
                holder.setTextWithIcons(
                    textColor,
                    item.zButtonItemData.text?.text,
                    item.zButtonItemData.suffixIcon?.code,
                    item.zButtonItemData.prefixIcon?.code
                )
                SushiButton.updateCompoundDrawables(button, null)

                // Remove sushi prefix suffix change
                val badRel = button.compoundDrawablesRelative // needed since compound drawables relative includes nully
                button.setCompoundDrawablesRelative(null, badRel[1], badRel[2], badRel[3]) // [start, top, end, b]
            } else {
                WidgetHelper.Icons.setSuffixIcon(button, button, item.zButtonItemData.suffixIcon?.code)
                WidgetHelper.Icons.setPrefixIcon(button, button, item.zButtonItemData.prefixIcon?.code)
            }
        }
    }

    override fun getTouchTargetView(view: View?): View? {
        // A null view gives null; otherwise the button found by R.id.zButton is the touch target.
        return view?.findViewById(R.id.zButton)
    }

    override fun bindWithPayloads(item: ZButtonItemRendererData, holder: ZButtonViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        // Every ZButtonPayload is applied in order, so the last one wins: [false, true] leaves the
        // button enabled; other payload types are ignored here.
        for (payload in payloads) {
            (payload as? ZButtonPayload)?.let {
                val enabled = it.enabled
                val button = holder?.zButton?.button
                // A null holder or missing button makes this a no-op.
                button?.isEnabled = enabled
            }
        }
    }
}
