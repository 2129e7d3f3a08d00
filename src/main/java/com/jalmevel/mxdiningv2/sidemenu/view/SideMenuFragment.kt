/*
 * Shows the side menu as a scrolling list. When the view is created, it asks SideMenuViewModel to
 * fetch the menu, then passes each emitted item list to the adapter and each emitted state to the
 * no-content view. It also posts a "more" title to the activity-scoped TabbedHomeActivityViewModel
 * so the host can update its header. Retry taps on the no-content view start the same fetch again.
 */
package com.jalmevel.mxdiningv2.sidemenu.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.RvNoContentBase
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.helpers.SnippetListFactory
import com.jalmevel.mxdiningv2.helpers.UiUtils
import com.jalmevel.mxdiningv2.home.models.MainContainerHeaderData
import com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel
import com.jalmevel.mxdiningv2.sidemenu.viewmodel.SideMenuViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SideMenuFragment : Hilt_SideMenuFragment() {
    val sideMenuViewModel by viewModels<SideMenuViewModel>()
    /**
     * Scoped to the host activity, so the header event set here reaches the activity's own
     * observers.
     */
    private val tabbedHomeViewModel by activityViewModels<TabbedHomeActivityViewModel>()

    private lateinit var binding: RvNoContentBase
    /**
     * Built lazily because requireActivity throws until the fragment is attached; first use is in
     * onViewCreated.
     */
    private val adapter by lazy {
        UniversalAdapter(SnippetListFactory.buildSnippets(BaseSnippetInteractionProvider(requireActivity())))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RvNoContentBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sideMenuViewModel.fetchSideMenu()
        sideMenuViewModel.menuItemsObservable.observe(viewLifecycleOwner) { menuItems ->
            adapter.setItems(menuItems)
        }
        sideMenuViewModel.ncvStateObservable.observe(viewLifecycleOwner) { state ->
            binding.noContentView.showState(state)
        }

        // This is the same lazy adapter instance that the menu observer fills.
        UiUtils.setupRecyclerView(binding.recyclerView, requireContext(), adapter)

        tabbedHomeViewModel.headerEvent.value = MainContainerHeaderData(
            title = ZTextData.create(35, null, ResourceUtils.getString(R.string.more))
        )

        // Both controls are nullable, so a listener is set only when the view exists.
        binding.noContentView.tvTryAgain?.setOnClickListener {
            sideMenuViewModel.fetchSideMenu()
        }

        binding.noContentView.button?.setOnClickListener {
            sideMenuViewModel.fetchSideMenu()
        }
    }

    companion object
}
