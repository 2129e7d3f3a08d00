package com.zomato.library.locations.address.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.camera.camera2.internal.q
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.locations.address.records.addaddress.AddAddressPageState
import com.zomato.library.locations.address.viewmodel.AddAddressViewModel
import com.zomato.library.locations.address.viewmodel.AddressFormUiState
import com.zomato.library.locations.address.viewmodel.AddressFormUiState.PageLoadState
import com.zomato.library.locations.address.viewmodel.AddressFormUiState.SubmitBtnData
import com.zomato.library.locations.databinding.LocationLibLayoutAddressFormBinding
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// region flows and states
interface AddressFormActivity {
    val binding: LocationLibLayoutAddressFormBinding
    val viewModel: AddAddressViewModel
    /**
     * Each access builds a new wrapper, and each collection subscribes to uiState separately.
     * Every upstream emission is forwarded, even when the mapped value is unchanged.
     */
    val pageTitleFlow: Flow<TextData?>
        get() = TitleFlow(viewModel.uiState)

    val pageLoadStateFlow: Flow<PageLoadState>
        get() = PageLoadStateFlow(viewModel.uiState)

    val submitBtnDataFlow: Flow<SubmitBtnData?>
        get() = SubmitBtnFlow(viewModel.uiState)

    val adapter: HelperAdapter?

    suspend fun observeAddressFormState() {
        // Suspends until uiState completes or the calling coroutine is cancelled.
        viewModel.uiState.collect(StateCollector(this))
    }

    // endregion
    class PageLoadStateFlow(private val upstream: Flow<AddressFormUiState>) : Flow<PageLoadState> {
        override suspend fun collect(collector: FlowCollector<PageLoadState>) {
            upstream.collect(Collector(collector))
        }

        class Collector(private val upstream: FlowCollector<PageLoadState>) : FlowCollector<AddressFormUiState> {
            override suspend fun emit(value: AddressFormUiState) {
                upstream.emit(value.pageLoadState)
            }
        }
    }

    class TitleFlow(private val upstream: Flow<AddressFormUiState>) : Flow<TextData?> {
        override suspend fun collect(collector: FlowCollector<TextData?>) {
            upstream.collect(Collector(collector))
        }

        class Collector(private val upstream: FlowCollector<TextData?>) : FlowCollector<AddressFormUiState> {
            override suspend fun emit(value: AddressFormUiState) {
                val state = value.addressFormState

                // Only a successfully loaded page carries a title
                val pageData = (state.addAddressPageData as? AddAddressPageState.Success)
                    ?.apiData
                val titleData: TextData? = pageData
                    ?.navigationHeader
                    ?.title
                // Emits null for every state other than Success, including loading and error.
                upstream.emit(titleData)
            }
        }
    }

    class SubmitBtnFlow(private val upstream: Flow<AddressFormUiState>) : Flow<SubmitBtnData?> {
        override suspend fun collect(collector: FlowCollector<SubmitBtnData?>) {
            upstream.collect(Collector(collector))
        }

        class Collector(private val upstream: FlowCollector<SubmitBtnData?>) : FlowCollector<AddressFormUiState> {
            override suspend fun emit(value: AddressFormUiState) {
                upstream.emit(value.submitBtnData)
            }
        }
    }

    class StateCollector(private val activity: AddressFormActivity) : FlowCollector<AddressFormUiState> {
        override suspend fun emit(value: AddressFormUiState) {
            // Payload updates are only posted once the adapter already holds items
            if (value.lastRvPayloads.isNotEmpty() && !NullSafeUtils.isNullOrEmpty(activity.adapter?.items)) {
                activity.binding.recyclerContent.post(q(26, value, activity))
            }
        }
    }

    val pageTitleUpdater: (TextData?) -> Unit
        get() = PageTitleUpdater(this)

    val overlayStateHandler: (PageLoadState) -> Unit
        get() = OverlayStateHandler(this)

    class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val activity: AddressFormActivity
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            // Cancellation is normal coroutine shutdown, so it is not reported; subclasses such as
            // job cancellation are skipped too.
            if (throwable !is CancellationException) {
                CrashlyticsHelper.recordException(throwable)
            }
        }

    }

    /**
     * Returns the same shared stateless object on every access, unlike the other properties, which
     * build a new instance each time.
     */
    val rvItemsSelector: (AddressFormUiState) -> List<UniversalRvData>
        get() = RvItemsSelector

    val rvItemsUpdater: (AddressFormUiState) -> Unit
        get() = RvItemsUpdater(this)

    class OverlayStateHandler(private val activity: AddressFormActivity) : (PageLoadState) -> Unit {
        override fun invoke(pageLoadState: PageLoadState) {

            // A fresh instance is built on every call, so no field carries over from the previous
            // state.
            val overlayData = NitroOverlayData().apply {
                sizeType = 5
                progressBarType = 1
            }

            when {
                pageLoadState == PageLoadState.Loading -> {
                    overlayData.overlayType = 1
                    // Connectivity is read once, when Loading arrives; a later change in network
                    // state does not update this overlay.
                    val context = FeedCommunicatorHolder.application
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                    // A null active network counts as disconnected.
                    val isConnected: Boolean = activeNetwork?.isConnected == true
                    overlayData.setNoContentViewData(NoContentViewData(if (isConnected == true) 1 else 0))
                    overlayData.ncvRefreshClickListener = AddressFormClickListener(activity)
                }
                pageLoadState == PageLoadState.Idle -> {
                    overlayData.overlayType = 0
                }
                pageLoadState == PageLoadState.Error -> {
                    overlayData.overlayType = 2
                }
            }

            activity.binding.overlay.setItem(overlayData)
        }

    }

    class PageTitleUpdater(private val activity: AddressFormActivity) : (TextData?) -> Unit {
        override fun invoke(title: TextData?) {
            val updatedTitleData = ZTextData.Companion.create(44, title)
            AtomicViewUtils.applyTextDataHidden(activity.binding.pageTitle, updatedTitleData)
        }

    }

    class RvItemsUpdater(private val activity: AddressFormActivity) : (AddressFormUiState) -> Unit {
        override fun invoke(state: AddressFormUiState) {
            // Full list replacement happens only when there are no payloads; the payload case is
            // handled in StateCollector, so each state takes exactly one of the two paths.
            if (state.lastRvPayloads.isEmpty()) {
                activity.adapter?.setItems(state.rvItemsList)

                // Posted rather than run inline, so it runs on a later pass of the view's message
                // queue, after setItems has returned.
                activity.binding.recyclerContent.post(AddressFormSubmitRunnable(activity, state))
            }
        }

    }

}

object RvItemsSelector : (AddressFormUiState) -> List<UniversalRvData> {
    override fun invoke(it: AddressFormUiState): List<UniversalRvData> = it.rvItemsList

}
