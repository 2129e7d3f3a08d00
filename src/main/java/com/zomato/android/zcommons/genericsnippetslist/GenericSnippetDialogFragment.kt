/*
 * Shows a centered dialog card with a RecyclerView of snippets and a footer. The footer can hold
 * two separators, white title and subtitle text, a bordered image-and-title container and two
 * buttons, all driven by one GenericDialogData. The model arrives under "init_model" in the bundle
 * built by newInstance. onActivityCreated reads it from saved state when there is one, and
 * onSaveInstanceState writes it back so it survives recreation. onViewCreated must bind the
 * lateinit views before onActivityCreated uses them. Item and footer button clicks go to an
 * ActionCallback found in onAttach, while a text snippet button whose action type is "dismiss"
 * closes the dialog.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.baseClasses.BaseCommonKitDialogFragment
import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.snippets.GenericSeparatorView
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.UniversalListHelper
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR

class GenericSnippetDialogFragment : BaseCommonKitDialogFragment() {

    /**
     * Set in onAttach and stays null when neither the parent fragment nor the activity implements
     * ActionCallback; every forwarding call below then does nothing.
     */
    var listener: ActionCallback? = null
    /**
     * Filled in onActivityCreated and read again at click time by the footer buttons and by the
     * back-press check in onCreateDialog.
     */
    var dialogData: GenericDialogData? = null

    /**
     * Created with no items in onActivityCreated; the converted snippet list is appended
     * afterwards through addItems.
     */
    var adapter: UniversalAdapter? = null

    /**
     * All views below are bound in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: ZTouchInterceptRecyclerView
    private lateinit var rootCard: CardView
    private lateinit var bottomButton: ZButton
    private lateinit var bottomButton2: ZButton
    private lateinit var footerTitle: ZTextView
    private lateinit var footerSubtitle: ZTextView
    private lateinit var footerContainer: LinearLayout
    private lateinit var bottomContainer: LinearLayout
    private lateinit var bottomContainerTitle: ZTextView
    private lateinit var bottomContainerStartImage: ZRoundedImageView
    private lateinit var footerSeparator: GenericSeparatorView
    private lateinit var footerSeparator2: GenericSeparatorView

    companion object FACTORY {
        /**
         * Stores the model as a Serializable under "init_model", the same key that
         * onActivityCreated reads and onSaveInstanceState writes, along with the commons tag
         * "DiningSdk".
         */
        fun newInstance(genericBottomSheetData: GenericDialogData): GenericSnippetDialogFragment {
            val fragment = GenericSnippetDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", genericBottomSheetData)
            bundle.putString("KeyCommonsTag", "DiningSdk")
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the host activity when both implement
        // ActionCallback.
        listener =
            (parentFragment as? ActionCallback) ?: (activity as? ActionCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame and a transparent style, so the rounded card in the layout is the only visible
        // surface.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_transparent_full_width)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (dialogData ?: arguments?.getSerializable("init_model"))?.let {
            outState.putSerializable("init_model", it as java.io.Serializable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_generic_snippet_list, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Posting defers the resize until the view's queued work runs, so the 90 percent width
        // from onViewCreated is applied again once the window is up; on a 1080 px wide screen the
        // dialog becomes 972 px wide and as tall as its content.
        view?.post {
            dialog?.window?.setLayout(
                (AtomicViewUtils.getScreenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        rootCard = view.findViewById(R.id.root)
        bottomButton = view.findViewById(R.id.bottom_button)
        bottomButton2 = view.findViewById(R.id.bottom_button_2)
        footerTitle = view.findViewById(R.id.footer_title)
        footerSubtitle = view.findViewById(R.id.footer_subtitle)
        footerContainer = view.findViewById(R.id.footer_container)
        bottomContainer = view.findViewById(R.id.bottom_container)
        bottomContainerTitle = view.findViewById(R.id.bottom_container_title)
        bottomContainerStartImage = view.findViewById(R.id.bottom_container_start_image)
        footerSeparator = view.findViewById(R.id.footer_separator)
        footerSeparator2 = view.findViewById(R.id.footer_separator_2)

        // The dialog window can still be missing at this point, in which case only the resize in
        // onResume takes effect.
        dialog?.window?.let {
            it.setLayout(
                (AtomicViewUtils.getScreenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Saved state replaces the arguments when present, because onSaveInstanceState stored
            // the latest model there under the same key.
            val b = if (savedInstanceState == null) arguments else savedInstanceState
            dialogData = b?.getSerializable("init_model") as? GenericDialogData

            activity?.let {
                // A missing context, or a bgColor that does not resolve, falls back to white.
                val bgColor =
                    context?.let { ctx -> AtomicViewUtils.resolveColor(ctx, dialogData?.bgColor) }
                        ?: ResourceUtils.getColor(R.color.sushi_white)

                rootCard.setCardBackgroundColor(bgColor)
                recyclerView.setHasFixedSize(true)
                val spanProvider = SnippetSpanProvider(this@GenericSnippetDialogFragment)
                val layoutManager: LinearLayoutManager = SpanLayoutConfigGridLayoutManager(
                    requireContext(),
                    spanLayoutConfigProvider = spanProvider)
                // Returns the child views to the recycled pool when the RecyclerView is detached
                // from its window.
                layoutManager.recycleChildrenOnDetach = true
                recyclerView.layoutManager = layoutManager
                val interactionProvider = object : BaseCommonsSnippetInteraction(
                    commonsTag,
                    requireActivity(),
                    "key_interaction_source_generic_dialog_fragment"
                ) {
                    // Every action item click is forwarded to the listener; the shouldTrack flag
                    // is not used here.
                    override fun onActionItemClicked(actionItemData: ActionItemData, shouldTrack: Boolean) {
                        listener?.onActionSelected(actionItemData)
                    }

                    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
                        // Only an action type of exactly "dismiss" closes the dialog; any other
                        // action, or null data, goes to the base handling.
                        if (data?.rightButtonData?.clickAction?.actionType == "dismiss") {
                            this@GenericSnippetDialogFragment.dismiss()
                        } else {
                            super.onTextSnippetType15RightButtonClicked(data)
                        }
                    }
                }
                // The adapter is built with EmptySnippetVR as its renderer list and starts empty.
                adapter =
                    UniversalAdapter(
                        UniversalListHelper.buildList(interactionProvider, arrayListOf(EmptySnippetVR()))
                    )
                // Two decorations stack: a fixed page-side offset first, then per-item spacing
                // from SnippetSpacingProvider.
                recyclerView.addItemDecoration(SnippetSpacingDecoration(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                ))
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(SnippetSpacingProvider(this@GenericSnippetDialogFragment))
                )
                recyclerView.adapter = adapter
            }

            // Impression tracking runs each time onActivityCreated runs, and only when both the
            // model and RequestHeaders.provider exist.
            dialogData?.let { data ->
                RequestHeaders.provider?.let { provider ->
                    provider.startTracking()
                    TrackingDispatcher.trackEvent(data, "impression")
                }
            }

            // Outside touches cancel the dialog only when the model opts in; a missing model or
            // flag keeps it open. The same flag gates the back press in onCreateDialog.
            dialog?.setCanceledOnTouchOutside(
                dialogData?.cancellableOnOutsideTouch ?: false)

            val uList = dialogData?.items

            if (uList != null) {
                // Without a provider an empty list is used, so no items are shown.
                val universalList =
                    RequestHeaders.provider?.toUniversalList(uList) ?: ArrayList<UniversalRvData>()

                // Layout tweaks are written onto the data objects before they reach the adapter,
                // so each renderer picks them up on its first bind.
                universalList.forEachIndexed { index, dataObject ->
                    val prevItem = NullSafeUtils.getOrNull(index - 1, universalList)

                    when (dataObject) {
                        is MultilineTextSnippetDataType2 -> {
                            // Multiline text cards get rounded corners with a zero-width border
                            // and a mini top margin.
                            dataObject.cardUIData = CardUIData(
                                cornerRadius = ResourceUtils.getDimension(R.dimen.size_10_point_five),
                                borderWidth =
                                    ResourceUtils.getDimension(R.dimen.dimen_0),
                            )
                            dataObject.spacingConfiguration =
                                NetworkUtils2.getSpacingConfiguration(
                                    marginTop = R.dimen.sushi_spacing_mini,
                                )
                        }
                        is ZTextViewItemRendererData -> {
                            // Only text rows with a background get side and vertical padding; rows
                            // without bgColor keep their layout config unchanged.
                            if (dataObject.bgColor != null) {
                                val textViewItemData = dataObject.textViewItemData
                                // apply changes the existing config object, and the result is
                                // assigned back to the same property.
                                textViewItemData.layoutConfigData =
                                    dataObject.textViewItemData.layoutConfigData.apply {
                                        paddingStart = R.dimen.padding_side
                                        paddingEnd = R.dimen.padding_side
                                        paddingTop = R.dimen.sushi_spacing_macro
                                        paddingBottom = R.dimen.sushi_spacing_macro
                                    }
                            }
                        }
                        is ZButtonItemRendererData -> {
                            // A button gets a top margin only when the item before it is not a
                            // button, so a run of buttons is separated from the content above it
                            // once. For [text, button, button], index 1 gets the margin and index
                            // 2 does not; a button at index 0 has a null previous item and gets
                            // it.
                            if (prevItem !is ZButtonItemRendererData) {
                                dataObject.zButtonItemData.layoutConfigData.marginTop =
                                    R.dimen.dimen_10
                            }
                        }
                    }
                }

                adapter?.addItems(universalList)
            }

            // Shared by both footer separators: a small top gap, none below, and a page-side inset
            // on the left and right.
            val separatorSpacingConfig = object : SpacingConfiguration {
                override fun getTopSpacing() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                override fun getBottomSpacing(): Int {
                    return 0
                }

                override fun getLeftSpacing(): Int {
                    return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }

                override fun getRightSpacing(): Int {
                    return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
            }

            // When the separator has no snippetConfigSeparatorType, the view is still made visible
            // but null is passed to setData.
            dialogData?.footer?.separator?.let {
                footerSeparator.visibility = View.VISIBLE
                footerSeparator.setData(it.snippetConfigSeparatorType?.apply {
                    colorData = it.colorData
                    bgColor = it.bgColor
                    spacingConfiguration = separatorSpacingConfig
                })
            } ?: run {
                footerSeparator.visibility = View.GONE
            }

            // Same handling as the first separator, using the same spacing object.
            dialogData?.footer?.separator2?.let {
                footerSeparator2.visibility = View.VISIBLE
                footerSeparator2.setData(it.snippetConfigSeparatorType?.apply {
                    colorData = it.colorData
                    bgColor = it.bgColor
                    spacingConfiguration = separatorSpacingConfig
                })
            } ?: run {
                footerSeparator2.visibility = View.GONE
            }

            AtomicViewUtils.setTextData(
                footerTitle,
                ZTextData.create(57, dialogData?.footer?.title, textColor = R.color.sushi_white)
            )
            AtomicViewUtils.setTextData(
                footerSubtitle,
                ZTextData.create(57, dialogData?.footer?.subtitle1, textColor = R.color.sushi_white)
            )
            // Reads the visibility that setTextData left on the title and subtitle, so it must run
            // after those two calls; the container is hidden only when both are hidden.
            footerContainer.visibility =
                if (footerTitle.visibility == View.VISIBLE || footerSubtitle.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            dialogData?.footer?.bottomContainer?.let {
                bottomContainer.visibility = View.VISIBLE
                AtomicViewUtils.setTextData(
                    bottomContainerTitle,
                    ZTextData.create(22, it.title, textColor = R.color.sushi_black)
                )
                // A start image without its own scale type falls back to center-inside.
                AtomicViewUtils.setScaleType(
                    bottomContainerStartImage,
                    it.startImage?.scaleType ?: ScaleType.CENTER_INSIDE,
                    ImageView.ScaleType.CENTER_INSIDE
                )
                // R.dimen.size_32 is passed as the size to use when the start image does not give
                // one.
                LayoutUtils.setImageSize(bottomContainerStartImage, it.startImage, 1.0f, R.dimen.size_32)
                AtomicViewUtils.setImageData(bottomContainerStartImage, ZImageData.create(it.startImage), 1.0f)
                context?.let { ctx ->
                    val bgColor = AtomicViewUtils.resolveColor(ctx, it.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white)
                    // The border falls back to the resolved background color, so without a
                    // borderColor the half-dp border matches the fill.
                    val borderColor = AtomicViewUtils.resolveColor(ctx, it.borderColor) ?: bgColor
                    AtomicViewUtils.setRoundedBorder(
                        bottomContainer,
                        bgColor,
                        ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius),
                        borderColor,
                        ResourceUtils.getDimensionPixelSize(R.dimen.half_dp),
                        null
                    )
                }
            } ?: run {
                bottomContainer.visibility = View.GONE
            }

            bottomButton.setButtonData(dialogData?.footer?.bottomButton, R.dimen.dimen_0)
            dialogData?.footer?.bottomButton?.clickAction?.let {
                // The handler reads the click action again from dialogData when clicked instead of
                // capturing it. It is attached only when an action exists; otherwise any earlier
                // listener is removed.
                bottomButton.setOnClickListener {
                    dialogData?.footer?.bottomButton?.clickAction?.let { action ->
                        listener?.onActionSelected(action)
                    }
                }
            } ?: run {
                bottomButton.setOnClickListener(null)
            }

            // Second button, with the same attach-or-clear pattern as the first.
            bottomButton2.setButtonData(dialogData?.footer?.bottomButton2, R.dimen.dimen_0)
            dialogData?.footer?.bottomButton2?.clickAction?.let {
                bottomButton2.setOnClickListener {
                    dialogData?.footer?.bottomButton2?.clickAction?.let { action ->
                        listener?.onActionSelected(action)
                    }
                }
            } ?: run {
                bottomButton2.setOnClickListener(null)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back press dismisses only when cancellableOnOutsideTouch is true; when it is false
        // or the model is null, the press is swallowed and the dialog stays open.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                if (dialogData?.cancellableOnOutsideTouch == true) {
                    super.onBackPressed()
                }
            }
        }
    }
}
