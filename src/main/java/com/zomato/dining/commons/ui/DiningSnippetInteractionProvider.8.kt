package com.zomato.dining.commons.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.u
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemInteraction
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.lang.ref.WeakReference

/**
 * Routes snippet callbacks from the dining screens to the base class's click handling, with
 * "DiningSdk" and the activity passed to the base constructor.
 */
class DiningSnippetInteractionProvider(
    private val activity: FragmentActivity,
    private val interactionSource: String,
    private val pageType: String?,
    private val scrollToItemInteraction: ScrollToItemInteraction? = null,
) : BaseCommonsSnippetInteraction(
    "DiningSdk",
    activity
),
    IDiningSnippetInteractionProvider {

    /**
     * withActiveActivity reads the activity through this reference, so gated callbacks check
     * liveness at the moment of the click.
     */
    private val activityWeakReference : WeakReference<FragmentActivity> = WeakReference(activity)

    // Runs the block only while the activity is still alive.
    private fun withActiveActivity(block: (FragmentActivity) -> Unit) {
        // A cleared reference or a finishing activity drops the block silently, with no fallback
        // handling.
        activityWeakReference.get()?.takeIf { !it.isFinishing }?.let(block)
    }

    override fun handleActionItemData(
        context: Context?, actionItemData: ActionItemData?
    ): Boolean? {
        // A non-null autoscrollToIndex takes priority over every other field in the action. The
        // action is consumed and true is returned even when no scrollToItemInteraction was
        // supplied, so the scroll is then simply skipped.
        actionItemData?.autoscrollToIndex?.let { autoscrollToIndex ->
            scrollToItemInteraction?.onAutoscrollItemAtPosition(
                autoscrollToIndex
            )
            return true
        }
        // Covers a null actionItemData and actions without an autoscroll index.
        return super.handleActionItemData(context, actionItemData)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        handleClickActionEvent(type?.clickAction)
    }


    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        withActiveActivity {
            // The stepper action goes through handleActionItemData rather than
            // handleClickActionEvent, so an autoscroll index on it is honoured, and the live
            // activity is passed as the context.
            handleActionItemData(it, type?.stepper?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40?) {
        withActiveActivity {
            // The snippet's own clickAction wins; the bottom container's action is only a
            // fallback. If both are null, null is passed on.
            val clickAction = type?.clickAction ?: type?.bottomContainer?.bottomContainerClickAction
            handleClickActionEvent(clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {
        handleClickActionEvent(type?.actionitemData
        )
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {
        handleClickActionEvent(
            type?.topContainer?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, type: V2ImageTextSnippetDataType74?) {
        withActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Only the button's action is dispatched; tabId and tabGroupId are not read.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, tabGroupId: String?) {
        handleClickActionEvent(data)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, tabGroupId: String?) {

    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        withActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
        handleClickActionEvent(type?.buttonData?.clickAction)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        handleClickActionEvent(t.clickAction)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        // Only items of type "image_text_snippet_type_1" react to a click; other types are
        // ignored. If itemData is not an ImageTextSnippetDataType1, the cast yields null and a
        // null action is passed.
        if (item.type == "image_text_snippet_type_1") {
            handleClickActionEvent((item.itemData as? ImageTextSnippetDataType1)?.clickAction)
        }
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {

    }

    override fun onMuteButtonClicked(
        data: ZV2ResCardVideoData3?,
        isMuted: Boolean
    ) {
        // Only the isMuted flag is recorded; the snippet data is not read.
        VideoPreferences.setMutedEnabled(isMuted)
    }

    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        videoPlayer: ExoPlayer?,
        mediaSource: u,
        playbackState: Int
    ) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {

    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.bottomButton?.clickAction)
    }

    override fun onButtonClicked(data: ActionItemData?) {
        // A null action is dropped here. A non-null one goes to handleButtonClickInteraction, not
        // handleClickActionEvent, so it follows the button path of the base class.
        data?.let { handleButtonClickInteraction(it) }
    }

    override fun resolveClickAction(promo: PromoCardData?, data: ActionItemData?) {
    }

    override fun showToolTip(text: String?, view: View?, toolTipDataContainer: ZTooltipDataContainer) {

    }

    override fun trackError(data: BaseVideoData) {
    }

    override fun trackPause(
        videoData: BaseVideoData, position: Long,
        duration: Long,
        isMuted: Boolean,
        autoPaused: Boolean
    ) {
    }

    override fun trackPlay(
        videoData: BaseVideoData, position: Long,
        duration: Long,
        isMuted: Boolean,
        autoPlay: Boolean
    ) {
    }

    override fun trackSoundToggle(
        data: BaseVideoData,
        action: Boolean,
        position: Long
    ) {
    }

    override fun trackVideoLag(data: BaseVideoData, position: Long, resolution: String) {
    }

    /**
     * Always reports true, whatever the snippet or playback state.
     */
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    override fun titleButtonClicked(item: TitleRvData) {
        // A title without buttonData passes a null action.
        handleClickActionEvent(item.buttonData?.clickAction)
    }

    companion object
}
