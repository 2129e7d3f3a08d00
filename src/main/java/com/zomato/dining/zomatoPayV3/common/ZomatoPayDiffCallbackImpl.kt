package com.zomato.dining.zomatoPayV3.common

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

/**
 * The pay pages' list diff: two items are the same item when they are of one class and, where
 * both carry an id, of one id; their contents are unchanged when they are equal.
 */
class ZomatoPayDiffCallbackImpl : UniversalDiffCallback<UniversalRvData>() {

    override fun areItemsTheSame(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        if (oldItem.javaClass != newItem.javaClass) return false
        val oldId = (oldItem as? Identifiable)?.id
        val newId = (newItem as? Identifiable)?.id
        return if (oldId != null && newId != null) oldId == newId else oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean = oldItem == newItem
}
