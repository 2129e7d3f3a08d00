/*
 * Callback that ProgressButtonView.expire() notifies once the button turns expired.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews

interface ExpireListener {
    fun onExpire()
}
