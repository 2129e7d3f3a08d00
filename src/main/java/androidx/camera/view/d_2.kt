/*
 * Routes LiveData changes to many screens through one Observer class. The constructor's integer
 * picks a branch of onChanged, and the other argument is cast to the type that branch expects.
 * Each branch also casts the emitted value to its own payload type, so the integer, the target and
 * the observed LiveData must match, or a ClassCastException is thrown when a value arrives.
 * Branches update views, hand the value to a fragment, helper or adapter, start an activity, or
 * show a toast. The participant branch also creates or reuses the MQTT client stored in
 * MqttSessionHolder.
 */
package androidx.camera.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.e1
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericForm.BaseGenericFormActivity
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.utils.resolveActionItem
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.chatsdk.activities.fragments.ParticipantInfoFragment
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEventReporter
import com.zomato.chatsdk.chatcorekit.mqtt.ZMqttConfig
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.viewmodels.ChatDynamicFormHelperImpl
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.library.locations.address.actions.MqttSessionHolder
import com.zomato.library.locations.address.v2.rv.LocationTagItemVH
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.mqtt.MqttCredentials
import com.zomato.mqtt.Subscription
import com.zomato.mqtt.ZMqttClient
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewAboutData
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.reviewsFeed.feed.ui.fragment.BaseApiFragment
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feedback.FeedbackActivity
import com.zomato.reviewsFeed.feedback.data.PhotoClickEventData
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.reviewsFeed.reviewv2.views.ReviewListFragment
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getGravityFromAlignment
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setTextData
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.cards.recachecard.ReCacheCVVResult
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodAdapter
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse

/**
 * Observer shared by several screens: [a] selects which handler runs and [b] is the screen
 * (or adapter) the change is delivered to.
 */
class d_2(@JvmField val b: Any?, @JvmField val a: Int) : Observer<Any?> {
	/**
	 * Dispatch depends only on a. Any value outside 0 to 21 falls to the last branch, which treats
	 * b as a VPAVerificationActivity.
	 */
	override fun onChanged(value: Any?) {
		when (a) {
			// CameraX's ForwardingLiveData passes its source's values on (setSource).
			0 -> (b as ForwardingLiveData<Any?>).value = value
			// The cast allows a null action item, and resolveActionItem receives it as it is, with
			// the form activity as the host and the action-item-resolver flow type.
			1 -> {
				val act = b as BaseGenericFormActivity
				val data = value as ActionItemData?
				FeedCommunicatorHolder.communicator.getGsonKey()
				resolveActionItem(
					"MxDining",
					data,
					act,
					flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
				)
			}
			2 -> {
				val c = b as BaseGenericBottomSheet
				// This cast is non-null, so a null emission fails here.
				val data = value as ZTextData
				c.bottomText.setTextData(data)
				// A text alignment, when present, is mapped to a gravity. Without one, the bottom
				// text is centred.
				c.bottomText.gravity =
					data.alignment?.let { getGravityFromAlignment(it) } ?: Gravity.CENTER
			}
			// LOADING shows the progress bar, while SUCCESS and ERROR hide it. LOGOUT_USER_ERROR
			// leaves the bar as it is and calls the logout handler if one is set. Any other status
			// is ignored.
			3 -> {
				val fragment = b as ParticipantInfoFragment
				val response = value as ChatCoreBaseResponse<*>
				when (response.status) {
					ChatCoreApiStatus.LOADING -> {
						fragment.progressBar.visibility = View.VISIBLE
					}
					ChatCoreApiStatus.SUCCESS -> {
						fragment.progressBar.visibility = View.GONE
						if (fragment.viewModel != null) {
							(response.body as ParticipantList?)?.let { participantList ->
								val list = ArrayList<Nothing>()
								participantList.participants?.forEach { participant ->
									val isOnline = participant.presence?.currentStatus?.status == 1
									if (!isOnline) {
										val lastSeenTime = participant.presence?.currentStatus?.lastSeenTime
										if (lastSeenTime != null && lastSeenTime != 0L) {
											ChatSdk.getCommunicator()
											throw NullPointerException()
										}
									}
									if (participant.userId != null && participant.photoUrl != null &&
										participant.name != null && participant.clientId != null
									) {
										ChatSdk.getCommunicator()
										throw NullPointerException()
									}
								}
								fragment.adapter.clearAllItems()
								fragment.adapter.appendAllItems(list)
								fragment.numberOfParticipants
								ChatSdk.getCommunicator()
								throw NullPointerException()
							}
						}
						// Presence pub-sub info is collected for each participant. If the fragment
						// has no MqttAuthData under ARG_MQTT_AUTH_DATA, this list is built but
						// nothing is subscribed.
						val list = (response.body as ParticipantList?)?.participants?.map {
							it.presence?.presencePubsubInfo
						}
						(fragment.arguments?.getSerializable("ARG_MQTT_AUTH_DATA") as? MqttAuthData)?.let { authData ->
							val topicList = ArrayList<Subscription>()
							list?.forEach { pubsubInfo ->
								val topic = pubsubInfo?.topic
								val qos = pubsubInfo?.qos
								// Entries missing a topic or a qos are dropped, so topicList may
								// end up empty. The qos is narrowed with toInt() for Subscription.
								if (topic != null && qos != null) {
									topicList.add(Subscription(topic, qos.toInt()))
								}
							}
							// The MQTT session is touched only while the host activity is neither
							// finishing nor destroyed.
							fragment.activity?.takeIf { fa -> !fa.isFinishing && !fa.isDestroyed }?.let { activity ->
								val config = ZMqttConfig()
								MqttSessionHolder.client?.let { existing ->
									// A client created for another id is dropped before reuse
									if (existing.mqttClient.clientId != config.getClientId()) {
										MqttSessionHolder.FIRST.disconnect()
									}
								}
								// The client is read without a lock first. It is read again inside
								// synchronized on MqttSessionHolder, so two callers racing here do
								// not both construct and store a client.
								val client = MqttSessionHolder.client ?: synchronized(MqttSessionHolder) {
									MqttSessionHolder.client
										?: ZMqttClient(activity, config, MqttEventReporter).also {
											MqttSessionHolder.client = it
										}
								}
								// The fragment is passed as the subscriber together with the
								// collected topics. Credentials come from the user name, password
								// and keep-alive time in the auth data.
								client.diffSubscribe(
									topicList,
									fragment,
									MqttCredentials(
										authData.mqttUserName,
										authData.mqttPassword,
										authData.keepAliveTime
									)
								)
							}
						}
					}
					ChatCoreApiStatus.ERROR -> fragment.progressBar.visibility = View.GONE
					ChatCoreApiStatus.LOGOUT_USER_ERROR -> fragment.logoutHandler?.onLogoutUserError()
					else -> {
					}
				}
			}
			4 -> {
				val helper = b as ChatDynamicFormHelperImpl
				// The pair holds an attachment field's uuid and the new state of one of that
				// field's files.
				val pair = value as Pair<String, MediaFileUploadData>
				val uuid = pair.first
				val data = pair.second

				// The file's entry in its field takes the new state and the field's files are shown
				// again; an unknown uuid or fileId changes nothing.
				val selectedFiles = helper.getAttachmentData(uuid)?.selectedFiles
				// Example: if the field holds files with fileIds A, B and C and new data for B
				// arrives, index is 1 and entry 1 is replaced. A fileId not in the list gives -1
				// and nothing is written.
				val index = selectedFiles?.indexOfFirst { it.fileId == data.fileId } ?: -1
				if (index >= 0) selectedFiles?.set(index, data)
				helper.refreshFilesStatusInUi(uuid)
				// The next queued upload starts only once this one has left UPLOADING.
				if (data.status != UploadStatus.UPLOADING) helper.processUploadQueue()
			}
			5 -> {
				val holder = b as LocationTagItemVH
				// A null emission counts as not selected and gives the grey colour.
				val isSelected = value as Boolean?
				// The toggle takes a colour resource.
				holder.toggleButton.setGradientColor(if (isSelected == true) R.color.sushi_red_500 else R.color.sushi_grey_400)
			}
			6 -> {
				val fragment = b as LocationMapFragment
				val bData = value as ButtonData?
				if (fragment.shouldShowButton) {
					// The data is stored before setupButton runs. A null value instead hides both
					// the button container and its shadow.
					fragment.buttonData = bData
					bData?.run {
						fragment.setupButton()
					} ?: run {
						fragment.binding.buttonContainer.visibility = View.GONE
						fragment.binding.buttonShadow.visibility = View.GONE
					}
				}
			}
			7 -> {
				val activity = b as LocationSearchActivity
				// The emitted value is ignored. Each emission passes a new e1, built from the
				// activity and 25, to checkPermissionAndRun.
				activity.checkPermissionAndRun(e1(activity, 25))
			}
			// The save button's label follows the emitted string. If the binding or button is
			// missing, the update is skipped.
			8 -> (b as SaveSharedAddressActivity).binding?.saveButton?.setText(value as String?)
			9 -> {
				val fragment = b as BaseApiFragment<*>
				// The resource is passed on unchanged, and the fragment decides what to show for
				// it.
				fragment.onResourceChanged(value as Resource<List<UniversalRvData>>)
			}
			10 -> {
				val fragment = b as BaseFeedPostFragment<*>
				val message = value as String?
				fragment.takeIf { it.isAdded }?.activity?.takeIf { fa -> !fa.isFinishing && !fa.isDestroyed }
					?.let { activity ->
						Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
					}
			}
			11 -> {
				val activity = b as FeedbackActivity
				(value as PhotoClickEventData).let {
					val photoList = it.photoList
					// A click without a photo list opens nothing. Otherwise SelectMediaActivity
					// starts for a result with the write-review source, the current photo list,
					// preview enabled and the event's common params. The result comes back to the
					// activity under request code 6969.
					if (photoList != null) {
						val selectMediaIntent = Intent(activity, SelectMediaActivity::class.java)

						selectMediaIntent.putExtra("source", SelectMediaSource.WRITE_REVIEW)
						selectMediaIntent.putExtra("selected_media_photo_list", photoList)
						selectMediaIntent.putExtra("SHOW_PREVIEW", true)
						selectMediaIntent.putExtra("extra", it.commonParams)
						activity.startActivityForResult(selectMediaIntent, 6969)
					}
				}
			}
			12 -> {
				val fragment = b as ReviewDisplayFragment
				val data = value as ReviewAboutData?

				val imageShown = data?.let {
					fragment.aboutLayout?.visibility = View.VISIBLE

					// The background gets the data's gradient, passed along with teal 900 and a
					// corner radius equal to the base spacing dimension in pixels.
					fragment.aboutLayout?.setGradientBackground(
						data.bgGradient,
						R.color.sushi_teal_900,
						GradientDrawable.Orientation.BL_TR,
						cornerRadius = fragment.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
					)

					val title = fragment.aboutLayout?.findViewById<ZTextView>(R.id.title)
					val image = fragment.aboutLayout?.findViewById<ZRoundedImageView>(R.id.image)

					// The title is built with ZTextData type 22 in white.
					title?.setTextData(ZTextData.create(22, data.title, textColorRes = R.color.sushi_white))

					image?.layoutParams?.let { layoutParams ->
						layoutParams.width = data.image?.width?.let { dpToPx(it) }
							?: ViewGroup.LayoutParams.WRAP_CONTENT
						layoutParams.height = data.image?.height?.let { dpToPx(it) }
							?: ViewGroup.LayoutParams.WRAP_CONTENT
						image.layoutParams = layoutParams
					}
					image?.let {
						loadImage(it, data.image, null)
						true
					}
				}
				if (imageShown == null) fragment.aboutLayout?.visibility = View.GONE
			}
			13 -> {
				val fragment = b as ReviewListFragment
				val (data, clearFlag) = value as Pair<Resource<List<UniversalRvData>>, Boolean>
				// Error resources are dropped entirely, so on error shouldClearData keeps its
				// previous value. Otherwise the flag is set before handleResponse runs.
				if (data.status != Resource.Status.ERROR) {
					fragment.viewModel.shouldClearData = clearFlag
					fragment.handleResponse(data)
				}

			}
			14-> {
				val fragment = b as CardCVVFragment
				fragment.run {
					val result = value as ReCacheCVVResult?
					result?.let {
						// Only a Success whose success flag is true closes the activity, with
						// RESULT_OK. A Success with the flag false does nothing, a Failure shows
						// its message, and null or other results are ignored.
						when (it) {
							is ReCacheCVVResult.Success -> {
								if (it.success) {
									val completionBundle = Intent()
									val extraEligibilityInfo = HashMap<String, String>(1)
									val cvvDetails = viewModel.cardReCacheModel.zCard.cardCvvDetails
									// card_save_consent is added only when the card's CVV details
									// ask for consent: "1" if the save-card box is checked, "0" if
									// not. Otherwise the map is sent empty.
									if (cvvDetails != null &&
										cvvDetails.shouldSendConsent == true) {

										extraEligibilityInfo["card_save_consent"] =
											if (binding.saveCardCheckBox.isChecked) "1" else "0"
									}

									completionBundle.putExtra(
										"extra_eligibility_info",
										extraEligibilityInfo
									)
									// The keyboard is hidden while the activity is still
									// available, before the result is set and the activity
									// finishes.
									activity?.let { KeyboardHelper.hideKeyboardIfOpen(it) }
									requireActivity().setResult(Activity.RESULT_OK, completionBundle)
									requireActivity().finish()
								}
							}
							is ReCacheCVVResult.Failure -> {
								Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
							}
							else -> {
							}
						}
					}
				}
			}
			15 -> {
				val adapter = b as PaymentMethodAdapter
				(value as List<*>?)?.let {
					adapter.submitList(it as List<Nothing>)
				}
			}
			16 -> {
				val activity = b as PaymentsActivity
				val bundle = value as Bundle
				val linkWalletIntent = Intent(activity, LinkWalletActivity::class.java)
				// The emitted bundle is copied as extras into the LinkWalletActivity intent. The
				// activity's requestCodeVerificationBase is used as the request code.
				linkWalletIntent.putExtras(bundle)
				activity.startActivityForResult(linkWalletIntent, activity.requestCodeVerificationBase)
			}
			17 -> {
				val fragment = b as MultipleEligibleFragment
				(value as Boolean).also {
					if (it) {
						fragment.noContentView.showLoading()
					} else {
						fragment.noContentView.setErrorState(fragment.noContentView.context)
					}
				}
			}
			18 -> {
				val fragment = b as NoneEligibleFragment
				val response = value as GSONGenericAddWalletResponse?
				when (response?.status) {
					"success" -> fragment.context?.let { context ->
						PaymentActionHandler.handleClickAction(context, response?.actionItemData as ActionItemData)
					}
					"failed" -> fragment.takeIf { it.isAdded }
						?.activity?.takeIf { fa -> !fa.isFinishing && !fa.isDestroyed }?.let {
							Toast.makeText(
								fragment.context, response?.message
									?: ResourceUtils.getString(R.string.payments_account_could_not_be_linked),
								Toast.LENGTH_SHORT
							).show()
						}
					"pending" -> {
					}
					else -> fragment.takeIf { it.isAdded }?.activity?.takeIf { fa -> !fa.isFinishing && !fa.isDestroyed }
						?.let {
							Toast.makeText(fragment.context, ResourceUtils.getString(R.string.error_generic), Toast.LENGTH_SHORT)
								.show()
						}
				}

			}
			19 -> {
				val fragment = b as RetryFragment
				fragment.run {
					(value as Double?)?.let {
						progressContainer?.let { container ->
							val width = (getScreenWidth() * it).toInt()
							container.post {
								val layoutParams = container.layoutParams
								layoutParams.width = width
								container.layoutParams = layoutParams
							}
						}

					}
				}
			}
			20 -> {
				val fragment = b as RetryV2BottomSheetFragment
				val isVisible = value as Boolean?
				fragment.loaderView?.visibility = if (isVisible!!) View.VISIBLE else View.GONE
			}
			21 -> {
				val fragment = b as CardTokenisationFragment
				val message = value as String?
				fragment.activity?.takeIf { fa -> !fa.isFinishing && !fa.isDestroyed }?.let {
					Toast.makeText(it, message, Toast.LENGTH_LONG).show()
				}
			}
			else -> {
				val act = b as VPAVerificationActivity
				(value as Int?)?.let { act.progressBar?.progress = it }
			}
		}
	}
}
