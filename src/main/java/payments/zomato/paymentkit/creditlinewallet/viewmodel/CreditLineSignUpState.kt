/*
 * Screen states for the sign-up data: Idle while loading, Loaded with data, Dismissed on any
 * failure.
 */
package payments.zomato.paymentkit.creditlinewallet.viewmodel

import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData

sealed class CreditLineSignUpState {
    object Idle : CreditLineSignUpState()
    object Dismissed : CreditLineSignUpState()
    class Loaded(val creditLineSignUpData: CreditLineSignUpData) : CreditLineSignUpState()
}
