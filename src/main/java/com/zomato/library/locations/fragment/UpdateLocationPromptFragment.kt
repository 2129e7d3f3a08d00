/*
 * Shows a location-update prompt as a bottom sheet, built from a LocationPromptInitModel read from
 * the fragment arguments or from saved state. onViewCreated binds the views and picks a horizontal
 * or vertical header layout. It then fills an optional snippet list, sizes the sheet once laid
 * out, and fires impression tracking plus an optional impression action. Button taps go through
 * onPrimaryButtonClicked and onSecondaryButtonClicked, which track the tap and either handle the
 * action here (deeplink, location permission or request) or pass it to the host's listener. On
 * dismiss, a prompt action call is sent for the address id carried in the primary button's
 * deeplink.
 */
package com.zomato.library.locations.fragment

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.lib.utils.BottomSheetHelper
import com.zomato.library.locations.LocationSettingsActionData
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.library.locations.address.v2.network.AddressApi
import com.zomato.library.locations.data.UpdateLocationClickActionData
import com.zomato.library.locations.search.ConsumerLocationSearchActivity
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.utils.ZTextSnippetUtilProvider
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.zdatakit.utils.Utils
import payments.zomato.wallet.LocationUpdateHelper
import java.lang.ref.WeakReference

/**
 * Owns one LocationPromptInitModel per instance; the host must set listener to receive actions the
 * fragment does not handle itself.
 */
class UpdateLocationPromptFragment : BaseBottomSheetProviderFragment() {

    companion object {

        /**
         * Sends nothing when data is null; otherwise attaches four string values, e.g. location
         * mode on without permission gives var1 "1" and var2 "0", plus the current lat/lng string
         * and the location session id.
         */
        @JvmStatic
        fun trackPageEvent(event: String, data: UiTrackingData?) {
            data?.let {
                AtomicLibInit.provider?.getTracker()?.trackEvent(
                    it,
                    event,
                    mapOf(
                        "var1" to (if (LocationService.isLocationModeOn) 1 else 0).toString(),
                        "var2" to (if (LocationService.hasLocationPermission()) 1 else 0).toString(),
                        "var3" to ZConsumerTracker.getLatLngString(),
                        "var4" to LocationSessionHandler.getSessionId(),
                    ),
                    null,
                    null,
                )
            }
        }

        /**
         * Each getter resolves its dimension resource to a pixel offset at call time, so sides
         * left at dimen_0 give 0 px without reading anything else.
         */
        fun getSpacingConfiguration(
            @DimenRes leftSpacing: Int = R.dimen.dimen_0,
            @DimenRes topSpacing: Int = R.dimen.dimen_0,
            @DimenRes rightSpacing: Int = R.dimen.dimen_0,
            @DimenRes bottomSpacing: Int = R.dimen.dimen_0,
        ) = object : SpacingConfiguration {
            override fun getBottomSpacing() = ResourceUtils.getDimensionPixelOffset(bottomSpacing)

            override fun getLeftSpacing() = ResourceUtils.getDimensionPixelOffset(leftSpacing)

            override fun getRightSpacing() = ResourceUtils.getDimensionPixelOffset(rightSpacing)

            override fun getTopSpacing() = ResourceUtils.getDimensionPixelOffset(topSpacing)
        }
    }

    /**
     * Back press or outside tap reports page_dismiss with the model's own tracking data; a null
     * model sends nothing.
     */
    override fun onCancel(dialog: DialogInterface) {
        trackPageEvent("page_dismiss", initModel)
    }

    /**
     * The layout is inflated through an AppTheme wrapper around the host activity; with no
     * activity attached no view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.apply {
            val sTheme: ContextThemeWrapper = ContextThemeWrapper(this, R.style.AppTheme)
            return View.inflate(sTheme, R.layout.layout_update_location_prompt, container)
        }
        return null
    }

    /**
     * The prompt action is sent only when the model type is non-blank and the primary button's
     * deeplink has a non-blank address_id query value, e.g. address_id=42 with type t calls
     * promptAction(defaults, t, 42). The call is enqueued asynchronously and its response goes to
     * SilentApiCallback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val deeplink = (initModel?.primaryButton?.clickAction?.actionData as? DeeplinkActionData)?.url
        val promptType = initModel?.type
        if (promptType.isNullOrBlank() || deeplink.isNullOrBlank()) return
        val addressId = Uri.parse(deeplink).getQueryParameter("address_id")?.takeIf { it.isNotBlank() }
        if (addressId == null) return
        MxDiningHelper.createService(AddressApi::class.java).promptAction(
            NetworkUtils.getDefaultParams(),
            promptType,
            addressId,
        ).enqueue(SilentApiCallback())
    }

    /**
     * Host callbacks: onPrimaryClick fires only for primary actions the fragment did not handle
     * itself, and onShowLocationBottomSheet fires from list snippets.
     */
    interface OnLocationPromptListener {
        fun onPrimaryClick(itemData: ActionItemData)

        fun onSecondaryClick(itemData: ActionItemData)

        fun onShowLocationBottomSheet()
    }

    /**
     * The secondary button: its tap is tracked, its
     * action goes to the host, and the prompt closes unless the model keeps it open.
     */
    /**
     * The primary button (the app's ActionClickListener case 7): a deeplink opens, a location
     * settings action asks for the fine location permission or starts the location request, and
     * any other action goes to the listener. The prompt is dismissed in every case.
     */
    fun onPrimaryButtonClicked(model: LocationPromptInitModel?) {
        // Without an attached context no tracking or action happens, but the sheet is still
        // dismissed below.
        context?.let { ctx ->
            val trackingData = (model?.primaryButton as? UiTrackingData)?.takeIf { it.trackingDataList != null }
            // The button's own tracking is used only when it carries a tracking list; otherwise a
            // precise-location click is logged with 1 and the model type, or an empty string when
            // there is none.
            if (trackingData != null) {
                trackPageEvent("tap", trackingData)
            } else {
                ZConsumerTracker.trackPreciseLocationActionClicked(1, NullSafeUtils.nullToEmpty(model?.type))
            }
            // isHandled is true after a non-blank deeplink is opened or a location settings action
            // is processed; false lets the listener receive the click action.
            val isHandled = run {
                (model?.primaryButton?.clickAction?.actionData as? DeeplinkActionData)?.url?.takeIf { it.isNotBlank() }?.let {
                    Utils.openUrl(ctx, it)
                    return@run true
                }
                // A missing action type is looked up as an empty string, so it resolves to
                // whatever class the provider maps that to, not to LocationSettingsActionData
                // unless so mapped.
                val data = AtomicLibInit.provider.getActionDataType(model?.primaryButton?.clickAction?.actionType ?: "", null)
                if (data != LocationSettingsActionData::class.java) {
                    return@run false
                }
                // With no host activity the settings action counts as unhandled and falls through
                // to the listener.
                val hostActivity = activity ?: return@run false
                if (!LocationService.isFineLocationGranted) {
                    // The permission request is made on the activity with request code 3, so its
                    // result reaches the activity's onRequestPermissionsResult, not this fragment.
                    ActivityCompat.requestPermissions(hostActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 3)
                } else {
                    // Permission already granted skips the dialog and asks LocationService to
                    // start a location request right away.
                    LocationService.instance.startLocationRequest(hostActivity, false)
                }
                true
            }
            if (!isHandled) {
                model?.primaryButton?.clickAction?.let { listener?.onPrimaryClick(it) }
            }
        }
        dismiss()
    }

    /**
     * Passing null tracking data when the button has no tracking list makes trackPageEvent a
     * no-op. The sheet stays open only when dismissOnSecondaryActionClick is explicitly false; a
     * null model also dismisses.
     */
    fun onSecondaryButtonClicked(model: LocationPromptInitModel?) {
        val button = model?.secondaryButton
        trackPageEvent("tap", (button as? UiTrackingData)?.takeIf { it.trackingDataList != null })
        button?.clickAction?.let { listener?.onSecondaryClick(it) }
        if (model?.dismissOnSecondaryActionClick != false) {
            dismiss()
        }
    }

    /**
     * Storing the model under init_model lets onViewCreated rebuild the same prompt after
     * recreation, since saved state is read in place of arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        initModel?.let {
            outState.putSerializable("init_model", it)
        }
    }

    /**
     * These view fields are assigned at the start of onViewCreated and must not be read before it
     * runs.
     */
    private lateinit var titleView: ZTextView
    private lateinit var subtitleView: ZTextView
    private lateinit var primaryButton: ZButton
    private lateinit var secondaryButton: ZButton
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var bannerImage: ZRoundedImageView
    private lateinit var crossButton: ZIconFontTextView
    private lateinit var crossButtonContainer: FrameLayout
    private lateinit var horizontalHeader: LinearLayoutCompat
    private lateinit var horizontalBannerImage: ZRoundedImageView
    private lateinit var horizontalTitle: ZTextView
    private lateinit var horizontalSubtitle: ZTextView
    private lateinit var horizontalPrimaryButton: ZButton
    private lateinit var itemsRecyclerView: RecyclerView

    /**
     * Created on the first non-empty item list and reused afterwards instead of being rebuilt.
     */
    private var adapter: UniversalAdapter? = null
    /**
     * Null until onViewCreated; stays null when neither arguments nor saved state hold a model,
     * and the sheet is then dismissed.
     */
    private var initModel: LocationPromptInitModel? = null
    var listener: OnLocationPromptListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        primaryButton = view.findViewById(R.id.primaryButton)
        secondaryButton = view.findViewById(R.id.secondaryButton)
        constraintLayout = view.findViewById(R.id.constraint_layout)
        bannerImage = view.findViewById(R.id.bannerImage)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        horizontalHeader = view.findViewById(R.id.horizontalHeader)
        horizontalBannerImage = view.findViewById(R.id.horizontalBannerImage)
        horizontalTitle = view.findViewById(R.id.horizontalTitle)
        horizontalSubtitle = view.findViewById(R.id.horizontalSubtitle)
        horizontalPrimaryButton = view.findViewById(R.id.horizontalPrimaryButton)
        itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView)

        BottomSheetHelper.setup(
            dialog = dialog,
            content = constraintLayout,
            crossButtonContainer = crossButtonContainer,
            crossButton = crossButton,
            onCrossButtonClick = {
                when {
                    // The activity?.run check is also true when there is no activity, so a tap on
                    // the cross is ignored unless the fragment is added and its activity is alive.
                    !isAdded || activity?.run { isDestroyed || isFinishing } != false -> return@setup
                    else -> {
                        trackPageEvent("page_dismiss", initModel)
                        dismiss()
                    }
                }
            },
        )

        // Saved state wins over arguments whenever it exists; a value that is not a
        // LocationPromptInitModel becomes null through the safe cast.
        initModel = (if (savedInstanceState == null) arguments else savedInstanceState)
            ?.getSerializable("init_model") as? LocationPromptInitModel
        // Binding still continues after this call; with a null model the horizontal check below
        // fails, so the vertical branch runs, whose reads are all null-safe.
        if (initModel == null) {
            dismissAllowingStateLoss()
        }

        // Only the exact string horizontal selects this layout; any other value, including a
        // different case, uses the vertical one.
        if (initModel?.headerOrientation == "horizontal") {

            // For Horizontal Orientation
            val borderColorData: ColorData = ColorData("white")
            // A missing image URL becomes an empty string, and the image view is given a white
            // border colour.
            val bgImage = initModel?.image?.url ?: ""
            val horizontalImage =
                ImageData(bgImage, null, null, null, null, null, null, null, null, null, null, null, null, borderColorData)
            AtomicViewUtils.bindZImageOrHide(horizontalBannerImage, ZImageData.create(horizontalImage), null)
            bannerImage.visibility = View.GONE

            // The !! here cannot fail, because reaching this branch needs a non-null model.
            AtomicViewUtils.setZTextData(horizontalTitle, initModel!!.title)
            titleView.visibility = View.GONE

            AtomicViewUtils.setZTextData(horizontalSubtitle, initModel!!.subtitle)
            subtitleView.visibility = View.GONE

            if (initModel?.primaryButton != null) {
                horizontalPrimaryButton.visibility = View.VISIBLE
                // Defaults are written into the model itself, so they survive into saved state;
                // the horizontal button defaults to solid and medium, the vertical one to solid
                // and large.
                if (initModel!!.primaryButton!!.type == null) {
                    initModel!!.primaryButton!!.type = "solid"
                }
                if (initModel!!.primaryButton!!.size == null) {
                    initModel!!.primaryButton!!.size = "medium"
                }
                horizontalPrimaryButton.setData(initModel!!.primaryButton!!, R.dimen.size_4)
                horizontalPrimaryButton.setText(horizontalPrimaryButton.text.toString())
            } else {
                horizontalPrimaryButton.visibility = View.GONE
            }
            // The listener is attached even when the button is hidden, so it only matters once the
            // button is visible.
            horizontalPrimaryButton.setOnClickListener { onPrimaryButtonClicked(initModel) }

            // The horizontal layout has no secondary button, so a secondary button in the model is
            // not shown here.
            primaryButton.visibility = View.GONE
            secondaryButton.visibility = View.GONE

            // Falls back to white when there is no context or the header colour resolves to null.
            val horizontalHeaderBgColor = context?.let { AtomicViewUtils.resolveColorWithAlpha(it, initModel?.headerBgColor) } ?: Color.WHITE
            // Corners are rounded with sushi_spacing_base only when a page background colour is
            // set; otherwise the header is square.
            val radius = if (initModel?.pageBgColor == null) {
                0F
            } else {
                ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
            }
            AtomicViewUtils.setCornerBackground(radius, horizontalHeaderBgColor, horizontalHeader)

            // Without a page colour the header gets femto margins on all sides; with one it gets
            // base margins, with sushi_spacing_extra as the second value.
            if (initModel?.pageBgColor == null) {
                AtomicViewUtils.setMargins(horizontalHeader,
                    R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
            } else {
                AtomicViewUtils.setMargins(horizontalHeader,
                    R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)
            }

        } else {
            // For Vertical Orientation
            val borderColorData: ColorData = ColorData("white")
            val bgImage = initModel?.image?.url ?: ""
            val bannerImg =
                ImageData(bgImage, null, null, null, null, null, null, null, null, null, null, null, null, borderColorData)
            AtomicViewUtils.bindZImageOrHide(bannerImage, ZImageData.create(bannerImg), null)

            AtomicViewUtils.setZTextData(titleView, initModel?.title)
            AtomicViewUtils.setZTextData(subtitleView, initModel?.subtitle)

            // Adjust constraint as type of button changes
            val constraintSet = ConstraintSet()
            // The constraints are cloned from the current layout so only the secondary button's
            // top link changes.
            constraintSet.clone(constraintLayout)
            // The margin is chosen before the secondary type default is written, so a null type,
            // later set to outline, gets the base margin rather than extra.
            val marginId = if (initModel?.secondaryButton?.type == "text") R.dimen.sushi_spacing_extra else R.dimen.sushi_spacing_base
            val secondaryMargin = ResourceUtils.getDimensionPixelSize(marginId)
            // Anchors the secondary button's top to the primary button's bottom.
            constraintSet.connect(secondaryButton.id, ConstraintSet.TOP, primaryButton.id, ConstraintSet.BOTTOM, secondaryMargin)
            constraintSet.applyTo(constraintLayout)

            if (initModel?.primaryButton != null) {
                primaryButton.visibility = View.VISIBLE
                if (initModel!!.primaryButton!!.type == null) {
                    initModel!!.primaryButton!!.type = "solid"
                }
                if (initModel!!.primaryButton!!.size == null) {
                    initModel!!.primaryButton!!.size = "large"
                }
                primaryButton.setData(initModel!!.primaryButton!!, R.dimen.size_4)
                primaryButton.setText(primaryButton.text.toString())
            } else {
                primaryButton.visibility = View.GONE
            }

            primaryButton.setOnClickListener { onPrimaryButtonClicked(initModel) }

            if (initModel?.secondaryButton != null) {
                secondaryButton.visibility = View.VISIBLE
                // An unset secondary type becomes outline and an unset size large, again written
                // back into the model.
                if (initModel!!.secondaryButton!!.type == null) {
                    initModel!!.secondaryButton!!.type = "outline"
                }
                if (initModel!!.secondaryButton!!.size == null) {
                    initModel!!.secondaryButton!!.size = "large"
                }
                // Unlike the primary button, no dimension resource is passed to setData here.
                secondaryButton.setData(initModel!!.secondaryButton!!)
            } else {
                secondaryButton.visibility = View.GONE
            }
            secondaryButton.setOnClickListener { onSecondaryButtonClicked(initModel) }

            // The vertical layout hides the horizontal header entirely.
            horizontalHeader.visibility = View.GONE
        }

        // The page colour falls back to sushi_white and is painted on both the sheet content and
        // the list, so both match.
        val backgroundColor =
            (context?.let { AtomicViewUtils.resolveColorWithAlpha(it, initModel?.pageBgColor) }) ?: ResourceUtils.getColor(R.color.sushi_white)
        constraintLayout.setBackgroundColor(backgroundColor)
        itemsRecyclerView.setBackgroundColor(backgroundColor)

        // An empty list is treated like a missing one, and the list view is hidden.
        val items = initModel?.items.takeIf { it?.isNotEmpty() == true }
        if (initModel != null && items != null) {
            itemsRecyclerView.visibility = View.VISIBLE
            // A new adapter is built only when none exists yet; its snippet interaction reports
            // taps under the gps prompt interaction source.
            val adapter = adapter ?: UniversalAdapter(
                ZTextSnippetUtilProvider.getZTextSnippetUtil(
                    object : BaseCommonsSnippetInteraction(
                        MeasurementEventKeyProvider.communicator.clientName,
                        requireActivity(),
                        "key_interaction_source_gps_prompt",
                    ) {
                        // The tap is tracked first. An UpdateLocationClickActionData then updates
                        // the location from its zomatoLocation, or from its address mapped to one;
                        // nothing happens when both are null. The sheet is not dismissed here.
                        override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
                            trackPageEvent("tap", data)
                            when {
                                data.clickAction?.actionData is UpdateLocationClickActionData -> {
                                    val actionData = data.clickAction?.actionData as? UpdateLocationClickActionData
                                    val zomatoLocation = actionData?.zomatoLocation ?: actionData?.address?.let {
                                        ZomatoLocationDataMapper.toZomatoLocation(
                                            userAddress = it,
                                        )
                                    }
                                    zomatoLocation?.let {
                                        LocationUpdateHelper.updateLocation(12, it, ZomatoLocationManager, "")
                                    }
                                }

                                // A show_location_bottom_sheet action is passed to the host
                                // instead of being handled by the base interaction.
                                data.clickAction?.actionType == "show_location_bottom_sheet" -> {
                                    listener?.onShowLocationBottomSheet()
                                }

                                else -> {
                                    super.onTextSnippetType10Clicked(data)
                                }
                            }
                        }

                        // A title button with show_location_bottom_sheet is tracked and opens the
                        // location search screen for a result with request code 17011, allowing
                        // close; other title buttons go to the base handling.
                        override fun titleButtonClicked(item: TitleRvData) {
                            when {
                                item.buttonData?.clickAction?.actionType == "show_location_bottom_sheet" -> {
                                    // Needs a host activity; without one the tap is neither
                                    // tracked nor acted on.
                                    this@UpdateLocationPromptFragment.activity?.let {
                                        trackPageEvent("tap", item.buttonData as? UiTrackingData)
                                        val applyConfig = LocationSearchActivityStarterConfig(
                                            null,
                                            false,
                                            source = LocationSearchSource.LOCATION_UPDATION_PROMPT,
                                            allowClose = true,
                                        )
                                        ConsumerLocationSearchActivity.startForResult(it, applyConfig, 17011)
                                    }
                                }

                                else -> {
                                    super.titleButtonClicked(item)
                                }
                            }
                        }
                    },
                ),
            ).also {
                // The recycler view's adapter, layout manager and spacing decoration are set only
                // when the adapter is first created.
                itemsRecyclerView.adapter = it
                itemsRecyclerView.layoutManager = LinearLayoutManager(context)
                itemsRecyclerView.addItemDecoration(SpacingItemDecoration(SpacingConfigProvider(initModel!!)))
            }
            this.adapter = adapter
            // Items are handed to the adapter on every pass through this block, whether the
            // adapter is new or reused.
            adapter.setItems(items)
        } else {
            itemsRecyclerView.visibility = View.GONE
        }

        // Once laid out, the sheet peeks
        // at its content's height plus the cross button's, if it is still added and its activity
        // alive.
        view.post {
            // Checking isAdded before reading activity avoids acting on a fragment removed before
            // the post ran.
            val activity = (if (isAdded) this else null)?.activity ?: return@post
            if (activity.isFinishing || activity.isDestroyed) return@post
            // The peek is the content height plus the cross button's, e.g. 600 px + 48 px = 648
            // px.
            val peek = constraintLayout.measuredHeight + crossButtonContainer.measuredHeight
            // BottomSheetBehavior.from throws if the parent view has no BottomSheetBehavior, so
            // this relies on the dialog's sheet container being the parent.
            BottomSheetBehavior.from(view.parent as View).peekHeight = peek
            // The root view's height is set to the same value, so the sheet's peek matches its
            // full content.
            AtomicViewUtils.setHeight(view, peek)
        }

        // The model's own tracking list, when present, drives the impression event; otherwise a
        // precise-location impression is logged with the model type or an empty string.
        if (initModel?.trackingDataList != null) {
            trackPageEvent("impression", initModel)
        } else {
            ZConsumerTracker.trackPreciseLocationImpression(NullSafeUtils.nullToEmpty(initModel?.type))
        }

        if (initModel?.impressionAction != null) {
            val actionData = initModel!!.impressionAction!!.actionData
            // An API call action is performed with a weak reference to the activity, so the
            // pending call does not hold the activity itself.
            if (actionData is ApiCallActionData) {
                NetworkActionUtils.performApiCall(
                    MeasurementEventKeyProvider.communicator.clientName,
                    actionData,
                    activityWeakReference = WeakReference(activity),
                    mContext = context,
                )
            } else if (context != null) {
                // Any other impression action type only starts the client's tag, and only when a
                // context is attached.
                TagRegistry.startTag(MeasurementEventKeyProvider.communicator.clientName)
            }
        }
    }

    /**
     * Read from arguments and saved state through getSerializable, so it must stay serializable.
     * Its fields are mutable because onViewCreated writes default button types and sizes into it.
     * Title, subtitle, type and headerOrientation are required, and a true
     * dismissOnSecondaryActionClick closes the sheet after a secondary tap.
     */
    class LocationPromptInitModel(
        var image: ImageData?,
        var primaryButton: ButtonData?,
        var secondaryButton: ButtonData?,
        var title: ZTextData,
        var subtitle: ZTextData,
        var type: String,
        var buttonOrientation: String?,
        var items: List<UniversalRvData>? = null,
        var dismissOnSecondaryActionClick: Boolean = true,
        var impressionAction: ActionItemData? = null,
        var headerOrientation: String,
        var headerBgColor: ColorData?,
        var pageBgColor: ColorData? = null,
    ) : BaseTrackingData()
}
