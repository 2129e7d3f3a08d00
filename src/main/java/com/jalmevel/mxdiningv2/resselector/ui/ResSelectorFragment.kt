/*
 * Shows a list of restaurants to choose from. It sets the shared header title, makes both retry
 * controls of the no-content view reload, and starts a fetch. It then feeds the view model's
 * results into the list adapter and its state into the no-content view. Data lives in the
 * fragment-scoped view model, while the activity-scoped one only gets the header.
 */
package com.jalmevel.mxdiningv2.resselector.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.RecyclerNoContentBase
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.helpers.SnippetListFactory
import com.jalmevel.mxdiningv2.helpers.UiUtils
import com.jalmevel.mxdiningv2.home.models.MainContainerHeaderData
import com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel
import com.jalmevel.mxdiningv2.resselector.ResSelectorViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ResSelectorFragment : Hilt_ResSelectorFragment() {

    /**
     * This model is scoped to this fragment, unlike the activity-scoped model below, which other
     * fragments of the same activity share.
     */
    private val resViewModel : ResSelectorViewModel by viewModels()
    private val tabbedHomeViewModel : TabbedHomeActivityViewModel by activityViewModels()
    var binding : RecyclerNoContentBase? = null
    @Inject
    lateinit var snippetInteractionProvider: BaseSnippetInteractionProvider


    /**
     * Lazy so the injected provider is read only on first use in onViewCreated, after Hilt has set
     * it.
     */
    private val adapter: UniversalAdapter by lazy {
        UniversalAdapter(SnippetListFactory.buildSnippets(snippetInteractionProvider))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RecyclerNoContentBase.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabbedHomeViewModel.headerEvent
            .postValue(
                MainContainerHeaderData(
                    ZTextData.plain(
                        sizeType = 35,
                        text = ResourceUtils.getString(R.string.select_your_restaurant)
                    )
                )
            )

        binding?.noContentView?.tvTryAgain?.setOnClickListener {
            resViewModel.fetchData()
        }
        binding?.noContentView?.button?.setOnClickListener {
            resViewModel.fetchData()
        }

        // The fetch starts before the observers attach, but LiveData still delivers its latest
        // value once they are observed.
        resViewModel.fetchData()

        binding?.recyclerView?.let { UiUtils.setupRecyclerView(it, requireContext(), adapter) }


        resViewModel.results.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        resViewModel.state.observe(viewLifecycleOwner) { binding?.noContentView?.showState(it) }
    }

    companion object

}
