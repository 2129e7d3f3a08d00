/*
 * Builds the rows of the location search list. onCreateItemViewHolder turns each integer view type
 * into a view paired with a view model or binder. It wires clicks either to the adapter's own
 * handlers or straight to LocationAdapterListener. The handlers read what the row's view model
 * holds at click time and report to the listener, and a null listener turns those reports into
 * no-ops. SheetListener is only handed on to the location and pinned rows. The view type numbers
 * are fixed here, so the items put into the adapter must use the same numbers; an unknown type
 * gets an empty view.
 */
package com.zomato.library.locations.search.recyclerview

import android.view.LayoutInflater
import com.zomato.library.locations.address.activity.ActionClickListener
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.init.AddressFormSource
import com.zomato.library.locations.search.recyclerview.data.ImageTextType33Data
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.recyclerview.data.PinnedLocationView
import com.zomato.library.locations.search.recyclerview.views.AddAddressView
import com.zomato.library.locations.search.recyclerview.views.CurrentLocationItemView
import com.zomato.library.locations.search.recyclerview.views.CurrentLocationView
import com.zomato.library.locations.search.recyclerview.views.ErrorItemView
import com.zomato.library.locations.search.recyclerview.views.LocationItemView
import com.zomato.library.locations.search.recyclerview.views.ScaledImageView
import com.zomato.library.locations.search.recyclerview.viewmodel.AddAddressVM
import com.zomato.library.locations.search.recyclerview.viewmodel.CurrentLocationItemVM
import com.zomato.library.locations.search.recyclerview.viewmodel.CurrentLocationVM
import com.zomato.library.locations.search.recyclerview.viewmodel.ErrorItemVM
import com.zomato.library.locations.search.recyclerview.viewmodel.ImageItemVM
import com.zomato.library.locations.search.recyclerview.viewmodel.LocationItemVM
import com.zomato.library.locations.search.recyclerview.viewmodel.PinnedLocationItemVM
import com.zomato.library.locations.search.recyclerview.viewmodel.SeeMoreButtonVM
import com.zomato.library.locations.search.recyclerview.viewmodel.TopSearchSnippetV2VM
import com.zomato.library.locations.search.recyclerview.viewmodel.TopSearchSnippetVM
import com.zomato.ui.android.overlay.OverlayViewHolder
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import com.zomato.ui.lib.data.action.AddAddressActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class LocationsAdapter(
    val listener: LocationAdapterListener?,
    private val sheetListener: SheetListener? = null
) : RecyclerViewAdapter<RecyclerItem>() {

    /**
     * Type 0 is the section header; the other view types are written as literals in
     * onCreateItemViewHolder.
     */
    companion object {
        const val defaultViewType = 0
    }

    /**
     * The v2 top search row: "use_current_location" asks
     * for the current location; "add_address" gives its action the form's source and request code;
     * the tag is registered for any action but the first.
     */
    fun onTopSearchSnippetV2Clicked(viewModel: TopSearchSnippetV2VM) {
        // A null snippet or click action leaves actionType null, which falls into the else branch
        // and still starts the tag.
        val actionData = viewModel.snippet?.clickAction
        if (actionData?.actionType == "use_current_location") {
            listener?.onUseCurrentLocation()
        } else {
            if (actionData?.actionType == "add_address") {
                (actionData?.actionData as? AddAddressActionData)?.apply {
                    // The safe cast skips payloads that are not AddAddressActionData. The fields
                    // are set on the action data in place, so the snippet's clickAction keeps
                    // them. source becomes null when there is no listener or no form source.
                    this.source = listener?.getAddressFormSource()?.source
                    activityRequestCode = 12312
                }
            }
            TagRegistry.startTag("MxDining")
        }
    }

    /** The top search row. */
    fun onTopSearchSnippetClicked(viewModel: TopSearchSnippetVM) {
        if (viewModel.snippet?.clickAction?.actionType == "use_current_location") {
            listener?.onUseCurrentLocation()
        } else {
            // Any other action type, or none, first initializes the measurement communicator and
            // then resets the tag.
            MeasurementEventKeyProvider.communicator.ensureInitialized()
            TagRegistry.resetTag("MxDining")
        }
    }

    /**
     * A location row: its tag goes to the listener only
     * when the row has a location and an identifier and delivers.
     */
    fun onLocationItemClicked(vm: LocationItemVM) {
        // The identifier is copied to a local so the null check below smart-casts it for the
        // listener call. Rows with no location, no identifier or no delivery are ignored on click.
        val item = vm.itemData
        val identifier = item.identifier
        if (item.zomatoLocation == null || identifier == null || !item.delivers) return
        listener?.onLocationTagChanged(item, identifier)
    }

    /**
     * Callbacks from every row type. The adapter calls a few of them directly, and the listener or
     * the adapter itself is passed on to the location, pinned and address-sharing rows for the
     * rest.
     */
    interface LocationAdapterListener : SnippetInteraction {
        fun getAddressFormSource(): AddressFormSource?
        fun onAddAddressClicked()
        fun onLocationSelected(item: LocationItemData)
        fun onLocationRemoved(item: LocationItemData)
        fun onLocationTagChanged(item: LocationItemData, tag: String)
        fun onRetry()
        fun onPageOpened(pageType: String)
        fun onHeaderClicked()
        fun onSearchTextChanged(searchText: String?)
        fun onLocationEdit(item: LocationItemData)
        fun onUseCurrentLocation()
        fun onPermissionUpdated(activated: Boolean, precise: Boolean)
        fun onLocationShared(item: LocationItemData)
        fun onRefresh()
        fun onTabSelected(position:Int)
        fun onLocationPinned(item: LocationItemData)
    }

    /**
     * Optional hooks that the adapter only passes, possibly null, to the location and pinned rows.
     */
    interface SheetListener {
        fun showBottomSheet(data: GenericBottomSheetData)

        fun scrollToTop()

        fun onViewAction(view: View)

        fun onIconClicked(iconFontTextView: ZIconFontTextView)
    }

    /**
     * Each branch creates a view and the view model or binder that will bind it. Click wiring
     * happens here once per holder, not on each bind.
     */
    override fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder<*, *>? {
        return when (viewType) {
            10 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.location_item_top_snippet_v2, parent, false)
                val topSearchSnippetV2VM = TopSearchSnippetV2VM(layout)
                // The lambda captures this holder's view model, so a click acts on whatever
                // snippet the view model holds at that moment.
                layout.setOnClickListener { onTopSearchSnippetV2Clicked(topSearchSnippetV2VM) }
                RecyclerViewHolder<RecyclerItem, _>(layout, topSearchSnippetV2VM)
            }

            7 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.location_item_top_snippet, parent, false)
                val topSearchSnippetVM = TopSearchSnippetVM(layout)
                // Same pattern as the v2 snippet, but routed to the older top search handler.
                layout.setOnClickListener { onTopSearchSnippetClicked(topSearchSnippetVM) }
                RecyclerViewHolder<RecyclerItem, _>(layout, topSearchSnippetVM)
            }

            16 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_show_more_addresses, parent, false)
                val titleTextView = layout.findViewById<ZTextView>(R.id.title)
                val space = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, parent.context)
                // Micro spacing separates the title from its compound drawable, and a tap on the
                // row asks the listener to refresh.
                titleTextView.compoundDrawablePadding = space
                layout.setOnClickListener { listener?.onRefresh() }
                RecyclerViewHolder<RecyclerItem, _>(layout, TitleBinder(titleTextView))
            }

            9 -> {
                // Both the view's own click listener and the view model's action-1
                // LocationClickListener end in onPageOpened with "location_page".
                val layout = parent.context.let { context -> CurrentLocationItemView(context, null, View.OnClickListener { listener?.onPageOpened("location_page") }) }
                RecyclerViewHolder<RecyclerItem, _>(layout, CurrentLocationItemVM(LocationClickListener(this, 1)))
            }

            2 -> {
                // As with type 9, both the view and the view model open the location page.
                val layout = parent.context.let { context -> CurrentLocationView(context, null, View.OnClickListener { listener?.onPageOpened("location_page") }) }
                RecyclerViewHolder<RecyclerItem, _>(layout, CurrentLocationVM(View.OnClickListener { listener?.onPageOpened("location_page") }))
            }

            4 -> {
                // The view gets an ActionClickListener with code 1, while the view model's
                // listener reports onAddAddressClicked.
                val layout = parent.context.let { context -> AddAddressView(context, null, ActionClickListener(this, 1)) }
                RecyclerViewHolder<RecyclerItem, _>(layout, AddAddressVM(View.OnClickListener { listener?.onAddAddressClicked() }))
            }
            1 -> {
                // The view model is created before the view so that the click lambda can pass it
                // to onLocationItemClicked.
                val vm = LocationItemVM()
                val clickListener = View.OnClickListener { onLocationItemClicked(vm) }
                val layout = parent.context.let { context -> LocationItemView(context, null, clickListener, sheetListener, listener) }
                RecyclerViewHolder<RecyclerItem, _>(layout, vm)
            }
            15 -> {
                val vm = PinnedLocationItemVM()
                // Pinned rows receive both listeners directly and get no adapter-side click
                // handling.
                val layout = parent.context.let { context -> PinnedLocationView(context, null, 0, listener, sheetListener) }
                RecyclerViewHolder<RecyclerItem, _>(layout, vm)
            }

            defaultViewType -> {
                // The default type inflates the section header layout, which SectionHeaderBinder
                // binds.
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.location_header_v2, parent, false)
                RecyclerViewHolder<RecyclerItem, _>(layout, SectionHeaderBinder(layout))
            }

            3 -> {
                val layout = parent.context.let { context -> ErrorItemView(context) }
                RecyclerViewHolder<RecyclerItem, _>(layout, ErrorItemVM())
            }
            5 -> {
                // Type 5 returns an OverlayViewHolder built from the context instead of a
                // RecyclerViewHolder constructed here.
                OverlayViewHolder(parent.context, 1)
            }
            6 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.location_see_more_button_layout, parent, false)
                // The see-more button uses action 0, so a tap reports onHeaderClicked.
                layout.setOnClickListener(LocationClickListener(this, 0))
                RecyclerViewHolder<RecyclerItem, _>(layout, SeeMoreButtonVM(layout))
            }

            12 -> {
                val context = parent.context
                val separator = NitroZSeparator(context)
                val marginLayoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                separator.layoutParams = marginLayoutParams
                separator.setZSeparatorType(0)
                separator.setSeparatorColor(ResourceUtils.getColor(R.color.z_color_separator))

                val sidePadding = R.dimen.sushi_spacing_base
                // Base spacing is passed for three of the margin arguments and null for the last.
                AtomicViewUtils.setMargins(separator, sidePadding, sidePadding, sidePadding, null)

                // With a null binder no item data is bound, so this separator always looks the
                // same.
                RecyclerViewHolder<Nothing, Nothing>(separator, null)
            }

            8 -> {
                val layout: ScaledImageView =
                    ScaledImageView(parent.context)
                RecyclerViewHolder<RecyclerItem, _>(layout, ImageItemVM())
            }

            14 -> {
                val separatorContainer =
                    ZSeparator(parent.context).apply {
                        // The separator's height, not a margin, is set to extra spacing. Base
                        // spacing goes to the first and third margin arguments and null to the
                        // other two.
                        val verticalMargin =
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            verticalMargin
                        )
                        setSeparatorColor(ResourceUtils.getColor(R.color.sushi_indigo_050))

                        val sideMargin = R.dimen.sushi_spacing_base
                        AtomicViewUtils.setMargins(this, sideMargin, null, sideMargin, null)
                    }
                RecyclerViewHolder<RecyclerItem, _>(separatorContainer, SeparatorBinder(separatorContainer))
            }

            11 -> {
                val space = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                val snippet = ZImageTextSnippetType33(parent.context)
                val binder = ImageTextSnippetBinder(snippet)
                // apply runs on the new holder, so AddressSharingInfoListener receives both the
                // adapter and this holder. The snippet container gets base padding on its sides
                // and bottom and none on top.
                RecyclerViewHolder<ImageTextType33Data, _>(snippet, binder).apply {
                    snippet.interaction = AddressSharingInfoListener(this@LocationsAdapter, this)
                    snippet.layoutParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    snippet.findViewById<LinearLayout>(R.id.snippet_container)
                        .setPadding(space, 0, space, space)
                }
            }

            // For cases where view model is not found
            else -> {
                // Unknown view types get a plain View with no binder, so such an item shows as an
                // empty row instead of failing.
                RecyclerViewHolder<Nothing, Nothing>(View(parent.context), null)
            }
        }
    }
}
