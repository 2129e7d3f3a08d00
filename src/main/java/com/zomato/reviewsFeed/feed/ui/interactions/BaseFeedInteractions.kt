/*
 * Routes user interactions from feed snippets to their handlers. Most UI-library snippet callbacks
 * pass unchanged to a wrapped UILibBaseSnippetInteractionProvider. Feed-post events are handled in
 * place: like and follow toggles, person, tag and layout taps, the tooltip button, login-gated
 * toggles and review translation. These handlers update state through FeedPostCommunicator, open
 * screens through the shared reviews-feed handler or MediaKit, or send tracking events. Apart from
 * its two constructor dependencies, the class keeps only a weak reference to the host activity,
 * which each method reads afresh. ExoPlayer listener callbacks are accepted and ignored, and post
 * navigation is left to subclasses through openPostDetails.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.lang.ref.WeakReference
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.text.Cue
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.SingleTagSnippetDataContainer
import com.zomato.reviewsFeed.feed.snippets.utils.TooltipDismissListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.zdatakit.restaurantModals.ReviewTag
import kotlin.jvm.internal.Ref
import com.google.android.play.core.appupdate.SharedKitHelper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.zomato.ui.atomiclib.data.interfaces.MetadataStepperItem
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type3.MultilineTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import java.io.IOException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.timer.type3.TimerSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import kotlin.jvm.functions.Function1
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.ui.android.snippets.ReviewTranslationListener
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type60.ZV3ImageTextSnippetDataType60
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import android.widget.ImageView
import android.widget.Toast
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.library.mediakit.reviews.display.common.TranslationCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewNetworkHelper
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Acts as a feed-level decorator: it implements the UI-library provider interface itself and also
 * wraps another instance of it, impl, which receives most calls unchanged. Feed-specific listener
 * interfaces from the view holders are answered here using communicator, the shared reviews-feed
 * handler and tracking helpers. Because the class is open, subclasses can override
 * openPostDetails, onFeedSnippetType3FollowClicked and any override member. The ones declared
 * without open or override, such as handleAction and resolveActionItem, stay final. The class has
 * no mutable fields of its own, so repeated calls with the same arguments behave the same unless
 * the activity has been collected.
 */
open class BaseFeedInteractions(
    activity: FragmentActivity,
    private val communicator: FeedPostCommunicator,
    private val impl: UILibBaseSnippetInteractionProvider,
) :
    UILibBaseSnippetInteractionProvider,
    Player.Listener,
    PersonSnippetViewHolder.PersonSnippetListener,
    TruncatedTextViewHolder.TruncatedTextListener,
    SnippetInteraction2,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    HorizontalTagsViewHolder.HorizontalTagsListener {

    /**
     * Only a weak reference to the activity is kept, so this object doesn't hold the activity in
     * memory. Every use of the activity goes through get() and may see null once the activity is
     * gone. The constructor parameter activity is used nowhere else.
     */
    private val activityWeakReference: WeakReference<FragmentActivity> =
        WeakReference(activity)

    /**
     * Returns the host activity while it is still reachable, else null. showMessage,
     * onHorizontalTagItemClicked, onToggleInteracted and the post_comment branch of handleAction
     * read it and skip their work when it is null.
     */
    fun getCurrentActivity(): FragmentActivity? {
        return activityWeakReference.get()
    }

    /**
     * Applies a feed toggle-button tap for the given post or user id. like/unlike and
     * follow_user/unfollow_user change state through the communicator and send one tracked event.
     * post_comment notifies the activity's overlay listener. Anything else, including null data or
     * a null click action, goes to resolveActionItem and is then reported as a tap event. The
     * first three branches return early, so they never send the generic tap event.
     */
    fun handleAction(
        id: String,
        data: ToggleButtonData?,
    ) {
        // With null data the when block is skipped entirely, yet the call still falls through to
        // resolveActionItem(null) and a tap event built from a null tracking list.
        if (data != null) {
            // Matches on the click action's type string. A null clickAction gives a null type that
            // matches no branch, and so does any unlisted type string, for example "share"; both
            // fall through to the generic path below.
            when (data.clickAction?.actionType) {
                "like", "unlike" -> {
                    // Passes data.isSelected to communicator.setFollowState exactly as received,
                    // without inverting it. The tracked var1 below is derived from that same
                    // value, so both describe one snapshot of the button.
                    communicator.setFollowState(data.isSelected, id)
                    // The tracked value describes the toggle being undone when already selected
                    TrackingUtils.addCommonPayloadAndTrack(
                        hashMapOf("var1" to if (data.isSelected == true) "unlike" else "like"),
                        data.trackingDataList,
                    )
                    // Returning here keeps like/unlike out of resolveActionItem and the generic
                    // "tap" event. These taps produce only the addCommonPayloadAndTrack event
                    // above.
                    return
                }
                "follow_user", "unfollow_user" -> {
                    // Example: isSelected false calls setBookmarkState(false, id) and tracks var1
                    // "follow". isSelected null also tracks "follow", because only an explicit
                    // true selects "unfollow".
                    communicator.setBookmarkState(data.isSelected, id)
                    TrackingUtils.addCommonPayloadAndTrack(
                        hashMapOf("var1" to if (data.isSelected == true) "unfollow" else "follow"),
                        data.trackingDataList,
                    )
                    // As with like/unlike, the early return means follow toggles never reach the
                    // shared action handler or the tap event.
                    return
                }
                "post_comment" -> {
                    (getCurrentActivity() as? FeedPostFragment.OverlayListener)?.onDismiss()
                    // Returns even when the activity is gone or doesn't implement
                    // FeedPostFragment.OverlayListener. In those cases the safe cast yields null,
                    // so post_comment quietly does nothing and is never routed to
                    // resolveActionItem.
                    return
                }
            }
        }
        // Reached for null data, a null click action, or any action type not matched above. The
        // action is resolved before tracking, and tracking runs whether or not resolution did
        // anything.
        resolveActionItem(data?.clickAction)
        val trackingDataList = data?.trackingDataList
        // No tap event is sent while RequestHeaders.provider is null. When it is set,
        // prepareTracking runs before every dispatch.
        RequestHeaders.provider?.let {
            it.prepareTracking()
            // Sent after resolveActionItem, so a tap event goes out even when the activity has
            // been collected and the action itself was skipped. The payload is built from the
            // possibly null tracking list captured above.
            TrackingDispatcher.trackEvent(
                BaseTrackingData.buildTrackingPayload(trackingDataList),
                "tap",
                null,
                null,
                null,
            )
        }
    }

    /**
     * Unlike handleFollowClick, no blank-id check happens here. An empty postId reaches
     * handleAction and may be passed to communicator.setFollowState as is.
     */
    fun handleLikeClick(
        postId: String,
        data: ToggleButtonData?,
    ) {
        handleAction(postId, data)
    }

    /**
     * Guards handleAction against unusable ids before any state change or tracking happens.
     */
    fun handleFollowClick(
        userId: String?,
        buttonData: ToggleButtonData,
    ) {
        // null, "" and whitespace-only ids such as "  " all stop here. The tap then has no effect
        // at all: no communicator call, no action resolution and no tracking.
        if (userId.isNullOrBlank()) return
        // buttonData is non-null in this signature, so handleAction always runs its when block for
        // follow taps that pass the id check.
        handleAction(userId, buttonData)
    }

    /**
     * This and most of the following interface overrides pass their arguments unchanged to impl
     * and return its result. This class adds no checks around them, so null handling and side
     * effects come from impl. The overrides that differ are the feed-specific callbacks, the empty
     * player callbacks and a few snippet taps that use resolveActionItem.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        impl.OnImageTextSnippetClicked13(data)
    }

    /**
     * The refresh-blocking flag is stored or acted on by impl; this class keeps no copy, so it
     * can't report the current blocking state.
     */
    override fun blockRefresh(block: Boolean) {
        impl.blockRefresh(block)
    }

    override fun changeZInputType4BottomButtonState(isDisabled: Boolean) {
        impl.changeZInputType4BottomButtonState(isDisabled)
    }

    override fun checkCrystalOfferCollisions(context: CrystalOfferSnippetData?) {
        impl.checkCrystalOfferCollisions(context)
    }

    /**
     * Both the action and its tracking data are forwarded together. Unlike handleAction, no
     * tracking is sent here; any tracking for fired actions is up to impl.
     */
    override fun fireAction(
        clickAction: ActionItemData?,
        data: BaseTrackingData?,
    ) {
        impl.fireAction(clickAction, data)
    }

    /**
     * The deeplink string, possibly null or empty, goes to impl without validation.
     */
    override fun fireDeeplink(deeplink: String?) {
        impl.fireDeeplink(deeplink)
    }

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        impl.handleAccordionSnippetType3Tap(data)
    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
        impl.handleAccordionSnippetType5Tap(data)
    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        impl.handleAccordionSnippetType7Tap(data)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        impl.handleButtonClickInteraction(actionItemData)
    }

    override fun handleClickAction(clickAction: ActionItemData) {
        impl.handleClickAction(clickAction)
    }

    /**
     * All five arguments, including the callback, listener and view, are handed to impl as given.
     * This class never invokes actionCallback or clickActionListener itself.
     */
    override fun handleClickActionEvent(
        clickAction: ActionItemData?,
        data: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        view: View?,
    ) {
        impl.handleClickActionEvent(clickAction, data, actionCallback, clickActionListener, view)
    }

    override fun handleFormField(formField: FormFieldData) {
        impl.handleFormField(formField)
    }

    override fun handleV2ImageTextSnippetType16Tap(snippet: ZV2ImageTextSnippetDataType16?) {
        impl.handleV2ImageTextSnippetType16Tap(snippet)
    }

    override fun handleV2ImageTextSnippetType69Interaction(snippetData: V2ImageTextSnippetDataType69?) {
        impl.handleV2ImageTextSnippetType69Interaction(snippetData)
    }

    override fun handleV2ImageTextSnippetType77Interaction(snippetData: V2ImageTextSnippetDataType77?) {
        impl.handleV2ImageTextSnippetType77Interaction(snippetData)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        clickActionItemData: ActionItemData?,
        snippet: ZV2ImageTextSnippetDataType27?,
    ) {
        impl.handleZV2ImageTextSnippetType27ViewClick(clickActionItemData, snippet)
    }

    /**
     * Returns impl's answer. The "already shown" state lives in impl and is written through
     * setShownSaveTipCheckboxAnimation further down, which also forwards to impl.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return impl.haveShownSaveTipCheckboxAnimation()
    }

    /**
     * Any counter this affects belongs to impl. Repeated calls here simply forward repeatedly with
     * no deduplication.
     */
    override fun incrementMediaRequestCount() {
        impl.incrementMediaRequestCount()
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
        impl.interactiveSnippetType1AnimationEnd(data)
    }

    /**
     * The head/tail flag and event string go through unchanged, so impl alone decides which part
     * of the snippet was tapped.
     */
    override fun interactiveSnippetType1ButtonClick(
        snippet: InteractiveSnippetDataType1?,
        clickActionEvent: String?,
        isHeadButton: Boolean,
    ) {
        impl.interactiveSnippetType1ButtonClick(snippet, clickActionEvent, isHeadButton)
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        impl.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        impl.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isAnimationPlayed: Boolean) {
        impl.interactiveSnippetType1UpdateAnimationPlayedFlag(isAnimationPlayed)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        impl.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(mFallback: Boolean) {
        impl.interactiveSnippetType1UpdateFallback(mFallback)
    }

    override fun interactiveSnippetType1UpdatePauseState(zStatePaused: Boolean) {
        impl.interactiveSnippetType1UpdatePauseState(zStatePaused)
    }

    /**
     * Returns impl's decision on whether the new radio selection is allowed; this class adds no
     * veto of its own.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedRadioGroupPosition: Boolean): Boolean {
        return impl.isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedRadioGroupPosition)
    }

    /**
     * Exceptions are not logged or rethrown here; whatever impl does with them is the only
     * handling they get.
     */
    override fun logAndPrintException(e: Exception) {
        impl.logAndPrintException(e)
    }

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {
        impl.onAccordion8BottomButtonClicked(data)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
        impl.onAccordion8ExpandCollapseButtonClicked(isExpanded)
    }

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {
        impl.onAccordion8RightButtonClicked(data)
    }

    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) {
        impl.onAccordion8TitleButtonClicked(data)
    }

    override fun onAccordionSnippetType12ItemClicked(data: ActionItemData?) {
        impl.onAccordionSnippetType12ItemClicked(data)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        impl.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        impl.onActionItem1Clicked(data)
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        impl.onActionItem2Clicked(data)
    }

    /**
     * isRefreshRequired is passed through as given; this class never triggers a refresh on its
     * own.
     */
    override fun onActionItemClicked(
        actionItemData: ActionItemData,
        isRefreshRequired: Boolean,
    ) {
        impl.onActionItemClicked(actionItemData, isRefreshRequired)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        impl.onActionSnippetType3ButtonClick(data)
    }

    override fun onAnimationComplete(animationState: String?) {
        impl.onAnimationComplete(animationState)
    }

    /**
     * This is one of the ExoPlayer Player.Listener callbacks. Every Player.Listener override in
     * this class has an empty body, so player events received through it are ignored unless a
     * subclass overrides them.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    /**
     * The audio instruction update, including its callback, goes entirely to impl. The empty
     * player callbacks in this class play no part in it.
     */
    override fun onAudioInstructionUpdated(
        shouldUpdate: Boolean,
        data: InstructionsV4Data?,
        source: String?,
        screenLocation: String?,
        actionCallback: ActionCallback?,
    ) {
        impl.onAudioInstructionUpdated(shouldUpdate, data, source, screenLocation, actionCallback)
    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
        impl.onAudioPillCancelled(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        impl.onAudioPillClick(data)
    }

    /**
     * Ignored. A subclass that needs the audio session id must override this, since the class
     * stores no player state.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        impl.onBGActionButtonClicked(data)
    }

    /**
     * The parameter named ZViewPagerV2Data is an ordinary value of that type, passed with the page
     * position to impl.
     */
    override fun onBillBoardType1Clicked(
        position: Int,
        ZViewPagerV2Data: ZViewPagerV2Data?,
    ) {
        impl.onBillBoardType1Clicked(position, ZViewPagerV2Data)
    }

    override fun onBillBoardType1PageSelected(
        position: Int,
        ZViewPagerV2Data: ZViewPagerV2Data?,
    ) {
        impl.onBillBoardType1PageSelected(position, ZViewPagerV2Data)
    }

    /**
     * First of five onBottomButtonClicked overloads in this class. Kotlin picks one from the
     * static type of the argument, and each overload forwards to the matching impl overload.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        impl.onBottomButtonClicked(data)
    }

    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        impl.onBottomRightButtonClicked(data)
    }

    /**
     * First of two onButtonClicked overloads. This one takes only ActionItemData; the two-argument
     * version with TimerSnippetDataType2 appears further down.
     */
    override fun onButtonClicked(data: ActionItemData?) {
        impl.onButtonClicked(data)
    }

    override fun onButtonShimmerAnimationPlayed(position: Int) {
        impl.onButtonShimmerAnimationPlayed(position)
    }

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {
        impl.onCalculationItemClick(data)
    }

    /**
     * Action, gallery data and UI tracking data are forwarded together, so impl sees the same
     * objects the view produced.
     */
    override fun onCarouselBottomRightTagClicked(
        actionItemData: ActionItemData?,
        data: ZCarouselGalleryRvData?,
        UiTrackingData: UiTrackingData?,
    ) {
        impl.onCarouselBottomRightTagClicked(
            actionItemData,
            data,
            UiTrackingData,
        )
    }

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        ZCarouselGalleryRvData: ZCarouselGalleryRvData?,
    ) {
        impl.onCarouselCloseIconClicked(data, ZCarouselGalleryRvData)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        universalRvData: UniversalRvData?,
    ) {
        impl.onCarouselGalleryItemActionButtonClicked(data, universalRvData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        impl.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselGalleryViewed(ZCarouselGalleryRvData: ZCarouselGalleryRvData?) {
        impl.onCarouselGalleryViewed(ZCarouselGalleryRvData)
    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
        impl.onCarouselItemButtonClicked(data)
    }

    override fun onCarouselTouch() {
        impl.onCarouselTouch()
    }

    /**
     * The rating value is passed as an Int with no range check here.
     */
    override fun onCarouselType9ItemRatingClicked(
        rating: Int,
        item: ActionItemData?,
    ) {
        impl.onCarouselType9ItemRatingClicked(rating, item)
    }

    override fun onCheckBox3Tapped(
        isChecked: Boolean,
        zCheckbox3: ImageTextCheckBox3Data?,
    ) {
        impl.onCheckBox3Tapped(isChecked, zCheckbox3)
    }

    override fun onCheckboxClick(item: DeliveryInstructionsV2Data?) {
        impl.onCheckboxClick(item)
    }

    /**
     * First of two onCheckboxInstructionPillClicked overloads: this one takes
     * DeliveryInstructionsV2Data and a click-action string, the later one InstructionsV4Data and a
     * steps key.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        dataItem: ImageTextCheckBox3Data?,
        clickAction: String?,
        callback: ActionCallback?,
    ) {
        impl.onCheckboxInstructionPillClicked(data, dataItem, clickAction, callback)
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        impl.onCheckboxStateChanged(data)
    }

    override fun onClickActionTriggered(clickAction: ActionItemData?) {
        impl.onClickActionTriggered(clickAction)
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        impl.onCollapsibleItemClicked(data)
    }

    override fun onCopyTapped(data: ZShareSnippetDataType1?) {
        impl.onCopyTapped(data)
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        impl.onCounterSnippetType1ButtonClicked(data)
    }

    override fun onCrystalHeaderBannerRightIconClicked(data: ActionItemData?) {
        impl.onCrystalHeaderBannerRightIconClicked(data)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(data: ActionItemData?) {
        impl.onCrystalHeaderBannerSnippetType1ButtonClicked(data)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(data: ActionItemData?) {
        impl.onCrystalHeaderBannerSnippetType1Clicked(data)
    }

    /**
     * clickAction is non-null in this signature while the snippet data may be null; both reach
     * impl unchanged.
     */
    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData,
    ) {
        impl.onCrystalOfferSnippetButtonTapped(data, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
        impl.onCrystalOfferSnippetToggleStates(data)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        impl.onCrystalSnippet1Clicked(data)
    }

    /**
     * The star-bar rating and the post-order review action data go to impl together. The rating
     * isn't clamped or checked here.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        item: CrystalSnippetDataType1?,
        rating: Int,
    ) {
        impl.onCrystalSnippet1RatingStarBarClicked(data, item, rating)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        data: ActionItemData?,
        item: CrystalSnippetDataType1?,
        rating: Int,
    ) {
        impl.onCrystalSnippet1RatingViewClicked(data, item, rating)
    }

    override fun onCrystalSnippetType9ButtonClicked(data: ActionItemData?) {
        impl.onCrystalSnippetType9ButtonClicked(data)
    }

    override fun onCrystalSnippetType9Clicked(data: ActionItemData?) {
        impl.onCrystalSnippetType9Clicked(data)
    }

    override fun onCrystalSnippetType9RatingClicked(
        rating: Int,
        item: ActionItemData?,
    ) {
        impl.onCrystalSnippetType9RatingClicked(rating, item)
    }


    override fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?) {
        impl.onCrystalVideoSnippetType1Clicked(data)
    }

    /**
     * Subtitle cues from the player are dropped; nothing here renders or stores them.
     */
    override fun onCues(cues: MutableList<Cue>) {}

    /**
     * Focus state, tapped tip card and tip snippet data all pass through unchanged; impl decides
     * what a focus change means for the custom tip.
     */
    override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, cardClicked: ZTipPillViewData?, tipData: TipsSnippetDataType3?) {
        impl.onCustomCardTipAmountFocusChanged(hasFocus, cardClicked, tipData)
    }

    override fun onDetailPageAnimationCompleted() {
        impl.onDetailPageAnimationCompleted()
    }

    /**
     * Device info changes are ignored, as are device volume changes in the next override.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onEditButtonClick(data: ActionItemData?) {
        impl.onEditButtonClick(data)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        impl.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(hasError: Boolean) {
        impl.onErrorStateChanged(hasError)
    }

    /**
     * The aggregated events callback is empty as well, so no player event reaches this class
     * through either the individual callbacks or onEvents.
     */
    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        impl.onExpandCollapseTriggered(data)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        impl.onExpandableTextClicked(data)
    }

    /**
     * isPositiveClick is an Int passed through unchanged, with no mapping to true or false here.
     */
    override fun onFavInteracted(data: Any?, isPositiveClick: Int) {
        impl.onFavInteracted(data, isPositiveClick)
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
        impl.onFavoriteIconClicked(data)
    }

    /**
     * Feed snippet type 12 layout taps go to openPostDetails rather than impl, so what happens
     * depends entirely on a subclass override.
     */
    override fun onFeedSnippetType12LayoutClicked(
        postItem: FeedPostItem,
        trackingDataList: List<TrackingData>?,
    ) {
        openPostDetails(postItem, trackingDataList)
    }

    /**
     * Same routing as type 12: the post and its tracking list go to openPostDetails unchanged.
     */
    override fun onFeedSnippetType13LayoutClicked(
        postItem: FeedPostItem,
        trackingDataList: List<TrackingData>?,
    ) {
        openPostDetails(postItem, trackingDataList)
    }

    /**
     * Declared open rather than override, so subclasses can change follow handling. By default it
     * treats postId as the user id for handleFollowClick, which drops null or blank values.
     */
    open fun onFeedSnippetType3FollowClicked(
        postId: String?,
        buttonData: ToggleButtonData,
    ) {
        handleFollowClick(postId, buttonData)
    }

    /**
     * Intentionally empty here: type 3 item taps neither open the post nor reach impl unless a
     * subclass overrides this.
     */
    override fun onFeedSnippetType3ItemClicked(
        postId: String,
        trackingDataList: List<TrackingData>?,
    ) {
    }

    /**
     * Opens an action sheet when the tapped action carries NextPageActionSheetData; otherwise the
     * action is resolved through the shared reviews-feed handler.
     */
    override fun onFeedSnippetType3PersonDetailsClicked(
        actionItemData: ActionItemData?,
        postId: Any?,
    ) {
        // The safe cast yields null both for a null actionItemData and for any other action data
        // type, and both cases take the else branch.
        val nextPage = actionItemData?.actionData as? NextPageActionSheetData
        if (nextPage != null) {
            // The post id is written into the action data object itself before the sheet is shown.
            // That object is shared, so a later tap on the same action data carries the latest
            // postId.
            nextPage.extraData = postId
            communicator.showActionSheet(nextPage)
        } else {
            // Also reached with a null actionItemData, which resolveActionItem forwards as null to
            // the shared handler when the activity is still present.
            resolveActionItem(actionItemData)
        }
    }

    /**
     * Builds and shows a feed tooltip under the anchor when the action type is "tooltip" and its
     * data is TooltipActionData. Any other action type goes to the shared reviews-feed handler. A
     * null action returns at once, and a "tooltip" action with other data does nothing.
     */
    override fun onFeedSnippetType3RightButtonClicked(
        actionItemData: ActionItemData?,
        anchorView: View,
    ) {
        if (actionItemData == null) return

        // The action type must be exactly "tooltip" to take this branch; any other string,
        // including null, goes to the else branch.
        if (actionItemData.actionType == "tooltip") {
            val tooltipData = actionItemData.actionData as? TooltipActionData
            // If actionData isn't TooltipActionData the cast gives null and nothing is shown; the
            // else branch isn't taken in that case either.
            if (tooltipData != null && anchorView.context != null) {
                // Holder shared with the listeners so they can reach the built tooltip
                val tooltipRef = Ref.ObjectRef<NitroTooltip?>()
                // The builder is configured in full before build(). Changing these fields after
                // build() would not reach the already built tooltip.
                val builder = NitroTooltip.Builder(anchorView.context!!)
                builder.anchorView = anchorView
                builder.gravity = Gravity.BOTTOM
                builder.fitContent = false
                builder.clippingEnabled = true
                builder.focusable = true
                // Outside touches are set not to dismiss the tooltip. The TooltipDismissListener
                // instances below, which share tooltipRef, are the other handlers attached to it.
                builder.dismissOnOutsideTouch = false
                builder.elevation = 0f
                builder.modal = false
                // A negative spacing resource is used as the margin, pulling the tooltip toward
                // the anchor.
                builder.margin = ResourceUtils.getDimension3(R.dimen.sushi_spacing_nano_negative)
                // The tooltip inflates layout_feed_tooltip. The ids container, title,
                // triangle_view_bottom, right_icon and left_icon are looked up in it below, so
                // that layout must keep them.
                builder.contentView(R.layout.layout_feed_tooltip)
                // The action listener and the click-action listener are two separate
                // TooltipDismissListener instances over the same holder, so either one sees the
                // built tooltip once element is set.
                builder.onActionListener = TooltipDismissListener(tooltipRef)
                builder.onClickActionListener = TooltipDismissListener(tooltipRef)
                // The tooltip must be built before the holder can be filled. Assigning element
                // only after this line is why the listeners get a holder rather than the tooltip
                // itself.
                val builtTooltip = builder.build()
                // Set before any findViewById or show() call, so the later lookups through
                // tooltipRef.element and the listeners all see a non-null tooltip.
                tooltipRef.element = builtTooltip
                // The container is required: the !! in the setBubbleBackground call below throws a
                // NullPointerException if the layout has no container view. A view of another type
                // makes this cast throw ClassCastException.
                val tooltipContainer = builtTooltip.findViewById(R.id.container) as LinearLayout?
                val tvTooltipTitle: ZTextView? = tooltipRef.element?.findViewById(R.id.title) as ZTextView?
                val bottomTriangle: ZTriangle? = tooltipRef.element?.findViewById(R.id.triangle_view_bottom) as ZTriangle?
                val rightIconText: ZIconFontTextView? = tooltipRef.element?.findViewById(R.id.right_icon) as ZIconFontTextView?
                val leftIconText: ZIconFontTextView? = tooltipRef.element?.findViewById(R.id.left_icon) as ZIconFontTextView?
                val tooltipColor = AtomicViewUtils.getColorFromData(anchorView.context, tooltipData.bgColor)
                    ?: ResourceUtils.getColor2(R.color.sushi_black)
                // Rounds the container into a bubble with the dimen_12 radius. Both color
                // arguments resolve from tooltipData.bgColor, falling back to the sushi_black
                // resource when it can't be converted. Example: an unusable bgColor gives a black
                // bubble.
                ViewUtils.setBubbleBackground(
                    ResourceUtils.getDimension3(R.dimen.dimen_12),
                    tooltipColor,
                    AtomicViewUtils.getColorFromData(anchorView.context, tooltipData.bgColor)
                        ?: ResourceUtils.getColor2(R.color.sushi_black),
                    tooltipContainer!!,
                )
                // The bottom triangle gets the same bgColor-or-black color, so the pointer matches
                // the bubble; if the layout lacks the triangle view this is skipped.
                bottomTriangle?.setColor(
                    AtomicViewUtils.getColorFromData(anchorView.context, tooltipData.bgColor)
                        ?: ResourceUtils.getColor2(R.color.sushi_black)
                )
                // The title is set only when the title view exists. Its text comes from
                // tooltipData.titleData, and the arguments to ZTextData.create, including the
                // white color resources and numeric values, are passed as they stand.
                tvTooltipTitle?.let {
                    AtomicViewUtils.setTextData(
                        it,
                        ZTextData.Companion.create(
                            ZTextData.Companion,
                            15,
                            tooltipData.titleData,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            R.color.sushi_white,
                            null,
                            0,
                            R.color.sushi_white,
                            null,
                            null,
                            0,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            67106556,
                        ),
                    )
                }
                // Only the left icon is filled from tooltipData.iconData. The right icon gets no
                // icon data here; it only gets a click listener on the next line.
                AtomicViewUtils.setIconData(leftIconText, tooltipData.iconData)
                // The right icon is a third TooltipDismissListener over the same holder, created
                // after element was assigned.
                rightIconText?.setOnClickListener(TooltipDismissListener(tooltipRef))
                // Shown last, after background, triangle color, title and icons are configured, so
                // the tooltip first appears fully styled.
                tooltipRef.element?.show()
            }
        } else {
            // Non-tooltip actions go to the shared handler with the activity.
            // activityWeakReference.get()!! throws a NullPointerException if the activity has been
            // collected, unlike resolveActionItem, which skips in that case. A null
            // reviewsFeedInteractions skips the call.
            SharedKitHelper.reviewsFeedInteractions?.handleAction(activityWeakReference?.get()!!, actionItemData, null)
        }
    }

    override fun onFocusChange(hasFocus: Boolean) {
        impl.onFocusChange(hasFocus)
    }

    override fun onFooterType3Clicked(actionItemData: ActionItemData?) {
        impl.onFooterType3Clicked(actionItemData)
    }

    override fun onFormActionButtonClicked(formSnippetData: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
        impl.onFormActionButtonClicked(formSnippetData, inputFieldText, view)
    }

    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {
        impl.onFormFieldType2FocusClear(hasFocus)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        impl.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    override fun onFormFieldType2SnippetInteracted(clickedItem: FormFieldDataType2?, action: ActionItemData?, items: List<ActionItemData>?) {
        impl.onFormFieldType2SnippetInteracted(clickedItem, action, items)
    }

    /**
     * Both the root view and the text field view are forwarded, so impl can measure or scroll with
     * them.
     */
    override fun onFormFieldType2TextboxEditTextFocusChange(root: View, textboxView: TextFieldView, hasFocus: Boolean) {
        impl.onFormFieldType2TextboxEditTextFocusChange(root, textboxView, hasFocus)
    }

    override fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?) {
        impl.onFormFieldType3SnippetInteracted(data)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        impl.onFormSnippetEditTextHasFocus(data)
    }

    /**
     * Playback info is handed to impl together with the video data, so any resume position for
     * full screen comes from the caller.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        impl.onFullScreenClicked(data, playbackInfo)
    }

    /**
     * Handled here instead of by impl: the transaction's click action goes to resolveActionItem. A
     * null data or click action still forwards null to the shared handler when the activity
     * exists.
     */
    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        impl.onHeaderSnippetType6BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        impl.onHeaderSnippetType7BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {
        impl.onHeaderSnippetType9BottomContainerClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        impl.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        impl.onHeaderType2Clicked(data)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        impl.onHeaderType2RightButtonClicked(data)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        impl.onHeaderType3Clicked(data)
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
        impl.onHeaderType4Clicked(data)
    }

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        impl.onHeaderType5ShareButtonClicked(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        impl.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        impl.onHorizontalListActionViewed(data)
    }

    /**
     * The interaction string is passed through uninterpreted; this class attaches no meaning to
     * its values.
     */
    override fun onHorizontalRVItemInteraction(
        interaction: String?,
        horizontalRvData: HorizontalRvData?,
    ) {
        impl.onHorizontalRVItemInteraction(interaction, horizontalRvData)
    }

    /**
     * The impression view may be null and is passed as is.
     */
    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalRvData,
        view: View?,
    ) {
        impl.onHorizontalRailImpression(horizontalRvData, view)
    }

    /**
     * Handles tag taps on a feed post: "review_tag_search" opens a review screen for the tag, and
     * "open_post_detail" calls openPostDetails. Any other action type is ignored. When the
     * activity has been collected the method returns before either branch, so even the post-detail
     * path is skipped.
     */
    override fun onHorizontalTagItemClicked(
        postItem: FeedPostItem,
        actionItem: ActionItemData,
        trackingData: List<TrackingData>?,
    ) {
        // Unlike onHorizontalTagsSnippetLayoutClicked, which calls openPostDetails with no checks,
        // this handler needs a live activity for every action type.
        val context = getCurrentActivity() ?: return
        val actionType = actionItem.actionType
        
        // Action types are exact strings. Any other value, or a null type, does nothing and isn't
        // routed to resolveActionItem.
        when (actionType) {
            "review_tag_search" -> { 
                // A review_tag_search action whose data isn't SingleTagSnippetDataContainer.Data
                // is dropped with no fallback.
                val tagContainerData = actionItem.actionData as? SingleTagSnippetDataContainer.Data
                if (tagContainerData != null) { 
                    // A fresh ReviewTag is filled from the tag data; only tagId, text and postKey
                    // are copied, and its other fields keep their defaults.
                    val reviewTag = ReviewTag()
                    reviewTag.tagId = tagContainerData.tagId
                    reviewTag.text = tagContainerData.text
                    reviewTag.postKey = tagContainerData.postKey
                    
                    val callbacks = MediaKit.communicator
                    // Parsed but not passed on
                    postItem.resId?.toIntOrNull()
                    // The intent is built by the MediaKit communicator from the activity and tag,
                    // then started on that same activity.
                    val intent = callbacks.createReviewIntent(context, reviewTag)
                    context.startActivity(intent)
                }
            }
            "open_post_detail" -> {
                // Tracking data from the tag tap is passed to openPostDetails as is; no tracking
                // event is sent here.
                openPostDetails(postItem, trackingData)
            }
        }
    }

    /**
     * Same routing as the type 12 and 13 layout taps: the post goes to openPostDetails without an
     * activity check.
     */
    override fun onHorizontalTagsSnippetLayoutClicked(
        postItem: FeedPostItem,
        trackingDataList: List<TrackingData>?,
    ) {
        openPostDetails(postItem, trackingDataList)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        impl.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        impl.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        impl.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        impl.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        impl.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        impl.onImageTextSnippetDataType33Clicked(data)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        impl.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        impl.onImageTextSnippetDataType34Clicked(data)
    }

    /**
     * The parameter named type is the snippet data itself; it and the similarly named parameters
     * below are forwarded unchanged.
     */
    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {
        impl.onImageTextSnippetType11Click(type)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        impl.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        impl.onImageTextSnippetType33CrossButtonClicked(data)
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        impl.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        impl.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        impl.onImageTextType10BottomButtonClick(type)
    }

    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {
        impl.onImageTextType14V2Impression(type)
    }

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        impl.onImageTextType14V2RightActionClick(type)
    }

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {
        impl.onImageTextType15V2ActionClick(type)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        impl.onImageTextType15V2BottomActionClick(type)
    }

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {
        impl.onImageTextType15V2RightActionClick(type)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        impl.onImageTextType16Click(dataType16)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        impl.onImageTextType17Click(type)
    }

    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {
        impl.onImageTextType18Click(type)
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        impl.onImageTextType18Impression(type)
    }

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
        impl.onImageTextType18OverlayImageClick(type)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        impl.onImageTextType1Click(type)
    }

    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        impl.onImageTextType1V2Click(type)
    }

    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {
        impl.onImageTextType21Click(type)
    }

    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {
        impl.onImageTextType21Impression(type)
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        impl.onImageTextType22Click(type)
    }

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {
        impl.onImageTextType22Impression(type)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        impl.onImageTextType23Click(type)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        impl.onImageTextType25Click(type)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        impl.onImageTextType26ItemClicked(type)
    }

    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {
        impl.onImageTextType26ItemViewed(type)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        impl.onImageTextType2Click(type)
    }

    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        impl.onImageTextType2V2Click(type)
    }

    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        impl.onImageTextType30Click(type)
    }

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        impl.onImageTextType30RightButtonClick(type)
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        impl.onImageTextType31Click(type)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        impl.onImageTextType35Click(type)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        impl.onImageTextType3Click(type)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        impl.onImageTextType3V2Click(type)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        impl.onImageTextType41Click(type)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        impl.onImageTextType42Click(type)
    }

    /**
     * Button data and snippet data arrive separately and stay separate when passed to impl.
     */
    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        impl.onImageTextType43ButtonClick(data, type)
    }

    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        impl.onImageTextType43Click(data, type)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        impl.onImageTextType4Click(type)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        impl.onImageTextType5Click(type)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        impl.onImageTextType6Click(type)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        impl.onImageTextType6V2Click(type)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        impl.onImageTextType7Click(type)
    }

    @Throws(IOException::class)
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        impl.onImageTextType7V10ActionClick(type)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        impl.onImageTextType7V2Click(type)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        impl.onImageTextType8Click(type)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        impl.onImageTextType9Click(type)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        impl.onImageTextType9V2Click(type)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        impl.onImageTimerSnippetType1Clicked(data)
    }

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
        impl.onInfoRailType10TabChanged(data)
    }

    /**
     * The filter map goes to impl by reference, so changes impl makes to it are visible to the
     * caller.
     */
    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        filterMap: Map<String, List<UniversalRvData>>?
    ) {
        impl.onInfoRailType16FilterItemClicked(data, filterMap)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, uiTrackingData: UiTrackingData?) {
        impl.onInfoRailType3Clicked(data, uiTrackingData)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        impl.onInfoRailType4Clicked(actionItemData)
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
        impl.onInfoRailType5AnimationFinished(data)
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
        impl.onInfoRailType5AnimationStarted(data)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        impl.onInfoRailType5ButtonClicked(data)
    }

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {
        impl.onInfoRailType7BottomViewClick(data)
    }

    /**
     * tagData is a plain string passed alongside the button data.
     */
    override fun onInfoRailType8ButtonClick(data: ButtonData?, tagData: String?) {
        impl.onInfoRailType8ButtonClick(data, tagData)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        impl.onInfoRailType9ButtonClick(data)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        impl.onInfoType7ButtonClicked(data)
    }

    override fun onInstructionParamsUpdated(instrParam: String?) {
        impl.onInstructionParamsUpdated(instrParam)
    }

    override fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?) {
        impl.onInteractiveSnippetType2Clicked(data)
    }

    override fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?) {
        impl.onInteractiveSnippetType2RightImageClicked(data)
    }

    override fun onInteractiveSnippetType3Clicked(data: InteractiveSnippetDataType3?) {
        impl.onInteractiveSnippetType3Clicked(data)
    }

    override fun onInteractiveSnippetType3DropdownClicked(actionItemData: ActionItemData?) {
        impl.onInteractiveSnippetType3DropdownClicked(actionItemData)
    }

    /**
     * Loading and playing state changes from the player are ignored; this class tracks no playback
     * state.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    /**
     * First of three onItemClicked overloads: RailItemsData here, ZMultiScrollViewRvDataItem and
     * V3ImageTextSnippetDataType2 later. All three forward to impl.
     */
    override fun onItemClicked(data: RailItemsData?) {
        impl.onItemClicked(data)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        impl.onLeftImageClicked(data)
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * First of two onMaxQuantityAdded overloads; the V2ImageTextSnippetDataType69 version appears
     * near the end and also forwards.
     */
    override fun onMaxQuantityAdded(data: MetadataStepperItem?) {
        impl.onMaxQuantityAdded(data)
    }

    /**
     * Seek, media-item, metadata and ID3-style metadata callbacks from the player are all ignored
     * in the following overrides.
     */
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    /**
     * Does nothing for the type 36 data overload, while the ImageTextSnippetDataType38 overload
     * near the end forwards to impl. Which behaviour runs depends on the static type of the
     * argument.
     */
    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?) {
    }

    override fun onMetadata(metadata: Metadata) {

    }

    /**
     * Returns impl's answer on whether another stepper add is allowed; no limit is checked here.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return impl.onMetadataInterfaceAddStepperActionAllowed()
    }

    override fun onMetadataInterfaceStepperDecrementClicked(data: MetadataStepperItem?) {
        impl.onMetadataInterfaceStepperDecrementClicked(data)
    }

    /**
     * The Boolean from impl is returned unchanged; callers decide from it whether the increment
     * went through.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(data: MetadataStepperItem?): Boolean {
        return impl.onMetadataInterfaceStepperIncrementClicked(data)
    }

    override fun onMetadataInterfaceStepperTapped(data: MetadataStepperItem?) {
        impl.onMetadataInterfaceStepperTapped(data)
    }

    override fun onMetdataInterfaceItemViewed(data: MetadataStepperItem?) {
        impl.onMetdataInterfaceItemViewed(data)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        impl.onMultiImageClicked(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        impl.onMultiLineTextSnippetType10BottomTagClicked(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?) {
        impl.onMultiLineTextSnippetType10Clicked(data)
    }

    override fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?) {
        impl.onMultiLineTextSnippetType11Clicked(data)
    }

    override fun onMultilineButtonClicked(
        buttonData: ActionItemData?,
        data: MultilineTextSnippetDataType1?
    ) {
        impl.onMultilineButtonClicked(buttonData, data)
    }

    override fun onMultilineTextSnippet1Clicked(data: MultilineTextSnippetDataType1?) {
        impl.onMultilineTextSnippet1Clicked(data)
    }

    override fun onMultilineTextSnippetType3ButtonClicked(data: MultilineTextSnippetDataType3?) {
        impl.onMultilineTextSnippetType3ButtonClicked(data)
    }

    override fun onMultilineTextSnippetType7Button1Click(data: MultilineTextSnippetDataType7?) {
        impl.onMultilineTextSnippetType7Button1Click(data)
    }

    override fun onMultilineTextSnippetType7Button2Click(data: MultilineTextSnippetDataType7?) {
        impl.onMultilineTextSnippetType7Button2Click(data)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(buttonData: ButtonData?) {
        impl.onMultilineTextSnippetType9ButtonClicked(buttonData)
    }

    override fun onMultilineType2BottomContainerButtonClick(buttonData: ButtonData?) {
        impl.onMultilineType2BottomContainerButtonClick(buttonData)
    }

    override fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?) {
        impl.onMultilineType2SnippetClick(data)
    }

    override fun onMultilineType4ButtonClicked(buttonData: ButtonData?) {
        impl.onMultilineType4ButtonClicked(buttonData)
    }

    /**
     * First of seven onMuteButtonClicked overloads, one per snippet data type plus a Boolean-only
     * one. Each forwards the mute flag and data to the matching impl overload.
     */
    override fun onMuteButtonClicked(data: V2ImageTextSnippetType68Data?, isMuted: Boolean) {
        impl.onMuteButtonClicked(data, isMuted)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        impl.onOrderHistoryType1SnippetClicked(data)
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(actionItemData: ActionItemData?) {
        impl.onOrderHistoryType1SnippetRightButtonClicked(actionItemData)
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        impl.onOrderHistoryType1SnippetStatusClicked(data)
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        impl.onOrderHistoryType1SnippetTitleContainerLongPressed(data)
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        impl.onOrderHistoryType2ButtonClicked(data, actionItemData)
    }

    /**
     * The new rating is forwarded with the order data and action; no range check happens here.
     */
    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        impl.onOrderHistoryType2RatingChanged(data, actionItemData, rating)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        impl.onOrderHistoryType2SnippetClicked(data)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        impl.onOrderHistoryType2SnippetTopContainerClicked(data)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        impl.onOrderHistoryType2TopRightButtonClicked(data, actionItemData)
    }

    override fun onOverlayAnimationClick(data: UniversalRvData?) {
        impl.onOverlayAnimationClick(data)
    }

    override fun onOverlayLottieAnimationComplete(data: TimerSnippetDataType3?) {
        impl.onOverlayLottieAnimationComplete(data)
    }

    override fun onPillSnippetType1Clicked(data: PillSnippetType1Data?) {
        impl.onPillSnippetType1Clicked(data)
    }

    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
        impl.onProgressSnippetType1RightButtonClicked(data)
    }

    /**
     * Restaurant data and the two optional actions are forwarded together; impl decides which one
     * the tap used.
     */
    override fun onRestaurantClick(
        resData: ZResCardBaseData?,
        textButtonData: ActionItemData?,
        overlayIconData: ActionItemData?
    ) {
        impl.onRestaurantClick(resData, textButtonData, overlayIconData)
    }

    override fun onPlanWidgetSnippetType3Click(
        view: View,
        data: PlanWidgetSnippetDataType3?
    ) {
        impl.onPlanWidgetSnippetType3Click(view, data)
    }

    /**
     * Play-when-ready and playback state changes are ignored here. The six-argument
     * onPlaybackStateChanged near the end is a different method that does forward to impl.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    /**
     * Player errors delivered through this listener go nowhere in this class; onPlayerErrorChanged
     * below is empty too.
     */
    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    /**
     * Deprecated player state callback, overridden with an empty body like its newer replacements.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    /**
     * The one-argument deprecated discontinuity callback is empty, and so is the three-argument
     * version near the end, so neither path handles position jumps.
     */
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * position and value are separate Ints passed with the switch data; this class doesn't
     * interpret either.
     */
    override fun onPositionSelected(position: Int, value: Int, data: ZTvSwitchDataWithEndText) {
        impl.onPositionSelected(position, value, data)
    }

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
        impl.onProgressSnippetType1AnimationFinished(data)
    }

    /**
     * Signals that the provider is cleared; this class keeps no state to clear, so only impl acts
     * on it.
     */
    override fun onProviderCleared() {
        impl.onProviderCleared()
    }

    /**
     * Empty and never reaches impl, unlike the type 5 radio button callback just below, which
     * forwards.
     */
    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {}

    override fun onRadioButtonSnippet3SelectedChanged(itemClicked: ZRadioButton3Data?) {
        impl.onRadioButtonSnippet3SelectedChanged(itemClicked)
    }

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {
        impl.onRadioButtonSnippet5ButtonClicked(data)
    }

    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {
        impl.onRadioButtonSnippet5SelectedChanged(data)
    }

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {
        impl.onRadioButtonSnippet6SelectedChanged(data)
    }

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {
        impl.onRadioButtonSnippet7SelectedChanged(data)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        impl.onRatingInfoClicked(actionItemData)
    }

    /**
     * Rating value and optional text go to impl unchanged.
     */
    override fun onRatingSelected(value: Int, text: String?) {
        impl.onRatingSelected(value, text)
    }

    /**
     * First-frame, repeat-mode, seek-increment, shuffle and silence-skip callbacks are all ignored
     * in this class.
     */
    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onResV2Type7BottomItemClicked(clickedItem: ActionItemData?) {
        impl.onResV2Type7BottomItemClicked(clickedItem)
    }

    override fun onResetTipButtonClicked(item: TipsSnippetDataType3?) {
        impl.onResetTipButtonClicked(item)
    }

    override fun onRetryClicked() {
        impl.onRetryClicked()
    }

    override fun onRightActionClicked(item: SectionHeaderVR.Data?) {
        impl.onRightActionClicked(item)
    }

    override fun onRightButtonClicked(data: ButtonData?) {
        impl.onRightButtonClicked(data)
    }

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        impl.onRightIconClicked(data)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        impl.onRightTextTapped(actionItemData)
    }

    /**
     * Action and savings data are passed separately; impl receives both even if one is null.
     */
    override fun onSavingsSnippetBottomContainerClicked(
        actionItemData: ActionItemData?,
        data: ZSavingSnippetDataType1?
    ) {
        impl.onSavingsSnippetBottomContainerClicked(actionItemData, data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        impl.onScratchCardSnippetType1ButtonClicked(data)
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        impl.onScratchCardSnippetType1Clicked(data)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onShareButtonTapped(data: ZShareSnippetDataType1?) {
        impl.onShareButtonTapped(data)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSingleImageClicked(actionItemData: ActionItemData?) {
        impl.onSingleImageClicked(actionItemData)
    }

    /**
     * Single tag taps bypass impl and go straight to the shared reviews-feed handler via
     * resolveActionItem. Nothing happens when the activity is gone.
     */
    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        resolveActionItem(extraData)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSlotSelectionMade() {
        impl.onSlotSelectionMade()
    }

    override fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?) {
        impl.onSnackbarType4SnippetImpression(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        impl.onSnippet37BottomButtonClicked(data)
    }

    /**
     * First of three onSnippetClicked overloads: ImageTextSnippetDataType12 here, and types 15 and
     * 24 later. A type 24 dismissal goes through onSnippetDismissed instead.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        impl.onSnippetClicked(data)
    }

    override fun onSnippetDismissed(snippetData: ImageTextSnippetDataType24?) {
        impl.onSnippetDismissed(snippetData)
    }

    override fun onSnippetHeaderClicked(actionItemData: ActionItemData?) {
        impl.onSnippetHeaderClicked(actionItemData)
    }

    override fun onSnippetType32BottomButtonClicked(item: ImageTextSnippetDataType32?) {
        impl.onSnippetType32BottomButtonClicked(item)
    }

    override fun onSnippetType32BottomRightButtonClicked(item: ImageTextSnippetDataType32?) {
        impl.onSnippetType32BottomRightButtonClicked(item)
    }

    override fun onSnippetType32Clicked(item: ImageTextSnippetDataType32?) {
        impl.onSnippetType32Clicked(item)
    }

    override fun onSnippetType37Clicked(
        actionItemData: ActionItemData?,
        data: ImageTextSnippetDataType37
    ) {
        impl.onSnippetType37Clicked(actionItemData, data)
    }

    override fun onSnippetType37RightButtonClicked(
        actionItemData: ActionItemData?,
        imageTextSnippetDataType37: ImageTextSnippetDataType37?
    ) {
        impl.onSnippetType37RightButtonClicked(actionItemData, imageTextSnippetDataType37)
    }

    override fun onSnippetType37TimerEnd(actionDataOnEnd: ActionItemData?) {
        impl.onSnippetType37TimerEnd(actionDataOnEnd)
    }

    /**
     * The callback is handed to impl and never invoked by this class, so it runs only if impl
     * calls it.
     */
    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: (Boolean) -> Unit
    ) {
        impl.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    override fun onSnippetType48Clicked(
        clickedItem: ActionItemData?,
        snippetData: ImageTextSnippetDataType48?
    ) {
        impl.onSnippetType48Clicked(clickedItem, snippetData)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        impl.onStaggeredRvSnippetType1itemClicked(data)
    }

    override fun onStepperDecrementIconClicked(item: InteractiveSnippetDataType3?) {
        impl.onStepperDecrementIconClicked(item)
    }

    override fun onStepperIncrementIconClicked(item: InteractiveSnippetDataType3?) {
        impl.onStepperIncrementIconClicked(item)
    }

    override fun onSubItemButtonClicked(item: ActionItemData?) {
        impl.onSubItemButtonClicked(item)
    }

    override fun onSubtitleIconClicked(actionItemData: ActionItemData?) {
        impl.onSubtitleIconClicked(actionItemData)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        impl.onSuffixButtonClicked(data)
    }

    /**
     * Surface size changes are ignored; nothing here lays out video.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onSwitchClicked(view: View, snippetData: ActionSnippetType4Data?) {
        impl.onSwitchClicked(view, snippetData)
    }

    override fun onTabLayoutScrolled(firstVisibleItem: Int) {
        impl.onTabLayoutScrolled(firstVisibleItem)
    }

    /**
     * A null position is passed through as null; no default index is applied.
     */
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        data: BaseTabSnippetItem?,
        position: Int?
    ) {
        impl.onTabSnippetItemClicked(baseTabSnippetData, data, position)
    }

    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        data: BaseTabSnippetItem?
    ) {
        impl.onTabSnippetItemUnSelected(baseTabSnippetData, data)
    }

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        impl.onTagLayoutType1Clicked(data)
    }

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        impl.onTagLayoutType2Clicked(data)
    }

    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {
        impl.onTagLayoutType3ActionClicked(data)
    }

    override fun onTextButtonSnippetType5Clicked(itemData: ActionItemData?) {
        impl.onTextButtonSnippetType5Clicked(itemData)
    }

    override fun onTextButtonType3ButtonClicked(actionItemData: ActionItemData?) {
        impl.onTextButtonType3ButtonClicked(actionItemData)
    }

    override fun onTextButtonType3Clicked(actionItemData: ActionItemData?) {
        impl.onTextButtonType3Clicked(actionItemData)
    }

    /**
     * Text changes are forwarded on every call, with no debouncing or filtering here.
     */
    override fun onTextChanged(text: String?) {
        impl.onTextChanged(text)
    }

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
        impl.onTextClicked(view, data)
    }

    override fun onTextFieldFocusChange(hasFocus: Boolean) {
        impl.onTextFieldFocusChange(hasFocus)
    }

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
        impl.onTextParentClicked(view, data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        impl.onTextSnippetType10Clicked(data)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        impl.onTextSnippetType13Clicked(data)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        impl.onTextSnippetType15Clicked(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        impl.onTextSnippetType15RightButtonClicked(data)
    }

    override fun onTextSnippetType15TitleButtonClicked(clickedItem: ActionItemData?) {
        impl.onTextSnippetType15TitleButtonClicked(clickedItem)
    }

    override fun onTextSnippetType16Clicked(data: ActionItemData?) {
        impl.onTextSnippetType16Clicked(data)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        impl.onTextSnippetType17ItemClicked(item)
    }

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
        impl.onTextSnippetType20Clicked(data)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        impl.onTextSnippetType2Clicked(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        impl.onTextSnippetType3Click(data)
    }

    /**
     * As with the other callback-taking overrides, the ActionCallback goes to impl untouched.
     */
    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?) {
        impl.onTextSnippetType3RightIconClick(data, callback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        impl.onTextSnippetType5Clicked(data)
    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        impl.onTextSnippetType9RatingChanged(data, rating)
    }

    /**
     * Ticket type 3 taps are resolved through resolveActionItem with the ticket's click action,
     * bypassing impl. Null data yields a null action forwarded to the shared handler when the
     * activity is present.
     */
    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        impl.onTicketSnippetType5BottomContainerButtonClicked(data)
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        impl.onTicketSnippetType5Clicked(data)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        impl.onTicketSnippetType6BottomButtonClicked(data)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        impl.onTicketSnippetType6Clicked(data)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        impl.onTicketSnippetType7Click(data)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        impl.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        impl.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    /**
     * Timeline changes from the player are ignored.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTimelineType3Clicked(type: TimelineDataType3?) {
        impl.onTimelineType3Clicked(type)
    }

    override fun onTimelineType3RightButtonClicked(data: ButtonData?) {
        impl.onTimelineType3RightButtonClicked(data)
    }

    override fun onTimerFinish(actionItemData: ActionItemData?) {
        impl.onTimerFinish(actionItemData)
    }

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        impl.onTipsSnippetType1ApplyClicked(data)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        impl.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, text: String?) {
        impl.onTipsSnippetType1Click(data, text)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        impl.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        impl.onTipsSnippetType1ResetClick(data)
    }

    override fun onTipsSnippetType1ToggleKeyboard(show: Boolean) {
        impl.onTipsSnippetType1ToggleKeyboard(show)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        impl.onTipsSnippetType2ApplyClicked(data)
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, text: String?) {
        impl.onTipsSnippetType2TipClicked(data, text)
    }

    override fun onTipsSnippetType2ToggleKeyboard(show: Boolean) {
        impl.onTipsSnippetType2ToggleKeyboard(show)
    }

    /**
     * The checked flag, action and tip snippet data travel together to impl.
     */
    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        type: TipsSnippetDataType3?
    ) {
        impl.onTipsSnippetType3CheckBoxClick(isChecked, data, type)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        impl.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        impl.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        impl.onTipsSnippetType3TipClicked(data, isSelected)
    }

    /**
     * The view is forwarded so impl can show or hide the keyboard for it; this class doesn't touch
     * the keyboard.
     */
    override fun onTipsSnippetType3ToggleKeyboard(
        show: Boolean,
        view: View,
        type: TipsSnippetDataType3?
    ) {
        impl.onTipsSnippetType3ToggleKeyboard(show, view, type)
    }

    /**
     * A restaurant toggle tap, gated on login. For a logged-in user with data, the toggle goes to
     * RestaurantKitInitialiser.communicator. A logged-in user with null data has no effect. A
     * logged-out user gets a login dialog only while the activity is still present.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        if (CommonLib.isUserLoggedIn()) {
            if (data != null) {
                // A missing id falls back to "0". Example: data.id null gives restaurantId "0" and
                // then 0 after parsing, while "123" gives 123.
                val restaurantId = data.id ?: "0"
                // Integer.parseInt throws NumberFormatException for an id that isn't a plain
                // integer, for example "abc". A null source is sent as "", and isSelected is
                // passed as received.
                RestaurantKitInitialiser.communicator.onToggleInteracted(
                    data.source ?: "",
                    sourceId,
                    Integer.parseInt(restaurantId),
                    data.isSelected
                )
            }
        } else if (getCurrentActivity() != null) {
            // The activity is only checked for presence; showLoginDialog is called without it.
            MediaKit.communicator.showLoginDialog()
        }
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        impl.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        impl.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        impl.onTooltipSnippetType1Clicked(data)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        impl.onTooltipSnippetType2Clicked(data)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        impl.onTopRightButtonClicked(data)
    }

    /**
     * The anchor view is forwarded so impl can position anything it shows against it.
     */
    override fun onTopRightCircularIconClicked(id: String?, anchorView: View, data: IconData?) {
        impl.onTopRightCircularIconClicked(id, anchorView, data)
    }

    override fun onTopRightIconClicked(id: String?) {
        impl.onTopRightIconClicked(id)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onTransactionTabSelected(tabData: TransactionCategoryData, data: TabsEmptyStateData?) {
        impl.onTransactionTabSelected(tabData, data)
    }

    /**
     * Translation feedback goes to ReviewCommonUtils.translateReview rather than impl. id,
     * sourceLanguage, targetLanguage and provider must all be non-null, because each !! throws a
     * NullPointerException otherwise; position and the listener pass unchanged.
     */
    override fun onTranslationFeedbackButtonClick(
        id: String?,
        position: Int,
        sourceLanguage: String?,
        targetLanguage: String?,
        provider: String?,
        interaction: ReviewTranslationListener
    ) {
        ReviewCommonUtils.translateReview(
            id!!,
            position,
            sourceLanguage!!,
            targetLanguage!!,
            provider!!,
            interaction
        )
    }

    /**
     * Empty: "view more" taps on truncated text neither expand the text here nor open the post
     * through openPostDetails.
     */
    override fun onTruncatedTextSnippetViewMoreClicked(
        postItem: FeedPostItem,
        postTrackingData: List<TrackingData>?,
        data: ActionItemData?
    ) {
    }

    override fun onType14ItemClicked(item: Any?) {
        impl.onType14ItemClicked(item)
    }

    override fun onType27ButtonClicked(type: ImageTextSnippetDataType27?) {
        impl.onType27ButtonClicked(type)
    }

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {
        impl.onType27ItemClicked(type)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        impl.onType28ItemClicked(type)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        impl.onType29ButtonClicked(data)
    }

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
        impl.onType29ItemClicked(type)
    }

    /**
     * The type 36 item callbacks, this one and the decrement, failed-increment and increment ones
     * below, are all empty. The type 38 callbacks that follow forward to impl.
     */
    override fun onType36ItemClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType36?,
        isSelected: Boolean
    ) {
    }

    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {}

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {}

    override fun onType36ItemIncremented(type: ImageTextSnippetDataType36?) {}

    /**
     * Type 38 item events go to impl, in contrast to the empty type 36 handlers above.
     */
    override fun onType38ItemClicked(type: ImageTextSnippetDataType38?) {
        impl.onType38ItemClicked(type)
    }

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
        impl.onType38ItemDecremented(type)
    }

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
        impl.onType38ItemIncrementFailed(type)
    }

    override fun onType39InfoClicked(type: ImageTextSnippetDataType39?) {
        impl.onType39InfoClicked(type)
    }

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?) {
        impl.onType39ItemClicked(type)
    }

    override fun onType39RightButtonClicked(type: ImageTextSnippetDataType39?, callback: ActionCallback?) {
        impl.onType39RightButtonClicked(type, callback)
    }

    /**
     * The view arrives wrapped in a WeakReference and is forwarded without being dereferenced, so
     * this class never holds the view strongly.
     */
    override fun onType39ViewImpression(
        view: WeakReference<View?>,
        type: ImageTextSnippetDataType39?
    ) {
        impl.onType39ViewImpression(view, type)
    }

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?) {
        impl.onType40ItemClicked(type)
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        impl.onType7SnippetStepperDecrease(data)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        impl.onType7SnippetStepperIncrease(data)
    }

    override fun onV2ImageTextSnippet55Clicked(type: ZV2ImageTextSnippetDataType55?) {
        impl.onV2ImageTextSnippet55Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?) {
        impl.onV2ImageTextSnippetDataType59Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
        impl.onV2ImageTextSnippetDataType59RightButtonClicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
        impl.onV2ImageTextSnippetDataType59RightIcon1Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
        impl.onV2ImageTextSnippetDataType59RightIcon2Clicked(type)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {
        impl.onV2ImageTextSnippetType10StepperIncrement(type)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {
        impl.onV2ImageTextSnippetType10TopButtonClicked(type)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        impl.onV2ImageTextSnippetType14Clicked(type)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type: V2ImageTextSnippetDataType14?) {
        impl.onV2ImageTextSnippetType14SubtitleTailButtonClicked(type)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {
        impl.onV2ImageTextSnippetType16StepperIncrement(type)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {
        impl.onV2ImageTextSnippetType17ItemClicked(type)
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(
        type: V2ImageTextSnippetDataType23?,
        isSelected: Boolean
    ) {
        impl.onV2ImageTextSnippetType23ButtonClicked(type, isSelected)
    }

    override fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, isSelected: Boolean) {
        impl.onV2ImageTextSnippetType23Clicked(type, isSelected)
    }

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {
        impl.onV2ImageTextSnippetType23Decremented(type)
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {
        impl.onV2ImageTextSnippetType23IncrementFailed(type)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        impl.onV2ImageTextSnippetType30ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {
        impl.onV2ImageTextSnippetType30Clicked(type)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        impl.onV2ImageTextSnippetType37RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        impl.onV2ImageTextSnippetType37SnippetClicked(data)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {
        impl.onV2ImageTextSnippetType38ItemClicked(type)
    }

    override fun onV3ImageTextSnippetType38Clicked(snippetDataType38: V3ImageTextSnippetDataType38?) {
        impl.onV3ImageTextSnippetType38Clicked(snippetDataType38)
    }

    override fun onV3ImageTextSnippetType21Clicked(
        snippetDataType21: V3ImageTextSnippetDataType21?,
        adjustment: Boolean
    ) {
        impl.onV3ImageTextSnippetType21Clicked(snippetDataType21, adjustment)
    }

    override fun onV3ImageTextSnippetType21Decremented(snippetDataType21: V3ImageTextSnippetDataType21?) {
        impl.onV3ImageTextSnippetType21Decremented(snippetDataType21)
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(snippetDataType21: V3ImageTextSnippetDataType21?) {
        impl.onV3ImageTextSnippetType21IncrementFailed(snippetDataType21)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(snippetDataType16: V3ImageTextSnippetDataType16?) {
        impl.onV3ImageTextSnippetType16ButtonClick(snippetDataType16)
    }

    override fun onV3ImageTextSnippetType15Click(snippetDataType15: V3ImageTextSnippetDataType15?) {
        impl.onV3ImageTextSnippetType15Click(snippetDataType15)
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(snippetDataType12: ZV3ImageTextSnippetDataType12?) {
        impl.onV3ImageTextSnippetType12Subtitle4Expanded(snippetDataType12)
    }

    override fun onV2Type72BottomButtonClicked(snippetDataType72: V2ImageTextSnippetDataType72?) {
        impl.onV2Type72BottomButtonClicked(snippetDataType72)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        impl.onV2Type72CheckBoxOrSnippetClicked(type)
    }

    override fun onV2Type71ButtonClick(itemData: ActionItemData?) {
        impl.onV2Type71ButtonClick(itemData)
    }

    override fun onV2Type71SnippetClick(snippetDataType71: V2ImageTextSnippetDataType71?) {
        impl.onV2Type71SnippetClick(snippetDataType71)
    }

    override fun onV2ImageTextSnippetType67PageSelected(
        position: Int,
        data: V2ImageTextSnippetType67Data?
    ) {
        impl.onV2ImageTextSnippetType67PageSelected(position, data)
    }

    override fun onV2ImageTextSnippetType67Clicked(item: ActionItemData?) {
        impl.onV2ImageTextSnippetType67Clicked(item)
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(
        buttonData: ActionItemData?,
        type65Data: ZV2ImageTextSnippetType65Data?
    ) {
        impl.onV2ImageTextSnippetType65ButtonClicked(buttonData, type65Data)
    }

    override fun onV2ImageTextSnippetType65Clicked(
        clickData: ActionItemData?,
        type65Data: ZV2ImageTextSnippetType65Data?
    ) {
        impl.onV2ImageTextSnippetType65Clicked(clickData, type65Data)
    }

    override fun onV2Type29ItemClicked(snippetDataType29: V2ImageTextSnippetDataType29?) {
        impl.onV2Type29ItemClicked(snippetDataType29)
    }

    override fun onV2TextSnippetType83Interaction(type: V2TextSnippetDataType83?) {
        impl.onV2TextSnippetType83Interaction(type)
    }

    override fun onV2ImageTextSnippetType79RightIconClicked(
        data: V2ImageTextSnippetType79Data?
    ) {
        impl.onV2ImageTextSnippetType79RightIconClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightImageClicked(
        data: V2ImageTextSnippetType79Data?
    ) {
        impl.onV2ImageTextSnippetType79RightImageClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(
        data: V2ImageTextSnippetType79Data?
    ) {
        impl.onV2ImageTextSnippetType79RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType79LeftButtonClicked(
        data: V2ImageTextSnippetType79Data?
    ) {
        impl.onV2ImageTextSnippetType79LeftButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        impl.onV2ImageTextSnippetType79Clicked(data)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        impl.onV2ImageTextSnippetType79IncrementFail(data)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        impl.onV2ImageTextSnippetType79StepperDecrement(data)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        impl.onV2ImageTextSnippetType79StepperIncrement(data)
    }

    /**
     * id, remaining milliseconds and formatted text are forwarded as given; formatting happens
     * before this call.
     */
    override fun onV2ImageTextSnippetType79TimerTick(
        id: String,
        timeLeftInMillis: Long,
        timeLeftFormatted: String?
    ) {
        impl.onV2ImageTextSnippetType79TimerTick(id, timeLeftInMillis, timeLeftFormatted)
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
        impl.onV2ImageTextSnippetType79TimerEnd()

    }

    override fun onV2Type13RightButtonClicked(
        data: ButtonData?,
        id: String?
    ) {
        impl.onV2Type13RightButtonClicked(data, id)
    }

    override fun onV2Type13ItemClicked(snippetDataType13: V2ImageTextSnippetDataType13?) {
        impl.onV2Type13ItemClicked(snippetDataType13)

    }

    override fun onV2TitleSubtitleSnippetType84Interacted(type: V2TitleSubtitleSnippetDataType84?) {
        impl.onV2TitleSubtitleSnippetType84Interacted(type)
    }

    override fun onV2ImageTextSnippetType76Clicked(snippet: V2ImageTextSnippetType76Data?) {
        impl.onV2ImageTextSnippetType76Clicked(snippet)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(snippet: V2ImageTextSnippetType76Data?) {
        impl.onV2ImageTextSnippetType76ButtonClicked(snippet)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        impl.onV2ImageTextSnippetType46Clicked(type)
    }

    override fun onV2ImageTextSnippetType64Clicked(clickItem: V2ImageTextSnippetType64Data?) {
        impl.onV2ImageTextSnippetType64Clicked(clickItem)
    }

    override fun onV2ImageTextSnippetType63Clicked(clickItem: V2ImageTextSnippetType63Data?) {
        impl.onV2ImageTextSnippetType63Clicked(clickItem)
    }

    override fun onV2ImageTextSnippetType60Clicked(clickItem: V2ImageTextSnippetType60Data?) {
        impl.onV2ImageTextSnippetType60Clicked(clickItem)
    }

    /**
     * Button data and callback are forwarded together; this class doesn't call the callback
     * itself.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(
        clickItem: ButtonData?,
        actionCallback: ActionCallback?
    ) {

        impl.onV2ImageTextSnippetType60RightButtonClicked(clickItem, actionCallback)
    }

    override fun onV2ImageTextType10RightAction2Click(
        rightAction2: V2ImageTextSnippetDataType10?
    ) {
        impl.onV2ImageTextType10RightAction2Click(rightAction2)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(itemData: ActionItemData?) {
        impl.onV3ImageTextSnippetType35ButtonClicked(itemData)
    }

    override fun onV3ImageTextSnippetType35Clicked(snippetDataType35: V3ImageTextSnippetDataType35?) {
        impl.onV3ImageTextSnippetType35Clicked(snippetDataType35)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(itemData: ActionItemData?) {
        impl.onV3ImageTextSnippetType22RightIconClick(itemData)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(buttonData: ButtonData?) {
        impl.onV3ImageTextSnippetType22ButtonClick(buttonData)
    }

    override fun onV3ImageTextSnippetType22Click(snippetDataType22: V3ImageTextSnippetDataType22?) {
        impl.onV3ImageTextSnippetType22Click(snippetDataType22)
    }

    override fun onV3ImageTextSnippetType49Clicked(
        item: V3ImageTextSnippetDataType49?,
        fromStepper: Boolean
    ) {
        impl.onV3ImageTextSnippetType49Clicked(item, fromStepper)
    }

    override fun onV3ImageTextSnippetType49Decremented(item: V3ImageTextSnippetDataType49?) {
        impl.onV3ImageTextSnippetType49Decremented(item)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(item: V3ImageTextSnippetDataType49?) {
        impl.onV3ImageTextSnippetType49IncrementFailed(item)
    }

    override fun onV3ImageTextSnippetType48Click(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType48Click(clickItem)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType48BottomButtonClick(clickItem)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(snippetDataType45: ZV3ImageTextSnippetDataType45?) {
        impl.onV3ImageTextSnippetType45Subtitle3Expanded(snippetDataType45)
    }

    override fun onV3ImageTextSnippetType44Click(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType44Click(clickItem)
    }

    override fun onV2ResCardType8StoryOpenClicked(clickItem: ActionItemData?) {
        impl.onV2ResCardType8StoryOpenClicked(clickItem)
    }

    override fun onV2ResCardType8Clicked(clickItem: ActionItemData?) {
        impl.onV2ResCardType8Clicked(clickItem)
    }

    override fun onV3ImageTextSnippetType40Click(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType40Click(clickItem)
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {
        impl.onV3ImageTextSnippetType31Clicked(data)
    }

    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        clickedOnStepper: Boolean
    ) {
        impl.onV3ImageTextSnippetType30StepperClicked(item, clickedOnStepper)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        impl.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        impl.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        fromStepper: Boolean
    ) {
        impl.onV3ImageTextSnippetType30Clicked(item, fromStepper)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(item: V3ImageTextSnippetDataType30?) {
        impl.onV3ImageTextSnippetType30IncrementFailed(item)
    }

    override fun onV3ImageTextSnippetType30Decremented(item: V3ImageTextSnippetDataType30?) {
        impl.onV3ImageTextSnippetType30Decremented(item)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(item: V2ImageTextSnippetDataType82?) {
        impl.onV2ImageTextSnippetType82ButtonClick(item)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        impl.onV2ImageTextSnippetType82Click(type)
    }

    override fun onV3ImageTextSnippetType29IconClicked(data: IconData?) {
        impl.onV3ImageTextSnippetType29IconClicked(data)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(clickItem: ButtonData?) {
        impl.onV3ImageTextSnippetType29BottomButtonClicked(clickItem)
    }

    override fun onV3ImageTextSnippetType28Click(clickItem: ActionItemData?) {
        impl.onV3ImageTextSnippetType28Click(clickItem)
    }

    override fun onV2ImageTextSnippetType69ItemViewed(item: V2ImageTextSnippetDataType69?) {
        impl.onV2ImageTextSnippetType69ItemViewed(item)
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(item: V2ImageTextSnippetDataType69?) {
        impl.onV2ImageTextSnippetType69StepperIncrease(item)
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(item: V2ImageTextSnippetDataType69?) {
        impl.onV2ImageTextSnippetType69StepperDecrease(item)
    }

    override fun onV3ImageTextSnippetType24Click(item: V3ImageTextSnippetDataType24?) {
        impl.onV3ImageTextSnippetType24Click(item)
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(item: V3ImageTextSnippetDataType24?) {
        impl.onV3ImageTextSnippetType24LeftButtonClick(item)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(item: V3ImageTextSnippetDataType24?) {
        impl.onV3ImageTextSnippetType24RightButtonClick(item)
    }

    override fun onV2ImageTextSnippetType43Clicked(clickItem: ActionItemData?) {
        impl.onV2ImageTextSnippetType43Clicked(clickItem)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        impl.onV2ImageTextSnippetType70Clicked(data)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        impl.onV3ImageTextSnippetType34RightIconClicked(data)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        impl.onV3ImageTextSnippetType34RightButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
        impl.onV3ImageTextSnippetType34BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        impl.onV3ImageTextSnippetType34Clicked(data)
    }

    override fun onV3ImageTextSnippetType32Click(
        clickedView: ActionItemData?,
        options: ZV3ImageTextSnippetDataType32?
    ) {
        impl.onV3ImageTextSnippetType32Click(clickedView, options)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(item: ZV3ImageTextSnippetDataType32?) {
        impl.onV3ImageTextSnippetType32StepperDecrease(item)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(item: ZV3ImageTextSnippetDataType32?) {
        impl.onV3ImageTextSnippetType32StepperIncrementFail(item)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(item: ZV3ImageTextSnippetDataType32?) {
        impl.onV3ImageTextSnippetType32StepperIncrease(item)
    }

    override fun onV3ImageTextSnippetType22StepperDecrease(item: V3ImageTextSnippetDataType22?) {
        impl.onV3ImageTextSnippetType22StepperDecrease(item)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(item: V3ImageTextSnippetDataType22?) {
        impl.onV3ImageTextSnippetType22StepperIncrease(item)
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(item: V3ImageTextSnippetDataType22?) {
        impl.onV3ImageTextSnippetType22StepperIncrementFail(item)
    }

    /**
     * Several overrides from here on write "return impl.x(...)" in functions returning Unit. That
     * is the same as calling impl and returning Unit.
     */
    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        return impl.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType66Click(data: ActionItemData?) {
        return impl.onV3ImageTextSnippetType66Click(data)
    }

    override fun onV3ImageTextSnippetType67Click(data: ActionItemData?) {
        return impl.onV3ImageTextSnippetType67Click(data)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(data: ActionItemData?, type: V3ImageTextSnippetType6Data?) {
        return impl.onV3ImageTextSnippetType6ButtonClicked(data, type)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        return impl.onV3ImageTextSnippetType8ItemButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        return impl.onV3ImageTextSnippetType8ItemClicked(data)
    }

    override fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {
        return impl.onV3ImageTextType26AddIconClick(data)
    }

    override fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {
        return impl.onV3ImageTextType26BottomButtonClicked(data)
    }

    override fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?) {
        return impl.onV3ImageTextType26Click(type)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        return impl.onV3Type47Clicked(data)
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        return impl.onV3Type50ButtonClicked(data)
    }

    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
        return impl.onV3Type50Clicked(type)
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        return impl.onV3Type51ButtonClicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        return impl.onV3Type51Clicked(data)
    }

    override fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?) {
        return impl.onV3Type51StepperDecrementClicked(type)
    }

    override fun onV3Type51StepperIncrementClicked(type: ZV3ImageTextSnippetDataType51?, button: Boolean) {
        return impl.onV3Type51StepperIncrementClicked(type, button)
    }

    override fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?) {
        return impl.onV3Type51StepperIncrementFailedClicked(type)
    }

    override fun onV3Type60BottomButtonClicked(data: ActionItemData?, type: ZV3ImageTextSnippetDataType60?) {
        return impl.onV3Type60BottomButtonClicked(data, type)
    }

    override fun onV3Type60Clicked(data: ActionItemData?) {
        return impl.onV3Type60Clicked(data)
    }

    /**
     * Both position callbacks pass video id, autoplay flag and position in milliseconds unchanged;
     * no position is stored here.
     */
    override fun onVideoCarouselPositionChange(videoId: String?, isAutoPlaying: Boolean, positionMs: Long) {
        return impl.onVideoCarouselPositionChange(videoId, isAutoPlaying, positionMs)
    }

    override fun onVideoCarouselPositionUpdate(videoId: String?, isAutoPlaying: Boolean, positionMs: Long) {
        return impl.onVideoCarouselPositionUpdate(videoId, isAutoPlaying, positionMs)
    }

    override fun onVideoCompleted(videoId: String?, url: String?) {
        return impl.onVideoCompleted(videoId, url)
    }

    /**
     * Returns impl's Boolean for the ended URL. onVideoPlaybackEnded and the no-argument
     * videoPlaybackEnded are separate paths, each forwarding to its own impl method.
     */
    override fun onVideoEnded(url: String): Boolean {
        return impl.onVideoEnded(url)
    }

    override fun onVideoPlaybackEnded(url: String) {
        return impl.onVideoPlaybackEnded(url)
    }

    override fun onVideoShowcaseButtonClicked(data: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?) {
        return impl.onVideoShowcaseButtonClicked(data, snippetData)
    }

    /**
     * Video size changes from the player are ignored.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, videoId: String?) {
        return impl.onVideoSnippetType4Clicked(data, videoId)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, videoId: String?) {
        return impl.onVideoSnippetType4Impression(data, videoId)
    }

    override fun onVideoSoundToggled(isSoundOn: Boolean) {
        return impl.onVideoSoundToggled(isSoundOn)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        return impl.onVideoThresholdReached(data)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        clickAction: ActionItemData?,
        data: ViewPagerSnippetType6Data?,
    ) {
        return impl.onViewPagerSnippetType6BottomContainerButtonClicked(clickAction, data)
    }

    /**
     * Volume changes from the player are ignored; sound toggles from snippets arrive through
     * onVideoSoundToggled instead.
     */
    override fun onVolumeChanged(volume: Float) {
    }

    override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?) {
        return impl.onZAccordionSnippetType10ContainerClicked(data)
    }

    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?) {
        return impl.onZAccordionSnippetType10ItemClicked(data)
    }

    override fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?) {
        return impl.onZAccordionSnippetType10Toggled(data)
    }

    override fun onZCheckBoxType3BottomButtonClicked(clickAction: ActionItemData?) {
        return impl.onZCheckBoxType3BottomButtonClicked(clickAction)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        return impl.onZCheckBoxType3SnippetClicked(data)
    }

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
        return impl.onZCheckBoxType4Clicked(data)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(clickAction: ActionItemData?) {
        return impl.onZImageCollectionSnippetType1ContainerClicked(clickAction)
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        return impl.onZInfoRailType14BottomContainerClicked(data)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        return impl.onZInfoRailType14Clicked(data)
    }

    override fun onZInputType3TimerEnd(clickAction: ActionItemData?) {
        return impl.onZInputType3TimerEnd(clickAction)
    }

    /**
     * The nullable focus flag is forwarded as is; null is not treated as false here.
     */
    override fun onZInputType5FocusChanged(it: Boolean?) {
        return impl.onZInputType5FocusChanged(it)
    }

    override fun onZInputType5TextChanged(value: String?, data: ActionItemData?, snippetData: InputTextSnippetType5Data?) {
        return impl.onZInputType5TextChanged(value, data, snippetData)
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, planType: String?) {
        return impl.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, planType)
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, planType: String?) {
        return impl.onZPlanWidgetSnippetType2ItemSelected(tabId, planType)
    }

    /**
     * The container position is passed with the radio data so impl can tell containers apart.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, containerPosition: Int) {
        return impl.onZRadioButtonChecked(data, containerPosition)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(clickAction: ActionItemData?) {
        return impl.onZSavingSnippetType2BottomButtonClicked(clickAction)
    }

    override fun onZSavingSnippetType2RightButtonClicked(clickAction: ActionItemData?) {
        return impl.onZSavingSnippetType2RightButtonClicked(clickAction)
    }

    override fun onZTagLayout5Clicked(data: TagLayoutDataType5?) {
        return impl.onZTagLayout5Clicked(data)
    }

    override fun onZTagLayout6Clicked(data: TagLayoutDataType6?) {
        return impl.onZTagLayout6Clicked(data)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(position: ActionItemData?) {
        return impl.onZTextButtonSnippetType6LeftButtonClicked(position)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(position: ActionItemData?) {
        return impl.onZTextButtonSnippetType6RightButtonClicked(position)
    }

    override fun onZTextButtonSnippetType6TitleClicked(position: ActionItemData?) {
        return impl.onZTextButtonSnippetType6TitleClicked(position)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        return impl.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        return impl.onZTickerSnippetType2Click(data)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        return impl.onZTicketSnippetType1Clicked(data)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(clickAction: ActionItemData?) {
        return impl.onZTicketSnippetType2BottomButton2Clicked(clickAction)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        return impl.onZTicketSnippetType2BottomButtonClicked(data)
    }

    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        return impl.onZV2ImageTextSnippetType18Clicked(data)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        return impl.onZV2ImageTextSnippetType19Clicked(data)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(clickAction: ActionItemData?) {
        return impl.onZV2ImageTextSnippetType19ImageClicked(clickAction)
    }

    override fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {
        return impl.onZV2ImageTextSnippetType20Clicked(view, data)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        return impl.onZV2ImageTextSnippetType20CopyIconClicked(data)
    }

    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        return impl.onZV2ImageTextSnippetType22Clicked(data)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        return impl.onZV2ImageTextSnippetType27StepperDecrease(type)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        return impl.onZV2ImageTextSnippetType27StepperIncrease(type)
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(clickAction: ActionItemData?, button: ButtonData?) {
        return impl.onZV2ImageTextSnippetType40ButtonClicked(clickAction, button)
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {
        return impl.onZV2ImageTextSnippetType40Clicked(view, data)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?) {
        return impl.onZV2ImageTextSnippetType41ButtonClicked(buttonData)
    }

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        return impl.onZV2ImageTextSnippetType45Clicked(data)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        return impl.onZV2ImageTextSnippetType47BottomButtonClick(type)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        return impl.onZV2ImageTextSnippetType47ResCardClick(data)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        return impl.onZV2ImageTextSnippetType47TopContainerClick(data)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {
        return impl.onZV2ImageTextSnippetType74Clicked(view, data)
    }

    override fun onZV2ImageTextType52Click(data: ActionItemData?) {
        return impl.onZV2ImageTextType52Click(data)
    }

    override fun onZV2ResType13BottomItemButtonClicked(actionData: ActionItemData?) {
        return impl.onZV2ResType13BottomItemButtonClicked(actionData)
    }

    /**
     * Tooltip data from this snippet goes to impl, unlike onFeedSnippetType3RightButtonClicked,
     * which builds its own tooltip.
     */
    override fun onZV2ResType13BottomItemImpression(view: View?, tooltipData: ZTooltipDataContainer?) {
        return impl.onZV2ResType13BottomItemImpression(view, tooltipData)
    }

    override fun onZV2ResType13RightButtonClicked(actionData: ActionItemData?) {
        return impl.onZV2ResType13RightButtonClicked(actionData)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(clickAction: ActionItemData?) {
        return impl.onZV2RestaurantCardType10BottomButtonClicked(clickAction)
    }

    override fun onZV3ImageTextSnippetType10Clicked(clickAction: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType10Clicked(clickAction)
    }

    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {
        return impl.onZV3ImageTextSnippetType12Clicked(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(clickAction: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType13ButtonClick(clickAction)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType13Click(data)
    }

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        return impl.onZV3ImageTextSnippetType25Clicked(data)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(clickAction: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType33ButtonClick(clickAction)
    }

    /**
     * One of two onZV3ImageTextSnippetType33Click overloads: this one takes an ActionItemData,
     * while the one near the end takes ZV3ImageTextSnippetDataType33.
     */
    override fun onZV3ImageTextSnippetType33Click(clickAction: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType33Click(clickAction)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {
        return impl.onZV3ImageTextSnippetType33TopRightIconClick(data)
    }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {
        return impl.onZV3ImageTextSnippetType33ViewPagerImgClick(data)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        return impl.onZV3ImageTextSnippetType37Click(data)
    }

    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {
        return impl.onZV3ImageTextSnippetType42Clicked(data)
    }

    /**
     * Subclasses override this to navigate to a post. The type 12, type 13 and horizontal-tags
     * layout taps, plus the "open_post_detail" tag action, all route here with the post and its
     * tracking list unchanged.
     */
    open fun openPostDetails(
        postItem: FeedPostItem,
        trackingData: List<TrackingData>?,
    ) {
        // No-op by default.
    }

    /**
     * Tracking pushed through this interface goes to impl. handleAction instead tracks directly
     * through TrackingUtils and TrackingDispatcher.
     */
    override fun pushTrackingEvent(eventName: String, extraTrackingData: List<String>?) {
        impl.pushTrackingEvent(eventName, extraTrackingData)
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        impl.resetOfferPositionsOnCollapse(data)
    }

    /**
     * Passes an action to the shared reviews-feed handler with the current activity, and does
     * nothing when the activity has been collected. It serves as the fallback for handleAction and
     * several snippet taps that bypass impl. A null actionData is still forwarded.
     */
    fun resolveActionItem(actionData: ActionItemData?) {
        activityWeakReference?.get()?.let {
            // The safe call also skips the action when reviewsFeedInteractions is null. The third argument is always
            // null from this class.
            SharedKitHelper.reviewsFeedInteractions?.handleAction(
                it,
                actionData,
                null
            )
        }
    }

    /**
     * All four flags and the tip data go through unchanged; the saved state belongs to impl.
     */
    override fun saveButtonState(
        status: Boolean,
        data: ZTipPillViewData?,
        restoreUI: Boolean,
        fromUserInteraction: Boolean
    ) {
        impl.saveButtonState(status, data, restoreUI, fromUserInteraction)
    }

    override fun setCheckboxAnimationComplete(state: String?) {
        impl.setCheckboxAnimationComplete(state)
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        impl.setExpandCollapseState(data)
    }

    /**
     * Writes the flag that haveShownSaveTipCheckboxAnimation later reads back, both stored by
     * impl.
     */
    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {
        impl.setShownSaveTipCheckboxAnimation(shown)
    }

    /**
     * Returns impl's decision for the given animation state string; a null state is passed as
     * null.
     */
    override fun shouldAnimateCheckboxAnimation(state: String?): Boolean {
        return impl.shouldAnimateCheckboxAnimation(state)
    }

    /**
     * Uses getCurrentActivity() rather than activityWeakReference or impl, and shows no toast when it
     * is null. message is a string resource id for Toast.makeText, not literal text.
     */
    override fun showMessage(message: Int) {
        getCurrentActivity()?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * showToolTip and showTooltip are two distinct interface methods with different parameters;
     * both forward to the matching impl method.
     */
    override fun showToolTip(
        qsTag: String?,
        view: View?,
        toolTipDataContainer: ZTooltipDataContainer
    ) {
        impl.showToolTip(qsTag, view, toolTipDataContainer)
    }

    override fun showTooltip(tooltipData: TooltipActionData, key: Int, viewToAttach: View?) {
        impl.showTooltip(tooltipData, key, viewToAttach)
    }

    override fun startCountryCodeSelection(data: SelectCountryCodeActionData?) {
        impl.startCountryCodeSelection(data)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        impl.titleButtonClicked(item)
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
        impl.toggleCarouselAutoScroll(data)
    }

    override fun trackAudioDeleted(data: TrackingData?) {
        impl.trackAudioDeleted(data)
    }

    override fun trackAudioSaved(
        data: TrackingData?,
        timeDuration: Double?
    ) {
        impl.trackAudioSaved(data, timeDuration)
    }

    override fun trackCrystalVideoSnippetType1(
        eventName: String,
        extraTrackingData: List<String?>?
    ) {
        impl.trackCrystalVideoSnippetType1(eventName, extraTrackingData)
    }

    override fun trackError(data: BaseVideoData) {
        impl.trackError(data)
    }

    override fun trackPause(
        videoData: BaseVideoData,
        mediaDuration: Long,
        eventDuration: Long,
        actionTaken: Boolean,
        isAutoPlaying: Boolean
    ) {
        impl.trackPause(videoData, mediaDuration, eventDuration, actionTaken, isAutoPlaying)
    }

    override fun trackPlay(
        videoData: BaseVideoData,
        mediaDuration: Long,
        eventDuration: Long,
        actionTaken: Boolean,
        isAutoPlaying: Boolean
    ) {
        impl.trackPlay(videoData, mediaDuration, eventDuration, actionTaken, isAutoPlaying)
    }

    override fun trackSoundToggle(
        data: BaseVideoData,
        isSoundOn: Boolean,
        mediaPosition: Long
    ) {
        impl.trackSoundToggle(data, isSoundOn, mediaPosition)
    }

    override fun trackVideoLag(
        data: BaseVideoData,
        lagDuration: Long,
        resolution: String
    ) {
        impl.trackVideoLag(data, lagDuration, resolution)
    }

    override fun trackVideoShowcaseClicked(
        trackingDataList: List<TrackingData>?,
        key: Long
    ) {
        impl.trackVideoShowcaseClicked(trackingDataList, key)
    }

    /**
     * Sends the review id to the review API rather than to impl. id and interaction must be
     * non-null, because each !! throws a NullPointerException otherwise. fetchReview receives a
     * TranslationCallback built around the listener.
     */
    override fun translateReview(id: String?, interaction: ReviewTranslationListener?) {
        // Handle review translation
        ReviewNetworkHelper.getReviewApi().fetchReview(id!!, TranslationCallback(interaction!!))
    }

    override fun updateButtonState(enabled: Boolean) {
        impl.updateButtonState(enabled)
    }

    /**
     * currentItemId is a nullable Boolean, forwarded as is with the origin id.
     */
    override fun updateCarousalGalleryCurrentItemId(
        originId: String?,
        currentItemId: Boolean?
    ) {
        impl.updateCarousalGalleryCurrentItemId(originId, currentItemId)
    }

    override fun updateCurrentSwitcherPosition(
        newSwitchPosition: Int,
        data: String?
    ) {
        impl.updateCurrentSwitcherPosition(newSwitchPosition, data)
    }

    /**
     * Type 44 snippet taps bypass impl and resolve the snippet's click action through the shared
     * handler; a null snippet gives a null action.
     */
    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        resolveActionItem(data?.clickAction)
    }

    /**
     * Same routing as type 44: the click action goes to resolveActionItem, not impl.
     */
    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        resolveActionItem(data?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) {
        impl.v2ImageTextSnippetType56SnippetClick(data)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        impl.v2ImageTextSnippetType58ButtonClick(data)
    }

    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) {
        impl.v2ImageTextSnippetType58Click(data)
    }

    /**
     * Resolves the button's click action. A null snippet, button or action anywhere in the chain
     * still calls resolveActionItem(null).
     */
    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        resolveActionItem(data?.buttonData?.clickAction)
    }

    /**
     * The snippet data is non-null in this signature and is forwarded unchanged.
     */
    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        impl.v2ImageTextSnippetType68Clicked(t)
    }

    override fun videoPlaybackEnded() {
        impl.videoPlaybackEnded()
    }

    /**
     * onBottomButtonClicked overload for V2ImageTextSnippetDataType10; Kotlin picks it over the
     * other four by the argument's static type.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        impl.onBottomButtonClicked(data)
    }

    /**
     * Two-argument onButtonClicked overload for timer snippets; the action and timer data are
     * forwarded together.
     */
    override fun onButtonClicked(
        clickAction: ActionItemData?,
        data: TimerSnippetDataType2?
    ) {
        impl.onButtonClicked(clickAction, data)
    }

    /**
     * Second onCheckboxInstructionPillClicked overload, for InstructionsV4Data with a steps key,
     * forwarded to the matching impl overload.
     */
    override fun onCheckboxInstructionPillClicked(
        snippetData: InstructionsV4Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        stepsKey: String?,
        mCallback: ActionCallback?
    ) {
        impl.onCheckboxInstructionPillClicked(snippetData, checkBoxData, stepsKey, mCallback)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        impl.onItemClicked(item)
    }

    /**
     * V2ImageTextSnippetDataType69 overload of onMaxQuantityAdded, separate from the
     * MetadataStepperItem one earlier.
     */
    override fun onMaxQuantityAdded(data: V2ImageTextSnippetDataType69?) {
        impl.onMaxQuantityAdded(data)
    }

    /**
     * The type 38 overload forwards to impl, whereas the type 36 overload earlier is empty.
     */
    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType38?) {
        impl.onMenuItemDescriptionExpanded(data)
    }

    override fun onMuteButtonClicked(data: V3ImageTextSnippetDataType50?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    /**
     * Not the Player.Listener callback: this six-argument overload carries the views, media data,
     * player and media source, and forwards all of them to impl. The one-argument player callback
     * earlier stays empty.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        mediaData: VideoSnippetDataType7?,
        exoPlayerItem: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int
    ) {
        impl.onPlaybackStateChanged(bgImage, view, mediaData, exoPlayerItem, mediaSource, playbackState)
    }

    /**
     * The three-argument Player.Listener discontinuity callback is empty, matching the deprecated
     * one-argument form.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    /**
     * The CrystalSnippetDataType1 overload of onRightButtonClicked; the ButtonData overload
     * earlier also forwards, to its own impl method.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        impl.onRightButtonClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {
        impl.onSnippetClicked(data)
    }

    override fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?) {
        impl.onZV3ImageTextSnippetType33Click(data)
    }

    override fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?) {
        impl.onZV3ImageTextSnippetType57Click(data)
    }

    /**
     * Three-argument onBottomButtonClicked overload for delivery instructions; the steps key and
     * callback go to impl unchanged.
     */
    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        stepsKey: String?,
        mCallback: ActionCallback?
    ) {
        impl.onBottomButtonClicked(data, stepsKey, mCallback)
    }

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) {
        impl.onItemClicked(data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {
        impl.onSnippetClicked(data)
    }

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        impl.onBottomButtonClicked(data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    /**
     * The only onBottomButtonClicked overload taking three values: view type, event type and
     * action, all nullable and forwarded as given.
     */
    override fun onBottomButtonClicked(
        viewType: Int?,
        eventType: String?,
        data: ActionItemData?
    ) {
        impl.onBottomButtonClicked(viewType, eventType, data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, mute: Boolean) {
        impl.onMuteButtonClicked(data, mute)
    }

    /**
     * The Boolean-only onMuteButtonClicked overload carries no snippet data, so impl gets just the
     * mute flag.
     */
    override fun onMuteButtonClicked(mute: Boolean) {
        impl.onMuteButtonClicked(mute)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(
        data: ZV3ImageTextSnippetDataType42?
    ) {
        impl.onZV3ImageTextSnippetType42TagClicked(data)
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(
        isChecked: Boolean,
        data: V3ImageTextSnippetDataType43?
    ) {
        impl.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, data)
    }

    /**
     * Despite the parameter name, this forwards the focus callback's Boolean with the snippet data
     * to impl's focus method.
     */
    override fun onZV3ImageTextSnippetType43FocusChanged(
        isChecked: Boolean,
        data: V3ImageTextSnippetDataType43?
    ) {
        impl.onZV3ImageTextSnippetType43FocusChanged(isChecked, data)
    }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(data: Boolean) {
        impl.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(data)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?) {
        impl.onZV3ImageTextSnippetType43TitleClicked(data)
    }

    override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?) {
        impl.onZV3ImageTextSnippetType45Clicked(data)
    }

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {
        impl.onZV3ImageTextSnippetType46Clicked(data)
    }

    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {
        impl.onZV3ImageTextSnippetType53Clicked(data)
    }

    override fun onZV3ImageTextSnippetType57ButtonClick(data: ZV3ImageTextSnippetDataType57?) {
        impl.onZV3ImageTextSnippetType57ButtonClick(data)
    }

    override fun onZV3ImageTextSnippetType57Click(data: ActionItemData?) {
        impl.onZV3ImageTextSnippetType57Click(data)
    }

    /**
     * Both parameters are typed Any? and forwarded without casting; impl interprets them.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(data: Any?, id: Any?) {
        impl.onZV3ImageTextSnippetType57TopRightIconClick(data, id)
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {
        impl.onZV3ImageTextSnippetType57ViewPagerImgClick(data)
    }

    override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {
        impl.onZV3ImageTextSnippetType58Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        impl.onZV3ImageTextSnippetType59BottomButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        impl.onZV3ImageTextSnippetType59Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        impl.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType63BottomButtonClicked(data: ActionItemData?) {
        impl.onZV3ImageTextSnippetType63BottomButtonClicked(data)
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        impl.onZViewPagerSnippetType1ItemClicked(data)
    }

    /**
     * Action, tab id and optional media URL reach impl together; the item-selected callback below
     * carries only the tab id and URL.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        mediaUrl: String?
    ) {
        impl.onZViewPagerSnippetType2ButtonTapped(data, tabId, mediaUrl)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, mediaUrl: String?) {
        impl.onZViewPagerSnippetType2ItemSelected(tabId, mediaUrl)
    }
}
