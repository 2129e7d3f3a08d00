package com.zomato.dining.resPageV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesDataFetcher
import com.zomato.android.zcommons.zStories.ZStoriesRepository
import com.zomato.android.zcommons.zStories.db.ZStoriesDAO
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.commons.DiningSnippetFactory
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.databinding.DiningHeaderLayoutBinding
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ImageTextV2Type18Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextV2Type18VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import kotlinx.coroutines.launch

/**
 * The restaurant page (v2). Its blocks' taps (the header's call icon, the info and bottom
 * containers' buttons) resolve their click actions on the page's activity.
 */
class ResPageV2Fragment : Fragment() {

    /** What the page's host activity is to it. */
    interface Listener

    /** The page's blocks, as its rows fill them (the dining snippets' renderers and the page's type 35 rows). */
    private val rowsAdapter by lazy {
        UniversalAdapter(DiningSnippetFactory.createDiningSnippets(DiningSnippetInteractionProvider(requireActivity()), listOf(ImageTextViewRendererType35(), ImageTextV2Type18VR(storyRail))))
    }

    fun getRvAdapter(): UniversalAdapter = rowsAdapter

    /** A story rail's item fetches its story, which then plays (see [onViewCreated]). */
    private val storyRail = object : ImageTextV2Type18Snippet.ImageTextV2Type18Listener {
        override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {
            (viewModel as? ResPageV2ViewModelImpl)?.run { launch { fetchStoryDetailsV2Type17(data) } }
        }
    }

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
        vm.storyRepo = ZStoriesRepository("DiningSdk", ZStoriesDataFetcher(), ZStoriesDAO())
        vm.storyDetails.observe(viewLifecycleOwner) { story ->
            val stories = story.data?.stories
            if (story.status == Resource.Status.SUCCESS && !stories.isNullOrEmpty()) startActivity(
                Intent(context, ZStoriesActivity::class.java).putExtra(ZStoriesActivity.KEY_STORIES, ZStoriesActivity.PiggybackWrapper(stories))
            ) else Toast.makeText(context, R.string.something_went_wrong_generic, Toast.LENGTH_SHORT).show()
        }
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
