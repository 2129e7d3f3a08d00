/*
 * Swaps a button for a progress view while an action's API call runs, and mirrors that state into
 * the snippet data through its LoadingView type. onApiCallStarted hides the button and shows
 * progress, and onAction and onApiCallFailure both undo this in the same way.
 */
package com.zomato.ui.lib.organisms.snippets.timeline

import android.view.View
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.LoadingView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data

class TimelineButtonLoadingCallback(
    @JvmField val button: ZButton,
    @JvmField val progressView: ZProgressView,
    data: V2ImageTextSnippetType60Data?
) : ActionCallback {

    /**
     * The data is kept only as a LoadingView. With null data, the views still toggle but no
     * loading flag is set.
     */
    @JvmField
    val loadingListener: LoadingView? = data

    override fun onApiCallStarted() {
        loadingListener?.setLoading(true)
        button.visibility = View.GONE
        progressView.visibility = View.VISIBLE
    }

    override fun onAction(actionItemData: ActionItemData?) {
        loadingListener?.setLoading(false)
        button.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }

    override fun onApiCallFailure(actionItemData: ActionItemData?) {
        loadingListener?.setLoading(false)
        button.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }
}
