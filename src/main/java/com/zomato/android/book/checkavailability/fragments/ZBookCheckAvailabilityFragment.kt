/*
 * Runs the table-booking availability screen on top of CheckAvailabilityFragment. setupViews
 * registers observers on three view-model LiveData streams and starts with a date-slots fetch,
 * while loadAvailability observes the restaurant config and then asks the view model to load it. A
 * picked date is first looked up in a per-restaurant preferences cache, and the network is used
 * only when that yields nothing. When the config has a usable first request parameter, a
 * non-cancelable radio-style dialog records the choice in selectedPosition. Slot picks toggle the
 * Next button, and booking success branches on the "modify" argument.
 */
package com.zomato.android.book.checkavailability.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityCommunicator
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.ConfigResponse.ReqParam
import com.zomato.android.book.models.ConfigResponse.ReqParam.ReqParamChoice
import com.zomato.android.book.models.PartySlot
import com.zomato.android.book.utils.TimeUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.sectionHeader.ZSectionHeader
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.android.textViews.ZTextView
import com.zomato.zdatakit.restaurantModals.DealSlot
import java.util.ArrayList
import java.util.Date

open class ZBookCheckAvailabilityFragment : CheckAvailabilityFragment(),
    CheckAvailabilityFragment.SlotSelectionListener {
    var communicator: CheckAvailabilityCommunicator? = null

    /**
     * Calls super first, then makes this fragment the slot listener, so the on*Selected callbacks
     * below receive picks. Observers are tied to the view lifecycle owner, so LiveData stops
     * delivering to them once the view is destroyed.
     */
    public final override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        slotListener = this
        // The bookable dates that the first fetch below asks for.
        bookingViewModel.dateSlotsAvailability.observe(getViewLifecycleOwner(), DateSlotsObserver(this))
        // dateAvailability is filled by the network fetch and also by onDateSelected when the
        // preferences cache holds a parsable response.
        bookingViewModel.dateAvailability.observe(
            getViewLifecycleOwner(),
            SlotsObserver(this)
        )
        bookingViewModel.timeAvailability.observe(
            getViewLifecycleOwner(),
            TimeObserver(this)
        )
        // Date slots are the first thing fetched. Their result comes back through
        // DateSlotsObserver registered above.
        fetchAvailability(CheckAvailabilityCallType.DATESLOTS)
    }

    /**
     * Registers the config observer before calling loadConfig, so the states of that request reach
     * it. restaurantData must already be set, or the !! below throws.
     */
    final override fun loadAvailability() {
        bookingViewModel.configLiveData.observe(
            getViewLifecycleOwner(),
            object : Observer<Resource<ConfigResponse?>?> {
                override fun onChanged(configResponseResource: Resource<ConfigResponse?>?) {
                    // A null resource is treated like a failure and shows the network error.
                    if (configResponseResource != null) {
                        when (configResponseResource.status) {
                            Resource.Status.SUCCESS -> {
                                // A success carrying no data leaves onChanged without touching the
                                // screen.
                                val config = configResponseResource.data ?: return
                                // The config is stored on the base fragment before anything else
                                // reads it, and the user details are saved from it.
                                this@ZBookCheckAvailabilityFragment.config = config
                                saveUserFromConfig(config)
                                val resNotice: String? =
                                    config.getRestaurantNotice()
                                // The restaurant notice is shown only when it is non-null and
                                // non-empty.
                                if (resNotice != null && !resNotice.isEmpty()) showResNotice(
                                    resNotice
                                )
                                // When modifying a booking, the country code, id and flag are left
                                // as they are, and the request-parameter dialog is never offered.
                                if (!isModify) {
                                    countryCode = config.getPhoneIsoCode()
                                    countryId = config.getPhoneCountryId()
                                    countryFlag = config.getCountryFlagUrl()

                                    // Setting the req params data
                                    val reqParams: List<ReqParam?>? =
                                        config.getReqParams()
                                    // Only the first request parameter is used. With reqParams of
                                    // [A, B], only A's choices are shown and B is ignored.
                                    if (reqParams != null && reqParams.size > 0 && reqParams[0] != null) {
                                        val reqParam: ReqParam = reqParams[0]!!
                                        val choices: List<ReqParamChoice>? = reqParam.getChoices()
                                        // The dialog appears only when that parameter has at least
                                        // one choice and a non-empty title. Otherwise the screen
                                        // is left as it is.
                                        if (choices != null && choices.size > 0 && reqParam.getTitle()
                                                .isNotEmpty()
                                        ) {
                                            // Hides the loader and the scroll view before the
                                            // dialog is built.
                                            setLoaderVisible(
                                                View.GONE
                                            )
                                            scrollView!!.visibility = View.GONE
                                            // Without a context this returns, and the loader and
                                            // scroll view stay hidden.
                                            if (context == null) return
                                            val dialog = Dialog(context!!)
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                            dialog.setContentView(R.layout.dialog_special_booking_type)
                                            dialog.window!!
                                                .setLayout(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                            // Back press or an outside tap cannot dismiss the
                                            // dialog. Only OK, after a choice, or Cancel closes
                                            // it.
                                            dialog.setCancelable(false)
                                            val tvHeader: ZSectionHeader =
                                                dialog.findViewById(R.id.tv_header)
                                            tvHeader.setZSectionHeaderTitleText(reqParam.getTitle())
                                            val layoutChoices: LinearLayout =
                                                dialog.findViewById(R.id.layout_choices)
                                            // The negative attribute matches the unchecked state,
                                            // which is tinted gray. The checked state is tinted
                                            // with color_green.
                                            val states = ColorStateList(
                                                arrayOf(
                                                    intArrayOf(-android.R.attr.state_checked),
                                                    intArrayOf(android.R.attr.state_checked)
                                                ),
                                                intArrayOf(
                                                    Color.GRAY,
                                                    resources.getColor(R.color.color_green)
                                                )
                                            )
                                            // These single-element arrays are shared by all row
                                            // listeners and the OK button. indices[0] holds the
                                            // last clicked row, and proceedBooking[0] turns true
                                            // on the first click.
                                            val indices = intArrayOf(-1)
                                            val proceedBooking = booleanArrayOf(false)
                                            for (i in choices.indices) {
                                                val linearLayout = LinearLayout(context!!)
                                                linearLayout.setLayoutParams(
                                                    LayoutParams(
                                                        LayoutParams.MATCH_PARENT,
                                                        LayoutParams.WRAP_CONTENT
                                                    )
                                                )
                                                linearLayout.setPadding(
                                                    resources.getDimensionPixelOffset(R.dimen.padding_medium),
                                                    resources.getDimensionPixelOffset(R.dimen.padding_very_small),
                                                    resources.getDimensionPixelOffset(R.dimen.padding_medium),
                                                    resources.getDimensionPixelOffset(R.dimen.padding_very_small)
                                                )

                                                // Creating radio button
                                                val radioButton = AppCompatRadioButton(context!!)
                                                radioButton.setSupportButtonTintList(states)
                                                // The radio button ignores touches and focus, so a
                                                // tap anywhere on the row reaches the row's click
                                                // listener.
                                                radioButton.setClickable(false)
                                                radioButton.setFocusable(false)
                                                radioButton.setFocusableInTouchMode(false)
                                                linearLayout.addView(radioButton)

                                                //Creating choice text view
                                                val choiceText =
                                                    ZTextView(context!!, ZTextView.ZTextViewType.BODY)
                                                choiceText.setLayoutParams(
                                                    LayoutParams(
                                                        LayoutParams.WRAP_CONTENT,
                                                        LayoutParams.WRAP_CONTENT
                                                    )
                                                )
                                                choiceText.setText(choices[i].getText())
                                                linearLayout.addView(choiceText)
                                                layoutChoices.addView(linearLayout)
                                                // A separator follows every row except the last, so
                                                // row i lands at child index 2i. With 3 choices,
                                                // layoutChoices holds 5 children, and row 2 is at
                                                // index 4.
                                                if (i != choices.size - 1) layoutChoices.addView(
                                                    ZSeparator(
                                                        context!!,
                                                        ZSeparator.IndentType.LEFT_SIDE_INDENT,
                                                        ZSeparator.BackgroundType.LIGHT,
                                                        false
                                                    )
                                                )
                                                // Copies the loop index so each row's listener keeps
                                                // its own position.
                                                val index = i
                                                linearLayout.setOnClickListener(object :
                                                    View.OnClickListener {
                                                    // Unchecks every row, then checks this one.
                                                    // selectedPosition is written on the click itself,
                                                    // not only when OK is pressed.
                                                    override fun onClick(v: View?) {
                                                        // Each choice row sits at an even index, separators in between
                                                        for (j in choices.indices) {
                                                            ((layoutChoices.getChildAt(j shl 1) as LinearLayout)
                                                                .getChildAt(0) as AppCompatRadioButton).isChecked =
                                                                false
                                                        }
                                                        radioButton.isChecked = true
                                                        selectedPosition = index
                                                        indices[0] = index
                                                        proceedBooking[0] = true
                                                    }
                                                })
                                            }

                                            // Check the option that was selected if any
                                            val indexSelected: Int =
                                                selectedPosition
                                            // Preselects the previous choice, or row 0 when
                                            // selectedPosition is -1. For example,
                                            // selectedPosition 1 clicks child 2. Because
                                            // performClick runs the row listener, proceedBooking
                                            // is already true, and OK works without a further tap.
                                            if (indexSelected != -1) {
                                                val child: View =
                                                    layoutChoices.getChildAt(indexSelected shl 1)
                                                child.performClick()
                                            } else layoutChoices.getChildAt(0).performClick()
                                            val tvOk: ZTextView = dialog.findViewById(R.id.tv_ok)
                                            // OK dismisses only after some row was clicked, and it
                                            // copies the last clicked index into selectedPosition.
                                            tvOk.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(v: View?) {
                                                    if (proceedBooking[0]) {
                                                        dialog.dismiss()
                                                        selectedPosition = indices[0]
                                                    }
                                                }
                                            })
                                            val tvCancel: ZTextView =
                                                dialog.findViewById(R.id.tv_cancel)
                                            // Cancel only dismisses. selectedPosition keeps
                                            // whatever the preselect or the last row click wrote.
                                            tvCancel.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(v: View?) {
                                                    dialog.dismiss()
                                                }
                                            })
                                            dialog.show()
                                        }
                                    }
                                }
                            }
                            // An error hides the loader and shows the network error with its retry.
                            Resource.Status.ERROR -> {
                                setLoaderVisible(View.GONE)
                                showNetworkError()
                            }
                            // LOADING shows the loader, and any other status is ignored.
                            Resource.Status.LOADING -> setLoaderVisible(
                                View.VISIBLE
                            )
                            else -> {}
                        }
                    } else showNetworkError()
                }
            })
        // The request is keyed by the restaurant id as a string. Its states arrive in the observer
        // registered above.
        bookingViewModel.loadConfig(
            restaurantData!!.getId().toString()
        )
    }

    /**
     * A party slot disables Next until a deal slot is picked, then passes the slot to setupTimes.
     */
    final override fun onPartySlotSelected(slot: PartySlot) {
        setNextEnabled(false)
        setupTimes(slot)
    }

    /**
     * Picking any deal slot enables Next. The slot itself is not read here.
     */
    final override fun onDealSlotSelected(slot: DealSlot) {
        setNextEnabled(true)
    }

    final override fun onDateSelected(date: Date) {
        if (date != null) {
            // The cache key is "date_" followed by the restaurant's id, "_" and the date in dd/MM/yyyy form.
            dateValue = TimeUtils.formatDate("dd/MM/yyyy", date)
            // A missing cache entry returns "", which skips parsing and goes straight to the DATE
            // fetch below.
            val avObjectString: String = BasePreferencesManager.getString(
                "date_" + restaurantData!!.id + "_" + dateValue,
                ""
            )
            var avObject: CheckAvailabilityResponse? = null
            // A cached string that Gson cannot parse is recorded and leaves avObject null. The
            // network fetch then runs, just as on a cache miss.
            try {
                if (!TextUtils.isEmpty(avObjectString)) {
                    avObject = MxDiningHelper.getGson().fromJson(
                        avObjectString,
                        CheckAvailabilityResponse::class.java
                    )
                }
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
            // A cache hit is posted as a success resource, so SlotsObserver handles it the same
            // way as a fetched result. postValue delivers it on the main thread later.
            if (avObject != null) {
                val resource: Resource<CheckAvailabilityResponse> =
                    Resource.success(avObject)
                bookingViewModel.dateAvailability.postValue(resource)
            } else {
                fetchAvailability(CheckAvailabilityCallType.DATE)
            }
        }
    }

    final override fun onBookingSuccess() {
        // A missing "modify" key reads as false and reserves a new table. A null argumentsBundle
        // throws at the !!.
        if (argumentsBundle!!.getBoolean("modify")) modifyBooking() else reserveTable()
    }

    final override fun onBookingFailure() {
        // The loading sheet is shown only outside the table-finder flow and when canProceed is
        // set. Every other case moves on through goToNextScreen(true).
        if (!isTableFinderFlow && canProceed) showLoadingSheet() else goToNextScreen(true)
    }

    final override fun handleBackPress(): Boolean {
        KeyboardHelper.hideKeyboardIfOpen(activity)
        // Returns false after hiding the keyboard.
        return false
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // showOccasions is set on every attach, whatever the host is.
        showOccasions = true
        // communicator stays null when the host does not implement CheckAvailabilityCommunicator.
        if (context is CheckAvailabilityCommunicator) communicator = context
    }

    fun resetBookingState() {
        // When the no-content state is showing, this hides the results, clears the chosen deal and
        // date, and rebuilds the date list from scratch.
        if (noContentShown) {
            hideResults()
            dealId = null
            selectedDeal = null
            dateValue = ""
            setupDates()
        }
        if (bookDataManager.bookingDeal != null) {
            val deals = ArrayList<Any?>(bookDataManager.bookingDeal.size)
            for (i in bookDataManager.bookingDeal.indices) {
                deals.add(bookDataManager.bookingDeal.get(i).getTitle())
            }
        }
    }
}
