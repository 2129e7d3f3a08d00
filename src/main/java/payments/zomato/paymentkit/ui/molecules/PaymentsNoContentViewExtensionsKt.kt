@file:JvmName("PaymentsNoContentViewExtensionsKt")

package payments.zomato.paymentkit.ui.molecules

import android.view.View

// Page states: 1 = loading, 2 = error, 3 = hidden
fun PaymentsNoContentView.applyState(pageState: Int?) {
    // A null or unknown state leaves the view unchanged.
    when (pageState) {
        1 -> {
            visibility = View.VISIBLE
            showLoading()
        }
        2 -> {
            visibility = View.VISIBLE
            setErrorState(context)
        }
        3 -> visibility = View.GONE
    }
}

/** The bindings' form: 1 loads, 2 shows the error; the view's visibility is the binding's own. */
fun PaymentsNoContentView.setNoContentState(state: Int) {
    when (state) {
        1 -> showLoading()
        2 -> setErrorState(context)
    }
}
