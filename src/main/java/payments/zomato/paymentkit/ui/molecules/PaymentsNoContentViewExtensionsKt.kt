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
