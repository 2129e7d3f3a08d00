/*
 * Wraps a suspending lambda so callers run it with call syntax.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

class ExecuteOnMainBlock(
    private val block: suspend () -> Unit
) {
    /**
     * Runs the block in the caller's coroutine context and does not switch to the main thread
     * itself.
     */
    suspend operator fun invoke() {
        block.invoke()
    }
}
