package com.jalmevel.mxdiningv2.genericbottomsheet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalmevel.mxdiningv2.databinding.RecyclerBaseBinding
import com.jalmevel.mxdiningv2.genericbottomsheet.model.GenericBottomSheetData
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.helpers.SnippetListFactory
import com.jalmevel.mxdiningv2.helpers.SnippetListHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The sheet that an "open_generic_bottom_sheet" action opens: the title of its data (the
 * "init_model" argument) over its snippets, listed as the app's other snippet lists are. A peek
 * height, a fraction of the screen, sizes the list and opens the sheet that far.
 */
class GenericBottomSheetFragment : BottomSheetDialogFragment() {

    /** A screen that reloads when a sheet it opened changed what it shows. */
    interface RefreshListener {
        fun onRefresh()
    }

    var binding: RecyclerBaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerBaseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getSerializable("init_model") as? GenericBottomSheetData ?: return
        AtomicViewUtils.setZTextData(binding?.titleText, ZTextData.create(25, data.title ?: data.headerData?.titleData))
        val adapter = UniversalAdapter(SnippetListFactory.buildSnippets(BaseSnippetInteractionProvider(requireActivity())))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter.setItems(SnippetListHelper.curateSnippets(data.results))
        data.peekHeight?.let { fraction ->
            view.post(BottomSheetTask(this, (fraction * resources.displayMetrics.heightPixels).toInt()))
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
