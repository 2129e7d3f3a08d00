/*
 * Hosts a review list as a child fragment and connects a ReviewDisplayViewModel's LiveData streams
 * to a search bar, filter pills, an empty-state area and an about header. onCreate reads the
 * restaurant id from the arguments and gets the view model from a factory. The factory receives
 * this fragment as its interaction callback and a TabFilter from a ServiceProvider context, or a
 * NullTabFilter. onViewCreated binds the views, registers every observer, adds the list under a
 * fixed tag if none is restored, and only then applies the activity's filter ids. The child list
 * asks for further pages through onLoadMore.
 */
package com.zomato.reviewsFeed.reviewv2.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.ServiceProvider
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.reviewsFeed.review.display.listeners.ReviewActionListener
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewDisplayViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.NullTabFilter
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.TabFilter
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewAboutData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setTextData

class ReviewDisplayFragment :
    BaseFragment(),
    ReviewDisplayViewModel.ReviewInteraction,
    ReviewListFragment.LoadMoreListener {

    companion object

  /**
   * Stays 0 when the arguments are null or lack "res_id", because getInt returns 0 for a missing
   * key.
   */
  var resId = 0
  var viewModel: ReviewDisplayViewModel? = null
  var fragmentHolder: FrameLayout? = null
  var noContentView: NoContentView? = null
  var noReviewsFoundContainer: LinearLayout? = null
  var removeAllFiltersContainer: LinearLayout? = null
  var removeAllButton: ZButton? = null
  var searchBar: VSearchBar? = null
  var shadow: View? = null
  var stickyPillView: HorizontalPillView? = null
  var aboutLayout: LinearLayout? = null

  /**
   * Loads the next page with true only while the view model reports hasMore; refresh, search and
   * date changes instead load with false.
   */
  override fun onLoadMore() {
    viewModel?.takeIf { it.hasMore }?.loadReviews(true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    resId = arguments?.getInt("res_id") ?: 0
    // ViewModelProvider keeps one instance per fragment across configuration changes, so the
    // factory and its arguments only take effect when the instance is first created.
    viewModel =
        ViewModelProvider(
                this,
                ReviewDisplayViewModel.ReviewDisplayViewModelFactory(
                    resId,
                    arguments,
                    this,
                    (context as? ServiceProvider)?.getService(TabFilter::class.java) ?: NullTabFilter()
                )
            )
            .get(ReviewDisplayViewModel::class.java)

    (activity as? ReviewActionListener)?.apply {
      // This runs only when the activity implements ReviewActionListener, once per onCreate.
      onTagsCleared()
      RestaurantPageJEventTracker.trackEvent(
          "ResReviewTabLoaded",
          resId.toString(),
          "tab_button",
          "",
          ""
      )
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.review_display_fragment, container, false)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Copies every argument key into the saved state, next to whatever the base class stored.
    arguments?.let { outState.putAll(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    fragmentHolder = view.findViewById(R.id.fragment_holder)
    noContentView = view.findViewById(R.id.no_content_view)
    noReviewsFoundContainer = view.findViewById(R.id.no_reviews_found_container)
    removeAllFiltersContainer = view.findViewById(R.id.removeAllFiltersContainer)
    removeAllButton = view.findViewById(R.id.remove_all_button)
    searchBar = view.findViewById(R.id.review_display_search_bar)
    shadow = view.findViewById(R.id.shadow)
    stickyPillView = view.findViewById(R.id.stickyPillView)
    aboutLayout = view.findViewById(R.id.about_layout)

    // Clear-all passes an empty list, so no filter stays selected.
    removeAllButton?.setOnClickListener {
      viewModel?.onFilterDialogClearAllClicked(emptyList())
    }
    // A refresh from the no-content view starts a load with false.
    noContentView?.setOnRefreshListener(NoContentView.OnRefreshListener { viewModel?.loadReviews(false) })
    viewModel?.loadingLiveData?.observe(
        viewLifecycleOwner,
        {
          // Once loading ends, "search" is announced to accessibility services, but only outside
          // the restaurant-review flag and only when the search bar is meant to show.
          if (!it) {
            if (viewModel?.isRestaurantReviewFlag() == false && viewModel?.shouldShowSearchBar == true)
              searchBar?.announceForAccessibility(getString(R.string.search))
          }
        }
    )
    viewModel?.resourceLiveData?.observe(viewLifecycleOwner, { })
    // True sets RESULT_OK before finishing; false finishes without setting a result.
    viewModel?.closeScreenLiveData?.observe(viewLifecycleOwner, { withResult ->
      if (withResult) activity?.setResult(android.app.Activity.RESULT_OK)
      activity?.finish()
    })
    viewModel?.shimmerLiveData?.observe(viewLifecycleOwner, {
      // Shimmer is toggled only when the search bar is meant to show.
      if (viewModel?.shouldShowSearchBar == true) {
        if (it) searchBar?.startShimmer() else searchBar?.stopShimmer()
      }
    })
    viewModel?.emptyStateLiveData?.observe(viewLifecycleOwner, {
      // A first value of true hides both containers. Otherwise a filters header shows the
      // remove-all container, with its button taken from the header's right button, and anything
      // else hides both.
      if (it.first) {
        removeAllFiltersContainer?.visibility = View.GONE
        noReviewsFoundContainer?.visibility = View.GONE
        return@observe
      }

      if (viewModel?.getFiltersHeader() != null) {
        removeAllFiltersContainer?.visibility = View.VISIBLE
        noReviewsFoundContainer?.visibility = View.GONE
        removeAllButton?.setButtonData(viewModel?.getFiltersHeader()?.rightButton)
        return@observe
      }

      noReviewsFoundContainer?.visibility = View.GONE
      removeAllFiltersContainer?.visibility = View.GONE
    })
    viewModel?.aboutLiveData?.observe(viewLifecycleOwner, { showAbout(it) })
    viewModel?.pillActionLiveData?.observe(
        viewLifecycleOwner,
        {
          // The action is dropped when reviewsFeedInteractions is null; context!! throws if the
          // fragment is no longer attached.
          com.google.android.play.core.appupdate.SharedKitHelper.reviewsFeedInteractions?.let { interactions ->
            FeedCommunicatorHolder.communicator.getSource()
            interactions.handleAction(
                context!!,
                it,
                object :
                    BaseCommonsSnippetInteraction(
                        "MxDining",
                        requireActivity()
                    ) {
                  override fun onDateRangePositiveButtonClicked(
                      id: String,
                      startDate: String?,
                      endDate: String?
                  ) {
                    // Builds the range with a string template, so start "a" and end "b" give
                    // "a-b", and a null start gives "null-b".
                    viewModel?.dateRange = "$startDate-$endDate"
                    viewModel?.loadReviews(false)
                  }

                  override fun onDateRangeNegativeButtonClicked(id: String) {
                    // Dismissing the picker empties the range and reloads.
                    viewModel?.dateRange = ""
                    viewModel?.loadReviews(false)
                  }
                }
            )
          }
        }
    )
    viewModel?.hasMoreLiveData?.observe(viewLifecycleOwner, {
      // True makes the search field editable and hooks up text listeners; false disables the bar
      // and routes its clicks to ReviewDisplayTagClickListener.
      if (it) {
        searchBar?.editText?.apply {
          inputType = InputType.TYPE_CLASS_TEXT
          isFocusable = true
          isCursorVisible = true
          setOnEditorActionListener(DoneActionKeyboardHider())
        }
        searchBar?.setOnTextChangeListener(object : VSearchBar.SearchBarListener {
          override fun onTypingStarted() {}

          override fun onTextSettled(clearedText: String) {
            // Settling clears searchParams, whatever the settled text is, then reloads.
            viewModel?.searchParams = ""
            viewModel?.loadReviews(false)
          }

          override fun onActionItemSelected(actionItemData: ActionItemData) {}

          override fun onCleared() {}

          override fun onTextChanged(currentText: String) {
            // Each text change stores the current text and reloads at once.
            viewModel?.searchParams = currentText
            viewModel?.loadReviews(false)
          }

          override fun onFocusLost() {}

          override fun onTextDeleted() {}
        })
      } else {
        searchBar?.setDisabledWithClickListener(ReviewDisplayTagClickListener(this))
      }
    })

    // The child list gets the same arguments, or an empty bundle when there are none.
    val args = arguments ?: Bundle()
    val reviewListFragment =
        childFragmentManager.findFragmentByTag("ReviewListFragment") as? ReviewListFragment
    // Restored child fragments keep their tag, so this lookup prevents a second list after
    // recreation. commitAllowingStateLoss lets the add go through even after state is saved, at
    // the risk of the transaction not being restored.
    if (reviewListFragment == null) {
      val fragment = ReviewListFragment()
      fragment.arguments = args
      childFragmentManager
          .beginTransaction()
          .add(
              R.id.fragment_holder,
              fragment,
              "ReviewListFragment"
          )
          .commitAllowingStateLoss()
    }

    // Pill selections go straight to the view model.
    stickyPillView?.setListener(viewModel)

    viewModel?.filterPillsLiveData?.observe(
        viewLifecycleOwner,
        { pillDataList ->
          if (pillDataList?.first == null) {
            stickyPillView?.visibility = View.GONE
          } else {
            stickyPillView?.visibility = View.VISIBLE
            pillDataList.first.let { list ->
              stickyPillView?.setData(list)
              shadow?.visibility = View.VISIBLE
            }
          }
        }
    )

    viewModel?.filterVisibilityLiveData?.observe(viewLifecycleOwner, {
      // Only true changes anything: it swaps the search bar for the pills.
      if (it) {
        searchBar?.visibility = View.GONE
        stickyPillView?.visibility = View.VISIBLE
      }
    })

    viewModel?.buttonLiveData?.observe(viewLifecycleOwner, { })

    viewModel?.filterKeyLiveData?.observe(viewLifecycleOwner, { })

    // This runs after all observers are registered. It passes null when the activity does not
    // implement StringListProvider.
    val filterIds = (activity as? StringListProvider)?.getFilterIds()
    viewModel?.applyFilterSelection(filterIds)
  }

  /**
   * The about row over the list: the page's title and image
   * on its gradient; it stays hidden without data or without an image view.
   */
  private fun showAbout(data: ReviewAboutData?) {
    val imageShown = data?.let {
      aboutLayout?.visibility = View.VISIBLE
      aboutLayout?.setGradientBackground(
          data.bgGradient,
          R.color.sushi_teal_900,
          GradientDrawable.Orientation.BL_TR,
          cornerRadius = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
      )
      aboutLayout?.findViewById<ZTextView>(R.id.title)?.setTextData(ZTextData.create(22, data.title, textColorRes = R.color.sushi_white))
      val image = aboutLayout?.findViewById<ZRoundedImageView>(R.id.image)
      image?.layoutParams?.let { layoutParams ->
        layoutParams.width = data.image?.width?.let { dpToPx(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = data.image?.height?.let { dpToPx(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        image.layoutParams = layoutParams
      }
      image?.let {
        loadImage(it, data.image, null)
        true
      }
    }
    if (imageShown == null) aboutLayout?.visibility = View.GONE
  }

  /**
   * Dialogs use the fragment's context, which is null while it is detached.
   */
  override fun injectDialogContext(): Context? = context

  /**
   * Returns this fragment when it is an instance of clazz, for example ReviewInteraction or
   * LoadMoreListener, and null for any other type.
   */
  override fun <T> getService(clazz: Class<T>): T? {
    return if (clazz.isInstance(this)) {
      clazz.cast(this)
    } else null
  }

  /**
   * The host activity implements this to supply the filter ids applied at the end of
   * onViewCreated.
   */
  interface StringListProvider {
    fun getFilterIds(): List<String>?
  }
}
