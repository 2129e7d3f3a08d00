/*
 * Provides a CancellationException subclass for wallet payment interactions.
 */
package payments.zomato.wallet.commons.utils

import java.util.concurrent.CancellationException

object ZWalletUtil {

    class ZWalletPaymentsInteractionException(message: String) : CancellationException(message)
}
