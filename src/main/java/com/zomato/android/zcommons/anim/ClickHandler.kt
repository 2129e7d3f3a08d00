/*
 * Routes a click to one of several handlers chosen by the integer kind. The target, data and extra
 * fields are untyped and are cast inside the branch for that kind, so a listener built with the
 * wrong objects for its kind throws ClassCastException only when it is tapped. Kind 0 hands the
 * tap to DineActionProgressView's cancel handling. Kinds 1, 3, 4 and 5 forward the action to an
 * interaction or listener and report a tracking event. Kind 2, and every value not listed, reaches
 * the cart delivery instruction branch.
 */
package com.zomato.android.zcommons.anim

import android.animation.ObjectAnimator
import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestResViewHolder
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResDiningDetailViewHolder
import com.zomato.ui.atomiclib.data.SearchBarRightContainerData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetViewType37 as ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView

public class ClickHandler(public val target: Any?,
						  public val kind: Int,
						  public val data: Any?,
						  public val extra: Any?): View.OnClickListener {
	
	override fun onClick(v: View?) {
		when (kind) {
			0 -> {
				// The view runs the cancel button's tap itself.
				(data as DineActionProgressView).onCancelClicked(target as ObjectAnimator?, extra as DineActionProgressData)
			}
			1 -> {
				val target = target as AutoSuggestResViewHolder
				val data = data as AutoSuggestData.MultilineActionButton
				// The extra is cast to the same button type as data and is used only through its
				// BaseTrackingData side.
				val extra: BaseTrackingData = extra as AutoSuggestData.MultilineActionButton
				// The url is empty when there is no click action or action data, or when the
				// action data is not a deeplink; in that case nothing is tracked.
				val url = NullSafeUtils.nullToEmpty(data.clickAction?.actionData?.let { (it as? DeeplinkActionData)?.url })
				if (url.isNotEmpty()) {
					// Copy the common payload of the matching table from the suggestion's own tracking data
					extra.trackingDataList?.let { list ->
						list.forEach { trackingData ->
							val tableName = trackingData.tableName
							// For each entry, this finds the first entry in the suggestion's own
							// tracking data whose table name matches, ignoring case, so "Clicks"
							// matches "clicks". If the entry's name is null or nothing matches,
							// return@forEach skips the assignment and the entry keeps its payload.
							trackingData.commonPayload = target.renderData?.autoSuggestData?.getTrackingData()?.trackingDataList?.firstOrNull {
								tableName != null && it.tableName.equals(tableName, true)
							}?.commonPayload ?: return@forEach
						}
					}
					AtomicLibInit.provider?.getTracker()?.trackClick(extra)
				}
			}
			3 -> {
				val target = target as ResDiningDetailViewHolder
				val data = data as ActionItemData
				val extra = extra as ButtonData
				
				target.interaction?.onActionItemClicked(data, false)
				AtomicLibInit.provider?.getTracker()?.trackClick(extra)
			}
			4 -> {
				val target = target as SearchBarRightContainerData
				val data = data as VSearchBar
				val extra = extra as SearchBarRightContainerData
				
				// The tracked object is the target's right image, while the click action is read
				// from extra.
				AtomicLibInit.provider?.getTracker()?.trackClick(target.rightImage)
				extra.clickAction?.let { data.textChangeListener?.onActionItemSelected(it) }
			}
			5 -> {
				val target = target as ImageTextSnippetType37View
				val data = data as ActionItemData
				val extra = extra as ImageTextSnippetDataType37
				
				target.interaction?.onSnippetType37RightButtonClicked(data, extra)
				// A null right button gives null != true, so the tap event is still sent, with a
				// null payload.
				if (extra.rightButton?.disableClickTracking() != true) {
					RequestHeaders.provider?.getTracker()?.trackEvent(extra.rightButton, "tap", null, null, null)
				}
			}
			else -> {
				val target = target as CartDeliveryInstructionView
				val data = data as CartDeliveryInstructionData
				val extra = extra as ButtonData
				
				target.interaction?.onBottomItemButtonClicked(extra, data, extra.clickAction)
				// Audio is paused only after the interaction has been told about the button.
				target.pauseAudioFabs()
				if (!extra.disableClickTracking()) {
					RequestHeaders.provider?.getTracker()?.trackEvent(extra, "tap", null, null, null)
				}
			}
		}
	}
}
