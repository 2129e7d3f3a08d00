/*
 * Declares a single check that accepts or rejects a periodic task by its name.
 */
package com.zomato.android.zcommons.periodictasks

interface TaskFilter {
    fun accepts(taskName: String): Boolean
}
