package com.zomato.dining.zomatoPayV3

/**
 * The retry of a cart load that failed (LoadCartBlock's overlay): loads the cart again.
 */
internal class LoadCartRetry(
    private val impl: ZomatoPayV3CartViewModelImpl
) : () -> Unit {
    override fun invoke() {
        impl.loadCart(HashMap())
    }
}
