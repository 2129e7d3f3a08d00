/*
 * Shows an alert as a dialog fragment built from an AlertData in its arguments, with an optional
 * image, three text fields and two action buttons. A caller fills the Builder's Bundle, may set a
 * listener, and calls show, which hands both to the fragment before it is shown. onCreateView
 * reads the AlertData and wires the button clicks, then onViewCreated binds texts, image and
 * buttons and sizes the window. Each button dismisses the dialog before forwarding its action's
 * click data to the listener.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews.customalert

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.ActionButtonsBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyOutlineRadiusWithBottom
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setTextData

class ZCustomAlertDialog : DialogFragment() {

    companion object {
        const val DEFAULT_INT = 0
    }

    private val dialogPadding: Float = ResourceUtils.getDimension(R.dimen.dimen_16)

    private lateinit var binding: ActionButtonsBinding

    var alertData: AlertData? = null
    var listener: ActionListener? = null

    /**
     * Both arguments are ignored: the style is always STYLE_NO_TITLE with theme 0, whatever the
     * Builder or any other caller passes.
     */
    override fun setStyle(style: Int, theme: Int) {
        super.setStyle(STYLE_NO_TITLE, DEFAULT_INT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionButtonsBinding.inflate(inflater, container, false)

        // Read again on every view creation; a missing key or a value that is not an AlertData
        // leaves alertData null, and every binding below then receives null.
        alertData = arguments?.getSerializable("alert_data") as? AlertData

        // The secondary button uses positiveAction, falling back to neutralAction when that is
        // null; the listener runs only if the chosen action has a non-null clickAction.
        binding.secondaryButton.setOnClickListener {
            dismiss()
            (alertData?.positiveAction ?: alertData?.neutralAction)?.clickAction?.let { actionData ->
                listener?.onSecondaryAction(actionData)
            }
        }
        // The primary button uses negativeAction alone, with no fallback.
        binding.primaryButton.setOnClickListener {
            dismiss()
            alertData?.negativeAction?.clickAction?.let { actionData ->
                listener?.onPrimaryAction(actionData)
            }
        }


        return binding.root
    }

    private val RED_COLOR : Int = ResourceUtils.getColor(R.color.sushi_white)

    @SuppressLint("CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bodyText.setTextData(
            ZTextData.create(35, alertData?.title)
        )

        binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
        applyOutlineRadiusWithBottom(dialogPadding, 0, binding.root)
        // Width = 85% of screen width
        // ----- DYNAMIC WIDTH -----
        val metrics = Resources.getSystem().displayMetrics
        val screenWidth = Rect(0, 0, metrics.widthPixels, metrics.heightPixels).width()
        // Example: a 1080 px wide display gives (1080 * 0.85).toInt() = 918 px; the Rect width is
        // just widthPixels.
        val targetWidth = (screenWidth * 0.85f).toInt()

        // Only the width is fixed, the height follows the content; if the dialog or its window is
        // null, no resize happens.
        dialog?.window?.setLayout(
            targetWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.title.setTextData(
            ZTextData.create(25, alertData?.message)
        )

        binding.icon.bindImageOrHide(alertData?.image, null)

        binding.subtitle.setTextData(
            ZTextData.create(35, alertData?.subtitle1)
        )

        // Uses the same positive-then-neutral fallback as the click listener, so the label and the
        // forwarded action come from one AlertData action.
        binding.secondaryButton.setData(
            alertData?.positiveAction ?: alertData?.neutralAction,
            R.dimen.dimen_0
        )
        // If the context is null or no colour resolves, the text colour falls back to sushi_white.
        binding.secondaryButton.setTextColor(
            context?.resolveColorWithAlpha(
                alertData?.positiveAction?.color ?: alertData?.neutralAction?.color
            ) ?: ResourceUtils.getColor(R.color.sushi_white)
        )

        binding.primaryButton.setData(
            alertData?.negativeAction,
            R.dimen.dimen_0
        )

    }

    /// Builder
    class Builder(private val activity: FragmentActivity) {
        /**
         * Created on first access, so one Builder always hands out the same fragment instance.
         */
        val dialog: ZCustomAlertDialog by lazy { ZCustomAlertDialog() }
        /**
         * Passed to the dialog as is; the caller must put an AlertData under the key alert_data,
         * or the dialog shows no content.
         */
        val arguments: Bundle = Bundle()
        var listener: ActionListener? = null

        /**
         * Listener and arguments are set before show so they are in place when onCreateView reads
         * them.
         */
        fun show() {
            dialog.listener = listener
            dialog.arguments = arguments
            dialog.setStyle(STYLE_NO_TITLE, 0)
            dialog.show(activity.supportFragmentManager, "ZCustomAlertDialog")
        }
    }

    /**
     * Both callbacks get the chosen action's clickAction and are called after the dialog is
     * dismissed.
     */
    interface ActionListener {

        fun onSecondaryAction(actionItemData: ActionItemData?)
        fun onPrimaryAction(actionItemData: ActionItemData?)
    }
}
