/*
 * Drives a generic form bottom sheet: it takes a GenericFormBottomSheetData either directly or by
 * fetching it through an API action, turns its snippet items into list rows, and publishes header,
 * rows, buttons, tabs, sticky snippet and overlays through LiveData fields that the host observes.
 * loadBottomSheetContent is the entry point. It either binds at once or calls fetchApiData, whose
 * success path parses the response and ends in bindBottomSheetData, where applyItemStates sets
 * spacing and decides whether the bottom button is enabled. The class also implements the snippet
 * interaction interface it wraps: most callbacks pass straight to that provider or are empty
 * player callbacks, while form, radio button, tab, timer and checkbox callbacks change the button
 * state, the page content or the click action handed to the host. currentBottomSheetData,
 * bottomButtonEnabledLD and the additional snippet list are shared state that several of these
 * paths read and overwrite, so the last writer wins.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import java.util.ArrayList
import kotlin.Pair
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.text.Cue
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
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
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.metadata.Metadata
import com.zomato.ui.atomiclib.data.interfaces.MetadataInterface
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type3.MultilineTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.timer.type3.TimerSnippetDataType3
import java.io.IOException
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.lib.data.action.AddSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.CrystalSectionVisibility
import com.zomato.ui.lib.data.radiobutton.type7.RadioButton7Data
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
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
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import java.lang.ref.WeakReference
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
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
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.providers.AnalyticsEventHelper
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.interfaces.PostBodyProvider
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7

class GenericFormBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
    private val baseTabSnippetInteraction: BaseTabSnippetInteraction? = null
) : BaseCommonsKitViewModel(), GenericFormBottomSheetVM, IBaseCommonSnippetInteractionProvider {

    /**
     * The sheet data last handed to loadBottomSheetContent or bindBottomSheetData. The retry
     * listener, tab filtering, section visibility reset, button replacement and
     * refreshBottomSheetItems all read or change it, so replacing it redirects every later retry
     * and tab tap to the new sheet.
     */
    private var currentBottomSheetData: GenericFormBottomSheetData? = null
    /**
     * Tab and element chosen on an everyday_schedule page. handleRadio7ButtonState or
     * setSelectedTabInfo writes it, and onTabSnippetItemUnSelected compares against it. Binding a
     * new sheet does not clear it.
     */
    private var selectedTabInfo: TabSelectedInfo? = null
    /**
     * Position of the last tab tap. It is stored even when the tapped item has no click action,
     * and it stays null until the first tap or a call to setSelectedTabPosition.
     */
    private var selectedTabPosition: Int? = null
    private val headerDataLD = MutableLiveData<GenericFormBottomSheetData.Header>()
    private val pageContent = MutableLiveData<List<UniversalRvData>>()
    /**
     * Unlike the MutableLiveData fields, this is a SingleLiveEvent. The add_snippets branch
     * publishes the whole converted additional list through it each time, not just the new rows.
     */
    private val addItemsLD = SingleLiveEvent<List<UniversalRvData>>()
    private val bottomButtonLD = MutableLiveData<ButtonData>()
    private val bottomButton2LD = MutableLiveData<ButtonData>()
    /**
     * Whether the bottom button is enabled. Item states, form validation, radio callbacks,
     * checkbox pills and updateButtonState all overwrite it without merging, so the value left is
     * the one written last. Most writers use setValue, but the type 6 radio callback uses
     * postValue.
     */
    private val bottomButtonEnabledLD = MutableLiveData<Boolean>()
    private val overlayLiveData = MutableLiveData<NitroOverlayData>()
    private val customOverlayLiveData = MutableLiveData<ErrorType1Data>()
    private val horizontalBottomButtons = MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons>()
    private val horizontalBottomButtonLD = MutableLiveData<ButtonData>()
    private val horizontalBottomButton2LD = MutableLiveData<ButtonData>()
    /**
     * Carries the radio button and its adapter position together. onZRadioButtonChecked fills it
     * with postValue, so the pair arrives on a later main-thread pass than the synchronous
     * enabled-state update.
     */
    private val radioButtonStateChangeLD = MutableLiveData<Pair<ZRadioButtonData, Int>>()
    /**
     * Receives the type 6 radio data after its click action is handled, including on the early
     * exit taken when added snippets are already present.
     */
    private val radioButtonType6StateChangeLD = MutableLiveData<ZRadioButton6Data>()
    /**
     * Click actions this view model does not run itself but hands to the observing host: form type
     * 2 selections, removed snippets, country code selection, checkbox pill actions and any
     * unrecognised type 6 action.
     */
    private val resolveClickAction = MutableLiveData<ActionItemData>()
    private val bottomSheetTabLD = MutableLiveData<SearchTabData>()
    private val bottomStickySnippet = MutableLiveData<BottomStickySnippetData>()
    private val shouldShowOverlayCrossLD = MutableLiveData<Boolean>()
    /**
     * The row view to scroll to. It is set on every type 2 text box focus change, whether focus
     * was gained or lost.
     */
    private val scrollToFieldLD = MutableLiveData<View>()
    /**
     * handleFormField reads and resets this for TextFieldType2Data. While it is true, an empty
     * text disables the button regardless of the minimum length.
     */
    private var textFieldFirstInteraction = false
    /**
     * Extra snippets that type 6 radio button actions add and remove. The list is kept apart from
     * currentBottomSheetData.items, so binding or refreshing the sheet does not clear it. Its
     * whole contents are converted again whenever it is republished.
     */
    private val getBottomSheetAdditionalData: ArrayList<SnippetResponseData> = ArrayList()

    /**
     * Returns the stored object itself, not a copy, so a change made through it, such as a
     * replaced button, is seen by every holder of that object.
     */
    override fun getGetBottomSheetData(): GenericFormBottomSheetData? = currentBottomSheetData

    /**
     * Exposes the live list rather than a copy. A caller that changes it alters what the next
     * add_snippets branch converts and publishes.
     */
    override fun getGetBottomSheetAdditionalData(): ArrayList<SnippetResponseData> = getBottomSheetAdditionalData

    override fun getAddItemsLD(): SingleLiveEvent<List<UniversalRvData>> = addItemsLD

    /**
     * These accessors return the mutable holders themselves rather than read-only views, so the
     * host observes exactly the instances this class writes to.
     */
    override fun getHeaderDataLD() = headerDataLD
    override fun getPageContent() = pageContent
    override fun getBottomButtonLD() = bottomButtonLD
    override fun getBottomButton2LD() = bottomButton2LD
    override fun getBottomButtonEnabledLD() = bottomButtonEnabledLD
    override fun getOverlayLiveData() = overlayLiveData
    override fun getCustomOverlayLiveData() = customOverlayLiveData
    override fun getHorizontalBottomButtons() = horizontalBottomButtons
    override fun getHorizontalBottomButtonLD() = horizontalBottomButtonLD
    override fun getHorizontalBottomButton2LD() = horizontalBottomButton2LD
    override fun getRadioButtonStateChangeLD() = radioButtonStateChangeLD
    override fun getRadioButtonType6StateChangeLD() = radioButtonType6StateChangeLD
    override fun getResolveClickAction() = resolveClickAction
    override fun getBottomSheetTabLD() = bottomSheetTabLD
    override fun getBottomStickySnippet() = bottomStickySnippet
    override fun getShouldShowOverlayCrossLD() = shouldShowOverlayCrossLD
    override fun getScrollToFieldLD() = scrollToFieldLD

    /**
     * Turns raw snippet responses into list rows through the converter on RequestHeaders.provider.
     * The result is null when that provider is absent. Most callers here then fall back to an
     * empty list, while the add_snippets path publishes the null as it is.
     */
    fun toUniversalItems(items: ArrayList<SnippetResponseData>?): List<UniversalRvData>? =
        RequestHeaders.provider?.convertSnippets(items)

    /**
     * Walks the converted rows once, in order, to set spacing on some row types and derive the
     * bottom button state from selection and validation. Several branches write
     * bottomButtonEnabledLD, so when a list mixes such rows the last one decides. For example, a
     * selected radio group followed by a text field whose minimum length is not met ends disabled.
     * Callers run it before publishing the rows, so observers receive rows whose spacing is
     * already set.
     */
    fun applyItemStates(items: List<UniversalRvData>) {
        // Previous row, used to spot the first radio button of a run.
        var lastItem: UniversalRvData? = null
        items.forEachIndexed { index, universalRvData ->
            if (universalRvData is TextSnippetType10Data) {
                // Only the first row of the whole list gets a top margin: a TextSnippetType10Data
                // at index 0 gets size_12, and one anywhere else gets dimen_0.
                universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                    marginTop = if (index == 0) R.dimen.size_12 else R.dimen.dimen_0
                )
            } else if (universalRvData is CheckBoxModel) {
                // Same top-margin rule as above, plus a fixed bottom margin. This branch comes
                // before the FormFieldData one, so a CheckBoxModel never reaches handleFormField
                // from this loop and does not enable the button here.
                universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                    marginTop = if (index == 0) R.dimen.size_12 else R.dimen.dimen_0,
                    marginBottom = R.dimen.dimen_16
                )
            } else if (universalRvData is FormFieldData) {
                // Validates the field and overwrites the button state. handleFormField has the
                // rules.
                handleFormField(universalRvData)
            } else if (universalRvData is ZRadioButtonData) {
                // Only the first radio button of a group decides the button state
                if (lastItem !is ZRadioButtonData) {
                    // Looks at every radio button in the list, not only this run. With runs [A, B]
                    // and [C] where only C is selected, the first run already enables the button.
                    // A list with no selected radio leaves it disabled.
                    val isSelected = items.filterIsInstance<ZRadioButtonData>().find {
                        it.isSelected
                    } != null
                    bottomButtonEnabledLD.value = isSelected
                }
            } else if (universalRvData is ZRadioButton7Data) {
                // Runs once per ZRadioButton7Data row and rescans the whole list each time, so the
                // outcome is the same whichever row triggers it. Off the everyday_schedule page it
                // does nothing.
                handleRadio7ButtonState(items)
            } else if (universalRvData is HorizontalRvData) {
                // The selection rule for horizontal lists applies only on these two page ids. On
                // any other page, horizontal rows leave the button state alone.
                val pageId = currentBottomSheetData?.pageId
                if (pageId == "everyday_edit_schedule" || pageId == "cinema_flow") {
                    // Only the first horizontal item's type is checked. A list that starts with
                    // another type is skipped even if it holds ZV3ImageTextSnippetDataType25 items
                    // further on.
                    val firstItem = universalRvData.horizontalListItems?.firstOrNull()
                    if (firstItem is ZV3ImageTextSnippetDataType25) {
                        // Enabled when any item of that type has isSelected == true; a null flag
                        // counts as not selected.
                        val isSelected = universalRvData.horizontalListItems?.find {
                            it is ZV3ImageTextSnippetDataType25 && it.isSelected == true
                        } != null
                        bottomButtonEnabledLD.value = isSelected
                    }
                }
            } else if (universalRvData is FormFieldDataType3) {
                // Runs the same validation as a user interaction, so a type 3 form whose text
                // fields start empty disables the button as soon as it is bound.
                onFormFieldType3SnippetInteracted(universalRvData)
            }
            // Set after every branch, including rows that no branch handles, so any other row type
            // between radio buttons starts a new run.
            lastItem = universalRvData
        }

    }

    /**
     * Fetches the sheet from the given API action and shows the loading overlay until the callback
     * arrives. A null action does nothing and leaves any overlay as it is. That is also what the
     * error overlay's refresh does when the current sheet has no apiData.
     */
    fun fetchApiData(apiData: ApiCallActionData?) {
        apiData ?: return
        overlayLiveData.value = getOverlayContent(Resource.Status.LOADING)
        TagRegistry.startTag(getCurrentTag())
        // The callbacks write LiveData with setValue, which throws off the main thread, so
        // NetworkActionUtils must invoke them on the main thread.
        NetworkActionUtils.performApiCall(
            "MxDining",
            apiData,
            object : ResponseCallback<Any> {
                override fun onSuccess(response: Any) {
                    // The success overlay is set before parsing. If the response turns out
                    // unusable, processNetWorkResponse replaces it with the error overlay or a
                    // custom error.
                    overlayLiveData.value = getOverlayContent(Resource.Status.SUCCESS)
                    processNetWorkResponse(response)
                }

                override fun onFailure(error: Throwable?) {
                    // The throwable is ignored. Only connectivity decides how the error overlay
                    // looks, and its refresh retries the current sheet's apiData.
                    overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                }

            }
        )
    }

    /**
     * Turns an untyped response into sheet data by round-tripping it through Gson: it serialises
     * the response to a JSON tree, then parses that text as GenericFormBottomSheetData. A result
     * with non-null items is bound. Otherwise an error_state member is tried as a custom error
     * overlay, with the plain error overlay as the fallback. Any exception is logged and shows the
     * error overlay.
     */
    private fun processNetWorkResponse(response: Any) {
        try {
            // asJsonObject throws when the response serialises to an array or a primitive, and
            // that case lands in the catch below.
            val jsonObject = getGson().toJsonTree(response).asJsonObject
            val rawStateData = jsonObject.toString()
            TagRegistry.startTag(getCurrentTag())
            val stepSnippetData =
                BaseGsonParser.fromJson(rawStateData, GenericFormBottomSheetData::class.java, "MxDining")

            // An empty items list still counts as content and is bound. Only a missing items field
            // falls through to the error state.
            stepSnippetData?.takeIf { it.items != null }?.let {
                bindBottomSheetData(it)
            } ?: run {
                // try to retrieve error state if present
                jsonObject.get(ERROR_STATE)?.let {
                    // The error_state member is serialised again and parsed on its own as
                    // ErrorType1Data.
                    val rawErrorState = it.toString()

                    TagRegistry.startTag(getCurrentTag())
                    val errorData =
                        BaseGsonParser.fromJson(
                            rawErrorState,
                            ErrorType1Data::class.java,
                            "MxDining"
                        )
                    errorData?.let {
                        // Shows the response's own error content instead of the generic overlay.
                        // bindBottomSheetData clears it on the next successful bind.
                        customOverlayLiveData.value = it
                    } ?: run {
                        overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                    }
                } ?: run {
                    // The response has no error_state member, so the generic error overlay is
                    // shown.
                    overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                }

            }

        } catch (e: Exception) {
            // The exception is logged only when RequestHeaders.provider exists. The error overlay
            // is shown either way.
            RequestHeaders.provider?.logException(e)
            overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
        }
    }

    /**
     * Publishes a sheet's content to every observer in one pass. It clears the custom error
     * overlay, stores the data as currentBottomSheetData, and converts the items and passes them
     * through applyItemStates. It then publishes header, rows, buttons, tabs, cross visibility and
     * sticky snippet, and finally sends the page impression once for this data object.
     */
    fun bindBottomSheetData(bottomSheetData: GenericFormBottomSheetData) {
        // Clears any error_state content left by an earlier failed fetch so it does not cover the
        // new content.
        customOverlayLiveData.value = null
        // Stored before conversion so that applyItemStates, which reads pageId, sees this sheet
        // rather than the previous one.
        currentBottomSheetData = bottomSheetData
        /* mapper method */
        val items: List<UniversalRvData> = toUniversalItems(
            bottomSheetData.items
        ) ?: arrayListOf()
        // Must come before the pageContent update below, so the rows carry their spacing and the
        // button state matches them when observers render.
        applyItemStates(items)
        headerDataLD.value = bottomSheetData.header
        pageContent.value = items
        // Sets the button data only; applyItemStates has already decided whether it is enabled.
        bottomButtonLD.value = bottomSheetData.bottomButton
        // Only a TabSnippetType5Data tab snippet gets the sub-tab styling. Other tab types pass
        // through unchanged.
        val savedState: TabSnippetType5Data? =
            ((bottomSheetData.tabData?.tabSnippet?.snippetData)) as? TabSnippetType5Data

        if (savedState != null) {
            // These pixel sizes are resolved once and shared by the tab snippet and each of its
            // items, so every sub tab gets identical styling.
            val fontSize = ResourceUtils.getDimensionPixelOffset2(R.dimen.size_40)
            val subTabHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_femto)

            val subTabInternalPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_micro)
            val subTabStrokeWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_femto)

            // Changes the tab data in place before it is published below, so the observer already
            // receives the styled object.
            savedState.subTabConfig = TabConfig(
                sTabHeight = subTabHeight,
                sTabCorner = subTabStrokeWidth,
                sTabPadding = subTabInternalPadding,
                sTabSelectedColor = R.color.sushi_red_500,
                sTabTextColor = R.color.sushi_grey_500,
                sTabFontSize = fontSize
            )
            // The safe call skips null entries in the item list.
            savedState.items?.forEach {
                it?.subTabConfig = TabConfig(
                    sTabHeight = subTabHeight,
                    sTabCorner = subTabStrokeWidth,
                    sTabPadding = subTabInternalPadding,
                    sTabSelectedColor = R.color.sushi_red_500,
                    sTabTextColor = R.color.sushi_grey_500,
                    sTabFontSize = fontSize
                )
            }
        }
        // handleRadio7ButtonState reads the selected tab from this LiveData, not from the sheet
        // data.
        bottomSheetTabLD.value = bottomSheetData.tabData
        // A missing flag means the overlay cross is shown.
        shouldShowOverlayCrossLD.value = bottomSheetData.shouldShowOverlayCross ?: true
        // Both the container and its two buttons are published. Type 6 radio actions later replace
        // buttons through the separate button holders.
        horizontalBottomButtons.value = bottomSheetData.horizontalBottomButtons
        horizontalBottomButtonLD.value = bottomSheetData.horizontalBottomButtons?.leftButtonData
        horizontalBottomButton2LD.value = bottomSheetData.horizontalBottomButtons?.rightButtonData
        bottomStickySnippet.value = bottomSheetData.bottomStickySnippetData
        bottomButton2LD.value = bottomSheetData.bottomButton2
        // The sheet data itself is passed as the tracking object, so binding the same object again
        // does not send the impression a second time.
        trackImpression(bottomSheetData)
    }

    /**
     * From here on, most snippet callbacks forward the call unchanged to
     * snippetInteractionProvider. This one is expression-bodied, so it returns whatever the
     * provider returns.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) =
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)

    /**
     * The provider owns refresh blocking; this view model keeps no flag of its own.
     */
    override fun blockRefresh(blocked: Boolean) {
        snippetInteractionProvider.blockRefresh(blocked)
    }

    /**
     * Only the disable flag is forwarded. bottomButtonEnabledLD is not touched on this path.
     */
    override fun changeZInputType4BottomButtonState(disable: Boolean) =
        snippetInteractionProvider.changeZInputType4BottomButtonState(disable)

    /**
     * Expression-bodied, so the collision result, if any, comes straight from the provider.
     */
    override fun checkCrystalOfferCollisions(crystalSnippet: CrystalOfferSnippetData?) =
        snippetInteractionProvider.checkCrystalOfferCollisions(crystalSnippet)

    /**
     * Neither the action nor its tracking data is inspected here; the provider fires them. Actions
     * the sheet hands to its own host go through resolveClickAction instead.
     */
    override fun fireAction(
        actionItemData: ActionItemData?,
        trackingData: BaseTrackingData?
    ) = snippetInteractionProvider.fireAction(actionItemData, trackingData)

    /**
     * Handle deeplink interactors
     */
    override fun fireDeeplink(deeplink: String?) =
        snippetInteractionProvider.fireDeeplink(deeplink)

    /**
     * Builds overlay data for a request status: SUCCESS maps to overlay type 0 and LOADING to 2.
     * Any other status becomes type 1, with an ncvType that depends on connectivity and a refresh
     * listener. The callers here pass only SUCCESS, LOADING and ERROR.
     */
    override fun getOverlayContent(overlayStatus: Resource.Status): NitroOverlayData {
        val overlayData = NitroOverlayData()
        when (overlayStatus) {
            Resource.Status.SUCCESS -> overlayData.overlayType = 0

            Resource.Status.LOADING -> overlayData.overlayType = 2

            else -> {
                // Connectivity is read when the overlay is built, through the application context
                // held by FeedCommunicatorHolder. It is not checked again when the overlay is
                // shown later.
                val networkInfo = FeedCommunicatorHolder.application.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

                // activeNetworkInfo is null when no network is active, and that counts as
                // disconnected.
                val isConnected = networkInfo.activeNetworkInfo?.isConnected == true
                // ncvType is 1 when a connected network exists and 0 otherwise. For example, with
                // no network at all, it is 0.
                overlayData.ncvType = if (isConnected) 1 else 0
                overlayData.setNcvRefreshClickListener(object : ClickCallback {
                    // Reads currentBottomSheetData at tap time. After a successful fetch that
                    // field holds the parsed response, so a later retry uses the response's
                    // apiData rather than the one first requested. When there is none, the tap
                    // does nothing.
                    override fun onClick(view: View) = fetchApiData(currentBottomSheetData?.apiData)
                })
                overlayData.overlayType = 1
            }
        }
        return overlayData
    }

    /**
     * Set by handleRadio7ButtonState or setSelectedTabInfo; null until one of them runs.
     */
    override fun getSelectedTabInfo(): TabSelectedInfo? = selectedTabInfo

    override fun getSelectedTabPosition(): Int? = selectedTabPosition

    /**
     * Accordion taps reach only the provider. The rows here are not republished, so any expand
     * state has to live in the snippet data or in the provider.
     */
    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        snippetInteractionProvider.handleAccordionSnippetType3Tap(data)
    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
        snippetInteractionProvider.handleAccordionSnippetType5Tap(data)
    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        snippetInteractionProvider.handleAccordionSnippetType7Tap(data)
    }

    /**
     * Expression-bodied forward, so the provider's return value becomes this method's return
     * value.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) =
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)

    /**
     * Also reached from onTabSnippetItemClicked for tab taps whose action is not a section
     * visibility change.
     */
    override fun handleClickAction(clickAction: ActionItemData) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    companion object {

        /**
         * Key of the member that holds ErrorType1Data inside a response with no usable items.
         */
        const val ERROR_STATE: String = "error_state"

    }

    /**
     * Validates one form field and overwrites the bottom button state; other FormFieldData types
     * are ignored. applyItemStates calls it for each field row, so with several fields the last
     * one checked decides.
     */
    override fun handleFormField(formField: FormFieldData) {
        when (formField) {
            is CheckBoxModel -> {
                // A checkbox enables the button whether it is checked or not.
                bottomButtonEnabledLD.value = true
                // Turns a null isChecked into false and leaves true and false unchanged.
                formField.isChecked = formField.isChecked == true
            }
            is TextFieldType2Data -> {
                // A null text is replaced with an empty TextData, so later reads get an empty
                // string instead of null.
                formField.text = formField.text ?: TextData("")
                // Missing bounds mean no limit: the minimum becomes 0 and the maximum
                // Int.MAX_VALUE.
                val length = formField.text?.text?.length ?: 0
                val minLength = formField.minTextLength ?: 0
                val maxLength = formField.maxTextLength ?: Int.MAX_VALUE
                // Example: with minTextLength 3 and maxTextLength 10, "ab" (2) is disabled, "abcd"
                // (4) is enabled and eleven characters are disabled. With no bounds, an empty text
                // passes (0 ≤ 0) unless the first-interaction flag is set.
                if (textFieldFirstInteraction && length == 0)
                    bottomButtonEnabledLD.value = false
                else
                    bottomButtonEnabledLD.value = minLength <= length && length <= maxLength

                // The flag is cleared on every pass, so the empty-text rule applies at most once
                // each time the flag is raised.
                textFieldFirstInteraction = false
            }
        }
    }

    /**
     * On the everyday_schedule page, the button is enabled only when the first selected
     * ZRadioButton7Data also has a selected ZV3ImageTextSnippetDataType25 among its snippets; in
     * that case the chosen tab and radio are saved as selectedTabInfo. For example, a selected
     * radio whose snippets are all unselected disables the button and saves nothing. Other pages
     * leave every state untouched.
     */
    fun handleRadio7ButtonState(bottomSheetItems: List<UniversalRvData>) {
        if (currentBottomSheetData?.pageId == "everyday_schedule") {
            // If the data marks more than one radio as selected, only the first counts.
            val selectedRadioButton = bottomSheetItems.filterIsInstance<ZRadioButton7Data>().find { it.isSelected == true }
            selectedRadioButton?.let { radioButton ->
                val selectedSnippet = radioButton.snippets?.filterIsInstance<ZV3ImageTextSnippetDataType25>()
                    ?.find { it.isSelected == true }
                selectedSnippet?.let {
                    // The tab id comes from the TabSnippetType5Data last published to
                    // bottomSheetTabLD. When no tab is selected, the id is stored as null.
                    val activeTab =
                        bottomSheetTabLD.value?.tabSnippet?.snippetData as? TabSnippetType5Data
                    val selectedTabId = activeTab?.items?.find { it.isSelected == true }?.id
                    setSelectedTabInfo(TabSelectedInfo(tabId = selectedTabId, selectedElementId = radioButton.id))
                }
                bottomButtonEnabledLD.value = selectedSnippet != null
            } ?: run {
                // With no selected radio at all, the button is disabled.
                bottomButtonEnabledLD.value = false
            }
        }
    }

    /**
     * Entry point for showing a sheet. Items given with no apiData url are bound at once. A
     * non-empty url starts a fetch, and the given items are not shown in the meantime. With items
     * present and an empty but non-null url, or with neither items nor url, nothing is published
     * and only currentBottomSheetData changes.
     */
    override fun loadBottomSheetContent(bottomSheetData: GenericFormBottomSheetData) {
        // Stored before either branch, so an error overlay from the fetch can retry with this
        // sheet's apiData.
        currentBottomSheetData = bottomSheetData
        if (!bottomSheetData.items.isNullOrEmpty() &&
            bottomSheetData.apiData?.url == null) {
            bindBottomSheetData(bottomSheetData)
        } else if (!bottomSheetData.apiData?.url.isNullOrEmpty()) {
            fetchApiData(bottomSheetData.apiData)
        }
    }

    /**
     * Player and audio callbacks like this one are accepted but ignored; none of them changes any
     * state here.
     */
    override fun onAudioAttributesChanged(attributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(commands: Player.Commands) {}

    /**
     * Hands the chosen action to the host through resolveClickAction and uses the form's own
     * isValid as the button state. A null form publishes null, not false.
     */
    override fun onFormFieldType2SnippetInteracted(formFieldDataType2: FormFieldDataType2?, selectedActionItemData: ActionItemData?, dataList: List<ActionItemData>?) {
        selectedActionItemData?.let {
            getResolveClickAction().value = it
        }
        getBottomButtonEnabledLD().value = formFieldDataType2?.isValid
    }

    /**
     * Publishes the row to scroll to on both focus gain and focus loss. The text box view and the
     * focus flag are not used.
     */
    override fun onFormFieldType2TextboxEditTextFocusChange(root: View, textboxView: TextFieldView, hasFocus: Boolean) {
        getScrollToFieldLD().value = root
    }

    /**
     * Focus clearing is left to the provider; unlike the focus change above, no scroll is
     * requested.
     */
    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(hasFocus)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    /**
     * The form is valid when every TextFieldData among its inputs has non-empty text that fully
     * matches the validation regex, if any, and does not exceed the maximum length, if any. Inputs
     * of other types are not checked, and a null form or one with no inputs counts as valid.
     * Example: regex [0-9]{6} with text 12345 fails, because Kotlin's matches needs the whole
     * string to match.
     */
    override fun onFormFieldType3SnippetInteracted(formFieldDataType3: FormFieldDataType3?) {
        var isFormValid = true
        formFieldDataType3?.inputFields?.forEach { inputType ->
            (inputType.formFieldData as? TextFieldData)?.let { textFieldData ->
                val text = textFieldData.getText()?.text
                // validate text
                val validationRegex = textFieldData.getValidationRegex()
                //todo we are checking only TextField at the moment
                val maxTextLength = textFieldData.getMaxTextLength()
                // Elvis binds tighter than <=, so the length is what gets compared with
                // maxTextLength. Because the text is already known to be non-empty, a
                // maxTextLength of 4 rejects a five-character text.
                val isTextValid = !text.isNullOrEmpty() &&
                        (validationRegex.isNullOrEmpty() || text?.matches(validationRegex.toRegex()) == true) &&
                        (maxTextLength == null || text?.length ?: 1 <= maxTextLength)
                if (!isTextValid) {
                    // One invalid field is enough to fail the form, but the loop still visits the
                    // remaining inputs.
                    isFormValid = false
                }
            }
        }
        // Written even when no field was checked, in which case the button is enabled.
        getBottomButtonEnabledLD().value = isFormValid
    }

    override fun onCustomCardTipAmountFocusChanged(isFocused: Boolean, data: ZTipPillViewData?, item: TipsSnippetDataType3?) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(isFocused, data, item)
    }

    /**
     * The playback position travels with the video data unchanged; this view model stores neither.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    override fun onGiftCardsTransactionClicked(item: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(item)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(item: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(item)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(item: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(item)
    }

    /**
     * Empty player callback; text cues are not used here.
     */
    override fun onCues(cues: List<Cue>) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(item: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(item)
    }

    override fun onDateRangeNegativeButtonClicked(id: String) {
        snippetInteractionProvider.onDateRangeNegativeButtonClicked(id)
    }

    override fun onDateRangePositiveButtonClicked(id: String, fromDate: String?, endDate: String?) {
        snippetInteractionProvider.onDateRangePositiveButtonClicked(id, fromDate, endDate)
    }

    override fun onFooterType3Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(actionItemData)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(data)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(data)
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(data)
    }

    override fun onHeaderType5ShareButtonClicked(item: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(item)
    }

    override fun onImageTextType26ItemClicked(item: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(item)
    }

    /**
     * Only forwarded. The selection-based button rule for horizontal lists in applyItemStates does
     * not run again on these interactions.
     */
    override fun onHorizontalRVItemInteraction(id: String?, data: HorizontalRvData?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(id, data)
    }

    override fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(data)
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    /**
     * No overlay or content state here depends on the animation, so only the provider is told.
     */
    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    override fun onEditButtonClick(item: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(item)
    }

    /**
     * Error buttons inside rows go to the provider. The custom overlay in customOverlayLiveData is
     * not cleared by this path.
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    /**
     * The error flag goes to the provider only; it does not feed into bottomButtonEnabledLD here.
     */
    override fun onErrorStateChanged(hasError: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(hasError)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(data)
    }

    override fun onCrystalVideoSnippetType1Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(item)
    }

    /**
     * The rating and both data objects go through untouched; no validation or button state is
     * derived from the rating here.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        item: PostOrderReviewActionData?,
        parentItem: CrystalSnippetDataType1?,
        rating: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(item, parentItem, rating)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        item: ActionItemData?,
        parentItem: CrystalSnippetDataType1?,
        rating: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(item, parentItem, rating)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    override fun onCrystalSnippetType9Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(item)
    }

    override fun onCrystalSnippetType9RatingClicked(rating: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(rating, item)
    }

    override fun onCrystalSnippetType9ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(item)
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(data)
    }

    /**
     * The data is typed Any? and is passed on with its position without any type check here.
     */
    override fun onFavInteracted(data: Any?, position: Int) {
        snippetInteractionProvider.onFavInteracted(data, position)
    }

    override fun onFavoriteIconClicked(dataType38: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(dataType38)
    }

    override fun onFormActionButtonClicked(item: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
        snippetInteractionProvider.onFormActionButtonClicked(item, inputFieldText, view)
    }

    override fun onFormSnippetEditTextHasFocus(item: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(item)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(data)
    }

    override fun onHorizontalListActionClicked(item: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(item)
    }

    override fun onHorizontalListActionViewed(item: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(item)
    }

    override fun onImageTextType25Click(dataType25: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(dataType25)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(dataType16)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextType14V2RightActionClick(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(item)
    }

    override fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(item)
    }

    override fun onImageTextType18Click(dataType18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(dataType18)
    }

    override fun onImageTextType18OverlayImageClick(dataType18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(dataType18)
    }

    override fun onImageTextType22Click(dataType22: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(dataType22)
    }

    override fun onImageTextType23Click(dataType23: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(dataType23)
    }

    override fun onImageTextType1Click(dataType1: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(dataType1)
    }

    override fun onImageTextType2Click(dataType2: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(dataType2)
    }

    override fun onImageTextType18Impression(dataType18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(dataType18)
    }

    override fun onImageTextType21Click(item: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(item)
    }

    override fun onImageTextType21Impression(item: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(item)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(data)
    }

    override fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(item)
    }

    override fun onImageTextType22Impression(dataType22: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(dataType22)
    }

    override fun onImageTextType1V2Click(item: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(item)
    }

    override fun onImageTextType10BottomButtonClick(item: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(item)
    }

    override fun onImageTextType14V2Impression(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(item)
    }

    override fun onImageTextSnippetType11Click(dataType11: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(dataType11)
    }

    override fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(item)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextType17Click(dataType17: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(dataType17)
    }

    override fun onImageTextType26ItemViewed(item: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(item)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    /**
     * Unlike the type 2 text box focus change, this general focus callback requests no scroll.
     */
    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2V2Click(type)
    }

    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30Click(type)
    }

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30RightButtonClick(type)
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onImageTextType31Click(type)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onImageTextType35Click(type)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3Click(type)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3V2Click(type)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onImageTextType41Click(type)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onImageTextType42Click(type)
    }

    override fun onImageTextType43ButtonClick(
        data: ButtonData?,
        type: ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onImageTextType43ButtonClick(data, type)
    }

    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onImageTextType43Click(data, type)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onImageTextType4Click(type)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onImageTextType5Click(type)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6Click(type)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6V2Click(type)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7Click(type)
    }

    @Throws(IOException::class)
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType7V10ActionClick(type)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7V2Click(type)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        snippetInteractionProvider.onImageTextType8Click(type)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9Click(type)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9V2Click(type)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onImageTimerSnippetType1Clicked(data)
    }

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
        snippetInteractionProvider.onInfoRailType10TabChanged(data)
    }

    /**
     * The filter map of rows is passed through as is. This view model does not use it to rebuild
     * pageContent.
     */
    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        map: Map<String, List<UniversalRvData>>?
    ) {
        snippetInteractionProvider.onInfoRailType16FilterItemClicked(data, map)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, uiTrackingData: UiTrackingData?) {
        snippetInteractionProvider.onInfoRailType3Clicked(data, uiTrackingData)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onInfoRailType4Clicked(actionItemData)
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5AnimationFinished(data)
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5AnimationStarted(data)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5ButtonClicked(data)
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        snippetInteractionProvider.onInfoRailType7BottomViewClick(type)
    }

    override fun onInfoRailType8ButtonClick(data: ButtonData?, text: String?) {
        snippetInteractionProvider.onInfoRailType8ButtonClick(data, text)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onInfoRailType9ButtonClick(data)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onInfoType7ButtonClicked(data)
    }

    /**
     * The params string goes to the provider; it is not merged into any post body, unlike the
     * checkbox pill callback below.
     */
    override fun onInstructionParamsUpdated(params: String?) {
        snippetInteractionProvider.onInstructionParamsUpdated(params)
    }

    override fun onInteractiveSnippetType2Clicked(type: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2Clicked(type)
    }

    override fun onInteractiveSnippetType2RightImageClicked(type: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2RightImageClicked(type)
    }

    override fun onInteractiveSnippetType3Clicked(type: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onInteractiveSnippetType3Clicked(type)
    }

    override fun onInteractiveSnippetType3DropdownClicked(data: ActionItemData?) {
        snippetInteractionProvider.onInteractiveSnippetType3DropdownClicked(data)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onItemClicked(data: RailItemsData?) {
        snippetInteractionProvider.onItemClicked(data)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onLeftImageClicked(data)
    }

    /**
     * Deprecated player callback kept as an empty override.
     */
    @Deprecated("")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * One of two onMaxQuantityAdded overloads; this one takes a MetadataInterface, and the other
     * takes V2ImageTextSnippetDataType69.
     */
    override fun onMaxQuantityAdded(data: MetadataInterface?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * Returns the provider's answer unchanged, so whether a stepper may add is decided outside
     * this view model.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceAddStepperActionAllowed()
    }

    override fun onMetadataInterfaceStepperDecrementClicked(data: MetadataInterface?) {
        snippetInteractionProvider.onMetadataInterfaceStepperDecrementClicked(data)
    }

    /**
     * The provider's boolean result goes back to the snippet unchanged.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(data: MetadataInterface?): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceStepperIncrementClicked(data)
    }

    override fun onMetadataInterfaceStepperTapped(data: MetadataInterface?) {
        snippetInteractionProvider.onMetadataInterfaceStepperTapped(data)
    }

    override fun onMetdataInterfaceItemViewed(data: MetadataInterface?) {
        snippetInteractionProvider.onMetdataInterfaceItemViewed(data)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onMultiImageClicked(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10BottomTagClicked(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10Clicked(type)
    }

    override fun onMultiLineTextSnippetType11Clicked(type: MultilineTextSnippetDataType11?) {
        snippetInteractionProvider.onMultiLineTextSnippetType11Clicked(type)
    }

    override fun onMultilineButtonClicked(
        data: ActionItemData?,
        type: MultilineTextSnippetDataType1?
    ) {
        snippetInteractionProvider.onMultilineButtonClicked(data, type)
    }

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineTextSnippet1Clicked(type)
    }

    override fun onMultilineTextSnippetType3ButtonClicked(type: MultilineTextSnippetDataType3?) {
        snippetInteractionProvider.onMultilineTextSnippetType3ButtonClicked(type)
    }

    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button1Click(type)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button2Click(type)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onMultilineTextSnippetType9ButtonClicked(data)
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onMultilineType2BottomContainerButtonClick(data)
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        snippetInteractionProvider.onMultilineType2SnippetClick(type)
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onMultilineType4ButtonClicked(data)
    }

    override fun onMuteButtonClicked(data: V2ImageTextSnippetType68Data?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetClicked(data)
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetRightButtonClicked(data)
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetStatusClicked(data)
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetTitleContainerLongPressed(data)
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionData: ActionItemData?
    ) {
        snippetInteractionProvider.onOrderHistoryType2ButtonClicked(data, actionData)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionData: ActionItemData?,
        rating: Int
    ) {
        snippetInteractionProvider.onOrderHistoryType2RatingChanged(data, actionData, rating)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetClicked(data)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetTopContainerClicked(data)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionData: ActionItemData?
    ) {
        snippetInteractionProvider.onOrderHistoryType2TopRightButtonClicked(data, actionData)
    }

    /**
     * Concerns snippet animations, not the loading or error overlay held in overlayLiveData, which
     * this call leaves as it is.
     */
    override fun onOverlayAnimationClick(data: UniversalRvData?) {
        snippetInteractionProvider.onOverlayAnimationClick(data)
    }

    override fun onOverlayLottieAnimationComplete(type: TimerSnippetDataType3?) {
        snippetInteractionProvider.onOverlayLottieAnimationComplete(type)
    }

    override fun onPillSnippetType1Clicked(data: PillSnippetType1Data?) {
        snippetInteractionProvider.onPillSnippetType1Clicked(data)
    }

    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {
        snippetInteractionProvider.onPlanWidgetSnippetType3Click(view, type)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    @Deprecated("")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    @Deprecated("")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionSelected(position: Int, subPosition: Int, data: ZTvSwitchDataWithEndText) {
        snippetInteractionProvider.onPositionSelected(position, subPosition, data)
    }

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
        snippetInteractionProvider.onProgressSnippetType1AnimationFinished(data)
    }

    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onProgressSnippetType1RightButtonClicked(data)
    }

    /**
     * Only the provider is told. This view model's LiveData, stored sheet and additional snippet
     * list stay as they are.
     */
    override fun onProviderCleared() {
        snippetInteractionProvider.onProviderCleared()
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3ButtonClicked(data)
    }

    /**
     * Type 3 radio changes go to the provider. Unlike onZRadioButtonChecked and the type 6
     * callback, they do not change the bottom button state here.
     */
    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3SelectedChanged(data)
    }

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5ButtonClicked(data)
    }


    /**
     * Handles a tab tap. When the tab's action is an UpdateSectionVisibilityAction, the page shows
     * only the sheet items whose layout id appears in it, in the sheet's own order: with items a,
     * b, c and a list naming c and a, the rows become a, c. The filter always starts from the full
     * currentBottomSheetData.items, so tapping back to another tab restores hidden sections. Other
     * actions go to handleClickAction, and the tapped position is recorded in every case.
     */
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        position: Int?,
    ) {
        // A tab without action data skips both paths but still updates selectedTabPosition below.
        item?.clickAction?.actionData?.let { actionData ->
            val isTabContainerClicked = actionData is UpdateSectionVisibilityAction
            if (isTabContainerClicked) {
                val sectionVisibilityAction =
                    if (isTabContainerClicked) actionData as UpdateSectionVisibilityAction else null
                // A null visibility list matches nothing and leaves the page empty.
                val sectionVisibilityList = sectionVisibilityAction?.sectionVisibilityList
                val items = ArrayList<SnippetResponseData>()
                // Keep only the sections that the tapped tab makes visible
                currentBottomSheetData?.items?.forEach {
                    // null == null is true here, so an item with no layout id matches any
                    // visibility entry whose identifier is also null.
                    if (sectionVisibilityList?.firstOrNull { element -> it.layoutData?.id == element.identifier } != null)
                        items.add(it)
                }
                val updatedList = toUniversalItems(items) ?: ArrayList()
                // The rows are rebuilt from scratch, so spacing and button state are derived again
                // for the filtered list, and index 0 is now its first visible row.
                applyItemStates(updatedList)
                pageContent.value = updatedList
                // The tap is tracked only when RequestHeaders.provider exists, and
                // ensureInitialized runs before the event is sent.
                RequestHeaders.provider?.let {
                    it.ensureInitialized()
                    TrackingDispatcher.trackEvent(item, "tap", null, null, null)
                }
                // The optional listener given to the Factory is told only about section-visibility
                // taps.
                baseTabSnippetInteraction?.onTabSnippetItemClicked(baseTabSnippetData, item, position)
            } else {
                item?.clickAction?.let {
                    handleClickAction(it)
                }
            }
        }
        selectedTabPosition = position
    }

    /**
     * Type 5 radio changes, like type 3, are only forwarded and leave the bottom button state
     * alone.
     */
    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(data)
    }

    /**
     * Handles a type 6 radio selection. The button is enabled, and the click action, if present,
     * is applied according to its actionType. update_action_button swaps one of the sheet's
     * buttons; remove_snippets and add_snippets edit the additional snippet list; any other type
     * goes to the host through resolveClickAction. The radio data is posted to
     * radioButtonType6StateChangeLD at the end, or at the early exit.
     */
    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {
        // postValue delivers on a later main-thread pass. When this runs on the main thread, the
        // true therefore lands after anything applyItemStates sets synchronously in the
        // add_snippets branch below.
        bottomButtonEnabledLD.postValue(true)
        data?.clickAction?.let { clickAction ->
            when (clickAction.actionType) {
                "update_action_button"-> {
                    (clickAction.actionData as? ButtonData)?.let {
                        // The new button's identification id is compared with the left, right,
                        // bottom and second bottom buttons in that order, and only the first match
                        // is replaced. A button that matches none is dropped. Both the LiveData
                        // and the sheet data read through getBottomSheetData are updated, so later
                        // reads of either agree.
                        if (it.identificationData?.id == getBottomSheetData?.horizontalBottomButtons?.leftButtonData?.identificationData?.id) {
                            horizontalBottomButtonLD.value = it
                            getBottomSheetData?.horizontalBottomButtons?.apply { leftButtonData = it }
                        } else if (it.identificationData?.id == getBottomSheetData?.horizontalBottomButtons?.rightButtonData?.identificationData?.id) {
                            horizontalBottomButton2LD.value = it
                            getBottomSheetData?.horizontalBottomButtons?.apply { rightButtonData = it }
                        } else if(it.identificationData?.id == getBottomSheetData?.bottomButton?.identificationData?.id) {
                            bottomButtonLD.value = it
                            getBottomSheetData?.bottomButton = it
                        } else if(it.identificationData?.id == getBottomSheetData?.bottomButton2?.identificationData?.id) {
                            bottomButton2LD.value = it
                            getBottomSheetData?.bottomButton2 = it
                        }
                    }
                }
                "remove_snippets" -> {
                    val actionData = clickAction.actionData
                    // Only a RemoveSnippetItemActionData with a snippet id list does anything. Any
                    // other payload is ignored, and the action is not forwarded to the host.
                    if (actionData is RemoveSnippetItemActionData) {
                        // Removes every additional snippet whose layout id equals any listed id,
                        // duplicates included, and then hands the action to the host.
                        actionData.snippetIds?.let { snippetIds ->
                            snippetIds.forEach { snippetId ->
                                getBottomSheetAdditionalData.removeAll { snippet -> snippet.layoutData?.id == snippetId }
                            }
                            resolveClickAction.value = clickAction
                        }
                    }
                }
                "add_snippets" -> {
                    val actionData = clickAction.actionData
                    // Adding is all or nothing: if any new item already equals one in the list,
                    // none of them is added.
                    if (actionData is AddSnippetItemActionData) {
                        val newItemsToAdd = actionData.items

                        // Items already present are not added again
                        var shouldShowNewItems = true
                        // run only scopes the loop here; break leaves the for loop at the first
                        // duplicate.
                        newItemsToAdd?.let {
                            run {
                                for (i in it) {
                                    // contains relies on SnippetResponseData's equals, so what
                                    // counts as a duplicate depends on that type's equality.
                                    if (getBottomSheetAdditionalData.contains(i)) {
                                        shouldShowNewItems = false
                                        break
                                    }
                                }
                            }
                        }

                        if (shouldShowNewItems) {
                            newItemsToAdd?.let {
                                getBottomSheetAdditionalData.addAll(newItemsToAdd)
                            }
                        } else {
                            // Exits before the rows are republished and before the final post
                            // below, but still posts the radio data so its observer is updated.
                            radioButtonType6StateChangeLD.postValue(data)
                            return
                        }
                    }
                // Converts the whole additional list, not only the new items, so observers of
                // addItemsLD receive the complete set each time. This also runs when the payload
                // is not an AddSnippetItemActionData, which republishes the list unchanged. A null
                // conversion is published as null.
                val finalItems = toUniversalItems(getBottomSheetAdditionalData)
                finalItems?.let {
                    // Index-based spacing now counts from the first additional row, and any
                    // button-state rows among them overwrite the enabled state.
                    applyItemStates(it)
                }
                addItemsLD.value = finalItems
                }
                else -> resolveClickAction.value = clickAction
            }
        }
        // Posted last, so observers see the radio change after the button and list updates above.
        radioButtonType6StateChangeLD.postValue(data)
    }

    /**
     * Type 7 radio changes only go to the provider. The bind-time check in handleRadio7ButtonState
     * does not run again here.
     */
    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(data)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)
    }

    override fun onRatingSelected(ratingValue: Int, postbackParams: String?) {
        snippetInteractionProvider.onRatingSelected(ratingValue, postbackParams)
    }

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onResV2Type7BottomItemClicked(data)
    }

    override fun onResetTipButtonClicked(snippetData: TipsSnippetDataType3?) {
        snippetInteractionProvider.onResetTipButtonClicked(snippetData)
    }

    override fun onRestaurantClick(
        resData: ZResCardBaseData?,
        clickActionData: ActionItemData?,
        offerClickActionData: ActionItemData?,
    ) {
        snippetInteractionProvider.onRestaurantClick(resData, clickActionData, offerClickActionData)
    }

    /**
     * A retry from inside a snippet goes to the provider, whereas the error overlay's own refresh
     * listener refetches the sheet in this class.
     */
    override fun onRetryClicked() {
        snippetInteractionProvider.onRetryClicked()
    }

    override fun onRiderTipAmountClicked(clickAction: ActionItemData?, tipPillData: ZTipPillViewData?) {
        snippetInteractionProvider.onRiderTipAmountClicked(clickAction, tipPillData)
    }

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onRightActionClicked(data)
    }

    override fun onRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onRightIconClicked(data)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRightTextTapped(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(
        clickAction: ActionItemData?,
        data: ZSavingSnippetDataType1?,
    ) {
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(clickAction, data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(data)
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(data)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    @Deprecated("Deprecated in Java")
    override fun onShareButtonTapped(data: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onShareButtonTapped(data)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSingleImageClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onSingleImageClicked(clickAction)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        snippetInteractionProvider.onSingleTagItemClicked(extraData)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    /**
     * A slot selection is reported to the provider only; the bottom button state does not change
     * here.
     */
    override fun onSlotSelectionMade() {
        snippetInteractionProvider.onSlotSelectionMade()
    }

    override fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?) {
        snippetInteractionProvider.onSnackbarType4SnippetImpression(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetDismissed(data)
    }

    override fun onSnippetHeaderClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetHeaderClicked(data)
    }

    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomButtonClicked(data)
    }

    override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomRightButtonClicked(data)
    }

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32Clicked(data)
    }

    override fun onSnippetType37Clicked(clickAction: ActionItemData?, data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippetType37Clicked(clickAction, data)
    }

    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, snippetData: ImageTextSnippetDataType37?) {
        snippetInteractionProvider.onSnippetType37RightButtonClicked(data, snippetData)
    }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetType37TimerEnd(data)
    }

    /**
     * The callback is passed on untouched; this class never calls it itself.
     */
    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: (Boolean) -> Unit,
    ) {
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    override fun onSnippetType48Clicked(clickAction: ActionItemData?, data: ImageTextSnippetDataType48?) {
        snippetInteractionProvider.onSnippetType48Clicked(clickAction, data)
    }

    override fun onStaggeredRvSnippetType1itemClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(clickAction)
    }

    override fun onStepperDecrementIconClicked(snippetData: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperDecrementIconClicked(snippetData)
    }

    override fun onStepperIncrementIconClicked(snippetData: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperIncrementIconClicked(snippetData)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(data)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    override fun onSuffixButtonClicked(clickAction: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(clickAction)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, data)
    }

    /**
     * The scroll offset goes to the provider; no tab state held here depends on it.
     */
    override fun onTabLayoutScrolled(translationY: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(translationY)
    }

    // When the selected tab is deselected, clears the default selection of its radio button
    // in every section listed by the tab's visibility action.
    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?
    ) {
        // Acts only when the deselected tab is the one saved in selectedTabInfo and its action is
        // a section visibility change. Any other deselection is ignored.
        item?.clickAction?.actionData?.takeIf { actionData ->
            actionData is UpdateSectionVisibilityAction &&
                item.id == getSelectedTabInfo()?.tabId
        }?.also { actionData ->
            val updateSectionVisibilityAction = actionData as? UpdateSectionVisibilityAction
            val sectionVisibilities =
                updateSectionVisibilityAction?.sectionVisibilityList
            val bottomSheetData =
                currentBottomSheetData
            // Walks every sheet item; an item counts when its layout id equals the identifier of
            // any visibility entry.
            bottomSheetData?.items?.forEach { data ->
                var crystalSectionVisibility: CrystalSectionVisibility? = null
                sectionVisibilities?.forEach {
                    if (it.identifier == data?.layoutData?.id) {
                        crystalSectionVisibility = it
                        // return@forEach ends only the current lambda call and acts like continue,
                        // so scanning goes on. Afterwards, only whether any match was found is
                        // used.
                        return@forEach
                    }
                }
                if (crystalSectionVisibility != null) {
                    // Items whose snippet data is not a SnippetItemListResponse are skipped.
                    val snippetData = data?.snippetData as? SnippetItemListResponse<*>
                    snippetData?.itemList?.forEach { snippet ->
                        if (snippet is RadioButton7Data &&
                            snippet.id == getSelectedTabInfo()?.selectedElementId
                        ) {
                            // Changes the stored RadioButton7Data in place. No LiveData is updated
                            // here, so this method does not rebuild the rows already shown.
                            snippet.defaultSelected = false
                        }
                    }
                }

            }
        }
    }

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagLayoutType1Clicked(data)
    }

    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        snippetInteractionProvider.onTagLayoutType2Clicked(data)
    }

    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {
        snippetInteractionProvider.onTagLayoutType3ActionClicked(data)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonSnippetType5Clicked(data)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(data)
    }

    /**
     * Only forwarded. handleFormField does not run again on typing, so the button state does not
     * follow text changes through this path.
     */
    override fun onTextChanged(text: String?) {
        snippetInteractionProvider.onTextChanged(text)
    }

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextClicked(view, data)
    }

    override fun onTextFieldFocusChange(focused: Boolean) {
        snippetInteractionProvider.onTextFieldFocusChange(focused)
    }

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextParentClicked(view, data)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        snippetInteractionProvider.onTextSnippetType10Clicked(data)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        snippetInteractionProvider.onTextSnippetType13Clicked(data)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15Clicked(data)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(data)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(data)
    }

    override fun onTextSnippetType16Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType16Clicked(data)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        snippetInteractionProvider.onTextSnippetType17ItemClicked(item)
    }

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
        snippetInteractionProvider.onTextSnippetType20Clicked(data)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTextSnippetType2Clicked(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        snippetInteractionProvider.onTextSnippetType3Click(data)
    }

    /**
     * The action callback is passed to the provider; this class never invokes it.
     */
    override fun onTextSnippetType3RightIconClick(
        data: ActionItemData?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, actionCallback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType5Clicked(data)
    }

    override fun onTextSnippetType9RatingChanged(
        data: ZTextSnippetType9Data?,
        rating: Int
    ) {
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, rating)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(data)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(data)
    }

    override fun onTicketSnippetType5Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5Clicked(clickAction)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(data)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(data)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType7Click(data)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    /**
     * Empty timeline callback written as an expression body.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onTimelineContainerButtonClicked(data)
    }

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTimelineFooterRightIconClicked(data)
    }

    override fun onTimelineType1RightIconClicked(
        data: ActionItemData?,
        type: TimelineDataType1?,
        isActive: Boolean,
        source: String?
    ) {
        snippetInteractionProvider.onTimelineType1RightIconClicked(
            data, type, isActive, source
        )
    }

    override fun onTimelineType3Clicked(data: TimelineDataType3?) {
        snippetInteractionProvider.onTimelineType3Clicked(data)
    }

    override fun onTimelineType3RightButtonClicked(action: ButtonData?) {
        snippetInteractionProvider.onTimelineType3RightButtonClicked(action)
    }

    /**
     * When the timer's action data is an ErrorType1Data, it is shown as the custom overlay. Any
     * other timer end changes nothing.
     */
    override fun onTimerFinish(data: ActionItemData?) {
        (data?.actionData as? ErrorType1Data)?.let {
            getCustomOverlayLiveData().value = it
        }
    }

    /**
     * The nullable checked flag is passed on as is; the bottom button state is not derived from
     * it.
     */
    override fun onTipRiderButtonClicked(isChecked: Boolean?) {
        snippetInteractionProvider.onTipRiderButtonClicked(isChecked)
    }

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(data)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, source: String?) {
        snippetInteractionProvider.onTipsSnippetType1Click(data, source)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(data)
    }

    override fun onTipsSnippetType1ToggleKeyboard(isKeyboardVisible: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(isKeyboardVisible)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(data)
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, source: String?) {
        snippetInteractionProvider.onTipsSnippetType2TipClicked(data, source)
    }

    override fun onTipsSnippetType2ToggleKeyboard(isKeyboardVisible: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(isKeyboardVisible)
    }

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        snippetData: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isChecked, data, snippetData)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(
        data: ZTipPillViewData?,
        selectionStatus: Boolean
    ) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardTipClicked(data, selectionStatus)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, selectionStatus: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3TipClicked(data, selectionStatus)
    }

    override fun onTipsSnippetType3ToggleKeyboard(
        isKeyboardVisible: Boolean,
        view: View,
        snippetData: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3ToggleKeyboard(
            isKeyboardVisible,
            view,
            snippetData
        )
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        snippetInteractionProvider.onToggleInteracted(data, sourceId)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        snippetInteractionProvider.onTooltipSnippetType1Clicked(data)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        snippetInteractionProvider.onTooltipSnippetType2Clicked(data)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onTopRightButtonClicked(data)
    }

    override fun onTopRightCircularIconClicked(
        interactionType: String?,
        anchorView: View,
        data: IconData?
    ) {
        snippetInteractionProvider.onTopRightCircularIconClicked(interactionType, anchorView, data)
    }

    override fun onTopRightIconClicked(source: String?) {
        snippetInteractionProvider.onTopRightIconClicked(source)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit

    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        unselectedTab: TabsEmptyStateData?
    ) {
        snippetInteractionProvider.onTransactionTabSelected(tabData, unselectedTab)
    }

    /**
     * The item is typed Any? and goes through with no type check here.
     */
    override fun onType14ItemClicked(data: Any?) {
        snippetInteractionProvider.onType14ItemClicked(data)
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ButtonClicked(data)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ItemClicked(data)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onType28ItemClicked(data)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onType29ButtonClicked(data)
    }

    override fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onType29ItemClicked(data)
    }

    override fun onType36ItemClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType36?,
        isChecked: Boolean
    ) {
        snippetInteractionProvider.onType36ItemClicked(data, type, isChecked)
    }

    override fun onType36ItemDecremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemDecremented(item)
    }

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncrementFailed(type)
    }

    override fun onType36ItemIncremented(item: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncremented(item)
    }

    override fun onType38ItemClicked(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemClicked(type)
    }

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemDecremented(type)
    }

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemIncrementFailed(type)
    }

    override fun onType39InfoClicked(type: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39InfoClicked(type)
    }

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ItemClicked(type)
    }

    /**
     * The callback is handed to the provider, which decides when, or whether, to call it.
     */
    override fun onType39RightButtonClicked(type: ImageTextSnippetDataType39?, callback: ActionCallback?) {
        snippetInteractionProvider.onType39RightButtonClicked(type, callback)
    }

    /**
     * The weak view reference is passed on as is, so the provider deals with a reference that has
     * already been cleared.
     */
    override fun onType39ViewImpression(view: WeakReference<View?>, type: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ViewImpression(view, type)
    }

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onType40ItemClicked(type)
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider.onType7SnippetStepperDecrease(data)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider.onType7SnippetStepperIncrease(data)
    }

    override fun onV2ImageTextSnippet55Clicked(type: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onV2ImageTextSnippet55Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightButtonClicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon1Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon2Clicked(type)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10StepperIncrement(type)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10TopButtonClicked(type)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14Clicked(type)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14SubtitleTailButtonClicked(type)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV2ImageTextSnippetType16StepperIncrement(type)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onV2ImageTextSnippetType17ItemClicked(type)
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(type: V2ImageTextSnippetDataType23?, isChecked: Boolean) {
        snippetInteractionProvider.onV2ImageTextSnippetType23ButtonClicked(type, isChecked)
    }

    override fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, isChecked: Boolean) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Clicked(type, isChecked)
    }

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Decremented(type)
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23IncrementFailed(type)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30Clicked(type)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType37RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType37SnippetClicked(data)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV2ImageTextSnippetType38ItemClicked(type)
    }

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType43Clicked(data)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        snippetInteractionProvider.onV2ImageTextSnippetType46Clicked(type)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType60Clicked(data)
    }

    /**
     * Both the button data and the callback go through unchanged; no button holder in this view
     * model is updated.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, callback: ActionCallback?) {
        snippetInteractionProvider.onV2ImageTextSnippetType60RightButtonClicked(data, callback)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType63Clicked(data)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType64Clicked(data)
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(data: ActionItemData?, secondaryData: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType65ButtonClicked(data, secondaryData)
    }

    override fun onV2ImageTextSnippetType65Clicked(data: ActionItemData?, secondaryData: ZV2ImageTextSnippetType65Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType65Clicked(data, secondaryData)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67Clicked(data)
    }

    override fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67PageSelected(position, data)
    }

    override fun onV2ImageTextSnippetType69ItemViewed(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69ItemViewed(type)
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69StepperDecrease(type)
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69StepperIncrease(type)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70Clicked(data)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76Clicked(data)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79Clicked(data)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79IncrementFail(data)
    }

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79LeftButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79RightIconClicked(data)
    }

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79RightImageClicked(data)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79StepperDecrement(data)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerEnd()
    }

    /**
     * Each tick is forwarded as it comes; nothing from the timer is cached here.
     */
    override fun onV2ImageTextSnippetType79TimerTick(id: String, millis: Long, formatted: String?) {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerTick(id, millis, formatted)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82ButtonClick(type)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82Click(type)
    }

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextType10RightAction2Click(type)
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ResCardType8Clicked(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ResCardType8StoryOpenClicked(data)
    }

    override fun onV2TextSnippetType83Interaction(type: V2TextSnippetDataType83?) {
        snippetInteractionProvider.onV2TextSnippetType83Interaction(type)
    }

    override fun onV2TitleSubtitleSnippetType84Interacted(type: V2TitleSubtitleSnippetDataType84?) {
        snippetInteractionProvider.onV2TitleSubtitleSnippetType84Interacted(type)
    }

    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        snippetInteractionProvider.onV2Type13ItemClicked(type)
    }

    override fun onV2Type13RightButtonClicked(data: ButtonData?, text: String?) {
        snippetInteractionProvider.onV2Type13RightButtonClicked(data, text)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onV2Type29ItemClicked(type)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV2Type71ButtonClick(data)
    }

    override fun onV2Type71SnippetClick(type: V2ImageTextSnippetDataType71?) {
        snippetInteractionProvider.onV2Type71SnippetClick(type)
    }

    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72BottomButtonClicked(type)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72CheckBoxOrSnippetClicked(type)
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(type: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12Subtitle4Expanded(type)
    }

    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onV3ImageTextSnippetType15Click(type)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(type: V3ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV3ImageTextSnippetType16ButtonClick(type)
    }

    override fun onV3ImageTextSnippetType21Clicked(type: V3ImageTextSnippetDataType21?, isChecked: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Clicked(type, isChecked)
    }

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Decremented(type)
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22ButtonClick(data)
    }

    override fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22Click(type)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22RightIconClick(data)
    }

    override fun onV3ImageTextSnippetType22StepperDecrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperDecrease(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrementFail(type)
    }

    /**
     * Unlike the checkbox pill callback, this checkbox click leaves bottomButtonEnabledLD
     * unchanged.
     */
    override fun onZCheckBoxType3SnippetClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(clickAction)
    }

    override fun onZCheckBoxType3BottomButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(clickAction)
    }

    /**
     * The provider's boolean answer is returned to the video snippet unchanged.
     */
    override fun onVideoEnded(url: String): Boolean {
        return snippetInteractionProvider.onVideoEnded(url)
    }

    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    /**
     * The enabled state follows this button's isSelected synchronously, while the pair is posted.
     * Selecting a radio enables the button and unselecting one disables it, whatever the other
     * radios show.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
        bottomButtonEnabledLD.value = data.isSelected
        radioButtonStateChangeLD.postValue(Pair(data, position))
    }

    override fun onVolumeChanged(volume: Float) {}

    override fun onV3ImageTextSnippetType24LeftButtonClick(snippetData: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24LeftButtonClick(snippetData)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(snippetData: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24RightButtonClick(snippetData)
    }

    override fun onVideoSoundToggled(isVideoMuted: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isVideoMuted)
    }

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(hasFocus)
    }

    /**
     * The text and its snippet go to the provider; no validation or button update happens here.
     */
    override fun onZInputType5TextChanged(text: String?, data: ActionItemData?, snippetData: InputTextSnippetType5Data?) {
        snippetInteractionProvider.onZInputType5TextChanged(text, data, snippetData)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(data)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(data)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(data)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(data)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(data)
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(data)
    }

    override fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(data)
    }

    /**
     * The checksApi flag is passed through untouched; this view model makes no API call for
     * steppers.
     */
    override fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, checksApi: Boolean) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(data, checksApi)
    }

    override fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(data)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(data)
    }

    override fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29IconClicked(iconData)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29BottomButtonClicked(button)
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType28Click(data)
    }

    override fun onVideoCarouselPositionChange(
        url: String?,
        isPlaying: Boolean,
        currentMediaTime: Long
    ) {
        snippetInteractionProvider.onVideoCarouselPositionChange(url, isPlaying, currentMediaTime)
    }

    override fun onVideoCarouselPositionUpdate(id: String?, isPlaying: Boolean, seekTime: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(id, isPlaying, seekTime)
    }

    override fun onVideoCompleted(containerId: String?, resId: String?) {
        snippetInteractionProvider.onVideoCompleted(containerId, resId)
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, interactionId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(data, interactionId)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, interactionId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(data, interactionId)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(actionItemData)
    }

    override fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(data)
    }

    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(data)
    }

    override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(data)
    }

    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        checksApi: Boolean
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType30StepperClicked(item, checksApi)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    /**
     * The type 4 checkbox is only forwarded and, unlike a checkbox pill, does not enable the
     * bottom button here.
     */
    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
        snippetInteractionProvider.onZCheckBoxType4Clicked(data)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(data)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType38Clicked(snippetData: V3ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV3ImageTextSnippetType38Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, checksApi: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Clicked(item, checksApi)
    }

    override fun onV3ImageTextSnippetType49Clicked(snippetData: V3ImageTextSnippetDataType49?, checksApi: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Clicked(snippetData, checksApi)
    }

    override fun onV3ImageTextSnippetType66Click(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType66Click(clickAction)
    }

    override fun onV3ImageTextSnippetType49Decremented(snippetData: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(snippetData)
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType40Click(data)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(snippetData: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(snippetData)
    }

    override fun onV3ImageTextSnippetType30Decremented(snippetData: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Decremented(snippetData)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(
        clickAction: ActionItemData?,
        snippetData: V3ImageTextSnippetType6Data?
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(clickAction, snippetData)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(snippetData: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30IncrementFailed(snippetData)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onV3ImageTextType26BottomButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(clickAction)
    }

    override fun onV3ImageTextType26AddIconClick(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(clickAction)
    }

    override fun onV3ImageTextType26Click(snippetData: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(snippetData)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(item: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45Subtitle3Expanded(item)
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(data)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(data)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(data: ActionItemData?, snippetData: ViewPagerSnippetType6Data?) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(data, snippetData)
    }

    /**
     * The tab id and type go to the provider; they do not touch selectedTabInfo or
     * selectedTabPosition.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, type: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, type)
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, planId: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, planId)
    }

    override fun onZInfoRailType14BottomContainerClicked(infoRailData: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(infoRailData)
    }

    override fun onZInfoRailType14Clicked(infoRailData: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(infoRailData)
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(data)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperDecrease(snippetData)
    }

    override fun onV3Type60Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3Type60Clicked(clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrease(snippetData)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrementFail(snippetData)
    }

    override fun onV3Type60BottomButtonClicked(clickAction: ActionItemData?, snippetData: ZV3ImageTextSnippetDataType60?) {
        snippetInteractionProvider.onV3Type60BottomButtonClicked(clickAction, snippetData)
    }

    override fun onV3Type50Clicked(snippetData: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType32Click(clickAction: ActionItemData?, snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32Click(clickAction, snippetData)
    }

    override fun onV3ImageTextSnippetType24Click(snippetData: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24Click(snippetData)
    }

    override fun onZTagLayout5Clicked(tagLayoutData: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(tagLayoutData)
    }

    override fun onZTagLayout6Clicked(tagLayoutData: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(tagLayoutData)
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType67Click(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType67Click(clickAction)
    }

    override fun onV3ImageTextSnippetType48Click(action: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48Click(action)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(data)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48BottomButtonClick(data)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(data)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType44Click(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType44Click(clickAction)
    }

    override fun onVideoShowcaseButtonClicked(data: ActionItemData?, videoShowcaseSnippetData: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(data, videoShowcaseSnippetData)
    }

    override fun onV3ImageTextSnippetType35Clicked(snippetData: V3ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType31Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType31Clicked(clickAction)
    }

    
    /**
     * Replaces the stored items and republishes the rows. A null items field changes nothing. An
     * empty list is stored but the visible rows stay, and a conversion that yields nothing also
     * keeps them. Example: refreshing with [] leaves the page as it was, while
     * currentBottomSheetData.items becomes empty.
     */
    override fun refreshBottomSheetItems(bottomSheetData: GenericFormBottomSheetData) {
        if (bottomSheetData.items == null) return
        // With no sheet stored yet, the new items are kept nowhere, though they are still
        // published below.
        currentBottomSheetData?.items = bottomSheetData.items
        if (bottomSheetData.items.isNullOrEmpty()) return
        (toUniversalItems(bottomSheetData.items) ?: ArrayList()).apply {
            // Button state and spacing are derived again for the new rows before publishing. Other
            // parts of the sheet, such as header and buttons, are not touched.
            applyItemStates(this)
        }.takeUnless { it.isEmpty() }?.also { pageContent.value = it }
    }

    
    /**
     * The one-line forwarders that follow work like those above, each passing its arguments
     * unchanged to the provider.
     */
    override fun onZV2ImageTextSnippetType18Clicked(type: V2ImageTextSnippetDataType18?) { snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(type) }

    override fun onZV2ImageTextSnippetType19Clicked(type: V2ImageTextSnippetDataType19?) { snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(type) }

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) { snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(data) }

    override fun onZV2ImageTextSnippetType20Clicked(view: View, type: V2ImageTextSnippetDataType20?) { snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, type) }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(type: V2ImageTextSnippetDataType20?) { snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(type) }

    override fun onZV2ImageTextSnippetType22Clicked(type: ZV2ImageTextSnippetDataType22?) { snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(type) }

    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) { snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(type) }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) { snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(type) }

    override fun onZV2ImageTextSnippetType40ButtonClicked(actionData: ActionItemData?, data: ButtonData?) { snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(actionData, data) }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40?) { snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, type) }

    override fun onZV2ImageTextSnippetType41ButtonClicked(data: ButtonData?) { snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(data) }

    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) { snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(type) }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) { snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(type) }

    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) { snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(type) }

    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) { snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(type) }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, type: V2ImageTextSnippetDataType74?) { snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, type) }

    override fun onZV2ImageTextType52Click(data: ActionItemData?) { snippetInteractionProvider.onZV2ImageTextType52Click(data) }

    override fun onZV2ResType13BottomItemButtonClicked(data: ActionItemData?) { snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(data) }

    override fun onZV2ResType13BottomItemImpression(view: View?, itemData: ZTooltipDataContainer?) { snippetInteractionProvider.onZV2ResType13BottomItemImpression(view, itemData) }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) { snippetInteractionProvider.onZV2ResType13RightButtonClicked(data) }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) { snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(data) }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(data) }

    override fun onZV3ImageTextSnippetType12Clicked(type: ZV3ImageTextSnippetDataType12?) { snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(type) }

    override fun onZV3ImageTextSnippetType13ButtonClick(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(actionData) }

    override fun onZV3ImageTextSnippetType13Click(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType13Click(actionData) }

    override fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) { snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(type) }

    override fun onZV3ImageTextSnippetType33ButtonClick(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(actionData) }

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType33Click(data) }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(actionData) }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(type: ZV3ImageTextSnippetDataType33?) { snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(type) }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) { snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data) }

    override fun onZV3ImageTextSnippetType42Clicked(type: ZV3ImageTextSnippetDataType42?) { snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(type) }

    override fun onZV3ImageTextSnippetType42TagClicked(type: ZV3ImageTextSnippetDataType42?) { snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(type) }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, type: V3ImageTextSnippetDataType43?) { snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, type) }

    override fun onZV3ImageTextSnippetType43FocusChanged(focusedViaTapOrClick: Boolean, type: V3ImageTextSnippetDataType43?) { snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(focusedViaTapOrClick, type) }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(value: Boolean) { snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(value) }

    override fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(data) }

    override fun onZV3ImageTextSnippetType45Clicked(type: ZV3ImageTextSnippetDataType45?) { snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(type) }

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(data) }

    override fun onZV3ImageTextSnippetType53Clicked(type: ZV3ImageTextSnippetDataType53?) { snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(type) }

    override fun onZV3ImageTextSnippetType57ButtonClick(type: ZV3ImageTextSnippetDataType57?) { snippetInteractionProvider.onZV3ImageTextSnippetType57ButtonClick(type) }

    override fun onZV3ImageTextSnippetType57Click(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType57Click(actionData) }

    /**
     * Both arguments are typed Any? and go through unchecked.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(actionData: Any?, leftIconData: Any?) { snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(actionData, leftIconData) }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(type: ZV3ImageTextSnippetDataType57?) { snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(type) }

    override fun onZV3ImageTextSnippetType58Clicked(type: V3ImageTextSnippetDataType58?) { snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(type) }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(type: V3ImageTextSnippetDataType59?) { snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(type) }

    override fun onZV3ImageTextSnippetType59Clicked(type: V3ImageTextSnippetDataType59?) { snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(type) }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(type: V3ImageTextSnippetDataType59?) { snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(type) }

    override fun onZV3ImageTextSnippetType63BottomButtonClicked(actionData: ActionItemData?) { snippetInteractionProvider.onZV3ImageTextSnippetType63BottomButtonClicked(actionData) }

    override fun onZViewPagerSnippetType1ItemClicked(actionData: ActionItemData?) { snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(actionData) }

    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, query: String?) { snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data, tabId, query) }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, query: String?) { snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, query) }

    /**
     * Forwarded to the provider. The page impression, by contrast, is sent directly by
     * trackImpression.
     */
    override fun pushTrackingEvent(eventName: String, payload: List<String>?) { snippetInteractionProvider.pushTrackingEvent(eventName, payload) }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) { snippetInteractionProvider.resetOfferPositionsOnCollapse(data) }

    /**
     * The tip button state is saved by the provider; bottomButtonEnabledLD is unaffected.
     */
    override fun saveButtonState(isChecked: Boolean, tipPill: ZTipPillViewData?, isTipUpi: Boolean, firstTimeSelected: Boolean) { snippetInteractionProvider.saveButtonState(isChecked, tipPill, isTipUpi, firstTimeSelected) }

    override fun setCheckboxAnimationComplete(snippetId: String?) { snippetInteractionProvider.setCheckboxAnimationComplete(snippetId) }

    override fun setExpandCollapseState(type: DeliveryInstructionsV2Data?) { snippetInteractionProvider.setExpandCollapseState(type) }

    /**
     * Overwrites the saved tab choice that onTabSnippetItemUnSelected compares against. Passing
     * null turns that reset off until a new choice is saved.
     */
    override fun setSelectedTabInfo(selectedTabInfo: TabSelectedInfo?) { this.selectedTabInfo = selectedTabInfo }

    /**
     * Not part of the interface: only holders of the concrete class can set the position, which
     * tab taps otherwise record.
     */
    fun setSelectedTabPosition(selectedTabPosition: Int?) { this.selectedTabPosition = selectedTabPosition }

    override fun setShownSaveTipCheckboxAnimation(isShown: Boolean) { snippetInteractionProvider.setShownSaveTipCheckboxAnimation(isShown) }

    /**
     * The provider's answer decides whether the checkbox animates; nothing is remembered here.
     */
    override fun shouldAnimateCheckboxAnimation(snippetId: String?): Boolean { return snippetInteractionProvider.shouldAnimateCheckboxAnimation(snippetId) }

    override fun showToolTip(desc: String?, touchedRectView: View?, toolTipDataContainer: ZTooltipDataContainer) { snippetInteractionProvider.showToolTip(desc, touchedRectView, toolTipDataContainer) }

    override fun showTooltip(tooltipData: TooltipActionData, touchX: Int, view: View?) { snippetInteractionProvider.showTooltip(tooltipData, touchX, view) }

    /**
     * Does not open the selector itself. It wraps the data in an ActionItemData of type
     * country_code_selection and hands it to the host through resolveClickAction.
     */
    override fun startCountryCodeSelection(countryCodeSelectionData: SelectCountryCodeActionData?) {
        val actionItem = ActionItemData("country_code_selection", countryCodeSelectionData)
        resolveClickAction.value = actionItem
    }

    override fun titleButtonClicked(item: TitleRvData) { snippetInteractionProvider.titleButtonClicked(item) }

    override fun toggleCarouselAutoScroll(action: ActionItemData?) { snippetInteractionProvider.toggleCarouselAutoScroll(action) }

    override fun trackAudioDeleted(trackingData: TrackingData?) { snippetInteractionProvider.trackAudioDeleted(trackingData) }

    override fun trackAudioSaved(trackingData: TrackingData?, tipAmount: Double?) { snippetInteractionProvider.trackAudioSaved(trackingData, tipAmount) }

    override fun trackCrystalVideoSnippetType1(eventName: String, payload: List<String?>?) { snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, payload) }

    override fun trackError(data: BaseVideoData) { snippetInteractionProvider.trackError(data) }

    // Sends the page_success event once per tracking data and marks it as tracked
    fun trackImpression(trackingData: BaseTrackingData?) {
        // Returns at once for null data or data already marked as tracked.
        if (trackingData == null || trackingData.isTracked) return
        val provider = RequestHeaders.provider
        if (provider != null) {
            // The event is sent only when RequestHeaders.provider exists.
            provider.getTrackingProvider()
            AnalyticsEventHelper.trackEvent(TrackingDispatcher, trackingData, "page_success", null, null)
        }
        // Marked as tracked even when no provider was present, so an impression skipped for that
        // reason is not tried again for the same object.
        trackingData.isTracked = true
    }

    override fun trackPause(videoData: BaseVideoData, position: Long, seekTimeInMs: Long, isBot: Boolean, isExpand: Boolean) { snippetInteractionProvider.trackPause(videoData, position, seekTimeInMs, isBot, isExpand) }

    override fun trackPlay(videoData: BaseVideoData, position: Long, resumeTimeInMs: Long, isBot: Boolean, isExpand: Boolean) { snippetInteractionProvider.trackPlay(videoData, position, resumeTimeInMs, isBot, isExpand) }

    override fun trackRightIconClick(data: IconData?, isClicked: Boolean) { snippetInteractionProvider.trackRightIconClick(data, isClicked) }

    override fun trackSoundToggle(data: BaseVideoData, parsedMuteState: Boolean, position: Long) { snippetInteractionProvider.trackSoundToggle(data, parsedMuteState, position) }

    override fun trackVideoLag(videoData: BaseVideoData, lagTime: Long, resolution: String) { snippetInteractionProvider.trackVideoLag(videoData, lagTime, resolution) }

    override fun trackVideoShowcaseClicked(impressions: List<TrackingData>?, position: Long) { snippetInteractionProvider.trackVideoShowcaseClicked(impressions, position) }

    /**
     * Sets the enabled state directly; the next item-state pass or validation callback may
     * overwrite it.
     */
    override fun updateButtonState(isEnable: Boolean) { bottomButtonEnabledLD.value = isEnable }

    override fun updateCarousalGalleryCurrentItemId(itemId: String?, forceScroll: Boolean?) { snippetInteractionProvider.updateCarousalGalleryCurrentItemId(itemId, forceScroll) }

    override fun updateCurrentSwitcherPosition(position: Int, itemId: String?) { snippetInteractionProvider.updateCurrentSwitcherPosition(position, itemId) }

    /**
     * Several onBottomButtonClicked overloads follow. Kotlin picks one by the static argument
     * types, and a bare null passed as the only argument would be ambiguous between the
     * one-parameter versions.
     */
    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, json: String?, callback: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(data, json, callback)
    }

    /**
     * Enables the button and hands the checkbox's click action to the host. If that action's data
     * provides a post body, the pill's JSON is merged into it first, and keys from json replace
     * equal keys already in the body: a body with keys a and b plus json with b keeps a and takes
     * b from json. If serialising fails or no Gson is available, postBody becomes null.
     */
    override fun onCheckboxInstructionPillClicked(
        instructionsData: InstructionsV4Data?,
        checkBox: ImageTextCheckBox3Data?,
        json: String?,
        callback: ActionCallback?
    ) {
        bottomButtonEnabledLD.value = true
        val clickActionData = checkBox?.checkBoxData?.clickAction
        if (clickActionData?.actionData is PostBodyProvider) {
            // Merge the pill's JSON into the action's existing post body
            val postBodyMap = TimelineHelper.parseJsonMap((clickActionData.actionData as? PostBodyProvider)?.postBody).toMutableMap()
            val jsonMap = TimelineHelper.parseJsonMap(json)
            (clickActionData.actionData as? PostBodyProvider)?.let { postBodyProvider ->
                postBodyMap.putAll(jsonMap)
                postBodyProvider.postBody = runCatching {
                    AtomicLibInit.provider?.getGson()?.toJson(postBodyMap)
                }.getOrNull()
            }
        }
        // Published even when the checkbox or its click action is null, in which case observers
        // receive null.
        resolveClickAction.value = clickActionData
    }

    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(type)
    }

    /**
     * Mute callbacks come in several overloads, told apart by the snippet data type; each forwards
     * to the matching provider overload.
     */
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

    /**
     * onSnippetClicked is overloaded for type 12, 15 and 24 data, so a call resolves by the static
     * type of its argument.
     */
    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onSnippetClicked(type)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetClicked(type)
    }

    override fun onButtonClicked(data: ActionItemData?, header: TimerSnippetDataType2?) {
        snippetInteractionProvider.onButtonClicked(data, header)
    }

    /**
     * Overload for type 69 data; the MetadataInterface version is chosen only when the argument is
     * typed as that interface.
     */
    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    /**
     * Overload that also receives the views, player and media source. Unlike the empty
     * single-status player callback, it reaches the provider.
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
     * Newer three-argument form of the position callback; like the deprecated one-argument form,
     * it does nothing.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) = Unit

    /**
     * Expression-bodied, so the provider's result is this method's result.
     */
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

    /**
     * onItemClicked is overloaded for rail items, V3 type 2 data and multi-scroll items; each one
     * forwards to the provider overload with the same parameter type.
     */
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

    /**
     * This overload takes a non-null CrystalSnippetDataType1, whereas the other
     * onRightButtonClicked takes a nullable ButtonData.
     */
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
     * What the sheet that hosts this view model answers besides its snippets' interactions: it
     * attaches the sticky snippet, and gives the extra client data and request tag of its calls and
     * its activity.
     */
    interface Communicator {
        fun attachBottomStickyBehavior(data: BottomStickySnippetData)
        fun getExtraClientData(): HashMap<String, String>?
        fun getRequestTag(): String
        fun getHostActivity(): androidx.fragment.app.FragmentActivity
    }

    /**
     * Creates the view model with the given interaction provider and optional tab listener; the
     * listener becomes the view model's baseTabSnippetInteraction.
     */
    class Factory(
        val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        val baseTabSnippetInteraction: TabSnippetListener? = null
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Whatever modelClass is requested, a GenericFormBottomSheetVMImpl is built. The cast to T
         * is unchecked, so asking for an unrelated class fails only where the result is used as
         * that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GenericFormBottomSheetVMImpl(snippetInteractionProvider, baseTabSnippetInteraction) as T
        }
    }
}

