package com.zomato.dining.resPageV2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.commons.DiningSnippetFactory
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.databinding.DiningHeaderLayoutBinding
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35

/**
 * The restaurant page (v2). Its blocks' taps (the header's call icon, the info and bottom
 * containers' buttons) resolve their click actions on the page's activity.
 */
class ResPageV2Fragment : Fragment() {

    /** What the page's host activity is to it. */
    interface Listener

    /** The page's blocks, as its rows fill them (the dining snippets' renderers and the page's type 35 rows). */
    private val rowsAdapter by lazy {
        UniversalAdapter(DiningSnippetFactory.createDiningSnippets(DiningSnippetInteractionProvider(requireActivity()), listOf(ImageTextViewRendererType35())))
    }

    fun getRvAdapter(): UniversalAdapter = rowsAdapter

    lateinit var binding: DiningHeaderLayoutBinding

    /** The page's view model: its fetch asks for the page again (a refresh action's res_id). */
    lateinit var viewModel: ResPageV2ViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_respage_v2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val initModel = arguments?.getSerializable("init_model") as? ResPageV2InitModel
        val repo = ResPageV2RepoImpl(initModel, ResPageV2Repository(RetrofitHelper.createService(ResPageV2Service::class.java, "DiningSdk")))
        val vm = ViewModelProvider(this, ResPageV2ViewModelImpl.ViewModelFactory(repo)).get(ResPageV2ViewModelImpl::class.java)
        viewModel = vm
        binding.rvResPage.layoutManager = LinearLayoutManager(view.context)
        binding.rvResPage.adapter = rowsAdapter
        vm.items.observe(viewLifecycleOwner) { rowsAdapter.setItems(it) }
        vm.overlayData.observe(viewLifecycleOwner) { it?.let { binding.nitroOverlay.setItem(it) } }
        vm.loadingState.observe(viewLifecycleOwner) { binding.shimmerView.visibility = if (it == true) View.VISIBLE else View.GONE }
        vm.bottomContainer.observe(viewLifecycleOwner) { container ->
            binding.bottomContainer.visibility = if (container == null) View.GONE else View.VISIBLE
            binding.bottomButton1.setMultiLineButtonData(container?.button1)
            binding.bottomButton2.setMultiLineButtonData(container?.button2)
            binding.bottomButton1.setOnClickListener { handleClickAction(container?.button1?.clickAction, activity) }
            binding.bottomButton2.setOnClickListener { handleClickAction(container?.button2?.clickAction, activity) }
        }
        if (savedInstanceState == null) {
            val params = HashMap(initModel?.queryParams.orEmpty())
            initModel?.resId?.let { params["res_id"] = it }
            vm.fetchResPage(params, true)
        }
    }

    /** A null action, or no activity (the page is detached), does nothing. */
    fun handleClickAction(clickAction: ActionItemData?, activity: Activity?) {
        if (activity == null) return
        DiningClickActionHandler.handleClickAction(clickAction, activity)
    }
}
