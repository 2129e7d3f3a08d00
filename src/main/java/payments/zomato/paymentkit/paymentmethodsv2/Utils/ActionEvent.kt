/*
 * Carries an action, optional payload and optional text to observers.
 */
package payments.zomato.paymentkit.paymentmethodsv2.Utils

class ActionEvent(
        @JvmField val actions: Actions,
        @JvmField val data: Any?,
        @JvmField val text: String? = null
)
