/*
 * Routes every snippet interaction inside the generic bottom sheet. Click actions pass through
 * handleClickActionEvent, which starts api calls with a SnippetActionCallback, asks for the
 * notification permission through the sheet's launcher and PushPermissionCallback, opens the app's
 * settings page for result actions, and hands anything else to the base class. Snippet-specific
 * handlers toggle accordion and selectable state, track taps and impressions, draw a share image,
 * or switch the app location, and many of them dispatch only while the sheet is added and its
 * activity is neither finishing nor destroyed. The player callbacks are empty.
 */
package com.zomato.library.locations.bottomsheet

import android.app.Activity
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.genericbottomsheet.ApiActionCallback
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.utils.EmptyDismissListener
import com.zomato.android.zcommons.utils.LegacyUtils
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.library.locations.ChangeAppLocationData
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.notifications.permission.NotificationPermissionHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.notifyMatchingPayloads
import com.zomato.ui.lib.data.action.AskPermissionAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.ResultActionData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionType1ExpandPayload
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.instagramShare.InstaShareObjectData
import com.zomato.ui.lib.organisms.snippets.instagramShare.InstaShareView
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.atomiclib.init.AtomicLibInit

import java.io.IOException
import java.lang.ref.WeakReference

import org.json.JSONException

import com.google.gson.JsonSyntaxException

/**
 * The activity is forced non-null, so building the provider without an activity throws at once.
 */
class SnippetInteractionProvider(val sheet: ConsumerGenericBottomSheet, commonsTag: String, activity: FragmentActivity?):
    BaseCommonsSnippetInteraction(
        commonsTag = commonsTag,
        activity = activity!!,
        interactionSource = "key_interaction_source_generic_bottomsheet"
    ) {
    override fun handleClickAction(clickAction: ActionItemData) {
        // A replace_click_action swaps the sheet's bottom button action for the nested
        // ActionItemData; any other nested type is ignored, and every other action type goes to
        // the sheet.
        if(clickAction.actionType == "replace_click_action") {
            (clickAction.actionData as? ActionItemData)?.let {
                sheet.viewModel?.replaceBottomButtonClickAction(it)
            }
        } else {
            sheet.handleClickAction(clickAction)
        }
    }

    override fun handleClickActionEvent(
        clickActionData: ActionItemData?,
        snippetData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        relativeView: View?
    ) {
        // API calls, permission prompts and settings results are handled here. Everything else
        // runs through the base class's click action handler.
        when (clickActionData?.actionData) {
            is ApiCallActionData -> {
                // The helper sends follow-up actions back into this provider and snippet updates
                // into the sheet's view model.
                val apiCallHelper = SnippetActionCallback(this, sheet)
                val commonsTag = sheet.commonsTag
                // The activity is passed as a weak reference, while the context is passed
                // directly.
                val activityReference = WeakReference<Activity>(sheet.activity)
                val context = sheet.context
                (clickActionData?.actionData as? ApiCallActionData)?.let { apiCallActionData ->
                    NetworkActionUtils.performApiCall(
                        commonsKitTag = commonsTag,
                        apiCallActionData = apiCallActionData,
                        callback = ApiActionCallback(
                            helper = apiCallHelper,
                            snippet = snippetData?.universalRvData,
                            apiAction = apiCallActionData,
                            tag = commonsTag,
                            clickData = snippetData
                        ),
                        activityWeakReference = activityReference,
                        mContext = context,
                        actionListener = actionCallback
                    )
                }
            }
            is AskPermissionAction -> {
                (clickActionData?.actionData as? AskPermissionAction)?.let { action ->
                    if(action.permissionType == "push_notification") {
                        // When the helper reports that no request is needed, the positive action
                        // runs at once; permission types other than push_notification do nothing.
                        if(NotificationPermissionHelper.shouldRequestPermission()) {
                            // If the system would show a rationale, the negative action runs
                            // instead of a prompt.
                            if(sheet.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                                // Re-enters this method, so the chosen result action is routed
                                // again by its own data type.
                                handleClickActionEvent(
                                    (action.data as? ResultActionData)?.negativeAction,
                                    snippetData,
                                    actionCallback,
                                    null
                                )
                            } else {
                                // The listener is stored on the sheet before the request is
                                // launched and carries the same click data and callback for the
                                // follow-up action.
                                sheet.permissionListener = PushPermissionCallback(this, action, snippetData, actionCallback)
                                sheet.permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        } else {
                            handleClickActionEvent(
                                (action.data as? ResultActionData)?.positiveAction,
                                snippetData,
                                actionCallback,
                                null
                            )
                        }
                    }
                }
            }
            is ResultActionData -> {
                // Opens this app's details page in system settings, then runs the positive action;
                // when the sheet is not added or its activity is finishing or destroyed, neither
                // happens.
                if((clickActionData?.actionData as? ResultActionData) != null) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.fromParts("package", sheet.requireContext().packageName, null)
                    sheet.takeIf { it.isAdded }?.let { fragment ->
                        fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                            fragment.startActivity(intent)
                            // The positive action runs only after the settings screen was started.
                            handleClickActionEvent((clickActionData?.actionData as? ResultActionData)?.positiveAction, snippetData, actionCallback, null)
                        }
                    }
                }
            }
            else -> {
                // A null clickActionData or null actionData also lands here, since the when
                // subject is then null.
                performAction(clickActionData)
            }
        }
    }

    override fun handleFormField(formField: FormFieldData) {
        // Form fields are collected on the sheet, which keeps their values for the form.
        sheet.registerFormField(formField)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        // Flips the state: false becomes true, while true or null becomes false, because null ==
        // false is false.
        accordionDataType1.isExpanded = accordionDataType1.isExpanded == false
        // Only the adapter item equal to this accordion receives the payload carrying the new
        // state.
        sheet.adapter?.notifyMatchingPayloads(
            payload = AccordionType1ExpandPayload(accordionDataType1.isExpanded),
            match = AccordionExpandPredicate(accordionDataType1)
        )
        // The scroll waits until the list has laid out again after the payload update, and scrolls
        // only if the accordion is now expanded.
        AtomicViewUtils.runWhenLaidOut(sheet.recyclerView) {
            AccordionExpandScroll(accordionDataType1, sheet)(sheet.recyclerView)
        }
    }

    override fun onActionSnippetType3ButtonClick(actionItemData: ActionItemData?) {
        actionItemData?.let {
            // Action types here compare case-insensitively, unlike handleClickAction.
            if(actionItemData.actionType.equals("dismiss_page", ignoreCase = true)) {
                // dismiss_page dismisses when there is no action data or it is an ActionItemData;
                // any other data type leaves the sheet open.
                if(actionItemData.actionData == null) {
                    sheet.dismissSafely()
                } else {
                    when (actionItemData.actionData) {
                        is ActionItemData ->
                            sheet.dismissSafely()
                    }
                }
            } else if(actionItemData.actionType.equals("api_call_on_tap", ignoreCase = true)) {
                    // For api_call_on_tap only ApiCallActionData is acted on; other data types do
                    // nothing.
                    when (actionItemData.actionData) {
                        is ApiCallActionData -> {
                            // The loading overlay is shown before the call starts;
                            // DismissOverlayCallback is handed to ApiCallHandler along with the
                            // call.
                            sheet.viewModel?.getOverlayContent(Resource.Status.LOADING)?.let {
                                sheet.showOverlay(it, false)
                            }
                            val apiCallActionData = actionItemData.actionData as ApiCallActionData
                            // The call gets an empty weak reference and no action listener.
                            NetworkActionUtils.performApiCall(
                                commonsKitTag = sheet.commonsTag,
                                apiCallActionData = apiCallActionData,
                                callback = ApiCallHandler(sheet, DismissOverlayCallback(sheet), apiCallActionData, null, null),
                                activityWeakReference = WeakReference(null),
                                actionListener = null
                            )
                        }
                    }
            } else {
                // All other types are dispatched only while the sheet is added and its activity is
                // neither finishing nor destroyed.
                sheet.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    handleClickActionEvent(actionItemData, null, null, null)
                }
            }
        }
    }


    /**
     * This and every other player listener callback in this class has an empty body, so playback
     * events cause no reaction here.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onCues(cues: MutableList<Cue>) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        RequestHeaders.provider?.run {
            getTracker()
            // The tap is tracked only when a request-header provider is set; dispatch below
            // happens either way.
            TrackingDispatcher.trackEvent(data.button, "tap", null, null, null)
        }
        // ImageTextButtonCallback receives the outcome when this button's action is an api call.
        handleClickActionEvent(
            data.button?.clickAction,
            SnippetClickHandlerData(universalRvData = data),
            ImageTextButtonCallback(sheet, this, data)
        )
    }

    override fun onImageTextType14V2Impression(type32Data: V2ImageTextSnippetDataType14?) {
        // Fires at most one impression per data object: isTracked is set before tracking, so later
        // calls skip it, and data without customTrackingData is never tracked here.
        if (type32Data != null && !type32Data.isTracked && type32Data.customTrackingData != null) {
            type32Data.isTracked = true
            RequestHeaders.provider?.run {
                getTracker()
                TrackingDispatcher.trackEvent(type32Data, "impression", null, null, null)
            }
        }
    }

    override fun onImageTextType14V2RightActionClick(type32Data: V2ImageTextSnippetDataType14?) {
        if(type32Data?.button?.clickAction?.actionData is CopyToClipboardData) {
            // For copy-to-clipboard actions, run yields Unit only when a provider exists; in that
            // case a copy event replaces the tap event.
            val tracked = RequestHeaders.provider?.run {
                getTracker()
                TrackingDispatcher.trackEvent(type32Data, "copy", null, null, null)
                Unit
            }
            // Without a provider, control falls through to the tap tracking below, which is
            // skipped too, and then to the base handler.
            if(tracked != null) {
                super.onImageTextType14V2RightActionClick(type32Data)
                return
            }
        }
        RequestHeaders.provider?.run {
            getTracker()
            TrackingDispatcher.trackEvent(type32Data, "tap", null, null, null)
        }
        super.onImageTextType14V2RightActionClick(type32Data)
    }

    override fun onImageTextType5Click(selectableSnippetData: ImageTextSnippetDataType5?) {
        (selectableSnippetData?.takeIf { it.checkable })?.let {
            val currentState = it.isSelected
            it.isSelected = !currentState
            // The sheet refreshes the clicked snippet with its flipped selection.
            sheet.refreshSnippet(selectableSnippetData)
            // On selection, a different snippet already stored under the same id in
            // formFieldValues is deselected and refreshed, so at most one snippet per id stays
            // selected.
            if(it.isSelected) {
                val selectedData = sheet.formFieldValues[selectableSnippetData.id]
                if(selectedData != null && selectedData != selectableSnippetData) {
                    (sheet.formFieldValues[selectableSnippetData.id] as? ImageTextSnippetDataType5)?.let { old ->
                        old.isSelected = false
                        sheet.refreshSnippet(old)
                    }
                }
            }

            // Registration happens on both select and deselect; snippets with a null id toggle
            // visually but are never registered.
            if(it.id != null) {
                sheet.registerFormField(selectableSnippetData)
            }
        }
    }

    @Throws(IOException::class)
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        val clickAction = type?.rightButton?.clickAction
        // Only deeplink actions take the share path; any other action is dispatched while the
        // sheet and its activity are alive.
        if(clickAction?.actionType == "deeplink") {
            // Without a context nothing happens.
            sheet.context?.let { context ->
                val commonsTag = sheet.commonsTag
                if (clickAction?.actionType == "deeplink") {
                    val actionData = clickAction?.actionData as? DeeplinkActionData
                    // Blank or missing URLs are ignored.
                    actionData?.url?.takeIf { it.isNullOrBlank().not() }?.let { url ->
                        try {
                            val uri = Uri.parse(url)
                            // Only deeplinks with one of the two accepted schemes and host share
                            // draw a card; other deeplinks do nothing here.
                            if (
                                (uri.scheme == "zomato" || uri.scheme == "zomatodelivery") &&
                                uri.host == "share"
                            ) {
                                val  message = uri.getQueryParameter("message")
                                val imageURL = uri.getQueryParameter("image_url")
                                val  shareObject = uri.getQueryParameter("share_object")
                                // share_object is parsed as JSON; a missing parameter parses to
                                // null and stops here, and malformed JSON is caught below and
                                // logged.
                                val shareObjectData =
                                    BaseGsonParser.getGson(commonsTag).fromJson(
                                        shareObject,
                                        InstaShareObjectData::class.java
                                    ) as InstaShareObjectData? ?: return@let
                                val shareView = InstaShareView(context)
                                shareView.setShareData(shareObjectData!!)
                                // The share card is laid out inside a never-shown dialog and drawn into a bitmap
                                val dialog = Dialog(context)
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                dialog.setOnDismissListener(EmptyDismissListener())
                                dialog.addContentView(shareView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                                // The view is sized from the size_180 dimension resource in both
                                // directions.
                                shareView.layoutParams = FlowLayout.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.size_180), context.resources.getDimensionPixelSize(R.dimen.size_180))
                                // UNSPECIFIED specs let the view report its own size, which then
                                // sets the bitmap's width and height.
                                shareView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                                shareView.layout(shareView.left, shareView.right, shareView.measuredWidth, shareView.measuredHeight)
                                val bitmap = Bitmap.createBitmap(shareView.measuredWidth, shareView.measuredHeight, Bitmap.Config.ARGB_8888)
                                // Drawing onto a canvas over the bitmap captures the laid-out card
                                // as an image.
                                shareView.draw(Canvas(bitmap))
                                // The card bitmap, message, image URL and background image URL go
                                // to the share helper.
                                LegacyUtils.shareOnInstagram(
                                    context,
                                    message,
                                    imageURL,
                                    bitmap,
                                    shareObjectData.bgImage?.url
                                )
                            }
                        } catch (e: JSONException) {
                            // Only JSON parse errors are caught; other exceptions from parsing,
                            // drawing or sharing reach the caller.
                            AtomicLibInit.logError(e)
                        } catch (e: JsonSyntaxException) {
                            AtomicLibInit.logError(e)
                        }
                    }

                }
            }
        } else {
            sheet.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                handleClickActionEvent(clickAction, null, null, null)
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?) {
        // Picks the click action configured for the widget's current state; a null data, a missing
        // state entry or a missing action ends the call.
        val clickAction = data?.stateConfig?.get(data.state)?.clickAction ?: return

        // Dispatched only when the action's data is itself an ActionItemData and the sheet and its
        // activity are alive.
        when (clickAction.actionData) {
            is ActionItemData ->
                sheet.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    handleClickActionEvent(clickAction, null, null, null)
                }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        val actionItemData = data.clickAction
        // change_app_location with location data tracks the tap, updates the app location and
        // dismisses the sheet; without location data nothing happens, and other action types go to
        // the base class.
        if(actionItemData?.actionType == "change_app_location") {
            (actionItemData?.actionData as? ChangeAppLocationData)?.zomatoLocation?.let { location ->
                val position = sheet.adapter?.items?.let { items ->
                    items.filter{ it is TextSnippetType10Data }.indexOfFirst { (it as? TextSnippetType10Data)?.clickAction == actionItemData }
                } ?: 0

                // The position is reported 1-based: index 0 is sent as "1"; a null sheet type is
                // sent as an empty string.
                ZConsumerTracker.trackLocationHomePromptTapped(sheet.sheetData?.type ?:"" , "1", location.addressId.toString(), (position +1).toString())
                // The location change is applied before the sheet is dismissed.
                ZomatoLocationManager.handleLocationUpdate(location,LocationSearchSource.GENERIC_BOTTOMSHEET_PROMPT.source)
                sheet.dismissSafely()
            }
        } else {
            super.onTextSnippetType10Clicked(data)
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}


    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type32Data: V2ImageTextSnippetDataType14?) {
        // The tap is tracked whenever a provider is set, regardless of the sheet's state.
        RequestHeaders.provider?.run {
            getTracker()
            TrackingDispatcher.trackEvent(type32Data, "tap", null, null, null)
        }
        // The handler registered for the sheet's commons tag is looked up only while the sheet is
        // added and its activity is alive.
        sheet.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            TagRegistry.getHandler(sheet.commonsTag)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}


}
