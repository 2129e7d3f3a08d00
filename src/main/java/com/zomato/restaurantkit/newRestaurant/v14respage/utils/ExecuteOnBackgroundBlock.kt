/*
 * Wraps a suspending lambda so callers run it with call syntax.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

class ExecuteOnBackgroundBlock(
    private val block: suspend () -> Unit
) {
    /**
     * Runs the block in the caller's coroutine context and adds no dispatcher switch.
     */
    suspend operator fun invoke() {
        block.invoke()
    }
}
