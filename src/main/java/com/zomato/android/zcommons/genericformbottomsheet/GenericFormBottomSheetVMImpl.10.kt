package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.PostBodyProvider
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import kotlin.Pair

/**
 * Serves as the snippet interaction provider for the sheet's snippets. Almost every callback is
 * passed straight to snippetInteractionProvider. Pill clicks are handled here, and position
 * discontinuities are dropped.
 */
class GenericFormBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
    private val baseTabSnippetInteraction: TabSnippetListener? = null
) : BaseCommonsKitViewModel(),
    GenericFormBottomSheetVM,
    IBaseCommonSnippetInteractionProvider {

    private var additionalItems: ArrayList<SnippetResponseData> = arrayListOf()
    override val headerDataLD = MutableLiveData<GenericFormBottomSheetData.Header>()
    override val pageContent = MutableLiveData<List<UniversalRvData>>()
    private val addItemsLD = SingleLiveEvent<List<UniversalRvData>>()
    override val bottomButtonLD = MutableLiveData<ButtonData>()
    override val bottomButton2LD = MutableLiveData<ButtonData>()
    override val bottomButtonEnabledLD = MutableLiveData<Boolean>()
    override val overlayLiveData = MutableLiveData<NitroOverlayData>()
    override val customOverlayLiveData = MutableLiveData<ErrorType1Data>()
    override val horizontalBottomButtons = MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons>()
    override val horizontalBottomButtonLD = MutableLiveData<ButtonData>()
    override val horizontalBottomButton2LD = MutableLiveData<ButtonData>()
    override val radioButtonStateChangeLD = MutableLiveData<Pair<ZRadioButtonData, Int>>()
    override val radioButtonType6StateChangeLD = MutableLiveData<ZRadioButton6Data>()
    override val resolveClickAction = MutableLiveData<ActionItemData>()
    override val bottomSheetTabLD = MutableLiveData<SearchTabData>()
    override val bottomStickySnippet = MutableLiveData<BottomStickySnippetData>()
    override val shouldShowOverlayCrossLD = MutableLiveData<Boolean>()
    override val scrollToFieldLD = MutableLiveData<View>()
    private var textFieldFirstInteraction: Boolean = true

    /**
     * This overload and the ones below only forward their arguments unchanged. Resolving the
     * actions is left to snippetInteractionProvider.
     */
    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, json: String?, callback: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(data, json, callback)
    }

    override fun onCheckboxInstructionPillClicked(
        instructionsData: InstructionsV4Data?,
        checkBox: ImageTextCheckBox3Data?,
        json: String?,
        callback: ActionCallback?
    ) {
        // Any pill click enables the bottom button, even when the checkbox or its click action is
        // null, and it stays enabled here regardless of the pill's checked state.
        bottomButtonEnabledLD.value = true
        val clickActionData = checkBox?.checkBoxData?.clickActionData
        // Only action data that carries a post body gets the pill's JSON merged in. Any other
        // action, including a null one, is resolved unchanged below.
        if (clickActionData?.actionData is PostBodyProvider) {
            // Merge the pill's JSON into the action's existing post body
            val postBodyMap = TimelineHelper.parseJsonMap((clickActionData.actionData as? PostBodyProvider)?.postBody)
            // Keys from the pill's JSON overwrite matching keys in the existing post body. For
            // example, a body {"a":1,"b":2} merged with {"b":3} becomes {"a":1,"b":3}.
            val jsonMap = TimelineHelper.parseJsonMap(json)
            (clickActionData.actionData as? PostBodyProvider)?.let { postBodyProvider ->
                postBodyMap.putAll(jsonMap)
                // If the Gson provider is absent or serialization throws, postBody is set to null
                // and the earlier body is not kept.
                postBodyProvider.postBody = runCatching {
                    AtomicLibInit.provider?.getGson()?.toJson(postBodyMap)
                }.getOrNull()
            }
        }
        // This is posted even when clickActionData is null, so observers must handle a null
        // action. By the time it is posted, the post body already holds the merged JSON.
        resolveClickAction.value = clickActionData
    }

    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(type)
    }

    override fun onMuteButtonClicked(isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onBottomButtonClicked(position: Int?, text: String?, data: ActionItemData?) {
        snippetInteractionProvider.onBottomButtonClicked(position, text, data)
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onSnippetClicked(type)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetClicked(type)
    }

    override fun onButtonClicked(data: ActionItemData?, header: TimerSnippetDataType2?) {
        snippetInteractionProvider.onButtonClicked(data, header)
    }
    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    /**
     * The player, view and media source are passed through as-is. This class never touches
     * playback state itself.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        exoPlayer: ExoPlayer?,
        mediaSource: MediaSource,
        reason: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(
            bgImage,
            view,
            data,
            exoPlayer,
            mediaSource,
            reason
        )
    }

    /**
     * Player position jumps are ignored here and are never forwarded to
     * snippetInteractionProvider.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) = Unit

    override fun videoPlaybackEnded() = snippetInteractionProvider.videoPlaybackEnded()

    override fun onZV3ImageTextSnippetType57Click(type: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(type)
    }

    override fun onZV3ImageTextSnippetType33Click(type: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(type)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(data)
    }

    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(type)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(type)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(type)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(type)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(type)
    }

    override fun onMuteButtonClicked(type: V3ImageTextSnippetDataType50?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(type, isMuted)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(type)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(data)
    }

    /**
     * Set once at construction to the list object that additionalItems holds at that moment. Items
     * added to that list show up through both names, but reassigning additionalItems later does
     * not change this property.
     */
    override val getBottomSheetAdditionalData: ArrayList<SnippetResponseData> = additionalItems

    companion object

    /**
     * Carries the constructor arguments so ViewModelProvider can rebuild the ViewModel with the
     * same snippetInteractionProvider and baseTabSnippetInteraction.
     */
    class Factory(
        val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        val baseTabSnippetInteraction: TabSnippetListener? = null
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not checked, so the factory always builds GenericFormBottomSheetVMImpl and
         * casts it to T. Requesting any other ViewModel type fails with a ClassCastException where
         * the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GenericFormBottomSheetVMImpl(snippetInteractionProvider, baseTabSnippetInteraction) as T
        }
    }
}
