/*
 * Base callback for side menu requests; onSuccess stays for subclasses, while any failure, with or
 * without a Throwable, becomes a call to onFailureCallback.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.SideMenuData
import com.zomato.commons.network.ResponseCallback

abstract class SideMenuResponseCallback : ResponseCallback<SideMenuData> {
    override fun onFailure(error: Throwable?) {
        onFailureCallback()
    }

    abstract fun onFailureCallback()
}
