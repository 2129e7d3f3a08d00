/*
 * Hosts the personal-details step of the booking flow. It puts the section title on the header,
 * opens the country chooser from the ISD field and copies the chosen country back into both the
 * model and that field. The continue button sends an SMS phone-verification request through
 * phoneVerificationViewModel and then asks the controller to check for changes. The verification
 * result reaches PersonalDetailsObserver, which is tied to the view lifecycle. initFromActivity
 * must create the controller before the click listener reads fragment.controller.
 */
package com.zomato.android.book.nitro.verification

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment
import com.zomato.ui.android.countrychooser.CountryChooserActivity

class NitroBookPersonalDetailsFragment : BasePersonalDetailsFragment() {
    override fun setupViews() {
        views.sectionHeaderViews.titleView.text = ResourceUtils.getString(R.string.book_personal_details)
    }

    /**
     * The keyboard is hidden only while the fragment is added, when an activity can still be
     * reached; the method returns false in every case.
     */
    override fun handleBackPressed(): Boolean {
        if (isAdded) {
            getActivity()?.let { KeyboardHelper.hideKeyboardIfOpen(it) }
        }
        return false
    }

    /**
     * Other request codes, and a result that carries no data intent, are ignored. The model and
     * the ISD field receive the same values so they stay in step; for example, an ISD code of 91
     * is shown as "+91".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // 1037: result of the country chooser
            requestCode == 1037 && data != null -> {
                model.countryId = data.extras!!.getInt("country_id")
                model.countryIsdCode = data.extras!!.getInt("country_isd_code")
                val isdEditText = views.isdEditText
                isdEditText.countryId = model.countryId
                isdEditText.isdCode = "+" + model.countryIsdCode
                isdEditText.isCountrySelected = true
                isdEditText.refreshIsdCode()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner stops the observer when the view is destroyed, so a recreated
        // view does not keep the old observer alive.
        phoneVerificationViewModel.verifyPhoneResult.observe(
                viewLifecycleOwner,
                PersonalDetailsObserver(this)
        )
    }

    override fun initFromActivity() {
        controller = NitroBookPersonalDetailsController(this)
    }

    override fun setupUi() {

    }

    /**
     * A null viewsObject leaves both controls without listeners. The request code 1037 used below
     * must match the one checked in onActivityResult.
     */
    override fun bindViews(viewsObject: BasePersonalDetailsFragment.PersonalDetailsViews?) {
        if(viewsObject!=null) {
            val clickListener = VerifyPhoneClickListener(this, viewsObject)

            viewsObject.continueButton.setOnClickListener(clickListener)

            viewsObject.isdEditText.setOnClickListener {
                startActivityForResult(
                        Intent(activity, CountryChooserActivity::class.java),
                        1037
                )
            }
        }
    }

    inner class VerifyPhoneClickListener(private val fragment: NitroBookPersonalDetailsFragment, private val views: BasePersonalDetailsFragment.PersonalDetailsViews) : HideKeyboardClickListener() {
        override fun onClick(view: View) {
            // The parent listener's onClick runs first.
            super.onClick(view)

            // If the stored phone number matches the typed one after trimming, for example "
            // 98765" and "98765", the model is marked as unchanged. A mismatch leaves isChanged as
            // it was.
            if (!TextUtils.isEmpty(fragment.phoneNumber) && fragment.phoneNumber.trim() == views.mobileEditText.text.trim()) {
                fragment.model.isChanged = false
            }

            // The id falls back to an empty string when there is no booking item or it has no id.
            val id = fragment.controller.bookingItemModelData?.id?.toString() ?: ""

            val requestModel = VerifyPhoneRequest()
            requestModel.verificationType = "sms"
            requestModel.resId = id
            requestModel.phone = fragment.views.mobileEditText.text
            requestModel.packageName = fragment.getActivity()?.applicationContext?.packageName ?: ""
            requestModel.countryId = fragment.model.countryId.toString()

            // The verification request goes out before checkForChanges runs, and its result
            // arrives later through the observer.
            fragment.phoneVerificationViewModel.verifyPhone(requestModel)

            fragment.controller.checkForChanges(
                    views.nameEditText.text,
                    views.mobileEditText.text,
                    false
            )
        }
    }


}
