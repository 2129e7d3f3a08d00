/*
 * Shows a single NitroTooltip anchored to a view, built from the nitro_tooltip layout with a
 * message and an optional action label whose click dismisses it. Each call dismisses the tooltip
 * held from the previous call and picks a gravity from the anchor's screen position. It then sets
 * the content width to the screen width minus a margin on each side and posts show on the anchor.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.getViewRectOnScreen
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class NitroTooltipHelper {

    private var tooltip: NitroTooltip? = null

    fun showTooltip(context: Context, anchor: View?, message: String?, text: String?) {

        val gap = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano).toFloat()

        // A missing anchor or a null or empty message shows nothing and leaves any current tooltip
        // untouched.
        if (anchor == null || TextUtils.isEmpty(message)) return

        tooltip?.dismiss()
        // The action label only appears when action text is given.
        val showMore = !TextUtils.isEmpty(text)
        val rect = getViewRectOnScreen(anchor)
        // Example: screen height 2000 and anchor bottom 800 gives 1000 > 800, so BOTTOM; an anchor
        // whose bottom lies at or below mid-screen gets TOP.
        val gravity = if (AtomicViewUtils.getScreenHeight() / 2 > rect.bottom) {
            Gravity.BOTTOM
        } else {
            Gravity.TOP
        }

        val builder = NitroTooltip.Builder(context)
        builder.margin = context.resources.getDimension(R.dimen.sushi_spacing_micro)
        builder.anchorView = anchor
        builder.dismissOnOutsideTouch = false
        builder.gravity = gravity
        builder.focusable = false
        builder.fitContent = true
        builder.contentView(R.layout.nitro_tooltip)
        tooltip = builder.build()
        tooltip?.findViewById<ZTextView>(R.id.message)?.apply {
            this.text = message
            setTextColor(AtomicLibInit.getColor(R.color.z_text_color))
        }

        //setting max width to tooltip
        val layoutParams = tooltip?.view?.layoutParams
        // For example, a screen width of 1080 with a gap of 4 px gives 1072 px.
        layoutParams?.width =
            ((AtomicViewUtils.getScreenWidth() - 2 * gap) * 1f).toInt()
        tooltip?.view?.layoutParams = layoutParams

        val action = tooltip?.findViewById<ZTextView?>(R.id.action)
        if (showMore) {
            action?.text = text
        } else {
            action?.visibility = View.GONE
        }

        action?.setOnClickListener {
            when(it.id){
                R.id.action->{
                   tooltip?.dismiss()
                }
            }
        }

        // The posted block reads the field when it runs, so it shows whichever tooltip is current
        // at that moment.
        anchor.postDelayed({
            tooltip?.show()
        }, 0L)
    }

}
