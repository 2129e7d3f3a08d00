/*
 * Holds a Context only through a WeakReference, so the holder does not keep the Context from being
 * collected.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.Context
import java.lang.ref.WeakReference

class ContextHolder(
    val weakRefContext: WeakReference<Context>
)
