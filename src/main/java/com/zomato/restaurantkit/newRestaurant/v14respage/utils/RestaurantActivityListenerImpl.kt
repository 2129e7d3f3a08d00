/*
 * Carries out restaurant-page interactions against an activity that is assigned from outside.
 * Every method does nothing, or returns false, while activity is null. The methods that show UI
 * also skip a finishing or destroyed activity. Timings are turned into TimingVM lists and shown in
 * a ResTimingDialog. A selected review tag opens the reviews screen through the kit's
 * communicator. Alerts are shown with ZCustomDialog, whose buttons only dismiss the dialog. An
 * info message is handed to the phone dialer.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.databinding.ResTimingsBaseBinding
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantInfoInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ResTimingDialog
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResOpeningHoursViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingVM
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.TimingObject
import java.util.ArrayList

class RestaurantActivityListenerImpl : RestaurantInfoInteraction {

    /**
     * Must be set before any interaction method is called.
     */
    var activity: AppCompatActivity? = null
    /**
     * Built once, from whatever activity is set at first access, and needs that value to be
     * non-null at that point.
     */
    private val _dialogBuilder by lazy {
        ZCustomDialog.AlertDialogBuilder(activity!!)
    }

    override fun showTimings(timingObject: RestaurantHeaderTimingsData?) {
        val activity = activity ?: return
        // Opening a dialog on a finishing or destroyed activity is avoided by this check.
        if (!activity.isFinishing and !activity.isDestroyed) {
            val disclaimerText = timingObject?.disclaimer
            val openingTimings = timingObject?.openingHours
            val happyHourTimings = timingObject?.happyHours


            // An initial capacity of 1 only sizes the backing array; the lists grow as needed.
            val openingTimingsList = ArrayList<TimingVM>(1)
            val happyHoursList = ArrayList<TimingVM>(1)

            // Each opening-hours and happy-hours entry is copied field by field into a
            // TimingObject for the view model.
            if (!ListUtils.isEmpty(openingTimings)) {
                openingTimings?.forEach {
                    openingTimingsList.add(
                        TimingVM(
                            TimingObject(
                                timings = it.timing,
                                days = it.days,
                                timingData = it.timingData,
                                daysData = it.daysData
                            )
                        )
                    )
                }
            }

            if (!ListUtils.isEmpty(happyHourTimings)) {
                happyHourTimings?.forEach {
                    happyHoursList.add(
                        TimingVM(
                            TimingObject(
                                timings = it.timing,
                                days = it.days,
                                timingData = it.timingData,
                                daysData = it.daysData
                            )
                        )
                    )
                }
            }

            // Returns null, so no dialog is shown, only when both lists are empty and the
            // disclaimer has no text.
            val resTimingsViewModel =
                if (ListUtils.isEmpty(openingTimingsList) && ListUtils.isEmpty(happyHoursList) && TextUtils.isEmpty(disclaimerText?.text)) null
                else ResOpeningHoursViewModel(
                    timingsData = openingTimingsList,
                    happyHoursData = happyHoursList,
                    disclaimer = disclaimerText
                )
            resTimingsViewModel ?: return
            val binding = DataBindingUtil.inflate<ResTimingsBaseBinding>(
                LayoutInflater.from(activity), R.layout.item_res_timing_popup, null, false, null
            )
            val view = binding.root
            // The dialog is screen width minus a tenth, so a 1080 px screen gives a margin of 108
            // and a width of 972.
            val screenWidth = AtomicViewUtils.getScreenWidth()
            val horizontalMargin = screenWidth.div(10)
            val itemsRecyclerViewWidth = screenWidth - horizontalMargin
            view.layoutParams = LinearLayout.LayoutParams(itemsRecyclerViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            val resTimingDialog = ResTimingDialog(activity).apply {
                setContentView(view)
            }
            // The view model is bound after the view is placed in the dialog, and before the
            // dialog is shown.
            binding.viewModel = resTimingsViewModel
            resTimingDialog.window!!.apply {
                setLayout(itemsRecyclerViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER_HORIZONTAL)
            }
            resTimingDialog.window!!.attributes.gravity = Gravity.CENTER_VERTICAL
            resTimingDialog.show()
        }
    }

    /**
     * res_id and SELECTED_TAG go into one bundle. That bundle is passed to the communicator and
     * also attached as the Init extra.
     */
    override fun onReviewTagSelected(resId: Int, reviewTag: ReviewTag?) {
        val compatActivity = activity ?: return
        val bundle = Bundle()
        bundle.putInt("res_id", resId)
        bundle.putSerializable("SELECTED_TAG", reviewTag)
        val intent = RestaurantKitInitialiser.communicator.getReviewsIntent(compatActivity, bundle, resId)
        intent.putExtra("Init", bundle)
        compatActivity.startActivity(intent)
    }

    override fun showAlert(alertActionData: AlertActionData?) {
        val activity = activity ?: return
        if (!activity.isFinishing and !activity.isDestroyed) {
            ZCustomDialog.AlertDialogBuilder(activity).let {
                it.message = alertActionData?.message
                it.title = alertActionData?.title
                // The positive button falls back to the small_ok string when no text is given.
                it.positiveButtonText = alertActionData?.postivedialogActionItem?.text
                    ?: ResourceUtils.getString3(R.string.small_ok)
                // A negative button is added only when the alert data has a negative action. Its
                // text falls back to cancel.
                if (alertActionData?.negativedialogActionItem != null) {
                    it.negativeButtonText = alertActionData.negativedialogActionItem?.text
                        ?: ResourceUtils.getString3(R.string.cancel)
                }
                // Both buttons only dismiss the dialog; they take no action from alertActionData.
                it.dialogClickListener = DismissDialogListener()
                it.show().setCancelable(true)
            }
        }
    }

    /**
     * Dismissal needs no handling here.
     */
    override fun onDismiss() {
        /*Not Handled*/
    }

    /**
     * Dismisses the dialog on either button and does nothing else.
     */
    class DismissDialogListener : ZCustomDialog.DialogCallback {
        override fun onPositiveClick(zCustomDialog: ZCustomDialog) {
            zCustomDialog.dismiss()
        }

        override fun onNegativeClick(zCustomDialog: ZCustomDialog) {
            zCustomDialog.dismiss()
        }
    }

    /**
     * Reports network availability, and false when no activity is set.
     */
    override fun isShowingInfo(): Boolean {
        val activity = activity ?: return false
        return NetworkUtils.isNetworkAvailable(activity)
    }

    override fun clearInfo() {
        //NO-OP
    }

    /**
     * Treats the message as a phone number. It opens the dialer with a tel URI through
     * ACTION_DIAL, which needs no call permission.
     */
    override fun showInfoMessage(message: String?) {
        val compatActivity = activity ?: return
        if (!compatActivity.isFinishing and !compatActivity.isDestroyed) {
            compatActivity.startActivity(
                Intent(
                    Intent.ACTION_DIAL, Uri.fromParts(
                        "tel",
                        message, null
                    )
                )
            )
        }
    }

    companion object
}
