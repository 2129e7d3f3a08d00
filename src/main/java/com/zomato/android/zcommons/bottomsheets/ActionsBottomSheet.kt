/*
 * Shows a bottom sheet dialog that lists actions from a NextPageActionSheetData. show() puts that
 * data in the arguments under "model_data", and onCreateView reads it back. onViewCreated binds
 * the views, sets the peek height, header, adapter and spacing, then fills the rows. Button rows
 * call back into onButtonClicked through ActionsBottomSheetButtonVR(this). That method passes the
 * item and extraData to the listener found in onAttach, then dismisses. The listener is only held
 * between onAttach and onDetach.
 */
package com.zomato.android.zcommons.bottomsheets

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.bottomsheet.ActionSheetListener
import com.zomato.ui.lib.organisms.snippets.genericsheet.ActionsBottomSheetButtonVR
import com.zomato.ui.lib.organisms.snippets.genericsheet.GenericSheetViewHolder.GenericSheetListener
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetSeparatorVR

class ActionsBottomSheet : BaseBottomSheetProviderFragment(), GenericSheetListener {
    /**
     * Set in onAttach and cleared in onDetach; null when neither the parent fragment nor the host
     * context implements ActionSheetListener.
     */
    private var listener: ActionSheetListener? = null
    /**
     * Share of the screen height used as peek height, e.g. a 2000 px tall screen gives an 800 px
     * collapsed sheet.
     */
    private val peekRatio = 0.4f
    private lateinit var topSectionSeparator: NitroZSeparator
    private lateinit var bottomsheetContainer: LinearLayout
    private lateinit var crossButton: ZIconFontTextView
    private lateinit var crossButtonContainer: FrameLayout
    private lateinit var recyclerView: ZTouchInterceptRecyclerView
    private lateinit var toolbar: LinearLayout
    private lateinit var title: ZTextView
    private lateinit var subtitle: ZTextView
    private var actionSheetData: NextPageActionSheetData? = null
    private var adapter: UniversalAdapter? = null

    companion object {
        fun show(manager: FragmentManager?, nextPageActionSheetData: NextPageActionSheetData?) {
            ActionsBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("model_data", nextPageActionSheetData)
                }
                // The !! throws a NullPointerException when no manager is passed, so callers must
                // supply one.
                show(manager!!, "ActionsBottomSheet")
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A parent fragment that implements the listener takes precedence over the hosting
        // context.
        listener = (parentFragment as? ActionSheetListener) ?: (context as? ActionSheetListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the theme is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view from super is ignored; this sheet inflates its own layout below.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_actions_bottomsheet, container, false)

        // If the data is missing or of another type, dismiss() is called. Setup still continues, but
        // the actionSheetData block in onViewCreated is skipped.
        actionSheetData = arguments?.getSerializable("model_data") as? NextPageActionSheetData
        if (actionSheetData == null) {
            dismiss()
        }
        // The window attributes are copied, changed and reassigned so the 0.7 dim and the
        // animation style apply. The block is skipped when there is no dialog.
        dialog?.window?.apply {
            val params = attributes
            params.dimAmount = 0.7f
            params.windowAnimations = R.style.DialogAnimationCart
            attributes = params
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, clicks reach no listener and the host is no longer referenced.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomsheetContainer = view.findViewById(R.id.bottomsheet_container)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        recyclerView = view.findViewById(R.id.recyclerView)
        subtitle = view.findViewById(R.id.subtitle)
        title = view.findViewById(R.id.title)
        toolbar = view.findViewById(R.id.toolbar)
        topSectionSeparator = view.findViewById(R.id.top_section_separator)

        // Limits the collapsed height of the sheet to a share of the screen height
        view.post {
            // Posted so it runs once the view is attached; if the parent is not a View, the peek
            // height is left unchanged.
            val bottomSheet = view.parent as? View ?: return@post
            BottomSheetBehavior.from(bottomSheet).peekHeight =
                (view.resources.displayMetrics.heightPixels * peekRatio).toInt()
        }

        setupBottomSheetHeader(
            dialog = dialog,
            bottomsheetContainer = bottomsheetContainer,
            crossButtonContainer = crossButtonContainer,
            crossButton = crossButton,
            onDismiss = {
                if (isAdded && activity != null && activity?.isFinishing == false
                    && activity?.isDestroyed == false
                ) {
                    // Only dismisses while the fragment is added and its activity is neither
                    // finishing nor destroyed.
                    dismiss()
                }
            },
        )

        // Two renderers are used: action buttons, which report clicks to this sheet, and separator
        // rows.
        adapter = UniversalAdapter(
            arrayListOf(
                ActionsBottomSheetButtonVR(this),
                SnippetSeparatorVR(),
            ),
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter?.let {
            // Passed as vertical spacing only; horizontal spacing keeps the provider's default.
            val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            val provider = GenericSpacingDecorationProvider(it, spacing)
            recyclerView.addItemDecoration(SpacingItemDecoration(provider))
        }

        actionSheetData?.let { data ->
            title.setData(
                ZTextData.Companion.create(
                    27,
                    data.title,
                ),
            )
            subtitle.setData(
                ZTextData.Companion.create(
                    27,
                    data.subtitle,
                ),
            )
            // The separator under the header shows when at least one of title and subtitle is
            // present.
            topSectionSeparator.visibility = if (data.title != null || data.subtitle != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val itemsList: MutableList<UniversalRvData> = ArrayList()

            if (data.title == null && data.subtitle == null) {
                // Without a title or subtitle, the whole header row is hidden.
                toolbar.visibility = View.GONE
                // With more than one item, a line separator goes between neighbouring items
                data.items?.takeIf { it.size > 1 }?.forEachIndexed { index, item ->
                    itemsList.add(item)
                    // For example, three items give item0, line, item1, line, item2. The elvis
                    // branch runs only when items has zero or one entries, and adds them
                    // unchanged. Nothing is added when items is null.
                    if (index != data.items?.lastIndex) itemsList.add(SnippetConfigSeparatorType("line"))
                } ?: data.items?.let { itemsList.addAll(it) }
            } else {
                // With a header present, items are added as they are, without separators.
                data.items?.let { itemsList.addAll(it) }
            }

            // The list replaces the adapter contents, so null items leave an empty list.
            adapter?.setItems(itemsList)
        }
    }

    /**
     * The listener is told first, then dismiss() runs. Without a listener, only dismiss() runs.
     */
    override fun onButtonClicked(data: ActionItemData?) {
        listener?.onActionItemClicked(
            data,
            actionSheetData?.extraData,
        )
        // Dismisses even when the listener is null.
        dismiss()
    }
}
