/*
 * Always returns null, whatever position, span values or callback it receives.
 */
package com.zomato.dining.home

internal object DiningHomeSpacingLambda8 : (Int, Int, Int, (Int) -> Int?) -> Int? {
    override fun invoke(position: Int, spanIndex: Int, spanCount: Int, bottomSpacingLambda: (Int) -> Int?) = null
}
