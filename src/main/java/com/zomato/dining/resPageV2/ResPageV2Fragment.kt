package com.zomato.dining.resPageV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.commons.DiningSnippetFactory
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.databinding.DiningHeaderLayoutBinding
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.ToggleButtonInteractionListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ImageTextV2Type18Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextV2Type18VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The restaurant page (v2). Its blocks' taps (the header's call icon, the info and bottom
 * containers' buttons) resolve their click actions on the page's activity.
 */
class ResPageV2Fragment : LazyStubFragment() {

    /** What the page's host activity is to it. */
    interface Listener

    /** A header video, told as the header scrolls in and out of sight. */
    interface HeaderVideo {
        fun onVideoVisible()
        fun onVideoHidden()
    }

    /** Whether the list's onScrolled work is off (while the smooth scroller moves it). */
    class ScrollState {
        var isScrollDisabled = false
    }

    private val scrollState = ScrollState()

    fun getScrollState(): ScrollState = scrollState

    /** The latest scroll's work, and the bottom bar's delayed return after the list stops. */
    var scrollJob: Job? = null
    var bottomContainerVisibilityJob: Job? = null
    var isBottomContainerHidden = false

    /** The toolbar's state: -1 before the first offset, 0 expanded, 1 collapsed; and its icons' colours in each. */
    var toolbarState = -1
    val expandedIconColor: Int by lazy { ResourceUtils.getColor2(R.color.sushi_white) }
    val collapsedIconColor: Int by lazy { ResourceUtils.getColor2(R.color.sushi_grey_900) }

    /** The header's bookmark and its toggle, the big header and the toolbar's other icons. */
    var bookmarkButton: ZButton? = null
    var bookmarkToggleData: ToggleButtonData? = null
    var expandedHeaderView: View? = null
    val toolbarIcons = ArrayList<View>()
    var videoViewModel: HeaderVideo? = null

    override fun getLayoutId(): Int = R.layout.fragment_respage_v2

    /** The page's blocks, as its rows fill them (the dining snippets' renderers and the page's type 35 rows). */
    private val rowsAdapter by lazy {
        UniversalAdapter(DiningSnippetFactory.createDiningSnippets(DiningSnippetInteractionProvider(requireActivity()), listOf(ImageTextViewRendererType35(), ImageTextV2Type18VR(storyRail))))
    }

    fun getRvAdapter(): UniversalAdapter = rowsAdapter

    fun getAdapter(): UniversalAdapter = rowsAdapter

    /** The position of the row whose id is [id]; -1 when no row has it. */
    fun getSnippetPosition(id: String?): Int = rowsAdapter.items.indexOfFirst { id != null && (it as? Identifiable)?.id == id }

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
        binding.rvResPage.addItemDecoration(BaseDecoration(ResPageV2BackgroundProvider(this, binding.rvResPage)))
        binding.rvResPage.addItemDecoration(BorderDecoration(ResPageV2BorderStyleProvider(this, binding.rvResPage)))
        binding.rvResPage.addOnScrollListener(ResPageV2ScrollListener(this))
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        expandedHeaderView = binding.header
        binding.headerIcons.findViewById<View>(R.id.toolbar_icon)?.let { back ->
            toolbarIcons += back
            back.setOnClickListener { activity?.onBackPressed() }
        }
        bookmarkButton = binding.headerIcons.findViewById(R.id.bookmark_button)
        vm.header.observe(viewLifecycleOwner) { header ->
            binding.headerIcons.findViewById<ZTextView>(R.id.res_name)?.text = header?.title?.text
            bindBookmark(header?.bookmark)
        }
        vm.storyDetails.observe(viewLifecycleOwner) { story ->
            val stories = story.data?.stories
            if (story.status == Resource.Status.SUCCESS && !stories.isNullOrEmpty()) startActivity(
                Intent(context, ZStoriesActivity::class.java).putExtra(ZStoriesActivity.KEY_STORIES, ZStoriesActivity.PiggybackWrapper(stories))
            ) else Toast.makeText(context, R.string.something_went_wrong_generic, Toast.LENGTH_SHORT).show()
        }
        vm.items.observe(viewLifecycleOwner) { if (vm.requestType == RequestType.LOAD_MORE) rowsAdapter.addItems(it) else rowsAdapter.setItems(it) }
        vm.overlayData.observe(viewLifecycleOwner) { it?.let { binding.nitroOverlay.setItem(it) } }
        vm.loadingState.observe(viewLifecycleOwner) { binding.shimmerView.visibility = if (it == true) View.VISIBLE else View.GONE }
        vm.bottomContainer.observe(viewLifecycleOwner) { container ->
            binding.bottomContainer.visibility = if (container == null) View.GONE else View.VISIBLE
            binding.bottomButton1.setMultiLineButtonData(container?.button1)
            binding.bottomButton2.setMultiLineButtonData(container?.button2)
            binding.bottomButton1.setOnClickListener { handleClickAction(container?.button1?.clickAction, activity) }
            binding.bottomButton2.setOnClickListener { handleClickAction(container?.button2?.clickAction, activity) }
        }
        if (savedInstanceState == null || vm.fetchJob == null) {
            val params = HashMap(initModel?.queryParams.orEmpty())
            initModel?.resId?.let { params["res_id"] = it }
            vm.fetchResPage(params, true)
        }
    }

    /**
     * The header's bookmark: a tap flips it (the page's toggle listener redraws it) and runs its
     * action, which keeps the new state with the server.
     */
    private fun bindBookmark(toggle: ToggleButtonData?) {
        bookmarkToggleData = toggle
        val redraw = toggle?.let { ToggleInteractionListener(this, it) }
        ToggleButtonHelper.bindToggleButton(bookmarkButton, toggle, object : ToggleButtonInteractionListener {
            override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
                redraw?.onToggleInteracted(data, sourceId)
                handleActionItem(data?.clickAction, activity)
            }
        }, selectedColor = ResourceUtils.getColor2(R.color.sushi_red_600), unSelectedColor = ResourceUtils.getColor2(R.color.sushi_white))
    }

    fun setBottomContainerVisibility(visibility: Int) {
        if (vm().bottomContainer.value != null) binding.bottomContainer.visibility = visibility
    }

    private fun vm() = viewModel as ResPageV2ViewModelImpl

    /**
     * An API call runs on the page (its listener runs its success or failure action); any other
     * action is resolved as a click.
     */
    fun handleActionItem(actionItemData: ActionItemData?, activity: Activity?) {
        val apiCall = actionItemData?.actionData as? ApiCallActionData
        if (apiCall == null) {
            handleClickAction(actionItemData, activity)
            return
        }
        NetworkActionUtils.performApiCall("MxDining", apiCall, activityWeakReference = activity?.let { WeakReference(it) }, mContext = context,
            actionListener = ApiCallActionListener(this, apiCall))
    }

    /** A null action, or no activity (the page is detached), does nothing. */
    fun handleClickAction(clickAction: ActionItemData?, activity: Activity?) {
        if (activity == null) return
        DiningClickActionHandler.handleClickAction(clickAction, activity)
    }
}
