package com.zomato.dining.trBookingFlowV2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.MultiClickListener
import com.jalmevel.mxdiningv2.login.ui.fragments.ClickActionListener
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.commons.DiningSnippetFactory
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.databinding.TrBookingLayoutBinding
import com.zomato.dining.trBookingFlowV2.network.TrBookingService
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35

/**
 * The table booking page of a restaurant (its id under [KEY_RES_ID]): the rows the server sends,
 * laid out on a grid whose spans its item provider reads, spaced by the page's spacing
 * configuration and drawn by its decoration provider. Its back icon goes to [backListener] when the
 * host set one; its bottom button resolves its click action on the page's activity.
 */
class TrBookingFragment : Fragment() {

    /** A host that handles the page's back itself. */
    interface BackListener {
        fun onBackClicked()
    }

    var backListener: BackListener? = null

    lateinit var binding: TrBookingLayoutBinding

    lateinit var viewModel: TrBookingViewModel

    val adapter by lazy {
        UniversalAdapter(DiningSnippetFactory.createDiningSnippets(DiningSnippetInteractionProvider(requireActivity()), listOf(ImageTextViewRendererType35())))
    }

    companion object {
        const val KEY_RES_ID = "res_id"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tr_booking_sdk, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, TrBookingViewModel.Factory(RetrofitHelper.createService(TrBookingService::class.java, "DiningSdk")))[TrBookingViewModel::class.java]
        val list = binding.rvTrBooking
        list.layoutManager = SpanLayoutConfigGridLayoutManager(view.context, spanLayoutConfigProvider = TrBookingItemProvider(this))
        list.adapter = adapter
        list.addItemDecoration(SpacingItemDecoration(TrBookingSpacingConfigurationProvider(CommonsHomeSpacingConfigurationProvider(adapter = adapter), adapter)))
        list.addItemDecoration(BaseDecoration(TrBookingDecorationProvider(this, list)))
        binding.toolbarArrowBack.setOnClickListener(ClickActionListener(this, 26))
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.shimmerView.visibility = if (it == true) View.VISIBLE else View.GONE
            // The overlay (its progress bar shows until it is handed data) goes once the page has loaded.
            if (it != true) binding.nitroOverlay.setItem(null)
        }
        viewModel.items.observe(viewLifecycleOwner) { adapter.setItems(it) }
        viewModel.page.observe(viewLifecycleOwner) { page ->
            binding.toolbarTitle.text = page?.header?.title?.text
            binding.toolbarSubTitle.text = page?.header?.subtitle?.text
            val bottom = page?.bottomContainer
            binding.bottomButton.visibility = if (bottom?.buttonData == null) View.GONE else View.VISIBLE
            binding.bottomButton.setMultiLineButtonData(bottom?.buttonData)
            binding.bottomButton.setOnClickListener(MultiClickListener(6, this, bottom))
        }
        viewModel.error.observe(viewLifecycleOwner) { message ->
            if (message == null) return@observe
            adapter.setItems(emptyList())
            binding.toolbarTitle.text = message
            binding.toolbarSubTitle.text = null
            binding.bottomButton.visibility = View.GONE
        }
        if (savedInstanceState == null || (viewModel.page.value == null && viewModel.loading.value != true && viewModel.error.value == null)) viewModel.fetchPage(arguments?.getString(KEY_RES_ID))
    }

    /** Only while the page is added to a live activity. */
    fun resolveClickAction(clickAction: ActionItemData?) {
        val activity = (if (isAdded) activity else null) ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        DiningClickActionHandler.handleClickAction(clickAction, activity)
    }
}
