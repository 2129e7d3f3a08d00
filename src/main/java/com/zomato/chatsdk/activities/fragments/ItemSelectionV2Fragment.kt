/*
 * Shows a chat page on which the user picks quantities of items with steppers, then sends the
 * picks back to the chat. onCreate builds the repo and view model, subscribes to its live data and
 * starts the fetch. The fetch result fills the list, the page title and the submit button. Stepper
 * taps change the counts stored in the repo's option models, and a live-data round trip redraws
 * only the changed row. submitSelection reads those same stored counts, posts them as a fragment
 * result and closes the page.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.ObserverWrapper as LambdaObserver
import com.jalmevel.mxdiningv2.home.ui.ObserverWrapper
import com.jalmevel.mxdiningv2.login.ui.fragments.CallbackObserver
import com.jalmevel.mxdiningv2.login.ui.fragments.CallbackObserver as FunctionObserver
import com.google.android.material.appbar.AppBarLayout
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatcorekit.network.response.StepperActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatcorekit.network.service.FetchPageService
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.chatsdk.chatuikit.helpers.ChatUiHelpers
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.rv.renderers.ItemSelectionV2VR
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ItemSelectionV2View
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ItemSelectionV2Repo
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.Callback
import com.zomato.chatsdk.viewmodels.ItemSelectionV2VM
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.util.HashMap

/**
 * Views are looked up in onViewCreated, but observers and the first fetch start in onCreate. Every
 * view access therefore uses a safe call, so an update that arrives while a view is null is simply
 * skipped.
 */
class ItemSelectionV2Fragment : BaseFragment() {

    /**
     * Set only when the host activity implements Listener. Otherwise the logout status is ignored.
     */
    private var listener: Listener? = null
    private var viewModel: ItemSelectionV2VM? = null

    private var backArrow: ZIconFontTextView? = null
    private var title: ZTextView? = null
    private var pageTitle: ZTextView? = null
    private var recyclerView: RecyclerView? = null
    private var submitButton: ZButton? = null
    private var noContentView: ChatSDKNoContentView? = null

    /**
     * The adapter is built when the fragment is constructed, before viewModel exists. Its
     * callbacks read viewModel at tap time and return early while it is null.
     */
    private val adapter = UniversalAdapter(
        listOf(
            ItemSelectionV2VR(object : ItemSelectionV2View.ItemSelectionV2Config {
                // The count lives in the repo's StepperActionContent and is changed in place; the
                // row data only mirrors it. Example: currValue 3, interval 2 and maxValue 4 give
                // 5, which is above 4, so nothing changes and the maxQuantityBreach text, if any,
                // is shown.
                override fun onIncrement(data: ItemSelectionV2Data) {
                    val vm = viewModel ?: return
                    val id = data.id
                    val option = vm.repo.findOptionById(id)
                    val content = (option?.content as? StepperV2Data)?.action?.content
                        as? StepperActionContent ?: return

                    // A null maxValue means no upper bound, and a null interval means a step of 1.
                    val maxVal = content.maxValue ?: Int.MAX_VALUE
                    val step = content.interval ?: 1
                    if (content.currValue + step <= maxVal) {
                        content.currValue += step
                        vm.pairLiveData.setValue(id to content.currValue)
                        vm.updateStepperEnabled()
                    } else {
                        content.maxQuantityBreach?.let { vm.stringLiveData.setValue(it) }
                    }
                }

                // Mirrors onIncrement with a floor that defaults to 0. A step below the floor does
                // nothing and shows no message. Example: currValue 1 with interval 2 would give
                // -1, so the tap is ignored.
                override fun onDecrement(data: ItemSelectionV2Data) {
                    val vm = viewModel ?: return
                    val id = data.id
                    val option = vm.repo.findOptionById(id)
                    val content = (option?.content as? StepperV2Data)?.action?.content
                        as? StepperActionContent ?: return
                    val minVal = content.minValue ?: 0
                    val step = content.interval ?: 1
                    if (content.currValue - step >= minVal) {
                        content.currValue -= step
                        vm.pairLiveData.setValue(id to content.currValue)
                        vm.updateStepperEnabled()
                    }
                }
            })
        )
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    /**
     * The view model is scoped to this fragment. The factory and its new repo are used only when
     * no view model exists yet for this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repo = ItemSelectionV2Repo(
            RetrofitHelper.createService(FetchPageService::class.java, "CHAT")
        )
        val factory = ItemSelectionV2VM.Factory(repo)
        viewModel = ViewModelProvider(this, factory).get(ItemSelectionV2VM::class.java)

        viewModel?.responseLiveData?.observe(this, LambdaObserver({ response ->
            when (response.status) {
                ChatCoreApiStatus.LOADING -> {
                    showNoContent()
                    noContentView?.setProgressBarVisibility(true)
                }
                // repo.options keeps every option, while the list shows only options whose content
                // is a StepperV2Data. Those same option objects are later mutated by the steppers
                // and read by submitSelection.
                ChatCoreApiStatus.SUCCESS -> {
                    val data = response.body
                    viewModel?.repo?.options = data?.options
                    adapter.setItems(data?.options?.mapNotNull { option ->
                        val stepper = option.content as? StepperV2Data ?: return@mapNotNull null
                        // The row starts from initValue, or 0 when it is missing, not from
                        // currValue.
                        val initValue = (stepper.action?.content as? StepperActionContent)?.initValue ?: DEFAULT_INT

                        // Extract color config from the stepper's action content
                        val colorConfig = (stepper.action?.content as? StepperActionContent)
                            ?.state?.colorConfig

                        // Falls back to the resource colour when the hex is null or ChatUiKit
                        // cannot resolve it.
                        val resolveColor = { hex: String?, default: Int ->
                            ChatUiKit.resolveColor(hex) ?: AtomicLibInit.getColor(default)
                        }

                        val atomicColors = ZStepperV2.StepperColors(
                            resolveColor(colorConfig?.textColor, R.color.sushi_white),
                            resolveColor(colorConfig?.actionButtonColor, R.color.sushi_white),
                            resolveColor(colorConfig?.actionButtonColor, R.color.sushi_white),
                            resolveColor(colorConfig?.borderColor, R.color.sushi_red_500),
                            resolveColor(colorConfig?.bgColor, R.color.sushi_red_500)
                        )

                        ItemSelectionV2Data(
                            option.id,
                            stepper.labels,
                            stepper.price,
                            stepper.image,
                            stepper.tag,
                            initValue,
                            atomicColors,
                        )
                    } ?: emptyList())

                    pageTitle?.let {
                        AtomicViewUtils.setTextData(
                            it,
                            ZTextData.Companion.create(
                                sizeType = 14,
                                text = data?.title,
                                colorResId = R.color.sushi_grey_700
                            ))
                    }

                    // Defaults "solid" and "large" are written into the response's own button
                    // data, and only when that data is non-null.
                    submitButton?.let {
                        val buttonData = response.body?.submitButton?.buttonData
                        buttonData?.type = buttonData?.type ?: "solid"
                        buttonData?.size = buttonData?.size ?: "large"
                        it.setButtonData(buttonData)
                    }

                    // Set click listener for submit button
                    submitButton?.setOnClickListener { submitSelection() }

                    viewModel?.updateStepperEnabled()

                    pageTitle?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.VISIBLE
                    submitButton?.visibility = View.VISIBLE
                    noContentView?.visibility = View.GONE
                }
                // Try again re-runs loadItems with the same fragment arguments.
                ChatCoreApiStatus.ERROR -> {
                    // The error content the chat SDK was set up with is shown on the no-content view.
                    noContentView?.let { it.setData(ChatSdk.getNoContentData()) }
                    noContentView?.setInteraction(NoContentActionListener(this))
                    noContentView?.setProgressBarVisibility(false)
                    showNoContent()
                }
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    listener?.onEvent()
                }
                else -> Unit
            }

        }, 19))

        // Observe stepper count changes
        viewModel?.pairLiveData?.observe(this, ObserverWrapper({ pair ->
            // Find the item with this ID and update its count
            for ((index, item) in adapter.items.withIndex()) {
                if (item is ItemSelectionV2Data && item.id == pair.first) {
                    item.stepperCount = pair.second
                    adapter.notifyItemChanged(index, ItemSelectionV2VR.ItemSelectionPayload.CountPayload(pair.second))
                    break
                }
            }
        }, 25))

        // The submit button's enabled state follows whatever boolean the view model posts.
        viewModel?.booleanLiveData?.observe(this, FunctionObserver({
            submitButton!!.isEnabled = it!!
        }, 23))

        viewModel?.stringLiveData?.observe(this, CallbackObserver({
            ChatUiHelpers.showMessage(this@ItemSelectionV2Fragment.activity, it)
        }, 20))

        loadItems()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_item_selection_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout : AppBarLayout = view.findViewById(R.id.appBarLayout)

        backArrow = view.findViewById(R.id.item_selection_back_arrow)
        title = view.findViewById(R.id.item_selection_title)
        pageTitle = view.findViewById(R.id.item_selection_page_title)
        recyclerView = view.findViewById(R.id.item_selection_recycler_view)
        noContentView = view.findViewById(R.id.item_selection_no_content_view)
        submitButton = view.findViewById(R.id.item_selection_submit_button)
        val toolbar : Toolbar = view.findViewById(R.id.item_selection_tool_bar)
        val topSeparator : View = view.findViewById(R.id.item_selection_top_separator)

        backArrow?.setOnClickListener { ChatUtils.navigateBackIfActive(this) }

        backArrow?.let {
            // Back arrow icon is resolved from the chat SDK state
            ChatSdk.getBackIconData()
        }

        // The header text comes from the serialized ARG_INPUT_DATA action and is left unset when
        // that argument is missing or of another type.
        title?.let {
            AtomicViewUtils.setTextData(
                it,
                ZTextData.Companion.create(
                    sizeType = 25,
                    text = (arguments?.getSerializable("ARG_INPUT_DATA") as? ItemSelectionV2ChatAction)?.pageHeader,
                    colorResId = R.color.sushi_grey_900
                ))
        }

        // The page starts in the loading layout, a spinner on the no-content view, until a
        // response status switches it.
        showNoContent()
        noContentView?.setProgressBarVisibility(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    private class NoContentActionListener (
        private val fragment: ItemSelectionV2Fragment,
    ): ChatSDKNoContentView.InteractionListener {
        override fun onTryAgainClicked(extraData: HashMap<String, Any>?) {
            fragment.loadItems()
        }

        override fun onTicketClicked() = Unit
    }

    /**
     * Hides the content and shows the no-content view. Loading and error both use it, with the
     * spinner turned on or off.
     */
    fun showNoContent() {
        pageTitle?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        submitButton?.visibility = View.GONE
        noContentView?.visibility = View.VISIBLE
    }

    fun loadItems() {
        // Both ids are required. When either one is absent, ZcommonsUtils.throwMissingArgument is
        // called and no fetch is made. apiParams may be null.
        val questionId = arguments?.getString("ARG_QUESTION_ID") ?: ZcommonsUtils.throwMissingArgument()
        val chatSessionId = arguments?.getString("ARG_CONVERSATION_ID") ?: ZcommonsUtils.throwMissingArgument()

        viewModel?.fetchData(
            questionId,
            chatSessionId,
            (arguments?.getSerializable("ARG_INPUT_DATA") as? ItemSelectionV2ChatAction)?.apiParams
        )
    }

    /**
     * The submit button's tap: the items with a count go
     * back to the chat as one answer ("2 x A, 1 x B" and each option's id, type and stepper
     * content) under [SUBMIT_REQUEST_KEY], and the page closes.
     */
    fun submitSelection() {
        // Rows at count 0 are dropped, as are options that are not steppers. If repo.options is
        // null the method returns before anything is sent and the page stays open.
        val picked = viewModel?.repo?.options?.mapNotNull { option ->
            val stepper = option.content as? StepperV2Data ?: return@mapNotNull null
            val content = stepper.action?.content as? StepperActionContent ?: return@mapNotNull null
            if (content.currValue == 0) null else Triple(option.id, stepper, option.type to content)
        } ?: return
        // Uses joinToString's default ", " separator. Counts A=2, B=0, C=1 give "2 x A, 1 x C". A
        // stepper with no label gives "2 x ". When every count is 0, an empty message and an empty
        // list are still sent.
        val message = picked.joinToString { (_, stepper, typed) ->
            "${typed.second.currValue} x ${stepper.labels?.firstOrNull()?.textData?.text ?: ""}"
        }
        // A null option type is sent as "stepper_v2".
        val optionList = picked.map { (id, _, typed) -> OptionsItemSelectionV2(id, typed.first ?: "stepper_v2", typed.second) }
        // The chat side must listen with SUBMIT_REQUEST_KEY on this same parent fragment manager
        // to receive the result.
        parentFragmentManager.setFragmentResult(SUBMIT_REQUEST_KEY,
            bundleOf(SUBMIT_DATA_KEY to ItemSelectionV2Repo.ItemSelectionV2SubmitData(message, optionList)))
        ChatUtils.navigateBackIfActive(this)
    }

    interface Listener : Callback

    companion object {
        const val DEFAULT_INT = 0

        /**
         * These keys form the result contract between this page and whoever listens for its
         * submission.
         */
        const val SUBMIT_REQUEST_KEY = "item_selection_v2_submit"
        const val SUBMIT_DATA_KEY = "item_selection_v2_submit_data"
    }
}
