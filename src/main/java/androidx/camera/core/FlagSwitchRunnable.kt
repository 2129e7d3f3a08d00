/*
 * Runs one of three deferred actions on its target when executed, chosen by kind and steered by
 * flag. Kind 0 releases a media codec, kind 1 shows or hides the keyboard for a tag input field,
 * and every other kind redraws a payment snippet's expanded or collapsed state. The target is cast
 * only inside run, so a target whose type does not match its kind throws a ClassCastException at
 * that point.
 */
package androidx.camera.core

import android.media.MediaCodec
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4View
import payments.zomato.paymentkit.paymentspagev5.snippets.applySnippetBackgrounds
import payments.zomato.paymentkit.paymentspagev5.snippets.handleSnippetExpandCollapse

class FlagSwitchRunnable(val target: Any?, val kind: Int, val flag: Boolean) : Runnable {

    /**
     * Fixes kind to 2, which run handles in its fallback branch.
     */
    constructor(target: PaymentSnippetType4View, flag: Boolean) : this(
        target,
        2,
        flag
    )

    override fun run() {
        when (kind) {
            0 -> {
                // The nullable cast lets a null target through, and the safe call then skips the
                // release.
                val cast = target as MediaCodec?
                if (flag) {
                    cast?.release()
                }
            }
            1 -> {
                val tagInputLayout: TagInputLayout = target as TagInputLayout
                if (flag) {
                    KeyboardHelper.showKeyboard(tagInputLayout.inputEditText)
                } else {
                    KeyboardHelper.hideKeyboard(tagInputLayout.context, tagInputLayout.inputEditText)
                }
            }
            else -> {
                val paymentSnippetType4View: PaymentSnippetType4View = target as PaymentSnippetType4View
                handleSnippetExpandCollapse(
                    paymentSnippetType4View.data,
                    flag,
                    1L,
                    paymentSnippetType4View.topContainer,
                    paymentSnippetType4View.expandedContainer
                )
                // Data is read again after the expand or collapse call, and the backgrounds are
                // applied from that fresh value.
                val data = paymentSnippetType4View.data
                val triangle: View = paymentSnippetType4View.findViewById<View>(R.id.triangle)
                paymentSnippetType4View.applySnippetBackgrounds(
                    data,
                    paymentSnippetType4View.holderContainer,
                    paymentSnippetType4View.topContainer,
                    triangle
                )
            }
        }
    }
}
