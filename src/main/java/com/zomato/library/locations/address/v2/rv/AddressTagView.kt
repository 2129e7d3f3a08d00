/*
 * Shows a titled, horizontally scrolling row of address tags bound to an AddressTagField, and
 * hands the row's clicks and text edits back to viewModel through three listener objects that hold
 * this view. setData moves LiveData observers from the old field to the new one. It then lists
 * only the default tags as text entries when the selected tag is default, and every tag otherwise.
 * Later the observers widen the list and show or hide the error line, but only when a
 * lifecycleOwner exists.
 */
package com.zomato.library.locations.address.v2.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.address.v2.models.AddressTagWithSelection
import com.zomato.library.locations.address.v2.models.AddressTagWithText
import com.zomato.library.locations.address.v2.rv.renderers.AddressTagWithSelectionRenderer
import com.zomato.library.locations.address.v2.rv.renderers.AddressTagWithTextRenderer
import com.zomato.library.locations.address.v2.viewmodels.AddressTagEditListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.AnimationUtility

@Suppress("SpellCheckingInspection")
class AddressTagView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    i: Int = 0,
    val viewModel: AddressTagEditListener? = null,
    private val lifecycleOwner: LifecycleOwner? = null
) : LinearLayout(ctx, set, i), DataBindable<AddressTagField> {

    var tagField: AddressTagField? = null
    /**
     * True while the adapter holds every tag, false while it holds only the default ones.
     */
    private var noDefaultTag = false

    /**
     * One text field shared by every AddressTagWithText item; setData overwrites its text with the
     * bound field's tagText.
     */
    private val saveAsField = AddressField("", "", null, ResourceUtils.getString(R.string.ordersdk_save_as), false, false)

    // The view runs the merged observers' cases for itself: all tags visible lists every tag as
    // its own chip; an invalid selection shows the error line and shakes it, a valid one hides it;
    // a picked tag hides the error line.
    private val allTagsVisibleObserver = Observer<Boolean?> { visible ->
        if (visible == true) {
            // Before the first setData tagField is null and nothing happens; false or null values
            // never narrow the list back.
            tagField?.let { adapter?.setItems(allTags(it)) }
            noDefaultTag = true
        }
    }
    private val tagsInvalidObserver = Observer<Boolean?> { invalid ->
        if (invalid == true) {
            highlightView.visibility = View.VISIBLE
            AnimationUtility.animateView(highlightView)
        } else {
            highlightView.visibility = View.GONE
        }
    }
    /**
     * A null selection leaves the error line as it is.
     */
    private val selectedTagObserver = Observer<AddressTag?> { tag ->
        if (tag != null) {
            highlightView.visibility = View.GONE
        }
    }

    private val titleView: ZTextView
    private val tagsRecyclerView: RecyclerView
    val highlightView: ZTextView


    private var adapter: UniversalAdapter? = null

    init {
        // Inflating with this as root attaches the layout to this view, so the lookups below find
        // its children.
        val view = View.inflate(ctx, R.layout.layout_location_tag, this)

        titleView = view.findViewById(R.id.text_view_delivery_title)
        tagsRecyclerView = view.findViewById(R.id.tags_recycler_view)
        highlightView = view.findViewById(R.id.text_view_tag_error)

        tagsRecyclerView.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)

        val selectedListener = TagSelectionForwarder(this)
        val unSelectedListener = TagSelectionForwarderAlt(this)
        val textListener = TagTextListener(this)
        val selectedVR = AddressTagWithSelectionRenderer(selectedListener, lifecycleOwner)
        val unSelectedVR =
            AddressTagWithTextRenderer(unSelectedListener, textListener, lifecycleOwner)
        adapter = UniversalAdapter(
            arrayListOf(
                selectedVR,
                unSelectedVR
            )
        )

        tagsRecyclerView.adapter = adapter
    }

    override fun setData(data: AddressTagField?) {
        // A null field is ignored and the previous binding stays.
        data ?: return
        // Rebinding the same instance keeps its observers; observe is then called again with the
        // same observer and owner, which LiveData does not register twice.
        tagField?.takeIf { it !== data }?.let { old ->
            old.allTagsVisible?.removeObserver(allTagsVisibleObserver)
            old.tagsInvalid?.removeObserver(tagsInvalidObserver)
            old.selectedAddressTag?.removeObserver(selectedTagObserver)
        }
        tagField = data
        data.title?.let {
            titleView.visibility = View.VISIBLE
            titleView.text = it
        } ?: run { titleView.visibility = View.GONE }

        lifecycleOwner?.let {
            data.allTagsVisible?.observe(it, allTagsVisibleObserver)
            // observe returns Unit, so the elvis branch runs only when the LiveData itself is
            // null.
            data.tagsInvalid?.observe(it, tagsInvalidObserver) ?: run {
                highlightView.visibility = View.GONE
            }
            data.selectedAddressTag?.observe(it, selectedTagObserver) ?: run {
                highlightView.visibility = View.GONE
            }
        } ?: run {
            // Without a lifecycle owner no observer is attached, so the tag row and the error line
            // are hidden.
            tagsRecyclerView.visibility = View.GONE
            highlightView.visibility = View.GONE
        }

        saveAsField.text = data.tagText
        highlightView.text = data.errorMessage


        // Example: Home and Work are not default and Other is. With Other selected the list is one
        // Other text entry; otherwise it is Home and Work as selectable items plus the Other text
        // entry.
        if (data.selectedAddressTag.value?.default == true) {
            val newList = data.list.filter {
                it.default
            }.map {
                AddressTagWithText(
                    addressTag = it,
                    selectedAddressTag = data.selectedAddressTag,
                    enabled = data.tagsEnabled,
                    addressField = saveAsField,
                    shouldHideKeyboardOnUnSelection = data.shouldHideKeyboardOnUnSelection
                )
            }
            adapter?.setItems(newList)
            noDefaultTag = false
        } else {
            adapter?.setItems(allTags(data))
            noDefaultTag = true
        }
    }

    /**
     * Keeps the order of data.list: non-default tags become selectable items, default ones become
     * text items.
     */
    private fun allTags(data: AddressTagField) = data.list.map {
        if (!it.default) AddressTagWithSelection(
            addressTag = it,
            selectedAddressTag = data.selectedAddressTag,
            enabled = data.tagsEnabled
        ) else
            AddressTagWithText(
                addressTag = it,
                selectedAddressTag = data.selectedAddressTag,
                enabled = data.tagsEnabled,
                addressField = saveAsField,
                shouldHideKeyboardOnUnSelection = data.shouldHideKeyboardOnUnSelection
            )
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
