/*
 * Observes LiveData for the search fragment in two modes. With kind 0 it takes a snippet response.
 * When the first list item is a type-53 image-text snippet, it fades the snippet container in,
 * shows that snippet, hides the loading and error views and paints the container with the
 * snippet's gradient, or else with its plain colour. Any other kind forwards the value to the
 * adapter as item-update payloads.
 */
package com.zomato.dining.search.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.adapter.notifyMatchingPayloads
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setGradientBackground
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar

class SnippetObserver(
    val fragment: DiningSearchV14Fragment,
    val kind: Int
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    // Each step is a nullable or safe cast inside let, so a null response, data
                    // that is not an item list or a first item of another snippet type leaves the
                    // screen untouched; a non-null first item that is not UniversalRvData throws
                    // ClassCastException.
                    val snippetResponseData = value as SnippetResponseData?
                    snippetResponseData?.snippetData?.let { snippetData ->
                        (snippetData as? SnippetItemListResponse<*>)?.itemList?.let { itemList ->
                            (getSafely(0, itemList) as UniversalRvData?)?.let { rvData ->
                                (rvData as? V2ImageTextSnippetDataType53)?.let { dataType53 ->
                                    snippetContainer?.let { sx ->
                                        TransitionManager.beginDelayedTransition(
                                            sx,
                                            Fade(Fade.IN)
                                        )
                                    }
                                    // Only this matching path switches the status bar to the light
                                    // style.
                                    statusBarStyle = CurrentStatusBar.LIGHT
                                    snippetContainer?.visibility = View.VISIBLE
                                    snippetView?.visibility = View.VISIBLE
                                    snippetView?.setData(dataType53)
                                    loadingView?.visibility = View.GONE
                                    errorView?.visibility = View.GONE
                                    (dataType53.gradientColorData)?.let { gradientData ->
                                        snippetContainer?.let { container ->
                                            setGradientBackground(
                                                container,
                                                gradientData,
                                                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                                            )
                                            // Non-local return from the inline let blocks ends
                                            // onChanged, so the plain-colour fallback is skipped
                                            // only when both gradient data and the container
                                            // exist.
                                            return
                                        }
                                    }
                                    // Plain background colour when no gradient was applied
                                    context?.let { ctx ->
                                        resolveColor(ctx, dataType53.snippetBgColor)?.let { colorInt ->
                                            snippetContainer?.setBackgroundColor(colorInt)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            else -> {
                with(fragment) {
                    val adapter = universalAdapter
                    // value!! throws NullPointerException on a null emission; matching payloads
                    // are dispatched through a callback that wraps the fragment's
                    // itemUpdateListener.
                    adapter.notifyMatchingPayloads(value!!, ObserveItemUpdateEventsCallback(itemUpdateListener))
                }
            }
        }
    }
}
