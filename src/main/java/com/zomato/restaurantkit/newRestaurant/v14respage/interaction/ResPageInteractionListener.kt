/*
 * Gathers, under one interface, the callback contracts that many restaurant-page snippets, view
 * holders, view models and renderers call into, and adds three page-level callbacks: a contact
 * number tap, an alert action tap and a menu thumbnail tap. An object implementing it can be
 * handed to each of those components as its listener, since it is a subtype of each contract. It
 * declares no state and fixes no order of calls.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.interaction

import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.RestaurantActionCallback
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResEventItemVH
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RestaurantItemVH
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.UploadProgressVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsVM
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ActionItemListener
import com.zomato.ui.atomiclib.utils.rv.ZButtonActionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextType22Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextType4Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextType5Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextType9Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ImageTextSnippetV2Type27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ImageTextType1ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ImageTextSnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.ImageTextType23ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ImageTextV2Type30Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.ImageTextSnippetType34View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.ZV2ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.ImageTextType52ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ImageTextSnippetV2Type70
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.ImageTextV3Type15Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type28.ImageTextSnippetV3Type28
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ImageTextV3Type32Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ImageTextV3Type40ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.ImageTextV3Type49Interaction
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10View
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3Snippet
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultiLineTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultiLineTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5View
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoViewRenderer
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippet
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.InteractiveViewHolder

/**
 * Kotlin lets an interface extend only interfaces, so all 48 parents here are interfaces, and a
 * concrete implementor must give a body to every abstract member they declare and to the three
 * methods below. Adding a parent therefore breaks the build of each implementor until its new
 * members are written. If two parents declare the same signature, one override serves both; if
 * both supply a default body, the implementor must override it explicitly. If two parents declare
 * the same parameters with different return types, this interface does not compile.
 */
interface ResPageInteractionListener :
    RestaurantPageInteraction,
    ZButtonActionListener,
    RestaurantClickInteraction,
    ImageTextType5Listener,
    ImageTextType4Listener,
    ImageTextInteraction,
    ImageTextType42Listener,
    RestaurantItemVH.RestaurantClickListener,
    VideoSnippet.VideoSnippetInteraction,
    ImageTextSnippetType33Interaction,
    ZV2ImageTextSnippetType43.Interaction,
    VideoViewRenderer.TrackingListener,
    InteractiveViewHolder.ViewHolderInteraction,
    SnippetInteraction,
    ZImageTextSnippetType13.OnImageTextSnippetClickListener,
    ImageTextSnippetInteraction,
    ResEventItemVH.EventTagListener,
    TextButtonSnippetType5View.TextButtonType5Listener,
    RestaurantActionCallback,
    ImageTextType1ClickListener,
    ReviewTagsVM.ReviewTagsListener,
    RatingViewHolder.RatingInteraction,
    TagLayoutType3.TagLayoutType3Listener,
    ImageTextType22Interaction,
    ImageTextV3Type32Listener,
    ImageTextSnippetInteraction2,
    SnippetInteractionListener,
    ImageTextV3Type40ClickListener,
    SnippetInteraction2,
    ImageTextV2Type30Interaction,
    ImageTextType23ClickListener,
    InfoRailType3Snippet.InfoRailType3Interaction,
    ActionItemListener,
    ImageTextSnippetType34View.ImageTextSnippetType34Interaction,
    ImageTextSnippetV3Type28.ImageTextV3Type28Interaction,
    ActionItemClickListener,
    ImageTextType52ClickListener,
    ImageTextSnippetV2Type27.InteractionListener,
    ImageTextSnippetV2Type70.ImageTextSnippetType70Interaction,
    ImageTextType9Interaction,
    MultiLineTextSnippetType5.MultiLineTextSnippetType5Listener,
    InfoRailType10View.InfoRailType10Interaction,
    InfoRailType4View.InfoRailType4Interaction,
    TabularSnippetType2.TabularSnippetType2Interaction,
    ImageTextV3Type15Interaction,
    MultiLineTextSnippetType10.MultiLineTextSnippetType10Interaction,
    UploadProgressVH.UploadProgressInteraction,
    ImageTextV3Type49Interaction {
    /** A contact number of the page was tapped. */
    fun onNumberClicked(number: String)

    /** The button text that ends an alert row's message was tapped: its alert action, if it has one. */
    fun onAlertActionClicked(alertActionData: AlertActionData?)

    /** A menu thumbnail was tapped: the menu's pages (urls) and titles, opened at [position]. */
    fun onThumbClick(menus: List<String>?, titles: List<String>?, position: Int)
}
