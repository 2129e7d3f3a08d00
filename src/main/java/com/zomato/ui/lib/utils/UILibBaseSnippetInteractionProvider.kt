/*
 * Collects the callbacks that the UI library's snippets raise into one interface, which also
 * extends ZFormFieldType2VH.Interaction and TextButtonSnippetView.TextButtonSnippetViewInteraction
 * and overrides their members with empty bodies. Every member declared here has a body: the Unit
 * ones ignore their arguments and the Boolean ones all return false, so an implementer overrides
 * only the events it handles. An interface holds no fields, so paired members such as
 * setShownSaveTipCheckboxAnimation and haveShownSaveTipCheckboxAnimation agree only if the
 * implementer stores the value itself. Many names are overloaded by parameter type, and Kotlin
 * picks the overload from the static types of the arguments at compile time. Callbacks passed in,
 * such as an ActionCallback or a (Boolean) -> Unit, are never invoked by these defaults.
 */
package com.zomato.ui.lib.utils

import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.MetadataInterface
import com.zomato.ui.atomiclib.data.interfaces.MetadataStepperItem
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type60.ZV3ImageTextSnippetDataType60
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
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
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineDataType3
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.timer.type3.TimerSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetView
import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function1

/**
 * Every interaction that the UI library's snippets report, in one interface, so that a page (or a
 * view model) can take all of them and hand them on to one provider. Each does nothing unless
 * the implementer overrides it.
 */
interface UILibBaseSnippetInteractionProvider : ZFormFieldType2VH.Interaction, TextButtonSnippetView.TextButtonSnippetViewInteraction {
    /**
     * Both arguments are nullable, so an override has to cope with a missing action as well as
     * missing tracking data; this default reads neither.
     */
    fun fireAction(data: ActionItemData?, trackingData: BaseTrackingData?) {}
    /**
     * The deeplink arrives as a raw nullable string; nothing here parses or checks it, so null and
     * empty values reach any override unchanged.
     */
    fun fireDeeplink(deeplink: String?) {}
    /**
     * Receives only the button's ActionItemData, not the ZOrderHistorySnippetType1Data that the
     * status and long-press members receive, so an override that needs the snippet must get it
     * some other way.
     */
    fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {}
    fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {}
    fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {}
    /**
     * This member and onOrderHistoryType2TopRightButtonClicked take the same pair of arguments, so
     * only the method name tells an override which button was used.
     */
    fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?) {}
    /**
     * rating is a plain Int with no range enforced here; an override that uses it as an index must
     * check bounds itself, since for example a rating of 5 against a five-item list is one past
     * the last index.
     */
    fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?, rating: Int) {}
    fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {}
    /**
     * Top-container and whole-snippet clicks for order history type 2 are separate members with
     * the same argument, so an override must implement each one to handle both.
     */
    fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {}
    fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?) {}
    /**
     * Takes the generic UniversalRvData rather than a concrete snippet type, so an override must
     * test the runtime type (for example with is) before reading snippet-specific fields.
     */
    fun onOverlayAnimationClick(data: UniversalRvData?) {}
    fun onOverlayLottieAnimationComplete(type: TimerSnippetDataType3?) {}
    fun onPillSnippetType1Clicked(data: PillSnippetType1Data?) {}
    /**
     * view is non-null here while the plan data is nullable, so an override can anchor UI to the
     * view even when the plan data is missing.
     */
    fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {}
    /**
     * Unlike most members, data is non-nullable, so Kotlin callers must pass a
     * ZTvSwitchDataWithEndText; the two Int positions get no range check here.
     */
    fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText) {}
    fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {}
    fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {}
    /**
     * Takes no arguments and the interface holds no references, so any release of views, jobs or
     * listeners that an implementer keeps has to happen in its own override.
     */
    fun onProviderCleared() {}
    fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {}
    /**
     * Radio button snippets 3, 5, 6 and 7 each report selection changes through their own member
     * typed by their data class, and none of these defaults forwards to another.
     */
    fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {}
    fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {}
    fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {}
    fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {}
    fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {}
    /**
     * actionItemData is non-nullable; a Java caller that passes null fails Kotlin's generated
     * parameter check in any Kotlin-compiled body before that body runs.
     */
    fun onRatingInfoClicked(actionItemData: ActionItemData) {}
    /**
     * rating is an unchecked Int and ratingPreviewId may be null, so an override keyed on the id
     * must handle the null case separately from any rating value.
     */
    fun onRatingSelected(rating: Int, ratingPreviewId: String?) {}
    fun onResV2Type7BottomItemClicked(data: ActionItemData?) {}
    fun onResetTipButtonClicked(type: TipsSnippetDataType3?) {}
    /**
     * All three arguments are nullable, and trackingData and pageTrackingData are typed
     * ActionItemData rather than a tracking type, so an override reads them like any other action
     * data.
     */
    fun onRestaurantClick(universalData: ZResCardBaseData?, trackingData: ActionItemData?, pageTrackingData: ActionItemData?) {}
    /**
     * Carries no context about what failed, so an override has to decide what to retry from state
     * it keeps itself.
     */
    fun onRetryClicked() {}
    /**
     * Takes SectionHeaderVR.Data, the data class nested in the section header view renderer, which
     * also feeds one of the onBottomButtonClicked overloads further down.
     */
    fun onRightActionClicked(data: SectionHeaderVR.Data?) {}
    fun onRightButtonClicked(data: ButtonData?) {}
    fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {}
    fun onRightTextTapped(actionItemData: ActionItemData) {}
    /**
     * The action data and the savings snippet data are both nullable and passed separately, so an
     * override may receive one without the other.
     */
    fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) {}
    fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {}
    fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {}
    fun onShareButtonTapped(type: ZShareSnippetDataType1?) {}
    fun onSingleImageClicked(data: ActionItemData?) {}
    fun onSingleTagItemClicked(extraData: ActionItemData) {}
    /**
     * The selected slot is not passed, so an override that needs it must read it from its own
     * state.
     */
    fun onSlotSelectionMade() {}
    fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) {}
    fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {}
    /**
     * Non-null ImageTextSnippetDataType12 here, while the other onSnippetClicked overloads further
     * down take nullable types 15 and 24; Kotlin chooses among the three by the argument's static
     * type.
     */
    fun onSnippetClicked(data: ImageTextSnippetDataType12) {}
    /**
     * Shares ImageTextSnippetDataType24 with one onSnippetClicked overload, so an override can
     * match a dismissal against an earlier click by comparing the data object.
     */
    fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {}
    fun onSnippetHeaderClicked(actionItemData: ActionItemData?) {}
    fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {}
    fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {}
    fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {}
    fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {}
    fun onSnippetType37RightButtonClicked(data: ActionItemData?, type: ImageTextSnippetDataType37?) {}
    fun onSnippetType37TimerEnd(data: ActionItemData?) {}
    /**
     * The default never calls callBack, so a caller that waits for its Boolean before updating the
     * toggle gets no answer; an override that replies has to invoke callBack itself.
     */
    fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {}
    fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {}
    fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {}
    fun onStepperDecrementIconClicked(type: InteractiveSnippetDataType3?) {}
    fun onStepperIncrementIconClicked(type: InteractiveSnippetDataType3?) {}
    fun onSubItemButtonClicked(data: ActionItemData?) {}
    fun onSubtitleIconClicked(data: ActionItemData?) {}
    fun onSuffixButtonClicked(data: TextData?) {}
    /**
     * view is non-null while the action snippet data may be null.
     */
    fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {}
    /**
     * position is an unchecked Int; nothing here confirms it lies within the tab count.
     */
    fun onTabLayoutScrolled(position: Int) {}
    /**
     * The tab snippet is non-null but item and position are nullable, so an override cannot rely
     * on an index being supplied and must handle position being null.
     */
    fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {}
    /**
     * Unlike the click member above, this one gets no position, so an override identifies the item
     * by the BaseTabSnippetItem alone, which may be null.
     */
    fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {}
    fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {}
    fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {}
    fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {}
    /**
     * Overrides a member of TextButtonSnippetView.TextButtonSnippetViewInteraction with an empty
     * body, as onTextButtonType3Clicked below does, so implementers of this interface compile
     * without supplying either.
     */
    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {}
    override fun onTextButtonType3Clicked(data: ActionItemData?) {}
    /**
     * text may be null; an override that treats no text differently from an empty string must
     * check both cases.
     */
    fun onTextChanged(text: String?) {}
    /**
     * onTextClicked and onTextParentClicked take identical arguments, so only which of the two is
     * called tells an override whether the text or its parent was tapped.
     */
    fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {}
    /**
     * Separate from onFocusChange and the form-field focus members; overriding this one has no
     * effect on calls made to the others.
     */
    fun onTextFieldFocusChange(hasFocus: Boolean) {}
    fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {}
    fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {}
    fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {}
    fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {}
    fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {}
    /**
     * Receives only the title button's ActionItemData, not the TextSnippetType15Data that the
     * other two type 15 members receive.
     */
    fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {}
    fun onTextSnippetType16Clicked(data: ActionItemData?) {}
    fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {}
    fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {}
    fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {}
    fun onTextSnippetType3Click(data: TextSnippetType3Data?) {}
    /**
     * The default never invokes actionCallback, so a caller waiting on it to finish the right-icon
     * action sees no completion unless an override calls it.
     */
    fun onTextSnippetType3RightIconClick(data: ActionItemData?, actionCallback: ActionCallback?) {}
    fun onTextSnippetType5Clicked(data: ActionItemData?) {}
    fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {}
    fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {}
    fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {}
    fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {}
    fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {}
    fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {}
    fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?) {}
    fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {}
    fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {}
    fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {}
    fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {}
    fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {}
    /**
     * id is nullable, so an override that maps finished animations by id needs a branch for null.
     */
    fun onAnimationComplete(id: String?) {}
    fun onEditButtonClick(clickAction: ActionItemData?) {}
    fun onClickActionTriggered(clickAction: ActionItemData?) {}
    fun onButtonClicked(clickAction: ActionItemData?) {}
    fun onBGActionButtonClicked(clickAction: ActionItemData?) {}
    fun onFooterType3Clicked(clickAction: ActionItemData?) {}
    fun onActionSnippetType3ButtonClick(data: ActionItemData?) {}
    fun onCollapsibleItemClicked(collapsibleButtonRendererData: ZCollapsibleButtonRendererData?) {}
    /**
     * buttonData is non-nullable, while onErrorStateChanged below reports only a Boolean, so the
     * two members carry unrelated information.
     */
    fun onErrorButtonClicked(buttonData: ButtonData) {}
    fun onErrorStateChanged(visible: Boolean) {}
    /**
     * inputFieldText is a CharSequence and can be a mutable buffer such as an Editable, so an
     * override that keeps the text must copy it with toString(); the third argument is a nullable
     * View.
     */
    fun onFormActionButtonClicked(data: ZFormSnippetDataType1?, inputFieldText: CharSequence, callback: View?) {}
    fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {}
    /**
     * Gives ZFormFieldType2VH.Interaction's focus-clear member an empty body; forceFocusChange is
     * ignored here.
     */
    override fun onFormFieldType2FocusClear(forceFocusChange: Boolean) {}
    fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {}
    fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {}
    fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {}
    fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {}
    fun onCarouselItemButtonClicked(data: ActionItemData?) {}
    /**
     * position is an unchecked Int passed ahead of nullable action data.
     */
    fun onCarouselType9ItemRatingClicked(position: Int, data: ActionItemData?) {}
    fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, galleryItemData: UniversalRvData?) {}
    fun onCarouselCloseIconClicked(data: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {}
    /**
     * All three arguments are nullable, including the widget's UiTrackingData, so an override that
     * tracks the tap must cope with missing tracking data.
     */
    fun onCarouselBottomRightTagClicked(data: ActionItemData?, carouselData: ZCarouselGalleryRvData?, widgetUniqueTrackingData: UiTrackingData?) {}
    fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {}
    fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {}
    /**
     * Carries no position or item, so an override can use it only as a signal that the carousel
     * was touched.
     */
    fun onCarouselTouch() {}
    fun onCheckboxStateChanged(data: ActionItemData?) {}
    /**
     * isChecked is passed with nullable checkbox data; the default keeps no checked state.
     */
    fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {}
    fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {}
    /**
     * Overloaded by the first parameter's type: DeliveryInstructionsV2Data selects this member and
     * InstructionsV4Data the one further down; neither default calls its ActionCallback.
     */
    fun onCheckboxInstructionPillClicked(data: DeliveryInstructionsV2Data?, checkBoxData: ImageTextCheckBox3Data?, instruction: String?, callback: ActionCallback?) {}
    /**
     * callback is never invoked by the default, so a caller waiting for the audio update to be
     * confirmed gets no reply; action and msg are optional strings with no checks.
     */
    fun onAudioInstructionUpdated(isChanged: Boolean, data: InstructionsV4Data?, action: String?, msg: String?, callback: ActionCallback?) {}
    fun onAudioPillClick(item: LocationAudioData?) {}
    fun onAudioPillCancelled(clickAction: ActionItemData?) {}
    /**
     * The action data is non-null and useUniqueViewInflationId is a plain flag handed through
     * unchanged to an override.
     */
    fun onActionItemClicked(actionItemData: ActionItemData, useUniqueViewInflationId: Boolean) {}
    /**
     * Overrides a ZFormFieldType2VH.Interaction member with an empty body; root and textboxView
     * are non-null, so an override may use them without null checks.
     */
    override fun onFormFieldType2TextboxEditTextFocusChange(root: View, textboxView: TextFieldView, hideSoftKeyboard: Boolean) {}
    /**
     * Another ZFormFieldType2VH.Interaction member given an empty body; only the focus flag is
     * passed, not the field itself.
     */
    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {}
    fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?) {}
    fun onCopyTapped(type: ZShareSnippetDataType1?) {}
    fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {}
    /**
     * Takes a position Int along with the nullable action and snippet data; no bounds check is
     * made on position.
     */
    fun onCrystalSnippet1RatingViewClicked(data: ActionItemData?, snippetData: CrystalSnippetDataType1?, position: Int) {}
    fun onBottomButtonClicked(data: CrystalSnippetDataType1) {}
    /**
     * Same shape as onCrystalSnippet1RatingViewClicked but with PostOrderReviewActionData in place
     * of ActionItemData, so an override handling both must accept two action types.
     */
    fun onCrystalSnippet1RatingStarBarClicked(data: PostOrderReviewActionData?, snippetData: CrystalSnippetDataType1?, position: Int) {}
    fun onCrystalSnippetType9ButtonClicked(clickAction: ActionItemData?) {}
    fun onCrystalSnippetType9Clicked(clickAction: ActionItemData?) {}
    /**
     * position leads the argument list here, unlike the crystal snippet 1 rating members, where it
     * comes last.
     */
    fun onCrystalSnippetType9RatingClicked(position: Int, clickAction: ActionItemData?) {}
    fun onCrystalHeaderBannerRightIconClicked(clickAction: ActionItemData?) {}
    fun onCrystalHeaderBannerSnippetType1ButtonClicked(clickAction: ActionItemData?) {}
    fun onCrystalHeaderBannerSnippetType1Clicked(clickAction: ActionItemData?) {}
    /**
     * pos here and position in the next member are unchecked Ints, and the ZViewPagerV2Data is
     * nullable in both.
     */
    fun onBillBoardType1Clicked(pos: Int, snippetData: ZViewPagerV2Data?) {}
    fun onBillBoardType1PageSelected(position: Int, snippetData: ZViewPagerV2Data?) {}
    fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?) {}
    fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {}
    /**
     * Expand-collapse, toggle-state, collision check and position reset for the crystal offer
     * snippet are separate members taking the same nullable data, and none of these defaults calls
     * another.
     */
    fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {}
    fun onButtonShimmerAnimationPlayed(type: Int) {}
    fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {}
    /**
     * clickAction is non-null while the offer data is nullable, so an override can dispatch the
     * action even without the snippet data.
     */
    fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, clickAction: ActionItemData) {}
    fun onDetailPageAnimationCompleted() {}
    fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {}
    /**
     * Gives ZFormFieldType2VH.Interaction's snippet-interaction member an empty body;
     * phoneCodeList is nullable, so an override must decide whether null and an empty list mean
     * the same thing.
     */
    override fun onFormFieldType2SnippetInteracted(snippetClicked: FormFieldDataType2?, footerClickAction: ActionItemData?, phoneCodeList: List<ActionItemData>?) {}
    /**
     * Both the video data and its PlaybackInfo are non-null, so an override can resume full-screen
     * playback from the supplied info without null checks.
     */
    fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {}
    fun onGiftCardsTransactionClicked(data: TransactionItemData?) {}
    fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {}
    fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {}
    fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {}
    fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {}
    fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {}
    /**
     * A general focus member separate from onTextFieldFocusChange and onZInputType5FocusChanged;
     * each is dispatched on its own.
     */
    fun onFocusChange(hasFocus: Boolean) {}
    fun onCalculationItemClick(zCalculationsSnippetDataType1: ZCalculationsSnippetDataType1?) {}
    /**
     * Both data objects are nullable alongside the focus flag, so an override that updates a tip
     * must check that itemData and tipsData are present.
     */
    fun onCustomCardTipAmountFocusChanged(isFocused: Boolean, itemData: ZTipPillViewData?, tipsData: TipsSnippetDataType3?) {}
    fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {}
    fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {}
    /**
     * horizontalRvData is non-null but recyclerView is typed as a nullable View, so an override
     * needs a null check and a cast before using it as a RecyclerView.
     */
    fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, recyclerView: View?) {}
    /**
     * interactionData is a nullable String and mdata nullable data, so an override matching on the
     * string must handle null.
     */
    fun onHorizontalRVItemInteraction(interactionData: String?, mdata: HorizontalRvData?) {}
    /**
     * postBody is untyped (Any?) and postUrl is an Int, so an override must check postBody's
     * runtime type before use.
     */
    fun onFavInteracted(postBody: Any?, postUrl: Int) {}
    fun onBottomRightButtonClicked(clickAction: ActionItemData?) {}
    fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {}
    fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {}
    fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {}
    fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {}
    fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {}
    fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {}
    fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {}
    fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {}
    fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {}
    fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {}
    fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {}
    fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {}
    fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {}
    fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {}
    fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {}
    fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {}
    fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {}
    fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}
    fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {}
    fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}
    fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {}
    fun onMultiLineTextSnippetType11Clicked(type: MultilineTextSnippetDataType11?) {}
    fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {}
    fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {}
    fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {}
    fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {}
    fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {}
    fun onLeftImageClicked(data: CrystalSnippetDataType1) {}
    /**
     * First of several onMuteButtonClicked overloads, told apart by the first parameter's type
     * (this one, V3 type 50 and the res card video types 3, 11, 14 and 15) plus a Boolean-only
     * form; Kotlin picks one from the static argument types.
     */
    fun onMuteButtonClicked(data: V2ImageTextSnippetType68Data?, muted: Boolean) {}
    fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {}
    fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {}
    fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {}
    fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {}
    fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {}
    fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {}
    fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {}
    fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {}
    fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {}
    fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {}
    fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {}
    fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {}
    fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {}
    fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {}
    fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {}
    fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {}
    fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {}
    fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {}
    fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {}
    fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {}
    fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {}
    fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {}
    fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {}
    fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {}
    fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {}
    fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {}
    fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {}
    fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {}
    fun onMultilineType4ButtonClicked(data: ButtonData?) {}
    /**
     * extraParams is nullable and its lists are non-null, so an override looking up a filter key
     * gets null for a missing key but never a null list for a present one.
     */
    fun onInfoRailType16FilterItemClicked(data: ActionItemData?, extraParams: Map<String, List<UniversalRvData>>?) {}
    fun onInfoType7ButtonClicked(data: ButtonData?) {}
    fun onInfoRailType9ButtonClick(data: ButtonData?) {}
    /**
     * referralHackType is an optional String passed alongside the button data; nothing here
     * validates it.
     */
    fun onInfoRailType8ButtonClick(data: ButtonData?, referralHackType: String?) {}
    /**
     * Button, animation-start and animation-finish members for InfoRail type 5 are independent, so
     * this interface enforces no call order between them.
     */
    fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {}
    fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}
    fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}
    fun onInteractiveSnippetType2RightImageClicked(type: InteractiveSnippetDataType2?) {}
    fun onInteractiveSnippetType2Clicked(type: InteractiveSnippetDataType2?) {}
    /**
     * Overloaded with the V3ImageTextSnippetDataType2? and ZMultiScrollViewRvDataItem forms
     * further down; Kotlin selects by the argument's static type, and only the last of the three
     * is non-nullable.
     */
    fun onItemClicked(data: RailItemsData?) {}
    fun onMultilineTextSnippetType3ButtonClicked(type: MultilineTextSnippetDataType3?) {}
    fun onMetdataInterfaceItemViewed(data: MetadataInterface?) {}
    fun onInteractiveSnippetType3DropdownClicked(data: ActionItemData?) {}
    fun onInteractiveSnippetType3Clicked(type: InteractiveSnippetDataType3?) {}
    fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {}
    /**
     * Returns false unless overridden, so a caller that gates adding a stepper action on this sees
     * it as not allowed by default.
     */
    fun onMetadataInterfaceAddStepperActionAllowed(): Boolean = false
    fun onMenuItemDescriptionExpanded(dataType36: ImageTextSnippetDataType36?) {}
    /**
     * Three onMaxQuantityAdded overloads exist (MetadataInterface, V2ImageTextSnippetDataType69
     * and MetadataStepperItem); an override of one does not receive calls made to the others.
     */
    fun onMaxQuantityAdded(data: MetadataInterface?) {}
    fun onInfoRailType3Clicked(data: ActionItemData?, uiTrackingData: UiTrackingData?) {}
    fun onInstructionParamsUpdated(params: String?) {}
    fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {}
    /**
     * Decrement, tap and increment for MetadataInterface each have a MetadataStepperItem twin near
     * the end; overriding one leaves its twin empty.
     */
    fun onMetadataInterfaceStepperDecrementClicked(data: MetadataInterface?) {}
    fun onMetadataInterfaceStepperTapped(data: MetadataInterface?) {}
    fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {}
    /**
     * The increment member for MetadataInterface returns a Boolean, false by default, the same as
     * its MetadataStepperItem overload.
     */
    fun onMetadataInterfaceStepperIncrementClicked(data: MetadataInterface?): Boolean = false
    fun onMultilineButtonClicked(data: ActionItemData?, uiTracking: MultilineTextSnippetDataType1?) {}
    fun onMultiImageClicked(data: ActionItemData?) {}
    /**
     * The default keeps nothing, so any later read of the like state from the implementer reflects
     * only what its override stored.
     */
    fun updateButtonState(isCurrentlyLiked: Boolean) {}
    fun toggleCarouselAutoScroll(item: ActionItemData?) {}
    /**
     * Four arguments with nullable pill data; the default stores none of them, so any selected-tip
     * state must be kept by the implementer.
     */
    fun saveButtonState(isButtonSelected: Boolean, item: ZTipPillViewData?, isSizeFixed: Boolean, shouldAnimate: Boolean) {}
    /**
     * shouldScrollToTop is a Boolean?, giving three cases (true, false, null) that an override
     * must map, and currentItemId may also be null.
     */
    fun updateCarousalGalleryCurrentItemId(currentItemId: String?, shouldScrollToTop: Boolean?) {}
    /**
     * Pairs with shouldAnimateCheckboxAnimation: since this default records nothing, any
     * shouldAnimateCheckboxAnimation call still returns false after this one.
     */
    fun setCheckboxAnimationComplete(nitroCheckboxId: String?) {}
    /**
     * Pairs with haveShownSaveTipCheckboxAnimation: with both defaults,
     * setShownSaveTipCheckboxAnimation(true) followed by haveShownSaveTipCheckboxAnimation() still
     * returns false, because nothing is stored.
     */
    fun setShownSaveTipCheckboxAnimation(isShown: Boolean) {}
    /**
     * position and stringId are passed through unchecked, and stringId may be null.
     */
    fun updateCurrentSwitcherPosition(position: Int, stringId: String?) {}
    /**
     * A no-argument member distinct from onVideoPlaybackEnded(url) and onVideoEnded(url); each is
     * called and overridden separately.
     */
    fun videoPlaybackEnded() {}
    /**
     * eventName is required but the list and each entry in it may be null, unlike
     * pushTrackingEvent, whose list entries are non-null.
     */
    fun trackCrystalVideoSnippetType1(eventName: String, list: List<String?>?) {}
    /**
     * trackPlay and trackPause mirror each other: five non-null arguments, with isAutoPlayed here
     * and isAutoPaused there, so an override can log both without null checks.
     */
    fun trackPlay(videoData: BaseVideoData, position: Long, totalDuration: Long, isAutoPlayed: Boolean, isFullScreen: Boolean) {}
    fun trackPause(videoData: BaseVideoData, position: Long, totalDuration: Long, isAutoPaused: Boolean, isFullScreen: Boolean) {}
    fun trackError(data: BaseVideoData) {}
    /**
     * resolution is a non-null String and timeStamp a Long; nothing here parses the resolution.
     */
    fun trackVideoLag(data: BaseVideoData, timeStamp: Long, resolution: String) {}
    fun trackSoundToggle(data: BaseVideoData, isSoundEnabled: Boolean, timestamp: Long) {}
    /**
     * timeStamp here is a nullable Double, unlike the Long timestamps of the video tracking
     * members, so an override that combines them must convert types.
     */
    fun trackAudioSaved(audioTrackingData: TrackingData?, timeStamp: Double?) {}
    fun trackAudioDeleted(deleteTrackingData: TrackingData?) {}
    fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {}
    /**
     * showToolTip and showTooltip below differ in letter case and in parameters; they are separate
     * members, so overriding one does not handle calls to the other.
     */
    fun showToolTip(tooltipType: String?, anchorView: View?, toolTipDataContainer: ZTooltipDataContainer) {}
    /**
     * position is an unchecked Int and anchorView is nullable, so an override must decide where to
     * show the tooltip when no anchor is given.
     */
    fun showTooltip(tooltipData: TooltipActionData, position: Int, anchorView: View?) {}
    fun v2ImageTextSnippetType58ButtonClick(bottomButtonData: ButtonData?) {}
    fun v2ImageTextSnippetType62ButtonClick(switchData: V2ImageTextSnippetDataType62?) {}
    fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {}
    fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {}
    fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {}
    /**
     * Takes a non-null V2ImageTextSnippetType68Data, while the onMuteButtonClicked overload for
     * the same type accepts null.
     */
    fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {}
    fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {}
    fun onZV3ImageTextSnippetType33Click(type: ZV3ImageTextSnippetDataType33?) {}
    fun onZV3ImageTextSnippetType57Click(type: ZV3ImageTextSnippetDataType57?) {}
    fun onMuteButtonClicked(data: V3ImageTextSnippetDataType50?, isMuteEnabledCurrently: Boolean) {}
    /**
     * Overload of onMenuItemDescriptionExpanded with a different parameter name from the type 36
     * form, so a named-argument call using type binds only to this one.
     */
    fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {}
    fun onMaxQuantityAdded(item: V2ImageTextSnippetDataType69?) {}
    /**
     * One of five onBottomButtonClicked overloads, separated by parameter types and counts; Kotlin
     * resolves among them from the static argument types and the number of arguments.
     */
    fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {}
    /**
     * index is a nullable Int, so an override that indexes a list with it must handle null as well
     * as out-of-range values.
     */
    fun onBottomButtonClicked(index: Int?, text: String?, data: ActionItemData?) {}
    /**
     * Overrides a member inherited from one of the two parent interfaces with an empty body, so
     * country-code selection is ignored unless an implementer supplies it.
     */
    override fun startCountryCodeSelection(clickAction: SelectCountryCodeActionData?) {}
    fun onSnippetClicked(data: ImageTextSnippetDataType15?) {}
    fun onSnippetClicked(data: ImageTextSnippetDataType24?) {}
    fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuteEnabledCurrently: Boolean) {}
    /**
     * The TitleRvData argument is non-null, unlike most members here.
     */
    fun titleButtonClicked(item: TitleRvData) {}
    fun onItemClicked(item: V3ImageTextSnippetDataType2?) {}
    fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuteEnabledCurrently: Boolean) {}
    fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuteEnabledCurrently: Boolean) {}
    /**
     * The default never invokes clickCallback, so a caller that expects it after a bottom-button
     * tap on delivery instructions gets no call back.
     */
    fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, text: String?, clickCallback: ActionCallback?) {}
    /**
     * The default keeps nothing, so any expanded or collapsed state for the instructions must be
     * stored by the implementer.
     */
    fun setExpandCollapseState(expandCollapseData: DeliveryInstructionsV2Data?) {}
    /**
     * tabId is non-null and prevType nullable in both view-pager type 2 members; the button member
     * also requires non-null action data.
     */
    fun onZViewPagerSnippetType2ItemSelected(tabId: String, prevType: String?) {}
    fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, prevType: String?) {}
    fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isCurrentlyMuted: Boolean) {}
    /**
     * InstructionsV4Data form of the pill-click overload; its first parameter is named itemId but
     * typed InstructionsV4Data, and clickCallback is never invoked here.
     */
    fun onCheckboxInstructionPillClicked(itemId: InstructionsV4Data?, currentSelectionState: ImageTextCheckBox3Data?, collectionTag: String?, clickCallback: ActionCallback?) {}
    fun onItemClicked(item: ZMultiScrollViewRvDataItem) {}
    /**
     * Overload of onRightButtonClicked for a non-null CrystalSnippetDataType1, separate from the
     * ButtonData? form near the top.
     */
    fun onRightButtonClicked(data: CrystalSnippetDataType1) {}
    /**
     * Two-argument onButtonClicked; a one-argument call goes to the ActionItemData? overload above
     * instead, so timer data reaches only this form.
     */
    fun onButtonClicked(data: ActionItemData?, actionData: TimerSnippetDataType2?) {}
    fun onBottomButtonClicked(item: V2ImageTextSnippetDataType10?) {}
    /**
     * The only onMuteButtonClicked form with a single Boolean and no snippet data, so an override
     * cannot tell from its arguments which video it applies to.
     */
    fun onMuteButtonClicked(isMuteEnabled: Boolean) {}
    fun onTimelineType3RightButtonClicked(actionItemData: ButtonData?) {}
    fun onTimelineType3Clicked(data: TimelineDataType3?) {}
    /**
     * position is a Boolean here, not an index; the V2 type 23 click and button members below
     * follow the same shape.
     */
    fun onType36ItemClicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType36?, position: Boolean) {}
    fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, position: Boolean) {}
    fun onV2ImageTextSnippetType23ButtonClicked(data: V2ImageTextSnippetDataType23?, position: Boolean) {}
    fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?) {}
    fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?) {}
    /**
     * Type 36 increment, decrement and increment failure arrive as three separate calls, each with
     * nullable data, so an override tracking a count must handle each and skip null.
     */
    fun onType36ItemIncremented(data: ImageTextSnippetDataType36?) {}
    fun onType36ItemDecremented(data: ImageTextSnippetDataType36?) {}
    fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?) {}
    fun onType29ButtonClicked(button: ActionItemData?) {}
    fun onType29ItemClicked(data: ImageTextSnippetDataType29?) {}
    fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {}
    fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) {}
    fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) {}
    fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {}
    fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?) {}
    /**
     * item is untyped (Any?), so an override must check its runtime type before use.
     */
    fun onType14ItemClicked(item: Any?) {}
    fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(data: V2ImageTextSnippetDataType14?) {}
    fun onV2ImageTextSnippetType16StepperIncrement(data: ZV2ImageTextSnippetDataType16?) {}
    fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {}
    fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {}
    fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?) {}
    fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?) {}
    fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {}
    fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {}
    fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {}
    fun onType38ItemClicked(data: ImageTextSnippetDataType38?) {}
    fun onType38ItemDecremented(data: ImageTextSnippetDataType38?) {}
    fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?) {}
    fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?) {}
    fun onV2ImageTextSnippetType30ButtonClicked(button: ActionItemData?) {}
    fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {}
    fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {}
    fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {}
    fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {}
    fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {}
    fun onV2ImageTextSnippetType67Clicked(button: ActionItemData?) {}
    /**
     * position is an unchecked Int and the snippet data is nullable.
     */
    fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?) {}
    fun onType39InfoClicked(data: ImageTextSnippetDataType39?) {}
    fun onType39ItemClicked(data: ImageTextSnippetDataType39?) {}
    /**
     * The ActionCallback parameter is named clickAction; the default never invokes it.
     */
    fun onType39RightButtonClicked(data: ImageTextSnippetDataType39?, clickAction: ActionCallback?) {}
    /**
     * The view comes wrapped in a WeakReference whose get() returns null once the view has been
     * collected, so an override must check it for null before use.
     */
    fun onType39ViewImpression(view: WeakReference<View?>, data: ImageTextSnippetDataType39?) {}
    fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {}
    fun onV2ImageTextSnippetType43Clicked(button: ActionItemData?) {}
    fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {}
    fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {}
    fun onV2ImageTextSnippet55Clicked(type55Data: ZV2ImageTextSnippetDataType55?) {}
    fun onV2ImageTextSnippetType60Clicked(type60Data: V2ImageTextSnippetType60Data?) {}
    /**
     * The default never invokes the ActionCallback, so a caller relying on it to complete a
     * right-button action sees no completion.
     */
    fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, clickAction: ActionCallback?) {}
    fun onV2ImageTextSnippetType65ButtonClicked(actionItemData: ActionItemData?, snippetData: ZV2ImageTextSnippetType65Data?) {}
    fun onV2ImageTextSnippetType65Clicked(actionItemData: ActionItemData?, snippetData: ZV2ImageTextSnippetType65Data?) {}
    /**
     * Non-null action data, unlike the other ticket members here, which take nullable arguments.
     */
    fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {}
    fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {}
    fun onTicketSnippetType7Click(button: ActionItemData?) {}
    fun onTicketSnippetType5Clicked(data: ActionItemData?) {}
    fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {}
    fun onTicketSnippetType5BottomContainerButtonClicked(button: ActionItemData?) {}
    fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {}
    fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {}
    /**
     * Viewed and stepper-decrease members for V2 type 69 sit beside the increase member and
     * handleV2ImageTextSnippetType69Interaction further down as four separate entry points.
     */
    fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {}
    fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {}
    fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {}
    fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {}
    /**
     * Only a nullable id is passed, while the circular-icon member below also supplies a non-null
     * anchor View and optional IconData.
     */
    fun onTopRightIconClicked(id: String?) {}
    fun onTopRightCircularIconClicked(id: String?, anchorView: View, data: IconData?) {}
    fun onTopRightButtonClicked(data: ButtonData?) {}
    /**
     * tabData is non-null and emptyStateData nullable, so an override can switch tabs but may have
     * no empty state to show.
     */
    fun onTransactionTabSelected(tabData: TransactionCategoryData, emptyStateData: TabsEmptyStateData?) {}
    /**
     * ratingPosition is an unchecked Int, so an override that indexes with it must check bounds
     * itself.
     */
    fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, ratingPosition: Int) {}
    fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {}
    fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {}
    /**
     * Both the pill data and the message may be null, so an override that shows the message must
     * handle a missing one.
     */
    fun onTipsSnippetType1Click(data: ZTipPillViewData?, message: String?) {}
    fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {}
    fun onTipsSnippetType1ResetClick(data: ButtonData?) {}
    /**
     * isChecked is passed directly with nullable action data; the default keeps no checkbox state.
     */
    fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {}
    fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {}
    /**
     * Tip types 1, 2 and 3 each have their own keyboard-toggle member; only the type 3 one also
     * passes a non-null View and its snippet data.
     */
    fun onTipsSnippetType1ToggleKeyboard(toggle: Boolean) {}
    fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, message: String?) {}
    fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {}
    fun onTipsSnippetType2ToggleKeyboard(toggle: Boolean) {}
    fun onTipsSnippetType3CheckBoxClick(isSelected: Boolean, checkBoxData: ActionItemData?, data: TipsSnippetDataType3?) {}
    fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {}
    fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {}
    fun onTipsSnippetType3ToggleKeyboard(toggle: Boolean, view: View, data: TipsSnippetDataType3?) {}
    fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {}
    /**
     * sourceId is non-null while the toggle data is nullable.
     */
    fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}
    fun onTimerFinish(data: ActionItemData?) {}
    fun onVideoShowcaseButtonClicked(actionItemData: ActionItemData?, showcaseSnippetData: ZVideoShowcaseSnippetData?) {}
    fun onVideoSoundToggled(isMuted: Boolean) {}
    fun onVideoThresholdReached(data: ActionItemData?) {}
    /**
     * Takes the same String argument as onVideoEnded, but that member returns a Boolean (false by
     * default); each must be overridden on its own.
     */
    fun onVideoPlaybackEnded(url: String) {}
    /**
     * Both videoId and videoState may be null.
     */
    fun onVideoCompleted(videoId: String?, videoState: String?) {}
    /**
     * The change and update members take identical arguments, so only the method name separates
     * the two events for an override.
     */
    fun onVideoCarouselPositionChange(videoId: String?, isAutoPlay: Boolean, position: Long) {}
    fun onVideoCarouselPositionUpdate(videoId: String?, isAutoPlay: Boolean, position: Long) {}
    /**
     * Click and impression members for video snippet type 4 take the same nullable pair, so an
     * override tells them apart only by which method runs.
     */
    fun onVideoSnippetType4Clicked(data: ActionItemData?, customId: String?) {}
    fun onVideoSnippetType4Impression(data: ActionItemData?, customId: String?) {}
    fun onZAccordionSnippetType10Toggled(type: AccordionSnippetDataType10?) {}
    fun onZAccordionSnippetType10ItemClicked(item: AccordionSnippetDataType10ExpandedContainerItemData?) {}
    fun onZAccordionSnippetType10ContainerClicked(type: AccordionSnippetDataType10?) {}
    fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {}
    fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {}
    fun onZCheckBoxType4Clicked(item: CheckBoxSnippetType4Data?) {}
    fun onZInfoRailType14BottomContainerClicked(item: InfoRailType14Data?) {}
    fun onZInfoRailType14Clicked(item: InfoRailType14Data?) {}
    fun onZInputType3TimerEnd(data: ActionItemData?) {}
    /**
     * The only argument is a nullable Boolean named text, giving three cases (true, false, null)
     * that an override must handle.
     */
    fun onZInputType5FocusChanged(text: Boolean?) {}
    /**
     * Passes the text, the action data and the snippet data, all nullable.
     */
    fun onZInputType5TextChanged(text: String?, data: ActionItemData?, inputTextSnippetType5Data1: InputTextSnippetType5Data?) {}
    fun onZTagLayout5Clicked(tagData: TagLayoutDataType5?) {}
    fun onZTagLayout6Clicked(tagData: TagLayoutDataType6?) {}
    fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {}
    fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {}
    fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {}
    /**
     * The View is non-null while the snippet data is nullable, the same shape as the type 40 and
     * 74 click members below.
     */
    fun onZV2ImageTextSnippetType20Clicked(view: View, data: V2ImageTextSnippetDataType20?) {}
    fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {}
    fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {}
    fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {}
    fun onZV2ImageTextSnippetType41ButtonClicked(data: ButtonData?) {}
    fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {}
    fun onZV2ImageTextSnippetType40ButtonClicked(actionItemData: ActionItemData?, buttonData: ButtonData?) {}
    fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {}
    fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {}
    fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {}
    fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {}
    fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {}
    fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {}
    fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {}
    fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {}
    fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {}
    fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {}
    fun onZV2ResType13BottomItemButtonClicked(actionItemData: ActionItemData?) {}
    /**
     * The first argument is a nullable View and the second a nullable ZTooltipDataContainer,
     * whatever their names suggest.
     */
    fun onZV2ResType13BottomItemImpression(actionItemData: View?, actionItemData1: ZTooltipDataContainer?) {}
    fun onZV2ResType13RightButtonClicked(actionItemData: ActionItemData?) {}
    fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {}
    fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?) {}
    fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {}
    fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {}
    /**
     * Checkbox, title, focus and keyboard members for V3 type 43 are independent calls; the
     * keyboard member gets only a Boolean, so it carries no snippet data.
     */
    fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, data: V3ImageTextSnippetDataType43?) {}
    fun onZV3ImageTextSnippetType43TitleClicked(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType43FocusChanged(isFocused: Boolean, data: V3ImageTextSnippetDataType43?) {}
    fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(text: Boolean) {}
    fun onZV3ImageTextSnippetType57Click(item: ActionItemData?) {}
    fun onZV3ImageTextSnippetType57ButtonClick(data: ZV3ImageTextSnippetDataType57?) {}
    fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {}
    /**
     * Both arguments are untyped (Any?), so an override must check their runtime types before use.
     */
    fun onZV3ImageTextSnippetType57TopRightIconClick(clickedItem: Any?, allBookmarkItemData: Any?) {}
    fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {}
    fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {}
    fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {}
    fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {}
    fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {}
    fun onZV3ImageTextSnippetType63BottomButtonClicked(data: ActionItemData?) {}
    fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {}
    fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {}
    fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {}
    fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {}
    fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {}
    fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {}
    fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {}
    fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {}
    fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {}
    fun onZV2ImageTextSnippetType19ImageClicked(actionItemData: ActionItemData?) {}
    fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, planId: String?) {}
    fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, planId: String?) {}
    /**
     * data is a non-null ZRadioButtonData and position an unchecked Int.
     */
    fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}
    fun onZV2ImageTextType52Click(item: ActionItemData?) {}
    fun onZViewPagerSnippetType1ItemClicked(item: ActionItemData?) {}
    /**
     * Both the action item and the view-pager data are nullable.
     */
    fun onViewPagerSnippetType6BottomContainerButtonClicked(item: ActionItemData?, viewPagerData: ViewPagerSnippetType6Data?) {}
    fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {}
    fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {}
    fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {}
    fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {}
    fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {}
    fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {}
    fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {}
    fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {}
    fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {}
    fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {}
    /**
     * Stepper increment, decrement and increment failure for V2 type 79 arrive as separate calls
     * with the same nullable data.
     */
    fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {}
    fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {}
    /**
     * Takes no id, unlike the tick member below, so an override cannot tell from the arguments
     * which timer ended.
     */
    fun onV2ImageTextSnippetType79TimerEnd() {}
    /**
     * id is non-null, timeLeft a Long and timeText nullable; the default ignores each tick.
     */
    fun onV2ImageTextSnippetType79TimerTick(id: String, timeLeft: Long, timeText: String?) {}
    fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {}
    fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {}
    fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {}
    fun onV2ResCardType8Clicked(data: ActionItemData?) {}
    fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {}
    fun onV2TextSnippetType83Interaction(type: V2TextSnippetDataType83?) {}
    fun onV2TitleSubtitleSnippetType84Interacted(type: V2TitleSubtitleSnippetDataType84?) {}
    fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {}
    /**
     * addOnType is an optional String passed with the button data; nothing here validates it.
     */
    fun onV2Type13RightButtonClicked(data: ButtonData?, addOnType: String?) {}
    fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {}
    fun onV2Type71ButtonClick(data: ActionItemData?) {}
    fun onV2Type71SnippetClick(type: V2ImageTextSnippetDataType71?) {}
    fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {}
    fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {}
    fun onV3ImageTextSnippetType12Subtitle4Expanded(type: ZV3ImageTextSnippetDataType12?) {}
    fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {}
    fun onV3ImageTextSnippetType16ButtonClick(type: V3ImageTextSnippetDataType16?) {}
    /**
     * isLeft is a plain flag passed with the nullable snippet data.
     */
    fun onV3ImageTextSnippetType21Clicked(type: V3ImageTextSnippetDataType21?, isLeft: Boolean) {}
    fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {}
    fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {}
    fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {}
    fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {}
    fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType22StepperDecrease(type: V3ImageTextSnippetDataType22?) {}
    fun onV3ImageTextSnippetType22StepperIncrease(type: V3ImageTextSnippetDataType22?) {}
    fun onV3ImageTextSnippetType22StepperIncrementFail(type: V3ImageTextSnippetDataType22?) {}
    fun onV3ImageTextSnippetType24Click(type: V3ImageTextSnippetDataType24?) {}
    fun onV3ImageTextSnippetType24LeftButtonClick(type: V3ImageTextSnippetDataType24?) {}
    fun onV3ImageTextSnippetType24RightButtonClick(type: V3ImageTextSnippetDataType24?) {}
    fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?) {}
    fun onV3ImageTextSnippetType29IconClicked(data: IconData?) {}
    /**
     * The V3 type 30 members take a non-null item, unlike types 21 and 49, whose click members
     * accept null.
     */
    fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, isLeft: Boolean) {}
    fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {}
    fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {}
    fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {}
    fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {}
    fun onV3ImageTextSnippetType30StepperClicked(item: V3ImageTextSnippetDataType30, isLeft: Boolean) {}
    fun onV3ImageTextSnippetType31Clicked(actionItemData: ActionItemData?) {}
    fun onV3ImageTextSnippetType32Click(data: ActionItemData?, type: ZV3ImageTextSnippetDataType32?) {}
    fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {}
    fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {}
    fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {}
    fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {}
    fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {}
    fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {}
    fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {}
    fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType35Clicked(type: V3ImageTextSnippetDataType35?) {}
    fun onV3ImageTextSnippetType38Clicked(type: V3ImageTextSnippetDataType38?) {}
    fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType45Subtitle3Expanded(type: ZV3ImageTextSnippetDataType45?) {}
    fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType48Click(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType49Clicked(type: V3ImageTextSnippetDataType49?, isLeft: Boolean) {}
    fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {}
    fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {}
    fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType66Click(data: ActionItemData?) {}
    fun onV3ImageTextSnippetType67Click(data: ActionItemData?) {}
    /**
     * Receives both the action data and the V3 type 6 snippet data, either of which may be null.
     */
    fun onV3ImageTextSnippetType6ButtonClicked(data: ActionItemData?, typeData: V3ImageTextSnippetType6Data?) {}
    fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {}
    fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {}
    fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {}
    fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {}
    fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?) {}
    fun onV3Type47Clicked(data: ActionItemData?) {}
    fun onV3Type50ButtonClicked(data: ActionItemData?) {}
    fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {}
    fun onV3Type51ButtonClicked(data: ActionItemData?) {}
    fun onV3Type51Clicked(data: ActionItemData?) {}
    fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?) {}
    /**
     * Of the V3 type 51 stepper members, only this increment member carries an isLeft flag; the
     * decrement and failure members do not.
     */
    fun onV3Type51StepperIncrementClicked(type: ZV3ImageTextSnippetDataType51?, isLeft: Boolean) {}
    fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?) {}
    /**
     * The second parameter is named refreshType but typed ZV3ImageTextSnippetDataType60?, and both
     * arguments may be null.
     */
    fun onV3Type60BottomButtonClicked(data: ActionItemData?, refreshType: ZV3ImageTextSnippetDataType60?) {}
    fun onV3Type60Clicked(data: ActionItemData?) {}
    fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {}
    /**
     * The default ignores shouldBlock, so no refresh is blocked unless an implementer acts on it.
     */
    fun blockRefresh(shouldBlock: Boolean) {}
    /**
     * enable is a plain flag; the default changes no button.
     */
    fun changeZInputType4BottomButtonState(enable: Boolean) {}
    fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {}
    fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {}
    fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {}
    fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {}
    /**
     * handleButtonClickInteraction and handleClickAction both take a non-null ActionItemData and
     * are separate members, so overriding one does not cover the other.
     */
    fun handleButtonClickInteraction(actionItemData: ActionItemData) {}
    fun handleClickAction(clickAction: ActionItemData) {}
    fun handleClickActionEvent(actionItemData: ActionItemData?, snippetClickHandlerData: SnippetClickHandlerData? = null, actionCallback: ActionCallback? = null, clickActionListener: ClickActionListener? = null, view: View? = null) {}
    fun handleFormField(formField: FormFieldData) {}
    fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {}
    fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {}
    fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {}
    fun handleZV2ImageTextSnippetType27ViewClick(actionItemData: ActionItemData?, data: ZV2ImageTextSnippetDataType27?) {}
    /**
     * Returns false by default, so callers see the animation as not yet shown until an implementer
     * stores and returns the value set through setShownSaveTipCheckboxAnimation.
     */
    fun haveShownSaveTipCheckboxAnimation(): Boolean = false
    /**
     * Keeps no counter; an implementer that needs a count must hold it itself, since an interface
     * cannot have a backing field.
     */
    fun incrementMediaRequestCount() {}
    fun interactiveSnippetType1AnimationEnd(actionItemData: ActionItemData?) {}
    /**
     * value may be null and isChecked is passed through; the default reads neither.
     */
    fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, value: String?, isChecked: Boolean) {}
    /**
     * The interactive snippet type 1 radio and update members keep flags and state strings only if
     * an implementer stores them; the defaults discard each value.
     */
    fun interactiveSnippetType1HeadRadioButtonClick() {}
    fun interactiveSnippetType1TailRadioButtonClick() {}
    fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {}
    fun interactiveSnippetType1UpdateButtonState(state: String) {}
    fun interactiveSnippetType1UpdateFallback(fallback: Boolean) {}
    fun interactiveSnippetType1UpdatePauseState(paused: Boolean) {}
    /**
     * Returns false by default, so a caller that asks before applying a new selection gets a
     * refusal for both true and false arguments.
     */
    fun isRadioButtonSnippet3NewSelectedValueAllowed(selected: Boolean): Boolean = false
    /**
     * The default discards the exception, so nothing is logged or printed unless an implementer
     * overrides this.
     */
    fun logAndPrintException(e: Exception) {}
    fun onAccordion8BottomButtonClicked(actionItemData: ActionItemData?) {}
    /**
     * expanded is a nullable Boolean, so an override has three cases to handle.
     */
    fun onAccordion8ExpandCollapseButtonClicked(expanded: Boolean?) {}
    fun onAccordion8RightButtonClicked(actionItemData: ActionItemData?) {}
    fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?) {}
    fun onAccordionSnippetType12ItemClicked(actionItemData: ActionItemData?) {}
    fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {}
    fun onActionItem1Clicked(actionItemData: ActionItemData?) {}
    fun onActionItem2Clicked(actionItemData: ActionItemData?) {}
    /**
     * Returns false by default for any url.
     */
    fun onVideoEnded(url: String): Boolean = false
    /**
     * extraTrackingData may be null, but its entries are non-null Strings.
     */
    fun pushTrackingEvent(eventName: String, extraTrackingData: List<String>?) {}
    /**
     * Returns false for every state, including null, until overridden.
     */
    fun shouldAnimateCheckboxAnimation(state: String?): Boolean = false
    /**
     * trackingDataList may be null and key is a Long passed through unchanged.
     */
    fun trackVideoShowcaseClicked(trackingDataList: List<TrackingData>?, key: Long) {}
    /**
     * mediaData and exoPlayerItem may be null while the image, player view and media source are
     * not; playbackState is an Int passed from the caller.
     */
    fun onPlaybackStateChanged(bgImage: ImageView, view: PlayerView, mediaData: VideoSnippetDataType7?, exoPlayerItem: ExoPlayer?, mediaSource: MediaSource, playbackState: Int) {}
    fun onInfoRailType4Clicked(actionItemData: ActionItemData) {}
    /**
     * MetadataStepperItem overloads of the MetadataInterface members above; Kotlin picks between
     * the two forms from the argument's static type.
     */
    fun onMaxQuantityAdded(data: MetadataStepperItem?) {}
    fun onMetadataInterfaceStepperDecrementClicked(data: MetadataStepperItem?) {}
    /**
     * Returns false, matching the MetadataInterface form; an override of one does not change what
     * the other returns.
     */
    fun onMetadataInterfaceStepperIncrementClicked(data: MetadataStepperItem?): Boolean = false
    fun onMetadataInterfaceStepperTapped(data: MetadataStepperItem?) {}
    fun onMetdataInterfaceItemViewed(data: MetadataStepperItem?) {}
    /**
     * The action data is nullable, and the default ignores it.
     */
    fun onTextButtonSnippetType5Clicked(itemData: ActionItemData?) {}
}
