package com.zomato.android.zcommons.legacyViews

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares a list's old rows with its new ones: a row is kept where it equals its counterpart, and unchanged
 * unless it is the same object, which may have been changed in place and so is bound again.
 */
class ItemDiffCallback(private val oldList: List<*>, private val newList: List<*>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] !== newList[newItemPosition] && oldList[oldItemPosition] == newList[newItemPosition]
}
