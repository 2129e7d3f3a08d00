package com.zomato.android.zcommons.filters.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.popups.PopupViewHolder
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.interfaces.ActionHandler
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.lang.ref.WeakReference

/**
 * Shared click listener; [type] selects which action runs on [data], [holder] and [reference].
 */
class IndexedClickListener(
    val data: Any?,
    val type: Int,
    val holder: Any?,
    val reference: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            1 -> {
                // The custom alert pop-up's action button: its tap is tracked, its click action
                // runs through the kit's action handler on the activity, and the pop-up closes.
                val popupData = data as CustomAlertPopupData
                val popupHolder = holder as PopupViewHolder
                val activity = (reference as WeakReference<*>?)?.get() as? FragmentActivity
                val button = popupData.actionButton
                AtomicLibInit.provider.getTracker()?.trackEvent(button, "tap")
                ActionHandler.ActionHandlerUtils.handleClickAction(
                    BaseCommonsSnippetInteraction(popupHolder.commonsKitTag, activity),
                    button?.clickAction
                )
                popupHolder.dismissListener?.onDismiss()
            }
        }
    }
}
