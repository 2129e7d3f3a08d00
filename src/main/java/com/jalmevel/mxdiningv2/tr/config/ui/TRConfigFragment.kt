/*
 * Hosts a form screen built from server-driven snippets. The init model in the arguments supplies
 * the fetch action and deeplink params for fetchTRConfigs, and the view model's results fill a
 * UniversalAdapter. Each snippet callback writes its value into the view model with putParam,
 * keyed by the snippet id. Photos picked in SelectMediaActivity are uploaded and shown in a
 * horizontal gallery row, and dismissing one removes it from that row. The submit button sends the
 * collected params through submitConfig with a RequestResponseCallback, which reads this
 * fragment's binding, viewModel and activityViewModel.
 */
package com.jalmevel.mxdiningv2.tr.config.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jalmevel.mxdiningv2.databinding.ErrorSubmitBase
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.helpers.SnippetListFactory
import com.jalmevel.mxdiningv2.helpers.UiUtils
import com.jalmevel.mxdiningv2.home.models.MainContainerHeaderData
import com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel
import com.jalmevel.mxdiningv2.tr.config.models.TrConfigInitModel
import com.jalmevel.mxdiningv2.tr.config.viewmodel.TRConfigViewModel
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXStepperType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDateTimePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.MxInputSnippetType1Data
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
import com.zomato.android.zcommons.utils.ViewUtils2
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Create this through newInstance so the init model is in the arguments. Without it, fetchConfig
 * does nothing and no deeplink params are seeded.
 */
class TRConfigFragment : Hilt_TRConfigFragment() {

    companion object {
        /**
         * Stores the model as a Serializable under the key onViewCreated reads back. A null model
         * yields a fragment that never fetches.
         */
        fun newInstance(model: TrConfigInitModel?): TRConfigFragment =
            TRConfigFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("init_model", model)
                    }
            }
    }

    /**
     * Null until onCreateView. RequestResponseCallback also reads it, so every access is
     * null-safe.
     */
    var binding: ErrorSubmitBase? = null
    /**
     * Read from the arguments in onViewCreated. It also supplies the review id used for photo
     * uploads.
     */
    private var initModel: TrConfigInitModel? = null
    val viewModel: TRConfigViewModel by viewModels()

    // Shared with the host activity for messages and header updates
    val activityViewModel: TabbedHomeActivityViewModel by activityViewModels()

    /**
     * Lazy, so requireActivity runs only on first use. The adapter builds its snippets with this
     * provider.
     */
    private val snippetInteractionProvider by lazy {
        object : BaseSnippetInteractionProvider(requireActivity()) {
            override fun onDmxRadioSnippetType1Selected(
                id: String?,
                data: RadioButtonData?
            ) {
                // Stores the selected option's id under the radio snippet's id.
                viewModel.putParam(id, data?.id)
            }

            override fun onDropdownItemSelected(
                value: String?,
                data: DmxDropdownSnippetType1Data?
            ) {
                viewModel.putParam(data?.id, value)
            }

            override fun onTextChanged(text: String?, data: MxInputSnippetType1Data?) {
                viewModel.putParam(data?.id, text)
            }

            override fun onStepperIncrement(value: String?, data: DMXStepperType1Data?) {
                viewModel.putParam(data?.id, value)
            }

            override fun onStepperDecrement(value: String?, data: DMXStepperType1Data?) {
                viewModel.putParam(data?.id, value)
            }

            override fun onDateSelected(displayDate: String, date: String, id: String?) {
                super.onDateSelected(displayDate, date, id)
                // Finds the picker with this id among the current adapter items. If no picker
                // matches or the adapter is not set, the index stays -1 and nothing is stored. The
                // raw date is stored, not the display text.
                val index = adapter?.items?.indexOfFirst { it is DmxDateTimePickerData && id == it.id } ?: -1
                if (index > -1) {
                    viewModel.putParam((adapter?.getItemOrNull(index) as DmxDateTimePickerData).id, date)
                }
            }

            override fun onTimeSelected(displayTime: String, time: String, id: String?) {
                super.onTimeSelected(displayTime, time, id)
                // Uses the same lookup as onDateSelected and stores the raw time string.
                val index = adapter?.items?.indexOfFirst { it is DmxDateTimePickerData && id == it.id } ?: -1
                if (index > -1) {
                    viewModel.putParam((adapter?.getItemOrNull(index) as DmxDateTimePickerData).id, time)
                }
            }

            override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
                // Keyed by the radio group id, so one value is kept per group.
                viewModel.putParam(data.radioGroupID, data.radioButtonData?.id)
            }

            /**
             * Request code 850 must match the check in onActivityResult, which reads the picked
             * photos back.
             */
            override fun onTextButtonType3Clicked(data: ActionItemData?) {
                val intent =
                    Intent(
                        this@TRConfigFragment.context,
                        SelectMediaActivity::class.java
                    )
                intent.putExtra(
                    "source",
                    SelectMediaSource.WRITE_REVIEW
                )
                intent.putExtra("SHOW_PREVIEW", true)
                this@TRConfigFragment.startActivityForResult(
                    intent,
                    850
                )
            }

            /**
             * Launches the same picker as onTextButtonType3Clicked.
             */
            override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
                val intent =
                    Intent(
                        this@TRConfigFragment.context,
                        SelectMediaActivity::class.java
                    )
                intent.putExtra(
                    "source",
                    SelectMediaSource.WRITE_REVIEW
                )
                intent.putExtra("SHOW_PREVIEW", true)
                this@TRConfigFragment.startActivityForResult(
                    intent,
                    850
                )
            }

            /**
             * Removes the photo at position from the gallery row, which is a HorizontalListData
             * whose first item is a Photo. If the row becomes empty, the whole row is removed from
             * the adapter; otherwise it is set again to refresh it. Only the list changes here; no
             * param is written.
             */
            override fun onGalleryItemDismissClick(data: Photo, position: Int) {
                val updatedList = mutableListOf<UniversalRvData>()
                adapter?.items?.let { updatedList.addAll(it) }

                updatedList.forEachIndexed { horizontalSnippetPosition, item ->
                    val horizontalRvData = item as? HorizontalRvData
                    if (item is HorizontalListData && ListUtils2.getOrNull(0, item.getHorizontalListItems()) is Photo) {

                        horizontalRvData?.horizontalListItems?.removeAt(position)
                        val isEmpty = horizontalRvData?.horizontalListItems?.isEmpty() ?: false
                        if (isEmpty) {
                            adapter?.removeItemAt(horizontalSnippetPosition)
                        } else {
                            adapter?.setItemAt(horizontalSnippetPosition, item)
                        }
                    }
                }
            }

            override fun handleFormField(formField: FormFieldData) {
                // Only TextFieldType2Data supplies text; any other form field stores null under
                // its id.
                viewModel.putParam(formField.id, (formField as? TextFieldType2Data)?.text?.text)
            }

            /**
             * These and the remaining overrides are empty player callbacks, so player events have
             * no effect on this screen.
             */
            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

            override fun onAudioSessionIdChanged(audioSessionId: Int) {}

            override fun onAvailableCommandsChanged(available: Player.Commands) {}

            override fun onCues(cues: MutableList<Cue>) {}

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

            override fun onDeviceVolumeChanged(Volume: Int, muted: Boolean) {}

            override fun onEvents(player: Player, events: Player.Events) {}

            override fun onIsLoadingChanged(isLoading: Boolean) {}

            override fun onIsPlayingChanged(isPlaying: Boolean) {}

            override fun onLoadingChanged(isLoading: Boolean) {}

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onMetadata(metadata: Metadata) {}

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

            override fun onPlaybackStateChanged(state: Int) {}

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

            override fun onPlayerError(error: PlaybackException) {}

            override fun onPlayerErrorChanged(error: PlaybackException?) {}

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onPositionDiscontinuity(reason: Int) {}
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

            override fun onRenderedFirstFrame() {}

            override fun onRepeatModeChanged(repeatMode: Int) {}

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}


            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

            override fun onSurfaceSizeChanged(width: Int, height: Int) {}

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

            override fun onVideoSizeChanged(videoSize: VideoSize) {}

            override fun onVolumeChanged(volume: Float) {}
        }
    }
    /**
     * Built on first access from SnippetListFactory's snippets with the provider above. Items
     * observed from the view model later replace them.
     */
    val adapter: UniversalAdapter by lazy {
        val snippets = SnippetListFactory.buildSnippets(snippetInteractionProvider)
        UniversalAdapter(snippets)
    }

    // Photos picked in SelectMediaActivity are uploaded and added to the gallery row
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 850) {
            // A missing or differently typed extra gives null, so nothing is uploaded or added.
            val list = data?.getSerializableExtra("selected_media_photo_list") as? ArrayList<Photo>
            list?.forEach { photo ->
                val id = initModel?.deeplinkParams?.get("review_id")
                viewModel.uploadPhoto(photo, context as ViewComponentManager.FragmentContextWrapper?, id)
            }

            val newList = ArrayList<UniversalRvData>()
            list?.let {
                newList.addAll(it)
            }

            // If a gallery row exists, the new photos are appended to it. If not, a new row is
            // created only when at least one photo was picked.
            val index = adapter.items.indexOfFirst { it is HorizontalListData && ListUtils2.getOrNull(0, it.getHorizontalListItems()) is Photo }

            if (index >= 0) {
                (adapter.items[index] as? HorizontalRvData)?.horizontalListItems?.addAll(newList)
                adapter.setItemAt(index, adapter.items[index])
            } else if (newList.isNotEmpty()) {
                // The new row goes right after the first TextFieldType2Data. If there is none, the
                // index is -1 and the row is inserted at position 0.
                val position = adapter.items.indexOfFirst { it is TextFieldType2Data }
                adapter.insertItem(position + 1, HorizontalRvData(newList))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ErrorSubmitBase.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads back the model written by newInstance; any other type gives null.
        initModel = arguments?.getSerializable("init_model") as? TrConfigInitModel
        // Deeplink params are copied into the request params first, so submit sends them along
        // with the values the user enters.
        initModel?.deeplinkParams?.let { viewModel.requestParams.putAll(it) }
        fetchConfig()
        // A null list clears the adapter.
        viewModel.results.observe(viewLifecycleOwner) { list -> adapter.setItems(list.orEmpty()) }
        viewModel.configResponse.observe(viewLifecycleOwner) { response ->
            val rejectButtonData: ButtonData? =
                response?.bottomButtons?.let { ListUtils2.getOrNull(0, it) }
            val submitButton: ButtonData? = response?.bottomButtons?.let { ListUtils2.getOrNull(1, it) }
                ?: response?.bottomButton
            binding?.submitButton?.setButtonData(submitButton)
            binding?.rejectButton?.setButtonData(rejectButtonData)
            // Sets the host's header title from the config response.
            activityViewModel.headerEvent.value =
                MainContainerHeaderData(ZTextData.build(35, response?.headerData?.titleData))
        }
        viewModel.messageEvent.observe(viewLifecycleOwner) { TabbedHomeActivityViewModel.selectTab(activityViewModel, it) }
        viewModel.uploadingEvent.observe(viewLifecycleOwner) { isLoading ->
            binding?.submitButton?.setLoading(isLoading)
        }

        viewModel.ncvStateLiveDataView.observe(viewLifecycleOwner) { state ->
            binding?.noContentView?.showState(state)
        }
        // For bottom sheets, the root is sized to 60% of the display height; for example, a 2000
        // px display gives 1200 px. The post waits until the view is attached, so its layout
        // params can be set.
        if (initModel?.pageType == "bottom_sheet") {
            val rootView = requireView()
            val height = (AtomicViewUtils.getDisplayHeight(requireContext()) * 0.6f).toInt()
            rootView.post {
                val layoutParams = requireView().layoutParams
                layoutParams?.height = height
                requireView().layoutParams = layoutParams
                requireView().requestLayout()
            }
        }
        binding?.recyclerView?.let { UiUtils.setupRecyclerView(it, requireContext(), adapter) }
        // Must be set before date, time or gallery callbacks fire, because those look up items
        // through the provider's adapter.
        snippetInteractionProvider.adapter = adapter
        binding?.submitButton?.let {
            // Each tap submits the current params. RequestResponseCallback then drives the
            // button's loading state and the screen's exit.
            AtomicViewUtils.setClickListenerWithTracking(it, viewModel.bottomButton) {
                viewModel.submitConfig(RequestResponseCallback(this@TRConfigFragment))
            }
        }

        // No Content tap handlers
        binding?.noContentView?.tvTryAgain?.setOnClickListener { fetchConfig() }
        binding?.noContentView?.button?.setOnClickListener {
            ViewUtils2.goBack(this@TRConfigFragment)
        }
    }

    /**
     * Does nothing without a fetch action; the deeplink params default to an empty map. The
     * try-again button also calls this.
     */
    fun fetchConfig() {
        initModel?.fetchApiActionData?.let {
            viewModel.fetchTRConfigs(it, initModel?.deeplinkParams ?: hashMapOf())
        }
    }
}
