/*
 * Renders a chat form as cells in a RecyclerView and routes each cell's events.
 * setupRvAndViewModel must run first: it takes the form's view model from the fragment, builds one
 * callback object per cell kind and creates the adapter with a renderer for each kind. Until then
 * adapter is null, so setData and setFieldError do nothing and findItemPosition returns null. Text
 * edits and focus loss update the view model's form helper directly. Date, radio and media events
 * go to the listener given to setInteraction, which may be set before or after setup because the
 * callbacks read it only when they fire.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerAtom
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.data.ChatDynamicFormViewData
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatDateRangePickerRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatInputTextRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatMediaInputFieldRenderer
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatInputTextVH
import com.zomato.chatsdk.viewmodels.ChatFormBottomSheetFragmentVM
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonType5Snippet
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.chatsdk.chatuikit.helpers.ChatFormBottomSheetSpacingProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZRadioButton5Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * A chat form as a list: headers, text, file and date range fields and radio cards. Typed text and
 * leaving a text field go to the form's view model; picking a range, a radio card, a file
 * button and the picked files' taps go to [InteractionListener].
 */
class ChatDynamicFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks for the events this view does not handle itself; inputId is the id of the form
     * field involved.
     */
    interface InteractionListener {
        fun onDateRangePickerClick(inputId: String)
        fun onRadioSelected(data: ZRadioButton5Data?)
        fun onFileSelected(inputId: String, fileId: String)
        fun onMediaAdded(inputId: String, data: BaseLocalMediaData)
        fun onMediaRemoved(inputId: String)
        fun onMediaUploaded(inputId: String, mediaId: String)
        fun onMediaPreview(data: BaseLocalMediaData)
        fun onActionClicked(action: Any?, inputId: String)
    }

    /** The list of cells. */
    val container: RecyclerView? = RecyclerView(context)
    /**
     * Set only by setupRvAndViewModel and read by setData and the lookup helpers.
     */
    var adapter: UniversalAdapter? = null
        private set

    /**
     * Null before setup, in which case the text callbacks drop the edits.
     */
    private var viewModel: ChatFormBottomSheetFragmentVM? = null
    private var interaction: InteractionListener? = null

    init {
        // Wrap-content height lets the form take only the height of its cells.
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setInteraction(interaction: InteractionListener?) {
        this.interaction = interaction
    }

    /** Builds the list for the form of [fragment], whose view model keeps the answers. */
    fun setupRvAndViewModel(fragment: ChatFormFragment) {
        viewModel = fragment.getViewModel()
        // Text events skip the listener and go to the view model's form helper, keyed by the field
        // id.
        val textInteraction = object : ChatInputTextVH.Interaction {
            override fun onTextChanged(id: String, text: String) {
                viewModel?.formHelper?.updateTextInput(id, text)
            }

            override fun onInputFocusLost(id: String) {
                viewModel?.formHelper?.markTouched(id)
            }
        }
        val mediaListener = object : ChatMediaInputField.MediaActionListener {
            // A picked attachment option is reported as a generic action together with the field
            // id.
            override fun onAttachmentSelected(item: Any, id: String) {
                interaction?.onActionClicked(item, id)
            }

            override fun onMediaUpload(id: String, item: BaseLocalMediaData) {
                interaction?.onMediaAdded(id, item)
            }

            // Finds the field by id, then the file by fileId inside it; if either is missing, no
            // preview is requested.
            override fun onMediaOpen(id: String, fileId: String) {
                val field = findItemPosition(id)?.second as? ChatMediaInputFieldData
                field?.mediaFiles?.find { it.fileId == fileId }?.let { interaction?.onMediaPreview(it) }
            }

            override fun onMediaDelete(item: BaseLocalMediaData) {
                // The deleted file carries no field id, so every media field is scanned for one
                // holding a file with the same fileId, and the first match wins. The removal is
                // reported through onFileSelected with that field's id.
                val field = adapter?.items?.filterIsInstance<ChatMediaInputFieldData>()
                    ?.find { data -> data.mediaFiles?.any { it.fileId == item.fileId } == true }
                field?.id?.let { interaction?.onFileSelected(it, item.fileId) }
            }
        }
        val dateCallback = object : ChatDateRangePickerAtom.DateRangeSelectionCallback {
            override fun onDateRangeSelected(id: String) {
                interaction?.onDateRangePickerClick(id)
            }
        }
        val radioInteraction = object : RadioButtonType5Snippet.Interaction {
            // Button clicks on a radio card are ignored; only selection changes are forwarded.
            override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data) = Unit

            override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data) {
                interaction?.onRadioSelected(data)
            }
        }
        // This renderer list fixes which kinds of cell data the form can show.
        val formAdapter = UniversalAdapter(
            listOf(
                ZTextViewItemVR(),
                ChatInputTextRenderer(textInteraction),
                ChatMediaInputFieldRenderer(mediaListener, fragment.viewLifecycleOwner),
                ChatDateRangePickerRenderer(dateCallback),
                ZRadioButton5Renderer(radioInteraction),
            )
        )
        adapter = formAdapter
        // A grid with one span lays the cells out as a single column.
        container?.layoutManager = SpanLayoutConfigGridLayoutManager(context, 1)
        container?.addItemDecoration(SpacingItemDecoration(ChatFormBottomSheetSpacingProvider(adapter = formAdapter)))
        container?.adapter = formAdapter
    }

    fun setData(data: ChatDynamicFormViewData) {
        // Replaces the shown cells with data.items; before setup this does nothing.
        adapter?.updateItems(data.items, true)
    }

    /** The position and cell of the field (or radio card) whose id is [id]. */
    fun findItemPosition(id: String): Pair<Int, UniversalRvData>? {
        // Inputs and radio cards are both matched by id, and the first match wins. Null comes back
        // when there is no adapter or no match.
        val items = adapter?.items ?: return null
        val index = items.indexOfFirst {
            (it is ChatBaseInput && it.id == id) || (it is ZRadioButton5Data && it.id == id)
        }
        return if (index >= 0) Pair(index, items[index]) else null
    }

    /** Shows [errorText] under the field at [pair] (none clears it). */
    fun setFieldError(pair: Pair<Int, UniversalRvData>, errorText: TextData?) {
        // Only text, media and date range fields carry an error; any other cell is left unchanged
        // and is not redrawn.
        when (val data = pair.second) {
            is ChatInputTextViewData -> data.errorText = errorText
            is ChatMediaInputFieldData -> data.errorText = errorText
            is ChatDateRangePickerViewData -> data.errorText = errorText
            else -> return
        }
        // The error is set on the cell's data in place, so only that position is rebound; for
        // example, a text field found at position 3 gets its errorText set and item 3 is redrawn.
        adapter?.notifyItemChanged(pair.first)
    }
}
