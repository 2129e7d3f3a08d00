package com.zomato.dining.zomatoPayV3

internal class RefreshCartExceptionHandler(
    private val impl: ZomatoPayV3CartViewModelImpl
) : () -> Unit {
    /**
     * Calls impl.loadCartData each time this callback is invoked.
     */
    override fun invoke() {
        impl.loadCartData()
    }
}
