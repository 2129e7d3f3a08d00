/*
 * Contract for repos that are given a coroutine scope and later released.
 */
package com.zomato.chatsdk.repositories

import kotlinx.coroutines.CoroutineScope

interface ScopedRepo {
	fun attachScope(scope: CoroutineScope)
	fun release()
}
