/*
 * Shows a payment retry screen as a bottom sheet whose content comes from a retry view model. The
 * fragment reads a RetryV2InitModel from its arguments, adds request headers to it, builds the
 * view model and asks it for page data. Page items, colors, loading states, navigation and results
 * come back through LiveData observers bound to the view's lifecycle. Snippet taps and checkbox
 * changes go to the view model as click actions. Activity results, both from onActivityResult and
 * from the payment options observer, reach the view model's onPaymentResult, and dismissing the
 * sheet clears the SDK session id and finishes the host activity.
 */
package payments.zomato.paymentkit.retryv2.ui

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import androidx.camera.view.d_2
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.commons.events.Event
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import payments.zomato.paymentkit.retryv2.data.RetrySheetBottomContainer
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.ProviderViewRenderer
import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentSnippets
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsSnippetInteractionProviderImpl
import payments.zomato.paymentkit.common.PaymentsSpacingConfiguration
import payments.zomato.paymentkit.paymentszomato.model.PaymentAeroBarListener
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.retryv2.data.RetryV2InitModel
import payments.zomato.paymentkit.retryv2.viewmodel.RetryV2ViewModel
import payments.zomato.paymentkit.retryv2.viewmodel.RetryV2ViewModelImpl
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView

class RetryV2BottomSheetFragment : BaseBottomSheetProviderFragment() {
    
    companion object
    /**
     * Stays null until onViewCreated, so every call through it before then does nothing.
     */
    var viewModel: RetryV2ViewModel? = null
    var adapter: UniversalAdapter? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var noContentView: PaymentsNoContentView? = null
    var dataContainer: LinearLayout? = null
    /**
     * Fraction of the screen's height given to the data container: on a 2000 px tall screen, 0.7
     * gives 1400 px.
     */
    val heightRatio = 0.7
    var crossButtonContainer: FrameLayout? = null
    var initModel: RetryV2InitModel? = null
    var balanceCheckbox: ZCheckBoxType3Snippet? = null
    var cartButton: GenericCartButton? = null
    var refreshProgressContainer: FrameLayout? = null
    var bottomContainer: LinearLayout? = null
    var loaderView: View? = null

    /**
     * The same instance is subscribed in onCreate and unsubscribed in onDestroy, so it must not be
     * replaced between them. It lives as long as the fragment, not just its view.
     */
    val eventObserver = RetryRequestObserver(this, 0)

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from activities started on the sheet's behalf are passed on to the view model
        // after the framework's own handling.
        viewModel?.onPaymentResult(requestCode, resultCode, data)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
        @Suppress("UNCHECKED_CAST")
        EventBusImpl.subscribe(PaymentAeroBarListener.INSTANCE, eventObserver as Observer<Event>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a ContextThemeWrapper makes the layout resolve its attributes from
        // PaymentsAppTheme rather than from the activity's theme.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.PaymentsAppTheme),
            R.layout.payments_retry_v2_fragment,
            container
        )

        val rootLayout = view?.findViewById<FrameLayout>(R.id.root_layout)
        // Gives the root layout an outline radius the size of the base sushi spacing.
        AtomicViewUtils.applyOutlineRadius(
            resources.getDimension(R.dimen.sushi_spacing_base),
            0,
            rootLayout
        )

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers are registered under the key class's canonical name
        @Suppress("UNCHECKED_CAST")
        EventBusImpl.unsubscribe(PaymentAeroBarListener.INSTANCE, eventObserver as Observer<Event>)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing the sheet ends the payment session and closes the host activity, so no screen
        // stays behind the sheet.
        PaymentsSdk.sessionId = null
        activity?.finish()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        dataContainer = view.findViewById(R.id.data_container)
        noContentView = view.findViewById(R.id.payments_ncv)
        val containerLayout = view.findViewById<LinearLayout>(R.id.container)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        balanceCheckbox = view.findViewById(R.id.zbalance_checkbox)
        cartButton = view.findViewById(R.id.genericCartButton)
        refreshProgressContainer = view.findViewById(R.id.refresh_progress_container)
        bottomContainer = view.findViewById(R.id.bottom_container)
        loaderView = view.findViewById(R.id.loader_view)

        // The as? cast leaves initModel null if the argument is missing or of another type.
        // Headers are then added only when both the model and a context exist.
        initModel = arguments?.getSerializable("init_model") as? RetryV2InitModel
        context?.let { ctx ->
            initModel?.headerMap = PaymentHeaders.buildHeaders(ctx)
        }

        // The provider is scoped to this fragment, so the same view model instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this, RetryViewModelFactory(this))
            .get(RetryV2ViewModelImpl::class.java)
        refreshProgressContainer?.setOnTouchListener(AddCardPresenter())

// The cross closes the sheet, a retry fetches the page again.
crossButtonContainer?.setOnClickListener { dismiss() }
noContentView?.setRetryClickListener { viewModel?.fetchPageData(false) }
        // The adapter is built only when an activity is attached. The adapter!! below needs it to
        // exist.
        activity?.let { act ->
            adapter =
                UniversalAdapter(
                    PaymentSnippets.getPaymentSnippetRenderers(
                        object : PaymentsSnippetInteractionProviderImpl(act) {
                            override fun handleFormField(formField: FormFieldData) {
                                // Only CheckBoxModel fields reach the view model; other form field
                                // types are ignored.
                                when(formField) {
                                    is CheckBoxModel -> viewModel?.onCheckBoxChanged(formField)
                                }
                            }

                            // Most snippet callbacks pass the tapped item's clickAction to
                            // handleClickAction. A null item gives a null action.
                            override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) {
                                viewModel?.handleClickAction(data)
                            }

                            override fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            override fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            override fun onPaymentSnippetType3ExpandedLeftButtonClicked(data: ButtonData?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            override fun onPaymentSnippetType3ExpandedRightButtonClicked(data: ButtonData?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            override fun onPaymentSnippetType4ContainerClicked(data: PaymentSnippetType4Data?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            override fun onPaymentSnippetType4ItemClicked(data: PaymentSnippetType1Data?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                            // When the progress bar's animation ends, its completionAction runs as
                            // if it had been tapped.
                            override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
                                viewModel?.handleClickAction(data?.progressBarData?.completionAction)
                            }

                            // Unlike the other callbacks, this button goes through
                            // handleClickActionOrRefresh.
                            override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
                                viewModel?.handleClickActionOrRefresh(data?.clickAction)
                            }

                            override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
                                viewModel?.handleClickAction(data)
                            }

                            override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
                                viewModel?.handleClickAction(data?.clickAction)
                            }

                        },
                        arrayListOf(ProviderViewRenderer(RetryRendererProvider(this))),
                    )
                )
        }
        // Rows are laid out in a grid whose spans come from each item's layout config.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        val itemSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        // Spacing uses the page-side dimension and reads the adapter's items to decide gaps, so it
        // needs the non-null adapter.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                PaymentsSpacingConfiguration(
                    itemSpacing,
                    adapter!!
                )
            )
        )
        // Decorations are drawn in the order they are added: spacing first, then background, then
        // borders.
        recyclerView?.addItemDecoration(
            BaseDecoration(
                RetrySnippetAttributeProvider(this)
            )
        )
        recyclerView?.addItemDecoration(
            BorderDecoration(
                RetryBorderAttributeProvider(
                    this
                )
            )
        )

// All of these observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
// even if the fragment lives on.
viewModel?.pageItems?.observe(viewLifecycleOwner, RetryContentObserver(this, 0))
viewModel?.pageBgColor?.observe(viewLifecycleOwner, RetryColorObserver(this, 0))
// A method picked on the options page goes to
// the view model and back to the caller, under the options page's request code (9901).
viewModel?.paymentOptionsResult?.observe(viewLifecycleOwner) { resultData ->
    resultData ?: return@observe
    // The chosen method's name is the extra's key and its data is the value.
    val intent = Intent().putExtra(resultData.paymentMethod, resultData.paymentMethodData)
    viewModel?.onPaymentResult(9901, android.app.Activity.RESULT_OK, intent)
    // The same intent is set as the activity's result before the activity finishes.
    activity?.setResult(android.app.Activity.RESULT_OK, intent)
    activity?.finish()
}
viewModel?.pageLoading?.observe(viewLifecycleOwner, d_2(this, 20))
viewModel?.bottomContainer?.observe(viewLifecycleOwner, UiUpdateObserver(this,16))
viewModel?.loaderVisible?.observe(viewLifecycleOwner, RetryContentObserver(this, 1))
viewModel?.toolbarTitle?.observe(viewLifecycleOwner, RetryActionObserver(this, 1))
viewModel?.navigationBundle?.observe(viewLifecycleOwner, RetryNavigationObserver(this,1))
viewModel?.resultIntent?.observe(viewLifecycleOwner, RetryRequestObserver(this,2))
viewModel?.refreshRequest?.observe(viewLifecycleOwner, RetryColorObserver(this,1))
viewModel?.resolveClickAction?.observe(viewLifecycleOwner, RetryActionObserver(this,0))
viewModel?.bottomSheetHeightRatio?.observe(viewLifecycleOwner, RetryNavigationObserver(this, 0))
viewModel?.loadingVisibilityEvent?.observe(viewLifecycleOwner, RetryRequestObserver(this, 1))
   

        // The first load passes false, the same flag the no-content retry uses. The view model is
        // then told that the page was opened.
        viewModel?.fetchPageData(false)
        viewModel?.onPageOpened()
        // Posting waits until the view is attached and the dialog is showing, so the sheet's
        // behavior and the container's layout params are in place.
        view.post { setSheetHeight(heightRatio) }
    }

    /** The sheet opens expanded, its content [ratio] of the screen's height. */
    fun setSheetHeight(ratio: Double) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // With skipCollapsed set, a hidden sheet goes straight from expanded to hidden rather
            // than resting in the collapsed state.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // toInt truncates the height: 0.7 × 2001 px = 1400.7, which becomes 1400 px.
        dataContainer?.let { container ->
            container.layoutParams = container.layoutParams.also { it.height = (resources.displayMetrics.heightPixels * ratio).toInt() }
        }
    }

    /** A tap on the balance checkbox's title checks or unchecks the box, as a tap on the box does. */
    fun onBalanceCheckboxStateChanged(isChecked: Boolean, data: ImageTextCheckBox3Data) {
        // This only forwards the new state and the tapped data; the view model decides what
        // changes.
        viewModel?.onCheckBox3Tapped(isChecked, data)
    }
}
