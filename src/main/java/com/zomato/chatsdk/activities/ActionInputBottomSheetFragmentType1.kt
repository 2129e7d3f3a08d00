/*
 * Shows a bottom sheet built from an ActionInputBottomSheetType1Data read from the "DATA"
 * argument: a title, a message, a stack of actionable buttons, an optional list and a primary
 * button. If the host context implements ActionInputListener, onAttach stores it as the listener.
 * Closing the sheet or a chat event sends it null, and a button tap sends that button's action.
 * Every button tap also dismisses the sheet. Views are looked up and filled in onViewCreated from
 * sheetData, so sheetData has to be loaded in onCreate first.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.helpers.BottomSheetType1SpacingProvider
import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment
import com.zomato.chatsdk.baseClasses.ChatEventListener
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.helpers.Callback
import com.zomato.chatsdk.utils.helpers.applyChatSdkTheme
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ActionInputViewRenderer

class ActionInputBottomSheetFragmentType1 : BaseBottomSheetProviderChatSDKFragment(), ChatEventListener {
    /**
     * Null when the argument is missing or has another type. Every sheetData?. read then yields
     * null, so the texts get null data and the list is hidden.
     */
    var sheetData: ActionInputBottomSheetType1Data? = null
    /**
     * If the context is not an ActionInputListener this stays null, and taps only dismiss the
     * sheet.
     */
    var listener: ActionInputListener? = null
    private var buttonsLayout: LinearLayout? = null
    private var closeButton: ZIconFontTextView? = null
    private var innerLayout: LinearLayout? = null
    private var messageView: ZTextView? = null
    private var titleView: ZTextView? = null
    private var recyclerView: RecyclerView? = null
    private var primaryButton: ZButton? = null
    /**
     * Set only when the list data is non-empty. Otherwise it stays null.
     */
    var adapter: UniversalAdapter? = null

    /**
     * Reports an empty result but, unlike the close button, does not dismiss the sheet.
     */
    override fun onChatEvent() {
        listener?.onResult(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null instead of throwing when the host does not
        // implement the interface.
        listener = context as? ActionInputListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment style must be set before the dialog is created, which is why this runs
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)
        // The `as?` cast turns a missing or mismatched "DATA" entry into null rather than a crash.
        sheetData = arguments?.getSerializable("DATA") as? ActionInputBottomSheetType1Data
        ChatSdk.ensureInitialized()
        // Not reached: the call above always throws
        throw NullPointerException()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        applyChatSdkTheme(inflater)
        // Not reached: the call above always throws
        throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonsLayout = view.findViewById(R.id.buttonsLayout)
        closeButton = view.findViewById(R.id.closeButton)
        innerLayout = view.findViewById(R.id.innerLayout)
        messageView = view.findViewById(R.id.messageView)
        titleView = view.findViewById(R.id.titleView)
        recyclerView = view.findViewById(R.id.recyclerView)
        primaryButton = view.findViewById(R.id.primary_button)

        innerLayout?.let {
            ChatSdk.ensureInitialized()
            // Not reached: the call above always throws
            throw NullPointerException()
        }

        closeButton?.let {
            // Gives the close icon a stroked background in sushi_grey_400, with the two remaining
            // arguments left null.
            AtomicViewUtils.setStrokedBackground(
                it,
                ContextCompat.getColor(requireContext(), R.color.sushi_grey_400),
                null,
                null
            )
        }

        // Closing tells the host that no input was given.
        closeButton?.setOnClickListener {
            listener?.onResult(null)
            dismiss()
        }

        titleView?.let {
            AtomicViewUtils.setTextData(it, ZTextData.create(25, sheetData?.title))
        }

        messageView?.let {
            AtomicViewUtils.setTextData(it, ZTextData.create(22, sheetData?.message, textColor = R.color.sushi_grey_700))
        }

        // Skipped entirely if the fragment has no context, so no buttons are added.
        context?.let { context ->
            sheetData?.actionableButtons?.forEach { actionableButton ->
                val button = ZButton(context,)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.topMargin =
                    AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
                button.layoutParams = params
                button.setData(actionableButton.buttonData, R.dimen.dimen_0)
                button.setOnClickListener {
                    // Passes this entry's own action, so each button reports a different result.
                    listener?.onResult(actionableButton.action)
                    dismiss()
                }
                buttonsLayout?.addView(button)
            }
        }

        recyclerView?.let { rv ->
            if(!NullSafeUtils.isNullOrEmpty(sheetData?.listData)) {
                rv.visibility = View.VISIBLE
                val context = rv.context
                val layoutManager = SpanLayoutConfigGridLayoutManager(context, 1, 1)
                rv.layoutManager = layoutManager
                // Wraps this fragment, so interactions with list items reach it through the
                // renderer.
                val interactionManager = ActionInputBottomSheetInteraction(this)
                val renderers: ArrayList<ActionInputViewRenderer> = ArrayList()
                renderers.add(ActionInputViewRenderer(interactionManager))
                val universalAdapter = UniversalAdapter(renderers)
                adapter = universalAdapter
                // The spacing provider is given the same adapter, so the gaps follow the items
                // that adapter holds.
                val itemDecoration = SpacingItemDecoration(BottomSheetType1SpacingProvider(universalAdapter))
                rv.addItemDecoration(itemDecoration)
                rv.adapter = universalAdapter
                // Items are set only after the adapter is attached to the RecyclerView.
                sheetData?.listData?.let { data ->
                    adapter?.setItems(data)
                }
            }
            else {
                rv.visibility = View.GONE
            }
        }

        // setData runs even when primaryAction is null. A click listener is attached only when it
        // is non-null.
        primaryButton?.setData(sheetData?.primaryAction, R.dimen.dimen_0)
        sheetData?.primaryAction?.let {
            primaryButton?.setOnClickListener { _ ->
                listener?.onResult(it.clickAction)
                dismiss()
            }
        }
    }

    /**
     * Single result callback. It receives null when no input was given, otherwise the chosen
     * action object.
     */
    interface ActionInputListener : Callback {
        fun onResult(data: Any?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
