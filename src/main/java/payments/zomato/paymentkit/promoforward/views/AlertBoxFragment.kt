/*
 * A dialog fragment that shows a title, a subtitle, an optional icon and up to two buttons, all
 * taken from one AlertBoxData. newInstance packs that data into the fragment's arguments, onCreate
 * reads it back, onCreateView binds the views, and onActivityCreated fills them in and sizes the
 * window. A positive click reports the dialog and its data to the listener, while a negative click
 * only dismisses. Any dismissal then reaches the listener through onDismiss. The listener set in
 * newInstance can be replaced in onAttach by a parent fragment or the host that implements
 * AlertBoxListener.
 */
package payments.zomato.paymentkit.promoforward.views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.paymentszomato.model.AlertBoxData
import payments.zomato.paymentkit.ui.utils.ColorUtils

class AlertBoxFragment : DialogFragment() {

    /**
     * These stay null until onCreateView binds them, which is why every later use goes through ?.
     */
    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var positiveButton: ZButton? = null
    private var negativeButton: ZButton? = null
    private var iconView: ZIconFontTextView? = null
    private var positiveButtonLayout: LinearLayout? = null
    private var negativeButtonLayout: LinearLayout? = null

    /**
     * Set only in onCreate, and only when arguments exist; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertBoxData: AlertBoxData

    /**
     * Not stored in the arguments, so after the fragment is recreated only onAttach can supply it
     * again.
     */
    var listener: AlertBoxListener? = null

    interface AlertBoxListener {
        fun onDialogShown(dialog: Dialog)
        fun onAlertBoxAction(dialog: Dialog, alertBoxData: AlertBoxData)
        fun onDialogDismissed()
    }

    companion object {
        const val ALERT_BOX_DATA = "alert_box_data"

        /**
         * Share of the screen width given to the dialog window; a 1080 px wide screen gives 810
         * px.
         */
        private const val SCREEN_WIDTH_PERCENTAGE = 0.75

        /** An alert of [title] and [message] that tells [listener] of its actions. */
        @JvmStatic
        fun newInstance(listener: AlertBoxListener?, title: String?, message: String?, isConsentFlow: Boolean) =
            AlertBoxFragment().apply {
                // Assigned before the fragment is attached, so the lookup in onAttach can still
                // override it.
                this.listener = listener
                arguments = Bundle().apply {
                    // Only title, subtitle and consent flag are filled, so button data, icon and
                    // the outside-touch flag keep whatever AlertBoxData defaults to.
                    putSerializable(ALERT_BOX_DATA, AlertBoxData(title = title, subtitle = message, isConsentFlow = isConsentFlow))
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold ALERT_BOX_DATA, because a missing entry makes this non-null cast
        // fail.
        arguments?.let { alertBoxData = it.getSerializable(ALERT_BOX_DATA) as AlertBoxData }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflate a layout
        val v: View = inflater.inflate(R.layout.payments_alert_box_dialog, container, false)
        this.titleView = v.findViewById(R.id.title)
        this.subtitleView = v.findViewById(R.id.subtitle)
        this.positiveButton = v.findViewById(R.id.positive_button)
        this.negativeButton = v.findViewById(R.id.negative_button)
        this.iconView = v.findViewById(R.id.topIcon)
        this.positiveButtonLayout = v.findViewById(R.id.positive_button_ll)
        this.negativeButtonLayout = v.findViewById(R.id.negative_button_ll)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The float product is truncated toInt, so 1080 * 0.75 gives exactly 810, while 1081 *
        // 0.75 = 810.75 also gives 810.
        val screenWidth: Int =
            (resources.displayMetrics.widthPixels * SCREEN_WIDTH_PERCENTAGE).toInt()
        dialog?.window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Only an explicit true changes the dialog; false or null keeps its default outside-touch
        // behaviour.
        if(alertBoxData.shouldCancelOnTouchOutside == true) {
            dialog?.setCanceledOnTouchOutside(true)
        }

        titleView?.text = alertBoxData.title
        subtitleView?.text = alertBoxData.subtitle

        // With no button data the whole surrounding layout is hidden, not just the button, so no
        // empty space is left.
        alertBoxData.positiveButtonData?.let {
            positiveButton?.text = it.title
            it.color?.let { positiveButton?.setTextColor(ColorUtils.parseColor(it)) }
        }?: run {
            positiveButtonLayout?.visibility = View.GONE
        }
        alertBoxData.negativeButtonData?.let {
            negativeButton?.text = it.title
            it.color?.let { negativeButton?.setTextColor(ColorUtils.parseColor(it)) }
        }?: run {
            negativeButtonLayout?.visibility = View.GONE
        }

        // The icon is made visible only for a non-empty string; otherwise its visibility stays as
        // the layout defines it.
        alertBoxData.iconResource?.takeIf { it.isNotEmpty() }?.let {
            iconView?.visibility = View.VISIBLE
            iconView?.text = it
        }
        // The colour is applied even when the icon stays hidden.
        alertBoxData.iconColor?.let { iconView?.setTextColor(ColorUtils.parseColor(it)) }

        positiveButton?.setOnClickListener {
            // The dialog stays open; closing it is up to the listener. dialog!! throws if the
            // fragment has no dialog.
            listener?.onAlertBoxAction(dialog!!, alertBoxData)
        }
        negativeButton?.setOnClickListener {
            // The negative button never calls onAlertBoxAction; the listener learns of it only
            // through onDialogDismissed.
            dismiss()
        }
        // Sizes are set in pixels from a dimension resource, overriding any text size the layout
        // gives the buttons.
        negativeButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_400))
        positiveButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_400))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment wins over the host. If the chosen one does not implement
        // AlertBoxListener, the host is not tried and any listener already set is kept.
        listener = ((parentFragment ?: context) as? AlertBoxListener) ?: listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nothing happens on dismissal when no listener is set.
        listener?.let {
            // Fails fast if the alert data was never set
            alertBoxData
            it.onDialogDismissed()
        }
    }
}
