/*
 * Shows a message with a positive and a negative button as a dialog fragment. Builder creates a
 * new instance, hands it its listener and arguments bundle, and shows it. onCreateView copies the
 * "message", "positive" and "negative" strings into a ViewModel, whose LiveData sets the view
 * texts. Button taps go through the ViewModel's listener, which forwards to the Builder's listener
 * or dismisses the dialog when there is none.
 */
package com.zomato.android.zcommons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

class ZCustomAlertDialog : DialogFragment() {
    private var messageView: ZTextView? = null
    private var positiveButton: ZButton? = null
    private var negativeButton: ZButton? = null

    /**
     * Set only by Builder.show. When it is null, both buttons simply dismiss the dialog.
     */
    private var listener: Listener? = null
    private var viewModel: ViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new ViewModel is made on each view creation. postValue delivers the texts later on the
        // main thread, and the observers registered below still receive them because LiveData
        // hands its latest value to each new active observer.
        viewModel = ViewModel().apply {
            messageLiveData.postValue(arguments?.getString("message"))
            positiveLiveData.postValue(arguments?.getString("positive"))
            negativeLiveData.postValue(arguments?.getString("negative"))
        }

        // When no listener is set, each button dismisses the dialog instead.
        viewModel?.listener = object : Listener {
            override fun onPositiveClick(dialog: ZCustomAlertDialog){
                listener?.onPositiveClick(this@ZCustomAlertDialog) ?: run {
                    dismiss()
                }
            }

            override fun onNegativeClick(dialog: ZCustomAlertDialog) {
                listener?.onNegativeClick(this@ZCustomAlertDialog) ?: run {
                    dismiss()
                }
            }
        }

        val view = inflater.inflate(R.layout.custom_alert_dialog_layout, container, false)
        messageView = view.findViewById(R.id.message)
        negativeButton = view.findViewById(R.id.negative_button)
        positiveButton = view.findViewById(R.id.positive_button)


        // set background using shape drawable
        val backgroundColor = ResourceUtils.getColor2(R.color.color_white)
        val cornerRadius  = ResourceUtils.getDimension3(R.dimen.size_4)
        val background = DrawableHelper.createShapeDrawable(0, backgroundColor)
        // A radius of zero or less leaves the drawable's corner radius as it was created.
        if (cornerRadius > 0f) {
            background.cornerRadius = cornerRadius
        }
        view.background = background

        viewModel?.messageLiveData?.observe(viewLifecycleOwner) { text ->
            messageView?.text = text
        }

        viewModel?.positiveLiveData?.observe(viewLifecycleOwner) { text ->
            positiveButton?.text = text
        }

        viewModel?.negativeLiveData?.observe(viewLifecycleOwner) { text ->
            negativeButton?.text = text
        }

        // Taps go through the ViewModel's listener rather than the field, so the dismiss fallback
        // applies.
        positiveButton?.setOnClickListener { viewModel?.listener?.onPositiveClick(this) }
        negativeButton?.setOnClickListener { viewModel?.listener?.onNegativeClick(this) }
        return view
    }

    class ViewModel : com.zomato.ui.atomiclib.utils.viewmodel.ViewModel() {
        val messageLiveData = MutableLiveData<String>()
        val positiveLiveData = MutableLiveData<String>()
        val negativeLiveData = MutableLiveData<String>()
        var listener: Listener? = null
    }

    class Builder(val activity: FragmentActivity) {
        /**
         * The caller fills this bundle with the "message", "positive" and "negative" keys that
         * onCreateView reads. A missing key posts null as that view's text.
         */
        val arguments = Bundle()
        var listener: Listener? = null

        fun show() {
            ZCustomAlertDialog().apply {
                listener = this@Builder.listener
                arguments = this@Builder.arguments

                // A theme of 0 lets DialogFragment pick its default theme, and STYLE_NO_TITLE
                // removes the title area.
                setStyle(STYLE_NO_TITLE, DEFAULT_VALUE)
                show(this@Builder.activity.supportFragmentManager, "ZCustomAlertDialog")
            }
        }
    }

    /**
     * Each callback receives the dialog so the implementer can close it. Once a listener is set,
     * the dialog no longer dismisses itself on button taps.
     */
    interface Listener {
        fun onPositiveClick(dialog: ZCustomAlertDialog)
        fun onNegativeClick(dialog: ZCustomAlertDialog)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
