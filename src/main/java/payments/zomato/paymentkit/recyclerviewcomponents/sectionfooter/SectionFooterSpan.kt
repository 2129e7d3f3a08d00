package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** The tappable part of a section footer's text: a tap on it is a tap on the footer's text. */
class SectionFooterSpan(private val holder: SectionFooterActions) : ClickableSpan() {

    override fun onClick(widget: View) {
        holder.textView.performClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
