/*
 * Renders a collapsible delivery-instructions card with these parts: a header with a title, an
 * audio or no-audio subtitle, optional left media and an optional right arrow icon; a horizontal
 * strip of instruction pills; and an optional checkbox and bottom button. setData binds a
 * DeliveryInstructionsV2Data and reuses the pill views that init pre-adds hidden to the container,
 * creating new ones where a slot holds the wrong type. Pill events come back through the listener
 * overrides, which merge values into the JSON post params stored on the bound data, reveal the
 * bottom actions and forward to DeliveryInstructionsInteraction. Expansion lives in
 * data.isExpanded and is applied by updateExpandCollapseLayout, which setData always calls and
 * onHeaderClick calls after toggling.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserver
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import kotlin.math.ceil

/**
 * A card view that receives its audio player, recording callbacks, permission checker, lifecycle
 * owner and lifecycle helper through the constructor and passes each of them unchanged to every
 * AudioInstructionPillView it creates. It registers itself as the listener for both pill types, so
 * all pill events arrive through the override methods below.
 */
class DeliveryInstructionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val audioPlayerViewModel: AudioPlayerController,
    val audioRecordingViewModel: AudioInstructionCallbacks,
    val audioInteraction: PermissionChecker?,
    val interaction: DeliveryInstructionsInteraction?,
    val owner: LifecycleOwner? = null,
    private val pillLifecycleHelper: LiveDataObserver? = null
) : ConstraintLayout(context, attrs, defStyleAttr),
    DataBindable<DeliveryInstructionsV2Data>,
    InstructionsSnippetV2View.Listener,
    AudioInstructionPillView.AudioInstructionPillListener {

    companion object {
        const val FLAG_NONE = 0

        /** The bottom button's tap (the app's dispatchers hold the same case). */
        fun onBottomButtonClick(view: DeliveryInstructionsView, buttonData: ButtonData) {
            // Clearing the flag means a later updateExpandCollapseLayout hides the bottom actions
            // again, unless data.shouldShowBottomButton is true.
            view.bottomButtonClicked = false
            val instructionsData = view.data
            // The callback from getApiCallActionListener shows the overlay while the host's
            // request runs and hides it when the request ends in an action or a failure.
            view.interaction?.onBottomButtonClicked(
                instructionsData,
                instructionsData?.deliveryInstructionPostParams,
                view.getApiCallActionListener()
            )
            // Tracking happens only when the button allows it and a request-header provider is
            // set; the event is sent as a tap on the button data.
            if (!buttonData.disableClickTracking()) {
                RequestHeaders.provider?.let { provider ->
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(buttonData, "tap", null, null, null)
                }
            }
        }
    }

    /**
     * Holds the last non-null value passed to setData. Before the first bind every method sees
     * null here, and its safe calls turn most of the work into no-ops.
     */
    internal var data: DeliveryInstructionsV2Data? = null
    /**
     * Set by updateBottomActionVisibility once a pill changes an instruction, and cleared by a
     * bottom button tap. While it is true, an expanded layout keeps the bottom actions shown even
     * if shouldShowBottomButton is false.
     */
    private var bottomButtonClicked = false
    /**
     * Starts as "no_url", which means no pill has reported a url yet. onAudioUrlChanged replaces
     * it, storing null as an empty string. setData then copies the stored value into the audio
     * pill data instead of using the data's uploadUrl.
     */
    private var audioUrl: String? = null
    /**
     * Snapshot of the post params, taken when setData adopts the audio url from the data.
     * updatePostParams reveals the bottom actions only when the merged params differ from this
     * snapshot; while it is null, any non-null params count as different.
     */
    private var previousPostParams: String? = null

    /**
     * Dimensions read once in init. containerPadding goes on every side of the card, except for an
     * expanded card without bottom actions, whose bottom padding drops to smallSpacing.
     */
    private var containerPadding = 0
    private var horizontalSpacing = 0
    private var smallSpacing = 0
    private var iconPadding = 0
    private var defaultIconPadding = 0
    private var borderedIconSize = 0
    private var iconTextSize = 0f
    private var imageSize = 0
    private var placeholderCount = 0
    /**
     * Counts every child added to the pill container: one audio placeholder and three snippet
     * placeholders from init, plus each view that setData inserts later. setData uses it to find
     * the leftover children to hide.
     */
    private var pillCount = 0
    /**
     * Side length of each square pill, from calculateItemWidth with 2 and 3.3. It is also the
     * width the recording pill returns to when recording stops.
     */
    private var pillWidth = 0
    private var subtitleColor = 0
    private var borderColor = 0
    /**
     * Runs a bounds change and a fade-in together over 300 ms; it is used only when the recording
     * pill stretches.
     */
    private var pillTransition: TransitionSet? = null

    private var animationView: ZLottieAnimationView? = null
    private var titleView: ZTextView? = null
    private var audioSubtitleView: ZTextView? = null
    private var noAudioSubtitleView: ZTextView? = null
    private var bottomButton: ZButton? = null
    private var checkBox: ZCheckBox? = null
    private var instructionsContainer: LinearLayout? = null
    private var scrollView: HorizontalScrollView? = null
    private var leftContainer: FrameLayout? = null
    private var leftImageView: ZRoundedImageView? = null
    private var rightIconView: ZIconFontTextView? = null
    private var snippetOverlayView: View? = null

    init {
        this.apply {
            imageSize = resources.getDimensionPixelSize(R.dimen.size_48)
            iconPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            smallSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            iconTextSize = resources.getDimension(R.dimen.size_5)
            defaultIconPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            borderedIconSize = resources.getDimensionPixelSize(R.dimen.size_38)
            horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            containerPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            placeholderCount = 3
            audioUrl = "no_url"
            pillWidth = AtomicViewUtils.calculateItemWidth(context, 2, 3.3f)
            subtitleColor = resources.getColor(R.color.sushi_grey_600)
            borderColor = resources.getColor(R.color.sushi_white)
            pillTransition = TransitionSet().apply {
                addTransition(ChangeBounds())
                addTransition(Fade(Fade.IN))
                setOrdering(TransitionSet.ORDERING_TOGETHER)
                setInterpolator(FastOutSlowInInterpolator())
                setDuration(300L)
            }
            // Inflating with this view as parent attaches the layout, so the findViewById calls
            // below search the card's own children.
            View.inflate(context, R.layout.delivery_instructions_v2, this)

            animationView = findViewById(R.id.animation_view)
            titleView = findViewById(R.id.title)
            audioSubtitleView = findViewById(R.id.audio_subtitle)
            noAudioSubtitleView = findViewById(R.id.no_audio_subtitle)
            bottomButton = findViewById(R.id.bottom_button)
            checkBox = findViewById(R.id.checkbox)
            instructionsContainer = findViewById(R.id.instructions_container)
            scrollView = findViewById(R.id.scroll_view)
            leftContainer = findViewById(R.id.left_container)
            leftImageView = findViewById(R.id.left_image)
            rightIconView = findViewById(R.id.right_icon)
            snippetOverlayView = findViewById(R.id.snippet_overlay_view)

            // Equal padding on all sides to start with; updateExpandCollapseLayout later sets the
            // padding again for each state.
            setPadding(containerPadding, containerPadding, containerPadding, containerPadding)
            clipToPadding = false
            clipChildren = false
            scrollView?.apply {
                isHorizontalScrollBarEnabled = false
            }

            // Hidden placeholder pills, reused by setData
            pillCount++
            instructionsContainer?.apply {
                // Slot 0 gets a hidden audio pill, so setData finds and reuses an
                // AudioInstructionPillView there when the audio item comes first.
                val pillView = AudioInstructionPillView(
                    context,
                    null,
                    0,
                    audioPlayerViewModel,
                    audioRecordingViewModel,
                    audioInteraction,
                    this@DeliveryInstructionsView,
                    owner,
                    pillLifecycleHelper
                )
                pillView.visibility = View.GONE
                addView(pillView)
            }

            // Slots 1 to 3 get hidden snippet views. setData reuses a slot only if its child has
            // the type the item needs; otherwise it inserts a new view at that index and shifts
            // the later children right.
            for (i in 0 until placeholderCount) {
                pillCount++
                instructionsContainer?.apply {
                    val snippetView = InstructionsSnippetV2View(context, null, 0, this@DeliveryInstructionsView)
                    snippetView.visibility = View.GONE
                    addView(snippetView)
                }
            }

            // Tapping the card body only reports the current data to setExpandCollapseState. It
            // never toggles isExpanded, which in this view only onHeaderClick does.
            setOnClickListener { interaction?.setExpandCollapseState(data) }

            // View.setOnScrollChangeListener exists only from API 23, hence the guard; older
            // devices get no scroll listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView?.setOnScrollChangeListener(UnderlineStyle(this@DeliveryInstructionsView))
            }

            snippetOverlayView?.apply {
                // Assigning even a null click listener marks the overlay clickable, so while it is
                // visible it takes the taps that land on it.
                setOnClickListener(null)
            }
        }
    }

    /**
     * Builds a new callback on each call. The overlay is visible from the start of the request
     * until it ends in onAction or onApiCallFailure.
     */
    private fun getApiCallActionListener(): ActionCallback {
        return object : ActionCallback {
            override fun onApiCallFailure(actionItemData: ActionItemData?) {
                snippetOverlayView?.visibility = View.GONE
            }

            override fun onApiCallStarted() {
                snippetOverlayView?.visibility = View.VISIBLE
            }

            override fun onAction(actionItemData: ActionItemData?) {
                snippetOverlayView?.visibility = View.GONE
            }
        }
    }

    /**
     * Finds the first item that holds LocationAudioData and asks ListUtils2 for entry 0 of its
     * trackingDataList. The result is null when there is no audio item or the list is null.
     */
    private fun getAudioTrackingData(): TrackingData? {
        return data?.items?.find { it.data is LocationAudioData }?.data?.let { data ->
            (data as? LocationAudioData)?.trackingDataList?.let {
                ListUtils2.getSafely(0, it)
            }
        }
    }

    /**
     * Runs when the user changes an instruction. It sets bottomButtonClicked so later layout
     * passes keep the actions visible, and shows the checkbox and the button only where the bottom
     * actions carry data for them. Padding resets to containerPadding on all sides.
     */
    fun updateBottomActionVisibility() {
        setPadding(
            containerPadding,
            containerPadding,
            containerPadding,
            containerPadding
        )
        bottomButtonClicked = true
        val hasCheckBoxData = data?.bottomActions?.checkBoxData != null
        checkBox?.apply {
            if (hasCheckBoxData) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        val hasButtonData = data?.bottomActions?.bottomButtonData != null
        bottomButton?.apply {
            if (hasButtonData) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Reports the header click action and tracks it first. Only when a right icon is present does
     * it flip isExpanded, rotate the arrow and lay the card out again. A null isExpanded becomes
     * false, so toggling from an unknown state collapses the card.
     */
    fun onHeaderClick() {
        interaction?.onSnippetHeaderClicked(
            data?.headerData?.clickAction
        )
        // Comparing with false skips tracking both when tracking is disabled and when no data is
        // bound.
        if (data?.disableClickTracking() == false) {
            RequestHeaders.provider?.let { provider ->
                provider.getTracker()
                TrackingDispatcher.trackEvent(data?.headerData, "tap", null, null, null)
            }
        }
        if (data?.rightIcon == null) {
            return
        }
        data?.isExpanded = data?.isExpanded?.not() ?: false
        rightIconView?.apply {
            TimelineHelper.rotateArrow(this, data?.isExpanded == true)
        }
        updateExpandCollapseLayout()
    }

    /**
     * Starts the animation of each child whose index is below floor(numberOfPills). setData passes
     * 3.3, so children 0 to 2 animate. Children that are not PillAnimatable, or indexes past the
     * end, are skipped by the safe cast.
     */
    fun startPillAnimations(numberOfPills: Float) {
        for (i in 0 until Math.floor(numberOfPills.toDouble()).toInt()) {
            (instructionsContainer?.getChildAt(i) as? PillAnimatable)?.apply {
                startAnimation()
            }
        }
    }

    /**
     * Parses the current JSON post params into a map, overlays the new entries (new keys win) and
     * writes the result back to the data as JSON. For example, {"a":"1"} merged with audio_url=x
     * gives {"a":"1","audio_url":"x"}. If the gson provider is missing, the params become null.
     * The interaction receives the new string on every call.
     */
    fun updatePostParams(map: HashMap<String, String>) {
        val existingMap =
            TimelineHelper.parseJsonMap(data?.deliveryInstructionPostParams).toMutableMap()
        existingMap.apply {
            putAll(map)
        }
        data?.deliveryInstructionPostParams = AtomicLibInit.gsonProvider?.gson?.toJson(existingMap)
        if (!previousPostParams.equals(data?.deliveryInstructionPostParams)) {
            updateBottomActionVisibility()
        }
        interaction?.onInstructionParamsUpdated(data?.deliveryInstructionPostParams)
    }

    /**
     * A null url is stored as empty, so setData stops treating the url as unset. A non-empty url
     * lifts the refresh block set by onAudioRecordingStarted. The subtitle and the audio_url post
     * param follow the new value, with null sent as an empty string.
     */
    override fun onAudioUrlChanged(audioUrl: String?) {
        this.audioUrl = audioUrl ?: ""
        if (!audioUrl.isNullOrEmpty()) {
            interaction?.blockRefresh(false)
        }
        updateSubtitleVisibility(audioUrl)
        updatePostParams(hashMapOf("audio_url" to (audioUrl ?: "")))
    }

    /**
     * Bottom actions are revealed unless this pill's checkbox is disabled. The interaction is told
     * in every case and gets the same overlay callback that the bottom button uses.
     */
    override fun onCheckboxChanged(data: ImageTextCheckBox3Data?) {
        var isCheckBoxDisabled = data != null && data.checkBoxData != null && data.checkBoxData?.isDisabled == true
        if(!isCheckBoxDisabled) {
            updateBottomActionVisibility()
        }
        this.interaction?.apply {
            onCheckboxInstructionPillClicked(
                deliveryInstructionsV2Data = this@DeliveryInstructionsView.data,
                instructionPill = data,
                deliveryInstructionsV2PostParams = this@DeliveryInstructionsView.data?.deliveryInstructionPostParams,
                onConfirmation = getApiCallActionListener()
            )
        }
    }

    override fun onAudioPillClicked(locationAudioData: LocationAudioData?) {
        interaction?.onAudioPillClick(locationAudioData)
    }

    /**
     * Blocks refresh while recording, then animates the first child (the audio pill when audio is
     * the first item) to the scroll view's width minus horizontalSpacing. It falls back to
     * pillWidth without a scroll view. The current height is kept, so the pill only widens.
     */
    override fun onAudioRecordingStarted() {
        interaction?.blockRefresh(true)
        instructionsContainer?.apply {
            if (childCount == 0) {
                return@apply
            }

            val child = getChildAt(0)
            // The transition must begin before layoutParams changes so it can capture both the old
            // and the new bounds.
            TransitionManager.beginDelayedTransition(this, pillTransition)
            // Stretch the recording pill to the visible width of the scroll view
            child?.apply {
                val spacing = horizontalSpacing
                val width = scrollView?.width?.minus(spacing) ?: pillWidth
                val params = LinearLayout.LayoutParams(width, height)
                val margin = smallSpacing
                params.setMargins(margin, margin, spacing, margin)
                layoutParams = params
            }
        }
    }

    /**
     * Restores the first child to pillWidth with the usual margins and no transition. It leaves
     * the refresh block in place; only a non-empty url in onAudioUrlChanged lifts it.
     */
    override fun onAudioRecordingStopped() {
        instructionsContainer?.apply {
            if (childCount == 0) {
                return@apply
            }

            val child = getChildAt(0)
            child?.apply {
                val params = LinearLayout.LayoutParams(pillWidth, height)
                val margin = smallSpacing
                params.setMargins(margin, margin, horizontalSpacing, margin)
                layoutParams = params
            }
        }
    }

    /**
     * The duration is treated as milliseconds and rounded up to whole seconds: 1500 gives
     * ceil(1.5) = 2.0, and 1000 gives 1.0. A null duration tracks nothing.
     */
    override fun onAudioSaved(duration: Int?) {
        if (duration != null) {
            val iDuration = ceil(duration.div(1000.0))
            interaction?.trackAudioSaved(getAudioTrackingData(), iDuration)
        }
    }

    override fun onAudioDeleted() {
        interaction?.trackAudioDeleted(getAudioTrackingData())
    }

    override fun onAudioPillCancelled(actionItemData: ActionItemData?) {
        interaction?.onAudioPillCancelled(actionItemData)
    }

    /**
     * True whenever the bound data has bottom button data, whether or not the button is currently
     * visible.
     */
    override fun hasBottomButton(): Boolean {
        return data?.bottomActions?.bottomButtonData != null
    }

    /**
     * A non-empty url shows the audio subtitle; null or empty shows the no-audio one. The early
     * return stops the lines below from overriding the first case. "no_url" would count as
     * non-empty, which is why setData maps it to empty before calling.
     */
    fun updateSubtitleVisibility(audioUrl: String?) {
        val irrelevant = noAudioSubtitleView
        val relevant = audioSubtitleView
        audioUrl?.apply {
            if (length > 0) {
                relevant?.visibility = View.VISIBLE
                irrelevant?.visibility = View.GONE
                return
            }
        }
        relevant?.visibility = View.GONE
        irrelevant?.visibility = View.VISIBLE
    }

    /**
     * Applies isExpanded to the layout. It hides the overlay, reports the state to the host, and
     * when isExpanded is false it hides the pills and both bottom actions. A null isExpanded
     * counts as expanded here, unlike in onHeaderClick.
     */
    fun updateExpandCollapseLayout() {
        snippetOverlayView?.visibility = View.GONE
        interaction?.setExpandCollapseState(data)
        val isCollapsed = data?.isExpanded == false
        val bottomPadding = containerPadding
        val container = instructionsContainer
        val bottomButton = bottomButton
        val checkBox = checkBox
        if (isCollapsed) {
            setPadding(bottomPadding, bottomPadding, bottomPadding, bottomPadding)
            container?.visibility = View.GONE
            checkBox?.visibility = View.GONE
            bottomButton?.visibility = View.GONE
            return
        }

        container?.visibility = View.VISIBLE
        // The bottom actions show when they exist and either a pill change set bottomButtonClicked
        // or the data asks for them. The checkbox and the button then each show only if they have
        // their own data.
        val hasBottomButton = data?.bottomActions != null &&
                (bottomButtonClicked || data?.shouldShowBottomButton == true)
        if (hasBottomButton) {
            setPadding(
                bottomPadding,
                bottomPadding,
                bottomPadding,
                bottomPadding
            )
            bottomButton?.apply {
                visibility =
                    data?.bottomActions?.bottomButtonData?.let { View.VISIBLE }
                        ?: View.GONE
            }
            checkBox?.apply {
                visibility = data?.bottomActions?.checkBoxData?.let { View.VISIBLE } ?: View.GONE
            }
        } else {
            // With no bottom actions showing, only the bottom padding shrinks, to smallSpacing.
            setPadding(
                bottomPadding,
                bottomPadding,
                bottomPadding,
                smallSpacing
            )
            bottomButton?.visibility = View.GONE
            checkBox?.visibility = View.GONE
        }
    }

    /**
     * A null argument is ignored and keeps the previous binding. Binding runs in this order:
     * header texts, left media, right icon, pills, checkbox, button. It ends with
     * updateExpandCollapseLayout and a params report, so the host hears the params on every bind.
     */
    override fun setData(data: DeliveryInstructionsV2Data?) {
        if (data == null) {
            return
        }
        this.data = data
        AtomicViewUtils.setTextDataWithOptions(
            zTextView = titleView,
            zTextData = ZTextData.build(
                size = 34,
                textData = data.headerData?.title,
                theme1 = R.color.sushi_grey_900
            )
        )
        audioSubtitleView?.apply {
            AtomicViewUtils.setTextDataWithOptions(
                zTextView = this,
                zTextData = ZTextData.build(
                    size = 13,
                    textData = this@DeliveryInstructionsView.data?.headerData?.audioSubtitle,
                    theme1 = R.color.sushi_grey_600
                )
            )
        }
        noAudioSubtitleView?.apply {
            AtomicViewUtils.setTextDataWithOptions(
                zTextView = this,
                zTextData = ZTextData.build(
                    size = 13,
                    textData = this@DeliveryInstructionsView.data?.headerData?.noAudioSubtitle,
                    theme1 = R.color.sushi_grey_600
                )
            )
        }
        // Maps the unset marker to empty so the no-audio subtitle shows until a url is known. The
        // audio item branch below may call this again with the data's url.
        updateSubtitleVisibility(if (audioUrl == "no_url") "" else audioUrl)

        leftContainer?.apply {
            TimelineHelper.bindImageOrAnimation(
                context,
                data.headerData?.leftImage,
                animationView,
                leftImageView,
                this,
                imageSize
            )
        }
        // Visibility depends only on whether the leftImage url is blank, whatever
        // bindImageOrAnimation bound.
        leftContainer?.visibility =
            if (data.headerData?.leftImage?.url.isNullOrBlank()) View.GONE else View.VISIBLE

        val rightIcon = data.rightIcon
        val padding = smallSpacing
        rightIconView?.apply {
            rightIcon?.let { icon ->
                visibility = View.VISIBLE
                text = icon.code
                setTextColor(context?.let { AtomicViewUtils.resolveColor(it, icon.color) }
                    ?: subtitleColor)
                // Rotation is 180 when expanded and 0 otherwise, so a rebind resets the arrow to
                // the current state.
                rotation = if (data.isExpanded == true) 180f else 0f
                setOnClickListener {
                    // The header toggles before tracking and before the interaction is told.
                    onHeaderClick()
                    if (!icon.disableClickTracking()) {
                        RequestHeaders.provider?.getTracker()?.trackClick(icon)
                    }
                    interaction?.onRightIconClicked(data)
                }

                // set bg
                AtomicViewUtils.setRoundedBackground(this, borderColor,
                    padding.toFloat(),
                    icon.border?.width?.let { AtomicViewUtils.dpToPxInt(it.toInt()) } ?: padding,
                    AtomicViewUtils.resolveColor(context, icon.border?.colors?.let { ListUtils2.getSafely(0, it) })
                        ?: borderColor
                )

                // set size
                if (icon.border != null) {
                    // A bordered icon gets the fixed bordered size. layoutParams is assigned back
                    // after being changed so the view requests a new layout.
                    layoutParams?.apply {
                        height = borderedIconSize
                        width = borderedIconSize
                    }
                    layoutParams = layoutParams
                    textSize = iconTextSize
                    iconPadding = defaultIconPadding
                } else {
                    // Without a border the icon wraps its content.
                    layoutParams?.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    layoutParams = layoutParams
                    textSize = defaultIconPadding.toFloat()
                    iconPadding = padding
                }

                // set padding
                setPadding(iconPadding, iconPadding, iconPadding, iconPadding)

            } ?: run {
                visibility = View.GONE
            }

        }

        val pillContainer = instructionsContainer
        val scrollView = scrollView
        // A null items list hides the strip. An empty list shows it and hides every existing child
        // through the pass below.
        data.items?.let {
            scrollView?.visibility = View.VISIBLE
            pillContainer?.visibility = View.VISIBLE
            val pads = smallSpacing
            // Each item binds to the child at its own index when that child has the matching type.
            // Otherwise a new view is created and inserted at that index. Items of any other data
            // type produce no view and leave that slot as it is.
            it.forEachIndexed { i, itemData ->
                var itemView: View? = null
                var alreadyAdded = true
                if (itemData.data is LocationAudioData) {
                    // Checked before the cast below decides whether the view still has to be added
                    // to the container.
                    alreadyAdded = pillContainer?.getChildAt(i) as? AudioInstructionPillView != null
                    var pillView = pillContainer?.getChildAt(i) as? AudioInstructionPillView
                    val dataItem = itemData.data as LocationAudioData
                    // Keep the locally recorded url unless nothing was recorded yet or the data is curated
                    if (audioUrl != "no_url" && this@DeliveryInstructionsView.data?.curatedValue != true) {
                        dataItem.uploadUrl = audioUrl
                    } else {
                        // Curated data wins once: the flag is cleared on the bound data, the url
                        // is adopted from the data, and previousPostParams records the params that
                        // came with it.
                        this@DeliveryInstructionsView.data?.curatedValue = false
                        audioUrl = dataItem.uploadUrl
                        updateSubtitleVisibility(audioUrl)
                        previousPostParams = this@DeliveryInstructionsView.data?.deliveryInstructionPostParams
                    }
                    // The recording side receives the audio item before the pill binds it.
                    audioRecordingViewModel.setLocationAudio(dataItem)
                    if (pillView == null) {
                        pillView = AudioInstructionPillView(
                            context,
                            null,
                            0,
                            audioPlayerViewModel,
                            audioRecordingViewModel,
                            audioInteraction,
                            this@DeliveryInstructionsView,
                            owner,
                            pillLifecycleHelper
                        )
                    }
                    pillView.setData(dataItem)
                    itemView = pillView
                } else if (itemData.data is ImageTextCheckBox3Data) {
                    alreadyAdded = pillContainer?.getChildAt(i) as? InstructionsSnippetV2View != null
                    var snippetView = pillContainer?.getChildAt(i) as? InstructionsSnippetV2View
                    if (snippetView == null) {
                        snippetView = InstructionsSnippetV2View(context, null, 0, this@DeliveryInstructionsView)
                    }
                    snippetView.setData(itemData.data as ImageTextCheckBox3Data)
                    itemView = snippetView
                }
                itemView?.apply {
                    // Every pill, whether audio or checkbox, is laid out as a square of pillWidth,
                    // with smallSpacing margins and horizontalSpacing after it.
                    val layoutParams = LinearLayout.LayoutParams(pillWidth, pillWidth)
                    layoutParams.setMargins(pads, pads, horizontalSpacing, pads)
                    visibility = View.VISIBLE
                    // New views are inserted at index i and increase pillCount, so the hiding pass
                    // below counts them.
                    if (!alreadyAdded) {
                        pillCount++
                        pillContainer?.addView(this, i, layoutParams)
                    } else {
                        this.layoutParams = layoutParams
                    }
                }
            }

            // Hides the leftover children after the last item. For example, 2 items with pillCount
            // 4 hides children 2 and 3; they stay in the container for later reuse.
            if (it.size < pillCount) {
                val extraPillCount = pillCount - it.size
                for (i in 0 until extraPillCount) {
                    pillContainer?.getChildAt(it.size + i)?.visibility = View.GONE
                }
            }
            // Animates the first three children, as startPillAnimations floors 3.3 to 3.
            startPillAnimations(3.3f)
        } ?: run {
            scrollView?.visibility = View.GONE
            pillContainer?.visibility = View.GONE
        }

        checkBox?.apply {
            // The old listener is removed before isChecked is set below, so rebinding cannot fire
            // it as if the user had changed the checkbox.
            setOnCheckedChangeListener(null)
        }
        data.bottomActions?.checkBoxData?.let { checkBoxData ->
            checkBox?.apply {
                // One empty state set matches every state, so the tint is a single color: the
                // checkbox's own color, or red 500 by default.
                buttonTintList =
                    ColorStateList(
                        arrayOf(intArrayOf()), intArrayOf(
                            checkBoxData.color?.let { AtomicViewUtils.resolveColor(context, it) }
                                ?: ContextCompat.getColor(context,
                                    R.color.sushi_red_500)
                        )
                    )
                // A disabled checkbox is neither focusable nor clickable and gets no change
                // listener.
                isEnabled = checkBoxData.isDisabled != true
                isFocusable = isEnabled
                isClickable = isEnabled
                isChecked = checkBoxData.isChecked == true
                this.setCheckBoxData(ZCheckboxData.create(checkBoxData))
                if (isEnabled) {
                    setOnCheckedChangeListener(
                        AddCardPresenter(
                            checkBoxData,
                            this@DeliveryInstructionsView
                        )
                    )
                }
            }
        } ?: run {
            // Without checkbox data the checkbox hides; updateExpandCollapseLayout below applies
            // the same rule again.
            checkBox?.visibility = View.GONE
        }

        data.bottomActions?.bottomButtonData?.let { buttonData ->
            bottomButton?.apply {
                setButtonData(buttonData, R.dimen.sushi_spacing_micro)
                // The handler lives in the companion object, so it receives this view explicitly.
                setOnClickListener { onBottomButtonClick(this@DeliveryInstructionsView, buttonData) }
            }
        } ?: run {
            bottomButton?.visibility = View.GONE
        }

        // Runs even when nothing changed, so the visibility of pills and actions always matches
        // the new data.
        updateExpandCollapseLayout()
        interaction?.onInstructionParamsUpdated(this.data?.deliveryInstructionPostParams)
    }

    /**
     * Host callbacks. Every call site in this view goes through a safe call on interaction, so
     * without a host the events are dropped.
     */
    interface DeliveryInstructionsInteraction {
        // Bottom button callback
        fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, deliveryInstructionPostParams: String?, onConfirmation: ActionCallback?)

        fun onRightIconClicked(deliveryInstructionsV2Data: DeliveryInstructionsV2Data?)

        // Snippet related / misc
        fun setExpandCollapseState(data: DeliveryInstructionsV2Data?)
        fun onSnippetHeaderClicked(clickActionData: ActionItemData?)
        fun blockRefresh(block: Boolean)

        // Update Post
        fun onInstructionParamsUpdated(deliveryInstructionsV2PostParams: String?)

        // Action / Custom Click
        fun onCheckboxClick(data: DeliveryInstructionsV2Data?)

        // Audio Instruction Pill
        fun onAudioPillClick(data: LocationAudioData?)
        fun onAudioPillCancelled(actionItemData: ActionItemData?)
        /**
         * iDuration is in whole seconds, rounded up, as computed in onAudioSaved.
         */
        fun trackAudioSaved(trackingData: TrackingData?, iDuration: Double?)
        fun trackAudioDeleted(trackingData: TrackingData?)

        // Checkbox Instruction Pill
        fun onCheckboxInstructionPillClicked(deliveryInstructionsV2Data: DeliveryInstructionsV2Data?, instructionPill: ImageTextCheckBox3Data?, deliveryInstructionsV2PostParams: String?, onConfirmation: ActionCallback?)
    }
}
