/*
 * Any click on the view this listener is set on asks the host's presenter delegate to close,
 * provided the host can still be reached.
 */
package com.zomato.library.locations.search.ui

import android.view.View

class SearchClickListener(val fragment: LocationSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hostRef?.get()?.getPresenterDelegate()?.postClose()
    }
}
