/*
 * Shows a list of snippets in a full-screen dialog over a blurred view of the host activity's
 * content. onAttach records the activity's content view weakly. onViewCreated then builds a grid
 * list, fills the adapter from the serialized list in the arguments, and blurs the recorded view
 * behind the dialog. The span lookup, the spacing provider and the list all read the same lazily
 * built adapter, so its items decide layout, spacing and rendering. Snippet clicks that carry a
 * deeplink action are handed to the feed communicator.
 */
package com.zomato.android.zcommons.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setupBlur
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ZV2ImageTextSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType8
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextViewRendererType1
import eightbitlab.com.blurview.BlurView
import java.lang.ref.WeakReference
import kotlin.collections.listOf

class ZBlurDialogFragment : DialogFragment(),
    SnippetInteractionListener,
    ImageTextInteraction,
    ZV2ImageTextSnippetType1.ZV2ImageTextSnippetType1Interaction {
    /**
     * Held weakly so the dialog does not keep the activity's view tree alive. When it is null or
     * cleared, onViewCreated skips both the blur and the tap-to-close on the blur.
     */
    private var rootViewRef: WeakReference<ViewGroup?>? = null

    private lateinit var blurView: BlurView
    private lateinit var iconCross: ZIconFontTextView
    private lateinit var rv: RecyclerView

    /**
     * Built on first access. This fragment is passed to the renderers as their listener, so
     * snippet taps come back to the interaction overrides in this class.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            listOf(
                TitleVR(this),
                SeparatorVR(),
                HorizontalListVR(
                    listOf(
                        ImageTextViewRendererType8(this, 2),
                        V2ImageTextViewRendererType1(this, 2)
                    ) as List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>
                )
            )
        )
    }

    /**
     * Does nothing unless the deeplink, the context and the activity are all present. The
     * communicator is given the context before it is asked to act on the deeplink.
     */
    override fun fireDeeplink(deeplink: String?) {
        deeplink?.let {
            context?.let {
                FeedCommunicatorHolder.communicator.setupContext(it)
                activity?.let { a -> FeedCommunicatorHolder.communicator.performActionDeeplink(a, deeplink) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? Activity)?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.apply {
            rootViewRef = WeakReference(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the base class builds the dialog in onCreateDialog, which is
        // why it is called here in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.BlurDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_zblur, container, false)
    }

    /**
     * Title button taps are accepted and ignored.
     */
    fun titleButtonClicked(data: TitleRvData?) = Unit

    override fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?) {
        // Only a DeeplinkActionData leads anywhere. Any other action type gives a null url, which
        // fireDeeplink ignores.
        fireDeeplink((data?.clickAction?.actionData as? DeeplinkActionData)?.url)
    }

    override fun onImageTextType8Click(item: ImageTextSnippetDataType8?) {
        fireDeeplink((item?.clickAction?.actionData as? DeeplinkActionData)?.url)
    }

    /**
     * Toggle interactions are accepted and ignored.
     */
    fun onToggleInteracted(item: ToggleButtonData?, sourceId: String) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blurView = view.findViewById(R.id.blurView)
        iconCross = view.findViewById(R.id.iconCross)
        rv =
            view.findViewById(R.id.rv)

        // setup recycler view
        rv.setHasFixedSize(true)
        // Span sizes come from the adapter items through BlurDialogSpanLookup.
        rv.layoutManager =
            SpanLayoutConfigGridLayoutManager(
                requireContext(),
                spanLayoutConfigProvider = BlurDialogSpanLookup(this)
            ).apply {
                // When the list detaches from the window, its children are recycled back to the
                // pool rather than kept attached.
                recycleChildrenOnDetach = true
            }
        rv.adapter = adapter
        rv.addItemDecoration(
            SpacingItemDecoration(
                BlurSpacingProvider(this)
            )
        )
        // A missing or non-list argument dismisses the dialog instead of showing an empty list.
        val data = arguments?.getSerializable(BLUR_DIALOG_RV_DATA_BUNDLE_KEY) as? List<UniversalRvData>
        if (data == null) {
            dismiss()
        } else {
            adapter.setItems(data)
        }

        // setup blur
        rootViewRef?.get()?.let {
            setupBlur(blurView, it).apply {
                blurRadius = 12f
            }
            // A tap on the blur closes the dialog
            blurView.setOnClickListener { dismiss() }
        }
        // Gives the close icon a stroked background in the sushi_black color.
        AtomicViewUtils.setStrokedBackground(
            iconCross,
            resources.getColor(R.color.sushi_black),
            null,
            null
        )
        // The cross closes the dialog
        iconCross.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Sets BlurDialogAnimation as the window animation on the dialog that the base class
            // builds.
            window?.attributes?.windowAnimations = R.style.BlurDialogAnimation
        }
    }

    companion object {
        /**
         * Callers put a Serializable List<UniversalRvData> under this key in the arguments. A
         * missing value or any other type makes onViewCreated dismiss the dialog.
         */
        const val BLUR_DIALOG_RV_DATA_BUNDLE_KEY = "BLUR_DIALOG_RV_DATA_BUNDLE_KEY"
    }
}
