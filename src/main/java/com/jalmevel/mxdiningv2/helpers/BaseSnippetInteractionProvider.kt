/*
 * Receives callbacks from many kinds of UI snippets, from gallery items and from ExoPlayer player
 * events, all on behalf of one FragmentActivity, and gives each one a default. A small group of
 * handlers take the clickAction out of their snippet data and pass it to handleClickActionByType.
 * That method hands the action to ClickActionHandler.handleAction together with weak references to
 * the activity and the current adapter, the optional API-call callback and this object.
 * onTimeSelected and onDateSelected find the matching DmxDateTimePickerData row and send it a text
 * payload. Everything else is an empty or constant-returning default.
 */
package com.jalmevel.mxdiningv2.helpers

import com.zomato.library.mediakit.photos.photos.snippets.viewholders.PhotoGridViewHolder
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXStepperType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDateTimePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.MxInputSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.viewRenderers.SingleTextHolder
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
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
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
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
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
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
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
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

import java.lang.ref.WeakReference

/**
 * Open, so a screen can extend it and override only the callbacks it needs. Every member here is
 * an override and therefore stays overridable. The activity is held strongly for the life of this
 * object and is wrapped in a WeakReference only when an action is dispatched.
 */
open class BaseSnippetInteractionProvider constructor(val activity: FragmentActivity) : IBaseSnippetInteraction,
    PhotoGridViewHolder.GalleryItemListener {
    /**
     * Optional callback that every dispatch passes on as apiCallOnTapClickListener. It stays null
     * until setApiCallInteraction is called, so any click handled before then carries null.
     */
    private var apiCallInteraction: ApiCallOnTapClickHandler.ActionCallback? = null
    /**
     * Public and mutable: the owning screen assigns it after construction. Each dispatch and each
     * date or time selection reads it again, so reassigning it redirects later events. While it is
     * null, date and time selections change nothing, and dispatches receive a WeakReference that
     * holds null.
     */
    var adapter: UniversalAdapter? = null

    /**
     * Replaces any earlier callback, and passing null removes it for later clicks. Calls to
     * ClickActionHandler already made keep the value they were given, because the field is read
     * only at dispatch time.
     */
    fun setApiCallInteraction(apiCallInteraction: ApiCallOnTapClickHandler.ActionCallback?) {
        this.apiCallInteraction = apiCallInteraction
    }

    /**
     * Form-field events are ignored by default, and formField is never read, so a null-free
     * argument is the only requirement the signature imposes.
     */
    override fun handleFormField(formField: FormFieldData) {

    }

    /**
     * Central dispatch for every forwarding handler in this class. For the activity and for
     * whatever adapter is current at that moment, a new WeakReference is built on each call, so
     * the action handler is not the thing keeping either one alive. A null type is still passed on
     * rather than skipped. postData defaults to null; inside this class only
     * onDMXType1ToggleChecked supplies a map, which arrives as uploadedMediaMap.
     */
    fun handleClickActionByType(type: ActionItemData?, postData: HashMap<String, Any>? = null) {
        // Because this object is passed as listener, whatever ClickActionHandler calls on that
        // listener reaches this instance, including any overrides in a subclass.
        ClickActionHandler.handleAction(
            genericWeakReference = WeakReference(activity),
            actionItemData = type,
            data = WeakReference(adapter),
            apiCallOnTapClickListener = apiCallInteraction,
            uploadedMediaMap = postData,
            listener = this
        )
    }

    /**
     * Counter button taps are dropped here; the ButtonData, including its click action, is not
     * dispatched.
     */
    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {

    }

    /**
     * Selection changes on radio snippet type 3 are not recorded, so nothing here tracks which
     * option is selected.
     */
    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {

    }

    /**
     * Button taps on radio snippet type 3 are ignored, unlike the handlers that forward a
     * clickAction.
     */
    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {

    }

    /**
     * Returns the argument unchanged, true for true and false for false, without consulting any
     * other state or the adapter.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean): Boolean = isSelected

    /**
     * Stepper decrease on text snippet type 7 is ignored. Nothing in data or the adapter is
     * changed, so any displayed count is left to the view.
     */
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {

    }

    /**
     * The matching increase is also a no-op. Neither direction touches the adapter.
     */
    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {

    }

    /**
     * This overload takes StepperData. The overload for V2ImageTextSnippetDataType69 further down
     * is empty as well, so reaching a maximum quantity produces no reaction either way.
     */
    override fun onMaxQuantityAdded(stepper: StepperData?) {

    }

    /**
     * Favorite taps on snippet type 38 are not forwarded or stored.
     */
    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {

    }

    /**
     * Neither the current id nor the collapse flag is stored, so this class keeps no memory of the
     * gallery position.
     */
    override fun updateCarousalGalleryCurrentItemId(id: String?, collapse: Boolean?) {

    }

    /**
     * Gallery item taps are ignored; the item's own click data is not dispatched.
     */
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {

    }

    /**
     * The bottom-right tag's clickAction and trackingData are both dropped. There is no dispatch
     * and no tracking call.
     */
    override fun onCarouselBottomRightTagClicked(
        clickAction: ActionItemData?,
        carouselGalleryRvData: ZCarouselGalleryRvData?,
        trackingData: UiTrackingData?
    ) {

    }

    /**
     * The close icon's action is not run, so by default closing the carousel has no effect from
     * here.
     */
    override fun onCarouselCloseIconClicked(action: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {

    }

    /**
     * Gallery view events are not tracked here.
     */
    override fun onCarouselGalleryViewed(carouselGalleryRvData: ZCarouselGalleryRvData?) {

    }

    /**
     * Expand taps on accordion type 1 are ignored. Any expand state lives in the snippet data or
     * the view, not here.
     */
    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {

    }

    /**
     * Bottom container button taps on multiline type 2 are not dispatched.
     */
    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {

    }

    /**
     * Whole-snippet taps on multiline type 2 are ignored.
     */
    override fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?) {

    }

    /**
     * Rating info taps are dropped even though a non-null ActionItemData is supplied.
     */
    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
    }

    /**
     * The right text's ActionItemData is not dispatched.
     */
    override fun onRightTextTapped(actionItemData: ActionItemData) {
    }

    /**
     * Forwards the snippet's clickAction with no post data. Whatever clickAction holds is passed
     * on unchecked.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionByType(data.clickAction)
    }

    /**
     * Stepper increments on DMXStepperType1Data are not written back to data or to the adapter.
     * The id parameter goes unused here too.
     */
    override fun onStepperIncrement(id: String?, data: DMXStepperType1Data?) {

    }

    /**
     * Decrement behaves the same way: no adapter update and no dispatch.
     */
    override fun onStepperDecrement(id: String?, data: DMXStepperType1Data?) {

    }

    /**
     * The entered text and the field view are not read or retained, so the form action is not
     * submitted from here.
     */
    override fun onFormActionButtonClicked(
        type: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        fieldView: View?
    ) {

    }

    /**
     * Neither clickAction nor favoriteClickAction is dispatched, unlike the handlers that call
     * handleClickActionByType.
     */
    override fun onRestaurantClick(
        zResCardBaseData: ZResCardBaseData?,
        clickAction: ActionItemData?,
        favoriteClickAction: ActionItemData?
    ) {

    }

    /**
     * Image-text type 41 taps are ignored.
     */
    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {

    }

    /**
     * Image-text type 35 taps are ignored.
     */
    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {

    }

    /**
     * Image-text type 31 taps are ignored.
     */
    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {

    }

    /**
     * No collision check happens by default, so offer positions stay as the view laid them out.
     */
    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {

    }

    /**
     * No repositioning on collapse. The offer data is left untouched.
     */
    override fun resetOfferPositionsOnCollapse(crystalOfferSnippetData: CrystalOfferSnippetData?) {

    }

    /**
     * The focus flag, the tip pill and the tips snippet are all dropped. No tip amount is
     * recorded.
     */
    override fun onCustomCardTipAmountFocusChanged(
        isCurrentlyFocused: Boolean,
        data: ZTipPillViewData?,
        type: TipsSnippetDataType3?
    ) {

    }

    /**
     * Text-field focus changes have no effect here.
     */
    override fun onTextFieldFocusChange(hasFocus: Boolean) {

    }

    /**
     * This overload takes ImageTextSnippetDataType36. The ImageTextSnippetDataType38 overload
     * later in the class is empty too.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
    }

    /**
     * Carousel playback position updates are not stored, so no resume position is kept by this
     * class.
     */
    override fun onVideoCarouselPositionUpdate(id: String?, isPlaying: Boolean, currentPosition: Long) {

    }

    /**
     * Position changes are dropped in the same way as position updates.
     */
    override fun onVideoCarouselPositionChange(id: String?, isPlaying: Boolean, currentPosition: Long) {

    }

    /**
     * Player text cues are discarded. The mutable list is neither read nor changed.
     */
    override fun onCues(cues: MutableList<Cue>) {

    }

    /**
     * Title button taps on TitleRvData are not forwarded.
     */
    override fun titleButtonClicked(item: TitleRvData) {

    }

    /**
     * Tip reset taps are ignored, so no tip selection is cleared from here.
     */
    override fun onResetTipButtonClicked(type: TipsSnippetDataType3?) {

    }

    /**
     * Right-button taps on type 55 are ignored.
     */
    override fun onImageTextSnippet55RightButtonClicked(type: ZV2ImageTextSnippetDataType55?) {

    }

    /**
     * Bottom-button taps on type 55 are ignored.
     */
    override fun onImageTextSnippet55BottomButtonClicked(type: ZV2ImageTextSnippetDataType55?) {

    }

    /**
     * The checked state is not applied to the item or the adapter.
     */
    override fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, isChecked: Boolean) {

    }

    /**
     * V3 type 15 taps are ignored.
     */
    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {

    }

    /**
     * Image-text type 4 taps are ignored.
     */
    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {

    }

    /**
     * Despite receiving a clickAction and two callbacks, this default does not go through
     * handleClickActionByType. It never invokes actionCallback or adapterInteraction, and it does
     * not retain menuItemView.
     */
    override fun handleClickActionEvent(
        clickAction: ActionItemData?,
        snippetData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        adapterInteraction: ClickActionListener?,
        menuItemView: View?
    ) {

    }

    /**
     * The first of several onBottomButtonClicked overloads, chosen by argument type. This one
     * takes V2ImageTextSnippetDataType10 and does nothing.
     */
    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {

    }

    /**
     * Top-right button taps are not forwarded.
     */
    override fun onTopRightButtonClicked(type: ButtonData?) {

    }

    /**
     * Bottom-button taps on snippet type 37 are ignored.
     */
    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {

    }

    /**
     * The postData callback is never invoked, so a caller waiting on it gets no call from this
     * default.
     */
    override fun onType39RightButtonClicked(type: ImageTextSnippetDataType39?, postData: ActionCallback?) {

    }

    /**
     * Type 39 info taps are ignored.
     */
    override fun onType39InfoClicked(type: ImageTextSnippetDataType39?) {

    }

    /**
     * The view arrives in a WeakReference and is never dereferenced, so this method neither keeps
     * it alive nor needs it to be present.
     */
    override fun onType39ViewImpression(view: WeakReference<View?>, type: ImageTextSnippetDataType39?) {

    }

    /**
     * Type 39 item taps are not dispatched.
     */
    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?) {

    }

    /**
     * Accepts any object and an integer state, and uses neither.
     */
    override fun onFavInteracted(type: Any?, newState: Int) {

    }

    /**
     * Timer snippet button clicks do not dispatch clickAction.
     */
    override fun onButtonClicked(
        clickAction: ActionItemData?,
        timerSnippetData: TimerSnippetDataType2?
    ) {

    }

    /**
     * No tracking event is sent by default; eventName and list are discarded.
     */
    override fun pushTrackingEvent(eventName: String, list: List<String>?) {

    }

    /**
     * Type 40 item taps are ignored.
     */
    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?) {

    }

    /**
     * Subtitle icon actions are not run.
     */
    override fun onSubtitleIconClicked(clickAction: ActionItemData?) {

    }

    /**
     * Type 27 item taps are ignored.
     */
    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {

    }

    /**
     * The view click on V2 type 27 drops both the action and the data.
     */
    override fun handleZV2ImageTextSnippetType27ViewClick(
        clickAction: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {

    }

    /**
     * The stepper increment on V2 type 10 changes nothing here.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {

    }

    /**
     * Top button taps on V2 type 10 are ignored.
     */
    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {

    }

    /**
     * Type 29 item taps are ignored.
     */
    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {

    }

    /**
     * The type 29 button's clickAction is not dispatched.
     */
    override fun onType29ButtonClicked(clickAction: ActionItemData?) {

    }

    /**
     * Bottom-right button actions are not run.
     */
    override fun onBottomRightButtonClicked(type: ActionItemData?) {

    }

    /**
     * Single image taps are not dispatched.
     */
    override fun onSingleImageClicked(type: ActionItemData?) {

    }

    /**
     * Type 28 item taps are ignored.
     */
    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {

    }

    /**
     * Ticket type 7 taps are not forwarded.
     */
    override fun onTicketSnippetType7Click(type: ActionItemData?) {

    }

    /**
     * Takes a non-null action but does not forward it to handleClickActionByType.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {

    }

    /**
     * Multiline type 10 taps are ignored.
     */
    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?) {

    }

    /**
     * Bottom button taps on image-text type 10 are ignored.
     */
    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {

    }

    /**
     * Snippet type 32 taps are ignored.
     */
    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {

    }

    /**
     * Neither the toggle data nor sourceId is stored, so toggle state is not tracked here.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {

    }

    /**
     * The changed text, its action and the snippet data are all dropped. No live validation or
     * request happens here.
     */
    override fun onZInputType5TextChanged(text: String?, action: ActionItemData?, data: InputTextSnippetType5Data?) {

    }

    /**
     * Focus clearing on form field type 2 is ignored.
     */
    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {

    }

    /**
     * Applying a tip on tips type 2 does nothing by default.
     */
    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {

    }

    /**
     * Interactions with form field type 3 are ignored.
     */
    override fun onFormFieldType3SnippetInteracted(type: FormFieldDataType3?) {

    }

    /**
     * Bottom container button taps on header type 7 are ignored.
     */
    override fun onHeaderSnippetType7BottomContainerButtonClicked(type: HeaderSnippetDataType7?) {

    }

    /**
     * Timer end on input type 3 does not run clickAction.
     */
    override fun onZInputType3TimerEnd(clickAction: ActionItemData?) {

    }

    /**
     * None of the four button-state values is kept, so a later query in this class cannot see
     * them.
     */
    override fun saveButtonState(
        isClicked: Boolean,
        data: ZTipPillViewData?,
        isSelectedButtonClick: Boolean,
        isCustomInputSelected: Boolean
    ) {

    }

    /**
     * The rider tip button flag, which may be null, is ignored.
     */
    override fun onTipRiderButtonClicked(isClicked: Boolean?) {

    }

    /**
     * The tip pill and currentStartIndex are dropped.
     */
    override fun onTipsSnippetType2TipClicked(tipData: ZTipPillViewData?, currentStartIndex: String?) {

    }

    /**
     * Keyboard toggle requests are ignored, so the keyboard is not shown or hidden from here.
     */
    override fun onTipsSnippetType2ToggleKeyboard(toggle: Boolean) {

    }

    /**
     * The checkbox state and its action are not applied.
     */
    override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, data: ActionItemData?, type: TipsSnippetDataType3?) {

    }

    /**
     * Keyboard toggles for tips type 3 are ignored, and the view is not kept.
     */
    override fun onTipsSnippetType3ToggleKeyboard(toggle: Boolean, view: View, type: TipsSnippetDataType3?) {

    }

    /**
     * Bottom button taps on checkbox type 3 are not dispatched.
     */
    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {

    }

    /**
     * Timer finish does not run the given action.
     */
    override fun onTimerFinish(action: ActionItemData?) {

    }

    /**
     * V2 type 29 item taps are ignored.
     */
    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {

    }

    /**
     * V2 type 14 taps are ignored.
     */
    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {

    }

    /**
     * V2 type 30 taps are ignored.
     */
    override fun onV2ImageTextSnippetType30Clicked(item: ZV2ImageTextSnippetDataType30?) {

    }

    /**
     * The V2 type 30 button's action is not dispatched.
     */
    override fun onV2ImageTextSnippetType30ButtonClicked(action: ActionItemData?) {

    }

    /**
     * The stepper increment on V2 type 16 changes nothing.
     */
    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {

    }

    /**
     * V2 type 17 item taps are ignored.
     */
    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {

    }

    /**
     * Checkbox or snippet taps on V2 type 72 are ignored.
     */
    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {

    }

    /**
     * Bottom button taps on V2 type 72 are ignored.
     */
    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {

    }

    /**
     * The subtitle tail button on V2 type 14 does nothing here.
     */
    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type: V2ImageTextSnippetDataType14?) {

    }

    /**
     * Type 23 clicks carry an incrementState flag, and it goes unused here along with the data.
     */
    override fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, incrementState: Boolean) {

    }

    /**
     * Decrements on type 23 are not reflected anywhere by this class.
     */
    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {

    }

    /**
     * Increment failures on type 23 are silently accepted, with no message or rollback here.
     */
    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {

    }

    /**
     * Button clicks on type 23 drop both the data and incrementState.
     */
    override fun onV2ImageTextSnippetType23ButtonClicked(type: V2ImageTextSnippetDataType23?, incrementState: Boolean) {

    }

    /**
     * The view and data for V2 type 40 taps are not used.
     */
    override fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {

    }

    /**
     * Interactions with text snippet type 83 are ignored.
     */
    override fun onV2TextSnippetType83Interaction(type: V2TextSnippetDataType83?) {

    }

    /**
     * Right-button votes are not recorded.
     */
    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {

    }

    /**
     * The left-button action is not dispatched.
     */
    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {

    }

    /**
     * Icon taps on V3 type 29 are ignored.
     */
    override fun onV3ImageTextSnippetType29IconClicked(button1Data: IconData?) {

    }

    /**
     * Bottom-button taps on V3 type 29 are ignored.
     */
    override fun onV3ImageTextSnippetType29BottomButtonClicked(buttonData: ButtonData?) {

    }

    /**
     * No country-code picker is opened by default.
     */
    override fun startCountryCodeSelection(countryCodeActionData: SelectCountryCodeActionData?) {

    }

    /**
     * The switcher position and id are not stored.
     */
    override fun updateCurrentSwitcherPosition(itemPosition: Int, id: String?) {

    }

    /**
     * One of two similarly named tooltip hooks; this one takes a position. The other, showToolTip,
     * takes an id. Both defaults are empty.
     */
    override fun showTooltip(tooltipData: TooltipActionData, pos: Int, view: View?) {

    }

    /**
     * V2 type 13 item taps are ignored.
     */
    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {

    }

    /**
     * The edit action is not dispatched.
     */
    override fun onEditButtonClick(buttonClickListener: ActionItemData?) {

    }

    /**
     * Stepper decrement on interactive type 3 changes nothing.
     */
    override fun onStepperDecrementIconClicked(type: InteractiveSnippetDataType3?) {

    }

    /**
     * Stepper increment on interactive type 3 changes nothing.
     */
    override fun onStepperIncrementIconClicked(type: InteractiveSnippetDataType3?) {

    }

    /**
     * V2 type 77 interactions are ignored.
     */
    override fun handleV2ImageTextSnippetType77Interaction(type: V2ImageTextSnippetDataType77?) {

    }

    /**
     * No tooltip is shown; the container and view are not retained.
     */
    override fun showToolTip(id: String?, view: View?, toolTipDataContainer: ZTooltipDataContainer) {

    }

    /**
     * Stepper increases on V2 type 69 are ignored.
     */
    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {

    }

    /**
     * Item-viewed events for V2 type 69 are not tracked.
     */
    override fun onV2ImageTextSnippetType69ItemViewed(type: V2ImageTextSnippetDataType69?) {

    }

    /**
     * Stepper decreases on V2 type 69 are ignored.
     */
    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {

    }

    /**
     * Multiline type 9 button taps are ignored.
     */
    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {

    }

    /**
     * The V2 type 71 button action is not run.
     */
    override fun onV2Type71ButtonClick(data: ActionItemData?) {

    }

    /**
     * V2 type 71 snippet taps are ignored.
     */
    override fun onV2Type71SnippetClick(type: V2ImageTextSnippetDataType71?) {

    }

    /**
     * Title-subtitle type 84 interactions are ignored.
     */
    override fun onV2TitleSubtitleSnippetType84Interacted(type: V2TitleSubtitleSnippetDataType84?) {

    }

    /**
     * Plan widget type 3 taps are ignored; the view is not kept.
     */
    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {

    }

    /**
     * The V2 type 67 action is not dispatched.
     */
    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {

    }

    /**
     * Page selection on V2 type 67 is not recorded.
     */
    override fun onV2ImageTextSnippetType67PageSelected(pagerPosition: Int, data: V2ImageTextSnippetType67Data?) {

    }

    /**
     * The deeplink is not opened or handed to ClickActionHandler by default.
     */
    override fun fireDeeplink(deeplink: String?) {

    }

    /**
     * Returns false for every stepper, null included, without inspecting it.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(
        stepper: StepperData?
    ): Boolean {
       return false
    }

    /**
     * Stepper decrements from the metadata interface are ignored.
     */
    override fun onMetadataInterfaceStepperDecrementClicked(stepper: StepperData?) {

    }

    /**
     * Returns true unconditionally; no stepper or adapter state is consulted.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return true
    }

    /**
     * Taps and long presses on type 36 are treated alike, since isLongPress is never read.
     */
    override fun onType36ItemClicked(
        type: ActionItemData?,
        item: ImageTextSnippetDataType36?,
        isLongPress: Boolean
    ) {

    }

    /**
     * Decrements on type 36 are ignored.
     */
    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {

    }

    /**
     * Increment failures on type 36 are ignored.
     */
    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {

    }

    /**
     * Collapsible button taps are ignored.
     */
    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {

    }

    /**
     * Increments on type 36 are ignored.
     */
    override fun onType36ItemIncremented(type: ImageTextSnippetDataType36?) {

    }

    /**
     * Expandable text taps do not change the text data.
     */
    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {

    }

    /**
     * V2 type 56 snippet taps are ignored.
     */
    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {

    }

    /**
     * Multiline type 11 taps are ignored.
     */
    override fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?) {

    }

    /**
     * Video type 4 taps do not run the action.
     */
    override fun onVideoSnippetType4Clicked(action: ActionItemData?, id: String?) {

    }

    /**
     * Video type 4 impressions are not tracked.
     */
    override fun onVideoSnippetType4Impression(action: ActionItemData?, id: String?) {

    }

    /**
     * One of several onItemClicked overloads, chosen by argument type. This one takes
     * RailItemsData and does nothing.
     */
    override fun onItemClicked(data: RailItemsData?) {

    }

    /**
     * Image-text type 17 taps are ignored.
     */
    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {

    }

    /**
     * The image timer's clickAction is not run.
     */
    override fun onImageTimerSnippetType1Clicked(clickAction: ActionItemData?) {

    }

    /**
     * Header type 2 right-button taps are ignored.
     */
    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {

    }

    /**
     * Header type 2 taps are ignored.
     */
    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {

    }

    /**
     * Header type 3 taps are ignored.
     */
    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {

    }

    /**
     * Carousel item button actions are not dispatched.
     */
    override fun onCarouselItemButtonClicked(buttonClickListener: ActionItemData?) {

    }

    /**
     * Header type 4 taps are ignored.
     */
    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {

    }

    /**
     * This onTextChanged overload carries the input snippet; the text-only overload further down
     * is empty as well. Neither updates the adapter.
     */
    override fun onTextChanged(
        text: String?,
        snippetData: MxInputSnippetType1Data?
    ) {

    }

    /**
     * The selected tab position is not stored.
     */
    override fun onTabLayoutScrolled(selectedTabPosition: Int) {

    }

    /**
     * The right action on V2 type 14 is ignored.
     */
    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {

    }

    /**
     * Bottom container taps on V2 type 34 are ignored.
     */
    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {

    }

    /**
     * Image-text type 5 taps are ignored.
     */
    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {

    }

    /**
     * Image-text type 6 taps are ignored.
     */
    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {

    }

    /**
     * Taps on the V2 variant of type 6 are ignored.
     */
    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {

    }

    /**
     * Image-text type 3 taps are ignored.
     */
    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {

    }

    /**
     * Image-text type 7 taps are ignored.
     */
    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {

    }

    /**
     * V2 type 10 action taps reached through type 7 are ignored.
     */
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {

    }

    /**
     * Image-text type 2 taps are ignored.
     */
    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {

    }

    /**
     * Image-text type 9 taps are ignored.
     */
    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {

    }

    /**
     * Bottom container button taps on header type 6 are ignored.
     */
    override fun onHeaderSnippetType6BottomContainerButtonClicked(type: HeaderSnippetDataType6?) {

    }

    /**
     * Image-text type 8 taps are ignored.
     */
    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {

    }

    /**
     * Image-text type 18 taps are ignored.
     */
    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {

    }

    /**
     * Image-text type 18 impressions are not tracked.
     */
    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {

    }

    /**
     * Image-text type 22 taps are ignored.
     */
    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {

    }

    /**
     * Image-text type 22 impressions are not tracked.
     */
    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {

    }

    /**
     * The info rail type 4 action is not dispatched, although it is non-null.
     */
    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {

    }

    /**
     * Image-text type 23 taps are ignored.
     */
    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {

    }

    /**
     * One of three onSnippetClicked overloads. For ImageTextSnippetDataType24 nothing happens,
     * while the ImageTextSnippetDataType12 overload near the end forwards its clickAction.
     */
    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {

    }

    /**
     * Dismissals of type 24 are ignored, and the item is not removed from the adapter here.
     */
    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {

    }

    /**
     * Uses a null-safe read, so a null type still produces a call, with a null action, rather than
     * being skipped.
     */
    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        handleClickActionByType(type?.clickAction)
    }

    /**
     * V2 type 2 taps are ignored.
     */
    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {

    }

    /**
     * V2 type 3 taps are ignored.
     */
    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {

    }

    /**
     * Image-text type 42 taps are ignored.
     */
    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {

    }

    /**
     * The clickAction for type 43 is received but not dispatched.
     */
    override fun onImageTextType43Click(clickAction: ActionItemData?, type: ImageTextSnippetDataType43?) {

    }

    /**
     * Button taps on type 43 are ignored.
     */
    override fun onImageTextType43ButtonClick(buttonClickListener: ButtonData?, type: ImageTextSnippetDataType43?) {

    }

    /**
     * The bottom button action on V3 type 26 is not run.
     */
    override fun onV3ImageTextType26BottomButtonClicked(action: ActionItemData?) {

    }

    /**
     * Image-text type 16 taps are ignored.
     */
    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {

    }

    /**
     * Like the V2 type 1 handler, a null data still reaches handleClickActionByType with a null
     * action.
     */
    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        handleClickActionByType(data?.clickAction)
    }

    /**
     * Image-text type 21 taps are ignored.
     */
    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {

    }

    /**
     * Image-text type 21 impressions are not tracked.
     */
    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {

    }

    /**
     * Image-text type 25 taps are ignored.
     */
    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {

    }

    /**
     * Image-text type 30 taps are ignored.
     */
    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {

    }

    /**
     * Right-button taps on type 30 are ignored.
     */
    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {

    }

    /**
     * Image-text type 11 taps are ignored.
     */
    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {

    }

    /**
     * Multiline type 1 taps are ignored.
     */
    override fun onMultilineTextSnippet1Clicked(data: MultilineTextSnippetDataType1?) {

    }

    /**
     * The multiline button's actionItemData is not dispatched.
     */
    override fun onMultilineButtonClicked(actionItemData: ActionItemData?, data: MultilineTextSnippetDataType1?) {

    }

    /**
     * Multiline type 3 button taps are ignored.
     */
    override fun onMultilineTextSnippetType3ButtonClicked(data: MultilineTextSnippetDataType3?) {

    }

    /**
     * Text snippet type 10 taps are ignored.
     */
    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
    }

    /**
     * Taps on snippet type 33 are ignored.
     */
    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {

    }

    /**
     * Top-right button taps on type 33 are ignored.
     */
    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {

    }

    /**
     * Cross button taps on type 33 are ignored; nothing is removed from the adapter.
     */
    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {

    }

    /**
     * Type 33 impressions are not tracked.
     */
    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {

    }

    /**
     * V2 type 32 taps are ignored.
     */
    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {

    }

    /**
     * Second-image taps on V2 type 32 are ignored.
     */
    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {

    }

    /**
     * Billboard taps ignore both the position and the pager data.
     */
    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {

    }

    /**
     * Action button taps on V2 type 32 are ignored.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {

    }

    /**
     * V2 type 34 taps are ignored.
     */
    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {

    }

    /**
     * The block flag is not stored, so refresh behavior is not affected by this default.
     */
    override fun blockRefresh(isBlock: Boolean) {

    }

    /**
     * Bottom-right button taps on type 32 are ignored.
     */
    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {

    }

    /**
     * Bottom button taps on type 32 are ignored.
     */
    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {

    }

    /**
     * Negative date-range buttons do nothing here.
     */
    override fun onDateRangeNegativeButtonClicked(id: String) {

    }

    /**
     * Positive date-range buttons drop the start and end dates, so no range is applied from here.
     */
    override fun onDateRangePositiveButtonClicked(id: String, startDate: String?, endDate: String?) {

    }

    /**
     * Header click actions are not dispatched.
     */
    override fun onSnippetHeaderClicked(clickAction: ActionItemData?) {

    }

    /**
     * Tag layout type 1 taps are ignored.
     */
    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {

    }

    /**
     * The clickAction on snippet type 37 is not dispatched.
     */
    override fun onSnippetType37Clicked(
        clickAction: ActionItemData?,
        data: ImageTextSnippetDataType37
    ) {

    }

    /**
     * The callBack lambda is never invoked, so the caller receives no Boolean from this default.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {

    }

    /**
     * Right-button taps on type 37 are ignored.
     */
    override fun onSnippetType37RightButtonClicked(clickAction: ActionItemData?, type: ImageTextSnippetDataType37?) {

    }

    /**
     * Timer end on type 37 does not run its action.
     */
    override fun onSnippetType37TimerEnd(clickAction: ActionItemData?) {

    }

    /**
     * Bottom tag taps on multiline type 10 are ignored.
     */
    override fun onMultiLineTextSnippetType10BottomTagClicked(clickAction: ActionItemData?) {
    }

    /**
     * Text snippet type 5 actions are not dispatched.
     */
    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
    }

    /**
     * Accordion type 10 item taps are ignored.
     */
    override fun onZAccordionSnippetType10ItemClicked(data: AccordionSnippetDataType10ExpandedContainerItemData?) {
    }

    /**
     * The type 27 button does nothing here.
     */
    override fun onType27ButtonClicked(type: ImageTextSnippetDataType27?) {
    }

    /**
     * The first button on multiline type 7 does nothing.
     */
    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
    }

    /**
     * The second button on multiline type 7 does nothing.
     */
    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
    }

    /**
     * V2 type 44 snippet taps are ignored.
     */
    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
    }

    /**
     * The accordion type 12 action is not run.
     */
    override fun onAccordionSnippetType12ItemClicked(clickAction: ActionItemData?) {
    }

    /**
     * Text snippet type 15 taps are ignored.
     */
    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
    }

    /**
     * The title button action on text type 15 is ignored.
     */
    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
    }

    /**
     * The right button on text type 15 is ignored.
     */
    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {

    }

    /**
     * Text snippet type 13 taps are ignored.
     */
    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
    }

    /**
     * Overlay image taps on type 18 are ignored.
     */
    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
    }

    /**
     * Toggling accordion type 10 does not record the expand state here.
     */
    override fun onZAccordionSnippetType10Toggled(toggleAccordionType: AccordionSnippetDataType10?) {
    }

    /**
     * View pager type 6 bottom button actions are not dispatched.
     */
    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        action: ActionItemData?,
        item: ViewPagerSnippetType6Data?
    ) {
    }

    /**
     * The flag is discarded, so the matching getter below keeps answering false even after this is
     * called with true.
     */
    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {

    }

    /**
     * Always returns false, independent of setShownSaveTipCheckboxAnimation.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return false
    }

    /**
     * Returns false for any id, null included.
     */
    override fun shouldAnimateCheckboxAnimation(id: String?): Boolean {
        return false
    }

    /**
     * Nothing is recorded, so shouldAnimateCheckboxAnimation still returns false afterwards for
     * the same id.
     */
    override fun setCheckboxAnimationComplete(id: String?) {

    }

    /**
     * The tracking list and position are dropped.
     */
    override fun trackVideoShowcaseClicked(data: List<TrackingData>?, currentPosition: Long) {
    }

    /**
     * Pill snippet taps are ignored.
     */
    override fun onPillSnippetType1Clicked(data: PillSnippetType1Data?) {
    }

    /**
     * Ticket type 6 taps are ignored.
     */
    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
    }

    /**
     * Ticket type 6 bottom button taps are ignored.
     */
    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
    }


    /**
     * Background action button taps do not dispatch actionItemData.
     */
    override fun onBGActionButtonClicked(actionItemData: ActionItemData?) {
    }

    /**
     * Right-button taps on V3 type 24 are ignored.
     */
    override fun onV3ImageTextSnippetType24RightButtonClick(type: V3ImageTextSnippetDataType24?) {
    }

    /**
     * Left-button taps on V3 type 24 are ignored.
     */
    override fun onV3ImageTextSnippetType24LeftButtonClick(type: V3ImageTextSnippetDataType24?) {
    }

    /**
     * V3 type 24 taps are ignored.
     */
    override fun onV3ImageTextSnippetType24Click(type: V3ImageTextSnippetDataType24?) {
    }

    /**
     * Horizontal list action taps are ignored.
     */
    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
    }

    /**
     * The footer type 3 action is not run.
     */
    override fun onFooterType3Clicked(data: ActionItemData?) {
    }

    /**
     * Completion of the overlay Lottie animation is not acted on.
     */
    override fun onOverlayLottieAnimationComplete(data: TimerSnippetDataType3?) {
    }

    /**
     * Overlay animation taps receive the generic UniversalRvData and ignore it.
     */
    override fun onOverlayAnimationClick(itemData: UniversalRvData?) {
    }

    /**
     * Ticket type 8 taps are ignored.
     */
    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
    }

    /**
     * V2 type 46 taps are ignored.
     */
    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
    }

    /**
     * The V3 type 35 button action is ignored.
     */
    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
    }

    /**
     * V3 type 35 taps are ignored.
     */
    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {
    }

    /**
     * V2 type 58 taps are ignored.
     */
    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
    }

    /**
     * The V2 type 58 button data is ignored.
     */
    override fun v2ImageTextSnippetType58ButtonClick(action: ButtonData?) {
    }

    /**
     * V2 type 62 button taps are ignored.
     */
    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
    }

    /**
     * V3 type 21 clicks drop incrementState.
     */
    override fun onV3ImageTextSnippetType21Clicked(type: V3ImageTextSnippetDataType21?, incrementState: Boolean) {
    }

    /**
     * Decrements on V3 type 21 are ignored.
     */
    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {
    }

    /**
     * Increment failures on V3 type 21 are ignored.
     */
    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {
    }

    /**
     * Info rail type 5 button taps are ignored.
     */
    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
    }

    /**
     * The V2 type 52 action is not dispatched.
     */
    override fun onZV2ImageTextType52Click(action: ActionItemData?) {
    }

    /**
     * V2 type 59 taps are ignored.
     */
    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?) {
    }

    /**
     * Right-button taps on V2 type 59 are ignored.
     */
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
    }

    /**
     * First right-icon taps on V2 type 59 are ignored.
     */
    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
    }

    /**
     * Second right-icon taps on V2 type 59 are ignored.
     */
    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
    }

    /**
     * Text button type 5 actions are not dispatched.
     */
    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
    }

    /**
     * The text type 6 button action is ignored, although it is non-null.
     */
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
    }

    /**
     * V3 type 48 taps are ignored.
     */
    override fun onV3ImageTextSnippetType48Click(data: ActionItemData?) {
    }

    /**
     * V3 type 48 bottom button taps are ignored.
     */
    override fun onV3ImageTextSnippetType48BottomButtonClick(data: ActionItemData?) {
    }

    /**
     * Carousel auto-scroll is not started or stopped by this default.
     */
    override fun toggleCarouselAutoScroll(isStart: ActionItemData?) {
    }

    /**
     * The enabled state for the input type 4 bottom button is not applied here.
     */
    override fun changeZInputType4BottomButtonState(isEnabled: Boolean) {
    }

    /**
     * V2 type 14 impressions are not tracked.
     */
    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {
    }

    /**
     * Horizontal rail impressions are not tracked, and the view is not kept.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, view: View?) {
    }

    /**
     * Both the action string and the rail item are discarded.
     */
    override fun onHorizontalRVItemInteraction(action: String?, item: HorizontalRvData?) {
    }

    /**
     * Multi-image click actions are not dispatched.
     */
    override fun onMultiImageClicked(clickAction: ActionItemData?) {
    }

    /**
     * The V3 type 44 action is ignored.
     */
    override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
    }

    /**
     * The sound flag is not stored, so no mute preference persists through this class.
     */
    override fun onVideoSoundToggled(flag: Boolean) {
    }

    /**
     * Sound toggles are not sent for tracking.
     */
    override fun trackSoundToggle(data: BaseVideoData, toggledTo: Boolean, currentTime: Long) {
    }

    /**
     * Play events are not tracked; the timing and mute and fullscreen flags are dropped.
     */
    override fun trackPlay(videoData: BaseVideoData, currentTime: Long, videoDuration: Long, isMuted: Boolean, isFullScreen: Boolean) {
    }

    /**
     * Pause events are not tracked either.
     */
    override fun trackPause(videoData: BaseVideoData, currentTime: Long, videoDuration: Long, isMuted: Boolean, isFullScreen: Boolean) {
    }

    /**
     * Lag reports, including the resolution string, are discarded.
     */
    override fun trackVideoLag(data: BaseVideoData, currentTime: Long, resolution: String) {
    }

    /**
     * Video errors are not tracked or surfaced by default.
     */
    override fun trackError(data: BaseVideoData) {
    }

    /**
     * Video completion is ignored.
     */
    override fun onVideoCompleted(id: String?, url: String?) {
    }

    /**
     * No fullscreen player is opened; playbackInfo is not used.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
    }

    /**
     * The threshold action is not run.
     */
    override fun onVideoThresholdReached(data: ActionItemData?) {
    }

    /**
     * Stepper decreases on V3 type 22 are ignored.
     */
    override fun onV3ImageTextSnippetType22StepperDecrease(type: V3ImageTextSnippetDataType22?) {
    }

    /**
     * Stepper increases on V3 type 22 are ignored.
     */
    override fun onV3ImageTextSnippetType22StepperIncrease(type: V3ImageTextSnippetDataType22?) {
    }

    /**
     * Increment failures on V3 type 22 are ignored.
     */
    override fun onV3ImageTextSnippetType22StepperIncrementFail(type: V3ImageTextSnippetDataType22?) {
    }

    /**
     * One of two playback-ended hooks; this one takes the url and the other takes no arguments.
     * Both are empty.
     */
    override fun onVideoPlaybackEnded(url: String) {
    }

    /**
     * Playback end without a url is ignored.
     */
    override fun videoPlaybackEnded() {
    }

    /**
     * Stepper increases on V3 type 32 are ignored.
     */
    override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {
    }

    /**
     * Stepper decreases on V3 type 32 are ignored.
     */
    override fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {
    }

    /**
     * Increment failures on V3 type 32 are ignored.
     */
    override fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {
    }

    /**
     * V3 type 33 taps that carry the data are ignored; the action-only overload further down is
     * empty too.
     */
    override fun onZV3ImageTextSnippetType33Click(type: ZV3ImageTextSnippetDataType33?) {
    }

    /**
     * Multiline type 4 button taps are ignored.
     */
    override fun onMultilineType4ButtonClicked(buttonClickListener: ButtonData?) {
    }

    /**
     * V3 type 50 taps are ignored.
     */
    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
    }

    /**
     * V3 type 42 taps are ignored.
     */
    override fun onZV3ImageTextSnippetType42Clicked(type: ZV3ImageTextSnippetDataType42?) {
    }

    /**
     * The second right action on V2 type 10 is ignored.
     */
    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
    }

    /**
     * V3 type 59 taps are ignored.
     */
    override fun onZV3ImageTextSnippetType59Clicked(type: V3ImageTextSnippetDataType59?) {
    }

    /**
     * Tag taps on V3 type 42 are ignored.
     */
    override fun onZV3ImageTextSnippetType42TagClicked(type: ZV3ImageTextSnippetDataType42?) {
    }

    /**
     * Decrements on V3 type 30 are ignored.
     */
    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
    }

    /**
     * Increment failures on V3 type 30 are ignored.
     */
    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
    }

    /**
     * The V3 type 60 bottom button drops both the action and the data.
     */
    override fun onV3Type60BottomButtonClicked(data: ActionItemData?, type: ZV3ImageTextSnippetDataType60?) {
    }

    /**
     * V3 type 57 taps that carry the data are ignored. There is an action-only overload as well.
     */
    override fun onZV3ImageTextSnippetType57Click(type: ZV3ImageTextSnippetDataType57?) {
    }

    /**
     * The V3 type 60 action is not dispatched.
     */
    override fun onV3Type60Clicked(data: ActionItemData?) {
    }

    /**
     * V3 type 37 taps are ignored.
     */
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
    }

    /**
     * View pager image taps on V3 type 57 are ignored.
     */
    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(type: ZV3ImageTextSnippetDataType57?) {
    }

    /**
     * V3 type 45 taps are ignored.
     */
    override fun onZV3ImageTextSnippetType45Clicked(type: ZV3ImageTextSnippetDataType45?) {
    }

    /**
     * Both arguments are typed Any? and neither is inspected, so any value, null included, is
     * accepted.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(data: Any?, type: Any?) {
    }

    /**
     * The action-only overload for V3 type 57 does not dispatch.
     */
    override fun onZV3ImageTextSnippetType57Click(data: ActionItemData?) {
    }

    /**
     * Expand or collapse state for delivery instructions is not stored.
     */
    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
    }

    /**
     * Right-icon taps on delivery instructions are ignored.
     */
    override fun onRightIconClicked(deliveryInstructionsV2Data: DeliveryInstructionsV2Data?) {
    }

    /**
     * The focus change on the form field type 2 textbox is ignored; the root and textbox views are
     * not kept.
     */
    override fun onFormFieldType2TextboxEditTextFocusChange(root: View, textboxView: TextFieldView, hasFocus: Boolean) {
    }

    /**
     * This onBottomButtonClicked overload takes instructions data and a callback. The callback is
     * never invoked.
     */
    override fun onBottomButtonClicked(instructionsData: DeliveryInstructionsV2Data?, id: String?, callback: ActionCallback?) {
    }

    /**
     * One of two onCheckboxInstructionPillClicked overloads, chosen by the type of
     * instructionsData. This one takes DeliveryInstructionsV2Data and leaves callback uncalled.
     */
    override fun onCheckboxInstructionPillClicked(instructionsData: DeliveryInstructionsV2Data?, pillData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?) {
    }

    /**
     * No counter is kept, so repeated calls leave no trace.
     */
    override fun incrementMediaRequestCount() {
    }

    /**
     * Audio instruction updates are dropped, and callback is not invoked.
     */
    override fun onAudioInstructionUpdated(isDone: Boolean, data: InstructionsV4Data?, id: String?, url: String?, callback: ActionCallback?) {
    }

    /**
     * The InstructionsV4Data overload behaves the same way: no state change and no callback.
     */
    override fun onCheckboxInstructionPillClicked(instructionsData: InstructionsV4Data?, pillData: ImageTextCheckBox3Data?, id: String?, callback: ActionCallback?) {
    }

    /**
     * Audio pill taps are ignored.
     */
    override fun onAudioPillClick(data: LocationAudioData?) {
    }

    /**
     * The audio session id is not stored.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    /**
     * Switch taps on action snippet type 4 are ignored.
     */
    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
    }

    /**
     * Section header right actions are ignored.
     */
    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
    }

    /**
     * Although named like a dispatcher, this default does not call handleClickActionByType, and
     * trackingData is dropped.
     */
    override fun fireAction(data: ActionItemData?, trackingData: BaseTrackingData?) {
    }

    /**
     * Passes the action straight through with no post data; a null action still reaches
     * ClickActionHandler.
     */
    override fun handleLeftButtonClickAction(actionItemData: ActionItemData?) {
        handleClickActionByType(actionItemData)
    }

    /**
     * Same direct pass-through as the left button.
     */
    override fun handleTopRightButtonClick(actionItemData: ActionItemData?) {
        handleClickActionByType(actionItemData)
    }

    /**
     * Same direct pass-through as the left and top-right buttons.
     */
    override fun handleRightButtonClick(actionItemData: ActionItemData?) {
        handleClickActionByType(actionItemData)
    }

    /**
     * The ImageTextSnippetDataType15 overload of onSnippetClicked does nothing.
     */
    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
    }

    /**
     * Audio save tracking is dropped, including the volume change value.
     */
    override fun trackAudioSaved(trackingData: TrackingData?, volumeChanged: Double?) {
    }

    /**
     * Audio delete tracking is dropped.
     */
    override fun trackAudioDeleted(trackingData: TrackingData?) {
    }

    /**
     * Ticket type 1 taps are ignored.
     */
    override fun onZTicketSnippetType1Clicked(type: TicketSnippetType1Data?) {
    }

    /**
     * Snackbar type 4 impressions are not tracked.
     */
    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) {
    }

    /**
     * The res card type 8 action is not dispatched.
     */
    override fun onV2ResCardType8Clicked(clickAction: ActionItemData?) {
    }

    /**
     * The story-open action is not dispatched.
     */
    override fun onV2ResCardType8StoryOpenClicked(clickAction: ActionItemData?) {
    }

    /**
     * V3 type 57 button taps are ignored.
     */
    override fun onZV3ImageTextSnippetType57ButtonClick(data: ZV3ImageTextSnippetDataType57?) {
    }

    /**
     * The bottom item action on res card type 7 is ignored.
     */
    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
    }

    /**
     * Accordion type 3 taps do not change any expansion state here.
     */
    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
    }

    /**
     * Takes a non-null action but does not route it through handleClickActionByType, so by default
     * nothing happens.
     */
    override fun handleClickAction(clickAction: ActionItemData) {
    }

    /**
     * The first bottom button on ticket type 2 is ignored.
     */
    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
    }

    /**
     * Accordion type 5 taps are ignored.
     */
    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
    }

    /**
     * The second bottom button on ticket type 2 is ignored.
     */
    override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
    }

    /**
     * Accordion type 7 taps are ignored.
     */
    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
    }

    /**
     * V2 type 16 taps are ignored.
     */
    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
    }

    /**
     * V2 type 53 snippet taps are ignored.
     */
    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {

    }

    /**
     * V3 type 22 taps are ignored.
     */
    override fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {
    }

    /**
     * The V3 type 22 button is ignored.
     */
    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
    }

    /**
     * The right-icon action on V3 type 22 is ignored.
     */
    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
    }

    /**
     * The V3 type 54 button action is ignored.
     */
    override fun onV3ImageTextSnippetType54ButtonClicked(clickAction: ActionItemData?) {

    }

    /**
     * Suffix button taps are ignored.
     */
    override fun onSuffixButtonClicked(data: TextData?) {

    }

    /**
     * The mute flag-only overload of onMuteButtonClicked does nothing. The other overloads also
     * carry snippet or video data.
     */
    override fun onMuteButtonClicked(isMuted: Boolean) {
    }

    /**
     * Ticker type 2 taps are ignored.
     */
    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
    }

    /**
     * The tapped action, tabId and id are all dropped.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, id: String?) {

    }

    /**
     * Item selection on view pager type 2 is not recorded.
     */
    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, ticketId: String?) {

    }

    /**
     * The start/stop action on V2 type 37 is not dispatched.
     */
    override fun onV2ImageTextSnippetType37RightButtonClicked(startStopData: ActionItemData?) {

    }

    /**
     * The V2 type 37 click action is not dispatched.
     */
    override fun onV2ImageTextSnippetType37SnippetClicked(clickAction: ActionItemData?) {

    }

    /**
     * Text taps are ignored; the view is not kept.
     */
    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
    }

    /**
     * Parent container taps around the text are ignored.
     */
    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
    }

    /**
     * Image-text type 1 taps are ignored; only the V2 variant forwards.
     */
    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
    }

    /**
     * Taps on the V2 variant of type 7 are ignored.
     */
    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
    }

    /**
     * The copy icon on V2 type 20 does nothing here.
     */
    override fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {
    }

    /**
     * Refreshes the date/time picker row whose id equals snippetId by posting displayTime as a
     * partial-update payload. Only the first picker with that id is updated, so a duplicate id
     * later in the list keeps its old text. If snippetId is null, only a picker whose own id is
     * also null can match.
     */
    override fun onTimeSelected(displayTime: String, time: String, snippetId: String?) {
        // Example: items [header, picker "a", picker "b"] with snippetId "b" give 2. A null
        // adapter, null items or no match all give -1 through indexOfFirst or the elvis operator.
        val drPos = adapter?.items?.indexOfFirst { it is DmxDateTimePickerData && snippetId == it.id } ?: -1
        // The check stops notifyItemChanged from being called with -1. The list entry is not
        // replaced; the row only receives the SingleTextHolder payload.
        if (drPos > -1) {
            // When Time is Selected, Setting the value of the time which is selected
            adapter?.notifyItemChanged(drPos, SingleTextHolder(displayTime))
        }
    }

    /**
     * Mirror of onTimeSelected for dates, with the same first-match rule, the same null-id rule
     * and the same guard. It posts displayDate rather than date.
     */
    override fun onDateSelected(displayDate: String, date: String, snippetId: String?) {
        // Same lookup as the time case: -1 when the adapter, its items or a matching picker is
        // missing.
        val drPos = adapter?.items?.indexOfFirst { it is DmxDateTimePickerData && snippetId == it.id } ?: -1
        if (drPos > -1) {
            // When Date is Selected, Setting the value of the date which is selected
            adapter?.notifyItemChanged(drPos, SingleTextHolder(displayDate))
        }
    }

    /**
     * The selected radio option is not recorded.
     */
    override fun onDmxRadioSnippetType1Selected(id: String?, type: RadioButtonData?) {

    }

    /**
     * The clickAction on type 48 is ignored.
     */
    override fun onSnippetType48Clicked(clickAction: ActionItemData?, type: ImageTextSnippetDataType48?) {
    }

    /**
     * Text snippet type 2 actions are not dispatched, although they are non-null.
     */
    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
    }

    /**
     * Forwards the chat image's clickAction directly; null passes through.
     */
    override fun onDmxChatImageClicked(clickAction: ActionItemData?) {
        handleClickActionByType(clickAction)
    }

    /**
     * Carousel touches have no effect here.
     */
    override fun onCarouselTouch() {
    }

    /**
     * Rider tip amount taps are ignored.
     */
    override fun onRiderTipAmountClicked(data: ActionItemData?, tipData: ZTipPillViewData?) {
    }

    /**
     * The new rating is not stored or sent.
     */
    override fun onTextSnippetType9RatingChanged(
        data: ZTextSnippetType9Data?,
        rating: Int
    ) {
    }

    /**
     * Accepts any object and forwards an action only when it is an ImageTextSnippetDataType14. For
     * any other type, or for null, the safe cast yields null and a null action is still
     * dispatched.
     */
    override fun onType14ItemClicked(type: Any?) {
        handleClickActionByType((type as? ImageTextSnippetDataType14)?.clickAction)
    }

    /**
     * Checkbox state changes are ignored.
     */
    override fun onCheckboxStateChanged(id: ActionItemData?) {
    }

    /**
     * V2 type 74 taps are ignored.
     */
    override fun onZV2ImageTextSnippetType74Clicked(view: View, data: V2ImageTextSnippetDataType74?) {
    }

    /**
     * Item taps on type 26 are ignored.
     */
    override fun onImageTextType26ItemClicked(
        type: ImageTextSnippetDataType26?
    ) {

    }

    /**
     * Item views on type 26 are not tracked.
     */
    override fun onImageTextType26ItemViewed(
        type: ImageTextSnippetDataType26?
    ) {
    }

    /**
     * Bottom item button actions on res type 13 are ignored.
     */
    override fun onZV2ResType13BottomItemButtonClicked(item: ActionItemData?) {
    }

    /**
     * The right-button action on res type 13 is ignored.
     */
    override fun onZV2ResType13RightButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * No tooltip or impression handling happens for the res type 13 bottom item.
     */
    override fun onZV2ResType13BottomItemImpression(view: View?, container: ZTooltipDataContainer?) {
    }

    /**
     * Accordion type 10 container taps are ignored.
     */
    override fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10?) {
    }

    /**
     * Gallery item action buttons do nothing here.
     */
    override fun onCarouselGalleryItemActionButtonClicked(clickAction: ActionItemData?, data: UniversalRvData?) {
    }

    /**
     * Sub-item button actions are ignored.
     */
    override fun onSubItemButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * Image collection container taps are ignored.
     */
    override fun onZImageCollectionSnippetType1ContainerClicked(clickAction: ActionItemData?) {
    }

    /**
     * Tag layout type 5 taps are ignored.
     */
    override fun onZTagLayout5Clicked(data: TagLayoutDataType5?) {
    }

    /**
     * Phone field focus changes are ignored.
     */
    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
    }

    /**
     * Ticket type 5 bottom container actions are ignored.
     */
    override fun onTicketSnippetType5BottomContainerButtonClicked(action: ActionItemData?) {
    }

    /**
     * Ticket type 3 taps are ignored.
     */
    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
    }

    /**
     * The ticket type 5 action is ignored.
     */
    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
    }

    /**
     * The V3 type 66 action is ignored.
     */
    override fun onV3ImageTextSnippetType66Click(data: ActionItemData?) {
    }

    /**
     * The V3 type 67 action is ignored.
     */
    override fun onV3ImageTextSnippetType67Click(data: ActionItemData?) {
    }

    /**
     * Stepper decreases on V2 type 27 are ignored.
     */
    override fun onZV2ImageTextSnippetType27StepperDecrease(data: ZV2ImageTextSnippetDataType27?) {
    }

    /**
     * Stepper increases on V2 type 27 are ignored.
     */
    override fun onZV2ImageTextSnippetType27StepperIncrease(data: ZV2ImageTextSnippetDataType27?) {
    }

    /**
     * V3 type 38 taps are ignored.
     */
    override fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?) {
    }

    /**
     * Expansion of subtitle 4 on V3 type 12 is not recorded.
     */
    override fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?) {
    }

    /**
     * Expansion of subtitle 3 on V3 type 45 is not recorded.
     */
    override fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?) {
    }

    /**
     * Tab selection does not swap in the empty-state data here.
     */
    override fun onTransactionTabSelected(tabData: TransactionCategoryData, tabsEmptyStateData: TabsEmptyStateData?) {
    }

    /**
     * Gift card transaction taps are ignored.
     */
    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
    }

    /**
     * The V3 type 51 action is ignored.
     */
    override fun onV3Type51Clicked(data: ActionItemData?) {
    }

    /**
     * Stepper decrements on V3 type 51 are ignored.
     */
    override fun onV3Type51StepperDecrementClicked(data: ZV3ImageTextSnippetDataType51?) {
    }

    /**
     * The isIncrementClicked flag is ignored along with the data.
     */
    override fun onV3Type51StepperIncrementClicked(data: ZV3ImageTextSnippetDataType51?, isIncrementClicked: Boolean) {
    }

    /**
     * Increment failures on V3 type 51 are ignored.
     */
    override fun onV3Type51StepperIncrementFailedClicked(data: ZV3ImageTextSnippetDataType51?) {
    }

    /**
     * The ZMultiScrollViewRvDataItem overload of onItemClicked does nothing.
     */
    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
    }

    /**
     * Tag layout type 6 taps are ignored.
     */
    override fun onZTagLayout6Clicked(data: TagLayoutDataType6?) {
    }

    /**
     * View pager type 1 item actions are ignored.
     */
    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
    }

    /**
     * The switch type and position are not stored.
     */
    override fun onPositionSelected(type: Int, position: Int, data: ZTvSwitchDataWithEndText) {
    }

    /**
     * V2 type 38 item taps are ignored.
     */
    override fun onV2ImageTextSnippetType38ItemClicked(item: V2ImageTextSnippetDataType38?) {
    }

    /**
     * Scratch card button taps are ignored.
     */
    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {

    }

    /**
     * Scratch card taps are ignored.
     */
    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {

    }

    /**
     * Text type 17 item taps are ignored.
     */
    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
    }

    /**
     * The V3 type 47 action is ignored.
     */
    override fun onV3Type47Clicked(data: ActionItemData?) {
    }

    /**
     * The V3 type 50 button action is ignored.
     */
    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
    }

    /**
     * Gallery photo taps ignore both the photo and its position.
     */
    override fun onGalleryItemClick(data: Photo, position: Int) {
    }

    /**
     * Dismiss taps do not remove the photo from any list held here.
     */
    override fun onGalleryItemDismissClick(data: Photo, position: Int) {
    }

    /**
     * Player device info changes are ignored.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    /**
     * The player loading flag is ignored.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    /**
     * Timeline container button taps are ignored.
     */
    override fun onTimelineContainerButtonClicked(data: ButtonData?) {

    }

    /**
     * V3 type 53 taps are ignored.
     */
    override fun onZV3ImageTextSnippetType53Clicked(type: ZV3ImageTextSnippetDataType53?) {

    }

    /**
     * Player audio attribute changes are ignored.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    /**
     * Player volume changes are not stored.
     */
    override fun onVolumeChanged(volume: Float) {

    }

    /**
     * The skip-silence flag is ignored.
     */
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

    }

    /**
     * Info rail type 7 bottom view taps are ignored.
     */
    override fun onInfoRailType7BottomViewClick(item: V2RestaurantCardDataType4?) {
    }

    /**
     * V2 type 82 button taps are ignored.
     */
    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?) {

    }

    /**
     * V2 type 82 taps are ignored.
     */
    override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?) {
    }

    /**
     * Tag layout type 2 taps are ignored.
     */
    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
    }

    /**
     * Tag layout type 3 action taps are ignored.
     */
    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
    }

    /**
     * The V2 type 68 overload of onMuteButtonClicked does nothing; the mute flag is not stored.
     */
    override fun onMuteButtonClicked(type: V2ImageTextSnippetType68Data?, isMuted: Boolean) {

    }

    /**
     * The shimmer position is not recorded.
     */
    override fun onButtonShimmerAnimationPlayed(currentPosition: Int) {
    }

    /**
     * V2 type 68 taps are ignored.
     */
    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {

    }

    /**
     * Slot selection completion has no effect here.
     */
    override fun onSlotSelectionMade() {

    }

    // Video Showcase
    override fun onVideoShowcaseButtonClicked(clickAction: ActionItemData?, item: ZVideoShowcaseSnippetData?) {

    }

    /**
     * Info type 7 button taps are ignored.
     */
    override fun onInfoType7ButtonClicked(data: ButtonData?) {

    }

    /**
     * The timeline footer right icon action is ignored.
     */
    override fun onTimelineFooterRightIconClicked(buttonData: ActionItemData?) {

    }

    /**
     * None of the four arguments is used, including the scrolledToRight flag.
     */
    override fun onTimelineType1RightIconClicked(data: ActionItemData?, type: TimelineDataType1?, scrolledToRight: Boolean, id: String?) {

    }

    /**
     * Timeline type 3 taps are ignored.
     */
    override fun onTimelineType3Clicked(data: TimelineDataType3?) {

    }

    /**
     * The timeline type 3 right button is ignored.
     */
    override fun onTimelineType3RightButtonClicked(data: ButtonData?) {

    }

    // Info Rail Type 9
    override fun onInfoRailType9ButtonClick(data: ButtonData?) {

    }

    /**
     * Form edit-text focus on the form snippet is ignored.
     */
    override fun onFormSnippetEditTextHasFocus(item: ZFormSnippetDataType1?) {

    }

    /**
     * Crystal header banner taps are ignored.
     */
    override fun onCrystalHeaderBannerSnippetType1Clicked(clickAction: ActionItemData?) {

    }

    /**
     * Crystal header banner button taps are ignored.
     */
    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(clickAction: ActionItemData?) {

    }

    /**
     * Crystal header banner right icon taps are ignored.
     */
    override fun onCrystalHeaderBannerRightIconClicked(clickAction: ActionItemData?) {

    }

    /**
     * Calculation item taps are ignored.
     */
    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {

    }

    // V3 Image Text Type 13
    override fun onZV3ImageTextSnippetType13ButtonClick(clickAction: ActionItemData?) {

    }

    /**
     * The V3 type 13 click action is ignored.
     */
    override fun onZV3ImageTextSnippetType13Click(clickAction: ActionItemData?) {

    }

    /**
     * Left image taps on crystal type 1 are ignored.
     */
    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
    }

    /**
     * Right button taps on crystal type 1 are ignored.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
    }

    /**
     * The CrystalSnippetDataType1 overload of onBottomButtonClicked does nothing.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
    }

    /**
     * V2 type 69 interactions are ignored.
     */
    override fun handleV2ImageTextSnippetType69Interaction(type: V2ImageTextSnippetDataType69?) {
    }

    /**
     * The animation-end action on interactive type 1 is not run.
     */
    override fun interactiveSnippetType1AnimationEnd(clickAction: ActionItemData?) {
    }

    /**
     * Neither the state string nor isSelected is used.
     */
    override fun interactiveSnippetType1ButtonClick(type: InteractiveSnippetDataType1?, state: String?, isSelected: Boolean) {
    }

    /**
     * Head radio taps are ignored.
     */
    override fun interactiveSnippetType1HeadRadioButtonClick() {
    }

    /**
     * Tail radio taps are ignored.
     */
    override fun interactiveSnippetType1TailRadioButtonClick() {
    }

    /**
     * The played flag is not stored.
     */
    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {
    }

    /**
     * The button state string is not stored.
     */
    override fun interactiveSnippetType1UpdateButtonState(state: String) {
    }

    /**
     * The fallback flag is not stored.
     */
    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {
    }

    /**
     * The pause flag is not stored.
     */
    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {
    }

    /**
     * Exceptions passed in are neither logged nor rethrown by this default.
     */
    override fun logAndPrintException(e: Exception) {
    }

    /**
     * The accordion type 8 bottom button action is ignored.
     */
    override fun onAccordion8BottomButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The expand flag, which may be null, is ignored.
     */
    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
    }

    /**
     * The accordion type 8 right button action is ignored.
     */
    override fun onAccordion8RightButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The accordion type 8 title button action is ignored.
     */
    override fun onAccordion8TitleButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The first action item is ignored.
     */
    override fun onActionItem1Clicked(clickAction: ActionItemData?) {
    }

    /**
     * The second action item is ignored.
     */
    override fun onActionItem2Clicked(clickAction: ActionItemData?) {
    }

    /**
     * The action and its selection flag are not used.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, isSelected: Boolean) {
    }

    /**
     * The action snippet type 3 button is ignored.
     */
    override fun onActionSnippetType3ButtonClick(clickAction: ActionItemData?) {
    }

    /**
     * Animation completion for the given id is not recorded.
     */
    override fun onAnimationComplete(id: String?) {
    }

    /**
     * Cancelling an audio pill does not run its action.
     */
    override fun onAudioPillCancelled(clickAction: ActionItemData?) {
    }

    /**
     * Player command availability changes are ignored.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    /**
     * The billboard page selection is not recorded.
     */
    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
    }

    /**
     * This onButtonClicked overload takes only an action and does not dispatch it, like the
     * timer-data overload above.
     */
    override fun onButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The rating and action for carousel type 9 are dropped.
     */
    override fun onCarouselType9ItemRatingClicked(rating: Int, clickAction: ActionItemData?) {
    }

    /**
     * Checkbox 3 taps ignore the checked state.
     */
    override fun onCheckBox3Tapped(isChecked: Boolean, data: ImageTextCheckBox3Data?) {
    }

    /**
     * Delivery instruction checkbox taps are ignored.
     */
    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
    }

    /**
     * Triggered click actions are not dispatched here.
     */
    override fun onClickActionTriggered(clickAction: ActionItemData?) {
    }

    /**
     * Copy taps on the share snippet are ignored.
     */
    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
    }

    /**
     * Crystal offer button taps drop the non-null action.
     */
    override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, clickAction: ActionItemData) {
    }

    /**
     * Crystal offer state toggles are ignored.
     */
    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
    }

    /**
     * Crystal type 1 taps are ignored.
     */
    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
    }

    /**
     * The star rating and review action are dropped.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(actionData: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int) {
    }

    /**
     * The rating view action and rating are dropped.
     */
    override fun onCrystalSnippet1RatingViewClicked(clickAction: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int) {
    }

    /**
     * The crystal type 9 button action is ignored.
     */
    override fun onCrystalSnippetType9ButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The crystal type 9 click action is ignored.
     */
    override fun onCrystalSnippetType9Clicked(clickAction: ActionItemData?) {
    }

    /**
     * The crystal type 9 rating is ignored.
     */
    override fun onCrystalSnippetType9RatingClicked(rating: Int, clickAction: ActionItemData?) {
    }

    /**
     * The crystal video type 1 action is ignored.
     */
    override fun onCrystalVideoSnippetType1Clicked(clickAction: ActionItemData?) {
    }

    /**
     * Forwards the accept action directly; null passes through.
     */
    override fun onDMXType1AcceptClicked(clickAction: ActionItemData?) {
        handleClickActionByType(clickAction)
    }

    /**
     * Forwards the right-image action directly.
     */
    override fun onDMXType1RightImageClicked(clickAction: ActionItemData?) {
        handleClickActionByType(clickAction)
    }

    /**
     * Example: a toggle id "veg" with isChecked true gives a map containing only "veg" to "1";
     * with false it gives "veg" to "0". The value is always the string "1" or "0", never a
     * Boolean.
     */
    override fun onDMXType1ToggleChecked(clickAction: ActionItemData?, isChecked: Boolean, data: DMXSnippetType1Data?) {
        // The toggle id, when present, carries the toggle state as post data of the click action
        val postData = HashMap<String, Any>()
        // A null anywhere along data, bottomContainer, toggleView, toggleData or id, or a blank id
        // such as "  ", leaves the map empty.
        data?.bottomContainer?.toggleView?.toggleData?.id?.takeIf { it.isNotBlank() }?.let { id ->
            postData[id] = if (isChecked) "1" else "0"
        }
        // Even an empty map is passed, so uploadedMediaMap receives an empty map rather than null.
        handleClickActionByType(clickAction, postData)
    }

    /**
     * Picker taps forward the picker's clickAction. Selections made afterwards come back through
     * onTimeSelected or onDateSelected.
     */
    override fun onDateTimePickerItemClicked(data: DmxDateTimePickerData) {
        handleClickActionByType(data.clickAction)
    }

    /**
     * Detail page animation completion is ignored.
     */
    override fun onDetailPageAnimationCompleted() {
    }

    /**
     * Device volume and mute changes are ignored.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    /**
     * Forwards the DMX type 1 button action directly.
     */
    override fun onDmxType1ButtonClicked(clickAction: ActionItemData?) {
        handleClickActionByType(clickAction)
    }

    /**
     * Dropdown selections are not stored or pushed to the adapter.
     */
    override fun onDropdownItemSelected(id: String?, data: DmxDropdownSnippetType1Data?) {
    }

    /**
     * Forwards the error button's clickAction with no post data.
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionByType(buttonData.clickAction)
    }

    /**
     * The error flag is not stored.
     */
    override fun onErrorStateChanged(hasError: Boolean) {
    }

    /**
     * The player's combined event batches are ignored.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    /**
     * The expand or collapse trigger for crystal offers is ignored.
     */
    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
    }

    /**
     * Generic focus changes are ignored.
     */
    override fun onFocusChange(hasFocus: Boolean) {
    }

    /**
     * The action and the action list for form field type 2 are dropped.
     */
    override fun onFormFieldType2SnippetInteracted(type: FormFieldDataType2?, clickAction: ActionItemData?, actions: List<ActionItemData>?) {
    }

    /**
     * Header type 9 bottom container taps are ignored.
     */
    override fun onHeaderSnippetType9BottomContainerClicked(type: HeaderSnippetDataType9?) {
    }

    /**
     * The header type 9 right button is ignored.
     */
    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
    }

    /**
     * Header type 5 share taps are ignored.
     */
    override fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?) {
    }

    /**
     * Horizontal list views are not tracked.
     */
    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
    }

    /**
     * V2 type 33 taps are ignored.
     */
    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
    }

    /**
     * The V2 type 15 action is ignored.
     */
    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {
    }

    /**
     * The V2 type 15 bottom action is ignored.
     */
    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
    }

    /**
     * The V2 type 15 right action is ignored.
     */
    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {
    }

    /**
     * Taps on the V2 variant of type 9 are ignored.
     */
    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
    }

    /**
     * Info rail type 10 tab changes are ignored.
     */
    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
    }

    /**
     * The filter action and its item map are dropped.
     */
    override fun onInfoRailType16FilterItemClicked(clickAction: ActionItemData?, items: Map<String, List<UniversalRvData>>?) {
    }

    /**
     * The info rail type 3 action and tracking data are dropped.
     */
    override fun onInfoRailType3Clicked(clickAction: ActionItemData?, trackingData: UiTrackingData?) {
    }

    /**
     * The end of the info rail type 5 animation is ignored.
     */
    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
    }

    /**
     * The start of the info rail type 5 animation is ignored.
     */
    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
    }

    /**
     * Info rail type 8 button taps are ignored.
     */
    override fun onInfoRailType8ButtonClick(data: ButtonData?, id: String?) {
    }

    /**
     * The instruction params string is not stored.
     */
    override fun onInstructionParamsUpdated(params: String?) {
    }

    /**
     * Interactive type 2 taps are ignored.
     */
    override fun onInteractiveSnippetType2Clicked(type: InteractiveSnippetDataType2?) {
    }

    /**
     * Interactive type 2 right image taps are ignored.
     */
    override fun onInteractiveSnippetType2RightImageClicked(type: InteractiveSnippetDataType2?) {
    }

    /**
     * Interactive type 3 taps are ignored.
     */
    override fun onInteractiveSnippetType3Clicked(type: InteractiveSnippetDataType3?) {
    }

    /**
     * The interactive type 3 dropdown action is ignored.
     */
    override fun onInteractiveSnippetType3DropdownClicked(clickAction: ActionItemData?) {
    }

    /**
     * The player's playing flag is ignored.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    /**
     * The annotation mirrors the Java deprecation of the overridden player callback, so Kotlin
     * does not warn about overriding a deprecated member.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * The player seek limit is ignored.
     */
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    /**
     * Media item transitions are ignored.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    /**
     * Media metadata changes are ignored.
     */
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    /**
     * Timed metadata is ignored.
     */
    override fun onMetadata(metadata: Metadata) {
    }

    /**
     * Stepper taps from the metadata interface are ignored.
     */
    override fun onMetadataInterfaceStepperTapped(stepper: StepperData?) {
    }

    /**
     * Item-viewed events from the metadata interface are not tracked.
     */
    override fun onMetdataInterfaceItemViewed(stepper: StepperData?) {
    }

    /**
     * Order history type 1 taps are ignored.
     */
    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
    }

    /**
     * The order history type 1 right button action is ignored.
     */
    override fun onOrderHistoryType1SnippetRightButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * Order history status taps are ignored.
     */
    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
    }

    /**
     * Long presses on the order history title are ignored.
     */
    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
    }

    /**
     * The order history type 2 button action is ignored.
     */
    override fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, clickAction: ActionItemData?) {
    }

    /**
     * The order rating and its action are dropped.
     */
    override fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?, clickAction: ActionItemData?, rating: Int) {
    }

    /**
     * Order history type 2 taps are ignored.
     */
    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
    }

    /**
     * Order history type 2 top container taps are ignored.
     */
    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
    }

    /**
     * The order history type 2 top-right action is ignored.
     */
    override fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, clickAction: ActionItemData?) {
    }

    /**
     * Play-when-ready changes and their reason are ignored.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    /**
     * Playback parameter changes are ignored.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    /**
     * This integer-only overload is the player callback. The six-argument overload near the end
     * takes the views and player instead; both are empty.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    /**
     * Playback suppression changes are ignored.
     */
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    /**
     * Player errors are not logged or surfaced by this default.
     */
    override fun onPlayerError(error: PlaybackException) {
    }

    /**
     * Error changes, including a cleared null error, are ignored.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    /**
     * Deprecated player callback, annotated for the same reason as onLoadingChanged.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    /**
     * Playlist metadata changes are ignored.
     */
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    /**
     * The reason-only discontinuity callback is deprecated; the three-argument overload below is
     * also empty.
     */
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    /**
     * The end of the progress snippet animation is ignored.
     */
    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
    }

    /**
     * The progress snippet right button is ignored.
     */
    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
    }

    /**
     * Provider clearing has no effect here; activity and adapter stay assigned.
     */
    override fun onProviderCleared() {
    }

    /**
     * Radio snippet 5 button taps are ignored.
     */
    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {
    }

    /**
     * Radio snippet 5 selection changes are ignored.
     */
    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {
    }

    /**
     * Radio snippet 6 selection changes are ignored.
     */
    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {
    }

    /**
     * Radio snippet 7 selection changes are ignored.
     */
    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {
    }

    /**
     * The rating and id are not stored.
     */
    override fun onRatingSelected(rating: Int, id: String?) {
    }

    /**
     * Forwards the reject action directly, just as accept is forwarded.
     */
    override fun onRejectClicked(clickAction: ActionItemData?) {
        handleClickActionByType(clickAction)
    }

    /**
     * First rendered frames are ignored.
     */
    override fun onRenderedFirstFrame() {
    }

    /**
     * Repeat mode changes are ignored.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    /**
     * Retry taps do nothing by default; nothing is reloaded from here.
     */
    override fun onRetryClicked() {
    }

    /**
     * The ButtonData overload of onRightButtonClicked is empty, like the crystal overload above.
     */
    override fun onRightButtonClicked(data: ButtonData?) {
    }

    /**
     * The savings bottom container action is ignored.
     */
    override fun onSavingsSnippetBottomContainerClicked(clickAction: ActionItemData?, type: ZSavingSnippetDataType1?) {
    }

    /**
     * Seek-back increment changes are ignored.
     */
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    /**
     * Seek-forward increment changes are ignored.
     */
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }


    /**
     * Share taps are ignored.
     */
    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {
    }

    /**
     * Shuffle mode changes are ignored.
     */
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    /**
     * Single tag taps drop the non-null action.
     */
    override fun onSingleTagItemClicked(extraData: ActionItemData) {
    }

    /**
     * Staggered item actions are ignored.
     */
    override fun onStaggeredRvSnippetType1itemClicked(clickAction: ActionItemData?) {
    }

    /**
     * Surface size changes are ignored.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    /**
     * Tab item taps ignore the tab, the item and the nullable position.
     */
    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {
    }

    /**
     * Tab unselection is ignored.
     */
    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {
    }

    /**
     * The text button type 3 button action is ignored.
     */
    override fun onTextButtonType3ButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The text button type 3 click action is ignored.
     */
    override fun onTextButtonType3Clicked(clickAction: ActionItemData?) {
    }

    /**
     * The text-only onTextChanged overload is empty.
     */
    override fun onTextChanged(text: String?) {
    }

    /**
     * The text snippet type 16 action is ignored.
     */
    override fun onTextSnippetType16Clicked(clickAction: ActionItemData?) {
    }

    /**
     * Text snippet type 20 taps are ignored.
     */
    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
    }

    /**
     * The right icon action is not run, and callback is never invoked.
     */
    override fun onTextSnippetType3RightIconClick(clickAction: ActionItemData?, callback: ActionCallback?) {
    }

    /**
     * Ticket type 9 button taps drop the non-null action.
     */
    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
    }

    /**
     * Timeline changes from the player are ignored.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    /**
     * Tip apply taps on tips type 1 are ignored.
     */
    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
    }

    /**
     * The tips type 1 checkbox state is ignored.
     */
    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
    }

    /**
     * Tip taps on tips type 1 are ignored.
     */
    override fun onTipsSnippetType1Click(tipData: ZTipPillViewData?, id: String?) {
    }

    /**
     * Custom tip actions are ignored.
     */
    override fun onTipsSnippetType1CustomTipClick(clickAction: ActionItemData?) {
    }

    /**
     * Tip reset taps on tips type 1 are ignored.
     */
    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
    }

    /**
     * Keyboard toggles for tips type 1 are ignored.
     */
    override fun onTipsSnippetType1ToggleKeyboard(toggle: Boolean) {
    }

    /**
     * Custom tip amounts entered are not stored.
     */
    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
    }

    /**
     * Custom card tip taps ignore isSelected.
     */
    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
    }

    /**
     * Tip taps on tips type 3 ignore isSelected.
     */
    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
    }

    /**
     * Tooltip type 1 taps are ignored.
     */
    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
    }

    /**
     * Tooltip type 2 taps are ignored.
     */
    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
    }

    /**
     * No tooltip is anchored; the anchor view is not kept.
     */
    override fun onTopRightCircularIconClicked(id: String?, anchorView: View, data: IconData?) {
    }

    /**
     * Top-right icon taps are ignored.
     */
    override fun onTopRightIconClicked(id: String?) {
    }

    /**
     * Track selection changes are ignored.
     */
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    /**
     * Type 38 item taps are ignored.
     */
    override fun onType38ItemClicked(type: ImageTextSnippetDataType38?) {
    }

    /**
     * Type 38 decrements are ignored.
     */
    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
    }

    /**
     * Type 38 increment failures are ignored.
     */
    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
    }

    /**
     * V2 type 55 taps are ignored.
     */
    override fun onV2ImageTextSnippet55Clicked(type: ZV2ImageTextSnippetDataType55?) {
    }

    /**
     * The V2 type 43 action is ignored.
     */
    override fun onV2ImageTextSnippetType43Clicked(clickAction: ActionItemData?) {
    }

    /**
     * V2 type 60 taps are ignored.
     */
    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
    }

    /**
     * The V2 type 60 right button callback is never invoked.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, callback: ActionCallback?) {
    }

    /**
     * V2 type 63 taps are ignored.
     */
    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
    }

    /**
     * V2 type 64 taps are ignored.
     */
    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
    }

    /**
     * The V2 type 65 button action is ignored.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {
    }

    /**
     * The V2 type 65 click action is ignored.
     */
    override fun onV2ImageTextSnippetType65Clicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {
    }

    /**
     * V2 type 70 taps are ignored.
     */
    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
    }

    /**
     * V2 type 76 button taps are ignored.
     */
    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
    }

    /**
     * V2 type 76 taps are ignored.
     */
    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
    }

    /**
     * Among the type 79 callbacks, only a whole-snippet tap forwards, sending data's clickAction,
     * or null when data is null.
     */
    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        handleClickActionByType(data?.clickAction)
    }

    /**
     * Increment failures on type 79 are ignored.
     */
    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
    }

    /**
     * Left button taps on type 79 are ignored.
     */
    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {
    }

    /**
     * Right button taps on type 79 are ignored.
     */
    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
    }

    /**
     * Right icon taps on type 79 are ignored.
     */
    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {
    }

    /**
     * Right image taps on type 79 are ignored.
     */
    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {
    }

    /**
     * Stepper decrements on type 79 are ignored.
     */
    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
    }

    /**
     * Stepper increments on type 79 are ignored.
     */
    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
    }

    /**
     * Timer end on type 79 is ignored.
     */
    override fun onV2ImageTextSnippetType79TimerEnd() {
    }

    /**
     * Each tick's remaining time and text are dropped.
     */
    override fun onV2ImageTextSnippetType79TimerTick(id: String, remainingTime: Long, text: String?) {
    }

    /**
     * The V2 type 13 right button is ignored.
     */
    override fun onV2Type13RightButtonClicked(data: ButtonData?, id: String?) {
    }

    /**
     * The V3 type 16 button is ignored.
     */
    override fun onV3ImageTextSnippetType16ButtonClick(type: V3ImageTextSnippetDataType16?) {
    }

    /**
     * The V3 type 28 action is ignored.
     */
    override fun onV3ImageTextSnippetType28Click(clickAction: ActionItemData?) {
    }

    /**
     * The V3 type 30 left button is ignored.
     */
    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
    }

    /**
     * The V3 type 30 right button is ignored.
     */
    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
    }

    /**
     * The increment direction is ignored along with the item.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(item: V3ImageTextSnippetDataType30, isIncrement: Boolean) {
    }

    /**
     * The V3 type 31 action is ignored.
     */
    override fun onV3ImageTextSnippetType31Clicked(clickAction: ActionItemData?) {
    }

    /**
     * The V3 type 32 action and data are dropped.
     */
    override fun onV3ImageTextSnippetType32Click(clickAction: ActionItemData?, type: ZV3ImageTextSnippetDataType32?) {
    }

    /**
     * The V3 type 34 bottom button is ignored.
     */
    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {
    }

    /**
     * V3 type 34 taps are ignored.
     */
    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {
    }

    /**
     * The V3 type 34 right button is ignored.
     */
    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {
    }

    /**
     * The V3 type 34 right icon is ignored.
     */
    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {
    }

    /**
     * The V3 type 40 action is ignored.
     */
    override fun onV3ImageTextSnippetType40Click(clickAction: ActionItemData?) {
    }

    /**
     * V3 type 49 clicks drop incrementState.
     */
    override fun onV3ImageTextSnippetType49Clicked(type: V3ImageTextSnippetDataType49?, incrementState: Boolean) {
    }

    /**
     * V3 type 49 decrements are ignored.
     */
    override fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {
    }

    /**
     * V3 type 49 increment failures are ignored.
     */
    override fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {
    }

    /**
     * The V3 type 6 button action is ignored.
     */
    override fun onV3ImageTextSnippetType6ButtonClicked(clickAction: ActionItemData?, data: V3ImageTextSnippetType6Data?) {
    }

    /**
     * V3 type 8 item button taps are ignored.
     */
    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
    }

    /**
     * The V3 type 8 item action is ignored.
     */
    override fun onV3ImageTextSnippetType8ItemClicked(clickAction: ActionItemData?) {
    }

    /**
     * The add icon action on V3 type 26 is ignored.
     */
    override fun onV3ImageTextType26AddIconClick(clickAction: ActionItemData?) {
    }

    /**
     * V3 type 26 taps are ignored.
     */
    override fun onV3ImageTextType26Click(type: V3ImageTextSnippetDataType26?) {
    }

    /**
     * The V3 type 51 button action is ignored.
     */
    override fun onV3Type51ButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * Returns false for every url without inspecting it.
     */
    override fun onVideoEnded(url: String): Boolean {
        return false
    }

    /**
     * Video size changes are ignored.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    /**
     * The checkbox type 3 snippet action is ignored.
     */
    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {
    }

    /**
     * Checkbox type 4 taps are ignored.
     */
    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
    }

    /**
     * Info rail type 14 bottom container taps are ignored.
     */
    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
    }

    /**
     * Info rail type 14 taps are ignored.
     */
    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
    }

    /**
     * Focus changes on input type 5, including null, are ignored.
     */
    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
    }

    /**
     * The plan widget action, tabId and id are dropped.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, id: String?) {
    }

    /**
     * Plan widget item selection is not recorded.
     */
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, id: String?) {
    }

    /**
     * The checked radio button and its position are not stored.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
    }

    /**
     * The savings type 2 bottom action is ignored.
     */
    override fun onZSavingSnippetType2BottomButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The savings type 2 right action is ignored.
     */
    override fun onZSavingSnippetType2RightButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The text button type 6 left action is ignored.
     */
    override fun onZTextButtonSnippetType6LeftButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The text button type 6 right action is ignored.
     */
    override fun onZTextButtonSnippetType6RightButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The text button type 6 title action is ignored.
     */
    override fun onZTextButtonSnippetType6TitleClicked(clickAction: ActionItemData?) {
    }

    /**
     * V2 type 18 taps are ignored.
     */
    override fun onZV2ImageTextSnippetType18Clicked(type: V2ImageTextSnippetDataType18?) {
    }

    /**
     * V2 type 19 taps are ignored.
     */
    override fun onZV2ImageTextSnippetType19Clicked(type: V2ImageTextSnippetDataType19?) {
    }

    /**
     * The V2 type 19 image action is ignored.
     */
    override fun onZV2ImageTextSnippetType19ImageClicked(clickAction: ActionItemData?) {
    }

    /**
     * V2 type 20 taps ignore the view and the data.
     */
    override fun onZV2ImageTextSnippetType20Clicked(view: View, type: V2ImageTextSnippetDataType20?) {
    }

    /**
     * V2 type 22 taps are ignored.
     */
    override fun onZV2ImageTextSnippetType22Clicked(type: ZV2ImageTextSnippetDataType22?) {
    }

    /**
     * The V2 type 40 button action is ignored.
     */
    override fun onZV2ImageTextSnippetType40ButtonClicked(clickAction: ActionItemData?, data: ButtonData?) {
    }

    /**
     * The V2 type 41 button is ignored.
     */
    override fun onZV2ImageTextSnippetType41ButtonClicked(data: ButtonData?) {
    }

    /**
     * V2 type 45 taps are ignored.
     */
    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) {
    }

    /**
     * The V2 type 47 bottom button is ignored.
     */
    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
    }

    /**
     * The res card inside V2 type 47 arrives as V2ImageTextSnippetDataType2 and is ignored.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {
    }

    /**
     * The V2 type 47 top container is ignored.
     */
    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {
    }

    /**
     * The restaurant card type 10 bottom action is ignored.
     */
    override fun onZV2RestaurantCardType10BottomButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The V3 type 10 action is ignored.
     */
    override fun onZV3ImageTextSnippetType10Clicked(clickAction: ActionItemData?) {
    }

    /**
     * V3 type 12 taps are ignored.
     */
    override fun onZV3ImageTextSnippetType12Clicked(type: ZV3ImageTextSnippetDataType12?) {
    }

    /**
     * V3 type 25 taps are ignored.
     */
    override fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) {
    }

    /**
     * The V3 type 33 button action is ignored.
     */
    override fun onZV3ImageTextSnippetType33ButtonClick(clickAction: ActionItemData?) {
    }

    /**
     * The action-only overload for V3 type 33 taps is empty.
     */
    override fun onZV3ImageTextSnippetType33Click(clickAction: ActionItemData?) {
    }

    /**
     * The V3 type 33 top-right icon action is ignored.
     */
    override fun onZV3ImageTextSnippetType33TopRightIconClick(clickAction: ActionItemData?) {
    }

    /**
     * The V3 type 33 view pager image is ignored.
     */
    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(type: ZV3ImageTextSnippetDataType33?) {
    }

    /**
     * The V3 type 43 checkbox state is ignored.
     */
    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, type: V3ImageTextSnippetDataType43?) {
    }

    /**
     * V3 type 43 focus changes are ignored.
     */
    override fun onZV3ImageTextSnippetType43FocusChanged(hasFocus: Boolean, type: V3ImageTextSnippetDataType43?) {
    }

    /**
     * The keyboard action flag is ignored.
     */
    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isTapped: Boolean) {
    }

    /**
     * The V3 type 43 title action is ignored.
     */
    override fun onZV3ImageTextSnippetType43TitleClicked(clickAction: ActionItemData?) {
    }

    /**
     * The V3 type 46 action is ignored.
     */
    override fun onZV3ImageTextSnippetType46Clicked(clickAction: ActionItemData?) {
    }

    /**
     * V3 type 58 taps are ignored.
     */
    override fun onZV3ImageTextSnippetType58Clicked(type: V3ImageTextSnippetDataType58?) {
    }

    /**
     * The V3 type 59 bottom button is ignored.
     */
    override fun onZV3ImageTextSnippetType59BottomButtonClicked(type: V3ImageTextSnippetDataType59?) {
    }

    /**
     * The V3 type 59 middle container button is ignored.
     */
    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(type: V3ImageTextSnippetDataType59?) {
    }

    /**
     * The V3 type 63 bottom action is ignored.
     */
    override fun onZV3ImageTextSnippetType63BottomButtonClicked(clickAction: ActionItemData?) {
    }

    /**
     * The crystal video event and its list, which may contain nulls, are dropped.
     */
    override fun trackCrystalVideoSnippetType1(eventName: String, list: List<String?>?) {
    }

    /**
     * Right icon taps are not tracked.
     */
    override fun trackRightIconClick(data: IconData?, isSelected: Boolean) {
    }

    /**
     * The enabled flag is not applied to any button here.
     */
    override fun updateButtonState(isEnabled: Boolean) {
    }

    /**
     * The V2 type 69 overload of onMaxQuantityAdded is empty, like the StepperData one.
     */
    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
    }

    /**
     * The ImageTextSnippetDataType38 overload of onMenuItemDescriptionExpanded is empty.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
    }

    /**
     * The V3 type 50 mute overload does not store isMuted.
     */
    override fun onMuteButtonClicked(type: V3ImageTextSnippetDataType50?, isMuted: Boolean) {
    }

    /**
     * This overload receives the background image, the player view, the player, which may be null,
     * and the media source. None is touched, so no view is swapped and no playback is restarted
     * here.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        type: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int
    ) {
    }

    /**
     * The three-argument discontinuity callback ignores both positions and the reason.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    /**
     * The V3 type 2 overload of onItemClicked is empty.
     */
    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
    }

    /**
     * The only onSnippetClicked overload that forwards; it sends the type 12 clickAction with no
     * post data.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        handleClickActionByType(data.clickAction)
    }

    /**
     * The SectionHeaderVR.Data overload of onBottomButtonClicked is empty.
     */
    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
    }

    /**
     * The res card video 14 mute overload is empty.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
    }

    /**
     * This onBottomButtonClicked overload receives a clickAction but, unlike the forwarding
     * handlers, does not dispatch it.
     */
    override fun onBottomButtonClicked(position: Int?, id: String?, clickAction: ActionItemData?) {
    }

    /**
     * The res card video 15 mute overload is empty.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
    }

    /**
     * The last onMuteButtonClicked overload, for res card video 3, is also empty, so none of the
     * mute overloads stores the muted state.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
    }
}
