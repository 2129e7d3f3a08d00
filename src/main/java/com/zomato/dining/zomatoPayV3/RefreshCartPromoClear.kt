/*
 * Callback that clears the view model's promo selection on every invocation.
 */
package com.zomato.dining.zomatoPayV3

internal class RefreshCartPromoClear(
    private val impl: ZomatoPayV3CartViewModelImpl
) : () -> Unit {
    override fun invoke() {
        impl.clearPromoSelection()
    }
}
