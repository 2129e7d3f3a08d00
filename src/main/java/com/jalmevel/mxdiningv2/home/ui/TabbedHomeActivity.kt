/*
 * Builds the home screen when the activity is launched, including from a deep link. It copies the
 * intent's query parameters into a map, stores a non-blank res_id and registers observers on the
 * view model's streams. It then either adds one full-screen fragment for the special hosts or asks
 * the view model for the tabbed home with the same parameters. When home data arrives, setHomeData
 * fills the pager adapter and the bottom bar from one tab list, so a bar item's id is its page
 * index. It also sets the second header and, if the config asks, starts music recognition.
 * scheduleShazamWorker runs a recording job through WorkManager, and reportSongs posts its songs
 * when the job succeeds.
 */
package com.jalmevel.mxdiningv2.home.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.jalmevel.mxdiningv2.databinding.HomeActivityBinding
import com.jalmevel.mxdiningv2.helpers.ApiCallOnTapClickHandler
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.reviews.ReviewReplyFragment
import com.zomato.reviewsFeed.feed.ui.fragment.FeedListFragment
import com.zomato.dining.zomatoLive.ZomatoLiveHomeFragment
import com.jalmevel.mxdiningv2.helpers.TabPageChangeListener
import com.jalmevel.mxdiningv2.home.models.MainContainerHeaderData
import com.jalmevel.mxdiningv2.home.models.TabbedHomeData
import com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel
import com.jalmevel.mxdiningv2.permissions.AudioPermissionFragment
import com.jalmevel.mxdiningv2.qrScanner.QRScannerFragment
import com.jalmevel.mxdiningv2.resselector.ui.ResSelectorFragment
import com.jalmevel.mxdiningv2.shazam.ShazamRequestData
import com.jalmevel.mxdiningv2.shazam.ShazamWorkManager
import com.jalmevel.mxdiningv2.sidemenu.view.SideMenuFragment
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import com.zomato.ui.atomiclib.utils.setZTextData

/**
 * The home screen: one page per tab of the tabbed-home response, chosen from the bottom bar, under
 * a header. Without a chosen restaurant, or opened as the restaurant selector, it shows the selector
 * instead; opened as the side menu (the header's left icon), the side menu; opened as the QR
 * scanner (the header's right icon), the scanner; opened as a review's replies (its row in the
 * reviews list), the replies; opened as the live home (`zomato_live`), dining's live home. A res_id in the deep
 * link that opened it is stored as the chosen restaurant.
 */
class TabbedHomeActivity : HiltTabbedHomeActivity() {
    /**
     * Set in onCreate; setHeader and setHomeData return early while it is null.
     */
    var binding: HomeActivityBinding? = null
    val viewModel: TabbedHomeActivityViewModel by viewModels()
    /**
     * Lazy so that it is created on first use in onCreate, after the activity's fragment manager
     * exists.
     */
    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HomeActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        binding.viewPager.adapter = pagerAdapter

        // Every query parameter of the launching link goes into this map. It is passed on both to
        // the review replies page and to the tabbed-home fetch.
        val params = HashMap<String, String>()
        intent.data?.let { uri ->
            uri.queryParameterNames.forEach { name -> uri.getQueryParameter(name)?.let { params[name] = it } }
        }
        // Stored before the page choice below, and only when it is not blank, so a link without
        // res_id keeps the restaurant already chosen.
        params["res_id"]?.takeIf { it.isNotBlank() }?.let { BasePreferencesManager.putString("res_id", it) }

        viewModel.ncvStateView.observe(this, HomeEventObserver({ binding.noContentView.showState(it as NoContentView.NCVState) }, 0))
        viewModel.headerEvent.observe(this, HomeNavigationObserver({ setHeader(it as MainContainerHeaderData?) }, 0))
        viewModel.toggleEvent.observe(this, ObserverWrapper({ binding.progressBarContainer.isVisible = it }, 0))
        viewModel.exposedHomeData.observe(this, HomeActivityObserver({ setHomeData(it as TabbedHomeData) }, 0))
        @Suppress("UNCHECKED_CAST")
        viewModel.tabSelectEvent.observe(this, HomeSecondaryEventObserver({ (it as Pair<String, Int>).let { (message, duration) -> Toast.makeText(this, message, duration).show() } }, 0))

        val host = intent.data?.host
        // Blank resId always leads to the selector, except for side_menu, zomato_live and
        // reviews_feed, which open without a restaurant. For example, "qr_scanner" with no
        // restaurant gives ResSelectorFragment, and with one gives QRScannerFragment.
        if (SessionUtils.resId.isBlank() || host == "restaurant_selector" || host == "side_menu" || host == "qr_scanner" || host == "review_reply" || host == "reviews_feed" || host == "zomato_live") {
            // Single-page modes have no tabs, so the bottom bar is hidden.
            binding.bottomNavView.visibility = View.GONE
            val page = if (host == "side_menu") SideMenuFragment() else if (host == "zomato_live") ZomatoLiveHomeFragment() else if (host == "qr_scanner" && SessionUtils.resId.isNotBlank()) QRScannerFragment()
                else if (host == "review_reply" && SessionUtils.resId.isNotBlank()) ReviewReplyFragment.newInstance(ReviewReplyFragment.Companion.InitModel(params))
                else if (host == "reviews_feed") FeedListFragment() else ResSelectorFragment()
            supportFragmentManager.beginTransaction().add(R.id.container, page).commit()
        } else {
            // This is the only path that loads tabs. setHomeData runs later, when exposedHomeData
            // emits.
            viewModel.fetchTabbedHomeData(params)
        }
    }

    private fun setHeader(header: MainContainerHeaderData?) {
        val binding = binding ?: return
        // A null header hides the whole header view. A non-null one shows it with its title.
        binding.header.rootView.visibility = if (header == null) View.GONE else View.VISIBLE
        binding.header.title.setZTextData(header?.title)
        // Goes through the dispatcher, so the back icon and the system back both reach
        // BackPressCallback.
        binding.header.backIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setHomeData(data: TabbedHomeData) {
        val binding = binding ?: return
        val tabs = data.tabs.orEmpty()
        // The old tabs are replaced, not merged, before the adapter is told that its data changed.
        pagerAdapter.tabs.clear()
        pagerAdapter.tabs.addAll(tabs)
        pagerAdapter.notifyDataSetChanged()

        val navigation = binding.bottomNavView
        navigation.menu.clear()
        // The menu item id and order are the tab's index, which the listener below uses as the
        // pager position. For example, tapping the third item shows page 2.
        tabs.forEachIndexed { index, tab -> navigation.menu.add(0, index, index, tab?.title?.text) }
        navigation.setOnItemSelectedListener { item ->
            binding.viewPager.currentItem = item.itemId
            true
        }
        binding.viewPager.addOnPageChangeListener(TabPageChangeListener(navigation, tabs))
        // The first tab marked as selected becomes the current page. If none is marked, the pager
        // stays where it is.
        tabs.indexOfFirst { it?.isSelected == true }.takeIf { it >= 0 }?.let { binding.viewPager.currentItem = it }

        setHeaderType2(data.headerData)
        // Recording starts only when shouldRecord is true. A null config or a false flag skips the
        // permission dialog.
        data.shazamConfig?.takeIf { it.shouldRecord == true }?.let { config ->
            AudioPermissionFragment().apply {
                listener = ShazamPermissionCallback(this@TabbedHomeActivity, config)
            }.show(supportFragmentManager, AudioPermissionFragment.TAG)
        }
    }

    private fun setHeaderType2(headerData: TRHomeResponse.HeaderData?) {
        val header = binding?.headerType2 ?: return
        header.root.visibility = if (headerData == null) View.GONE else View.VISIBLE
        if (headerData == null) return
        AtomicViewUtils.setTextData(header.title, headerData.titleData)
        AtomicViewUtils.setTextData(header.subtitle, headerData.subtitleData)
        header.root.setOnClickListener(ActionClickListener2(0, this, headerData))
        header.icon.setOnClickListener(MultiClickListener(0, this, headerData.leftIcon))
        header.rightIcon.setOnClickListener(MultiClickListener(0, this, headerData.rightIcons?.getOrNull(0)))
        header.rightIcon2.setOnClickListener(ActionClickListener(0, this, headerData))
    }

    /** Listens to the restaurant's music once the config's interval has passed, for its duration. */
    fun scheduleShazamWorker(config: TabbedHomeData.ShazamConfig) {
        // The initial delay is nextRecordingInterval in milliseconds, or no delay when it is
        // missing. The recording duration falls back to ShazamWorkManager's default.
        val request = OneTimeWorkRequest.Builder(ShazamWorkManager::class.java)
            .setInitialDelay(config.nextRecordingInterval ?: 0L, TimeUnit.MILLISECONDS)
            .setInputData(workDataOf(ShazamWorkManager.KEY_RECORDING_DURATION to (config.recordingDuration ?: ShazamWorkManager.DEFAULT_RECORDING_DURATION_MS),
                ShazamWorkManager.KEY_DEVELOPER_TOKEN to config.developerToken))
            .build()
        // Unique work named "shazam" with REPLACE, so scheduling again replaces a job that has not
        // finished instead of adding a second one.
        WorkManager.getInstance(this).enqueueUniqueWork("shazam", ExistingWorkPolicy.REPLACE, request)
        // The observer is tied to this activity's lifecycle. Songs are reported only when the job
        // reaches SUCCEEDED; failed or cancelled jobs report nothing.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(request.id).observe(this) { info ->
            if (info?.state == WorkInfo.State.SUCCEEDED) reportSongs(config, info.outputData.getString(ShazamWorkManager.KEY_RESULTS))
        }
    }

    /** Sends the songs heard to the config's call; the server's answer says what was heard. */
    private fun reportSongs(config: TabbedHomeData.ShazamConfig, results: String?) {
        // The worker's results are a JSON array of songs. Gson returns null for null input, so
        // missing results give an empty list.
        val songs = Gson().fromJson(results, Array<ShazamRequestData>::class.java)?.toList().orEmpty()
        val callback = object : ApiCallOnTapClickHandler.ActionCallback {
            // Success and failure do the same thing: each passes the "message" field of the
            // server's body, or null when the body is not a map.
            override fun onSuccess(body: Any?) = TabbedHomeActivityViewModel.selectTab(viewModel, (body as? Map<*, *>)?.get("message")?.toString())
            override fun onFailure(body: Any?) = TabbedHomeActivityViewModel.selectTab(viewModel, (body as? Map<*, *>)?.get("message")?.toString())
        }
        // The report is sent as an api_call_on_tap action with the config's apiData, and the song
        // list travels under the key "songs".
        ClickActionHandler.handleAction(WeakReference(this), ActionItemData("api_call_on_tap", config.apiData),
            apiCallOnTapClickListener = callback, uploadedMediaMap = hashMapOf("songs" to songs))
    }
}
