package com.zomato.android.zcommons.location

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.HomeClickListener
import com.jalmevel.mxdiningv2.home.ui.MultiActionClickListener
import com.jalmevel.mxdiningv2.login.ui.fragments.ClickActionListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Binds a [CartLocationData] into a view that holds its rows (title, subtitle, info row, button,
 * check box). Its clicks go through the app's click dispatchers, which call back [listener].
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

    var cartLocationData: CartLocationData? = null
        private set

    fun bind(data: CartLocationData?) {
        cartLocationData = data
        AtomicViewUtils.setTextData(title, data?.titleData)
        AtomicViewUtils.setTextData(subtitle, data?.subtitleData)
        infoContainer?.visibility = if (data?.infoContainer != null) View.VISIBLE else View.GONE
        infoContainer?.setOnClickListener(ClickActionListener(this, 10))
        button?.let {
            ZButton.setButtonData(it, data?.primaryaction)
            it.setOnClickListener(
                MultiActionClickListener(MultiActionClickListener.ACTION_CART_LOCATION_PRIMARY_BTN, this, data)
            )
        }
        val checkboxData = data?.bottomCheckboxContainer
        checkBox.visibility = if (checkboxData != null) View.VISIBLE else View.GONE
        checkBox.isChecked = checkboxData?.checkBoxData?.isChecked == true
        checkBox.setOnClickListener(HomeClickListener(this, 14))
    }

    interface SnippetActionListener {
        fun onActionItemClick(actionItemData: ActionItemData?)
        fun onInfoContainerClick() {}
        fun onLocationClicked() {}
    }
}
