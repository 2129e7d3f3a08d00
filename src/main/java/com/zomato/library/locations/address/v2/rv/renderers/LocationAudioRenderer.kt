/*
 * Renders the voice-instruction block, in which the user records audio and plays it back. It works
 * through two shared view models: one records, one plays. Each created holder observes playback
 * and recording state. The first bind also cross-wires the player events and recorder events
 * between the two view models. Each bind then styles the texts, attaches click, seek and touch
 * listeners, and sets the border and record-button sizing, resetting any branch that does not
 * apply. It also sends one impression event per item.
 */
package com.zomato.library.locations.address.v2.rv.renderers

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.home.ui.ActionClickListener2
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.tr.home.ui.DispatchingClickListener
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.zomato.android.locationkit.data.LayoutHelper
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.genericForm.DispatchingObserver
import com.zomato.android.zcommons.genericForm.ObserverDispatcher
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.cartkit.genericcartV2.CartObserver
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.rv.LocationAudioViewHolder
import com.zomato.library.locations.address.v2.rv.RecordTouchListener
import com.zomato.library.locations.databinding.AbstractLocationAudioBinding
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker

class LocationAudioRenderer(
    private val locationAudioViewModel: AudioRecordingViewModel2,
    private val audioPlayerViewModel: AudioPlayerViewModel2,
    private val owner: LifecycleOwner,
    private val interaction: PermissionChecker? = null
) : BaseViewRenderer2<LocationAudioData, LocationAudioViewHolder>(LocationAudioData::class.java) {

    /**
     * Lives on the renderer, not on a holder. It ensures the view-model-to-view-model event
     * observers are added only once per renderer, however many items are bound.
     */
    private var eventsWired = false

    /**
     * Both view models go into the inflated binding, and the lifecycle owner lets its expressions
     * update live. Each created holder adds its own state observers tied to the owner, so several
     * holders mean several observers. The recording observer is skipped if recordingState is null.
     */
    override fun createViewHolder(parent: ViewGroup): LocationAudioViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AbstractLocationAudioBinding.inflate(inflater, parent, false).apply {
            setAudioViewModel(locationAudioViewModel)
            setViewModel(audioPlayerViewModel)
            lifecycleOwner = owner
        }
        val viewHolder = LocationAudioViewHolder(binding.root)
        audioPlayerViewModel.playbackState.observe(owner, DispatchingObserver(viewHolder, 5))
        locationAudioViewModel.recordingState?.observe(owner, com.zomato.android.zcommons.genericHeaderFragmentComponents.ObserverDispatcher(viewHolder, 6))
        return viewHolder
    }

    override fun bindItem(item: LocationAudioData, holder: LocationAudioViewHolder?) {
        super.bindItem(item, holder)
        // A null holder means nothing to bind; the base bind has already run.
        val viewHolder = holder ?: return

        // Title
        val titleData = ZTextData.create(24, item.title, color = R.color.sushi_grey_900)
        AtomicViewUtils.setTextData(viewHolder.headerText, titleData)

        // Subtitle 1
        val subtitle1Data = ZTextData.create(12, item.subtitle1, color = R.color.sushi_green_500)
        AtomicViewUtils.setTextData(viewHolder.subtitleText, subtitle1Data)

        // Subtitle 2
        val subtitle2Data = ZTextData.create(23, item.subtitle2, color = R.color.sushi_red_500)
        AtomicViewUtils.setTextData(viewHolder.instructionSubtitle2, subtitle2Data)

        // Subtitle 3
        val subtitle3Data = ZTextData.create(11, item.subtitle3, color = R.color.sushi_grey_500)
        val subtitle3Text = viewHolder.instructionSubtitle3
        AtomicViewUtils.setTextData(subtitle3Text, subtitle3Data)
        // The explicit size applies only when subtitle3 has a font whose built size is not 15. The
        // inner chain yields null when the size is null or equals 15. That makes the whole let
        // null, so run falls back to sushi_textsize_050. Example: a computed size of 15 ends in
        // the fallback dimension, while no subtitle3 or no font also ends there.
        item.subtitle3?.font?.let { popSizeData ->
            AtomicViewUtils.buildTextSize(popSizeData)?.takeIf { it != 15 }?.let {
                subtitle3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.itemView.context.resources.getDimensionPixelOffset(ZTextView.getTextSizeDimen(it)).toFloat())
            }
        } ?: run { subtitle3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutHelper.getDimension(viewHolder.itemView, R.dimen.sushi_textsize_050)) }

        // Listeners
        viewHolder.playButton.setOnClickListener(ActionClickListener2(11, audioPlayerViewModel, interaction))
        // These listeners are set again on every bind, replacing those left from the holder's
        // previous item. The seek bar reports straight to the player view model, and the record
        // button's touches go to the recording view model along with the permission checker.
        viewHolder.deleteButton.setOnClickListener(DispatchingClickListener(15, audioPlayerViewModel, interaction))
        viewHolder.audioSeekBar.setOnSeekBarChangeListener(audioPlayerViewModel)
        viewHolder.recordButton?.setOnTouchListener(RecordTouchListener(interaction, locationAudioViewModel))
        // The events are wired on the first bind rather than in createViewHolder. Without the
        // flag, every bind would add another pair of observers, and each event would be handled
        // repeatedly.
        if (!eventsWired) {
            locationAudioViewModel.getPlayerEvent().observe(owner, ObserverDispatcher(audioPlayerViewModel, 7))
            audioPlayerViewModel.getRecorderEvent().observe(owner, CartObserver(locationAudioViewModel, 2))
            eventsWired = true
        }

        // Bubble Background
        ViewUtils.setRoundedBackground(ResourceUtils.getDimension(R.dimen.dimen_10), ResourceUtils.getColor(R.color.sushi_grey_100), viewHolder.audioPlayerRoot)

        // Border
        item.borderColor?.let {
            // Only whether borderColor is non-null matters here. The bubble uses fixed white and
            // grey_200 colours, with padding and top margin equal to headerSpacing.
            val padding = viewHolder.headerSpacing
            ViewUtils.setBubbleBackground(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getColor(R.color.sushi_grey_200),
                viewHolder.audioButtonContainer
            )
            viewHolder.audioButtonContainer.setPadding(padding, padding, padding, padding)
            (viewHolder.audioButtonContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = padding
        } ?: run {
            // Default border
            viewHolder.audioButtonContainer.background = null
            // Holders are recycled, so a border item's background, padding and margin must be
            // cleared explicitly, and the margin is set back to size_24.
            viewHolder.audioButtonContainer.setPadding(0, 0, 0, 0)
            (viewHolder.audioButtonContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.size_24)
        }

        // Button Size Logic
        item.iconButton?.takeIf { it.size == "small" }?.let {
            (viewHolder.recordButtonTextLayout.layoutParams as? LinearLayout.LayoutParams)?.weight = 3f
            (viewHolder.recordButton.layoutParams as? LinearLayout.LayoutParams)?.weight = 2f
            // Only the exact size "small" takes this branch, giving a 3:2 weight split, the
            // smaller sushi_textsize_500 icon and subtitleSpacing as vertical padding. Any other
            // value or a null icon button gets 1:1 weights, sushi_textsize_700 and headerSpacing.
            viewHolder.recordButtonRightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sushi_textsize_500))
            viewHolder.recordButton.setPadding(viewHolder.recordButton.paddingLeft, viewHolder.subtitleSpacing, viewHolder.recordButton.paddingRight, viewHolder.subtitleSpacing)
        } ?: run {
            // Default weights
            (viewHolder.recordButtonTextLayout.layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
            (viewHolder.recordButton.layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
            viewHolder.recordButtonRightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sushi_textsize_700))
            viewHolder.recordButton.setPadding(viewHolder.recordButton.paddingLeft, viewHolder.headerSpacing, viewHolder.recordButton.paddingRight, viewHolder.headerSpacing)
        }

        // Tracking
        if (!item.isTracked) {
            // Sent only when a provider is set, with four extra values: location mode, location
            // permission, the lat-lng string and the location session id.
            RequestHeaders.provider?.run {
                getTracker()
                TrackingDispatcher.trackEvent(
                    item,
                    "impression",
                    hashMapOf(
                        "var1" to NullSafeUtils.booleanToString(LocationService.isLocationModeOn),
                        "var2" to NullSafeUtils.booleanToString(LocationService.hasLocationPermission()),
                        "var3" to ZConsumerTracker.getLatLngString(),
                        "var4" to LocationSessionHandler.getSessionId()
                    ),
                    null,
                    null
                )
            }
            // Set even when no provider is present, so each item gets at most one impression
            // attempt, however often it is rebound.
            item.isTracked = true
        }
    }

}
