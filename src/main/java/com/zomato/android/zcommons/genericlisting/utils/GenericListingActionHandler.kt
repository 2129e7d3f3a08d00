/*
 * Sends the taps from many kinds of listing rows down one click path. Each row callback either
 * takes the click action from its row data, when that data is a ClickActionProvider, or passes on
 * a button's action or an action it was given directly. All of them end in handleClickAction,
 * which first offers the action to the view model and forwards it to the feed communicator only
 * when the view model declines it and the activity is still alive. Deeplinks skip this path and go
 * straight to the request headers provider. The handler keeps no state beyond its two constructor
 * references.
 */
package com.zomato.android.zcommons.genericlisting.utils

import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModelContract
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippet
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType4V2View
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextType2View
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetType35View
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextType4Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ImageTextV3Type32Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.viewrenderer.VideoSnippetType7VR

/**
 * What a generic listing's rows report: a tapped row, button or rating runs its click action. An
 * action the listing's view model handles itself (dismissing the page, opening another listing, an
 * alert, a toast, deleting a document) stays there; any other goes to the commons kit's host.
 */
class GenericListingActionHandler(
    private val activity: FragmentActivity?,
    private val viewModel: GenericListingViewModelContract
) : ImageTextType1ViewHolder.ImageTextType1Interaction,
    ImageTextType2View.ImageTextType2ViewInteraction,
    ImageTextSnippetType40.ImageTextSnippetType40Interaction,
    ImageTextSnippetType35View.ImageTextSnippetType35ViewInteraction,
    SnippetInteractionListener,
    ZTextSnippetType9.Interaction,
    VideoSnippetType7VR.VideoSnippetType7Interaction,
    CounterSnippet.CounterSnippetInteraction,
    ImageTextSnippetInteraction,
    ImageTextType4Snippet.ImageTextType4SnippetInteraction,
    TextSnippetType15.TextSnippetType15Interaction,
    SnippetHeaderType4V2View.SnippetHeaderType4Interaction,
    ZV2ImageTextSnippetType13.Interaction,
    ImageTextV3Type32Listener,
    TextSnippetType11View.Interaction {

    /**
     * Every click callback in this class ends here, so a change to this method changes what every
     * row does when tapped.
     */
    fun handleClickAction(action: ActionItemData?) {
        // A null action is dropped. When the view model returns true it has consumed the action,
        // and the action is not forwarded, so it is never run twice.
        if (action == null || viewModel.handleAction(action)) return
        // A null, finishing or destroyed activity drops the action without any signal, so in that
        // case a tap does nothing at all.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // Only actions that the view model returned false for reach this line.
            FeedCommunicatorHolder.communicator.performClickAction(action, it)
        }
    }

    /**
     * When the row data is null or is not a ClickActionProvider, the action is null and
     * handleClickAction drops it. For example, a row whose data carries no click action does
     * nothing on tap.
     */
    private fun handleClickOf(data: Any?) = handleClickAction((data as? ClickActionProvider)?.clickAction)

    override fun onImageTextType1Click(data: ImageTextSnippetDataType1?) = handleClickOf(data)

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) = handleClickOf(type)

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?) = handleClickOf(type)

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) = handleClickOf(type)

    /**
     * This does not consult the view model. With a null activity or no provider the deeplink is
     * dropped.
     */
    override fun fireDeeplink(deeplink: String?) {
        activity?.let { RequestHeaders.provider?.fireDeeplink(it, deeplink) }
    }

    /**
     * The new rating value is not used; a rating change runs the row's click action exactly as a
     * tap would.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) = handleClickOf(data)

    override fun onCounterSnippetClicked(data: CounterSnippetDataType1?) = handleClickOf(data)

    /**
     * The action arrives ready to use, so it is passed on without any lookup.
     */
    override fun onActionItemClick(data: ActionItemData?) = handleClickAction(data)

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) = handleClickOf(type)

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) = handleClickOf(type)

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) = handleClickOf(data)

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) = handleClickAction(data)

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) = handleClickOf(data)

    /**
     * A null button, or a button without a click action, ends as a null action and does nothing.
     */
    override fun onSuffixButtonClicked(buttonData: ButtonData?) = handleClickAction(buttonData?.clickAction)

    /**
     * This callback's data parameter is non-null, yet it still needs to implement
     * ClickActionProvider to produce an action.
     */
    override fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13) = handleClickOf(data)

    /**
     * The text argument is not used; only the button's click action matters.
     */
    override fun onV2Type13RightButtonClicked(buttonData: ButtonData?, text: String?) = handleClickAction(buttonData?.clickAction)

    /**
     * The explicit click action is the one that runs; the row data passed alongside it is not
     * read.
     */
    override fun onV3ImageTextSnippetType32Click(clickAction: ActionItemData?, type: ZV3ImageTextSnippetDataType32?) = handleClickAction(clickAction)

    /**
     * Like onActionItemClick, this forwards the given action unchanged.
     */
    override fun onRatingInfoClicked(actionData: ActionItemData?) = handleClickAction(actionData)
}
