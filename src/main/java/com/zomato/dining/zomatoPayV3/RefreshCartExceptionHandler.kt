package com.zomato.dining.zomatoPayV3

internal class RefreshCartExceptionHandler(
    private val impl: ZomatoPayV3CartViewModelImpl
) : () -> Unit {
    /**
     * Loads the cart again (impl.loadCart, LoadCartBlock) each time this callback is invoked.
     */
    override fun invoke() {
        impl.loadCart(HashMap())
    }
}
