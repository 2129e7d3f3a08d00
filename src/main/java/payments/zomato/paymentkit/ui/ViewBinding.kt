package payments.zomato.paymentkit.ui

import android.view.View

/** A child of this view, looked up by [id] the first time the property is read. */
fun <V : View> View.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }
