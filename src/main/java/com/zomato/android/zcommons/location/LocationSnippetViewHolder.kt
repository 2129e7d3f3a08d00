package com.zomato.android.zcommons.location

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Binds a [CartLocationData] into a view that holds its rows (title, subtitle, info row, button,
 * check box). Its clicks run the cases the app's click dispatchers hold for it, calling back
 * [listener].
 */
class LocationSnippetViewHolder(
    itemView: View,
    val listener: SnippetActionListener?,
) : RecyclerView.ViewHolder(itemView) {

    val title: ZTextView? = itemView.findViewById(R.id.title)
    val subtitle: ZTextView? = itemView.findViewById(R.id.subtitle)
    val infoContainer: View? = itemView.findViewById(R.id.info_container)
    val button: ZButton? = itemView.findViewById(R.id.button)
    val checkBox: ZCheckBox = itemView.findViewById(R.id.checkbox)
    // The check box's row: a tap on it flips the box (the box itself toggles on its own taps).
    val checkBoxContainer: View? = itemView.findViewById(R.id.bottom_checkbox_container)

    var cartLocationData: CartLocationData? = null
        private set

    fun bind(data: CartLocationData?) {
        cartLocationData = data
        AtomicViewUtils.setTextData(title, data?.titleData)
        AtomicViewUtils.setTextData(subtitle, data?.subtitleData)
        infoContainer?.visibility = if (data?.infoContainer != null) View.VISIBLE else View.GONE
        infoContainer?.setOnClickListener { listener?.onLocationClicked() }
        button?.let {
            ZButton.setButtonData(it, data?.primaryaction)
            it.setOnClickListener { listener?.onActionItemClick(data?.primaryaction?.clickAction) }
        }
        val checkboxData = data?.bottomCheckboxContainer
        checkBox.visibility = if (checkboxData != null) View.VISIBLE else View.GONE
        checkBox.isChecked = checkboxData?.checkBoxData?.isChecked == true
        checkBoxContainer?.setOnClickListener { onCheckBoxClick() }
    }

    // A tap on a suffix icon with a click action goes to the info click (tracked when a provider
    // exists); otherwise the check box flips.
    private fun onCheckBoxClick() {
        var handled = false
        val suffixIcon = cartLocationData?.bottomCheckboxContainer?.titleData?.suffixIcon
        if (suffixIcon?.clickAction != null) {
            listener?.onInfoContainerClick()
            RequestHeaders.provider?.let {
                it.getTracker()?.trackEvent(suffixIcon, "tap", null, null, null)
            }
            handled = true
        }
        if (!handled) checkBox.isChecked = !checkBox.isChecked
    }

    interface SnippetActionListener {
        fun onActionItemClick(actionItemData: ActionItemData?)
        fun onInfoContainerClick() {}
        fun onLocationClicked() {}
        fun onCheckBoxAnimated() {}
        fun onCheckBoxAnimationStart() {}
        fun onFilterPillsClick() {}
        fun onLocationSelected() {}
        fun onSubtitle5Click() {}
        fun logAndPrintException(exception: java.lang.Exception?) {}
    }
}
