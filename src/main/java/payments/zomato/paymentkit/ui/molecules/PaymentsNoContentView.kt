/*
 * A full-screen placeholder that inflates its own layout and switches between a progress spinner
 * and an error panel made of an image, a message and a retry button. An XML attribute, read once
 * in init, picks the first state. After that, callers switch states with showLoading or
 * setErrorState, replace the message through description, and hook the retry button through
 * onRetryClick or setRetryClickListener.
 */
package payments.zomato.paymentkit.ui.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.Styleables
import payments.zomato.paymentkit.ui.bindView

/**
 * Payments No Content view.
 */
class PaymentsNoContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
    }

    private val pageLoader: ProgressBar by bindView(R.id.loading_progressbar)

    private val errorImage: ZRoundedImageView by bindView(R.id.error_image)
    private val errorText: ZTextView by bindView(R.id.error_text)
    private val retryButton: ZButton by bindView(R.id.retry_button)
    private val errorGroup: Group by bindView(R.id.error_group)

    init {
        inflate(context, R.layout.payments_no_content_view, this)
        // A clickable view takes the touches itself, so they do not fall through to views beneath
        // the placeholder.
        isClickable = true
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.PaymentsNoContentView)
        // Page state attribute: 1 shows the loader, 2 shows the error state
        val pageState = typedArray.getInt(0, 1)
        // Any value other than 1 or 2 leaves the visibility of the spinner and the error group
        // untouched.
        when (pageState) {
            1 -> showLoading()
            2 -> setErrorState(context)
        }

        typedArray.recycle()
    }


    /**
     * Hides the spinner, shows the error group, and resets the image, message and button label to
     * the generic defaults, so a description set earlier is overwritten whenever this runs.
     */
    fun setErrorState(context: Context) {
        pageLoader.visibility = View.GONE
        errorGroup.visibility = View.VISIBLE

        errorImage.setImageDrawable(
                context.resources.getDrawable(
                        R.drawable.payments_something_went_wrong_symbol, context.theme
                )
        )
        errorText.setText(R.string.payments_generic_error_message)
        retryButton.setText(R.string.payments_try_again)
    }

    /** The error's text (the generic error until a screen sets its own). */
    var description: CharSequence?
        get() = errorText.text
        set(value) {
            errorText.text = value
        }

    /** Runs when retry is tapped. */
    var onRetryClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Wraps the lambda in a click listener, and null clears it. setRetryClickListener
            // writes the same button listener, so whichever call runs last wins.
            retryButton.setOnClickListener(value?.let { retry -> OnClickListener { retry() } })
        }

    /**
     * setting [View.OnClickListener] for on click action
     *
     * @param listener which will be invoked for click event
     */
    fun setRetryClickListener(listener: OnClickListener) {
        retryButton.setOnClickListener(listener)
    }

    /**
     * Only swaps the two groups; the view's own visibility stays as it is.
     */
    fun showLoading() {
        errorGroup.visibility = View.GONE
        pageLoader.visibility = View.VISIBLE
    }
}
