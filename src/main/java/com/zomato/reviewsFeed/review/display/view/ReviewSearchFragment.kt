/*
 * Shows a tag search screen whose visible state lives in a ReviewSearchViewModel. onCreateView
 * reads the search id, source and already selected tags from the arguments or saved state, copies
 * the id into the repository and calls performSearch with an empty query. onViewCreated then wires
 * the search bar to the view model and observes its LiveData to toggle the shimmer, the result row
 * and the selected row, and to fill both FlowLayouts. FragmentListener lets the view model push
 * text back into the search bar and return the selected tags to the calling activity.
 */
package com.zomato.reviewsFeed.review.display.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.feedback.FeedbackClickListener
import com.zomato.reviewsFeed.review.display.listeners.SearchTextListener
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel
import com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.molecules.VSearchBar

class ReviewSearchFragment : ViewModelFragment<ReviewSearchViewModel>() {
    var searchBar: VSearchBar? = null
    var shimmerView: ShimmerView? = null
    var firstTagLayout: FlowLayout? = null
    var secondTagLayout: FlowLayout? = null
    var selectedText: ZTextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.review_search_fragment, container, false)
        // The launch arguments are read first, with a saved state bundle as fallback.
        val bundle = arguments ?: savedInstanceState
        val viewModel = getmViewModel()

        // A null bundle or a missing key gives 0, and that value is also copied into the
        // repository's resId below.
        viewModel.searchSessionId = bundle?.getInt("res_id") ?: 0

        val source = bundle?.getString("source")
        viewModel.source = source?: ""

        // The repository's resId mirrors searchSessionId and is assigned before the first search
        // is started.
        viewModel.searchRepository.resId = viewModel.searchSessionId
        viewModel.performSearch("")

        // Only the outer type is checked by the cast, and a missing or non-ArrayList value yields
        // a new empty list.
        viewModel.selectedTags = bundle?.getSerializable("key_selected_tags") as? ArrayList<SearchableTag>
            ?: ArrayList()
        // This runs only after selectedTags has been replaced, so it sees the restored list.
        viewModel.refreshSelectedTags()

        return view
    }

    /**
     * These are the same three keys onCreateView reads. Because onCreateView prefers arguments,
     * the saved values are used only when the fragment has no arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getmViewModel()?.let {
            outState.putInt("res_id", it.searchSessionId)
            outState.putString("source", it.source)
            outState.putSerializable("key_selected_tags", it.selectedTags)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchBar = view.findViewById(R.id.searchBar)
        searchBar?.setEditTextFocus(true)
        searchBar?.setOnTextChangeListener(object : VSearchBar.SearchBarListener {
            override fun onActionItemSelected(actionItemData: ActionItemData) {
                // ignore
            }

            override fun onTextSettled(clearedText: String) {
                getmViewModel()?.onTextChanged("")
            }

            override fun onTextChanged(newText: String) {
                getmViewModel()?.onTextChanged(newText)
            }

            override fun onTextDeleted() {
                // ignore
            }

            override fun onTypingStarted() {
                // ignore
            }

            override fun onCleared() {
                // ignore
            }

            override fun onFocusLost() {
                // ignore
            }

        })


        shimmerView = view.findViewById(R.id.layout_review_tag_search)
        firstTagLayout = view.findViewById(R.id.flow_layout)
        secondTagLayout = view.findViewById(R.id.flow_layout_2)
        selectedText = view.findViewById(R.id.selected_tv)

        val viewModel = getmViewModel()

        // Each visibility observer treats a null value as false and hides its view.
        viewModel.isLoadingData.observe(viewLifecycleOwner,
            Observer {
                shimmerView?.visibility = if (it == true) View.VISIBLE else View.GONE
            })

        viewModel.hasResultsData.observe(viewLifecycleOwner,
            Observer {
                firstTagLayout?.visibility = if (it == true) View.VISIBLE else View.GONE
            })

        // The selected-tag row and its heading label share one visibility flag.
        viewModel.hasSelectedTagsData.observe(viewLifecycleOwner,
            Observer {
                secondTagLayout?.visibility = if (it == true) View.VISIBLE else View.GONE
                selectedText?.visibility = if (it == true) View.VISIBLE else View.GONE
            })

        viewModel.tagItemsData.observe(viewLifecycleOwner,
            Observer {
                populateTags(firstTagLayout, it)
            })

        viewModel.selectedTagItemsData.observe(viewLifecycleOwner,
            Observer {
                populateTags(secondTagLayout, it)
            })
    }

    /**
     * The listener is an inner class, so it can reach this fragment's search bar, view model and
     * activity.
     */
    override fun createViewModel(): ReviewSearchViewModel {
        return ReviewSearchViewModel(FragmentListener())
    }

    companion object {
        /**
         * Hides every child, then for each index reuses the child if it was inflated from
         * search_page_review_tag and otherwise puts a new tag view at that index. Children past
         * the list's size stay hidden rather than removed. With five children and a list of three,
         * children 0 to 2 are rebound and shown, and 3 and 4 stay gone.
         */
        private fun populateTags(
            layout: FlowLayout?,
            list: List<SearchTagViewModel>?
        ) {
            // When ListUtils reports the list empty, all children are removed instead of just
            // being hidden.
            if (ListUtils.isCollectionEmpty(list)) {
                layout?.removeAllViews()
                return
            }

            val layoutInflater = LayoutInflater.from(layout?.context)

            if (layout != null) {
                for (i in 0 until layout.childCount) {
                    layout.getChildAt(i).visibility = View.GONE
                }
            }

            if (list == null || layout == null) return

            list.forEachIndexed { i, t ->
                // Reuse the child at this index only if it was inflated from the tag layout
                val v = layout.getChildAt(i)
                val tag = v?.getTag(R.id.view_tag)
                // The marker is set below on each view inflated here, so only those views pass
                // this check and get rebound.
                if (tag is Int && tag == R.layout.search_page_review_tag) {
                    v.visibility = View.VISIBLE
                    bindTagView(v, t)
                } else {
                    if (v != null) {
                        // Removing the other child at i lets the new view take that same index, so
                        // later children keep their order.
                        layout.removeViewAt(i)
                    }
                    val tagView = layoutInflater.inflate(R.layout.search_page_review_tag, layout, false)
                    bindTagView(tagView, t)
                    tagView?.setTag(R.id.view_tag, R.layout.search_page_review_tag)
                    layout.addView(tagView, i)
                }
            }
        }

        /**
         * A null view or tag leaves the matching parts unbound. The text colour changes only when
         * the tag provides one, so a reused view otherwise keeps its previous colour.
         */
        private fun bindTagView(
            view: View?,
            tag: SearchTagViewModel?
        ) {
            view?.findViewById<LinearLayout>(R.id.linear_layout)?.let {
                // A tap on the tag tells its listener it was added.
                it.setOnClickListener { tag?.let { t -> t.listener?.onTagAdded(t) } }
                it.background = tag?.backgroundDrawable
            }
            view?.findViewById<ZTextView>(R.id.text)?.let {
                it.text = tag?.text
                tag?.textColor?.let { color ->
                    it.setTextColor(color)
                }
            }
            view?.findViewById<ZIconFontTextView>(R.id.closeIcon)?.let {
                it.setOnClickListener(FeedbackClickListener(tag, 2))
                // The close icon is shown only for selected tags; its click is handled by
                // FeedbackClickListener with this tag.
                it.visibility = if (tag?.selected == true) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Receives callbacks from the view model that need the fragment's views or its activity.
     */
    inner class FragmentListener : SearchTextListener {
        override fun onTextChanged(text: String) {
            searchBar?.setText(text)
            // Puts the cursor at the end of the text just set.
            searchBar?.setSelection(text.length)
        }

        /**
         * Returns the current selectedTags to the caller with RESULT_OK and closes the activity;
         * the activity's finish sets the same extra again before closing.
         */
        override fun onCleared() {
            val intent = Intent()
            intent.putExtra("key_selected_tags", getmViewModel().selectedTags)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }

    }
}
