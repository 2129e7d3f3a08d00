/*
 * Switches the cart fragment between its snippet snackbar and the default snackbar view. Index 0
 * takes snackbar data, and any other index asks the fragment to refresh the snackbar. After each
 * index-0 update exactly one of the two views is visible.
 */
package payments.zomato.wallet

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3

/**
 * Observes snackbar data and refresh events.
 * Shows the snackbar when data is available, otherwise the default snackbar view.
 */
class WalletCartSnackbarObserver(
    private val cartFragment: ZWalletCartFragment,
    private val index: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (index) {
            0 -> {
                (data as SnackbarSnippetDataType3?)?.let { snackbarData ->
                    cartFragment.defaultSnackbarView?.visibility = View.GONE
                    cartFragment.snackbarView?.visibility = View.VISIBLE
                    cartFragment.snackbarView?.setData(snackbarData)
                    // The bottom separator is made invisible, so it keeps its space, and clipping
                    // is disabled on the snackbar view.
                    cartFragment.snackbarView?.apply {
                        this.bottomSeparator?.setVisibility(View.INVISIBLE)
                        AtomicViewUtils.disableClipChildrenAndPadding(this)
                    }
                } ?: run {
                    cartFragment.defaultSnackbarView?.visibility = View.VISIBLE
                    cartFragment.snackbarView?.visibility = View.GONE
                }
            }
            else -> {
                cartFragment.refreshSnackbar()
            }
        }
    }
}
