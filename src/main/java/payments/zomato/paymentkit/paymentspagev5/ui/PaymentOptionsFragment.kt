/*
 * Hosts the payment options page. Once its view exists, it binds the toolbar, list, sticky header
 * and empty-state views. It then builds a fragment-scoped view model from the serialized init
 * model and shows that view model's snippet list in a grid through a universal adapter. Snippet
 * taps flow back into the view model, and each of the view model's LiveData streams is given to an
 * observer object built with this fragment. A scroll listener tracks the list offset to switch the
 * top separator and fade a sticky header in and out, while an event-bus subscription lasts from
 * attach to detach.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data

import java.util.concurrent.CopyOnWriteArrayList

import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentSnippets
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsSnippetInteractionProviderImpl
import payments.zomato.paymentkit.common.PaymentsSpacingConfiguration
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentspagev5.data.StickyHeader
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModel
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModelImpl
import payments.zomato.paymentkit.paymentszomato.model.PaymentAeroBarListener
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.ui.utils.ColorUtils

class PaymentOptionsFragment : Fragment() {

    /**
     * Created in onViewCreated. The adapter callbacks read this property at tap time, so they use
     * whichever instance is current and do nothing while it is null.
     */
    var viewModel: PaymentsOptionsViewModel? = null
    /**
     * Read from the "init_model" argument and null if that argument is missing or of another type;
     * it gets its header map from PaymentHeaders when a context exists.
     */
    var initModel: PaymentOptionsInitModel? = null
    var adapter: UniversalAdapter? = null
    /**
     * Resolved in onAttach and cleared in onDetach.
     */
    var listener: PopupListener? = null
    var toolbar: Toolbar? = null
    var backButton: ZTextView? = null
    /**
     * All view references are null until onViewCreated binds them.
     */
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var noContentView: PaymentsNoContentView? = null
    var pageTitle: ZTextView? = null
    var separator: ZSeparator? = null
    var stickySeparator: ZSeparator? = null
    /**
     * Running vertical scroll distance, summed from onScrolled deltas and clamped at zero.
     */
    var scrollOffset = 0
    var refreshProgressContainer: View? = null
    var stickyHeadContainer: LinearLayout? = null
    var checkBoxContainer: LinearLayout? = null
    var stickyTitle: ZTextView? = null
    var stickyImage: ZRoundedImageView? = null
    var stickyCheckBox: ZCheckBox? = null
    /**
     * Kept so that a running fade can be detected, and cancelled before a new one replaces it;
     * both are cleared in onDestroy.
     */
    var showAnimator: Animator? = null
    var hideAnimator: Animator? = null
    /**
     * Last colour applied to the toolbar and status bar. Because it starts at the indigo 050
     * resource, onViewCreated repaints only when the colour resolved from ColorData differs from
     * it.
     */
    var statusBarColor: Int = ResourceUtils.getColor(R.color.sushi_indigo_050)

    /**
     * Subscribed to the event bus in onAttach and removed in onDetach, so it lasts as long as the
     * attachment rather than the view.
     */
    val eventObserver = PaymentOptionsObserver(this, 0)

    companion object

    /**
     * Drives the top separator and the sticky header from list scrolling.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy
            // Clamping stops the offset going negative; for example, deltas of 4 then -10 give 4
            // then 0, not -6.
            scrollOffset = scrollOffset.coerceAtLeast(0)

            // The plain separator shows only once the offset passes 5: an offset of 6 shows it,
            // and an offset of 5 hides it.
            if (scrollOffset > 5) {
                separator?.visibility = View.VISIBLE
            } else {
                separator?.visibility = View.GONE
            }

            // Holds the first visible adapter position, or -1 when the layout manager is not a
            // SpanLayoutConfigGridLayoutManager.
            val lastVisiblePosition =
                (recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            // This is -1 when the list has no type 5 snippet.
            val stickySnippetIndex = firstStickySnippetIndex()

            // The sticky header is only toggled when it belongs to the sticky snippet in the list
            if ((viewModel?.getStickyHeaderLD()?.value as? StickyHeader) == null) return
            // The id is null when the index is -1 or the item is not a type 5 snippet. The match
            // below then passes only if the header id is also null.
            val snippetId = (adapter?.getItemOrNull(stickySnippetIndex) as? PaymentSnippetType5Data)?.id
            if (snippetId != (viewModel?.getStickyHeaderLD()?.value as? StickyHeader)?.id) return

            // The header shows once the sticky snippet is before the first visible row. With the
            // snippet at index 3, a first visible position of 5 shows it, while 3 or 2 hides it.
            if (stickySnippetIndex < lastVisiblePosition) {
                separator?.visibility = View.GONE
                stickySeparator?.visibility = View.VISIBLE
                // Starting only when the header is not yet visible and no show is running keeps
                // each scroll frame from restarting the fade; the previous animator is cancelled
                // before being replaced.
                if (stickyHeadContainer?.visibility != View.VISIBLE && showAnimator?.isRunning != true) {
                    showAnimator?.cancel()
                    stickyHeadContainer?.let {
                        showAnimator = AnimatorUtil.fadeIn(it, 500)
                        showAnimator?.start()
                        // Each show also paints the header with the indigo 050 resource, the same
                        // colour used as the toolbar fallback.
                        it.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_indigo_050))
                    }
                }
            } else {
                // The sticky separator hides at once. The header fades out with duration argument
                // 300, and only when it is not already gone and no hide is running.
                stickySeparator?.visibility = View.GONE
                if (stickyHeadContainer?.visibility != View.GONE && hideAnimator?.isRunning != true) {
                    hideAnimator?.cancel()
                    stickyHeadContainer?.let {
                        hideAnimator = AnimatorUtil.fadeOut(it, 300, true)
                        hideAnimator?.start()
                    }
                }
            }
        }

        // Scans the items from the start, so only the first type 5 snippet can act as the sticky
        // one; returns -1 when there is none or no adapter.
        private fun firstStickySnippetIndex(): Int {
            return adapter?.items?.indexOfFirst { it is PaymentSnippetType5Data } ?: -1
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment over the host context. If a parent fragment exists but is
        // not a PopupListener, the listener stays null even when the activity implements it.
        val tempListener: Any? = parentFragment ?: context
        listener = tempListener as? PopupListener
        // The cast lets the typed observer be registered on the bus as an Observer of Event.
        EventBusImpl.subscribe(PaymentAeroBarListener.INSTANCE, eventObserver as Observer<Event>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.payments_options_fragment, container, false)
    }

    /**
     * Drops the animator references and the scroll listener when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        showAnimator = null
        hideAnimator = null
        recyclerView?.removeOnScrollListener(scrollListener)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Unsubscribes by removing the observer from the list stored under the
        // PaymentAeroBarListener canonical class name; nothing happens when no list exists for
        // that key.
        val observers: CopyOnWriteArrayList<Observer<Event>>? =
            EventBusImpl.observers[PaymentAeroBarListener::class.java.canonicalName]
        observers?.remove(eventObserver as Observer<Event>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up again on each view creation, replacing references to any earlier
        // view.
        toolbar = view.findViewById(R.id.toolbar)
        backButton = view.findViewById(R.id.back_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        separator = view.findViewById(R.id.separator)
        stickySeparator = view.findViewById(R.id.sticky_separator)
        noContentView = view.findViewById(R.id.ncv)
        pageTitle = view.findViewById(R.id.page_title)
        stickyHeadContainer = view.findViewById(R.id.sticky_head_container)
        // Sticky children are searched only inside the sticky container, so they stay null if that
        // container is absent.
        stickyTitle = stickyHeadContainer?.findViewById(R.id.sticky_title)
        stickyImage = stickyHeadContainer?.findViewById(R.id.sticky_image)
        stickyCheckBox = stickyHeadContainer?.findViewById(R.id.sticky_checkbox)
        checkBoxContainer = stickyHeadContainer?.findViewById(R.id.check_box)
        refreshProgressContainer = view.findViewById(R.id.refresh_progress_container)

        // The colour comes from the indigo 050 colour data and falls back to the resource when
        // there is no context.
        val colorData = ColorData("indigo", "050")
        val newStatusBarColor =
            context?.let { AtomicViewUtils.getColorFromData(it, colorData) }
                ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
        if (newStatusBarColor != statusBarColor) {
            toolbar?.setBackgroundColor(newStatusBarColor)
            // The window is touched only while the fragment is added and the activity is neither
            // finishing nor destroyed. A failure is reported to the payments tracker when one is
            // set, and the status bar appearance is updated either way.
            activity.takeIf {
                isAdded && it != null && !it.isFinishing && !it.isDestroyed
            }?.let {
                try {
                    it.window?.statusBarColor = newStatusBarColor
                } catch (e: Exception) {
                    PaymentsSdk.paymentsTracker?.let { it1 -> ZcommonsUtils.trackException(it1, e, null) }
                }
                ColorUtils.updateStatusBarAppearance(it)
            }

            // Storing the colour makes a later view creation with the same colour skip this block.
            statusBarColor = newStatusBarColor
        }

        // also runs even when the argument is absent, which leaves initModel null.
        arguments?.getSerializable("init_model").also { initModel = it as? PaymentOptionsInitModel }
        context?.let {
            initModel?.headerMap = PaymentHeaders.buildHeaders(it)
        }
        // Scoped to this fragment through ViewModelProvider, so the same instance is returned
        // across view recreation and configuration changes.
        viewModel =
            ViewModelProvider(this, PaymentOptionsViewModelFactory(this)).get(
                PaymentsOptionsViewModelImpl::class.java
            )
        toolbar?.visibility = View.VISIBLE

        // Inside PaymentsOptionsActivityV5, the activity's own toolbar is hidden and this
        // fragment's toolbar becomes the support action bar with no title; other hosts are left
        // alone.
        activity?.let { activity ->
            (activity as? PaymentsOptionsActivityV5)?.let {
                it.toolbar?.visibility = View.GONE
                it.setSupportActionBar(toolbar)
                it.supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }
        // A retry recreates the page; the refresh progress takes every touch.
        noContentView?.setRetryClickListener { activity?.recreate() }
        refreshProgressContainer?.setOnTouchListener { _, _ -> true }
        // Removing before adding keeps a single registration when the view is created again.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)

        // The adapter is built only when an activity is present. Without one, the list gets a null
        // adapter and the spacing decoration is skipped.
        activity?.let {
            adapter = UniversalAdapter(
                PaymentSnippets.getPaymentSnippetRenderers(object :
                    PaymentsSnippetInteractionProviderImpl(
                        it
                    ) {
                    // Most callbacks pass the tapped item's click action with a null second
                    // argument. Toggles go to onSnippetToggled, and only the type 5 checkbox
                    // passes a checked state.
                    override fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {
                        viewModel?.handleClickAction(buttonData?.clickAction, null)
                    }

                    override fun onPaymentSnippetType1ContainerClicked(item: PaymentSnippetType1Data?) {
                        viewModel?.handleClickAction(item?.clickAction, null)
                    }

                    override fun onPaymentSnippetType1RadioButtonClicked(item: PaymentSnippetType1Data?) {
                        viewModel?.handleClickAction(item?.clickAction, null)
                    }

                    override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) {
                        viewModel?.handleClickAction(data, null)
                    }

                    override fun onPaymentSnippetType2ContainerClicked(item: PaymentSnippetType2Data?) {
                        viewModel?.handleClickAction(item?.clickAction, null)
                    }

                    override fun onPaymentSnippetType2ContainerToggled(item: PaymentSnippetType2Data?) {
                        viewModel?.onSnippetToggled(item)
                    }

                    // This is the one callback that hands the whole type 2 item to a dedicated
                    // view model method instead of a click action.
                    override fun onPaymentSnippetType2ExpandedBottomButtonClicked(item: PaymentSnippetType2Data?) {
                        viewModel?.onPaymentSnippetType2ExpandedBottomButtonClicked(item)
                    }

                    override fun onPaymentSnippetType3ContainerClicked(item: PaymentSnippetType3Data?) {
                        viewModel?.handleClickAction(item?.clickAction, null)
                    }

                    override fun onPaymentSnippetType3ContainerToggled(item: PaymentSnippetType3Data?) {
                        viewModel?.onSnippetToggled(item)
                    }

                    override fun onPaymentSnippetType3ExpandedLeftButtonClicked(data: ButtonData?) {
                        viewModel?.handleClickAction(data?.clickAction, null)
                    }

                    override fun onPaymentSnippetType3ExpandedRightButtonClicked(data: ButtonData?) {
                        viewModel?.handleClickAction(data?.clickAction, null)
                    }

                    override fun onPaymentSnippetType4ContainerClicked(item: PaymentSnippetType4Data?) {
                        viewModel?.handleClickAction(item?.clickAction, null)
                    }

                    override fun onPaymentSnippetType4ContainerToggled(item: PaymentSnippetType4Data?) {
                        viewModel?.onSnippetToggled(item)
                    }

                    override fun onPaymentSnippetType4ItemClicked(item: PaymentSnippetType1Data?) {
                        viewModel?.handleClickAction(item?.clickAction, null)
                    }

                    override fun onPaymentSnippetType5CheckBoxClicked(
                        isChecked: Boolean?,
                        data: ImageTextCheckBox3Data?
                    ) {
                        // The action comes from the checkbox data nested in the snippet and is
                        // paired with the new checked state.
                        viewModel?.handleClickAction(data?.checkBoxData?.clickAction, isChecked)
                    }

                    override fun onPaymentSnippetType5ContainerClicked(item: PaymentSnippetType5Data?) {
                        viewModel?.handleClickAction(item?.clickAction, null)
                    }

                    override fun onPaymentSnippetType5ContainerRightButtonClicked(buttonData: ButtonData?) {
                        viewModel?.handleClickAction(buttonData?.clickAction, null)
                    }

                    override fun onPaymentSnippetType5ContainerToggled(item: PaymentSnippetType5Data?) {
                        viewModel?.onSnippetToggled(item)
                    }

                    override fun onPaymentSnippetType5ItemClicked(item: PaymentSnippetType1Data?) {
                        viewModel?.handleClickAction(item?.clickAction, null)
                    }

                    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
                        viewModel?.handleClickAction(data?.clickAction, null)
                    }
                })
            )
        }

        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        adapter?.let {
            // Page-side spacing is applied through a configuration that also receives the adapter.
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    PaymentsSpacingConfiguration(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side), it
                    )
                )
            )
        }
        // The base and border decorations each draw from a provider built with this fragment.
        recyclerView?.addItemDecoration(BaseDecoration(SnippetDataProvider(this)))
        recyclerView?.addItemDecoration(BorderDecoration(BorderDataProvider(this)))
        // Every stream is observed with the view lifecycle owner, so its observer stops when the
        // view is destroyed and is added again on the next onViewCreated. The same observer class
        // serves several streams, told apart by the integer passed with the fragment.
        viewModel?.getPageTitleLD()?.observe(viewLifecycleOwner, PaymentOptionsResultObserver(this, 0))
        viewModel?.getRvItemsLD()?.observe(viewLifecycleOwner, PaymentOptionsListObserver(this, 1))
        viewModel?.getStickyHeaderLD()?.observe(viewLifecycleOwner, PaymentOptionsObserver2(this, 1))
        viewModel?.getBackButtonLD()?.observe(viewLifecycleOwner, WalletLaunchObserver(this, 1))
        viewModel?.getNoContentViewLD()?.observe(viewLifecycleOwner, LinkWalletObserver(this, 1))
        viewModel?.getRefreshLoaderLD()?.observe(viewLifecycleOwner, AddCardResultObserver(this, 1))
        viewModel?.getPopupLD()?.observe(viewLifecycleOwner, PaymentOptionsObserver(this, 2))
        viewModel?.getUpdateItemLD()?.observe(viewLifecycleOwner, PaymentOptionsResultObserver(this, 2))
        viewModel?.getRemoveItemLD()?.observe(viewLifecycleOwner, PaymentOptionsStateObserver(this, 2))
        viewModel?.getInsertItemsLD()?.observe(viewLifecycleOwner, PaymentOptionsListObserver(this, 2))
        viewModel?.getToastLD()?.observe(viewLifecycleOwner, PaymentOptionsStateObserver(this, 0))
        viewModel?.getScrollToPositionLD()?.observe(viewLifecycleOwner, PaymentOptionsListObserver(this, 0))
        viewModel?.getStickyCheckBoxLD()?.observe(viewLifecycleOwner, PaymentOptionsObserver2(this, 0))
        viewModel?.getOpenActivityLD()?.observe(viewLifecycleOwner, WalletLaunchObserver(this, 0))
        viewModel?.getFinishActivityLD()?.observe(viewLifecycleOwner, LinkWalletObserver(this, 0))
        viewModel?.getOverlayLoaderLD()?.observe(viewLifecycleOwner, AddCardResultObserver(this, 0))
        viewModel?.getSnackbarLD()?.observe(viewLifecycleOwner, PaymentOptionsObserver(this, 1))
        viewModel?.getBottomSheetLD()?.observe(viewLifecycleOwner, PaymentOptionsResultObserver(this, 1))
        viewModel?.resolveClickAction?.observe(viewLifecycleOwner, PaymentOptionsStateObserver(this, 1))
        // Loading starts only after every observer is registered, so the first results reach the
        // page.
        viewModel?.fetchPaymentOptions(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of activities started from this fragment go straight to the view model with the
        // request code, result code and data unchanged.
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Implemented by the parent fragment or the host context, which is resolved in onAttach, to
     * receive requested popups as a nullable Popup.
     */
    interface PopupListener {
        fun onPopupRequested(popup: Popup?)
    }
}
