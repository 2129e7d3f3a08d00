/*
 * Backs a generic bottom sheet. It takes GenericBottomSheetData either as given or by fetching its
 * apiData, turns the items into UniversalRvData rows, adjusts their spacing, and publishes rows,
 * buttons, bottom texts, snackbar, config and overlay state through LiveData holders that
 * observers read. Content enters through loadBottomSheetContent. When an api url is present,
 * fetchBottomSheetApiData runs the call and processNetWorkResponse parses the reply, curates the
 * rows, collects selected form fields and posts each holder. Apart from that, the class implements
 * the snippet interaction interface by relaying nearly every callback to the wrapped
 * snippetInteractionProvider, and it leaves the player listener callbacks empty. updateUiSnippet
 * later swaps single rows through pageRvPayload, and impression and dismiss events go to the
 * tracking provider.
 */
package com.zomato.android.zcommons.genericbottomsheet

import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.BaseResponseContainer
import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.android.zcommons.utils.RvChange
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.textfield.CheckableFormFieldData
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.text.Cue
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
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
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type3.MultilineTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.timer.type3.TimerSnippetDataType3
import java.io.IOException
import com.google.android.exoplayer2.Timeline
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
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
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import java.lang.ref.WeakReference
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type60.ZV3ImageTextSnippetDataType60
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Acts both as the bottom sheet view model and as an IBaseCommonSnippetInteractionProvider wrapped
 * around another provider. Snippets can be handed this object, and every callback that has no
 * bottom sheet meaning reaches snippetInteractionProvider unchanged. bottomSheetData is a var
 * because both loading paths replace it, and the latest value is what getGetBottomSheetData,
 * trackDismissEvent, replaceBottomButtonClickAction and the curation skip flag read. The class is
 * open and its overrides stay overridable, while applyCustomCuration, fetchBottomSheetApiData and
 * trackImpression are public but final.
 */
open class BaseGenericBottomSheetVMImpl(private var bottomSheetData: GenericBottomSheetData?, private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider) : BaseCommonsKitViewModel(), IBaseCommonSnippetInteractionProvider, BaseGenericBottomSheetVM {

    /**
     * Set to true by either loading path when the loaded data has a bottomButton2. No code in this
     * class sets it back to false. Once any load carried that button, the flag stays true for the
     * life of the view model, even if a later response has none.
     */
    private var bottomButton2Exists: Boolean = false

    /**
     * Follows the same rule as bottomButton2Exists, but for the primary bottomButton. It is only
     * ever switched on, and it is read through getBottomButtonExists.
     */
    private var bottomButtonExists: Boolean = false

    /**
     * Holds the curated rows of the sheet's list. A null value means no content has been posted
     * yet, and fetchBottomSheetApiData checks exactly that to decide whether to show the loading
     * overlay. Rows are posted only after applyCustomCuration has changed their spacing in place.
     */
    private val pageContent = MutableLiveData<List<UniversalRvData>?>()

    /**
     * Holds the primary bottom button. Both loading paths post the loaded bottomButton here, null
     * included, and replaceBottomButtonClickAction re-posts it after changing its click action.
     */
    private val bottomButtonLD = MutableLiveData<ButtonData?>()

    /**
     * Holds the second bottom button. Each load posts the loaded value, so a load without
     * bottomButton2 clears an earlier one even though bottomButton2Exists stays true.
     */
    private val bottomButton2LD = MutableLiveData<ButtonData?>()

    /**
     * Both loading paths fill this from bottomSheetData.bottomText, using text type 22 and color
     * sushi_red_500. The network path builds it with ZTextData.Companion.create, while the local
     * path uses ZTextData.fromNullable.
     */
    private val bottomTextLD = MutableLiveData<ZTextData?>()

    /**
     * Built from bottomText1 with the same type 22 and red color, but only on the local-items
     * branch of loadBottomSheetContent. processNetWorkResponse does not post to this holder.
     */
    private val bottomTextLD1 = MutableLiveData<ZTextData?>()

    /**
     * Holds the snackbar description of the loaded data. Each load posts it, null included, so a
     * load without snackBarData clears an earlier one.
     */
    private val snackBarDataLD = MutableLiveData<GenericBottomSheetData.SnackBarData?>()

    /**
     * Holds the full-page overlay state, which getOverlayContent builds. fetchBottomSheetApiData
     * posts LOADING when no rows exist yet. The call callbacks post SUCCESS or ERROR, and
     * processNetWorkResponse posts ERROR when the reply cannot be parsed.
     */
    private val overlayLiveData = MutableLiveData<NitroOverlayData?>()

    private var voteApiHelperData: Pair<ActionItemData?, String?> = Pair(null, null)

    /**
     * Holds the bottomSheetConfigData of the loaded data. It is posted after the rows and buttons
     * on both paths.
     */
    private val bottomSheetConfigLD = MutableLiveData<GenericBottomSheetData.BottomSheetConfigData?>()

    /**
     * Carries single-row replacements made by updateUiSnippet. Neither loading path posts here, so
     * it stays null until a snippet asks for an update.
     */
    private val pageRvPayload = MutableLiveData<RvChange?>()

    /**
     * Holds the horizontalBottomButtons of the loaded data. Each load posts this value, null
     * included.
     */
    private val horizontalBottomButtons = MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons?>()

    /**
     * Only processNetWorkResponse posts here, and only when the response carries a header. A
     * response without a header leaves the previous header in place.
     */
    private val headerDataLD = MutableLiveData<GenericBottomSheetData.Header?>()

    /**
     * Works as a one-shot signal. Each successful load posts null to it after rows, buttons and
     * config are set. Because the type is Void, observers can react only to the fact that it
     * fired, never to a value.
     */
    private val fixRvMargin = SingleLiveEvent<Void>()

    /**
     * Turns the raw object from the api callback into GenericBottomSheetData and publishes it. The
     * response is written to a JSON tree and read back with the TypeToken type, so Gson can
     * rebuild the generic container. Any exception in that round trip is logged and yields null,
     * and a null container shows the ERROR overlay instead of content. On success, rows are
     * converted and curated, the Exists flags and header are updated, bottomSheetData is replaced,
     * form fields are collected, and then each holder and the impression are posted in order.
     */
    private fun processNetWorkResponse(response: Any?) {
        // The anonymous TypeToken subclass keeps the type argument GenericBottomSheetData at
        // runtime. Passing only the BaseResponseContainer class would lose it to erasure, and Gson
        // would fill data with a generic map instead of GenericBottomSheetData.
        val type = object : TypeToken<BaseResponseContainer<GenericBottomSheetData>>() {}.type
        val container: BaseResponseContainer<GenericBottomSheetData>? = try {
            FeedCommunicatorHolder.communicator.getGsonKey()
            val gson = BaseGsonParser.getGson("MxDining")
            // toJsonTree accepts any object, but asJsonObject throws IllegalStateException when
            // the tree is not a JSON object, for example when the response is a list or a
            // primitive. The catch below turns that into a null container.
            gson.fromJson(gson.toJsonTree(response).asJsonObject, type)
        } catch (e: Exception) {
            // Logging goes through RequestHeaders.provider with a safe call. Without a provider
            // the exception is not logged anywhere, and only the ERROR overlay shows.
            RequestHeaders.provider?.logException(e)
            null
        }
        // Trace of a good reply: container parsed, so list = converted items, curated, flags and
        // header updated, pageContent set, bottomSheetData replaced, form fields sent, holders
        // posted, impression tracked. Trace of a bad reply: container is null, so only the ERROR
        // overlay is posted, and the previous rows, buttons and bottomSheetData stay as they were.
        if (container != null) {
            // list is null when RequestHeaders.provider is null or returns null. In that case
            // curation is skipped and pageContent is then set to null, which clears any rows shown
            // before.
            val list = RequestHeaders.provider?.convertSnippets(container.data?.items)
            if (list != null) {
                // Curation runs before bottomSheetData is replaced further down, so its
                // shouldSkipCustomCuration check reads the data held before this response, which
                // on a first fetch is the data given to loadBottomSheetContent. Curation changes
                // the row objects in place, which is why it must happen before the list is posted
                // to pageContent.
                applyCustomCuration(list)
            }
            // The two checks only switch the Exists flags on, and they never switch them off. If
            // the previous load had a bottom button and this response has none,
            // getBottomButtonExists still reports true while bottomButtonLD is posted null below.
            if (container.data?.bottomButton != null) {
                bottomButtonExists = true
            }
            if (container.data?.bottomButton2 != null) {
                bottomButton2Exists = true
            }
            // Posting only inside let means a null header keeps the header from an earlier load.
            // Unlike the buttons and texts below, this holder is not cleared by a response that
            // lacks the value.
            container.data?.header?.let { header ->
                getHeaderDataLD().value = header
            }
            // Rows are posted before bottomSheetData is replaced and before buttons, texts and
            // config. Observers of pageContent therefore see new rows while the other holders
            // still hold the previous load's values.
            getPageContent().value = list
            // From here on, getGetBottomSheetData, trackDismissEvent and
            // replaceBottomButtonClickAction work on the fetched data rather than on the data
            // given at construction or to loadBottomSheetContent. The bottom text built below also
            // reads from this new object.
            bottomSheetData = container.data
            // Form fields of hidden snippets are not collected
            bottomSheetData?.items
                    ?.filter { it.snippetConfig?.shouldHide != true }
                    ?.forEach { snippet ->
                        if (snippet.snippetData is SnippetItemListResponse<*>) {
                            (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList
                                    ?.filterIsInstance<FormField>()
                                    ?.forEach { field ->
                                        (field.formFieldData as? FormFieldData)?.let { handleFormField(it) }
                                    }
                            (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList
                                    ?.filterIsInstance<CheckableFormFieldData>()
                                    ?.forEach { field ->
                                        if (field.checkable && field.isSelected) {
                                            // Only checkable fields that are currently selected
                                            // are handed on, and unselected or non-checkable
                                            // entries are skipped. handleFormField relays to
                                            // snippetInteractionProvider, which receives the
                                            // fields snippet by snippet: for each visible list
                                            // snippet, its FormField entries come first and then
                                            // its selected checkable entries. A FormField whose
                                            // formFieldData is not a FormFieldData is ignored.
                                            handleFormField(field)
                                        }
                                    }
                        }
                    }
            // Buttons, snackbar and horizontal buttons are posted even when null, so a response
            // without them clears what an earlier load showed.
            getBottomButtonLD().value = container.data?.bottomButton
            getBottomButton2LD().value = container.data?.bottomButton2
            getSnackBarDataLD().value = container.data?.snackBarData
            getHorizontalBottomButtons().value = container.data?.horizontalBottomButtons
            // The text comes from bottomSheetData, which now equals container.data, so it is the
            // bottomText of this response with text type 22 and color sushi_red_500.
            getBottomTextLD().value = ZTextData.Companion.create(22, bottomSheetData?.bottomText, color = R.color.sushi_red_500)
            getBottomSheetConfigLD().value = bottomSheetData?.bottomSheetConfigData
            // The margin signal is posted after rows, buttons, texts and config, so observers that
            // react to it see the content of this load already in place.
            getFixRvMargin().value = null
            // The impression for container.data fires at most once per object, because
            // trackImpression checks and then sets its isTracked flag.
            trackImpression(container.data)
        } else {
            // fetchBottomSheetApiData posts the SUCCESS overlay before calling this method, so an
            // unparsable reply makes observers see LOADING (if no rows existed), then SUCCESS,
            // then this ERROR. The error overlay's retry calls fetchBottomSheetApiData again.
            getOverlayLiveData().value = getOverlayContent(Resource.Status.ERROR)
        }
    }

    /**
     * Relayed unchanged to the wrapped provider, like most callbacks below. The bottom sheet keeps
     * no state for this snippet.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)
    }

    /**
     * Adjusts the spacing of rows in place before they are posted. Each row type recognized by the
     * when block gets a fixed set of margins or paddings, and some choices depend on the
     * neighbouring rows or on the position in the list. Rows of other types are left untouched.
     * The method changes the given objects and returns nothing, so its effect shows only when the
     * same list is posted afterwards, as both loading paths do.
     */
    fun applyCustomCuration(list: List<UniversalRvData>) {
        // prev holds the row visited just before the current one. It lets a
        // MultilineTextSnippetDataType1 choose a smaller top margin when it directly follows
        // another row of the same type.
        var prev: UniversalRvData? = null
        // When the current bottomSheetData sets shouldSkipCustomCuration, every row keeps the
        // spacing it came with. A null bottomSheetData or a null flag does not skip.
        if (bottomSheetData?.shouldSkipCustomCuration == true) {
            return
        }
        // index is used to look one row ahead and to detect the last row (index == list.size - 1).
        // An empty list runs no iteration and changes nothing.
        list.forEachIndexed { index, universalRvData ->
            when (universalRvData) {
                is ZTextViewItemRendererData -> {
                    // The main text gets page-side padding on both sides and a page-side top
                    // margin, written into its existing layoutConfigData rather than into a new
                    // object. Other fields of that config keep their values.
                    universalRvData.textViewItemData.layoutConfigData.also { layoutConfigData ->
                        layoutConfigData.paddingStart = R.dimen.sushi_spacing_page_side
                        layoutConfigData.paddingEnd = R.dimen.sushi_spacing_page_side
                        layoutConfigData.marginTop = R.dimen.sushi_spacing_page_side
                    }
                    // The subtitle is optional. When present, it gets the same side padding as the
                    // title but a top margin of sushi_spacing_micro instead of page_side, so it
                    // sits closer to the title than the title sits to the row above.
                    universalRvData.subtitleTextViewItemData?.layoutConfigData?.also { layoutConfigData ->
                        layoutConfigData.paddingStart = R.dimen.sushi_spacing_page_side
                        layoutConfigData.paddingEnd = R.dimen.sushi_spacing_page_side
                        layoutConfigData.marginTop = R.dimen.sushi_spacing_micro
                    }
                }
                is V2ImageTextSnippetDataType14 -> {
                    // A new LayoutConfigData replaces the whole layoutConfig, so any margins or
                    // paddings the row arrived with are dropped. Only the four page-side paddings
                    // set here remain.
                    universalRvData.layoutConfig = LayoutConfigData().apply {
                        paddingTop = R.dimen.sushi_spacing_page_side
                        paddingBottom = R.dimen.sushi_spacing_page_side
                        paddingEnd = R.dimen.sushi_spacing_page_side
                        paddingStart = R.dimen.sushi_spacing_page_side
                    }
                }
                is ImageTextSnippetDataType37 -> {
                    // Replaces the config as a whole: page-side top margin and side paddings, plus
                    // a base-size bottom margin. Any config from the server is discarded.
                    universalRvData.layoutConfig = LayoutConfigData().apply {
                        marginTop = R.dimen.sushi_spacing_page_side
                        marginBottom = R.dimen.sushi_spacing_base
                        paddingStart = R.dimen.sushi_spacing_page_side
                        paddingEnd = R.dimen.sushi_spacing_page_side
                    }
                }

                is V2ImageTextSnippetDataType10 -> {
                    // First every row of this type gets base-size margins on all four sides. The
                    // check below can then overwrite that config.
                    universalRvData.layoutConfig = LayoutConfigData().apply {
                        marginTop = R.dimen.sushi_spacing_base
                        marginStart = R.dimen.sushi_spacing_base
                        marginEnd = R.dimen.sushi_spacing_base
                        marginBottom = R.dimen.sushi_spacing_base
                    }
                    // Looks at the following row. For example, with rows
                    // [V2ImageTextSnippetDataType10, TextSnippetType10Data], the first row gets
                    // mini top and bottom padding and page-side margins on all sides. With rows
                    // [V2ImageTextSnippetDataType10, CheckBoxModel], it keeps the base margins set
                    // just above.
                    if (NullSafeUtils.getOrNull(index.plus(1), list) is TextSnippetType10Data) {
                        universalRvData.layoutConfig = LayoutConfigData().apply {
                            paddingTop = R.dimen.sushi_spacing_mini
                            paddingBottom = R.dimen.sushi_spacing_mini
                            marginTop = R.dimen.sushi_spacing_page_side
                            marginBottom = R.dimen.sushi_spacing_page_side
                            marginEnd = R.dimen.sushi_spacing_page_side
                            marginStart = R.dimen.sushi_spacing_page_side
                        }
                    }
                }

                is HorizontalRvData -> {
                    // A horizontal rail is touched only when its first item is a
                    // PlanWidgetSnippetDataType3. Then the rail gets a page-side top margin, and
                    // rails starting with any other item keep their spacing.
                    if (NullSafeUtils.getOrNull(0, universalRvData.horizontalListItems) is PlanWidgetSnippetDataType3) {
                        universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(marginTop = R.dimen.sushi_spacing_page_side)
                    }
                }

                is PlanWidgetSnippetDataType3 -> {
                    // A plan widget row that stands directly in the list, not inside a rail, gets
                    // page-side margins on all four sides. Plan widgets inside a HorizontalRvData
                    // are not visited here, because the loop only walks the top-level rows.
                    universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginTop = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side,
                            marginBottom = R.dimen.sushi_spacing_page_side
                    )
                }

                is MultilineTextSnippetDataType1 -> {
                    // The top margin depends on prev. In rows [TextRow, M1, M1, M1], the first M1
                    // follows TextRow and gets sushi_spacing_page_side. The second and third
                    // follow an M1 and get sushi_spacing_extra. Both sides always get page-side
                    // margins, and the bottom margin is not set.
                    universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginTop = if (prev is MultilineTextSnippetDataType1) R.dimen.sushi_spacing_extra else R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side
                    )
                }

                is AccordionSnippetDataType1 -> {
                    // Only the last row of the list gets the larger bottom margin. In a list of 5
                    // rows, an accordion at index 4 gets sushi_spacing_loose, while one at index 2
                    // gets sushi_spacing_femto. The end margin is sushi_spacing_extra instead of
                    // page_side.
                    universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginTop = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_extra,
                            marginBottom = if (index == list.size - 1) R.dimen.sushi_spacing_loose else R.dimen.sushi_spacing_femto
                    )
                }

                is ImageTextSnippetDataType30 -> {
                    // Sets the image to the pixel size of R.dimen.size_44 in both directions,
                    // converted through ResourceUtils. The spacing is then set to extra start and
                    // top, loose end, and a bottom margin that depends on position.
                    universalRvData.apply {
                        imageWidth = ResourceUtils.getDimensionPixelSize(R.dimen.size_44)
                        imageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_44)
                        // As with the accordion rows, only the final row of the list gets the
                        // larger bottom margin. For example, in 3 rows a type 30 at index 2 gets
                        // sushi_spacing_alone, while one at index 0 gets sushi_spacing_femto.
                        spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                                marginStart = R.dimen.sushi_spacing_extra,
                                marginTop = R.dimen.sushi_spacing_extra,
                                marginEnd = R.dimen.sushi_spacing_loose,
                                marginBottom = if (index == list.size - 1) R.dimen.sushi_spacing_alone else R.dimen.sushi_spacing_femto
                        )
                    }
                }

                is CheckBoxModel -> {
                    // Checkbox rows get equal page-side top and bottom margins and no side margins
                    // from this method.
                    universalRvData.spacingConfiguration =
                            NetworkUtils2.getSpacingConfiguration(marginTop = R.dimen.sushi_spacing_page_side, marginBottom = R.dimen.sushi_spacing_page_side)
                }
            }
            // prev is updated for every row, including types the when block ignores. Because of
            // this, prev is always the row directly before the next one, not the last row that was
            // curated.
            prev = universalRvData
        }
    }

    /**
     * Returns whatever bottomSheetData holds right now: the constructor value, the value given to
     * loadBottomSheetContent, or the last parsed response, whichever was set last.
     */
    override fun getGetBottomSheetData() = bottomSheetData

    /**
     * Reports whether any load so far carried a bottomButton. This is not whether the current data
     * has one, because the flag is never cleared.
     */
    override fun getBottomButtonExists() = bottomButtonExists

    /**
     * Reports whether any load so far carried a bottomButton2. The flag is only ever set to true.
     */
    override fun getBottomButton2Exists() = bottomButton2Exists

    /**
     * Returns the header holder itself, so callers can observe it and can also post to it.
     */
    override fun getHeaderDataLD() = headerDataLD

    override fun getVoteApiHelperData() = voteApiHelperData

    /**
     * Decides between showing local items and fetching from the api, and stores the given data
     * first in either case. Examples: items [a, b] with apiData.url null are mapped, curated and
     * posted locally. Items [a] with url "x" start a fetch. Empty items with url null do nothing
     * more, and an empty url does nothing more either. Null data only clears bottomSheetData. In
     * every branch that returns early, the LiveData holders keep their earlier values.
     */
    override fun loadBottomSheetContent(bottomSheetData: GenericBottomSheetData?) {
        this.bottomSheetData = bottomSheetData
        // Local items are shown directly only when no api url is given
        if (bottomSheetData == null ||
            bottomSheetData.items.isNullOrEmpty() ||
            bottomSheetData.apiData?.url != null) {
            // A fetch starts only for a non-empty url. A null apiData, a null url or an empty url
            // leaves the sheet without new content and without a loader.
            bottomSheetData?.apiData?.url?.let { if (it.isNotEmpty()) fetchBottomSheetApiData() }
        } else {
            // The local path converts items through RequestHeaders.provider.mapItems, while the
            // network path uses convertSnippets. With no provider, presentedData is null, curation
            // is skipped, and pageContent is posted null.
            val presentedData = RequestHeaders.provider?.mapItems(bottomSheetData.items)?.apply {
                applyCustomCuration(this)
            }
            // As on the network path, the Exists flags are only switched on here and are never
            // reset.
            if (bottomSheetData.bottomButton != null) {
                bottomButtonExists = true
            }
            if (bottomSheetData.bottomButton2 != null) {
                bottomButton2Exists = true
            }
            // The holders are posted directly through the fields here, while the network path goes
            // through the getters. Both reach the same objects, unless a subclass overrides a
            // getter.
            pageContent.value = presentedData
            bottomButtonLD.value = bottomSheetData.bottomButton
            bottomButton2LD.value = bottomSheetData.bottomButton2
            horizontalBottomButtons.value = bottomSheetData.horizontalBottomButtons
            // bottomText uses fromNullable with text type 22 and color sushi_red_500, and
            // bottomText1 on the next line uses the same style. The local path is the only place
            // that fills bottomTextLD1.
            getBottomTextLD().value = ZTextData.fromNullable(22, textData = bottomSheetData.bottomText, color = R.color.sushi_red_500)
            bottomTextLD1.value = ZTextData.fromNullable(22, textData = bottomSheetData.bottomText1, color = R.color.sushi_red_500)
            snackBarDataLD.value = bottomSheetData.snackBarData
            bottomSheetConfigLD.value = bottomSheetData.bottomSheetConfigData
            // The margin signal comes after all content holders, matching the order of the network
            // path.
            fixRvMargin.value = null
            // The impression is recorded for the given data object and is skipped if that object
            // was already tracked, for example when the same data is loaded a second time.
            trackImpression(bottomSheetData)
        }
    }

    /**
     * Maps a resource status onto the overlay holder's data. SUCCESS gives overlayType 0, and
     * LOADING gives overlayType 2. ERROR, and any other status, gives overlayType 1 with sizeType
     * 5, plus an ncvType that depends on connectivity and a retry click listener. A new
     * NitroOverlayData is built on each call, so posting it replaces the previous overlay as a
     * whole.
     */
    override fun getOverlayContent(overlayStatus: Resource.Status): NitroOverlayData {
        val overlayData = NitroOverlayData()
        when (overlayStatus) {
            Resource.Status.SUCCESS -> {
                overlayData.overlayType = 0
            }
            Resource.Status.LOADING -> {
                overlayData.overlayType = 2
            }
            else -> {
                // Reads connectivity through the application held by FeedCommunicatorHolder, not
                // through a view context. The "connectivity" string is the value of
                // Context.CONNECTIVITY_SERVICE, so the cast to ConnectivityManager matches what
                // getSystemService returns.
                val context: Context = FeedCommunicatorHolder.application
                val activeNetworkInfo =
                    (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                // The error view type depends on whether the device is online
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    // Online with an error gives ncvType 1. Offline, or with no active network at
                    // all, gives ncvType 0.
                    overlayData.ncvType = 1
                    // Both branches attach the same retry, which calls fetchBottomSheetApiData. A
                    // retry therefore again needs bottomSheetData with a non-null apiData, the
                    // same as the first fetch.
                    overlayData.ncvRefreshClickListener = object : ClickCallback { override fun onClick(view: View) = fetchBottomSheetApiData() }
                } else {
                    overlayData.ncvType = 0
                    overlayData.ncvRefreshClickListener = object : ClickCallback { override fun onClick(view: View) = fetchBottomSheetApiData() }
                }
                // sizeType and overlayType are the same for the online and offline errors. Only
                // ncvType differs between the two.
                overlayData.sizeType = 5
                overlayData.overlayType = 1
            }
        }
        return overlayData
    }

    /**
     * Runs the api call described by bottomSheetData.apiData and routes the reply into
     * processNetWorkResponse. The loader is shown only on a first load. On a refetch, for example
     * from the error overlay's retry after content existed, the old rows stay visible until the
     * new reply arrives.
     */
    fun fetchBottomSheetApiData() {
        // Only show overlay loader when data is NOT fetched
        if (pageContent.value == null) {
            overlayLiveData.value = getOverlayContent(Resource.Status.LOADING)
        }
        // Precondition: bottomSheetData and its apiData must be non-null when this runs.
        // loadBottomSheetContent calls this method only after checking the url, but the retry
        // listeners call it directly. getCurrentTag() is passed through unchanged as the first
        // argument.
        NetworkActionUtils.performApiCall(
            getCurrentTag(),
            bottomSheetData!!.apiData!!,
            object : ResponseCallback<Any> {
                // On failure the throwable is not logged or inspected. Only the ERROR overlay is
                // posted, which offers a retry.
                override fun onFailure(t: Throwable?) {
                    overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                }

                // The overlay is set to SUCCESS before parsing. If processNetWorkResponse then
                // fails to parse the reply, it posts ERROR, so the last overlay value reflects the
                // parse result rather than the transport result.
                override fun onSuccess(response: Any) {
                    overlayLiveData.value = getOverlayContent(Resource.Status.SUCCESS)
                    processNetWorkResponse(response)
                }
            }
        )
    }

    /**
     * Click actions from any snippet in the sheet end up with the wrapped provider. The view model
     * adds no handling of its own and does not change any LiveData here.
     */
    override fun handleClickAction(clickAction: ActionItemData) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    /**
     * All five arguments, including the view and the two listeners, are passed through in the same
     * order. This object keeps no reference to them after the call.
     */
    override fun handleClickActionEvent(
        data: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        view: View?
    ) {
        snippetInteractionProvider.handleClickActionEvent(data, clickHandlerData, actionCallback, clickActionListener, view)
    }

    /**
     * Fired actions go to the wrapped provider together with the tracking data, unchanged.
     */
    override fun fireAction(data: ActionItemData?, layoutTypeData: BaseTrackingData?) {
        snippetInteractionProvider.fireAction(data, layoutTypeData)
    }

    /**
     * The refresh block is decided by the wrapped provider. No refresh state is kept in this view
     * model.
     */
    override fun blockRefresh(block: Boolean) {
        snippetInteractionProvider.blockRefresh(block)
    }

    /**
     * Button interactions from snippets are relayed. The bottom buttons of the sheet are separate,
     * and their click action can be replaced through replaceBottomButtonClickAction.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)
    }

    /**
     * This method is also called by processNetWorkResponse for each form field collected from a
     * fetched response. An override here therefore sees both fields reported by snippets and
     * fields found at load time.
     */
    override fun handleFormField(formField: FormFieldData) {
        snippetInteractionProvider.handleFormField(formField)
    }

    /**
     * Relayed as is. The count lives with the wrapped provider, not in this class.
     */
    override fun incrementMediaRequestCount() {
        snippetInteractionProvider.incrementMediaRequestCount()
    }

    /**
     * The deeplink, null included, goes to the wrapped provider, and no check is made here.
     */
    override fun fireDeeplink(deeplink: String?) {
        snippetInteractionProvider.fireDeeplink(deeplink)
    }

    /**
     * Returns the provider's answer unchanged. It pairs with setShownSaveTipCheckboxAnimation
     * further down, which also relays, so the flag is stored only by the provider.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return snippetInteractionProvider.haveShownSaveTipCheckboxAnimation()
    }

    /**
     * This is one of several onBottomButtonClicked overloads. Kotlin picks among them by the
     * static type of the argument, here CrystalSnippetDataType1, and each overload relays to the
     * provider's matching overload.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    /**
     * Relayed with the nullable action data unchanged.
     */
    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(data)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(data)
    }

    /**
     * This overload takes only the action data. The overload further down adds
     * TimerSnippetDataType2 as a parent, and both relay.
     */
    override fun onButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(data)
    }

    /**
     * The position is the caller's, passed through as is.
     */
    override fun onButtonShimmerAnimationPlayed(position: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(position)
    }

    override fun onAccordionSnippetType12ItemClicked(clickData: ActionItemData?) {
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(clickData)
    }

    override fun onCarouselItemButtonClicked(button1Data: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(button1Data)
    }

    /**
     * Interactions of this snippet type go to the provider with the snippet data, null included.
     */
    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType77Interaction(data)
    }

    override fun onActionSnippetType3ButtonClick(clickData: ActionItemData?) {
        snippetInteractionProvider.onActionSnippetType3ButtonClick(clickData)
    }

    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    /**
     * Changing this state does not touch bottomButtonLD or bottomButton2LD. The enabled flag
     * reaches only the wrapped provider.
     */
    override fun changeZInputType4BottomButtonState(isBottomButtonEnabled: Boolean) {
        snippetInteractionProvider.changeZInputType4BottomButtonState(isBottomButtonEnabled)
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
        snippetInteractionProvider.interactiveSnippetType1AnimationEnd(data)
    }

    /**
     * The global state string and the local flag are passed along together with the snippet data,
     * with no check made here.
     */
    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        globalState: String?,
        localState: Boolean
    ) {
        snippetInteractionProvider.interactiveSnippetType1ButtonClick(data, globalState, localState)
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1TailRadioButtonClick()
    }

    /**
     * This and the neighbouring interactiveSnippetType1Update methods store nothing in the view
     * model. Each state value is relayed at once.
     */
    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(flag: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateAnimationPlayedFlag(flag)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        snippetInteractionProvider.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(state: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateFallback(state)
    }

    override fun interactiveSnippetType1UpdatePauseState(state: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdatePauseState(state)
    }

    /**
     * Expand clicks are relayed. The view model does not re-post pageContent, so any change to the
     * row must come through the provider or updateUiSnippet.
     */
    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun handleV2ImageTextSnippetType16Tap(layoutTypeData: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType16Tap(layoutTypeData)
    }

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        snippetInteractionProvider.handleAccordionSnippetType3Tap(data)
    }

    override fun onCheckBox3Tapped(itemMoveToTop: Boolean, layoutTypeData: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(itemMoveToTop, layoutTypeData)
    }

    /**
     * Returns the provider's Boolean unchanged, so the provider alone decides whether the new
     * radio selection is allowed.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean): Boolean {
        return snippetInteractionProvider.isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue)
    }

    /**
     * Collision checks for offers are left entirely to the provider.
     */
    override fun checkCrystalOfferCollisions(actionItemData: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(actionItemData)
    }

    /**
     * This overload takes DeliveryInstructionsV2Data. A second overload taking InstructionsV4Data
     * appears near updateUiSnippet, and both relay to the matching provider overload.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkbox: ImageTextCheckBox3Data?,
        pillText: String?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(data, checkbox, pillText, actionCallback)
    }

    override fun onAnimationComplete(animationUrl: String?) {
        snippetInteractionProvider.onAnimationComplete(animationUrl)
    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
        snippetInteractionProvider.handleAccordionSnippetType5Tap(data)
    }

    override fun onAccordion8TitleButtonClicked(clickData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8TitleButtonClicked(clickData)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpand: Boolean?) {
        snippetInteractionProvider.onAccordion8ExpandCollapseButtonClicked(isExpand)
    }

    override fun onAccordion8RightButtonClicked(clickData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8RightButtonClicked(clickData)
    }

    override fun onAccordion8BottomButtonClicked(clickData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8BottomButtonClicked(clickData)
    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        snippetInteractionProvider.handleAccordionSnippetType7Tap(data)
    }

    override fun onActionItem1Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionItem1Clicked(actionItemData)
    }

    override fun onActionItem2Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionItem2Clicked(actionItemData)
    }

    /**
     * The shouldHandleClick flag is passed through. The view model itself acts on neither value of
     * it.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, shouldHandleClick: Boolean) {
        snippetInteractionProvider.onActionItemClicked(actionItemData, shouldHandleClick)
    }

    /**
     * Triggered click actions are relayed in the same way as handleClickAction.
     */
    override fun onClickActionTriggered(clickAction: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(clickAction)
    }

    override fun onCalculationItemClick(clickData: ZCalculationsSnippetDataType1?) {
        snippetInteractionProvider.onCalculationItemClick(clickData)
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(data)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        viewClick: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        snippetInteractionProvider.handleZV2ImageTextSnippetType27ViewClick(viewClick, data)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType69Interaction(data)
    }

    override fun onCheckboxStateChanged(layoutTypeData: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(layoutTypeData)
    }

    /**
     * All five arguments reach the provider in the same order, including the action callback,
     * which is not invoked here.
     */
    override fun onAudioInstructionUpdated(
        isCollinsSession: Boolean,
        data: InstructionsV4Data?,
        deliveryInstruction: String?,
        deliveryVbInternalTrackData: String?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onAudioInstructionUpdated(isCollinsSession, data, deliveryInstruction, deliveryVbInternalTrackData, actionCallback)
    }

    /**
     * The close click and the carousel data are passed on together.
     */
    override fun onCarouselCloseIconClicked(data: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselCloseIconClicked(data, carouselData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    /**
     * The row to exclude is passed as is. This view model does not remove it from pageContent.
     */
    override fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, excludeRvData: UniversalRvData?) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(data, excludeRvData)
    }

    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        carouselGalleryRvData: ZCarouselGalleryRvData?,
        trackingData: UiTrackingData?
    ) {
        // Tracking data travels with the click and is not sent to the tracking provider from here.
        snippetInteractionProvider.onCarouselBottomRightTagClicked(data, carouselGalleryRvData, trackingData)
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(data)
    }

    override fun onCarouselType9ItemRatingClicked(position: Int, clickActionData: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(position, clickActionData)
    }

    /**
     * Only snippet-reported exceptions take this route. Parse failures in processNetWorkResponse
     * are logged through RequestHeaders.provider instead.
     */
    override fun logAndPrintException(e: Exception) {
        snippetInteractionProvider.logAndPrintException(e)
    }

    /**
     * Like every ExoPlayer Player.Listener callback in this class, this one has an empty body.
     * Player events are not relayed to snippetInteractionProvider, while video tracking reaches
     * the provider through trackPlay, trackPause and the other track methods.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    /**
     * Empty player callback, so the audio session id is ignored.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    /**
     * Empty player callback, so command changes are ignored.
     */
    override fun onAvailableCommandsChanged(commands: Player.Commands) {}

    /**
     * Relayed with the nullable action data.
     */
    override fun onAudioPillCancelled(data: ActionItemData?) {
        snippetInteractionProvider.onAudioPillCancelled(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(data)
    }

    /**
     * The offset and the pager data go to the provider together.
     */
    override fun onBillBoardType1Clicked(offset: Int, data: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(offset, data)
    }

    override fun onBillBoardType1PageSelected(
        itemsSize: Int,
        zViewPagerV2Data: ZViewPagerV2Data?
    ) {
        // The item count and the pager data are passed on as received.
        snippetInteractionProvider.onBillBoardType1PageSelected(itemsSize, zViewPagerV2Data)
    }

    override fun onCollapsibleItemClicked(item: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(item)
    }

    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(type)
    }

    /**
     * Counter button data is relayed, and the bottom sheet does not change its own buttons here.
     */
    override fun onCounterSnippetType1ButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(button)
    }

    override fun onCrystalHeaderBannerRightIconClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(item)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(item)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(item)
    }

    /**
     * The click action is non-null in this signature, while the snippet data may be null. Both are
     * passed on.
     */
    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(data, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(item: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(item)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    /**
     * The rating bar data, the snippet and the position go through unchanged.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        ratingBarData: PostOrderReviewActionData?,
        item: CrystalSnippetDataType1?,
        pos: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(ratingBarData, item, pos)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        item: ActionItemData?,
        data: CrystalSnippetDataType1?,
        pos: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(item, data, pos)
    }

    override fun onCrystalSnippetType9ButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(item)
    }

    override fun onCrystalSnippetType9Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(item)
    }

    override fun onCrystalSnippetType9RatingClicked(pos: Int, item: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(pos, item)
    }

    override fun onCrystalVideoSnippetType1Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(item)
    }

    /**
     * Empty player callback, so subtitle cues are ignored.
     */
    override fun onCues(cues: List<Cue>) {
    }

    /**
     * The focus flag, pill view data and tips snippet are passed on without being checked.
     */
    override fun onCustomCardTipAmountFocusChanged(
        hasFocus: Boolean,
        viewData: ZTipPillViewData?,
        type: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(hasFocus, viewData, type)
    }

    override fun onDateRangeNegativeButtonClicked(id: String) {
        snippetInteractionProvider.onDateRangeNegativeButtonClicked(id)
    }

    /**
     * The date strings are passed as received, and no parsing or validation happens here.
     */
    override fun onDateRangePositiveButtonClicked(
        id: String,
        startDate: String?,
        endDate: String?
    ) {
        snippetInteractionProvider.onDateRangePositiveButtonClicked(id, startDate, endDate)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    /**
     * Empty player callback, so device info changes are ignored.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    /**
     * Empty player callback, so device volume and mute changes are ignored.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEditButtonClick(item: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(item)
    }

    /**
     * The error button of a snippet is relayed. It is separate from the sheet's own error overlay,
     * whose retry calls fetchBottomSheetApiData.
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(error: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(error)
    }

    /**
     * Empty player callback, so batched player events are ignored as well.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onExpandCollapseTriggered(item: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(item)
    }

    override fun onExpandableTextClicked(item: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(item)
    }

    /**
     * The object arrives typed as Any? and is relayed without a cast.
     */
    override fun onFavInteracted(originalObject: Any?, position: Int) {
        snippetInteractionProvider.onFavInteracted(originalObject, position)
    }

    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(type)
    }

    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    override fun onFooterType3Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(item)
    }

    /**
     * The typed text is passed as a CharSequence together with the form data and the view.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        v: View?
    ) {
        snippetInteractionProvider.onFormActionButtonClicked(data, inputFieldText, v)
    }

    override fun onFormFieldType2FocusClear(clearFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(clearFocus)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    /**
     * The item list may be null and is passed as it is.
     */
    override fun onFormFieldType2SnippetInteracted(
        item: FormFieldDataType2?,
        clickAction: ActionItemData?,
        itemsList: List<ActionItemData>?
    ) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(
            item,
            clickAction,
            itemsList
        )
    }

    /**
     * The root view and the text field view are handed to the provider, and this view model keeps
     * no reference to them.
     */
    override fun onFormFieldType2TextboxEditTextFocusChange(
        root: View,
        textboxView: TextFieldView,
        hasFocus: Boolean
    ) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(root, textboxView, hasFocus)
    }

    override fun onFormFieldType3SnippetInteracted(item: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(item)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(data)
    }

    /**
     * The playback position state travels with the video data. No player is touched here.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(
            data,
            playbackInfo
        )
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

    override fun onHeaderSnippetType9BottomContainerClicked(item: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(item)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(item: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(item)
    }

    override fun onHeaderType2Clicked(item: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(item)
    }

    override fun onHeaderType2RightButtonClicked(item: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(item)
    }

    override fun onHeaderType3Clicked(item: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(item)
    }

    override fun onHeaderType4Clicked(item: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(item)
    }

    override fun onHeaderType5ShareButtonClicked(item: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(item)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    /**
     * The interaction type string is relayed unchanged.
     */
    override fun onHorizontalRVItemInteraction(type: String?, data: HorizontalRvData?) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(type, data)
    }

    /**
     * The rail data and the view go to the provider for impression handling.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, view: View?) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onImageTextSnippet55BottomButtonClicked(item: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(item)
    }

    override fun onImageTextSnippet55RightButtonClicked(item: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(item)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(data)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    override fun onImageTextSnippetType11Click(item: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(item)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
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

    override fun onImageTextType10BottomButtonClick(item: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(item)
    }

    override fun onImageTextType14V2Impression(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(item)
    }

    override fun onImageTextType14V2RightActionClick(item: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(item)
    }

    override fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(item)
    }

    override fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(item)
    }

    override fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(item)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(dataType16)
    }

    override fun onImageTextType17Click(item: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(item)
    }

    override fun onImageTextType18Click(item: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(item)
    }

    override fun onImageTextType18Impression(item: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(item)
    }

    override fun onImageTextType18OverlayImageClick(item: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(item)
    }

    override fun onImageTextType1Click(item: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(item)
    }

    override fun onImageTextType1V2Click(item: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(item)
    }

    override fun onImageTextType21Click(item: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(item)
    }

    override fun onImageTextType21Impression(item: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(item)
    }

    override fun onImageTextType22Click(item: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(item)
    }

    override fun onImageTextType22Impression(item: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(item)
    }

    override fun onImageTextType23Click(item: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(item)
    }

    override fun onImageTextType25Click(item: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(item)
    }

    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(data)
    }

    override fun onImageTextType26ItemViewed(data: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(data)
    }

    override fun onImageTextType2Click(item: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(item)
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

    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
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

    /**
     * Kotlin has no checked exceptions. The annotation only adds IOException to the throws clause
     * that Java callers see, and the body itself is still a plain relay.
     */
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
     * The filter map is passed by reference, so any change the provider makes to it is visible to
     * the caller.
     */
    override fun onInfoRailType16FilterItemClicked(data: ActionItemData?, dataMap: Map<String, List<UniversalRvData>>?) {
        snippetInteractionProvider.onInfoRailType16FilterItemClicked(data, dataMap)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, uiTrackingData: UiTrackingData?) {
        snippetInteractionProvider.onInfoRailType3Clicked(data, uiTrackingData)
    }

    /**
     * The action data is non-null in this signature.
     */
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

    /**
     * The CTA title is passed along with the button data.
     */
    override fun onInfoRailType8ButtonClick(data: ButtonData?, ctaTitle: String?) {
        snippetInteractionProvider.onInfoRailType8ButtonClick(data, ctaTitle)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onInfoRailType9ButtonClick(data)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onInfoType7ButtonClicked(data)
    }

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

    /**
     * This is the RailItemsData overload of onItemClicked. Overloads for
     * ZMultiScrollViewRvDataItem and V3ImageTextSnippetDataType2 appear further down.
     */
    override fun onItemClicked(data: RailItemsData?) {
        snippetInteractionProvider.onItemClicked(data)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onLeftImageClicked(data)
    }

    /**
     * This is the MetadataInterface overload. Another onMaxQuantityAdded takes
     * V2ImageTextSnippetDataType69, and both relay.
     */
    override fun onMaxQuantityAdded(clickMetaData: MetadataInterface?) {
        snippetInteractionProvider.onMaxQuantityAdded(clickMetaData)
    }

    /**
     * This is the ImageTextSnippetDataType36 overload. The ImageTextSnippetDataType38 overload
     * sits near the end of the class.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    /**
     * Uses an expression body, so the provider's Boolean is returned unchanged and the provider
     * alone decides whether adding is allowed.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean =
        snippetInteractionProvider.onMetadataInterfaceAddStepperActionAllowed()

    override fun onMetadataInterfaceStepperDecrementClicked(data: MetadataInterface?) {
        snippetInteractionProvider.onMetadataInterfaceStepperDecrementClicked(data)
    }

    /**
     * Returns the provider's result for the increment, for example false to reject it, without
     * change.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(data: MetadataInterface?): Boolean =
        snippetInteractionProvider.onMetadataInterfaceStepperIncrementClicked(data)

    override fun onMetadataInterfaceStepperTapped(data: MetadataInterface?) {
        snippetInteractionProvider.onMetadataInterfaceStepperTapped(data)
    }

    /**
     * Relayed with the name exactly as the interface declares it.
     */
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

    override fun onMultilineButtonClicked(data: ActionItemData?, type: MultilineTextSnippetDataType1?) {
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

    /**
     * This is the V2ImageTextSnippetType68Data overload with an initial-state flag. Other
     * onMuteButtonClicked overloads differ by data type and take a muted flag instead.
     */
    override fun onMuteButtonClicked(snippetData: V2ImageTextSnippetType68Data?, isInitialState: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(snippetData, isInitialState)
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

    override fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, actionData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2ButtonClicked(data, actionData)
    }

    /**
     * The rating is passed as an Int together with the snippet and action data.
     */
    override fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?, actionData: ActionItemData?, rating: Int) {
        snippetInteractionProvider.onOrderHistoryType2RatingChanged(data, actionData, rating)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetClicked(data)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetTopContainerClicked(data)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, actionData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2TopRightButtonClicked(data, actionData)
    }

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

    /**
     * Both positions and the switch data go through unchanged.
     */
    override fun onPositionSelected(rootParent: Int, parentPosition: Int, data: ZTvSwitchDataWithEndText) {
        snippetInteractionProvider.onPositionSelected(rootParent, parentPosition, data)
    }

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
        snippetInteractionProvider.onProgressSnippetType1AnimationFinished(data)
    }

    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onProgressSnippetType1RightButtonClicked(data)
    }

    /**
     * Only the provider hears about the clear. The view model's own LiveData holders keep their
     * values.
     */
    override fun onProviderCleared() {
        snippetInteractionProvider.onProviderCleared()
    }

    override fun onRadioButtonSnippet3ButtonClicked(radioButtonData: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3ButtonClicked(radioButtonData)
    }

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3SelectedChanged(data)
    }

    /**
     * Empty player callback, so loading state is ignored.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {}

    /**
     * Empty player callback, so play state changes are ignored.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    /**
     * Empty player callback, so media item transitions are ignored.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    /**
     * Empty player callback, so timed metadata is ignored.
     */
    override fun onMetadata(metadata: Metadata) {}

    /**
     * Marked deprecated like the listener method it implements, with an empty message. It has an
     * empty body.
     */
    @Deprecated("")
    override fun onLoadingChanged(isLoading: Boolean) {}

    /**
     * Deprecated legacy player callback, likewise left empty.
     */
    @Deprecated("")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    /**
     * This is the player listener version taking only the state Int, and it is empty. A second
     * onPlaybackStateChanged with views and sources near the end relays to the provider.
     */
    override fun onPlaybackStateChanged(state: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    /**
     * Player errors are not surfaced through the overlay. This body is empty.
     */
    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    /**
     * The deprecated one-argument form is empty, as is the newer overload taking two PositionInfo
     * values.
     */
    @Deprecated("")
    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * Empty player callback.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    /**
     * The radio button callbacks for types 5, 6 and 7 below are relayed, and no selection is
     * stored here.
     */
    override fun onRadioButtonSnippet5ButtonClicked(item: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5ButtonClicked(item)
    }

    override fun onRadioButtonSnippet5SelectedChanged(item: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(item)
    }

    override fun onRadioButtonSnippet6SelectedChanged(item: ZRadioButton6Data?) {
        snippetInteractionProvider.onRadioButtonSnippet6SelectedChanged(item)
    }

    override fun onRadioButtonSnippet7SelectedChanged(item: ZRadioButton7Data?) {
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(item)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)
    }

    /**
     * The rating and its info text are passed on.
     */
    override fun onRatingSelected(rating: Int, ratingInfoText: String?) {
        snippetInteractionProvider.onRatingSelected(rating, ratingInfoText)
    }

    override fun onRenderedFirstFrame() {
        //not required
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        //not required
    }

    override fun onResV2Type7BottomItemClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onResV2Type7BottomItemClicked(actionData)
    }

    override fun onResetTipButtonClicked(data: TipsSnippetDataType3?) {
        snippetInteractionProvider.onResetTipButtonClicked(data)
    }

    override fun onRestaurantClick(resCardData: ZResCardBaseData?, mainActionData: ActionItemData?, additionalActionData: ActionItemData?) {
        snippetInteractionProvider.onRestaurantClick(resCardData, mainActionData, additionalActionData)
    }

    /**
     * The snippet-level retry goes to the provider. The overlay's retry instead calls
     * fetchBottomSheetApiData directly.
     */
    override fun onRetryClicked() {
        snippetInteractionProvider.onRetryClicked()
    }

    override fun onRiderTipAmountClicked(data: ActionItemData?, item: ZTipPillViewData?) {
        snippetInteractionProvider.onRiderTipAmountClicked(data, item)
    }

    /**
     * The section header data is relayed as it was received.
     */
    override fun onRightActionClicked(rightAction: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onRightActionClicked(rightAction)
    }

    override fun onRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightIconClicked(item: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onRightIconClicked(item)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRightTextTapped(actionItemData)
    }

    /**
     * The extra action data and the savings snippet are passed on together.
     */
    override fun onSavingsSnippetBottomContainerClicked(extraData: ActionItemData?, data: ZSavingSnippetDataType1?) {
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(extraData, data)
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(data)
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(data)
    }

    /**
     * Empty player callback.
     */
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // not required
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // not required
    }

    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onShareButtonTapped(type)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // not required
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSingleImageClicked(data)
    }

    /**
     * The action data is non-null in this signature.
     */
    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        snippetInteractionProvider.onSingleTagItemClicked(extraData)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // not required
    }

    override fun onSlotSelectionMade() {
        snippetInteractionProvider.onSlotSelectionMade()
    }

    override fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?) {
        snippetInteractionProvider.onSnackbarType4SnippetImpression(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)
    }

    /**
     * This is the ImageTextSnippetDataType12 overload of onSnippetClicked. Overloads for types 24
     * and 15 follow near the end.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    /**
     * Dismissal is relayed. The row stays in pageContent unless something posts a change.
     */
    override fun onSnippetDismissed(item: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetDismissed(item)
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

    override fun onSnippetType37Clicked(actionData: ActionItemData?, data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippetType37Clicked(actionData, data)
    }

    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, item: ImageTextSnippetDataType37?) {
        snippetInteractionProvider.onSnippetType37RightButtonClicked(data, item)
    }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetType37TimerEnd(data)
    }

    /**
     * The callback lambda is passed through to the provider. The view model never calls it itself.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: ((Boolean) -> Unit)) {
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    override fun onSnippetType48Clicked(data: ActionItemData?, item: ImageTextSnippetDataType48?) {
        snippetInteractionProvider.onSnippetType48Clicked(data, item)
    }

    override fun onStaggeredRvSnippetType1itemClicked(extraData: ActionItemData?) {
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(extraData)
    }

    override fun onStepperDecrementIconClicked(item: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperDecrementIconClicked(item)
    }

    override fun onStepperIncrementIconClicked(item: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperIncrementIconClicked(item)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(data)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(data)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // not required
    }

    /**
     * The view and the switch data go to the provider.
     */
    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, data)
    }

    override fun onTabLayoutScrolled(position: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(position)
    }

    /**
     * The position may be null and is relayed as is.
     */
    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, selectedItem: BaseTabSnippetItem?, position: Int?) {
        snippetInteractionProvider.onTabSnippetItemClicked(baseTabSnippetData, selectedItem, position)
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, unSelectedItem: BaseTabSnippetItem?) {
        snippetInteractionProvider.onTabSnippetItemUnSelected(baseTabSnippetData, unSelectedItem)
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

    override fun onTextButtonSnippetType5Clicked(buttonActionData: ActionItemData?) {
        snippetInteractionProvider.onTextButtonSnippetType5Clicked(buttonActionData)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(data)
    }

    /**
     * Text changes are relayed one by one, and no debouncing happens here.
     */
    override fun onTextChanged(newText: String?) {
        snippetInteractionProvider.onTextChanged(newText)
    }

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextClicked(view, data)
    }

    override fun onTextFieldFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)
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

    override fun onTextSnippetType15Clicked(item: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15Clicked(item)
    }

    override fun onTextSnippetType15RightButtonClicked(item: TextSnippetType15Data?) {
        snippetInteractionProvider.onTextSnippetType15RightButtonClicked(item)
    }

    override fun onTextSnippetType15TitleButtonClicked(buttonAction: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType15TitleButtonClicked(buttonAction)
    }

    override fun onTextSnippetType16Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType16Clicked(actionItemData)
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
     * The action callback is passed along and not called here.
     */
    override fun onTextSnippetType3RightIconClick(clickActionData: ActionItemData?, actionCallback: ActionCallback?) {
        snippetInteractionProvider.onTextSnippetType3RightIconClick(clickActionData, actionCallback)
    }

    override fun onTextSnippetType5Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType5Clicked(actionItemData)
    }

    /**
     * The new rating is passed as an Int with the snippet data.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, newRating: Int) {
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, newRating)
    }

    override fun onTicketSnippetType3Click(item: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(item)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(item)
    }

    override fun onTicketSnippetType5Clicked(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5Clicked(item)
    }

    override fun onTicketSnippetType6BottomButtonClicked(item: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(item)
    }

    override fun onTicketSnippetType6Clicked(item: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(item)
    }

    override fun onTicketSnippetType7Click(item: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType7Click(item)
    }

    override fun onTicketSnippetType8Clicked(item: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(item)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    /**
     * Empty player callback, so timeline changes are ignored.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // not required
    }

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onTimelineContainerButtonClicked(data)
    }

    override fun onTimelineFooterRightIconClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onTimelineFooterRightIconClicked(actionData)
    }

    /**
     * All four values, including the checked flag and notification id, go through unchanged.
     */
    override fun onTimelineType1RightIconClicked(extraData: ActionItemData?, data: TimelineDataType1?, isChecked: Boolean, notificationID: String?) {
        snippetInteractionProvider.onTimelineType1RightIconClicked(extraData, data, isChecked, notificationID)
    }

    override fun onTimelineType3Clicked(extraData: TimelineDataType3?) {
        snippetInteractionProvider.onTimelineType3Clicked(extraData)
    }

    override fun onTimelineType3RightButtonClicked(extraData: ButtonData?) {
        snippetInteractionProvider.onTimelineType3RightButtonClicked(extraData)
    }

    override fun onTimerFinish(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTimerFinish(actionItemData)
    }

    override fun onTipRiderButtonClicked(isChecked: Boolean?) {
        snippetInteractionProvider.onTipRiderButtonClicked(isChecked)
    }

    override fun onTipsSnippetType1ApplyClicked(item: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(item)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    /**
     * The tip amount arrives as a string and is not parsed here.
     */
    override fun onTipsSnippetType1Click(item: ZTipPillViewData?, tipAmount: String?) {
        snippetInteractionProvider.onTipsSnippetType1Click(item, tipAmount)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(buttonData: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(buttonData)
    }

    override fun onTipsSnippetType1ToggleKeyboard(show: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(show)
    }

    override fun onTipsSnippetType2ApplyClicked(item: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(item)
    }

    override fun onTipsSnippetType2TipClicked(item: ZTipPillViewData?, tipAmount: String?) {
        snippetInteractionProvider.onTipsSnippetType2TipClicked(item, tipAmount)
    }

    override fun onTipsSnippetType2ToggleKeyboard(show: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(show)
    }

    /**
     * The checked flag, action data and tips snippet are passed in the same order.
     */
    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        item: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isChecked, data, item)
    }


    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    /**
     * The selection flag goes with the pill data.
     */
    override fun onTipsSnippetType3CustomCardTipClicked(
        data: ZTipPillViewData?,
        isSelected: Boolean
    ) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3TipClicked(data, isSelected)
    }

    /**
     * The view goes to the provider together with the selection flag and the snippet.
     */
    override fun onTipsSnippetType3ToggleKeyboard(
        isSelected: Boolean,
        view: View,
        type: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onTipsSnippetType3ToggleKeyboard(isSelected, view, type)
    }

    /**
     * The source id is non-null in this signature.
     */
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

    /**
     * The anchor view is non-null and is relayed with the post id and icon data.
     */
    override fun onTopRightCircularIconClicked(
        postId: String?,
        anchorView: View,
        data: IconData?
    ) {
        snippetInteractionProvider.onTopRightCircularIconClicked(postId, anchorView, data)
    }

    override fun onTopRightIconClicked(id: String?) {
        snippetInteractionProvider.onTopRightIconClicked(id)
    }

    /**
     * Empty player callback, so track selection changes are ignored.
     */
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    /**
     * The tab data is non-null, while the empty-state data may be null.
     */
    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        data: TabsEmptyStateData?
    ) {
        snippetInteractionProvider.onTransactionTabSelected(tabData, data)
    }

    /**
     * The item is typed Any? and is relayed without a cast.
     */
    override fun onType14ItemClicked(item: Any?) {
        snippetInteractionProvider.onType14ItemClicked(item)
    }

    override fun onType27ButtonClicked(type: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ButtonClicked(type)
    }

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ItemClicked(type)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onType28ItemClicked(type)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onType29ButtonClicked(data)
    }

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onType29ItemClicked(type)
    }

    /**
     * The right-action flag tells the provider which part was tapped. Here it is only passed
     * along.
     */
    override fun onType36ItemClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType36?,
        isRightAction: Boolean
    ) {
        snippetInteractionProvider.onType36ItemClicked(data, type, isRightAction)
    }

    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemDecremented(type)
    }

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncrementFailed(type)
    }

    override fun onType36ItemIncremented(type: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncremented(type)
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
     * The action callback is relayed and not called here.
     */
    override fun onType39RightButtonClicked(
        type: ImageTextSnippetDataType39?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onType39RightButtonClicked(type, actionCallback)
    }

    /**
     * The view arrives wrapped in a WeakReference and is passed on still wrapped, so this view
     * model does not hold the view strongly.
     */
    override fun onType39ViewImpression(
        view: WeakReference<View?>,
        type: ImageTextSnippetDataType39?
    ) {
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

    /**
     * The flag and the snippet data go through unchanged.
     */
    override fun onV2ImageTextSnippetType23ButtonClicked(
        type: V2ImageTextSnippetDataType23?,
        isRightAction: Boolean
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType23ButtonClicked(type, isRightAction)
    }

    override fun onV2ImageTextSnippetType23Clicked(
        type: V2ImageTextSnippetDataType23?,
        isRightAction: Boolean
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Clicked(type, isRightAction)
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
     * The button data and the action callback are passed on.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(
        data: ButtonData?,
        actionCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType60RightButtonClicked(
            data,
            actionCallback
        )
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType63Clicked(data)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType64Clicked(data)
    }

    /**
     * The two values are passed in the same order they arrive.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(
        data1: ActionItemData?,
        data2: ZV2ImageTextSnippetType65Data?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType65ButtonClicked(data1, data2)
    }

    override fun onV2ImageTextSnippetType65Clicked(
        data1: ActionItemData?,
        data2: ZV2ImageTextSnippetType65Data?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType65Clicked(data1, data2)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67Clicked(data)
    }

    /**
     * The selected page position is relayed with the data.
     */
    override fun onV2ImageTextSnippetType67PageSelected(
        position: Int,
        data: V2ImageTextSnippetType67Data?
    ) {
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
     * The id, delivery date and formatted time left are passed on at each tick. Nothing is cached
     * between ticks.
     */
    override fun onV2ImageTextSnippetType79TimerTick(
        id: String,
        deliveryDate: Long,
        timeLeft: String?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerTick(
            id,
            deliveryDate,
            timeLeft
        )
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

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22ButtonClick(data)
    }

    /**
     * The action data and the snippet go through together.
     */
    override fun onV3ImageTextSnippetType6ButtonClicked(
        data: ActionItemData?,
        type: V3ImageTextSnippetType6Data?
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(data, type)
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(data)
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType31Clicked(data)
    }

    override fun onV3ImageTextSnippetType32Click(data: ActionItemData?, type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32Click(data, type)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperDecrease(type)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrementFail(type)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(data)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(data)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(type: V3ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV3ImageTextSnippetType16ButtonClick(type)
    }

    override fun onV3ImageTextSnippetType24Click(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24Click(type)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24RightButtonClick(type)
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24LeftButtonClick(type)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22RightIconClick(data)
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType28Click(data)
    }

    override fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29IconClicked(iconData)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType15Click(item: V3ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onV3ImageTextSnippetType15Click(item)
    }

    override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType44Click(data)
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType40Click(data)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(data)
    }

    override fun onV3ImageTextSnippetType12Subtitle4Expanded(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12Subtitle4Expanded(item)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(data)
    }

    override fun onV3Type60BottomButtonClicked(data: ActionItemData?, item: ZV3ImageTextSnippetDataType60?) {
        snippetInteractionProvider.onV3Type60BottomButtonClicked(data, item)
    }

    override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?) {
        snippetInteractionProvider.onV2TitleSubtitleSnippetType84Interacted(data)
    }

    override fun onV3Type60Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type60Clicked(data)
    }

    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(type)
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ResCardType8StoryOpenClicked(data)
    }

    override fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(data)
    }

    override fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(data)
    }

    override fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(data)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onV2Type29ItemClicked(data)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(data)
    }

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35Clicked(data)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35ButtonClicked(data)
    }

    /**
     * The long-click flag is passed along, and short and long clicks are not told apart here.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(item: V3ImageTextSnippetDataType30, isLongCLick: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30StepperClicked(item, isLongCLick)
    }

    override fun onV3ImageTextSnippetType49Clicked(type: V3ImageTextSnippetDataType49?, isLongCLick: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Clicked(type, isLongCLick)
    }

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Decremented(type)
    }

    override fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(type)
    }

    override fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, isLongCLick: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Clicked(item, isLongCLick)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType38Clicked(type: V3ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV3ImageTextSnippetType38Clicked(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrease(type)
    }

    override fun onV3ImageTextSnippetType22StepperIncrementFail(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperIncrementFail(type)
    }

    override fun onV3ImageTextSnippetType22StepperDecrease(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22StepperDecrease(type)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(data)
    }

    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onV3ImageTextSnippetType22Click(type)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(item: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45Subtitle3Expanded(item)
    }

    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        snippetInteractionProvider.onV2Type13ItemClicked(type)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72CheckBoxOrSnippetClicked(type)
    }

    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {
        snippetInteractionProvider.onV2Type72BottomButtonClicked(type)
    }

    override fun onV2Type13RightButtonClicked(data: ButtonData?, type: String?) {
        snippetInteractionProvider.onV2Type13RightButtonClicked(data, type)
    }

    /**
     * The long-click flag is relayed unchanged.
     */
    override fun onV3ImageTextSnippetType21Clicked(data: V3ImageTextSnippetDataType21?, isLongClick: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Clicked(data, isLongClick)
    }

    override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?) {
        snippetInteractionProvider.onV2TextSnippetType83Interaction(data)
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21IncrementFailed(data)
    }

    override fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Decremented(data)
    }

    override fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(data)
    }

    /**
     * The Boolean named type is relayed as it is.
     */
    override fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, type: Boolean) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(data, type)
    }

    override fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(data)
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48BottomButtonClick(data)
    }

    override fun onV3ImageTextSnippetType48Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48Click(data)
    }

    override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?) {
        snippetInteractionProvider.onV2Type71SnippetClick(data)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV2Type71ButtonClick(data)
    }

    override fun onVideoCompleted(videoId: String?, type: String?) {
        snippetInteractionProvider.onVideoCompleted(videoId, type)
    }

    /**
     * The position is a Long, passed with the video id and the autoplay flag.
     */
    override fun onVideoCarouselPositionChange(videoId: String?, isAutoplay: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(videoId, isAutoplay, position)
    }

    override fun onVideoCarouselPositionUpdate(videoId: String?, isAutoplay: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(videoId, isAutoplay, position)
    }

    override fun onZAccordionSnippetType10ContainerClicked(item: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(item)
    }

    override fun onZAccordionSnippetType10ItemClicked(item: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(item)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        data: ActionItemData?,
        viewPagerSnippetType6Data: ViewPagerSnippetType6Data?
    ) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(
            data,
            viewPagerSnippetType6Data
        )
    }

    override fun onZAccordionSnippetType10Toggled(item: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(item)
    }

    /**
     * Relayed with the url. The no-argument videoPlaybackEnded further down relays separately.
     */
    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    /**
     * Returns the provider's Boolean for the ended video unchanged.
     */
    override fun onVideoEnded(url: String): Boolean {
        return snippetInteractionProvider.onVideoEnded(url)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(data)
    }

    /**
     * Empty player callback, so volume changes are ignored.
     */
    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * Empty player callback, so video size changes are ignored.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onV3ImageTextSnippetType67Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType67Click(data)
    }

    override fun onV3ImageTextSnippetType66Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType66Click(data)
    }

    override fun onVideoSoundToggled(isSoundEnabled: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isSoundEnabled)
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, videoId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(data, videoId)
    }

    override fun onVideoShowcaseButtonClicked(
        data: ActionItemData?,
        zVideoShowcaseSnippetData: ZVideoShowcaseSnippetData?
    ) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(data, zVideoShowcaseSnippetData)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, videoId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(data, videoId)
    }

    /**
     * Changes the click action on the current bottomButton object, then posts that same object
     * again so observers rebind it. If bottomSheetData or its bottomButton is null, nothing is
     * changed and bottomButtonLD is posted null, which clears the button. bottomButton2 is never
     * affected.
     */
    override fun replaceBottomButtonClickAction(clickAction: ActionItemData) {
        bottomSheetData?.bottomButton?.clickAction = clickAction
        bottomButtonLD.value = bottomSheetData?.bottomButton
    }

    //region snippet interactions

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
        // The callbacks in this region are plain relays like the ones above. None of them changes
        // the sheet's LiveData.
        snippetInteractionProvider.onZCheckBoxType4Clicked(data)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(data)
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(data)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(data)
    }

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(data)
    }

    override fun onZInputType5FocusChanged(isFocused: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(isFocused)
    }

    override fun onZInputType5TextChanged(
        updatedText: String?,
        actionItemData: ActionItemData?,
        data: InputTextSnippetType5Data?
    ) {
        // The updated text, action data and snippet data are passed in the same order.
        snippetInteractionProvider.onZInputType5TextChanged(updatedText,actionItemData,data)
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        value: String?
    ) {
        // The tab id is non-null and the value may be null.
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data,tabId,value)
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, value: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId,value)
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
        // The position is relayed together with the radio data.
        snippetInteractionProvider.onZRadioButtonChecked(data,position)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(data)
    }

    override fun onZTagLayout5Clicked(type: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(type)
    }

    override fun onZTagLayout6Clicked(type: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(type)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(clickAction)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(clickAction)
    }

    override fun onZTextButtonSnippetType6TitleClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(clickAction)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(data)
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

    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(data)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(data)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(data)
    }

    override fun onZV2ImageTextSnippetType20Clicked(
        view: View,
        data: V2ImageTextSnippetDataType20?
    ) {
        // The view is passed along with the snippet data.
        snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, data)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(data)
    }

    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(data)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(data: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(data)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(data: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(data)
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(
        actionItemData: ActionItemData?,
        buttonData: ButtonData?
    ) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(
            actionItemData,
            buttonData
        )
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, type)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(buttonData)
    }

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(data)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(data)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(data)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(data)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, type: V2ImageTextSnippetDataType74?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, type)
    }

    override fun onZV2ImageTextType52Click(data: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextType52Click(data)
    }

    override fun onZV2ResType13BottomItemButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(actionItemData)
    }

    /**
     * The view and the tooltip container go to the provider for the impression.
     */
    override fun onZV2ResType13BottomItemImpression(view : View? , data : ZTooltipDataContainer?) {
        snippetInteractionProvider.onZV2ResType13BottomItemImpression(view, data)
    }

    override fun onZV2ResType13RightButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13RightButtonClicked(actionItemData)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(actionItemData)
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(data)
    }

    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(actionItemData)
    }

    override fun onZV3ImageTextSnippetType13Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13Click(actionItemData)
    }

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(data)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(data)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data)
    }

    override fun onZV3ImageTextSnippetType42Clicked(snippetDataType42: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(snippetDataType42)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(snippetDataType42: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(snippetDataType42)
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(
        isChecked: Boolean,
        data: V3ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, data)
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(
        isFocused: Boolean,
        data: V3ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(isFocused, data)
    }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isEnabled: Boolean) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isEnabled)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(clickAction : ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(clickAction)
    }

    override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(data)
    }

    override fun onZV3ImageTextSnippetType46Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(clickAction)
    }

    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(data)
    }

    override fun onZV3ImageTextSnippetType57ButtonClick(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ButtonClick(data)
    }

    override fun onZV3ImageTextSnippetType57Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(actionItemData)
    }

    override fun onZV3ImageTextSnippetType57TopRightIconClick(
        actionItemData: Any?,
        data: Any?
    ) {
        // Both arguments are typed Any? and are relayed without casts.
        snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(
            actionItemData,
            data
        )
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(data)
    }

    override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(data)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType63BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType63BottomButtonClicked(data)
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(data)
    }

    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        value: String?
    ) {
        // The tab id and the value go through unchanged.
        snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data,tabId,value)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, value: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId,value)
    }

    /**
     * The event name and the data list are passed on. This differs from trackImpression, which
     * uses RequestHeaders.provider's tracking provider.
     */
    override fun pushTrackingEvent(eventName: String, data: List<String>?) {
        snippetInteractionProvider.pushTrackingEvent(eventName, data)
    }

    override fun setCheckboxAnimationComplete(colorType: String?) {
        snippetInteractionProvider.setCheckboxAnimationComplete(colorType)
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.resetOfferPositionsOnCollapse(data)
    }

    /**
     * All four flags and the pill data are relayed in the same order.
     */
    override fun saveButtonState(
        isSelected: Boolean,
        data: ZTipPillViewData?,
        shouldAnimate: Boolean,
        isToShowToast: Boolean
    ) {
        snippetInteractionProvider.saveButtonState(
            isSelected,
            data,
            shouldAnimate,
            isToShowToast
        )
    }

    //endregion

    class BottomSheetViewModelFactory(
        val bottomSheetData: GenericBottomSheetData?,
        val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and builds a BaseGenericBottomSheetVMImpl with the data and provider
         * held by the factory. The cast to T is unchecked, so the factory is meant only for
         * requests for this class. A new instance is made on each call the ViewModelProvider
         * makes, and the provider's store decides reuse.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BaseGenericBottomSheetVMImpl(bottomSheetData, snippetInteractionProvider) as T
        }
    }

    /**
     * Tooltip display is left to the provider, with the id, the view and the container.
     */
    override fun showToolTip(id: String?, view: View?, toolTipDataContainer: ZTooltipDataContainer) {
        snippetInteractionProvider.showToolTip(id, view, toolTipDataContainer)
    }

    /**
     * This is the no-argument form. The url-taking onVideoPlaybackEnded relays separately.
     */
    override fun videoPlaybackEnded() {
        snippetInteractionProvider.videoPlaybackEnded()
    }

    /**
     * Returns the mutable holder itself, so updateUiSnippet and callers both read from and post to
     * the same object.
     */
    override fun getPageContent(): MutableLiveData<List<UniversalRvData>?> {
        return pageContent
    }

    /**
     * Returns the overlay holder that the fetch callbacks and processNetWorkResponse post to.
     */
    override fun getOverlayLiveData(): MutableLiveData<NitroOverlayData?> {
        return overlayLiveData
    }

    /**
     * Returns the holder that replaceBottomButtonClickAction re-posts after changing the click
     * action.
     */
    override fun getBottomButtonLD(): MutableLiveData<ButtonData?> {
        return bottomButtonLD
    }

    override fun getBottomButton2LD(): MutableLiveData<ButtonData?> {
        return bottomButton2LD
    }

    /**
     * The network path writes bottomText through this getter, so an override changes where that
     * path posts.
     */
    override fun getBottomTextLD(): MutableLiveData<ZTextData?> {
        return bottomTextLD
    }

    /**
     * Only the local path of loadBottomSheetContent fills this holder.
     */
    override fun getBottomTextLD1(): MutableLiveData<ZTextData?> {
        return bottomTextLD1
    }

    override fun getSnackBarDataLD(): MutableLiveData<GenericBottomSheetData.SnackBarData?> {
        return snackBarDataLD
    }

    override fun getBottomSheetConfigLD(): MutableLiveData<GenericBottomSheetData.BottomSheetConfigData?> {
        return bottomSheetConfigLD
    }

    /**
     * Returns the one-shot signal posted after each successful load.
     */
    override fun getFixRvMargin(): SingleLiveEvent<Void> {
        return fixRvMargin
    }

    override fun getHorizontalBottomButtons(): MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons?> {
        return horizontalBottomButtons
    }

    /**
     * Returns the holder that updateUiSnippet posts ItemUpdate changes to.
     */
    override fun getPageRvPayload(): MutableLiveData<RvChange?> {
        return pageRvPayload
    }

    /**
     * The expand or collapse state goes to the provider, and no row in pageContent is changed
     * here.
     */
    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.setExpandCollapseState(data)
    }

    /**
     * Stores the flag only in the provider. haveShownSaveTipCheckboxAnimation reads it back from
     * there.
     */
    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {
        snippetInteractionProvider.setShownSaveTipCheckboxAnimation(shown)
    }

    /**
     * This is the DeliveryInstructionsV2Data overload of onBottomButtonClicked, taking an id and a
     * callback. The callback is passed on and not called here.
     */
    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, id: String?, callback: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(data, id, callback)
    }

    /**
     * The title row data is non-null and is relayed as is.
     */
    override fun titleButtonClicked(item: TitleRvData) {
        snippetInteractionProvider.titleButtonClicked(item)
    }

    override fun startCountryCodeSelection(data: SelectCountryCodeActionData?) {
        snippetInteractionProvider.startCountryCodeSelection(data)
    }

    /**
     * The index is a Long and is relayed with the tracking list.
     */
    override fun trackVideoShowcaseClicked(trackingList: List<TrackingData>?, index: Long) {
        snippetInteractionProvider.trackVideoShowcaseClicked(trackingList, index)
    }

    /**
     * This is the ImageTextSnippetDataType24 overload of onSnippetClicked.
     */
    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetClicked(type)
    }

    /**
     * This is the ImageTextSnippetDataType15 overload of onSnippetClicked.
     */
    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onSnippetClicked(type)
    }

    /**
     * This is the ImageTextSnippetDataType38 overload of onMenuItemDescriptionExpanded.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    /**
     * This is the V2ImageTextSnippetDataType10 overload of onBottomButtonClicked.
     */
    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(type)
    }

    /**
     * This is the ZMultiScrollViewRvDataItem overload of onItemClicked, and its item is non-null.
     */
    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        snippetInteractionProvider.onItemClicked(item)
    }

    /**
     * This is the SectionHeaderVR.Data overload of onBottomButtonClicked.
     */
    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    /**
     * Play time, position and both flags go to the provider. This is the route by which video
     * playback reaches tracking, since the player listener callbacks here are empty.
     */
    override fun trackPlay(videoData: BaseVideoData, playTime: Long, playPosition: Long, isAutoPlayed: Boolean, isNextVideoScheduled: Boolean) {
        snippetInteractionProvider.trackPlay(videoData, playTime, playPosition, isAutoPlayed, isNextVideoScheduled)
    }

    override fun trackCrystalVideoSnippetType1(eventName: String, properties: List<String?>?) {
        snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, properties)
    }

    override fun trackSoundToggle(videoData: BaseVideoData, isMuted: Boolean, playTime: Long) {
        snippetInteractionProvider.trackSoundToggle(videoData, isMuted, playTime)
    }

    override fun trackError(data: BaseVideoData) {
        snippetInteractionProvider.trackError(data)
    }

    /**
     * The pause details are relayed with the same argument order as they arrive.
     */
    override fun trackPause(videoData: BaseVideoData, playTime: Long, pausePosition: Long, isAutopaused: Boolean, isAppStateChange: Boolean) {
        snippetInteractionProvider.trackPause(videoData, playTime, pausePosition, isAutopaused, isAppStateChange)
    }

    /**
     * The video id is a Long and the resolution a string, both passed as received.
     */
    override fun trackVideoLag(data: BaseVideoData, videoId: Long, resolution: String) {
        snippetInteractionProvider.trackVideoLag(data, videoId, resolution)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun updateButtonState(showClicked: Boolean) {
        snippetInteractionProvider.updateButtonState(showClicked)
    }

    override fun trackAudioSaved(data: TrackingData?, timeToComplete: Double?) {
        snippetInteractionProvider.trackAudioSaved(data, timeToComplete)
    }

    override fun trackAudioDeleted(data: TrackingData?) {
        snippetInteractionProvider.trackAudioDeleted(data)
    }

    /**
     * This is the V2ImageTextSnippetDataType69 overload of onMaxQuantityAdded.
     */
    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onMaxQuantityAdded(type)
    }

    /**
     * The duration Int and the optional view go to the provider with the tooltip data.
     */
    override fun showTooltip(tooltipData: TooltipActionData, duration: Int, view: View?) {
        snippetInteractionProvider.showTooltip(tooltipData, duration, view)
    }

    /**
     * The Boolean named trackingId is relayed as is.
     */
    override fun trackRightIconClick(data: IconData?, trackingId: Boolean) {
        snippetInteractionProvider.trackRightIconClick(data, trackingId)
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
        snippetInteractionProvider.toggleCarouselAutoScroll(data)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(type)
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(data)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(type)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(type)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(type)
    }

    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(type)
    }

    override fun onZV3ImageTextSnippetType33Click(type: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(type)
    }

    override fun onZV3ImageTextSnippetType57Click(type: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(type)
    }

    override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(data)
    }

    /**
     * Returns the provider's decision for the given checkbox id unchanged.
     */
    override fun shouldAnimateCheckboxAnimation(checkboxId: String?): Boolean {
        return snippetInteractionProvider.shouldAnimateCheckboxAnimation(checkboxId)
    }

    /**
     * This is the V3ImageTextSnippetDataType50 overload of onMuteButtonClicked, with a muted flag.
     */
    override fun onMuteButtonClicked(type: V3ImageTextSnippetDataType50?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(type, isMuted)
    }

    /**
     * This is the V3ImageTextSnippetDataType2 overload of onItemClicked.
     */
    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(type)
    }

    /**
     * This overload carries the play image, player view, previous player and media source with the
     * state, and unlike the one-argument player callback it relays all six values.
     */
    override fun onPlaybackStateChanged(
        videoPlayPauseImage: ImageView,
        mPlayerView: PlayerView,
        type: VideoSnippetDataType7?,
        previousPlayer: ExoPlayer?,
        previousVideoSource: MediaSource,
        playbackState: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(videoPlayPauseImage, mPlayerView, type, previousPlayer, previousVideoSource, playbackState)
    }

    /**
     * This newer position discontinuity callback is empty, like the deprecated one-argument form.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    /**
     * This form has only a muted flag and no snippet data.
     */
    override fun onMuteButtonClicked(isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(isMuted)
    }

    /**
     * This overload relays the action data and the timer parent data. The one-argument
     * onButtonClicked earlier relays separately.
     */
    override fun onButtonClicked(
        textToShow: ActionItemData?,
        parentData: TimerSnippetDataType2?
    ) {
        snippetInteractionProvider.onButtonClicked(textToShow, parentData)
    }

    /**
     * Replaces one row of the sheet by emitting an ItemUpdate on pageRvPayload. It finds the row
     * by id in the current pageContent, and the replacement is built from oldItem when the
     * provider can convert it. Only the payload holder is posted, so pageContent itself keeps the
     * old object at that index, and later lookups search those old objects.
     */
    override fun updateUiSnippet(zUniversalRvData: UniversalRvData, oldItem: SnippetResponseData?) {
        // Data that is not Identifiable cannot be matched to a row, so the call ends without any
        // change.
        if (zUniversalRvData !is Identifiable) return
        val zIdentifiable: Identifiable = zUniversalRvData
        // The id searched for is the data's own id. When that id is null, oldItem's
        // snippetConfig.identifier is used instead. If both are null, the search matches the first
        // Identifiable row whose id is null.
        val currentItemIndex: Int? = getPageContent().value?.indexOfFirst {
            it is Identifiable && it.id == (zIdentifiable.id
                ?: oldItem?.snippetConfig?.identifier)
        }

        // A null index means pageContent holds no list yet, and -1 means no row matched. In both
        // cases nothing is posted.
        if (currentItemIndex == null || currentItemIndex == -1) return
        // Prefer the item converted from the response; fall back to the given data
        val newItem: UniversalRvData = oldItem?.let { it ->
            RequestHeaders.provider?.convertSnippets(listOf(it))?.firstOrNull()
        } ?: zUniversalRvData

        // If RequestHeaders.provider is null, or conversion yields no item, the new item is
        // zUniversalRvData itself. The payload carries the matched index. For example, a match at
        // row 3 is sent as ItemUpdate(3, newItem), which replaces row 3.
        getPageRvPayload().value = RvChange.ItemUpdate(currentItemIndex, newItem)
    }

    /**
     * This is the InstructionsV4Data overload. Its four arguments are relayed in order, and the
     * callback named useCase is not called here.
     */
    override fun onCheckboxInstructionPillClicked(
        instructionsData: InstructionsV4Data?,
        checkboxData: ImageTextCheckBox3Data?,
        trackingId: String?,
        useCase: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(
            instructionsData, checkboxData, trackingId, useCase
        )
    }

    /**
     * The position and render style are relayed, and no switcher state is kept here.
     */
    override fun updateCurrentSwitcherPosition(currentPos: Int, renderStyle: String?) {
        snippetInteractionProvider.updateCurrentSwitcherPosition(currentPos, renderStyle)
    }

    /**
     * The flag may be null and is passed as it is.
     */
    override fun updateCarousalGalleryCurrentItemId(itemId: String?, shouldUpdateList: Boolean?) {
        snippetInteractionProvider.updateCarousalGalleryCurrentItemId(itemId, shouldUpdateList)
    }

    /**
     * This is the Int-typed overload of onBottomButtonClicked, with an id and action data.
     */
    override fun onBottomButtonClicked(type: Int?, id: String?, data: ActionItemData?) {
        snippetInteractionProvider.onBottomButtonClicked(type, id, data)
    }

    /**
     * The ZV2ResCardVideoData3, 11, 14 and 15 overloads here and below relay the muted flag with
     * the card data.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    /**
     * Sends a "page_success" event and an "impression" UI event for the data, then marks it
     * tracked. A null argument does nothing. The flag is set even when RequestHeaders.provider or
     * its tracking provider is null, so the events are skipped for good in that case. Loading the
     * same data object twice reports it once.
     */
    fun trackImpression(data: BaseTrackingData?) {
        data?.let {
            // isTracked lives on the data object, so the guard is per object. A newly parsed
            // response is a new object and is checked on its own.
            if (!it.isTracked) {
                RequestHeaders.provider?.getTrackingProvider()?.trackEvent(it, "page_success")
                RequestHeaders.provider?.getTrackingProvider()?.trackUiEvent(it, "impression", null, null, null)
                // The flag is set after both calls, so within one call both events are attempted
                // before the object counts as tracked.
                it.isTracked = true
            }
        }
    }

    /**
     * Sends "page_dismiss" for whatever bottomSheetData currently holds, which after a fetch is
     * the parsed response. There is no isTracked check, so each call sends the event again, and a
     * null bottomSheetData sends nothing.
     */
    override fun trackDismissEvent() {
        getGetBottomSheetData()?.let {
            RequestHeaders.provider?.getTrackingProvider()?.trackEvent(it, "page_dismiss")
        }
    }
}

