/*
 * Turns the restaurant data held by a RestaurantRepository into flat lists of recycler-view items
 * for a restaurant page, and exposes page state to data binding. Construction reads the restaurant
 * id from the bundle, builds the repository and gives it a RepositoryCallback built around this
 * object; getData or refreshData then start a fetch. curateDataForRendering builds the full list
 * and handleRecuration rebuilds sections one type at a time, both through addSectionToList, while
 * expandCollapseMoreInfoSection edits renderList and the RestaurantContentUpdater index by index.
 * Nearly all snippet callbacks pass straight to the injected provider; a few reach the weakly held
 * TrailingBlockListener, the upload manager or the event stream.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.BookmarkLifecycleObserver
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.models.FooterData
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantBasicInfoRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantInfoInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantContentUpdater
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantNavigationInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageULCTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSectionItemsCurator
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.SectionClassifierHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.TabFilter
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewPhotosViewModel
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.lang.ref.WeakReference
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantIconLabelListModel
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.IconLabelData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import android.view.View
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BrunchActionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.DailyMenuItem
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantPostItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantPostItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionBuffetData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeader
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionMultipleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSnippetResponseDataWrapper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TextDataExtended
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.V2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.V3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.text.Cue
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.zomato.ui.atomiclib.data.interfaces.MetadataInterface
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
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
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import java.io.IOException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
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
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.timer.type3.TimerSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.google.android.exoplayer2.Timeline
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
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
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
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import android.widget.ImageView
import androidx.databinding.Bindable
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource as u
import com.google.android.exoplayer2.ui.PlayerView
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
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Each constructor input has its own job. activityInteraction is read through the
 * activityUIListener and navigator getters at each use. viewModelInteraction receives every list
 * and item change. interaction is a WeakReference, so once its listener has been
 * garbage-collected, calls routed to it do nothing. snippetInteractionProvider gets the calls this
 * class forwards. The bundle is parsed here for resId and is also handed to the repository
 * together with resMenuSharedModel, which this class passes on without reading.
 */
class SnippetRestaurantViewModel(
    private val activityInteraction: RestaurantActivityInteraction?,
    internal val viewModelInteraction: RestaurantContentUpdater,
    private val interaction: WeakReference<TrailingBlockListener>?,
    private val snippetInteractionProvider: UILibBaseSnippetInteractionProvider,
    private val bundle: Bundle,
    private val resMenuSharedModel: TabFilter

) : ViewModel(),
    UILibBaseSnippetInteractionProvider,
    ZV2RestaurantCardType4.Interaction,
    InfoRailType4View.InfoRailType4Interaction,
    BookmarkInteraction,
    Player.Listener {
    companion object {
        @JvmField
        val headerImageHeight: Int = ResourceUtils.getDimensionPixelOffset2(
            R.dimen.header_image_height
        )
    }

    /**
     * Each assignment stores the value and then notifies data binding with the fixed id passed to
     * notifyPropertyChanged, even when the new value equals the old one. The other bindable
     * properties below with custom setters follow the same pattern, each with its own id. The
     * color stays null until the owner assigns one.
     */
    @Bindable
    var brandColor: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(43)
        }

    /**
     * Logo URL for binding, null until assigned from outside this class; like brandColor, the
     * setter sends its change notification on every assignment.
     */
    @Bindable
    var brandLogoUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(45)
        }

    /**
     * Starts at 0. No code in this class assigns it, so any change comes from outside, and the
     * setter announces each one to binding.
     */
    @Bindable
    var statusBarHeight: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(392)
        }

    /**
     * Two thirds of the screen height, truncated to whole pixels: a 2400 px tall screen gives 2400
     * / 1.5 = 1600. It is read once at construction, so a later change in screen height does not
     * update it.
     */
    val height: Int = (AtomicViewUtils.getScreenHeight() / 1.5f).toInt()

    /**
     * Local list of page items that expandCollapseMoreInfoSection searches and edits. That method
     * applies each index to this list and to viewModelInteraction together, so it relies on
     * renderList holding the same items in the same order as the list the updater shows; changing
     * one without the other makes later indices point at the wrong rows.
     */
    internal val renderList = ArrayList<UniversalRvData>()

    /**
     * Writable side of the event stream, kept private; only updateRestaurantBookmarkState and
     * openLoginActivity post to it.
     */
    private val _event = SingleLiveEvent<ViewEvent>()

    /**
     * Read-only view of _event, so outside code can observe ViewEvent values but cannot post them.
     */
    val event: LiveData<ViewEvent> = _event

    /**
     * Built by RestaurantKitInitialiser with this object as its BookmarkInteraction. It receives
     * this instance while construction is still running: properties declared further down, such as
     * repository and carouselViewModel, are not yet assigned at that moment, so nothing reached
     * during this call may rely on them.
     */
    private val uploadManagerCallback: BookmarkLifecycleObserver = RestaurantKitInitialiser.getBookmarkObserver(this)

    /**
     * Records whether the more-info section is showing all its rows. Only
     * expandCollapseMoreInfoSection changes it, flipping it once in each call that finds the
     * RES_OTHER_INFO button.
     */
    var isMoreInfoSectionExpanded: Boolean = false
        private set

    /**
     * Holds the button text captured just before expanding, so collapsing can restore it when the
     * list model supplies no collapse button text. It has no custom setter, so unlike the
     * properties around it an assignment sends no binding notification.
     */
    @Bindable
    var collapsedMoreInfoFooterText: String? = null

    /**
     * Starts false and is never assigned in this class, so any change comes from outside; each
     * assignment notifies binding.
     */
    @Bindable
    var restaurantFullDataLoaded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(305)
        }

    /**
     * Starts false; no code in this class assigns it, so loading is switched on and off from
     * outside, and each assignment is announced to binding.
     */
    @Bindable
    var loadingStateEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(198)
        }

    /**
     * Starts false. Within this class only getData writes it, setting it to true when the info
     * interaction does not report that info is showing; nothing here sets it back to false.
     */
    @Bindable
    var errorStateEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(112)
        }

    /**
     * Restaurant id parsed from the bundle; it stays 0 when neither the bundle nor its nested
     * "Init" bundle carries res_id. onReviewsClicked sends this value, while restaurantId reads
     * the repository's resId instead of this field.
     */
    var resId = 0

    // Concurrent deeplinks are saved in the ArrayList below.
    private var deeplinkActionList: ArrayList<String>? = null

    /**
     * Starts false. The page sets it while it scrolls the list itself (a tab tap) and clears it at
     * a touch or when the list comes to rest.
     */
    var smoothScrolling: Boolean = false

    /**
     * Reads res_id from the bundle, then follows a nested "Init" bundle recursively. The nested
     * bundle is read after the outer key, so its value wins: an outer res_id of 5 with an Init
     * bundle holding 9 leaves resId at 9. A null bundle, or one with neither key, leaves resId
     * unchanged.
     */
    fun parseBundle(bundle: Bundle?) {
        if (bundle == null) return
        // The key is tested with get() first so a missing key does not reset resId. getInt returns
        // 0 when the stored value is not an int, because Bundle falls back to the default on a
        // type mismatch.
        if (bundle.get("res_id") != null) {
            resId = bundle.getInt("res_id")
        }
        // Only a value that really is a Bundle is followed; any other value under "Init" is
        // ignored, which is also where the recursion stops.
        if (bundle.get("Init") is Bundle) {
            bundle.get("Init")?.let {
                parseBundle(it as Bundle)
            }
        }
    }

    /**
     * Created with the same bundle object and the tab filter. It is declared above the init block
     * because property initializers and init blocks run in the order they appear, and the init
     * block below uses it.
     */
    internal val repository = RestaurantRepository(bundle, resMenuSharedModel)

    /**
     * Runs after every property declared above it has been initialized and before those declared
     * below it, such as restaurantName and carouselViewModel. parseBundle runs first, then the
     * repository gets its callback; outside code can only start a fetch through getData or
     * refreshData once construction has finished.
     */
    init {
        parseBundle(bundle)
        repository.callback = RepositoryCallback(this)
    }

    /**
     * Bindable restaurant name, null until assigned from outside this class, with a change
     * notification on each assignment.
     */
    @Bindable
    var restaurantName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(310)
        }

    /**
     * Written by setAppBarScrollOffset with the raw scroll offset, so its range is whatever range
     * that caller passes; the setter notifies binding each time.
     */
    @Bindable
    var headerCoverAlpha: Float = 0F
        set(value) {
            field = value
            notifyPropertyChanged(144)
        }

    /**
     * Bindable Int starting at 0; no code in this class assigns it, and each outside assignment
     * notifies binding.
     */
    @Bindable
    var ncvErrorType: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(223)
        }

    /**
     * Starts as an empty string rather than null, so bound code never receives null from it; each
     * assignment notifies binding.
     */
    @Bindable
    var overlayImageUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(243)
        }

    /**
     * Drives the photo carousel. Its listener reads restaurantFromRepo and navigator when each
     * callback runs, not at construction, so a review tap before the restaurant loads, or an image
     * tap while no navigation interaction exists, opens nothing. Apart from its own listener,
     * setAppBarScrollOffset is the only place in this class that uses it.
     */
    private val carouselViewModel = ReviewPhotosViewModel(
        object : RestaurantCarouselListener {
            // Opens the review screen only when the repository already holds a restaurant and a
            // navigation interaction is available. A missing name or address is sent as an empty
            // string, and the id sent is the resId parsed from the bundle, not the repository's.
            override fun onReviewsClicked() {
                restaurantFromRepo?.let {
                    val name = it.metaData?.name ?: ""
                    val inter = navigator
                    if (inter != null) {
                        inter.openReviewScreen(
                            resId = resId,
                            name = name,
                            address = it.metaData?.location?.address ?: "",
                            tabType = 0
                        )
                    }
                }
            }

            override fun onCarouselInit() {}

            // Returns a fresh RestaurantVideoListener wrapping this view model on every call; no
            // instance is kept.
            override fun getVideoListener(): RestaurantVideoListener {
                return RestaurantVideoListener(this@SnippetRestaurantViewModel)
            }

            // The tracking event goes out on every image tap, before the navigator is checked, so
            // it is sent even when no viewer can be opened.
            override fun onImageClicked(photoStartRenderBundle: Bundle) {
                RestaurantPageULCTracker.sendEvent(
                    action = "tapped_banner_image",
                    section = "image_viewer"
                )
                val inter = navigator
                if (inter != null) {
                    // The photo viewer (MenuGallery) takes the photos' urls and opens at the tapped one.
                    val photos = (photoStartRenderBundle.getSerializable("PhotosList") as? List<*>).orEmpty()
                        .map { (it as? CarouselViewEntity)?.photo?.url.orEmpty() }
                    // Each entry that is not a CarouselViewEntity, or has no photo URL, becomes an
                    // empty string instead of being dropped, so the array keeps the length and
                    // order of PhotosList and the "Position" index still points at the tapped
                    // photo. A missing PhotosList gives an empty array and a missing Position
                    // gives 0.
                    inter.openFilter(Bundle().apply {
                        putStringArray("photos", photos.toTypedArray())
                        putInt("position", photoStartRenderBundle.getInt("Position"))
                    })
                }
            }
        }
    )

    /**
     * Re-read from activityInteraction on every access, so it is null whenever activityInteraction
     * is null or returns no info interaction; nothing is cached.
     */
    internal val activityUIListener: RestaurantInfoInteraction?
        get() = activityInteraction?.getInfoInteraction()

    /**
     * Fetched anew at each use, like activityUIListener; callers check it for null before opening
     * any screen.
     */
    private val navigator: RestaurantNavigationInteraction?
        get() = activityInteraction?.getNavigationInteraction()

    /**
     * Rebuilds the whole page into list: the list is cleared, each section that passes the checks
     * below is expanded through addSectionToList, and a FooterData is always appended last. With
     * no sections at all the result is only the footer. Indices here are positions in
     * restaurant.sections, not in the output list, so skipped sections still use up an index.
     */
    internal fun curateDataForRendering(restaurant: NewRestaurant, list: ArrayList<UniversalRvData>) {
        list.clear()
        restaurant.sections?.forEachIndexed { index, sectionModel ->
            val sectionType = sectionModel.sectionType
            // A section is rendered only when all of its items have a known item type; some empty
            // sections are replaced by a placeholder view instead
            val isRenderable = if (sectionType == "RES_OBP") {
                // RES_OBP sections are never rendered by this method and add no placeholder
                // either.
                false
            } else {
                // Whether a list counts as empty is left to ListUtils.isEmpty; the branches below
                // treat an empty and a non-empty item list differently.
                val hasNoItems = ListUtils.isEmpty(sectionModel.sectionItems)
                // These five section types, when they have no items, are replaced by a
                // DummyViewData carrying the section type, and their header and footer are not
                // added. Any other section with a non-empty type and no items is skipped without a
                // placeholder.
                if ((sectionType == "RES_ADS" && hasNoItems) ||
                    (sectionType == "RES_RATING_META" && hasNoItems) ||
                    (sectionType == "RES_HIGHLIGHT_REVIEW" && hasNoItems) ||
                    (sectionType == "RES_REVIEWS_TAGS" && hasNoItems) ||
                    (sectionType == "RES_COLLECTION" && hasNoItems)
                ) {
                    // The !! cannot fail, because sectionType has just been found equal to a
                    // non-null literal.
                    list.add(DummyViewData(type = sectionType!!))
                    false
                } else if (sectionType.isNullOrEmpty() || !hasNoItems) {
                    // One null item, an item without a type, or an item whose type matches no
                    // SectionItemTypes entry makes the whole section unrenderable, not just that
                    // item. An empty or null item list reaching this branch gives true, so such a
                    // section still contributes its header and footer.
                    sectionModel.sectionItems?.all { sectionItem: BaseRestaurantSectionItemData? ->
                        val type = sectionItem?.type
                        !type.isNullOrEmpty() &&
                            BaseRestaurantSectionItemData.SectionItemTypes.values().any { it.type.contentEquals(type) }
                    } ?: true
                } else {
                    false
                }
            }
            // Sections that fail the checks add nothing here; any placeholder for them was already
            // added while the check ran.
            if (isRenderable) {
                // Extra top spacing goes in only when a RES_DINING_DETAILS section sits at index 0
                // of restaurant.sections; the same section type anywhere later gets none.
                if (index == 0 && sectionModel.sectionType == "RES_DINING_DETAILS") {
                    // bgColor is null both when the tab snippet's data is not a
                    // BackgroundColorProvider and when it provides no color; either way the larger
                    // spacing is used, and otherwise a zero-height spacer is added.
                    val bgColor = (restaurant.tabSnippet?.snippetData as? BackgroundColorProvider)?.bgColor
                    RestaurantSectionItemsCurator.addSpacingData(
                        list,
                        false,
                        null,
                        if (bgColor == null) R.dimen.sushi_spacing_extra else R.dimen.zerodp
                    )
                }
                // The full section list is passed so renderers can look at other sections; the !!
                // cannot fail because this lambda is running over that same list.
                addSectionToList(sectionModel, list, restaurant.sections!!)
            }
        }
        // Appended unconditionally, so the footer is the last item however many sections were
        // skipped or replaced.
        list.add(FooterData())
    }

    /**
     * Rebuilds sections one at a time and hands each result to viewModelInteraction keyed by its
     * section type, instead of replacing the whole list. Unlike curateDataForRendering it applies
     * no renderability check and adds no placeholders, no dining spacing and no footer. A null
     * list does nothing.
     */
    internal fun handleRecuration(list: List<RestaurantSectionModel?>?) {
        list?.let { sections ->
            sections.forEachIndexed { index, sectionModel ->
                val sectionType = sectionModel?.sectionType
                // Null sections and sections without a type are skipped, since the type is the key
                // that setSectionItems needs.
                if (sectionModel != null && sectionType != null) {
                    // Each section gets a fresh list, so a renderer given allRenderListItems sees
                    // only this section's items so far, not the items of earlier sections as it
                    // does in curateDataForRendering.
                    val dataList = ArrayList<UniversalRvData>()
                    // The cast only changes the static type to fit addSectionToList; any null
                    // entries in sections remain in the list that renderers receive as
                    // allSectionModels.
                    @Suppress("UNCHECKED_CAST")
                    addSectionToList(sectionModel, dataList, sections as List<RestaurantSectionModel>)
                    // A section that produces no items gets no setSectionItems call, so whatever
                    // the updater holds for that type is left as it was by this method.
                    if (dataList.size > 0) {
                        // Macro spacing follows every section except the one at the last index of
                        // the input list. If the last input entry is null or has no type, the
                        // section before it still gets spacing.
                        if (index < sections.lastIndex) {
                            RestaurantSectionItemsCurator.addSpacingData(
                                dataList,
                                false,
                                null,
                                R.dimen.sushi_spacing_macro
                            )
                        }
                        // Two sections with the same type each make their own call, in list order,
                        // so the later one is sent last.
                        viewModelInteraction.setSectionItems(sectionType, dataList)
                    }
                }
            }
        }
    }

    /**
     * Builds a one-item list holding a basic-info renderer around a default-constructed header and
     * a null second argument, and hands it to setItems; no data from the bundle or the
     * repository's restaurant goes into it here.
     */
    internal fun populateDataFromBundle() {
        if (restaurantRepo != null) {
            val list = ArrayList<UniversalRvData>()
            val headerData = RestaurantHeaderData()
            val infoData = RestaurantInfoData(headerData, null)
            list.add(RestaurantBasicInfoRendererData(infoData))
            viewModelInteraction.setItems(list)
        }
    }

    /**
     * Appends one section to dataList in a fixed order: header item, item renderers, the footer's
     * top separator, then the footer item. Nothing is cleared, so in curateDataForRendering these
     * items follow those of all earlier sections, and in handleRecuration they start a fresh list.
     */
    fun addSectionToList(
        sectionModel: RestaurantSectionModel,
        dataList: ArrayList<UniversalRvData>,
        allSectionModels: List<RestaurantSectionModel>
    ) {
        val sectionHeader = sectionModel.header
        val sectionFooter = sectionModel.footer
        if (sectionHeader != null) {
            // The curator may return no header item. When it does return one, tracking data taken
            // from the header is saved on it before it is added.
            RestaurantSectionItemsCurator.getHeaderTrackingData(header = sectionHeader, sectionModel)?.let {
                it.extractAndSaveBaseTrackingData(sectionHeader)
                dataList.add(it)
            }
        }

        // A null item list adds no items, but the header and footer are still handled. Apart from
        // the Int.MIN_VALUE marker, a count of zero or below lets no item through.
        sectionModel.sectionItems?.let {
            // A missing sectionItemCount becomes Int.MIN_VALUE, which means no limit. A count of 3
            // lets indices 0 through 2 through, which is up to three items.
            val maxCount = sectionModel.sectionItemCount ?: Int.MIN_VALUE
            // Indices count every entry, null ones included, so with a count of 2 and a null first
            // item only the second item can become a renderer.
            it.forEachIndexed { index: Int, sectionItem: BaseRestaurantSectionItemData? ->
                if ((index < maxCount || maxCount == Int.MIN_VALUE) && sectionItem != null) {
                    // Items without a type are skipped; the type string is what is passed to
                    // SectionClassifierHelper as sectionType.
                    sectionItem.type?.let {
                        // dataList is passed as allRenderListItems while it is still being filled,
                        // so a renderer can inspect the items added before it. restaurant is null
                        // until the repository holds one. A null result from createRenderer adds
                        // nothing.
                        SectionClassifierHelper.createRenderer(
                            sectionType = it,
                            sectionItem = sectionItem,
                            metaData = repository.metaDataHolder,
                            restaurant = restaurantFromRepo,
                            sectionModel = sectionModel,
                            allRenderListItems = dataList,
                            allSectionModels = allSectionModels,
                            bookmarkSource = "CURATION_SOURCE_RESTAURANT",
                            null
                        )?.let {
                            dataList.add(it)
                        }
                    }
                }
            }
        }
        // Footer handling runs even when every item was skipped.
        if (sectionFooter != null) {
            // The separator, when the footer's config defines one, is added before the footer
            // item.
            sectionFooter.snippetConfig?.topSeparator?.snippetConfigSeparatorType?.let { dataList.add(it) }
            // The footer item is built from the footer button, the section type, the header title
            // text and a light red action color. If the curator returns nothing, no footer item is
            // added, though a separator added just above stays in the list.
            RestaurantSectionItemsCurator.getFooterTrackingData(
                snippet = sectionFooter.button,
                sectionType = sectionModel.sectionType,
                headerText = sectionModel.header?.title?.text,
                actionColor = ResourceUtils.getColor(R.color.sushi_color_light_red)
            )?.let {
                // Tracking data is saved from the button only when the footer has one; the footer
                // item is added in both cases.
                sectionFooter.button?.let { button ->
                    it.extractAndSaveBaseTrackingData(button)
                }
                dataList.add(it)
            }
        }
    }

    /**
     * From here to the end of the class, most UILibBaseSnippetInteractionProvider methods hand
     * their arguments unchanged to snippetInteractionProvider and read or change no state of this
     * view model. The exceptions send the call to the TrailingBlockListener or to
     * RestaurantUploadManager, or are Player.Listener methods with empty bodies.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)
    }

    /**
     * Upload listeners are registered with the RestaurantUploadManager singleton rather than with
     * snippetInteractionProvider; removeCallback undoes this, and isReviewUploading queries the
     * same manager.
     */
    override fun addCallback(callback: UploadListener) {
        RestaurantUploadManager.getInstance().addListener(callback)
    }

    /**
     * Whether refresh is actually blocked is up to the provider; this class keeps no flag for it.
     */
    override fun blockRefresh(shouldBlock: Boolean) {
        snippetInteractionProvider.blockRefresh(shouldBlock)
    }

    override fun changeZInputType4BottomButtonState(enable: Boolean) {
        snippetInteractionProvider.changeZInputType4BottomButtonState(enable)
    }

    /**
     * Returns true, after asking RestaurantKitInitialiser's communicator to update the bookmark,
     * whenever toggleButtonData is non-null; with null it returns false and calls nothing. Only
     * the null check on toggleButtonData decides the result.
     */
    fun checkAndUpdateBookmarkState(
        toggleButtonData: ToggleButtonData?,
        sourceId: String
    ): Boolean {
        return if (toggleButtonData != null) {
            RestaurantKitInitialiser.communicator.updateBookmark()
            true
        } else {
            false
        }
    }

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(data)
    }

    /**
     * The same object as repository, exposed publicly instead of internally; its type is non-null.
     */
    val restaurantRepo: RestaurantRepository
        get() = repository

    /**
     * Read from the repository on each access, so it is null until the repository holds a
     * restaurant and then follows whatever the repository holds.
     */
    val restaurantFromRepo: NewRestaurant?
        get() = repository.restaurant

    /**
     * Read from the repository's resId, not from the resId field that parseBundle fills here.
     */
    val restaurantId: Int
        get() = repository.resId

    // Toggles the "more info" icon label section between its collapsed and expanded rows
    fun expandCollapseMoreInfoSection(){
        // Finds the first RES_OTHER_INFO button in renderList. When there is none, indexOfFirst
        // gives -1, takeIf turns it into null and the whole method does nothing, leaving
        // isMoreInfoSectionExpanded unchanged.
        val isFoundZbuttonIndex : Int? = renderList.indexOfFirst { universalRvData ->
            universalRvData is ZButtonItemRendererData && universalRvData.zButtonItemData.sectionType == "RES_OTHER_INFO"
        }.takeIf { it >= 0 }
        isFoundZbuttonIndex?.let {
            val zButtonItemRendererData = renderList[it] as? ZButtonItemRendererData
            var renderListLastIndex: Int
            // renderListLastIndex ends up at the position just after the last icon-label row. With
            // rows at 10, 11 and 12 and the button at 13 it is 13; with rows at 10 to 12, one
            // other item at 13 and the button at 14 it is also 13.
            if(zButtonItemRendererData != null && ListUtils2.getItemOrNull(it - 1, renderList) is IconLabelData){
                renderListLastIndex = it
            } else{
                renderListLastIndex = it - 1
            }
            // Looks in the restaurant's sections, not in renderList, for the first section whose
            // first TYPE_ICON_LABEL_LIST item is a RestaurantIconLabelListModel, then takes that
            // item from it. When no such item exists, the button is still swapped below but no
            // rows change.
            val iconLabelListModel = restaurantFromRepo?.sections?.find { restaurantSectionModel ->
                restaurantSectionModel.sectionItems?.find { baseRestaurantSectionItemData ->
                    baseRestaurantSectionItemData?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ICON_LABEL_LIST.type
                } is RestaurantIconLabelListModel
            }?.sectionItems?.find {
                it?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_ICON_LABEL_LIST.type
            }  as? RestaurantIconLabelListModel
            // The expanded text prefers expandedModeText and falls back to the expanded button's
            // text; both may be null.
            val expandContentText = iconLabelListModel?.expandedModeText ?: iconLabelListModel?.expandedModeButton?.text
            val expandedModeButton = iconLabelListModel?.expandedModeButton
            val collapsekButton = iconLabelListModel?.button

            // true means all rows are showing, so this branch collapses the section; the else
            // branch expands it.
            if(isMoreInfoSectionExpanded) {
                // The new button keeps the old background and loader settings. The existing text
                // object is changed in place to the collapse button's text, or to the text saved
                // when expanding; the icons come from the collapse button and become null without
                // one.
                val newZButtonItemRendererData = zButtonItemRendererData?.let { rendererData ->
                    ZButtonItemRendererData(bgColor = rendererData.bgColor, shouldShowLoader = rendererData.shouldShowLoader, zButtonItemData = rendererData.zButtonItemData.copy(
                        text = rendererData.zButtonItemData.text?.apply { this.text = collapsekButton?.text ?: collapsedMoreInfoFooterText },
                        prefixIcon = collapsekButton?.prefixIcon,
                        suffixIcon = collapsekButton?.suffixIcon))
                }
                // The button is replaced at the same index in renderList and in the updater,
                // keeping the two lists aligned.
                newZButtonItemRendererData?.let { data ->
                    renderList.removeAt(it)
                    renderList.add(it, data)
                    viewModelInteraction.setButtonItem(it, data)
                }

                // Rows change only when the model has a data list; without one, the button swap
                // above is the only change.
                iconLabelListModel?.data?.let { sectionData ->
                    // Each row holds two items, or one when the list has at most one item
                    val columnCount: Int = if (sectionData.size <= 1) 1 else 2
                    // Row arithmetic with two columns: 7 items give (7 + 1) / 2 = 4 rows, and a
                    // collapsedCount of 3 gives (3 + 1) / 2 = 2 visible rows. A missing
                    // collapsedCount counts the whole list as collapsed, so no rows are removed.
                    val sectionCount: Int = (sectionData.size + 1) / columnCount
                    val collapsedCount: Int = iconLabelListModel?.collapsedCount ?: sectionData.size
                    val collapsedSectionCount: Int = (collapsedCount + 1) / columnCount

                    // Rows are removed from the bottom up, starting with the row just above
                    // renderListLastIndex, and each removal is mirrored in the updater. With 4
                    // rows and 2 collapsed rows two removals run; repeat runs zero times when the
                    // difference is zero or negative.
                    var removeIndex :Int = renderListLastIndex -  1
                    repeat(sectionCount - collapsedSectionCount){
                        renderList.removeAt(removeIndex)
                        viewModelInteraction.removeItem(removeIndex)
                        removeIndex -= 1
                    }

                    // With an odd collapsedCount, the last kept row still holds two items although
                    // only one belongs in the collapsed view: for 3, 2 * 2 = 4 > 3. That row, now
                    // at removeIndex after the loop, is removed and rebuilt.
                    if (collapsedSectionCount * columnCount > collapsedCount) {
                        renderList.removeAt(removeIndex)
                        viewModelInteraction.removeItem(removeIndex)
                        // addIconLabelItems is given (collapsedSectionCount - 1) * columnCount,
                        // which is 2 in the example above, and 1; the rows it produces go where
                        // the removed row was.
                        val collapsedList = arrayListOf<UniversalRvData>().apply {
                            RestaurantSectionItemsCurator.SectionItemsCurator.addIconLabelItems(
                                sectionData,
                                this,
                                (collapsedSectionCount - 1) * columnCount,
                                1
                            )
                        }
                        // The rebuilt rows are inserted at the same index in both lists, and
                        // updateItemAt receives the whole rebuilt list.
                        renderList.addAll(removeIndex, collapsedList)
                        viewModelInteraction.updateItemAt(removeIndex, collapsedList)
                    }

                }
            } else{
                // The current button text is saved before it is overwritten, so a later collapse
                // can restore it when the model has no collapse text.
                collapsedMoreInfoFooterText = zButtonItemRendererData?.zButtonItemData?.text?.text
                // The existing text object is changed in place to the expanded text, which may be
                // null, and the icons are taken from the expanded-mode button.
                val newZButtonItemRendererData = zButtonItemRendererData?.let { rendererData ->
                    ZButtonItemRendererData(bgColor = rendererData.bgColor, shouldShowLoader = rendererData.shouldShowLoader, zButtonItemData = rendererData.zButtonItemData.copy(
                        text = rendererData.zButtonItemData.text?.apply { this.text = expandContentText },
                        prefixIcon = expandedModeButton?.prefixIcon,
                        suffixIcon = expandedModeButton?.suffixIcon))
                }
                // As in the collapse branch, the same index is replaced in both lists.
                newZButtonItemRendererData?.let { data ->
                    renderList.removeAt(it)
                    renderList.add(it, data)
                    viewModelInteraction.setButtonItem(it, data)
                }
                // Two columns are used unless the list has at most one item, and a missing
                // collapsedCount counts the whole list, as in the collapse branch.
                iconLabelListModel?.data?.let { sectionData ->
                    val columnCount: Int = if (sectionData.size <= 1) 1 else 2
                    val collapsedCount: Int = iconLabelListModel?.collapsedCount ?: sectionData.size
                    val collapsedList = arrayListOf<UniversalRvData>()
                    // Rows are rebuilt from item collapsedCount - collapsedCount % columnCount: 2
                    // for a collapsedCount of 3 with two columns, 4 for a collapsedCount of 4.
                    // This start is always a multiple of the column count.
                    RestaurantSectionItemsCurator.SectionItemsCurator.addIconLabelItems(sectionData, collapsedList, collapsedCount - collapsedCount % columnCount, null)
                    // Reads the row just above the insertion point; when it is not an icon-label
                    // row its size counts as 0, and a null model list inside it skips the check
                    // below.
                    val nextRendererDataType =renderList[renderListLastIndex - 1]
                    val collapsedData = if(nextRendererDataType is IconLabelData) nextRendererDataType.iconLabelListData?.iconLabelModel?.size else 0
                    collapsedData?.let {
                        // For a collapsedCount of 3 the visible rows hold items 0 and 1, then item
                        // 2 alone; that single-item row is removed and the insertion point moves
                        // up one, so the rows built from start index 2 go in its place. With a
                        // collapsedCount of 4 the last row holds two items and nothing is removed.
                        if(it == 1){
                           renderListLastIndex -= 1
                            renderList.removeAt(renderListLastIndex)
                            viewModelInteraction.removeItem(renderListLastIndex)
                        }

                    }

                    // The rows are inserted at renderListLastIndex, after any adjustment above, in
                    // both renderList and the updater.
                    renderList.addAll(renderListLastIndex, collapsedList)
                    viewModelInteraction.updateItemAt(renderListLastIndex, collapsedList)
                }
            }
            // Flipped after either branch, including when no icon-label model was found and only
            // the button changed.
            isMoreInfoSectionExpanded = !isMoreInfoSectionExpanded
        }
    }

    /**
     * The action and its tracking data are passed on without being read; this class keeps no
     * record of fired actions.
     */
    override fun fireAction(data: ActionItemData?, trackingData: BaseTrackingData?) {
        snippetInteractionProvider.fireAction(data, trackingData)
    }

    override fun fireDeeplink(deeplink: String?) {
        snippetInteractionProvider.fireDeeplink(deeplink)
    }

    /**
     * Starts a fetch only when the info interaction reports that info is showing. Otherwise,
     * including when activityInteraction or its info interaction is null, it clears the subtitle
     * and switches the error state on without fetching.
     */
    fun getData() {
        if (activityInteraction?.getInfoInteraction()?.isShowingInfo() == true) {
            repository.fetchRestaurantInfo()
        } else {
            viewModelInteraction.showSubtitle("")
            errorStateEnabled = true
        }
    }

    /**
     * Builds the full item list of one section, looked up by id, for a see-all view. A null or
     * empty id returns null, while a section type not handled below returns an empty list.
     */
    fun getSeeAllItemsBasedOnType(id: String?): List<UniversalRvData>? {
        if (id.isNullOrEmpty()) return null
        val list = mutableListOf<UniversalRvData>()
        // The chain stops when the repository has no restaurant yet or findSection returns null
        // for the id; either way the empty list is returned.
        restaurantRepo
            ?.restaurant
            ?.findSection(id)
            ?.let { sectionData ->
                when (sectionData.sectionType) {
                    "RES_TEXT_MENU" -> {
                        // Each item is cast to RestaurantSectionMultipleItemData, becoming null
                        // when it is another type, and the curator's text-menu items are appended
                        // in item order; the same false flag goes with every item.
                        sectionData.sectionItems?.forEach { data ->
                            list.addAll(
                                RestaurantSectionItemsCurator.getTextMenuItems(
                                    data as? RestaurantSectionMultipleItemData<*>,
                                    false
                                )
                            )
                        }
                    }

                    "RES_DAILY_MENU" -> {
                        // Each item's data is expected to be a DailyMenuItem or null: the plain as
                        // cast throws ClassCastException for any other non-null type, while an
                        // item that is not RestaurantSectionSingleItemData passes null.
                        sectionData.sectionItems?.forEach { data ->
                            list.addAll(
                                RestaurantSectionItemsCurator.getDailyMenuItems(
                                    (data as? RestaurantSectionSingleItemData<*>)?.data as DailyMenuItem?,
                                    false
                                )
                            )
                        }
                    }

                    "RES_BRUNCH" -> {
                        // Items that are not ParagraphData still add a ParagraphVRData, with null
                        // title, subtitle, description and background. Titles use the primary and
                        // subtitles the secondary text color attribute.
                        sectionData.sectionItems?.forEach { data ->
                            val paragraphData = data as? ParagraphData
                            list.add(
                                ParagraphVRData(
                                    titleData = TextDataExtended(paragraphData?.title, android.R.attr.textColorPrimary),
                                    subTitleData = TextDataExtended(paragraphData?.subtitle, android.R.attr.textColorSecondary),
                                    descriptionData = TextDataExtended(paragraphData?.description),
                                    bgColor = paragraphData?.bgColor,
                                    layoutConfigData = LayoutConfigData()
                                )
                            )
                        }
                        (sectionData.header as? RestaurantSectionHeader)?.disclosure?.clickAction?.actionData?.apply {
                            (this as? BrunchActionData)?.apply {
                                // A description text is appended after all paragraphs only when
                                // the header's disclosure click action carries BrunchActionData
                                // with a description; it uses regular weight at size 300 with
                                // page-side padding above and below.
                                description?.apply {
                                    list.add(
                                        ZTextViewItemRendererData(
                                            ZTextViewItemData(
                                                text = ZTextData.create(
                                                    textData = TextData(
                                                        text,
                                                        color,
                                                        TextSizeData("regular", "300")
                                                    ),
                                                    textColorAttr = android.R.attr.textColorPrimary
                                                ),
                                                layoutConfigData = LayoutConfigData(
                                                    topPadding = R.dimen.sushi_spacing_page_side,
                                                    bottomPadding = R.dimen.sushi_spacing_page_side
                                                )
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    "RES_BUFFET" -> {
                        // Buffet items are added by the curator with the flag true, each followed
                        // by macro spacing except the item at the last index.
                        sectionData.sectionItems?.forEachIndexed { index, data ->
                            RestaurantSectionItemsCurator.addBuffetItems(data as? RestaurantSectionBuffetData, list, true)
                            // Spacing between buffet items, none after the last one
                            if (sectionData.sectionItems?.lastIndex != index) {
                                RestaurantSectionItemsCurator.addSpacingData(
                                    list,
                                    false,
                                    null,
                                    R.dimen.sushi_spacing_macro
                                )
                            }
                        }
                    }

                    "RES_EVENTS" -> {
                        // Each item's data must be a RestaurantSnippetResponseDataWrapper or null,
                        // since the plain as cast throws for other types. Snippet data that is not
                        // a SnippetItemListResponse adds nothing; the generic type in that cast is
                        // not checked at run time.
                        sectionData.sectionItems?.forEach { data ->
                            ((data as? RestaurantSectionSingleItemData<*>)?.data as RestaurantSnippetResponseDataWrapper?)?.snippetData
                                ?.apply {
                                    (this as? SnippetItemListResponse<UniversalRvData>)?.itemList?.forEach {
                                        // Two snippet types are converted through their from()
                                        // factories into their Z-prefixed counterparts; every
                                        // other item is added as it is, and the order of itemList
                                        // is kept.
                                        list.add(
                                            when (it) {
                                                is V2ImageTextSnippetDataType27 -> ZV2ImageTextSnippetDataType27.from(it)
                                                is V3ImageTextSnippetDataType40 -> ZV3ImageTextSnippetDataType40.from(it)
                                                else -> {
                                                    it
                                                }
                                            }
                                        )
                                    }
                                }
                        }
                    }

                    "RES_POSTS" -> {
                        // A posts section may mix posts and paragraphs; null items and items of
                        // any other type add nothing.
                        sectionData.sectionItems?.forEach { data ->
                            when (data?.type) {
                                // Matching compares the item's type string with the type value of
                                // the enum entries.
                                BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_DATE.type -> {
                                    // Post data must be a RestaurantPostItemData or null; the
                                    // plain as cast throws for other types.
                                    list.add(
                                        RestaurantPostItemRendererData(
                                            postData = (data as? RestaurantSectionSingleItemData<*>)?.data as RestaurantPostItemData?
                                        )
                                    )
                                }

                                // An item whose type says paragraph must really be ParagraphData,
                                // because the unchecked cast throws otherwise; unlike RES_BRUNCH,
                                // a mismatched item is not turned into an empty paragraph.
                                BaseRestaurantSectionItemData.SectionItemTypes.TYPE_PARAGRAPH.type -> {
                                    (data as ParagraphData).apply {
                                        list.add(
                                            ParagraphVRData(
                                                titleData = TextDataExtended(title, android.R.attr.textColorPrimary),
                                                subTitleData = TextDataExtended(subtitle, android.R.attr.textColorSecondary),
                                                descriptionData = TextDataExtended(description),
                                                bgColor = bgColor,
                                                layoutConfigData = LayoutConfigData()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        // Returned even when nothing was added, so every non-empty id yields a list, never null.
        return list
    }

    /**
     * Accordion taps of every type are forwarded untouched; this view model keeps no expanded or
     * collapsed state for them.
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
     * Button and click actions, including the five-argument handleClickActionEvent below, reach
     * the provider with every argument unchanged.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)
    }

    override fun handleClickAction(clickAction: ActionItemData) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    /**
     * All five arguments, including a view and callbacks that may be null, go on in the same
     * order; what happens to actionCallback and clickActionListener is decided by the provider.
     */
    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        snippetClickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        view: View?
    ) {
        snippetInteractionProvider.handleClickActionEvent(
            actionItemData,
            snippetClickHandlerData,
            actionCallback,
            clickActionListener,
            view
        )
    }

    override fun handleFormField(formField: FormFieldData) {
        snippetInteractionProvider.handleFormField(formField)
    }

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType16Tap(data)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType69Interaction(data)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType77Interaction(data)
    }

    /**
     * The action and the snippet data it came from are forwarded together, in that order.
     */
    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItemData: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        snippetInteractionProvider.handleZV2ImageTextSnippetType27ViewClick(actionItemData, data)
    }

    /**
     * Boolean queries such as this one return whatever the provider answers, so the decision lives
     * outside this class.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return snippetInteractionProvider.haveShownSaveTipCheckboxAnimation()
    }

    /**
     * Any counting is done by the provider; this class keeps no count of media requests.
     */
    override fun incrementMediaRequestCount() {
        snippetInteractionProvider.incrementMediaRequestCount()
    }

    /**
     * The interactive type 1 callbacks from here on pass through unchanged, including the button
     * state string and the played, fallback and pause flags.
     */
    override fun interactiveSnippetType1AnimationEnd(actionItemData: ActionItemData?) {
        snippetInteractionProvider.interactiveSnippetType1AnimationEnd(actionItemData)
    }

    /**
     * The value string and the checked flag go on with the snippet data, in the order received.
     */
    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        value: String?,
        isChecked: Boolean
    ) {
        snippetInteractionProvider.interactiveSnippetType1ButtonClick(data, value, isChecked)
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateAnimationPlayedFlag(played)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        snippetInteractionProvider.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(fallback: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateFallback(fallback)
    }

    override fun interactiveSnippetType1UpdatePauseState(paused: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdatePauseState(paused)
    }

    /**
     * The provider's answer alone decides whether a new radio selection is allowed; this class
     * adds no rule of its own.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(selected: Boolean): Boolean {
        return snippetInteractionProvider.isRadioButtonSnippet3NewSelectedValueAllowed(selected)
    }

    /**
     * Exceptions reported by snippets are handed to the provider for logging; nothing is caught or
     * logged here.
     */
    override fun logAndPrintException(e: Exception) {
        snippetInteractionProvider.logAndPrintException(e)
    }

    /**
     * The type 8 accordion callbacks below split bottom, expand or collapse, right and title
     * buttons into separate methods; the expanded flag may be null and is passed on as it is.
     */
    override fun onAccordion8BottomButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8BottomButtonClicked(actionItemData)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(expanded: Boolean?) {
        snippetInteractionProvider.onAccordion8ExpandCollapseButtonClicked(expanded)
    }

    override fun onAccordion8RightButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8RightButtonClicked(actionItemData)
    }

    override fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8TitleButtonClicked(actionItemData)
    }

    override fun onAccordionSnippetType12ItemClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(actionItemData)
    }

    /**
     * The accordion type 1 data is non-null in this signature and is forwarded whole.
     */
    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun onActionItem1Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionItem1Clicked(actionItemData)
    }

    override fun onActionItem2Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionItem2Clicked(actionItemData)
    }

    /**
     * Removes the first entry equal to key; when no list has been created yet, or no entry
     * matches, nothing changes.
     */
    fun onDeeplinkActionCompleted(key: String) {
        deeplinkActionList?.remove(key)
    }

    /**
     * The image-text callbacks in this stretch each forward one call with the same snippet data;
     * none of them reads or changes fields of this view model.
     */
    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        snippetInteractionProvider.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetDataType33Clicked(data)
    }

    /**
     * Type 55 has separate right-button and bottom-button callbacks; both pass the nullable
     * snippet data unchanged.
     */
    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onImageTextSnippetType11Click(data)
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33CrossButtonClicked(data)
    }

    /**
     * The bottom container and the whole snippet of type 34 report through different methods, each
     * with its own data type.
     */
    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        snippetInteractionProvider.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        snippetInteractionProvider.onImageTextSnippetDataType34Clicked(data)
    }

    /**
     * Impressions and clicks of the horizontal list action both forward the same nullable data
     * type.
     */
    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionViewed(data)
    }

    override fun onAnimationComplete(id: String?) {
        snippetInteractionProvider.onAnimationComplete(id)
    }

    /**
     * Edit, click-triggered, button, background-button and footer callbacks all take an action
     * that may be null and forward it as received.
     */
    override fun onEditButtonClick(clickAction: ActionItemData?) {
        snippetInteractionProvider.onEditButtonClick(clickAction)
    }

    override fun onClickActionTriggered(clickAction: ActionItemData?) {
        snippetInteractionProvider.onClickActionTriggered(clickAction)
    }

    override fun onButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onButtonClicked(clickAction)
    }

    override fun onBGActionButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onBGActionButtonClicked(clickAction)
    }

    override fun onFooterType3Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onFooterType3Clicked(clickAction)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onActionSnippetType3ButtonClick(data)
    }

    /**
     * The collapsible button's renderer data is forwarded; expanding or collapsing it is not
     * handled in this class.
     */
    override fun onCollapsibleItemClicked(collapsibleButtonRendererData: ZCollapsibleButtonRendererData?) {
        snippetInteractionProvider.onCollapsibleItemClicked(collapsibleButtonRendererData)
    }

    /**
     * Error-state buttons and error visibility changes go to the provider; they do not touch
     * errorStateEnabled here.
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        snippetInteractionProvider.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(visible: Boolean) {
        snippetInteractionProvider.onErrorStateChanged(visible)
    }

    /**
     * The form data, the current input text and the view argument are forwarded in order; the text
     * is not trimmed or checked here.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        callback: View?
    ) {
        snippetInteractionProvider.onFormActionButtonClicked(data, inputFieldText, callback)
    }

    /**
     * Form focus and focus-clear events are forwarded; this class tracks no focus state.
     */
    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        snippetInteractionProvider.onFormSnippetEditTextHasFocus(data)
    }

    override fun onFormFieldType2FocusClear(forceFocusChange: Boolean) {
        snippetInteractionProvider.onFormFieldType2FocusClear(forceFocusChange)
    }

    /**
     * Header types 2, 3 and 4 each have their own click callback; type 2 also reports its right
     * button separately.
     */
    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2Clicked(data)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        snippetInteractionProvider.onHeaderType2RightButtonClicked(data)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        snippetInteractionProvider.onHeaderType3Clicked(data)
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
        snippetInteractionProvider.onHeaderType4Clicked(data)
    }

    /**
     * The carousel callbacks below forward actions, positions and gallery data to the provider;
     * they do not involve carouselViewModel, which has its own listener.
     */
    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onCarouselItemButtonClicked(data)
    }

    override fun onCarouselType9ItemRatingClicked(position: Int, data: ActionItemData?) {
        snippetInteractionProvider.onCarouselType9ItemRatingClicked(position, data)
    }

    /**
     * Both the action and the gallery item it belongs to are passed on together.
     */
    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        galleryItemData: UniversalRvData?
    ) {
        snippetInteractionProvider.onCarouselGalleryItemActionButtonClicked(data, galleryItemData)
    }

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?
    ) {
        snippetInteractionProvider.onCarouselCloseIconClicked(data, carouselData)
    }

    /**
     * Three values go on: the action, the carousel data and the widget's own tracking data.
     */
    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?,
        widgetUniqueTrackingData: UiTrackingData?
    ) {
        snippetInteractionProvider.onCarouselBottomRightTagClicked(
            data,
            carouselData,
            widgetUniqueTrackingData
        )
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        snippetInteractionProvider.onCarouselGalleryViewed(data)
    }

    /**
     * Gallery item clicks, gallery views and carousel touches are forwarded individually.
     */
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        snippetInteractionProvider.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselTouch() {
        snippetInteractionProvider.onCarouselTouch()
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        snippetInteractionProvider.onCheckboxStateChanged(data)
    }

    /**
     * The checked state comes first and the checkbox data second, the same order the provider
     * receives.
     */
    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {
        snippetInteractionProvider.onCheckBox3Tapped(isChecked, data)
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onCheckboxClick(data)
    }

    /**
     * The ActionCallback is handed on untouched; any answer back to the snippet comes from the
     * provider.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        instruction: String?,
        callback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(
            data,
            checkBoxData,
            instruction,
            callback
        )
    }

    /**
     * All five audio-instruction values, including the callback, go on in order.
     */
    override fun onAudioInstructionUpdated(
        isChanged: Boolean,
        data: InstructionsV4Data?,
        action: String?,
        msg: String?,
        callback: ActionCallback?
    ) {
        snippetInteractionProvider.onAudioInstructionUpdated(
            isChanged,
            data,
            action,
            msg,
            callback
        )
    }

    /**
     * Audio pill clicks and cancellations are forwarded with their own data types.
     */
    override fun onAudioPillClick(item: LocationAudioData?) {
        snippetInteractionProvider.onAudioPillClick(item)
    }

    override fun onAudioPillCancelled(clickAction: ActionItemData?) {
        snippetInteractionProvider.onAudioPillCancelled(clickAction)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, useUniqueViewInflationId: Boolean) {
        snippetInteractionProvider.onActionItemClicked(actionItemData, useUniqueViewInflationId)
    }

    /**
     * The root view and the text field are passed by reference with the keyboard flag; this class
     * does not touch either view.
     */
    override fun onFormFieldType2TextboxEditTextFocusChange(
        root: View,
        textboxView: TextFieldView,
        hideSoftKeyboard: Boolean
    ) {
        snippetInteractionProvider.onFormFieldType2TextboxEditTextFocusChange(
            root,
            textboxView,
            hideSoftKeyboard
        )
    }

    /**
     * Phone-number focus and type 3 form interactions are forwarded without any state kept here.
     */
    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    override fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?) {
        snippetInteractionProvider.onFormFieldType3SnippetInteracted(data)
    }

    /**
     * Copy taps send the share snippet data; share taps further down use the same data type.
     */
    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onCopyTapped(type)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onCrystalSnippet1Clicked(data)
    }

    /**
     * The position goes on with the action and the snippet data, without a bounds check here.
     */
    override fun onCrystalSnippet1RatingViewClicked(
        data: ActionItemData?,
        snippetData: CrystalSnippetDataType1?,
        position: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingViewClicked(data, snippetData, position)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    /**
     * The star-bar callback carries post-order review action data rather than a generic action,
     * and forwards it with the snippet and position.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        snippetData: CrystalSnippetDataType1?,
        position: Int
    ) {
        snippetInteractionProvider.onCrystalSnippet1RatingStarBarClicked(
            data,
            snippetData,
            position
        )
    }

    /**
     * The crystal type 9 snippet reports button, whole-snippet and rating clicks separately; the
     * rating callback also carries a position.
     */
    override fun onCrystalSnippetType9ButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9ButtonClicked(clickAction)
    }

    override fun onCrystalSnippetType9Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9Clicked(clickAction)
    }

    override fun onCrystalSnippetType9RatingClicked(position: Int, clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalSnippetType9RatingClicked(position, clickAction)
    }

    /**
     * Crystal header banner icon, button and body clicks are forwarded individually.
     */
    override fun onCrystalHeaderBannerRightIconClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerRightIconClicked(clickAction)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1ButtonClicked(clickAction)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onCrystalHeaderBannerSnippetType1Clicked(clickAction)
    }

    /**
     * Billboard click and page-change positions are forwarded as given, with no bounds check here.
     */
    override fun onBillBoardType1Clicked(pos: Int, snippetData: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1Clicked(pos, snippetData)
    }

    override fun onBillBoardType1PageSelected(position: Int, snippetData: ZViewPagerV2Data?) {
        snippetInteractionProvider.onBillBoardType1PageSelected(position, snippetData)
    }

    override fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onCrystalVideoSnippetType1Clicked(data)
    }

    /**
     * Counter buttons, offer expand or collapse, and shimmer completion are each forwarded as
     * single calls.
     */
    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onCounterSnippetType1ButtonClicked(data)
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onExpandCollapseTriggered(data)
    }

    override fun onButtonShimmerAnimationPlayed(type: Int) {
        snippetInteractionProvider.onButtonShimmerAnimationPlayed(type)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.onCrystalOfferSnippetToggleStates(data)
    }

    /**
     * clickAction is non-null in this signature, unlike most action parameters here, and goes on
     * with the offer data.
     */
    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        snippetInteractionProvider.onCrystalOfferSnippetButtonTapped(data, clickAction)
    }

    override fun onDetailPageAnimationCompleted() {
        snippetInteractionProvider.onDetailPageAnimationCompleted()
    }

    /**
     * Favorite taps on type 38 data are forwarded; no bookmark event is posted for them in this
     * class.
     */
    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onFavoriteIconClicked(data)
    }

    /**
     * The clicked field, the footer action and the phone-code list are forwarded together, the
     * list as the same object.
     */
    override fun onFormFieldType2SnippetInteracted(
        snippetClicked: FormFieldDataType2?,
        footerClickAction: ActionItemData?,
        phoneCodeList: List<ActionItemData>?
    ) {
        snippetInteractionProvider.onFormFieldType2SnippetInteracted(
            snippetClicked,
            footerClickAction,
            phoneCodeList
        )
    }

    /**
     * The video data and its PlaybackInfo are forwarded together; this class reads neither the
     * position nor the state.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onFullScreenClicked(data, playbackInfo)
    }

    /**
     * The header snippet callbacks that follow separate bottom containers, bottom buttons and
     * share buttons per header type.
     */
    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        snippetInteractionProvider.onGiftCardsTransactionClicked(data)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        snippetInteractionProvider.onHeaderSnippetType6BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        snippetInteractionProvider.onHeaderSnippetType7BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {
        snippetInteractionProvider.onHeaderSnippetType9BottomContainerClicked(data)
    }

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        snippetInteractionProvider.onHeaderType5ShareButtonClicked(data)
    }

    /**
     * Generic focus changes are forwarded; this class keeps no keyboard or focus state.
     */
    override fun onFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onFocusChange(hasFocus)
    }

    override fun onCalculationItemClick(
        zCalculationsSnippetDataType1: ZCalculationsSnippetDataType1?
    ) {
        snippetInteractionProvider.onCalculationItemClick(zCalculationsSnippetDataType1)
    }

    /**
     * The focus flag, the tip pill and the tips snippet data are forwarded together.
     */
    override fun onCustomCardTipAmountFocusChanged(
        isFocused: Boolean,
        itemData: ZTipPillViewData?,
        tipsData: TipsSnippetDataType3?
    ) {
        snippetInteractionProvider.onCustomCardTipAmountFocusChanged(isFocused, itemData, tipsData)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        snippetInteractionProvider.onExpandableTextClicked(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onHorizontalListActionClicked(data)
    }

    /**
     * The rail's data and its view, which may be null, are forwarded for impression handling.
     */
    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalRvData,
        recyclerView: View?
    ) {
        snippetInteractionProvider.onHorizontalRailImpression(horizontalRvData, recyclerView)
    }

    /**
     * The interaction string and the rail data go on in the order received.
     */
    override fun onHorizontalRVItemInteraction(
        interactionData: String?,
        mdata: HorizontalRvData?
    ) {
        snippetInteractionProvider.onHorizontalRVItemInteraction(interactionData, mdata)
    }

    /**
     * Both values are forwarded unchanged, with no conversion here.
     */
    override fun onFavInteracted(postBody: Any?, postUrl: Int) {
        snippetInteractionProvider.onFavInteracted(postBody, postUrl)
    }

    /**
     * Bottom-right button clicks still go to the provider, unlike the bottom-container click right
     * after.
     */
    override fun onBottomRightButtonClicked(clickAction: ActionItemData?) {
        snippetInteractionProvider.onBottomRightButtonClicked(clickAction)
    }

    /**
     * A bottom container click goes to the TrailingBlockListener as onActionDismissed, the same
     * path as onActionDismissed below. If the weak reference is empty or was never given, the
     * click is dropped.
     */
    override fun onBottomContainerClicked(data: ActionItemData?) {
        interaction?.get()?.onActionDismissed(data)
    }

    /**
     * The ExoPlayer Player.Listener overrides from here on have empty bodies, so attaching this
     * object to a player changes nothing in this view model; the six-argument
     * onPlaybackStateChanged further down is a provider method, not one of them.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // do nothing;
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // do nothing;
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // do nothing;
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // do nothing;
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // do nothing;
    }

    override fun onCues(cues: List<Cue>) {
        // do nothing;
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // do nothing;
    }

    /**
     * Returns a new listener object on each call, built with this view model and the fixed
     * argument 12; nothing in this class keeps it.
     */
    fun onClickRetryNCV(): View.OnClickListener {
        return com.zomato.library.locations.address.activity.ClickActionListener(this, 12)
    }

    /**
     * Type 18 clicks, impressions and overlay-image clicks are forwarded as separate calls with
     * the same data type.
     */
    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Click(type)
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18Impression(type)
    }

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onImageTextType18OverlayImageClick(type)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onImageTextType5Click(type)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6Click(type)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7Click(type)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onImageTextType7V2Click(type)
    }

    @Throws(IOException::class)
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType7V10ActionClick(type)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        snippetInteractionProvider.onImageTextSnippetType33Impression(data)
    }

    /**
     * Most image-text types below come in a base and a V2 data type, each with its own callback
     * name and data class.
     */
    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3Click(type)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onImageTextType3V2Click(type)
    }

    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onImageTextType10BottomButtonClick(type)
    }

    /**
     * The type 16 data is non-null here and passed on whole.
     */
    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        snippetInteractionProvider.onImageTextType16Click(dataType16)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onImageTextType17Click(type)
    }

    /**
     * V2 type 14 and 15 callbacks split impressions, right actions and bottom actions into
     * separate methods.
     */
    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2Impression(type)
    }

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onImageTextType14V2RightActionClick(type)
    }

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2ActionClick(type)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2BottomActionClick(type)
    }

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onImageTextType15V2RightActionClick(type)
    }

    /**
     * The multiline text callbacks below carry either a button, an action or the snippet data,
     * depending on the method.
     */
    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onMultilineTextSnippetType9ButtonClicked(data)
    }

    override fun onMultiLineTextSnippetType11Clicked(type: MultilineTextSnippetDataType11?) {
        snippetInteractionProvider.onMultiLineTextSnippetType11Clicked(type)
    }

    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button1Click(type)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button2Click(type)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10Clicked(type)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        snippetInteractionProvider.onMultiLineTextSnippetType10BottomTagClicked(data)
    }

    /**
     * Type 1 clicks forward the nullable snippet data; V2 type 1 clicks further down use their own
     * data type.
     */
    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1Click(type)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onLeftImageClicked(data)
    }

    /**
     * Loading, playing, seek limits, media-item transitions and metadata from the player are not
     * tracked; these bodies are empty.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(positionMs: Long) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * A deprecated Player.Listener method kept with an empty body; the suppression silences the
     * warning about overriding it.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * onMuteButtonClicked has several overloads further down, one per snippet data type plus one
     * with only a flag; Kotlin picks the overload from the static type of data, and each forwards
     * to the provider's matching overload.
     */
    override fun onMuteButtonClicked(data: V2ImageTextSnippetType68Data?, muted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, muted)
    }

    /**
     * Timer and image-text clicks in this stretch forward nullable data as received.
     */
    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onImageTimerSnippetType1Clicked(data)
    }

    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Click(type)
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Click(type)
    }

    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30Click(type)
    }

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onImageTextType30RightButtonClick(type)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onImageTextType35Click(type)
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onImageTextType31Click(type)
    }

    /**
     * Impressions for types 21 and 22 are separate from their click callbacks and forward the same
     * data.
     */
    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onImageTextType22Impression(type)
    }

    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onImageTextType21Impression(type)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onImageTextType23Click(type)
    }

    /**
     * Order history type 1 clicks are forwarded here; status, right-button and long-press
     * callbacks for it follow later.
     */
    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetClicked(data)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9Click(type)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onImageTextType9V2Click(type)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onImageTextType4Click(type)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        snippetInteractionProvider.onImageTextType8Click(type)
    }

    /**
     * Type 26 reports views and clicks separately with the same data.
     */
    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemViewed(type)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onImageTextType26ItemClicked(type)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onImageTextType25Click(type)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2Click(type)
    }

    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onImageTextType2V2Click(type)
    }

    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onImageTextType1V2Click(type)
    }

    /**
     * Type 43 has separate click and button callbacks; both send the snippet data along with the
     * action or the button.
     */
    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onImageTextType43Click(data, type)
    }

    override fun onImageTextType43ButtonClick(
        data: ButtonData?,
        type: ImageTextSnippetDataType43?
    ) {
        snippetInteractionProvider.onImageTextType43ButtonClick(data, type)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onImageTextType42Click(type)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onImageTextType41Click(type)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onImageTextType6V2Click(type)
    }

    /**
     * Multiline type 2 clicks and its bottom container button are forwarded individually, as are
     * type 4 buttons.
     */
    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        snippetInteractionProvider.onMultilineType2SnippetClick(type)
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onMultilineType2BottomContainerButtonClick(data)
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onMultilineType4ButtonClicked(data)
    }

    /**
     * The filter's extra-parameter map is passed on as the same object, keyed by strings to item
     * lists, and is not read here.
     */
    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        extraParams: Map<String, List<UniversalRvData>>?
    ) {
        snippetInteractionProvider.onInfoRailType16FilterItemClicked(data, extraParams)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onInfoType7ButtonClicked(data)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        snippetInteractionProvider.onInfoRailType9ButtonClick(data)
    }

    /**
     * The button and its referral type string go on together.
     */
    override fun onInfoRailType8ButtonClick(data: ButtonData?, referralHackType: String?) {
        snippetInteractionProvider.onInfoRailType8ButtonClick(data, referralHackType)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5ButtonClicked(data)
    }

    /**
     * Type 5 rails report button clicks and animation start and finish separately, each with the
     * rail data.
     */
    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5AnimationFinished(data)
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
        snippetInteractionProvider.onInfoRailType5AnimationStarted(data)
    }

    override fun onInteractiveSnippetType2RightImageClicked(type: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2RightImageClicked(type)
    }

    override fun onInteractiveSnippetType2Clicked(type: InteractiveSnippetDataType2?) {
        snippetInteractionProvider.onInteractiveSnippetType2Clicked(type)
    }

    /**
     * onItemClicked is overloaded for rail items, V3 type 2 data and multi-scroll items; each
     * forwards to the matching provider overload.
     */
    override fun onItemClicked(data: RailItemsData?) {
        snippetInteractionProvider.onItemClicked(data)
    }

    override fun onMultilineTextSnippetType3ButtonClicked(type: MultilineTextSnippetDataType3?) {
        snippetInteractionProvider.onMultilineTextSnippetType3ButtonClicked(type)
    }

    /**
     * Metadata impressions, stepper permission checks, menu description expansion and
     * maximum-quantity events are forwarded one by one.
     */
    override fun onMetdataInterfaceItemViewed(data: MetadataInterface?) {
        snippetInteractionProvider.onMetdataInterfaceItemViewed(data)
    }

    override fun onInteractiveSnippetType3DropdownClicked(data: ActionItemData?) {
        snippetInteractionProvider.onInteractiveSnippetType3DropdownClicked(data)
    }

    override fun onInteractiveSnippetType3Clicked(type: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onInteractiveSnippetType3Clicked(type)
    }

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineTextSnippet1Clicked(type)
    }

    /**
     * Whether adding through the stepper is allowed is the provider's answer, returned unchanged.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceAddStepperActionAllowed()
    }

    override fun onMenuItemDescriptionExpanded(dataType36: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(dataType36)
    }

    override fun onMaxQuantityAdded(data: MetadataInterface?) {
        snippetInteractionProvider.onMaxQuantityAdded(data)
    }

    /**
     * The action and its UI tracking data are forwarded together.
     */
    override fun onInfoRailType3Clicked(data: ActionItemData?, uiTrackingData: UiTrackingData?) {
        snippetInteractionProvider.onInfoRailType3Clicked(data, uiTrackingData)
    }

    // Info-rail type 4 clicks go to the screen's listener, not to the snippet interaction provider.
    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        interaction?.get()?.onActionItemClicked2(actionItemData)
    }

    override fun onInstructionParamsUpdated(params: String?) {
        snippetInteractionProvider.onInstructionParamsUpdated(params)
    }

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {
        snippetInteractionProvider.onInfoRailType7BottomViewClick(data)
    }

    /**
     * Stepper decrement and tap events are forwarded; the increment below also returns the
     * provider's Boolean.
     */
    override fun onMetadataInterfaceStepperDecrementClicked(data: MetadataInterface?) {
        snippetInteractionProvider.onMetadataInterfaceStepperDecrementClicked(data)
    }

    override fun onMetadataInterfaceStepperTapped(data: MetadataInterface?) {
        snippetInteractionProvider.onMetadataInterfaceStepperTapped(data)
    }

    /**
     * Tab changes inside the type 10 rail are forwarded with the selected item data.
     */
    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
        snippetInteractionProvider.onInfoRailType10TabChanged(data)
    }

    /**
     * The Boolean result of the increment comes only from the provider.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(data: MetadataInterface?): Boolean {
        return snippetInteractionProvider.onMetadataInterfaceStepperIncrementClicked(data)
    }

    /**
     * The action and the multiline snippet data are passed in the order received.
     */
    override fun onMultilineButtonClicked(data: ActionItemData?, uiTracking: MultilineTextSnippetDataType1?) {
        snippetInteractionProvider.onMultilineButtonClicked(data, uiTracking)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onMultiImageClicked(data)
    }

    /**
     * Order history type 1 right-button, status and long-press events follow the same forwarding
     * pattern as its click.
     */
    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetRightButtonClicked(data)
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetStatusClicked(data)
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetTitleContainerLongPressed(data)
    }

    /**
     * Order history type 2 buttons send both the snippet data and the action.
     */
    override fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2ButtonClicked(data, actionItemData)
    }

    /**
     * The rating goes on with the snippet and action data; no range check is made here.
     */
    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        snippetInteractionProvider.onOrderHistoryType2RatingChanged(data, actionItemData, rating)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetClicked(data)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetTopContainerClicked(data)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2TopRightButtonClicked(data, actionItemData)
    }

    /**
     * Overlay animation clicks and completions are forwarded; this class keeps no animation state.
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

    /**
     * The clicked view is passed by reference with the plan widget data.
     */
    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {
        snippetInteractionProvider.onPlanWidgetSnippetType3Click(view, type)
    }

    // Player callbacks are not used by this page
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    /**
     * These deprecated listener methods are overridden with empty bodies and carry the deprecation
     * mark themselves.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(metadata: MediaMetadata) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * The switch's new and previous positions travel together with the switch data.
     */
    override fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText) {
        snippetInteractionProvider.onPositionSelected(position, previousPosition, data)
    }

    /**
     * Progress snippet animation completion and right-button clicks are forwarded separately.
     */
    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
        snippetInteractionProvider.onProgressSnippetType1AnimationFinished(data)
    }

    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onProgressSnippetType1RightButtonClicked(data)
    }

    /**
     * The provider is told it is being cleared; this view model does not clear any of its own
     * fields in this call.
     */
    override fun onProviderCleared() {
        snippetInteractionProvider.onProviderCleared()
    }

    /**
     * The radio button callbacks below split button clicks from selection changes per radio type.
     */
    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3ButtonClicked(data)
    }

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3SelectedChanged(data)
    }

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5ButtonClicked(data)
    }

    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(data)
    }

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {
        snippetInteractionProvider.onRadioButtonSnippet6SelectedChanged(data)
    }

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(data)
    }

    /**
     * Rating info taps and rating selections are forwarded; the preview id may be null.
     */
    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)
    }

    override fun onRatingSelected(rating: Int, ratingPreviewId: String?) {
        snippetInteractionProvider.onRatingSelected(rating, ratingPreviewId)
    }

    /**
     * Rendered-frame and repeat-mode changes from the player are ignored.
     */
    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    /**
     * Restaurant card type 4 taps arrive through ZV2RestaurantCardType4.Interaction and go to the
     * TrailingBlockListener, not to the provider; they are dropped when the reference is empty.
     */
    override fun onResCardType4SnippetClicked(type: V2RestaurantCardDataType4) {
        interaction?.get()?.onResCardType4SnippetClicked(type)
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onResV2Type7BottomItemClicked(data)
    }

    /**
     * Tip resets are forwarded with the tips snippet data.
     */
    override fun onResetTipButtonClicked(type: TipsSnippetDataType3?) {
        snippetInteractionProvider.onResetTipButtonClicked(type)
    }

    /**
     * The card data and both tracking arguments are forwarded in the same order.
     */
    override fun onRestaurantClick(
        universalData: ZResCardBaseData?,
        trackingData: ActionItemData?,
        pageTrackingData: ActionItemData?
    ) {
        snippetInteractionProvider.onRestaurantClick(universalData, trackingData, pageTrackingData)
    }

    /**
     * Retry taps go to the provider; they do not call getData or refreshData here.
     */
    override fun onRetryClicked() {
        snippetInteractionProvider.onRetryClicked()
    }

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onRightActionClicked(data)
    }

    /**
     * Right-block clicks go to the weakly held TrailingBlockListener; nothing happens once it is
     * gone.
     */
    override fun onRightBlockClicked(data: ActionItemData?) {
        interaction?.get()?.onRightBlockClicked(data)
    }

    /**
     * onRightButtonClicked is overloaded for button data and for crystal snippet data; both
     * forward to the provider.
     */
    override fun onRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onRightIconClicked(data)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRightTextTapped(actionItemData)
    }

    /**
     * The savings snippet sends its action and its own data together.
     */
    override fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) {
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(data, type)
    }

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(type)
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(type)
    }

    /**
     * Seek increment changes from the player are ignored.
     */
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    /**
     * Share taps are forwarded with the share snippet data.
     */
    @Deprecated("Deprecated in Java")

    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onShareButtonTapped(type)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSingleImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSingleImageClicked(data)
    }

    /**
     * Tag items and slot selections are forwarded; no selection state is kept here.
     */
    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        snippetInteractionProvider.onSingleTagItemClicked(extraData)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSlotSelectionMade() {
        snippetInteractionProvider.onSlotSelectionMade()
    }

    /**
     * Snackbar impressions are forwarded with their data.
     */
    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) {
        snippetInteractionProvider.onSnackbarType4SnippetImpression(type)
    }

    /**
     * The type 37 callbacks in this stretch separate bottom button, click, right button, timer end
     * and toggle.
     */
    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetDismissed(type)
    }

    /**
     * Snippet header clicks forward a nullable action.
     */
    override fun onSnippetHeaderClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onSnippetHeaderClicked(actionItemData)
    }

    /**
     * Type 32 reports bottom button, bottom-right button and whole-snippet clicks separately.
     */
    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomButtonClicked(type)
    }

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomRightButtonClicked(type)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32Clicked(type)
    }

    override fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippetType37Clicked(actionItemData, data)
    }

    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, type: ImageTextSnippetDataType37?) {
        snippetInteractionProvider.onSnippetType37RightButtonClicked(data, type)
    }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetType37TimerEnd(data)
    }

    /**
     * The callback lambda is passed on without being called here, so only the provider can invoke
     * it.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {
        snippetInteractionProvider.onSnippetType48Clicked(data, type)
    }

    /**
     * Staggered list and stepper icon events are forwarded individually.
     */
    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(data)
    }

    override fun onStepperDecrementIconClicked(type: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperDecrementIconClicked(type)
    }

    override fun onStepperIncrementIconClicked(type: InteractiveSnippetDataType3?) {
        snippetInteractionProvider.onStepperIncrementIconClicked(type)
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(data)
    }

    /**
     * Subtitle icons, suffix buttons and switches are forwarded; the switch also passes its view.
     */
    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(data)
    }

    /**
     * Player surface size changes are ignored.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, data)
    }

    override fun onTabLayoutScrolled(position: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(position)
    }

    /**
     * The tab snippet, the item and a position that may be null go on together.
     */
    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {
        snippetInteractionProvider.onTabSnippetItemClicked(baseTabSnippetData, item, position)
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {
        snippetInteractionProvider.onTabSnippetItemUnSelected(baseTabSnippetData, item)
    }

    /**
     * Tag layout types 1, 2 and 3 each have their own callback and data class.
     */
    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagLayoutType1Clicked(type)
    }

    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        snippetInteractionProvider.onTagLayoutType2Clicked(type)
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        snippetInteractionProvider.onTagLayoutType3ActionClicked(type)
    }

    /**
     * Text button type 5 clicks go to the TrailingBlockListener rather than the provider.
     */
    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        interaction?.get()?.onTextButtonSnippetType5Clicked(data)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(data)
    }

    /**
     * Text changes are forwarded as they arrive, without debouncing here.
     */
    override fun onTextChanged(text: String?) {
        snippetInteractionProvider.onTextChanged(text)
    }

    /**
     * Text clicks pass the view and the text renderer data; the parent-click variant below takes
     * the same pair.
     */
    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextClicked(view, data)
    }

    override fun onTextFieldFocusChange(hasFocus: Boolean) {
        snippetInteractionProvider.onTextFieldFocusChange(hasFocus)
    }

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
        snippetInteractionProvider.onTextParentClicked(view, data)
    }

    /**
     * The text snippet callbacks that follow carry either the snippet data or its action, varying
     * by type.
     */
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
     * The ActionCallback for the right icon is handed on; this class never invokes it.
     */
    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, actionCallback: ActionCallback?) {
        snippetInteractionProvider.onTextSnippetType3RightIconClick(data, actionCallback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTextSnippetType5Clicked(data)
    }

    /**
     * Timeline and track-selection changes from the player are ignored.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onTimelineType3RightButtonClicked(actionItemData: ButtonData?) {
        snippetInteractionProvider.onTimelineType3RightButtonClicked(actionItemData)
    }

    override fun onTimelineType3Clicked(data: TimelineDataType3?) {
        snippetInteractionProvider.onTimelineType3Clicked(data)
    }

    /**
     * All three values go on in order to the provider's type 36 handler.
     */
    override fun onType36ItemClicked(
        actionItemData: ActionItemData?,
        data: ImageTextSnippetDataType36?,
        position: Boolean
    ) {
        snippetInteractionProvider.onType36ItemClicked(actionItemData, data, position)
    }

    /**
     * V2 type 23 click, button, failed increment and decrement callbacks are forwarded one by one.
     */
    override fun onV2ImageTextSnippetType23Clicked(
        data: V2ImageTextSnippetDataType23?,
        position: Boolean
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Clicked(data, position)
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(
        data: V2ImageTextSnippetDataType23?,
        position: Boolean
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType23ButtonClicked(data, position)
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(
        data: V2ImageTextSnippetDataType23?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType23IncrementFailed(data)
    }

    override fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onV2ImageTextSnippetType23Decremented(data)
    }

    /**
     * Type 36 increments, decrements and failed increments are forwarded separately.
     */
    override fun onType36ItemIncremented(data: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncremented(data)
    }

    override fun onType36ItemDecremented(data: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemDecremented(data)
    }

    override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?) {
        snippetInteractionProvider.onType36ItemIncrementFailed(data)
    }

    /**
     * Types 29, 28, 27 and 38 each get item and button callbacks, forwarded with their own data
     * classes.
     */
    override fun onType29ButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onType29ButtonClicked(button)
    }

    override fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onType29ItemClicked(data)
    }

    /**
     * V2 type 59 splits its click, two right icons and right button into four callbacks.
     */
    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon1Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon2Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14Clicked(data)
    }

    /**
     * Type 14 item clicks arrive as Any? and are forwarded without casting.
     */
    override fun onType14ItemClicked(item: Any?) {
        snippetInteractionProvider.onType14ItemClicked(item)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?) {
        snippetInteractionProvider.onV2ImageTextSnippetType14SubtitleTailButtonClicked(data)
    }

    /**
     * Stepper increments for V2 types 16 and 10 are forwarded with their data.
     */
    override fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV2ImageTextSnippetType16StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10StepperIncrement(data)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextSnippetType10TopButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?) {
        snippetInteractionProvider.onV2ImageTextSnippetType46Clicked(data)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV2ImageTextSnippetType38ItemClicked(data)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onType28ItemClicked(data)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ItemClicked(data)
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onType27ButtonClicked(data)
    }

    override fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemClicked(data)
    }

    override fun onType38ItemDecremented(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemDecremented(data)
    }

    override fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onType38ItemIncrementFailed(data)
    }

    /**
     * V2 type 30 clicks forward the snippet data, while its button clicks forward only an action.
     */
    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30Clicked(data)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType30ButtonClicked(button)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onV2ImageTextSnippetType17ItemClicked(data)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType63Clicked(data)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType64Clicked(data)
    }

    /**
     * Stepper increases and decreases of text type 7 are forwarded separately.
     */
    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider.onType7SnippetStepperIncrease(data)
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        snippetInteractionProvider.onType7SnippetStepperDecrease(data)
    }

    override fun onV2ImageTextSnippetType67Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67Clicked(button)
    }

    /**
     * Page selection passes the position first and the type 67 data second.
     */
    override fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType67PageSelected(position, data)
    }

    override fun onType39InfoClicked(data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39InfoClicked(data)
    }

    override fun onType39ItemClicked(data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ItemClicked(data)
    }

    /**
     * The ActionCallback for the right button is forwarded with the snippet data.
     */
    override fun onType39RightButtonClicked(data: ImageTextSnippetDataType39?, clickAction: ActionCallback?) {
        snippetInteractionProvider.onType39RightButtonClicked(data, clickAction)
    }

    /**
     * The view stays wrapped in its WeakReference when forwarded, so this class never holds it
     * strongly.
     */
    override fun onType39ViewImpression(view: WeakReference<View?>, data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onType39ViewImpression(view, data)
    }

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onType40ItemClicked(data)
    }

    override fun onV2ImageTextSnippetType43Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType43Clicked(button)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType37SnippetClicked(data)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV2ImageTextSnippetType37RightButtonClicked(data)
    }

    /**
     * V2 type 55 whole-snippet clicks are forwarded here; its right and bottom buttons were
     * forwarded earlier.
     */
    override fun onV2ImageTextSnippet55Clicked(type55Data: ZV2ImageTextSnippetDataType55?) {
        snippetInteractionProvider.onV2ImageTextSnippet55Clicked(type55Data)
    }

    override fun onV2ImageTextSnippetType60Clicked(type60Data: V2ImageTextSnippetType60Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType60Clicked(type60Data)
    }

    /**
     * The button data and its ActionCallback are forwarded together.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, clickAction: ActionCallback?) {
        snippetInteractionProvider.onV2ImageTextSnippetType60RightButtonClicked(data, clickAction)
    }

    /**
     * V2 type 65 sends an action with its snippet data for both button and whole-snippet clicks.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(
        actionItemData: ActionItemData?,
        snippetData: ZV2ImageTextSnippetType65Data?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType65ButtonClicked(actionItemData, snippetData)
    }

    override fun onV2ImageTextSnippetType65Clicked(
        actionItemData: ActionItemData?,
        snippetData: ZV2ImageTextSnippetType65Data?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType65Clicked(actionItemData, snippetData)
    }

    /**
     * The ticket snippet callbacks below each carry either an action or the ticket data for their
     * type.
     */
    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        snippetInteractionProvider.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType7Click(button: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType7Click(button)
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5Clicked(data)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        snippetInteractionProvider.onTicketSnippetType3Click(data)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onTicketSnippetType5BottomContainerButtonClicked(button)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6Clicked(data)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        snippetInteractionProvider.onTicketSnippetType6BottomButtonClicked(data)
    }

    /**
     * V2 type 69 views and stepper decreases are forwarded; its increase follows later.
     */
    override fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69ItemViewed(data)
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69StepperDecrease(data)
    }

    /**
     * Toggle vote left and right buttons take different data types and are forwarded separately.
     */
    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        snippetInteractionProvider.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        snippetInteractionProvider.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onTopRightIconClicked(id: String?) {
        snippetInteractionProvider.onTopRightIconClicked(id)
    }

    /**
     * The circular icon click passes the id, the anchor view and icon data, which may be null.
     */
    override fun onTopRightCircularIconClicked(id: String?, anchorView: View, data: IconData?) {
        snippetInteractionProvider.onTopRightCircularIconClicked(id, anchorView, data)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onTopRightButtonClicked(data)
    }

    /**
     * The chosen tab and its empty-state data, which may be null, go on together.
     */
    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        emptyStateData: TabsEmptyStateData?
    ) {
        snippetInteractionProvider.onTransactionTabSelected(tabData, emptyStateData)
    }

    /**
     * The rating position is forwarded with the text type 9 data, unchecked.
     */
    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, ratingPosition: Int) {
        snippetInteractionProvider.onTextSnippetType9RatingChanged(data, ratingPosition)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        snippetInteractionProvider.onTooltipSnippetType2Clicked(data)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        snippetInteractionProvider.onTooltipSnippetType1Clicked(data)
    }

    /**
     * The tips snippet callbacks below cover pill taps, custom tips, resets, checkboxes, apply and
     * keyboard toggling for types 1, 2 and 3.
     */
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, message: String?) {
        snippetInteractionProvider.onTipsSnippetType1Click(data, message)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        snippetInteractionProvider.onTipsSnippetType1ResetClick(data)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        snippetInteractionProvider.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType1ApplyClicked(data)
    }

    override fun onTipsSnippetType1ToggleKeyboard(toggle: Boolean) {
        snippetInteractionProvider.onTipsSnippetType1ToggleKeyboard(toggle)
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, message: String?) {
        snippetInteractionProvider.onTipsSnippetType2TipClicked(data, message)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType2ApplyClicked(data)
    }

    override fun onTipsSnippetType2ToggleKeyboard(toggle: Boolean) {
        snippetInteractionProvider.onTipsSnippetType2ToggleKeyboard(toggle)
    }

    /**
     * The selected flag, the checkbox action and the tips data go on in that order.
     */
    override fun onTipsSnippetType3CheckBoxClick(isSelected: Boolean, checkBoxData: ActionItemData?, data: TipsSnippetDataType3?) {
        snippetInteractionProvider.onTipsSnippetType3CheckBoxClick(isSelected, checkBoxData, data)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        snippetInteractionProvider.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    /**
     * The keyboard toggle passes the view along with the tips data.
     */
    override fun onTipsSnippetType3ToggleKeyboard(toggle: Boolean, view: View, data: TipsSnippetDataType3?) {
        snippetInteractionProvider.onTipsSnippetType3ToggleKeyboard(toggle, view, data)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        snippetInteractionProvider.onTipsSnippetType3TipClicked(data, isSelected)
    }

    /**
     * Toggle interactions are forwarded with their source id; checkAndUpdateBookmarkState above is
     * a separate path that calls the communicator directly.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        snippetInteractionProvider.onToggleInteracted(data, sourceId)
    }

    override fun onTimerFinish(data: ActionItemData?) {
        snippetInteractionProvider.onTimerFinish(data)
    }

    /**
     * Trailing-block clicks go to the TrailingBlockListener; a cleared reference drops them.
     */
    override fun onTrailingBlockClicked(data: ActionItemData?) {
        interaction?.get()?.onTrailingBlockClicked(data)
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onV2ImageTextSnippetType69StepperIncrease(type)
    }

    /**
     * V2 types 70 and 76 clicks and buttons are forwarded with their data.
     */
    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType70Clicked(data)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        snippetInteractionProvider.onV2ImageTextSnippetType76Clicked(data)
    }

    /**
     * The V2 type 79 callbacks below cover clicks, failed increments, left and right buttons,
     * icons, images, steppers and timers.
     */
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
     * Each timer tick carries the snippet id, the remaining time and a display text, all forwarded
     * on every tick.
     */
    override fun onV2ImageTextSnippetType79TimerTick(
        id: String,
        timeLeft: Long,
        timeText: String?
    ) {
        snippetInteractionProvider.onV2ImageTextSnippetType79TimerTick(id, timeLeft, timeText)
    }

    /**
     * V2 type 82 button and whole-snippet clicks are forwarded separately.
     */
    override fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82ButtonClick(type)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        snippetInteractionProvider.onV2ImageTextSnippetType82Click(type)
    }

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onV2ImageTextType10RightAction2Click(type)
    }

    /**
     * Restaurant card type 8 clicks and story-open clicks each forward a nullable action.
     */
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

    /**
     * V2 type 13 item clicks pass the data; its right button passes button data with an add-on
     * type string.
     */
    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        snippetInteractionProvider.onV2Type13ItemClicked(type)
    }

    override fun onV2Type13RightButtonClicked(data: ButtonData?, addOnType: String?) {
        snippetInteractionProvider.onV2Type13RightButtonClicked(data, addOnType)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onV2Type29ItemClicked(type)
    }

    /**
     * V2 types 71 and 72 split button, snippet and checkbox events into separate calls.
     */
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

    /**
     * The V3 image-text callbacks below are forwarded one by one; several carry an isLeft flag
     * that is passed on as received.
     */
    override fun onV3ImageTextSnippetType12Subtitle4Expanded(type: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onV3ImageTextSnippetType12Subtitle4Expanded(type)
    }

    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onV3ImageTextSnippetType15Click(type)
    }

    override fun onV3ImageTextSnippetType16ButtonClick(type: V3ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onV3ImageTextSnippetType16ButtonClick(type)
    }

    override fun onV3ImageTextSnippetType21Clicked(
            type: V3ImageTextSnippetDataType21?,
            isLeft: Boolean
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Clicked(type, isLeft)
    }

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21Decremented(type)
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onV3ImageTextSnippetType21IncrementFailed(type)
    }

    /**
     * V3 type 22 has callbacks for its button, click, right icon and three stepper events.
     */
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
     * V3 type 24 reports click, left button and right button separately.
     */
    override fun onV3ImageTextSnippetType24Click(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24Click(type)
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24LeftButtonClick(type)
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(type: V3ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onV3ImageTextSnippetType24RightButtonClick(type)
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType28Click(data)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType29IconClicked(data: IconData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType29IconClicked(data)
    }

    /**
     * Type 30 splits clicks, decrements, failed increments, buttons and stepper taps into separate
     * callbacks, each forwarding to its namesake on the provider.
     */
    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        isLeft: Boolean
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Clicked(item, isLeft)
    }

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30Decremented(type)
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
        snippetInteractionProvider.onV3ImageTextSnippetType30IncrementFailed(type)
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30LeftButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        snippetInteractionProvider.onV3ImageTextSnippetType30RightButtonClicked(item)
    }

    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        isLeft: Boolean
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType30StepperClicked(item, isLeft)
    }

    override fun onV3ImageTextSnippetType31Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType31Clicked(actionItemData)
    }

    /**
     * The action and the type 32 data are forwarded together; its stepper events follow.
     */
    override fun onV3ImageTextSnippetType32Click(
        data: ActionItemData?,
        type: ZV3ImageTextSnippetDataType32?
    ) {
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

    /**
     * V3 type 34 separates bottom button, click, right button and right icon.
     */
    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(data)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(data)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35ButtonClicked(data)
    }

    /**
     * V3 types 35, 38, 40, 44, 45 and 48 follow the same single-call forwarding.
     */
    override fun onV3ImageTextSnippetType35Clicked(type: V3ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35Clicked(type)
    }

    override fun onV3ImageTextSnippetType38Clicked(type: V3ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV3ImageTextSnippetType38Clicked(type)
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType40Click(data)
    }

    override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType44Click(data)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(type: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45Subtitle3Expanded(type)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48BottomButtonClick(data)
    }

    override fun onV3ImageTextSnippetType48Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48Click(data)
    }

    /**
     * V3 type 49 passes an isLeft flag with its click, and reports decrements and failed
     * increments separately.
     */
    override fun onV3ImageTextSnippetType49Clicked(
            type: V3ImageTextSnippetDataType49?,
            isLeft: Boolean
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Clicked(type, isLeft)
    }

    override fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(type)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(type)
    }

    /**
     * V3 types 54, 66 and 67 forward a nullable action only.
     */
    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType66Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType66Click(data)
    }

    override fun onV3ImageTextSnippetType67Click(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType67Click(data)
    }

    /**
     * The type 6 button sends the action together with the snippet data.
     */
    override fun onV3ImageTextSnippetType6ButtonClicked(
        data: ActionItemData?,
        typeData: V3ImageTextSnippetType6Data?
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(data, typeData)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(data)
    }

    /**
     * V3 type 26 reports add-icon, bottom button and whole-snippet clicks separately.
     */
    override fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(data)
    }

    override fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(data)
    }

    override fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(type)
    }

    /**
     * V3 types 47, 50, 51 and 60 follow; type 51 also has stepper callbacks with an isLeft flag.
     */
    override fun onV3Type47Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(data)
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(data)
    }

    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(type)
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(data)
    }

    override fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(type)
    }

    override fun onV3Type51StepperIncrementClicked(
            type: ZV3ImageTextSnippetDataType51?,
            isLeft: Boolean
    ) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(type, isLeft)
    }

    override fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(type)
    }

    /**
     * Both the action and the snippet data are forwarded.
     */
    override fun onV3Type60BottomButtonClicked(
        data: ActionItemData?,
        refreshType: ZV3ImageTextSnippetDataType60?
    ) {
        snippetInteractionProvider.onV3Type60BottomButtonClicked(data, refreshType)
    }

    override fun onV3Type60Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type60Clicked(data)
    }

    ////// Variable declaration end //////

    ///// ZVideoShowcaseSnippetData /////
    override fun onVideoShowcaseButtonClicked(
        actionItemData: ActionItemData?,
        showcaseSnippetData: ZVideoShowcaseSnippetData?
    ) {
        // Showcase button taps pass both the action and the showcase data.
        snippetInteractionProvider.onVideoShowcaseButtonClicked(actionItemData, showcaseSnippetData)
    }

    /**
     * Video size and volume changes from the player are ignored; these two overrides are
     * expression bodies returning Unit.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) = Unit

    /**
     * Sound toggles and threshold events are forwarded without any state kept here.
     */
    override fun onVideoSoundToggled(isMuted: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isMuted)
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(data)
    }

    override fun onVolumeChanged(volume: Float) = Unit

    /**
     * Returns the provider's Boolean for the ended URL unchanged.
     */
    override fun onVideoEnded(url: String): Boolean =
        snippetInteractionProvider.onVideoEnded(url)

    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    override fun onVideoCompleted(videoId: String?, videoState: String?) {
        snippetInteractionProvider.onVideoCompleted(videoId, videoState)
    }

    /**
     * Position change and position update are separate callbacks, each forwarding the video id,
     * the autoplay flag and the position.
     */
    override fun onVideoCarouselPositionChange(videoId: String?, isAutoPlay: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(videoId, isAutoPlay, position)
    }

    override fun onVideoCarouselPositionUpdate(videoId: String?, isAutoPlay: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(videoId, isAutoPlay, position)
    }

    /**
     * Video type 4 clicks and impressions both pass a custom id that may be null.
     */
    override fun onVideoSnippetType4Clicked(data: ActionItemData?, customId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(data, customId)
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, customId: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(data, customId)
    }

    ///// AccordionSnippetDataType10 /////
    override fun onZAccordionSnippetType10Toggled(type: AccordionSnippetDataType10?) {
        // Accordion type 10 toggles, item clicks and container clicks are forwarded separately.
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(type)
    }

    override fun onZAccordionSnippetType10ItemClicked(item: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(item)
    }

    override fun onZAccordionSnippetType10ContainerClicked(type: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(type)
    }

    ///// CheckBoxSnippetType3 /////
    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(data)
    }

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(data)
    }

    ///// CheckBoxSnippetType4Data /////
    override fun onZCheckBoxType4Clicked(item: CheckBoxSnippetType4Data?) {
        // The checkbox item data is forwarded whole.
        snippetInteractionProvider.onZCheckBoxType4Clicked(item)
    }

    ///// InfoRailType14Data /////
    override fun onZInfoRailType14BottomContainerClicked(item: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(item)
    }

    /**
     * Info rail type 14 bottom container and whole-rail clicks are separate calls.
     */
    override fun onZInfoRailType14Clicked(item: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(item)
    }

    ///// InputTextSnippetType3 /////
    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(data)
    }

    ///// InputTextSnippetType5Data /////
    override fun onZInputType5FocusChanged(text: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(text)
    }

    /**
     * The text, the action and the snippet data go on in the order received.
     */
    override fun onZInputType5TextChanged(
        text: String?,
        data: ActionItemData?,
        inputTextSnippetType5Data1: InputTextSnippetType5Data?
    ) {
        snippetInteractionProvider.onZInputType5TextChanged(text, data, inputTextSnippetType5Data1)
    }

    ///// TagLayoutDataType5 /////
    override fun onZTagLayout5Clicked(tagData: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(tagData)
    }

    ///// TagLayoutDataType6 /////
    override fun onZTagLayout6Clicked(tagData: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(tagData)
    }

    ///// ZTickerSnippetType2Data /////
    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(data)
    }

    ///// V2ImageTextSnippetDataType18 /////
    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(data)
    }

    ///// V2ImageTextSnippetDataType20 /////
    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(data)
    }

    /**
     * The clicked view is passed by reference with the type 20 data.
     */
    override fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, data)
    }

    ///// ZV2ImageTextSnippetDataType22 /////
    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(data)
    }

    ///// ZV2ImageTextSnippetDataType27 /////
    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(type)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(type)
    }

    ///// ZV2ImageTextSnippetDataType41 /////
    override fun onZV2ImageTextSnippetType41ButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(data)
    }

    ///// V2ImageTextSnippetDataType40 /////
    override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, data)
    }

    /**
     * The action and the button data are forwarded together.
     */
    override fun onZV2ImageTextSnippetType40ButtonClicked(actionItemData: ActionItemData?, buttonData: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(actionItemData, buttonData)
    }

    ///// V2ImageTextSnippetDataType74 /////
    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, data)
    }

    ///// V2ImageTextSnippetDataType45 /////
    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(data)
    }

    ///// V2ImageTextSnippetDataType47 /////
    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(data)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(data)
    }

    /**
     * Restaurant card clicks inside type 47 carry V2 type 2 data, not type 47 data.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(data)
    }

    ///// TicketSnippetType1Data /////
    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(data)
    }

    ///// TicketSnippetType2Data /////
    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(data)
    }

    /**
     * The second bottom button of ticket type 2 forwards only an action.
     */
    override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType10 /////
    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType13 /////
    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13Click(data)
    }

    ///// ZV3ImageTextSnippetDataType25 /////
    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(data)
    }

    ///// V3ImageTextSnippetDataType37 /////
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        // The non-null type 37 data is forwarded whole.
        snippetInteractionProvider.onZV3ImageTextSnippetType37Click(data)
    }

    ///// ZV2RestaurantCardType10Data /////
    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(data)
    }

    ///// ZV2ResType13Data /////
    override fun onZV2ResType13BottomItemButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(actionItemData)
    }

    override fun onZV2ResType13BottomItemImpression(actionItemData: View?, actionItemData1: ZTooltipDataContainer?) {
        // The view, which may be null, and the tooltip container go on together.
        snippetInteractionProvider.onZV2ResType13BottomItemImpression(actionItemData, actionItemData1)
    }

    override fun onZV2ResType13RightButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13RightButtonClicked(actionItemData)
    }

    ///// ZV3ImageTextSnippetDataType33 /////
    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ViewPagerImgClick(data)
    }

    /**
     * V3 type 33 separates view-pager image, top-right icon, click and button events.
     */
    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33TopRightIconClick(data)
    }

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(data)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(data)
    }

    ///// ZV3ImageTextSnippetDataType45 /////
    override fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType45Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType46 /////
    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType46Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType42 /////
    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42Clicked(data)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType42TagClicked(data)
    }

    ///// V3ImageTextSnippetDataType43 /////
    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, data: V3ImageTextSnippetDataType43?) {
        // The checked state comes first, then the type 43 data.
        snippetInteractionProvider.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, data)
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43TitleClicked(data)
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(isFocused: Boolean, data: V3ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43FocusChanged(isFocused, data)
    }

    /**
     * The Boolean from the keyboard action is passed on as received.
     */
    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(text: Boolean) {
        snippetInteractionProvider.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(text)
    }

    ///// ZV3ImageTextSnippetDataType57 /////
    override fun onZV3ImageTextSnippetType57Click(item: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(item)
    }

    /**
     * V3 type 57 separates click, button, view-pager image and top-right icon events.
     */
    override fun onZV3ImageTextSnippetType57ButtonClick(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ButtonClick(data)
    }

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57ViewPagerImgClick(data)
    }

    override fun onZV3ImageTextSnippetType57TopRightIconClick(
        clickedItem: Any?,
        allBookmarkItemData: Any?
    ) {
        // Both arguments are untyped Any? values and are forwarded without casting.
        snippetInteractionProvider.onZV3ImageTextSnippetType57TopRightIconClick(clickedItem, allBookmarkItemData)
    }

    ///// ZV3ImageTextSnippetDataType53 /////
    override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType53Clicked(data)
    }

    ///// V3ImageTextSnippetDataType59 /////
    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59Clicked(data)
    }

    /**
     * V3 type 59 bottom and middle container buttons are separate calls with the same data.
     */
    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59BottomButtonClicked(data)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data)
    }

    ///// V3ImageTextSnippetDataType58 /////
    override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType58Clicked(data)
    }

    ///// ZV3ImageTextSnippetDataType63 /////
    override fun onZV3ImageTextSnippetType63BottomButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType63BottomButtonClicked(data)
    }

    ///// ZV3ImageTextSnippetDataType12 /////
    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(data)
    }

    ///// ZImageCollectionSnippetType1Data /////
    override fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(actionItemData)
    }

    ///// ZSavingSnippetType2Data /////
    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        // Savings type 2 bottom and right buttons forward a nullable action each.
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(data)
    }

    ///// ZTextSnippetType6Data /////
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        // The text type 6 button action is non-null here and is forwarded whole.
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(data)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(data)
    }

    ///// V2ImageTextSnippetDataType19 ///////
    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        // V2 type 19 whole-snippet and image clicks are forwarded separately.
        snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(data)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(actionItemData)
    }

    ///// ZPlanWidgetSnippetType2Data /////
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, planId: String?) {
        // The tab id is required and the plan id optional; both go on as received.
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, planId)
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        planId: String?
    ) {
        // The plan widget button sends the action with the tab id and the optional plan id.
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, planId)
    }

    ///// ZRadioButtonData /////
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
        // The checked radio data and its position are forwarded together.
        snippetInteractionProvider.onZRadioButtonChecked(data, position)
    }

///// ZV2ImageTextType52Data ///////
    override fun onZV2ImageTextType52Click(item: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextType52Click(item)
    }

///// ZViewPagerSnippetType1Data //////////////

    override fun onZViewPagerSnippetType1ItemClicked(item: ActionItemData?) {
        snippetInteractionProvider.onZViewPagerSnippetType1ItemClicked(item)
    }

    /**
     * The bottom container button passes the action with the view-pager data.
     */
    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        item: ActionItemData?,
        viewPagerData: ViewPagerSnippetType6Data?
    ) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(item, viewPagerData)
    }

    /**
     * The liked state is forwarded; this class stores no like state.
     */
    override fun updateButtonState(isCurrentlyLiked: Boolean) {
        snippetInteractionProvider.updateButtonState(isCurrentlyLiked)
    }

    override fun toggleCarouselAutoScroll(item: ActionItemData?) {
        snippetInteractionProvider.toggleCarouselAutoScroll(item)
    }

    /**
     * All four button-state values are forwarded; none of them is stored here.
     */
    override fun saveButtonState(
        isButtonSelected: Boolean,
        item: ZTipPillViewData?,
        isSizeFixed: Boolean,
        shouldAnimate: Boolean
    ) {
        snippetInteractionProvider.saveButtonState(isButtonSelected, item, isSizeFixed, shouldAnimate)
    }

    /**
     * The gallery's current item id and the optional scroll flag go on together.
     */
    override fun updateCarousalGalleryCurrentItemId(currentItemId: String?, shouldScrollToTop: Boolean?) {
        snippetInteractionProvider.updateCarousalGalleryCurrentItemId(currentItemId, shouldScrollToTop)
    }

    override fun setCheckboxAnimationComplete(nitroCheckboxId: String?) {
        snippetInteractionProvider.setCheckboxAnimationComplete(nitroCheckboxId)
    }

    /**
     * The provider decides whether the checkbox animation should run for the given id, and the
     * result is returned as is.
     */
    override fun shouldAnimateCheckboxAnimation(nitroCheckboxId: String?): Boolean =
        snippetInteractionProvider.shouldAnimateCheckboxAnimation(nitroCheckboxId)

    override fun setShownSaveTipCheckboxAnimation(isShown: Boolean) {
        snippetInteractionProvider.setShownSaveTipCheckboxAnimation(isShown)
    }

    override fun updateCurrentSwitcherPosition(position: Int, stringId: String?) {
        snippetInteractionProvider.updateCurrentSwitcherPosition(position, stringId)
    }

    /**
     * Expression body returning whatever the provider's videoPlaybackEnded returns.
     */
    override fun videoPlaybackEnded() = snippetInteractionProvider.videoPlaybackEnded()

    /**
     * The newer onPositionDiscontinuity with old and new positions is empty too, like the
     * deprecated one-argument form above.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun trackCrystalVideoSnippetType1(eventName: String, list: List<String?>?) {
        snippetInteractionProvider.trackCrystalVideoSnippetType1(eventName, list)
    }

    /**
     * Play and pause tracking with position, duration and the autoplay and full-screen flags is
     * forwarded; this class records nothing itself.
     */
    override fun trackPlay(
        videoData: BaseVideoData,
        position: Long,
        totalDuration: Long,
        isAutoPlayed: Boolean,
        isFullScreen: Boolean
    ) {
        snippetInteractionProvider.trackPlay(videoData, position, totalDuration, isAutoPlayed, isFullScreen)
    }

    override fun trackPause(
        videoData: BaseVideoData,
        position: Long,
        totalDuration: Long,
        isAutoPaused: Boolean,
        isFullScreen: Boolean
    ) {
        snippetInteractionProvider.trackPause(videoData, position, totalDuration, isAutoPaused, isFullScreen)
    }

    /**
     * Error, lag, sound-toggle, showcase and audio tracking calls are forwarded with their
     * timestamps unchanged.
     */
    override fun trackError(data: BaseVideoData) {
        snippetInteractionProvider.trackError(data)
    }

    override fun trackVideoLag(data: BaseVideoData, timeStamp: Long, resolution: String) {
        snippetInteractionProvider.trackVideoLag(data, timeStamp, resolution)
    }

    override fun trackSoundToggle(data: BaseVideoData, isSoundEnabled: Boolean, timestamp: Long) {
        snippetInteractionProvider.trackSoundToggle(data, isSoundEnabled, timestamp)
    }

    override fun trackVideoShowcaseClicked(trackingData: List<TrackingData>?, timestamp: Long) {
        snippetInteractionProvider.trackVideoShowcaseClicked(trackingData, timestamp)
    }

    override fun trackAudioSaved(audioTrackingData: TrackingData?, timeStamp: Double?) {
        snippetInteractionProvider.trackAudioSaved(audioTrackingData, timeStamp)
    }

    override fun trackAudioDeleted(deleteTrackingData: TrackingData?) {
        snippetInteractionProvider.trackAudioDeleted(deleteTrackingData)
    }

    /**
     * Offer data from a collapsing snippet is forwarded; this class holds no offer positions of
     * its own.
     */
    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider?.resetOfferPositionsOnCollapse(data)
    }

    /**
     * showToolTip and showTooltip are separate methods with different parameters; each forwards to
     * the provider method of the same name.
     */
    override fun showToolTip(tooltipType: String?, anchorView: View?, toolTipDataContainer: ZTooltipDataContainer) {
        snippetInteractionProvider.showToolTip(tooltipType, anchorView, toolTipDataContainer)
    }

    override fun showTooltip(tooltipData: TooltipActionData, position: Int, anchorView: View?) {
        snippetInteractionProvider.showTooltip(tooltipData, position, anchorView)
    }

    /**
     * The event name and its tracking strings are forwarded; no event is sent through
     * RestaurantPageULCTracker here.
     */
    override fun pushTrackingEvent(eventName: String, trackingDataList: List<String>?) {
        snippetInteractionProvider.pushTrackingEvent(eventName, trackingDataList)
    }

    /**
     * The V2 image-text methods below use a lower-case v2 prefix in their names and forward like
     * the others.
     */
    override fun v2ImageTextSnippetType58ButtonClick(bottomButtonData: ButtonData?) {
        snippetInteractionProvider.v2ImageTextSnippetType58ButtonClick(bottomButtonData)
    }

    override fun v2ImageTextSnippetType62ButtonClick(switchData: V2ImageTextSnippetDataType62?) {
        snippetInteractionProvider.v2ImageTextSnippetType62ButtonClick(switchData)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        snippetInteractionProvider.v2ImageTextSnippetType58Click(type)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        snippetInteractionProvider.v2ImageTextSnippetType56SnippetClick(type)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        snippetInteractionProvider.v2ImageTextSnippetType44SnippetClick(type)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        snippetInteractionProvider.v2ImageTextSnippetType68Clicked(t)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        snippetInteractionProvider.v2ImageTextSnippetType53SnippetClick(type)
    }

    /**
     * This six-argument overload belongs to the snippet provider interface, not to
     * Player.Listener: it carries the background image, player view, video data, player, media
     * source and state to the provider, whereas the one-argument onPlaybackStateChanged above is
     * empty.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        videoSnippetDataType1: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: u,
        playbackState: Int
    ) {
        snippetInteractionProvider.onPlaybackStateChanged(bgImage, view, videoSnippetDataType1, player, mediaSource, playbackState)
    }

    override fun onZV3ImageTextSnippetType33Click(type: ZV3ImageTextSnippetDataType33?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33Click(type)
    }

    override fun onZV3ImageTextSnippetType57Click(type: ZV3ImageTextSnippetDataType57?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType57Click(type)
    }

    override fun onMuteButtonClicked(data: V3ImageTextSnippetDataType50?, isMuteEnabledCurrently: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuteEnabledCurrently)
    }

    /**
     * A second onMenuItemDescriptionExpanded overload, for type 38 data; the earlier one takes
     * type 36 data.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onMenuItemDescriptionExpanded(type)
    }

    /**
     * A second onMaxQuantityAdded overload, for V2 type 69 data rather than metadata.
     */
    override fun onMaxQuantityAdded(item: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.onMaxQuantityAdded(item)
    }

    /**
     * onBottomButtonClicked is overloaded. The header-data, index-and-text, crystal,
     * delivery-instruction and V2 type 10 overloads go to the provider, while the ActionItemData
     * overload further down goes to the TrailingBlockListener.
     */
    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onBottomButtonClicked(data)
    }

    override fun onBottomButtonClicked(index: Int?, text: String?, data: ActionItemData?) {
        snippetInteractionProvider.onBottomButtonClicked(index, text, data)
    }

    /**
     * The methods from here to onActionDismissed are not overrides; each passes its data to the
     * weakly held TrailingBlockListener and does nothing when the reference is empty.
     */
    fun onActionItemClicked2(data: ActionItemData?) {
        interaction?.get()?.onActionItemClicked2(
            data = data
        )
    }

    fun onActionCancelled(data: ActionItemData?) {
        interaction?.get()?.onActionCancelled(data)
    }

    fun onActionLongPressed(data: ActionItemData?) {
        interaction?.get()?.onActionLongPressed(data)
    }

    fun onActionDismissed(data: ActionItemData?) {
        interaction?.get()?.onActionDismissed(data)
    }

    /**
     * Country code selection is started by the provider with the given action data.
     */
    override fun startCountryCodeSelection(clickAction: SelectCountryCodeActionData?) {
        snippetInteractionProvider.startCountryCodeSelection(clickAction)
    }

    /**
     * onSnippetClicked is overloaded for type 12, 15 and 24 data; each forwards to the provider's
     * matching overload.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuteEnabledCurrently: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuteEnabledCurrently)
    }

    /**
     * Title buttons and V3 type 2 items are forwarded with their data.
     */
    override fun titleButtonClicked(item: TitleRvData) {
        snippetInteractionProvider.titleButtonClicked(item)
    }

    override fun onItemClicked(item: V3ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuteEnabledCurrently: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuteEnabledCurrently)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuteEnabledCurrently: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuteEnabledCurrently)
    }

    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, text: String?, clickCallback: ActionCallback?) {
        snippetInteractionProvider.onBottomButtonClicked(data, text, clickCallback)
    }

    /**
     * The expand or collapse state of delivery instructions is held by the provider, not here.
     */
    override fun setExpandCollapseState(expandCollapseData: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.setExpandCollapseState(expandCollapseData)
    }

    /**
     * View-pager type 2 selection and button taps pass the tab id and the previous type, which may
     * be null.
     */
    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, prevType: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ItemSelected(tabId, prevType)
    }

    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, prevType: String?) {
        snippetInteractionProvider.onZViewPagerSnippetType2ButtonTapped(data, tabId, prevType)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isCurrentlyMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isCurrentlyMuted)
    }

    /**
     * This onCheckboxInstructionPillClicked overload takes InstructionsV4Data, while the earlier
     * one takes DeliveryInstructionsV2Data; both forward their four arguments in order.
     */
    override fun onCheckboxInstructionPillClicked(
        itemId: InstructionsV4Data?,
        currentSelectionState: ImageTextCheckBox3Data?,
        collectionTag: String?,
        clickCallback: ActionCallback?
    ) {
        snippetInteractionProvider.onCheckboxInstructionPillClicked(itemId, currentSelectionState, collectionTag, clickCallback)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        snippetInteractionProvider.onItemClicked(item)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    /**
     * The timer snippet button sends the action together with its timer data.
     */
    override fun onButtonClicked(data: ActionItemData?, actionData: TimerSnippetDataType2?) {
        snippetInteractionProvider.onButtonClicked(data, actionData)
    }

    override fun onBottomButtonClicked(item: V2ImageTextSnippetDataType10?) {
        snippetInteractionProvider.onBottomButtonClicked(item)
    }

    override fun onMuteButtonClicked(isMuteEnabled: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(isMuteEnabled)
    }

    /**
     * Only the ActionItemData overload goes to the TrailingBlockListener, where it arrives as
     * onBottomButtonTapped.
     */
    override fun onBottomButtonClicked(data: ActionItemData?) {
        interaction?.get()?.onBottomButtonTapped(data)
    }

    /**
     * Card data clicks go to the TrailingBlockListener; this is a plain method, not an interface
     * override.
     */
    fun onCardDataClicked(data: V2RestaurantCardDataType4?) {
        interaction?.get()?.onCardDataClicked(
            data = data
        )
    }

    /**
     * Removes the listener from the same RestaurantUploadManager singleton that addCallback
     * registers with.
     */
    override fun removeCallback(callback: UploadListener) {
        RestaurantUploadManager.getInstance().removeCallback(callback)
    }

    /**
     * Asks the upload manager singleton on each call; nothing is cached here.
     */
    fun isReviewUploading(): Boolean {
        return RestaurantUploadManager.getInstance().isUploading()
    }

    /**
     * Turns a bookmark change into an UpdateBookmarkState event carrying the state, the id, the
     * data and the source id; bookmarkExtra is not part of the event.
     */
    override fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        resId: String,
        data: Any?,
        sourceId: String,
        bookmarkExtra: Any?
    ) {
        _event.setValue(
            ViewEvent.UpdateBookmarkState(
                isBookmarked,
                resId,
                data,
                sourceId
            )
        )
    }

    /**
     * Posts LoginRequested for an observer of event to act on; this method opens no screen itself.
     */
    fun openLoginActivity() {
        _event.setValue(ViewEvent.LoginRequested)
    }

    /**
     * Fetches unconditionally, without the info-showing check that getData makes and without
     * touching the error state.
     */
    fun refreshData() {
        repository.fetchRestaurantInfo()
    }

    /**
     * Maps the app-bar scroll offset onto the header and the carousel. The offset becomes the
     * cover alpha as it is, and the carousel's aspect ratio becomes 1 - offset, so 0.25 gives
     * 0.75.
     */
    fun setAppBarScrollOffset(offset: Float) {
        headerCoverAlpha = offset
        carouselViewModel.aspectRatio = 1 - offset
        // The carousel's change notification is sent explicitly, with its fixed id, after the
        // aspect ratio is set.
        carouselViewModel.notifyPropertyChanged(34)

        // An exact float comparison: any offset other than 0f, however small, turns both arrows
        // off.
        val isVerticalCenter = offset == 0f
        with(carouselViewModel) {
            // Without an adapter the arrow state is left as it was. At offset 0 with 3 photos,
            // index 0 gives no previous arrow and a next arrow, and index 2 gives a previous arrow
            // and no next.
            adapter?.let { carouselAdapter ->
                setHasPrevious(isVerticalCenter && currentIndex > 0)
                setHasNext(isVerticalCenter && currentIndex < carouselAdapter.count - 1)
            }
        }
    }

    /**
     * Callbacks the page implements for the calls this view model does not send to the provider.
     * It is reached through a WeakReference, so it has to be kept alive elsewhere for these calls
     * to arrive.
     */
    interface TrailingBlockListener {
        fun onActionCancelled(data: ActionItemData?)
        fun onActionLongPressed(data: ActionItemData?)
        fun onActionDismissed(data: ActionItemData?)
        fun onActionItemClicked2(data: ActionItemData?)
        fun onCardDataClicked(data: V2RestaurantCardDataType4?)
        fun onBottomButtonTapped(data: ActionItemData?)
        fun onTextButtonSnippetType5Clicked(data: ActionItemData?)
        fun onResCardType4SnippetClicked(type: V2RestaurantCardDataType4)
        fun onRightBlockClicked(data: ActionItemData?)
        fun onTrailingBlockClicked(data: ActionItemData?)
    }

    /**
     * One-off messages posted through event: a login request, or a bookmark change for the UI to
     * apply.
     */
    sealed class ViewEvent {
        object LoginRequested : ViewEvent()
        /**
         * Carries the bookmark state, the restaurant id as a string, the data passed to
         * updateRestaurantBookmarkState and its source id.
         */
        data class UpdateBookmarkState(
            val state: Boolean,
            val resId: String,
            val extraData: Any?,
            val sourceId: String
        ) : ViewEvent()

    }
}
