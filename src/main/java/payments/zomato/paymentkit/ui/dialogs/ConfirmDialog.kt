package payments.zomato.paymentkit.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.partner.dining.R

/**
 * A question with a yes and a no button; the screen that asks shows the request a yes starts on
 * the dialog's loader (or on the yes button) until it answers.
 */
class ConfirmDialog(context: Context, private val builder: Builder) : Dialog(context) {

    /** Told which button was tapped; each closes the dialog itself. */
    interface ButtonListener {
        fun onConfirm(zCustomDialog: ConfirmDialog)
        fun onCancel(zCustomDialog: ConfirmDialog)
    }

    class Binding(root: View) {
        val title: TextView = root.findViewById(R.id.title)
        val positiveButton: Button = root.findViewById(R.id.positive_button)
        val negativeButton: Button = root.findViewById(R.id.negative_button)
        val progressBar: ProgressBar = root.findViewById(R.id.pb_positive_progress)
        val loader: ProgressBar = root.findViewById(R.id.loader)
    }

    lateinit var binding: Binding

    var isCancelable: Boolean = true
        @JvmName("updateCancelable")
        set(value) {
            field = value
            setCancelable(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_confirm_dialog)
        binding = Binding(window!!.decorView)
        binding.title.text = builder.title
        binding.positiveButton.text = builder.positiveButtonText
        binding.negativeButton.text = builder.negativeButtonText
        binding.positiveButton.setOnClickListener { builder.buttonListener?.onConfirm(this) }
        binding.negativeButton.setOnClickListener { builder.buttonListener?.onCancel(this) }
    }

    class Builder(val context: Context) {
        var title: String? = null
        var positiveButtonText: String? = null
        var negativeButtonText: String? = null
        var buttonListener: ButtonListener? = null

        /** Makes the dialog and shows it. */
        fun build(): ConfirmDialog = ConfirmDialog(context, this).also { it.show() }
    }
}
