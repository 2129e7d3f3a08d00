/*
 * Shows an AlertBoxType2Data as a dialog with an icon-font glyph, a message and an optional bottom
 * button, then hands the data back to the host when it closes. onCreate reads the data from the
 * arguments, and onCreateView inflates and styles the views, setting a flag when it rounds the
 * corners. onActivityCreated then sizes the window and fills in the texts. onAttach takes the
 * dismiss listener from the parent fragment or, failing that, the context, and onDismiss passes it
 * the same data.
 */
package payments.zomato.paymentkit.ui.molecules.alertboxtype2

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.ui.utils.ColorUtils

class AlertBoxType2Fragment : DialogFragment() {

    private lateinit var iconView: ZIconFontTextView
    private lateinit var messageView: ZTextView
    private var bottomButton: ZButton? = null
    private var dialogContainer: ConstraintLayout? = null

    /**
     * Stays null when no arguments were given; every use is null-safe, so the dialog then shows
     * empty texts.
     */
    private var alertData: AlertBoxType2Data? = null

    /**
     * Set in onCreateView and read in onActivityCreated, which runs later, to clear the window
     * background so the container's rounded shape shows through.
     */
    private var roundedCornersApplied: Boolean = false


    // The DismissListener to be implemented by the caller (Activity or Fragment)
    private var dismissListener: DismissListener? = null

    // The callback interface that can be implemented
    interface DismissListener {
        fun onAlertDismissed(data: AlertBoxType2Data?)
    }

    companion object {
    }

    /**
     * Runs after onCreateView, so the lateinit views are set. The width is 75% of the screen
     * width; for example, 1080 px gives 810 px.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //set width of dialog at runtime to 75% of device's width
        val containerWidth = (resources.displayMetrics.widthPixels * 0.75).toInt()
        //set height of dialog to wrap the contents

        dialog?.window?.setLayout(containerWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (roundedCornersApplied) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        iconView.text = alertData?.iconResource
        if (alertData?.iconColor != null) {
            iconView.setTextColor(ColorUtils.parseColor(alertData?.iconColor))
        }
        messageView.text = alertData?.message
        // The subtitle becomes the button label; without one, the button keeps the visibility its
        // layout gives it.
        alertData?.subtitle?.apply {
            bottomButton?.visibility = View.VISIBLE
            bottomButton?.text = this
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Get the listener from the parent. Can be a Fragment or Context
        val hostListener: Any = parentFragment ?: context

        // Assign appropriate listener
        dismissListener = (hostListener as? DismissListener)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            alertData = it.getSerializable("alert_box_type2_data") as AlertBoxType2Data
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.payments_alert_box_type2, container, false)
        messageView = view.findViewById(R.id.message)
        iconView = view.findViewById(R.id.icon)
        bottomButton = view.findViewById(R.id.bottom_button)
        dialogContainer = view.findViewById(R.id.dialog_container)

        alertData?.textStyle?.let { messageView.setTextAppearance(it) }

        if (alertData?.hasRoundedCorners == true) {
            val backgroundColor = ContextCompat.getColor(requireContext(), R.color.sushi_white)
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_18).toFloat()
            // This first drawable is built but never used
            val unusedDrawable = DrawableHelper.createShapeDrawable(0, backgroundColor)
            if (cornerRadius > 0f) {
                unusedDrawable.cornerRadius = cornerRadius
            }
            // The white fill is applied in every case, but the corners are rounded only when the
            // dimension resolves above zero.
            val backgroundDrawable = DrawableHelper.createShapeDrawable(0, backgroundColor)
            if (cornerRadius > 0f) {
                backgroundDrawable.cornerRadius = cornerRadius
            }
            dialogContainer?.background = backgroundDrawable
            roundedCornersApplied = true
        }

        // Only true changes the dialog; false or null keep the dialog's default behaviour.
        alertData?.shouldCancelOnTouchOutside?.let {
            if (it) {
                dialog?.setCanceledOnTouchOutside(true)
            }
        }

        // Dismissing goes through onDismiss, which notifies the listener.
        bottomButton?.setOnClickListener {
            dismiss()
        }

        return view
    }


    /**
     * Runs however the dialog closes, so the listener also hears of closes by outside touch or the
     * back button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Let the parent know
        dismissListener?.onAlertDismissed(alertData)
    }

}
