/*
 * Bundles a deeplink row's holder, label and renderer data into a View.OnClickListener; the action
 * item data is taken as a constructor argument and is not kept.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.View
import com.zomato.android.zcommons.search.renderers.AutoSuggestDeeplinkRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData

class DeeplinkClickListener(
    val holder: AutoSuggestDeeplinkViewHolder,
    val label: String,
    val item: AutoSuggestDeeplinkRenderer.Data,
    actionItemData: ActionItemData?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
