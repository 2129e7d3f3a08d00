/*
 * Shows a list of UniversalRvData items, passed under the "ITEMS" argument, in a grid
 * RecyclerView. A UniversalAdapter with a fixed set of view renderers draws them. In bottom-sheet
 * mode it shows a title, restaurant name and address from the arguments and hides any that are
 * empty; otherwise all three are hidden. Clicks from the renderers come back here. Action items go
 * to RestaurantKitInitialiser.communicator.performAction, and event tag links go to
 * Utils.openLink. All setup happens in onViewStubInflated, and a missing or empty item list pops
 * the back stack instead of building the list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResEventItemVH
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ActionItemListener
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ParagraphItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResPostItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantDailyMenuItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantEventItemVR
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ImageTextSnippetV2Type27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ImageTextV3Type40ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.V3ImageTextViewRendererType40
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type27
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type51
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import com.zomato.zdatakit.utils.Utils

class SeeAllHelperFragment : LazyStubFragment(),
    ResEventItemVH.EventTagListener,
    ActionItemListener,
    ActionItemClickListener,
    ImageTextSnippetType27View.InteractionListener,
    ImageTextSnippetV2Type27.InteractionListener,
    ImageTextV3Type40ClickListener {

    companion object {}

    private lateinit var recyclerView: RecyclerView
    private lateinit var titleView: ZTextView
    private lateinit var nameView: ZTextView
    private lateinit var addressView: ZTextView
    /**
     * Both the layout manager's item lookup and the spacing provider read this lazily, so they see
     * null until the adapter is assigned below.
     */
    private var adapter: UniversalAdapter? = null

    private var listener: HostListener? = null

    override fun getLayoutId(): Int {
        return R.layout.see_all_fragment
    }

    /**
     * The lateinit views are bound only here, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewStubInflated(view: View, savedInstanceState: Bundle?) {
        addressView = view.findViewById(R.id.restaurantAddress)
        titleView = view.findViewById(R.id.restaurantItemTitle)
        nameView = view.findViewById(R.id.restaurantName)
        recyclerView = view.findViewById(R.id.seeAllRecyclerView)
        val bundle = arguments
        // Header texts are filled only in bottom-sheet mode, since in full-page mode the host
        // activity draws its own header.
        if (bundle?.getBoolean("IS_BOTTOM_SHEET_MODE", false) == true) {
            val pageType: String? = getArguments()?.getString("PAGE_TYPE")
            // The title falls back to "Details" when the key or the arguments are missing, but an
            // explicit empty string still hides the title view.
            val headerTitle = this.arguments?.getString("PAGE_TITLE", "Details") ?: "Details"
            val restaurantName = this.arguments?.getString("RESTAURANT_NAME", "") ?: ""
            val restaurantAddress = this.arguments?.getString("RESTAURANT_ADDRESS", "") ?: ""

            // Each of the three texts follows one rule: a non-empty value is shown, and an empty
            // one hides its view. For example, a missing "RESTAURANT_ADDRESS" becomes "" and
            // addressView goes GONE.
            restaurantName.takeIf { it.isNotEmpty() }?.let {
                nameView.text = it
            } ?: run {
                nameView.visibility = View.GONE
            }

            restaurantAddress.takeIf { it.isNotEmpty() }?.let {
                addressView.text = it
            } ?: run {
                addressView.visibility = View.GONE
            }

            headerTitle.takeIf { it.isNotEmpty() }?.let {
                titleView.text = it
            } ?: run {
                titleView.visibility = View.GONE
            }
        } else {
            nameView.visibility = View.GONE
            addressView.visibility = View.GONE
            titleView.visibility = View.GONE
        }

        // The safe cast checks only for a MutableList, not the element types. Any other serialized
        // value becomes null and takes the empty-list exit below.
        val items = this.arguments?.getSerializable("ITEMS") as? MutableList<UniversalRvData>
        when {
            items.isNullOrEmpty() -> {
                // Returning here leaves the adapter null and the RecyclerView without a layout
                // manager.
                activity?.supportFragmentManager?.popBackStack()
                return
            }
        }
        val layoutManager = SpanLayoutConfigGridLayoutManager(requireContext(),
            spanLayoutConfigProvider = object : SpanLayoutConfigGridLayoutManager.SpanLayoutConfigProvider {
                // Span configuration is taken from the item data at each position, and positions
                // outside the adapter give null.
                override fun getItemAtPosition(position: Int): Any? =
                    adapter?.getItemOrNull(position) as? UniversalRvData
            })
        // Child views go back to the recycled pool when the RecyclerView is detached from its
        // window.
        layoutManager.recycleChildrenOnDetach = true
        recyclerView.layoutManager = layoutManager

        // This renderer list sets which data types can be shown. Most renderers get this fragment
        // as their listener, while ZTextViewItemVR gets none.
        adapter = UniversalAdapter(
            arrayListOf(
            ResPostItemVR(),
            RestaurantEventItemVR(this),
            RestaurantDailyMenuItemVR(),
            ZTextViewItemVR(null),
            ParagraphItemVR(this),
            SeperatorItemVR(),
            ImageTextViewRendererV2Type51(this),
            ImageTextViewRendererV2Type27(this),
            V3ImageTextViewRendererType40(this)
            )
        )

        // Between and top spacing use sushi_spacing_base instead of the provider's default. The
        // provider holds this adapter and sees its items once setItems runs.
        recyclerView.addItemDecoration(SpacingItemDecoration(
                SeeAllSpacingConfigurationProvider(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    adapter)
            )
        )

        recyclerView.adapter = adapter
        // The early return already rules out null items, so only a detached fragment skips filling
        // the list.
        if (activity != null && items != null)
            adapter?.setItems(items)
    }

    override fun onActionItemClick(data: ActionItemData?) {
        // Unlike the other action handlers, a null data is still forwarded, and only a missing
        // context skips the call.
        context?.let { RestaurantKitInitialiser.communicator.performAction(it, data) }
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItem: ActionItemData,
        snippetData: ZV2ImageTextSnippetDataType27
    ) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        actionItem?.let { RestaurantKitInitialiser.communicator.performAction(requireContext(), it) }
    }

    override fun onActionItemClicked(actionItem: ActionItemData?) {
        actionItem?.let { RestaurantKitInitialiser.communicator.performAction(requireContext(), it) }
    }

    /**
     * Decrease and increase both run the same stepper clickAction, so the direction is not told
     * apart here.
     */
    override fun onZV2ImageTextSnippetType27StepperDecrease(snippetData: ZV2ImageTextSnippetDataType27?) {
        snippetData?.stepper?.clickAction?.let {
            RestaurantKitInitialiser.communicator.performAction(requireContext(), it)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(snippetData: ZV2ImageTextSnippetDataType27?) {
        snippetData?.stepper?.clickAction?.let {
            RestaurantKitInitialiser.communicator.performAction(requireContext(), it)
        }
    }

    override fun onEventTagSelected(actionLink: String) {
        // The link opens only while a context exists, so taps after detaching do nothing.
        context?.let { Utils.openLink(it, actionLink) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is null when the host does not implement HostListener.
        listener =  context as? HostListener
    }

    override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String) {

    }

    override fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?) {
        actionItemData?.let { RestaurantKitInitialiser.communicator.performAction(requireContext(), it) }
    }

    /**
     * No members are declared, so implementing it adds no obligations to SeeAllHelperActivity.
     */
    interface HostListener {
    }
}
