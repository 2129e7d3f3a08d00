/*
 * A no-argument function object whose invocation does nothing.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

internal object ActiveDiningBookingDBWrapperSetActiveDiningBookingsIfPresentLambda1 : Function0<Unit> {
    override fun invoke() {}
}
