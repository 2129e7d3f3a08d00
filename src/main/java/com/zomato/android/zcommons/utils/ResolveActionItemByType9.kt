/*
 * Acts as a button click handler: invoking it with a ButtonData resets the TagRegistry tag for
 * commonsKitTag, but only when the button carries a click action.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.clickAction.ClickActionListener
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ResolveActionItemByType9(
    private val commonsKitTag: String,
    private val activity: Activity,
    private val apiCallActionListener: ActionCallback,
    private val actionHandler: Function3<ActionItemData?, UniversalRvData?, Any?, Unit>,
    private val context: Context,
    private val flowType: ClickActionListener
) : Function1<ButtonData?, Unit> {
    override fun invoke(data: ButtonData?) {
        // A null ButtonData or a null clickAction makes the call do nothing, so the tag is reset
        // only for buttons that actually have an action.
        if (data?.clickAction != null) {
            TagRegistry.resetTag(commonsKitTag)
        }
    }
}
