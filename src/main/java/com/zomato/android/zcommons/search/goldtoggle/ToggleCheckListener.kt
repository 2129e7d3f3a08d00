/*
 * Forwards check changes from a toggle to a dining listener and restyles the row through the view
 * holder. When the click action carries deeplink data, forwarding is delayed and the toast views
 * fade afterwards; the icon and background always refresh at once.
 */
package com.zomato.android.zcommons.search.goldtoggle

import android.os.Handler
import android.widget.CompoundButton

import com.zomato.dining.search.view.ToggleCheckListener as DiningToggleCheckListener
import com.zomato.ui.lib.data.action.DeeplinkActionData

class ToggleCheckListener(val toggleData: ToggleData, listener: DiningToggleCheckListener, val holder: ToggleViewHolder):
    CompoundButton.OnCheckedChangeListener {

    val checkedChangeListener: CompoundButton.OnCheckedChangeListener = listener

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        val actionData = toggleData.clickAction
        // For deeplinks, the change is forwarded after 300 ms and the toast and triangle start
        // fading at 800 ms, which is 500 ms after forwarding.
        if(actionData?.actionData is DeeplinkActionData){
            val handler = Handler()
            handler.postDelayed({ checkedChangeListener.onCheckedChanged(button, checked) }, 300)
            handler.postDelayed({ holder.hideViews() }, 800)
        }else{
            checkedChangeListener.onCheckedChanged(button, checked)
        }
        // These run before either delayed task, and they read the switch state that has already
        // changed.
        holder.updateIcon(toggleData)
        holder.updateBackground(toggleData)
    }


}
