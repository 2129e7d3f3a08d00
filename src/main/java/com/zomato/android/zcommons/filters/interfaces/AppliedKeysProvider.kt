/*
 * Exposes two filter key sets: the keys applied at the start and the keys applied now.
 */
package com.zomato.android.zcommons.filters.interfaces

interface AppliedKeysProvider {
    fun getInitialKeys(): HashSet<String>

    fun getAppliedKeys(): HashSet<String>
}
