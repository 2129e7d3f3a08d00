/*
 * Shows a popup dialog with an image, a centred title, two buttons, a progress bar and a file
 * upload view, drawn as a rounded white card that is 80% of the screen wide. onCreateView inflates
 * the layout, and onViewCreated binds the views, styles them through setupViews and then sizes the
 * window. The companion functions find the dialog in an activity's fragment manager by the tag
 * "ChatSDKDialogFragment", then dismiss it or switch its loading state. If the dialog was shown
 * under any other tag, each lookup finds nothing and the call does nothing.
 */
package com.zomato.chatsdk.activities.fragments.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.baseClasses.BaseDialogFragment
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.molecules.FileUploadProgressView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class ChatSDKDialogFragment : BaseDialogFragment() {

    var alertImage: ZRoundedImageView? = null
    var popupTitle: ZTextView? = null
    var positiveButton: ZButton? = null
    var neutralButton: ZButton? = null
    var progressBar: ProgressBar? = null
    var fileProgressView: FileUploadProgressView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat_sdk_dialog, container, false)
    }

    /**
     * Views are bound before setupViews runs, because setupViews styles them through these
     * nullable references; anything not yet found is skipped by the safe calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alertImage = view.findViewById(R.id.alert_image)
        popupTitle = view.findViewById(R.id.popup_title)
        positiveButton = view.findViewById(R.id.positive_button)
        neutralButton = view.findViewById(R.id.neutral_button)
        progressBar = view.findViewById(R.id.progress_bar)
        fileProgressView = view.findViewById(R.id.file_progress_view)
        dialog?.apply {
            // A transparent window background lets the rounded rectangle drawn on the root view
            // show its corners instead of the window's own rectangle.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // These buttons take no action.
        positiveButton?.setOnClickListener { }
        neutralButton?.setOnClickListener { }
        setupViews()
        // With no context this is null and the radius falls back to 0f, which gives square
        // corners.
        val cornerRadius = this.context?.resources?.getDimension(R.dimen.corner_radius)
        val color = ChatUiKit.getColor(R.color.sushi_white)
        AtomicViewUtils.setRoundedRectBackground(cornerRadius ?: 0f, color, view)
        val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        val window = dialog?.window
        // Copying the current attributes first means only the width changes; everything else the
        // window already had is kept.
        lp.copyFrom(window?.attributes)
        // Width is 80% of the screen, truncated to an int, so a 1080 px screen gives 864 px.
        lp.width = (AtomicViewUtils.getScreenWidth() * 0.8).toInt()
        dialog?.window?.attributes = lp
    }

    /**
     * Resets every view to the dialog's base look: cancelable, no image, a styled and centred
     * title, zero button dimensions and the file upload view hidden.
     */
    fun setupViews() {
        isCancelable = true
        context?.let { context ->
            context.resources?.getDimension(R.dimen.size_80)
        }
        AtomicViewUtils.setImageData(alertImage, null, null)
        popupTitle?.apply {
            AtomicViewUtils.setZTextData(this, ZTextData.Companion.create(25, null, textColorAttr = android.R.attr.textColorPrimary), 0)
            gravity = Gravity.CENTER
        }
        positiveButton?.setButtonDimensions(null, R.dimen.dimen_0)
        neutralButton?.setButtonDimensions(null, R.dimen.dimen_0)
        fileProgressView?.visibility = View.GONE
    }

    private fun hideLoading() {
        progressBar?.visibility = View.GONE
        positiveButton?.setText(null)
        positiveButton?.isClickable = true
        neutralButton?.isClickable = true
        isCancelable = true
    }

    /**
     * The text is cleared and both buttons stop taking clicks while the progress bar shows, so an
     * action cannot be sent twice. hideLoading reverses each step, and isCancelable gets false here and true
     * there.
     */
    private fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        positiveButton?.setText("")
        positiveButton?.isClickable = false
        neutralButton?.isClickable = false
        isCancelable = false
    }

    companion object {
        /**
         * The safe cast means a fragment of another type under the same tag is left alone.
         */
        fun dismissDialog(activity: CallbackActivity) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment")
            val dialog = fragment as? ChatSDKDialogFragment
            dialog?.dismiss()
        }

        fun showLoading(activity: CallbackActivity) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment")
            val dialog = fragment as? ChatSDKDialogFragment
            dialog?.apply {
                // The call takes no arguments, so it resolves to the instance's private
                // showLoading and not to this companion function, which needs an activity.
                showLoading()
            }
        }

        fun hideLoading(activity: CallbackActivity) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment")
            val dialog = fragment as? ChatSDKDialogFragment
            dialog?.apply {
                hideLoading()
            }
        }
    }
}
