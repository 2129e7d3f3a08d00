package com.zomato.android.zcommons.anim

/**
 * What shows a dine action's progress on a cart (DineActionProgressView): bind shows the data and
 * runs its progress.
 */
interface DineActionProgressHandler {
    fun bind(data: DineActionProgressData)
}
