/*
 * Shows a searchable list of dining promo cards and hands the promo the user picks back to the
 * calling activity. When the view is inflated, it reads an init model from the arguments, builds a
 * request payload, starts the page fetch and observes the view model's LiveData for items, header,
 * background, loading, overlay and search-bar state. Applying a promo goes through
 * CommonPromoHelper, whose LiveData drive the apply loader, error text, per-card updates, payment
 * handshake, nested activity launches and the final result. Accordion taps travel from the
 * adapter's interaction provider through a view-model channel to a coroutine that lives until
 * onDestroyView.
 */
package com.zomato.dining.diningOfferWall.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.ActivityResult
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.commons.DiningSnippetFactory
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.databinding.DiningPromoLayoutBinding
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.PaymentDetails
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.diningOfferWall.network.DiningOfferWallApi
import com.zomato.dining.diningOfferWall.network.DiningOfferWallFetcher
import com.zomato.dining.diningOfferWall.network.DiningOfferWallNetworkSource
import com.zomato.dining.diningOfferWall.repo.DiningOfferWallRepo
import com.zomato.dining.diningOfferWall.repo.OfferWallRepository
import com.zomato.dining.diningOfferWall.viewmodel.DiningOfferWallViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoApplyPayload
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Acts as its own CoroutineScope so that the accordion consumer can be launched directly from
 * onViewInflated.
 */
class DiningOfferWallFragment : LazyStubFragment(), CoroutineScope {

    companion object {}

    /**
     * Starts as true and is later set from shouldFetchPromoDetails, with null also mapped to true;
     * it is passed to resolveClickAction when a card action is tapped.
     */
    private var showPromoList: Boolean? = true

    lateinit var binding: DiningPromoLayoutBinding

    private var promoInitModel: DiningPromoInitModel? = null

    private var host: OfferWallHost? = null

    interface OfferWallHost {
        fun onOfferWallEvent()
    }

    /**
     * The Main dispatcher runs launched work on the UI thread, which the adapter updates require;
     * the SupervisorJob keeps one failed child from cancelling the others.
     */
    private val coroutineCtx = SupervisorJob() + Dispatchers.Main
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx

    private var accordionJob: Job? = null


    /**
     * The network source, repository and view model are built lazily in a chain, so the first
     * access to viewModel in onViewInflated creates all three.
     */
    private val fetcher: DiningOfferWallFetcher by lazy {
        DiningOfferWallNetworkSource(
            RetrofitHelper.createService(DiningOfferWallApi::class.java, "DiningSdk")
        )
    }
    private val repo: OfferWallRepository by lazy { DiningOfferWallRepo(fetcher) }
    private val viewModel: DiningOfferWallViewModel by lazy {
        val factory = DiningOfferWallViewModel.ViewModelFactory(repo)
        // The provider is keyed to this fragment, so a recreated fragment view gets the instance
        // already stored for this owner instead of a fresh one.
        ViewModelProvider(this, factory).get(DiningOfferWallViewModel::class.java)
    }

    private val commonPromoHelper: CommonPromoHelper by lazy {
        CommonPromoHelper()
    }

    override fun onViewInflated(view: View, bundle: Bundle?) {
        // If the stub has not produced a binding yet, setup stops here and nothing below is wired.
        binding = getViewBinding() as DiningPromoLayoutBinding? ?: return

        promoInitModel = arguments?.getSerializable("dining_promo_init_model") as? DiningPromoInitModel

        // The helper gets the same init model (possibly null) before any apply or click can reach
        // it.
        commonPromoHelper.promoInitModel = promoInitModel

        // pageChangeListener is declared near the end of the class, but it is a property
        // initializer, so it is already set when this runs.
        binding.appBar.addOnOffsetChangedListener(pageChangeListener)
        binding.editText.setLeftIconVisibilty(false)
        binding.editText.setSubtextViewVisibility(false)
        binding.editText.setRightButtonSize(2)
        binding.editText.setRightButtonColor(false)

        binding.editText.setPadding(
            resources.getDimensionPixelOffset(R.dimen.dimen_0), resources.getDimensionPixelOffset(R.dimen.dimen_0), resources.getDimensionPixelOffset(R.dimen.dimen_0), resources.getDimensionPixelOffset(R.dimen.dimen_0)
        )
        // Tapping the right action applies whatever text is currently typed; a null text is passed
        // through as null.
        binding.editText.setOnRightActionClickListener { commonPromoHelper.applyPromoCode(binding.editText.text?.toString()) }
        binding.editText.setOnEditorActionListener(OfferWallEditorActionListener(this))
        binding.editText.setTextWatcher(OfferWallSearchWatcher(this))

        // This first access creates universalAdapter, whose interaction provider calls
        // requireActivity, so it must not happen before the fragment is attached.
        binding.rvDiningOffer.adapter = universalAdapter
        binding.rvDiningOffer.layoutManager = SpanLayoutConfigGridLayoutManager(
            binding.rvDiningOffer.context,
            spanLayoutConfigProvider = SpanSizeProvider(this)
        )

        binding.rvDiningOffer.itemAnimator = OfferWallItemAnimator().apply {
            supportsChangeAnimations = false
        }

        binding.rvDiningOffer.addItemDecoration(
            SpacingItemDecoration(
                DiningOfferWallSpacingConfiguration(
                    CommonsHomeSpacingConfigurationProvider(
                        adapter = universalAdapter
                    ),
                    universalAdapter
                )
            )
        )

        binding.rvDiningOffer.addItemDecoration(
            BaseDecoration(
                OfferWallSnippetProvider(this, binding.rvDiningOffer),
                backgroundColor = ResourceUtils.getColor(R.color.sushi_indigo_050),
                context = binding.rvDiningOffer.context
            )
        )

        // Stays empty when there is no init model, and the fetch below still runs with the empty
        // map.
        val payLoad = HashMap<Any, Any?>()


        promoInitModel?.let {
            payLoad.putAll(
                hashMapOf(
                    "payment_details" to PaymentDetails(
                        paymentMethodType = it.paymentDetails?.paymentMethodType,
                        paymentMethodTypeForPromo = it.paymentDetails?.paymentMethodTypeForPromo
                    ),
                    "service_type" to it.serviceType,
                    "post_body" to it.postBody
                )
            )
        }


        // The shimmer is shown before the request starts and stays up until isLoading emits false.
        toggleShimmer(true)
        viewModel.fetchDiningOfferWallPage(payLoad)

        viewModel.items.observe(viewLifecycleOwner) { items ->

            universalAdapter.setItems(items)
        }
        viewModel.headerData.observe(viewLifecycleOwner) { data ->
            data?.let {
                // A non-null header shows the toolbar with markdown title and subtitle; a null
                // header hides the toolbar.
                binding.toolbar.setVisibility(View.VISIBLE)
                AtomicViewUtils.applyMarkdownText(
                    binding.toolbarTitle,
                    ZTextData.create(25, data.titleData)
                )
                AtomicViewUtils.applyMarkdownText(
                    binding.toolbarSubTitle,
                    ZTextData.create(22, data.subtitleData)
                )
                binding.toolbarArrowBack.setOnClickListener { activity?.finish() }
            } ?: binding.toolbar.setVisibility(View.GONE)
        }
        viewModel.pageConfig.observe(viewLifecycleOwner) { config ->
            config?.let {
                // Falls back to sushi_indigo_050 when there is no context or the let yields null.
                @ColorInt val intColor =
                    context?.let { AtomicViewUtils.resolveColorWithAlpha(it, config.bgColor) }
                        ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
                binding.root.setBackgroundColor(intColor)
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            toggleShimmer(it)
        }
        viewModel.shouldFetchPromoDetails.observe(viewLifecycleOwner) { shouldFetch ->
            showPromoList = shouldFetch ?: true
        }
        viewModel.overlayData.observe(viewLifecycleOwner) { overlayData ->
            binding.nitroOverlay.setItem(overlayData)
            // An overlay of type 1 also empties the list, so only the overlay is visible.
            if (overlayData.overlayType == 1) {
                universalAdapter.clearItems()
            }
        }
        viewModel.singleItem.observe(viewLifecycleOwner) { changedItem ->
            changedItem?.let {
                // Finds the row by equality with the posted item, for example from
                // onKnowMoreClicked, and rebinds only that row.
                val position = universalAdapter.dataList.indexOf(it)
                universalAdapter.notifyItemChanged(position)
            }
        }

        viewModel.promoSearchBar.observe(viewLifecycleOwner) { result ->
            if (result == null || (result.first == null && result.second == null)) {
                binding.collapsingToolbar.setVisibility(View.GONE)
                binding.editTextContainer.setVisibility(View.GONE)
                return@observe
            } else {
                binding.collapsingToolbar.setVisibility(View.VISIBLE)
                binding.editTextContainer.setVisibility(View.VISIBLE)
                AtomicViewUtils.setRoundedBackground(
                    binding.editTextContainer,
                    resources.getColor(R.color.sushi_indigo_050),
                    resources.getDimension(R.dimen.sushi_spacing_base),
                    resources.getColor(R.color.sushi_indigo_100),
                    resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
                )
            }
            // The edit text itself is shown only when a hint (first) exists, while the right
            // action text comes from second and may be null.
            result.first?.let {
                binding.editText.setVisibility(View.VISIBLE)
                binding.editText.setEditTextHint(it)
            } ?: binding.editText.setVisibility(View.GONE)

            binding.editText.setRightActionText(result.second?.text)
        }

        commonPromoHelper.paymentHandshakeRequest.observe(viewLifecycleOwner) { triggerPromoPaymentRequestModel ->
            if (!TextUtils.isEmpty(triggerPromoPaymentRequestModel.paymentSdkData)) {
                context?.let {
                    commonPromoHelper.triggerPaymentHandshake(it, triggerPromoPaymentRequestModel)
                }
            }
        }

        commonPromoHelper.errorText.observe(viewLifecycleOwner) {
            // A null value changes nothing, an empty string hides the subtitle, and any non-empty
            // text is shown as the error.
            if (it != null) {
                if (it?.length ?: 0 > 0) {
                    binding.promoSubtitle.setVisibility(View.VISIBLE)
                    binding.promoSubtitle.setText(it)
                } else
                    hideErrorText()
            }
        }
        commonPromoHelper.promoApplyStatus.observe(viewLifecycleOwner) { data ->
            val promoStatus = data.first
            val codeApplied = data.second
            // Searches from the end for a card whose voucher code equals the applied code; if none
            // matches (index −1), no row is updated.
            val position = universalAdapter.dataList.indexOfLast {
                (it as? PromoCardData)?.voucher?.voucherCode == codeApplied
            }
            if (position >= 0) {
                // The PromoApplyPayload lets the card rebind only its apply state instead of fully
                // redrawing.
                universalAdapter.notifyItemChanged(position, PromoApplyPayload(promoStatus))
            }
        }
        // Swaps the apply action for a loader while a promo code is being applied
        commonPromoHelper.isApplyingPromo.observe(viewLifecycleOwner) { isApplying ->
            if (isApplying ?: false) {
                binding.editText.views.rightAction.setVisibility(View.GONE)
                binding.editText.views.clearIcon.setVisibility(View.GONE)
                binding.editText.views.loader.setVisibility(View.VISIBLE)
            } else {
                // When applying ends, the apply label is restored in upper case in the device
                // locale, and the loader is hidden.
                binding.editText.setMaxLines(1)
                val applyText = ResourceUtils.getString(R.string.apply).uppercase(Locale.getDefault())
                binding.editText.setRightActionTextAndColor(ResourceUtils.getColor(R.color.sushi_blue_500), applyText)
                binding.editText.views.loader.setVisibility(View.GONE)
                // The clear icon comes back only if the clear mode is not 0 and the field still
                // has text.
                if (binding.editText.clearIconMode != 0 && !TextUtils.isEmpty(binding.editText.text)) {
                    binding.editText.views.clearIcon.setVisibility(View.VISIBLE)
                }
            }
        }

        commonPromoHelper.selectedPromo.observe(viewLifecycleOwner) { resultModel ->
            resultModel?.let {
                // Hides the keyboard first, then returns the selected model as RESULT_OK under
                // "selected_promo_init_model" and closes the activity.
                KeyboardHelper.hideKeyboardIfOpen(activity)
                val intent = Intent().apply {
                    putExtra("selected_promo_init_model", it)
                }
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }

        commonPromoHelper.intentResult.observe(viewLifecycleOwner) { data ->
            val hostActivity = activity
            // Launches the requested intent only while the fragment is added and its activity is
            // neither finishing nor destroyed.
            if (isAdded && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                startActivityForResult(data.first, data.second)
            }
        }

        // Applies accordion actions emitted by the view model to the adapter
        accordionJob = launch(CoroutineExceptionHandler { _, _ -> }) {
            // Iterates the view model's channel until onDestroyView cancels the job, applying each
            // accordion event to the shared adapter in order.
            for (event in viewModel.accordionActionChannel) {
                AccordionSnippetViewActionData.applyToAdapter(
                    event,
                    universalAdapter
                )
            }

        }
    }

    /**
     * Swaps between the list and the shimmer; the shimmer animation is stopped before it is
     * hidden.
     */
    private fun toggleShimmer(show: Boolean) {
        if (show) {
            binding.rvDiningOffer.setVisibility(View.GONE)
            binding.shimmerView.setVisibility(View.VISIBLE)
            binding.shimmerView.startShimmer()
        } else {
            binding.rvDiningOffer.setVisibility(View.VISIBLE)
            binding.shimmerView.stopShimmer()
            binding.shimmerView.setVisibility(View.GONE)
        }
    }

    fun hideErrorText() {
        binding.promoSubtitle.setVisibility(View.GONE)
    }

    override fun onDestroyView() {
        // Cancelling here stops adapter updates after the view is gone; a new job is launched on
        // the next inflation.
        accordionJob?.cancel()
        accordionJob = null
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_dining_offer_wall_sdk

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 980 is routed to the promo helper; every other code goes to the
        // default handling.
        if (requestCode == 980)
            commonPromoHelper.handleActivityResult(ActivityResult(requestCode, resultCode, data))
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    val universalAdapter by lazy {
        UniversalAdapter(
            DiningSnippetFactory.createDiningSnippets(
                object : DiningSnippetInteractionProvider(
                    activity = requireActivity(),
                    interactionSource = "key_interaction_source_dining_offer_wall_flow"
                ) {
                    // Sends the tapped accordion data on the view model's channel within its
                    // scope; the loop in onViewInflated applies it to this adapter.
                    override fun handleAccordionSnippetType7Tap(type: AccordionSnippetDataType7?) {
                        viewModel.apply {
                            AccordionSnippetViewActionData.emitOnChannel(type, ViewModelCoroutineUtils.getViewModelScope(this), accordionActionChannel)
                        }
                    }

                    override fun resolveClickAction(promoData: PromoCardData?, item: ActionItemData?) {
                        // Passes the click context, an empty string, the current showPromoList
                        // (true if null) and false to the helper.
                        commonPromoHelper.resolveClickAction(this@DiningOfferWallFragment.context, item, "", showPromoList ?: true, false)
                    }

                    override fun onApplyPromoClicked(actionItem: PromoCardData?) {
                        // Applies the card's voucher code the same way as the typed code, so a
                        // card without a voucher passes null.
                        commonPromoHelper.applyPromoCode(actionItem?.voucher?.voucherCode)
                    }

                    override fun onKnowMoreClicked(actionItem: PromoCardData?, item: UniversalRvData?) {
                        // A null item is ignored; otherwise posting it makes the singleItem
                        // observer rebind that row.
                        if (item == null)
                            return
                        viewModel.singleItem.postValue(item)
                    }

                }
            )
        )
    }
    private val pageChangeListener = OfferWallPageListener(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the host from the parent fragment when there is one, otherwise from the context;
        // it stays null if that object does not implement OfferWallHost.
        host = (parentFragment ?: context) as? OfferWallHost
    }
}
