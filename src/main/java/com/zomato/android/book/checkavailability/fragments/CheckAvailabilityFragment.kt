package com.zomato.android.book.checkavailability.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.book.activities.AddBookingDetails
import com.zomato.android.book.activities.ZBaseBackActivity
import com.zomato.android.book.adapters.DateSlotAdapter
import com.zomato.android.book.adapters.DealSlotAdapter
import com.zomato.android.book.adapters.PartySizeAdapter
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.checkavailability.diningpref.DiningPrefActivity
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityActivityCommunicator
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityCommunicator
import com.zomato.android.book.data.BookDataManager
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.models.CheckAvailabilityRequest
import com.zomato.android.book.models.Conditions
import com.zomato.android.book.models.ConfigResponse
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.book.network.BookingService
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response
import com.zomato.android.book.models.DateSlot
import com.zomato.android.book.models.Deal
import com.zomato.android.book.models.DiningOption
import com.zomato.android.book.models.DiningPreference
import com.zomato.android.book.models.Mapping
import com.zomato.android.book.models.MedioDataModel
import com.zomato.android.book.models.ModifyBookingRequest
import com.zomato.android.book.models.PartySlot
import com.zomato.android.book.models.SlotSession
import com.zomato.android.book.nitro.verification.NitroBookVerificationActivity
import com.zomato.android.book.tour.TourHighlight
import com.zomato.android.book.utils.HelperUtils
import com.zomato.android.book.utils.TimeUtils
import com.zomato.android.book.utils.TrackerUtils
import com.zomato.android.book.viewmodels.BookingViewModel
import com.zomato.android.book.viewmodels.ZBookingViewModelFactory
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.permissions.FragmentPermissionDialogCallback
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.zcaller.PhoneCaller
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.userdetails.UserDetailsRvData
import com.zomato.ui.android.nitro.userdetails.UserDetailsViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSwitch
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.EnabledStateProvider
import com.zomato.ui.lib.utils.ProgressBarAnimation
import com.zomato.ui.lib.utils.ViewportSizeProvider
import com.zomato.zdatakit.interfaces.ItemSelectionListener
import com.zomato.zdatakit.restaurantModals.DealSlot
import com.zomato.zdatakit.utils.Utils

import java.sql.Timestamp
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Subclasses must implement loadAvailability, onBookingSuccess and onBookingFailure, and whatever
 * is assigned to slotListener must implement SlotSelectionListener: every selection callback casts
 * it with a non-null assertion, so a null listener throws NullPointerException and a listener of
 * another type throws ClassCastException.
 */
abstract class CheckAvailabilityFragment : LazyStubFragment(), BackPressHandler {

    var extraText = ""
    var extraDescription = ""

    /**
     * Set by updatePersonalDetails: true only when name, phone and email are all non-empty and the
     * phone is verified.
     */
    @JvmField var canProceed = false

    /**
     * Read from the "table_finder_flow" argument; it hides the request and personal details block,
     * keeps the next button on the plain "next" label and routes the details screen through the
     * activity communicator.
     */
    @JvmField var isTableFinderFlow = false
    /**
     * Read from the "reserve_again" argument in onCreate.
     */
    var isReserveAgain = false
    lateinit var bookDataManager: BookDataManager
    var userName: String? = null
    var userPhone: String? = null
    var userEmail: String? = null
    /**
     * Mirrors the "book_user_phone_verified" preference; cleared in modify mode when the booking's
     * phone differs from the stored one.
     */
    var isPhoneVerified = false

    //Occasions
    var showOccasions = false
    /**
     * Occasion flags are kept as ints, 1 for checked and 0 otherwise, because that is how they are
     * copied into the booking requests and restored from BookingDetails.
     */
    var isBirthday = 0
    var isAnniversary = 0
    var isFirstTime = 0
    /**
     * Copy of the fragment arguments taken in onCreate; goToNextScreen and modifyBooking assert it
     * non-null when reading "modify".
     */
    var argumentsBundle: Bundle? = null

    /**
     * Only set in modify mode when the booking's mapping has a name; when present its name and
     * optionValue are copied into every outgoing request.
     */
    var mapping: Mapping? = null

    lateinit var rootView: View
    @JvmField var mediaListener: MedioCheckAvailabilityFragment? = null
    var slotSession: SlotSession? = null
    /**
     * Typed as this class but always used after a cast to SlotSelectionListener.
     */
    @JvmField var slotListener: CheckAvailabilityFragment? = null
    /**
     * Filled in onAttach from activityCommunicator when nothing was assigned before.
     */
    var checkAvailabilityListener: CheckAvailabilityListener? = null
    /**
     * Deserialized from the "res" argument; most methods assert it non-null, so the fragment needs
     * that argument to work.
     */
    @JvmField var restaurantData: BookingItemModelData? = null
    @JvmField var selectedDeal: Deal? = null
    var noContentShown = false
    @JvmField var config: ConfigResponse? = null
    /**
     * Existing booking passed under "booking_details" in modify mode; source of diner details,
     * deal, time and order id.
     */
    @JvmField var bookingDetails: BookingDetails? = null
    /**
     * Created in onCreate; holds whether seating preferences are enabled, the fetched
     * DiningPreference and the selected option ids in cardsForBooking.
     */
    lateinit var diningPrefState: DiningPrefState
    /**
     * Country id and numeric ISD code of the diner's phone; refreshed from preferences after the
     * details or verification screens return.
     */
    @JvmField var countryId = 0
    @JvmField var countryCode: String? = null
    var notes: String? = null

    /**
     * Stays -1 until a party slot is selected; it is sent as its decimal string in guestNumber.
     */
    @JvmField var guestCount = -1
    @JvmField var bookingDate: Date? = null
    /**
     * Deal the booking is tied to; it drives which date and party slot the lists scroll to first,
     * and is overwritten from bookingDetails by setupDeal.
     */
    @JvmField var dealId: String? = null
    @JvmField var dateValue: String? = ""
    /**
     * Time in HH:mm:ss form as returned by DealSlot.getTime; the date callback clears it so a
     * previous day's time no longer matches in setupTimes.
     */
    @JvmField var timeValue: String? = ""
    /**
     * Human-readable form of the chosen slot, passed to the details screen as "display_time".
     */
    @JvmField var displayTime: String? = ""
    /**
     * Forwarded as trackingSrcId in availability and booking requests.
     */
    var previousSearchId: String? = ""
    var conditions: ArrayList<Conditions>? = null
    @JvmField var selectedPosition = -1
    /**
     * Sent with availability requests for the SESSION, TIME and TIMESLOTS call types, and with new
     * booking requests.
     */
    var sessionId: String? = ""
    var dimmiNote: String? = ""
    /**
     * Screen name used in tracking events; onCreate replaces it with the modify-flow name when
     * editing a booking.
     */
    var trackingScreen: String? = CheckAvailabilityActivity.screenName
    @JvmField var isModify = false
    var isSlotSelected = false

    //button
    var commLayout: LinearLayout? = null
    var commText: ZTextView? = null
    var commSwitch: ZSwitch? = null
    /**
     * True when name and email exist but the phone is missing or unverified; goToNextScreen then
     * opens the verification screen instead of the details screen.
     */
    var needsVerification = false
    val spaceSeparator = " "
    @JvmField var countryFlag: String? = ""
    val availableDeal = ""

    //Callbacks
    var dateCallback: ItemSelectionListener<Any?>? = null
    @JvmField var partyCallback: ItemSelectionListener<Any?>? = null
    @JvmField var timeCallback: ItemSelectionListener<Any?>? = null
    /**
     * Created in onCreate with this fragment and handed to every DealSlotAdapter.
     */
    lateinit var adapterFactory: CheckAvailabilityDealSlotListener
    lateinit var bookingViewModel: BookingViewModel
    /**
     * Supplied by a host implementing EnabledStateProvider; observed in setupViews only when there
     * is no dateTimeCommunicator.
     */
    var phoneVerifiedLiveData: LiveData<Boolean>? = null

    /**
     * Implemented by whatever is placed in slotListener; each method is called after the fragment
     * has already updated its own fields for that selection.
     */
    interface SlotSelectionListener {
        fun onDateSelected(date: Date)
        fun onPartySlotSelected(partySlot: PartySlot)
        fun onDealSlotSelected(slot: DealSlot)
    }

    /**
     * Host-side hook; onAttach fills it by casting the activity communicator.
     */
    interface CheckAvailabilityListener {
        fun onDataUpdated()
    }

    var scrollView: NestedScrollView? = null
    @JvmField var dateRecycler: RecyclerView? = null
    @JvmField var guestRecycler: RecyclerView? = null
    @JvmField var timeSlotsRecycler: RecyclerView? = null
    var dateHeaderText: NitroTextView? = null
    @JvmField var guestHeaderText: NitroTextView? = null
    @JvmField var timeHeaderText: NitroTextView? = null
    var dateEmptyText: NitroTextView? = null
    @JvmField var guestEmptyText: NitroTextView? = null
    @JvmField var timeEmptyText: NitroTextView? = null
    @JvmField var loaderLayout: RelativeLayout? = null
    var nextButton: ZUKButton? = null
    @JvmField var partySlots: ArrayList<PartySlot>? = null
    /**
     * When the host implements this, the toolbar is configured and selected cells are centred by
     * pixel offsets; otherwise the toolbar is hidden and lists use smoothScrollToPosition.
     */
    @JvmField var dateTimeCommunicator: CheckAvailabilityCommunicator? = null
    var activityCommunicator: CheckAvailabilityActivityCommunicator? = null
    @JvmField var requestAndPersonalDetailsLayout: LinearLayout? = null
    var requestEditText: ZEditTextFinal? = null

    /**
     * Must run after onCreate, since it observes bookingViewModel, and it binds every view the
     * later methods dereference with non-null assertions, so those methods are only safe after
     * this returns.
     */
    override fun setupViews(rootView: View, savedInstanceState: Bundle?) {
        this.rootView = rootView
        // With a host communicator the toolbar title depends on modify mode; without one the
        // toolbar is hidden altogether.
        if (dateTimeCommunicator != null) {
            if (isModify) {
                dateTimeCommunicator?.setupToolbar(
                    rootView.findViewById<View>(R.id.check_availability_toolbar) as Toolbar,
                    ResourceUtils.getString(R.string.modify_booking),
                    false
                )
            } else {
                dateTimeCommunicator?.setupToolbar(
                    rootView.findViewById<View>(R.id.check_availability_toolbar) as Toolbar,
                    ResourceUtils.getString(R.string.reserve),
                    false
                )
            }
        } else {
            rootView.findViewById<View>(R.id.check_availability_toolbar).visibility = View.GONE
        }
        scrollView = this.rootView.findViewById(R.id.scroll_view)
        dateRecycler = this.rootView.findViewById(R.id.rv_dates)
        guestRecycler = this.rootView.findViewById(R.id.rv_guests)
        timeSlotsRecycler = this.rootView.findViewById(R.id.rv_timeslots)
        dateHeaderText = this.rootView.findViewById(R.id.tv_date_header)
        guestHeaderText = this.rootView.findViewById(R.id.tv_guest_header)
        timeHeaderText = this.rootView.findViewById(R.id.tv_time_header)
        dateEmptyText = this.rootView.findViewById(R.id.tv_date_empty)
        guestEmptyText = this.rootView.findViewById(R.id.tv_guest_empty)
        timeEmptyText = this.rootView.findViewById(R.id.tv_time_empty)
        // Tapping the empty-time text is handled by TimeEmptyClickListener, which holds a
        // reference to this fragment.
        if (timeEmptyText != null) timeEmptyText!!.setOnClickListener(
            TimeEmptyClickListener(
                this
            )
        )
        loaderLayout = this.rootView.findViewById(R.id.layout_loader)
        nextButton = this.rootView.findViewById(R.id.button_next)
        commText = this.rootView.findViewById(R.id.comm_text)
        commLayout = this.rootView.findViewById(R.id.comm_layout)
        commSwitch = this.rootView.findViewById(R.id.comms_switch)
        // Assigned before loadAvailability and the setup methods, which read date slots and the
        // selected deal slot from this singleton.
        bookDataManager = BookDataManager.getInstance()
        requestAndPersonalDetailsLayout = this.rootView.findViewById(R.id.request_and_personal_details_layout)
        requestEditText = this.rootView.findViewById(R.id.request_et)

        // bottom panel
        setNextEnabled(false)

        // save button work
        bookingViewModel.addBookingResult.observe(
            viewLifecycleOwner,
            BookingStateObserver(this)
        )
        // Only hosts without a date-time communicator feed the phone-verified state; if they
        // supply none, the button is lifted once by adjustButtonMargin instead.
        if (dateTimeCommunicator == null) {
            val liveData = phoneVerifiedLiveData
            if (liveData != null) {
                liveData.observe(
                    viewLifecycleOwner,
                    PhoneVerifiedObserver(this)
                )
            } else {
                adjustButtonMargin()
            }
        }
        // false lets modify mode override the stored diner with the booking's diner on first
        // display.
        updatePersonalDetails(false)
        // Without a network the retry screen is shown and loadAvailability is deferred to its
        // refresh button.
        if (NetworkUtils.isNetworkAvailable()) {
            loadAvailability()
        } else {
            showNetworkError()
        }
        //restaurant header layout fetch
        fetchRestaurantData()
    }

    /**
     * Fills the restaurant header from restaurantData: the whole header is hidden only when name,
     * locality, cuisine and rating are all null; otherwise each of the four views is shown exactly
     * when its own field is non-null. For example, a restaurant with only a name shows the header
     * with the name line alone.
     */
    private fun fetchRestaurantData() {
        val resHeaderLayout: View = rootView.findViewById<View>(R.id.res_header_layout)
        val resName = resHeaderLayout.findViewById<ZTextView>(R.id.restaurantName)
        val resLocality = resHeaderLayout.findViewById<ZTextView>(R.id.restaurantLocality)
        val resCuisine = resHeaderLayout.findViewById<ZTextView>(R.id.restaurantCuisine)
        val snippetItem = resHeaderLayout.findViewById<RatingSnippetItem>(R.id.ratingSnippetItem)
        if (restaurantData!!.name == null && restaurantData!!.localityVerbose == null && restaurantData!!.cuisineType == null && restaurantData!!.diningRating == null) {
            resHeaderLayout.visibility = View.GONE
        } else {
            resHeaderLayout.visibility = View.VISIBLE

            // restaurant name
            if (restaurantData!!.name != null) {
                resName.visibility = View.VISIBLE
                resName.setText(restaurantData!!.name)
            } else {
                resName.visibility = View.GONE
            }

            // locality name
            if (restaurantData!!.localityVerbose != null) {
                resLocality.visibility = View.VISIBLE
                resLocality.setText(restaurantData!!.localityVerbose)
            } else {
                resLocality.visibility = View.GONE
            }

            // cuisines
            if (restaurantData!!.cuisineType != null) {
                resCuisine.visibility = View.VISIBLE
                resCuisine.setText(restaurantData!!.cuisineType)
            } else {
                resCuisine.visibility = View.GONE
            }

            // rating
            if (restaurantData!!.diningRating != null) {
                snippetItem.visibility = View.VISIBLE
                resHeaderLayout.findViewById<RatingSnippetItem>(R.id.ratingSnippetItem)
                    .setRatingData(null, restaurantData!!.diningRating)
            } else {
                snippetItem.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds everything that depends on the diner: reads stored name, phone, email and
     * verification, applies modify-mode overrides, derives canProceed and needsVerification, then
     * rebinds the personal details card, next button labels, communication toggle, occasion
     * checks, request field and dining preferences. fetchFromConfig true skips the modify override
     * so details just saved by another screen are kept.
     */
    fun updatePersonalDetails(fetchFromConfig: Boolean) {
        userName = BasePreferencesManager.getString("book_user_name", "")
        userPhone = BasePreferencesManager.getString("book_user_phone", "")
        userEmail = BasePreferencesManager.getString("book_user_email", "")
        isPhoneVerified = BasePreferencesManager.getBoolean("book_user_phone_verified", false)
        if (isModify && !fetchFromConfig) {
            val bookingDetails = bookingDetails
            // In modify mode the booking's first and last names are joined with a single space to
            // form userName.
            userName = java.lang.String.format(
                "%s %s",
                bookingDetails!!.dinerFirstName,
                bookingDetails.dinerLastName
            )
            userEmail = bookingDetails.dinerEmail
            val phone = bookingDetails.dinerPhone
            // A different phone on the booking invalidates the stored verification, both in
            // preferences and in the field, so the new number must be verified again.
            if (userPhone != phone) {
                userPhone = phone
                if (isPhoneVerified) {
                    BasePreferencesManager.putBoolean("book_user_phone_verified", false)
                    isPhoneVerified = false
                }
            }
            // Country code and id also come from the booking so later requests match the booking's
            // phone.
            countryCode = bookingDetails.dinerCountryCodeNumeric
            countryId = bookingDetails.dinerCountryIdNumeric
        }
        // The predicate trims every leading and trailing character up to and including the space,
        // the same set String.trim removes.
        userName = userName!!.trim { it <= ' ' }
        userPhone = userPhone!!.trim { it <= ' ' }
        userEmail = userEmail!!.trim { it <= ' ' }
        // Example: name "A", email "e", phone "" gives canProceed false and needsVerification
        // true; with an empty name both are false; with all three filled and a verified phone
        // canProceed is true.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(
                userPhone
            ) || TextUtils.isEmpty(userEmail) || !isPhoneVerified
        ) {
            canProceed = false
            needsVerification =
                !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userEmail) && (TextUtils.isEmpty(
                    userPhone
                ) || !isPhoneVerified)
        } else {
            canProceed = true
            needsVerification = false
        }
        val personalDetails: View = rootView.findViewById(R.id.personal_details_layout)
        // The card needs only name and email; an empty phone still shows the card, with the line
        // reading the name followed by ", ".
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userEmail)) {
            personalDetails.visibility = View.GONE
        } else {
            personalDetails.visibility = View.VISIBLE
            val userDetailsRvData =
                UserDetailsRvData(
                    ResourceUtils.getString(R.string.book_personal_details),
                    "$userName, $userPhone",
                    userEmail,
                    false
                )
            UserDetailsViewHolder(
                personalDetails,
                UserDetailsListener(this)
            ).bind(userDetailsRvData)
        }
        // Unlike canProceed, this ignores verification: it only checks that the three details are
        // filled.
        val isProcessDisabled = TextUtils.isEmpty(userName) || TextUtils.isEmpty(
            userPhone
        ) || TextUtils.isEmpty(userEmail)
        // Label priority: table-finder flow first, then missing details, then the server's config
        // headings, then the default confirm label.
        if (isTableFinderFlow) {
            nextButton!!.setButtonPrimaryText(ResourceUtils.getString(R.string.book_next))
        } else if (isProcessDisabled) {
            nextButton!!.setButtonPrimaryText(ResourceUtils.getString(R.string.book_next))
            nextButton!!.setButtonSubText(ResourceUtils.getString(R.string.book_add_personal_details))
        } else if (config != null) {
            nextButton!!.setButtonPrimaryText(config!!.bookButtonHeading)
            nextButton!!.setButtonSubText(config!!.bookButtonSubheading)
        } else {
            nextButton!!.setButtonPrimaryText(ResourceUtils.getString(R.string.confirm_booking))
        }
        // A fresh NextClickListener is installed on every call, replacing the previous one.
        nextButton!!.setOnClickListener(NextClickListener(this))
        // The communication toggle row appears only when the config carries a toggle snippet with
        // both toggle data and a title; the switch starts in the state the server marked as
        // selected.
        if (config != null && config!!.bookingToggleSnippet != null && config!!.bookingToggleSnippet.toggleButtonData != null && config!!.bookingToggleSnippet.title != null) {
            commLayout!!.visibility = View.VISIBLE
            commSwitch!!.isChecked = config!!.bookingToggleSnippet.toggleButtonData.isSelected
            commSwitch!!.setControlColor(resources.getColor(R.color.sushi_green_500))
            commText!!.setText(config!!.bookingToggleSnippet.title.text)
        } else {
            commLayout!!.visibility = View.GONE
        }

        // occasions
        val occasionVisibility = if (showOccasions) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.spl_occasion_header).visibility = occasionVisibility
        rootView.findViewById<View>(R.id.spl_occasion_options).visibility = occasionVisibility
        val birthday = rootView.findViewById<ZCheckLabel<*>>(R.id.spl_occasion_birthday)
        val anniversary = rootView.findViewById<ZCheckLabel<*>>(R.id.spl_occasion_anniversary)
        val firstTime = rootView.findViewById<ZCheckLabel<*>>(R.id.spl_occasion_first_time)
        // Checks are restored from the int flags, so values loaded from an existing booking appear
        // pre-ticked.
        birthday.setChecked(isBirthday == 1)
        anniversary.setChecked(isAnniversary == 1)
        firstTime.setChecked(isFirstTime == 1)
        if (isTableFinderFlow) {
            requestAndPersonalDetailsLayout!!.visibility = View.GONE
        } else {
            requestAndPersonalDetailsLayout!!.visibility = View.VISIBLE
            val isRequestShown: Boolean
            // The request field is shown when no config has arrived yet or when the config
            // requires an additional request.
            isRequestShown =
                config != null && config!!.isAdditionalRequestRequired || config == null
            val visibility = if (isRequestShown) View.VISIBLE else View.GONE
            rootView.findViewById<View>(R.id.request_header).visibility = visibility
            requestEditText!!.visibility = visibility
            // Existing notes are written into the field only when non-empty, so a blank value
            // never clears what the diner typed.
            if (!TextUtils.isEmpty(notes)) requestEditText!!.setText(notes)
        }
        updateDiningPref()
        // Passing false hides the overlay and makes it non-clickable.
        setDummyOverlayVisible(false)
    }

    /**
     * Shows the dummy overlay and makes it clickable, or hides it.
     */
    fun setDummyOverlayVisible(clickable: Boolean) {
        rootView.findViewById<View>(R.id.check_availability_dummy)
            .setVisibility(if (clickable) View.VISIBLE else View.GONE)
        rootView.findViewById<View>(R.id.check_availability_dummy).setClickable(clickable)
    }

    /**
     * Requires setupViews to have bound nextButton.
     */
    fun setNextEnabled(enabled: Boolean) {
        nextButton!!.isEnabled = enabled
    }

    /**
     * Converts the three occasion check labels into 0/1 flags; when occasions are hidden all flags
     * become 0 so no stale choice is sent. Called at the start of every path that builds a booking
     * request.
     */
    fun readOccasionFlags() {
        if (!showOccasions) {
            isBirthday = 0
            isAnniversary = 0
            isFirstTime = 0
        } else {
            val birthday = rootView.findViewById<ZCheckLabel<*>>(R.id.spl_occasion_birthday)
            val anniversary = rootView.findViewById<ZCheckLabel<*>>(R.id.spl_occasion_anniversary)
            val firstTime = rootView.findViewById<ZCheckLabel<*>>(R.id.spl_occasion_first_time)
            isBirthday = if (birthday.checkedState) 1 else 0
            isAnniversary = if (anniversary.checkedState) 1 else 0
            isFirstTime = if (firstTime.checkedState) 1 else 0
        }
    }

    /**
     * Clears the party and time sections and disables the next button; time-empty text is hidden
     * because updateTimeEmptyText gets false.
     */
    open fun hideResults() {
        guestHeaderText!!.visibility = View.GONE
        guestRecycler!!.visibility = View.GONE
        guestEmptyText!!.visibility = View.GONE
        timeHeaderText!!.visibility = View.GONE
        timeSlotsRecycler!!.visibility = View.GONE
        updateTimeEmptyText(false)
        setNextEnabled(false)
    }

    /**
     * Leaves the slot screen in one of two ways: when the phone needs verifying and verifyPhone is
     * true it opens the verification screen with request code 300 and stops; otherwise it fills
     * the shared booking request with the chosen slot and opens AddBookingDetails. Occasion flags
     * are read first in both cases.
     */
    fun goToNextScreen(verifyPhone: Boolean) {
        readOccasionFlags()
        if (needsVerification && verifyPhone && context != null) {
            val phoneIntent = Intent(
                context,
                NitroBookVerificationActivity::class.java
            )
            val extras = Bundle()
            extras.putBoolean("PhoneVerificationFragment", true)
            extras.putSerializable("res", restaurantData)
            extras.putString("phone_number", userPhone)
            extras.putBoolean("display_phone_no", true)
            extras.putString("user_name", userName)
            // A country code that does not parse as an int is recorded and the "country_isd_code"
            // extra is left out rather than failing the launch.
            try {
                extras.putInt("country_isd_code", Integer.parseInt(countryCode))
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
            extras.putInt("country_id", countryId)
            phoneIntent.putExtras(extras)
            startActivityForResult(phoneIntent, 300)
            return
        }
        // Reuses the shared request so details entered on later screens are kept; a new one is
        // seeded with country and deal only when none exists.
        var addBookingRequest: AddBookingRequest? = ZBaseBackActivity.bookingRequest
        if (addBookingRequest == null) {
            addBookingRequest = AddBookingRequest()
            addBookingRequest.countryCode = countryCode
            addBookingRequest.countryId = countryId
            addBookingRequest.dealId = dealId
        }
        // Slot fields are overwritten on every call, even on a reused request, so they always
        // reflect the current selection.
        addBookingRequest.resId = restaurantData!!.id.toString()
        addBookingRequest.guestNumber = guestCount.toString()
        addBookingRequest.date = dateValue
        addBookingRequest.time = timeValue
        addBookingRequest.sessionId = sessionId
        addBookingRequest.dealId = dealId
        // Without a context nothing is launched and the shared request is not written back.
        if (context == null) return
        val intent = Intent(context, AddBookingDetails::class.java)
        intent.putExtra("res", restaurantData)
        intent.putExtra("display_time", displayTime)
        if (config != null) {
            intent.putExtra(
                "isPhoneVerificationRequired",
                config!!.getIsPhoneVerificationRequired()
            )
            intent.putExtra("booking_sources", config!!.sourcesList)
        }
        intent.putExtra("available_deal", availableDeal)
        intent.putExtra("mapping", mapping)
        if (conditions != null) intent.putExtra("conditions", conditions)
        val note = dimmiNote
        if (note != null && !note.isEmpty()) intent.putExtra(
            "note_dimmi",
            note
        )
        // The selected deal slot's extra request params travel as a Gson JSON string under
        // "req_params".
        val bookingParams: DealSlot? = bookDataManager.selectedDealSlot
        if (bookingParams != null && bookingParams.getReqParams() != null) {
            val externalBookingRequest: String = Gson()
                .toJson(bookingParams.getReqParams())
            intent.putExtra(
                "req_params",
                externalBookingRequest
            )
        }
        // In modify mode the details screen gets the booking itself, and a request created here is
        // pre-filled with the booking's diner, deal, occasions and notes.
        if (argumentsBundle!!.getBoolean("modify")) {
            intent.putExtra("source", "modify")
            intent.putExtra("booking_details", bookingDetails)
            if (ZBaseBackActivity.bookingRequest == null) {
                val modifyBookingRequest = bookingDetails
                addBookingRequest.firstName = modifyBookingRequest!!.dinerFirstName
                addBookingRequest.lastName = modifyBookingRequest.dinerLastName
                addBookingRequest.updateEmail(modifyBookingRequest.dinerEmail)
                addBookingRequest.phone = modifyBookingRequest.dinerPhone
                addBookingRequest.countryId = modifyBookingRequest.dinerCountryIdNumeric
                addBookingRequest.countryCode = modifyBookingRequest.dinerCountryCodeNumeric
                addBookingRequest.dealId = modifyBookingRequest.dealId
                addBookingRequest.isBirthday = modifyBookingRequest.isBirthday
                addBookingRequest.isAnniversary = modifyBookingRequest.isAnniversary
                addBookingRequest.isFirstTime = modifyBookingRequest.isFirsttime
                addBookingRequest.notes = modifyBookingRequest.notes
            }
        }
        // Published before launching so later calls here and in reserveTable reuse this same
        // request.
        ZBaseBackActivity.bookingRequest = addBookingRequest
        intent.putExtra("table_finder_flow", isTableFinderFlow)
        intent.putExtra("country_flag", countryFlag)
        val communicator = activityCommunicator
        // In the table-finder flow with a communicator the host activity starts the screen with
        // code 3456, so the result reaches the activity; otherwise code 9988 brings it back to
        // onActivityResult here.
        if (isTableFinderFlow && communicator != null) {
            communicator.startActivityForResult(intent, 3456)
        } else {
            startActivityForResult(intent, 9988)
        }
        TrackerUtils.trackBooking(restaurantData, "nextButton", trackingScreen)
    }

    /**
     * Builds a complete AddBookingRequest from the current selection and diner fields and sends it
     * through bookingViewModel.addBooking; the outcome arrives through the addBookingResult
     * observer registered in setupViews.
     */
    fun reserveTable() {
        readOccasionFlags()
        // The toggle map is keyed by the toggle's id with the switch state as value; it stays
        // empty when the config has no toggle snippet.
        val extraMap: HashMap<String?, Boolean> = HashMap<String?, Boolean>()
        if (config != null && config!!.bookingToggleSnippet != null && config!!.bookingToggleSnippet.toggleButtonData != null) {
            extraMap.put(config!!.bookingToggleSnippet.toggleButtonData.id, commSwitch!!.isChecked)
        }
        // The full name is split with the helper functions into first and last name fields.
        val firstName: String? = HelperUtils.removeLastWord(userName)
        val lastName: String? = HelperUtils.getLastWord(userName)
        // Notes come from the text field at send time; this local shadows the notes field.
        val notes: String = requestEditText!!.text.trim { it <= ' ' }
        var request: AddBookingRequest? = ZBaseBackActivity.bookingRequest
        if (request == null) {
            request = AddBookingRequest()
            request.countryCode = countryCode
            request.countryId = countryId
            request.dealId = dealId
        }
        request.phone = userPhone
        request.firstName = firstName
        request.lastName = lastName
        request.updateEmail(userEmail)
        request.date = dateValue
        request.time = timeValue
        request.resId = restaurantData!!.id.toString()
        request.guestNumber = guestCount.toString()
        request.notes = notes
        request.sessionId = sessionId
        request.isMedio = restaurantData!!.isMedioSupport
        // Dining option ids chosen on the preference screen go out with the booking.
        request.diningOptionIds = diningPrefState.cardsForBooking
        request.isBirthday = isBirthday
        request.isAnniversary = isAnniversary
        request.isFirstTime = isFirstTime
        request.trackingSrcId = previousSearchId
        request.toggleButtonMap = extraMap
        if (mapping != null) {
            request.mappingName = mapping!!.name
            request.optionValue = mapping!!.optionValue
        }
        bookingViewModel.addBooking(request)
        TrackerUtils.trackBooking(restaurantData, "reserveTable", trackingScreen)
    }

    /**
     * Builds a CheckAvailabilityRequest whose fields depend on the call type and hands it to
     * bookingViewModel.checkAvailability. DATE sends the date; PARTY adds guests; SESSION adds the
     * session; TIME and TIMESLOTS add the time too; DATESLOTS sends only restaurant and tracking
     * ids.
     */
    fun fetchAvailability(checkAvailabilityCallType: CheckAvailabilityCallType) {
        val request = CheckAvailabilityRequest(checkAvailabilityCallType)
        request.resId = restaurantData!!.id.toString()
        request.trackingSrcId = previousSearchId
        // In modify mode the existing order id is attached to the availability request.
        if (isModify) {
            if (bookingDetails != null) {
                val mDetails = bookingDetails
                request.orderId = mDetails!!.orderId
            }
        }
        val session = sessionId
        when (checkAvailabilityCallType) {
            CheckAvailabilityCallType.TIME -> {
                request.time = timeValue
                request.time = timeValue
                if (session != null) {
                    request.sessionId = session
                }
                request.guestNumber = guestCount.toString()
                request.date = dateValue
            }
            CheckAvailabilityCallType.TIMESLOTS -> {
                request.time = timeValue
                if (session != null) {
                    request.sessionId = session
                }
                request.guestNumber = guestCount.toString()
                request.date = dateValue
            }
            CheckAvailabilityCallType.SESSION -> {
                if (session != null) {
                    request.sessionId = session
                }
                request.guestNumber = guestCount.toString()
                request.date = dateValue
            }
            CheckAvailabilityCallType.PARTY -> {
                request.guestNumber = guestCount.toString()
                request.date = dateValue
            }
            CheckAvailabilityCallType.DATE -> request.date = dateValue
            CheckAvailabilityCallType.DATESLOTS -> {
            }
        }
        // A mapping from the existing booking is attached to every availability request.
        if (mapping != null) {
            request.mappingName = mapping!!.name
            request.optionValue = mapping!!.optionValue
        }
        bookingViewModel.checkAvailability(request)
    }

    /**
     * Does nothing unless the "modify" argument is true; otherwise sends a ModifyBookingRequest
     * built from the current selection and diner fields. Restaurant id, deal and order id come
     * from bookingDetails rather than restaurantData.
     */
    fun modifyBooking() {
        if (argumentsBundle!!.getBoolean("modify")) {
            val notes = requestEditText!!.text.trim { it <= ' ' }
            readOccasionFlags()
            val map: HashMap<String?, Boolean> = HashMap<String?, Boolean>()
            if (config != null && config!!.bookingToggleSnippet != null && config!!.bookingToggleSnippet.toggleButtonData != null) {
                map.put(config!!.bookingToggleSnippet.toggleButtonData.id, commSwitch!!.isChecked)
            }
            val firstName: String? = HelperUtils.removeLastWord(userName)
            val lastName: String? = HelperUtils.getLastWord(userName)
            val request = ModifyBookingRequest()
            request.firstName = firstName
            request.lastName = lastName
            request.updateEmail(userEmail)
            request.time = timeValue
            request.date = dateValue
            request.guestNumber = guestCount.toString()
            request.notes = notes
            request.isBirthday = isBirthday
            request.isAnniversary = isAnniversary
            request.isFirstTime = isFirstTime
            request.diningOptionIds = diningPrefState.cardsForBooking
            request.phone = userPhone
            request.countryCode = countryCode
            request.countryId = countryId
            request.toggleButtonMap = map
            request.resId = bookingDetails!!.resId.toString()
            request.dealId = bookingDetails!!.dealId
            request.isMedio = restaurantData!!.isMedioSupport
            request.bookingOrderId = bookingDetails!!.orderId
            if (mapping != null) {
                request.mappingName = mapping!!.name
                request.optionValue = mapping!!.optionValue
            }
            bookingViewModel.modifyBooking(request)
        }
    }

    /**
     * Dials only the first number in the restaurant's phone list, and only when it is non-empty;
     * used after the call permission (request code 6) is granted.
     */
    fun callRestaurant(restaurant: BookingItemModelData?) {
        var phone: String? = null
        if (restaurant != null && restaurant.phoneList != null && restaurant.phoneList.size > 0) {
            val number: String? = restaurant.phoneList.get(0) as String?
            if (!TextUtils.isEmpty(number)) {
                phone = number
            }
        }
        if (phone != null) {
            PhoneCaller(this, phone, restaurant!!.id)
                .dial()
        }
    }

    /**
     * Shows the error container; its refresh button repeats the same availability call and hides
     * the views with INVISIBLE. The view type passed depends on network availability, and
     * noContentShown records that the error was displayed.
     */
    fun showNoContent(checkAvailabilityCallType: CheckAvailabilityCallType) {
        val noContentContainer: View = rootView.findViewById(R.id.no_content_container)
        noContentContainer.visibility = View.VISIBLE
        val noContentView: NoContentView = rootView.findViewById(R.id.no_content)
        noContentView.visibility = View.VISIBLE
        noContentView.setOnRefreshClickListener(object : ClickCallback {
            override fun onClick(view: View) {
                fetchAvailability(checkAvailabilityCallType)
                noContentView.visibility = View.INVISIBLE
                noContentContainer.visibility = View.INVISIBLE
            }
        })
        if (NetworkUtils.isNetworkAvailable()) {
            noContentView.setNoContentViewType(1)
        } else {
            noContentView.setNoContentViewType(0)
        }
        noContentShown = true
    }

    /**
     * Asks the tour highlight, if findCallback returns one, to refresh after a list adapter
     * changes.
     */
    fun updateTourHighlight() {
        val tourHighlight: TourHighlight? = findCallback(TourHighlight::class.java)
        tourHighlight?.updateHighlight()
    }

    /**
     * Fills the date list from bookDataManager.dateSlot; an empty or missing list shows the empty
     * text instead. Without a context only the visibility changes happen.
     */
    fun setupDates() {
        dateHeaderText!!.visibility = View.VISIBLE
        val dates: ArrayList<DateSlot>? = bookDataManager.dateSlot
        if (dates == null || dates.isEmpty()) {
            dateRecycler!!.visibility = View.GONE
            dateEmptyText!!.visibility = View.VISIBLE
            return
        }
        dateRecycler!!.visibility = View.VISIBLE
        dateEmptyText!!.visibility = View.GONE
        if (context == null) return
        val layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        dateRecycler!!.layoutManager = layoutManager
        dateRecycler!!.setHasFixedSize(true)
        // A tap passes a MedioDataModel or a Date; any other non-null item falls back to the
        // current date, and null is ignored.
        val callback = object : ItemSelectionListener<Any?> {
            override fun onItemSelected(item: Any?) {
                if (item == null) return
                val newDate: Date = if (item is MedioDataModel) {
                    item.date
                } else if (item is Date) {
                    item
                } else {
                    Date()
                }
                // Clearing the time makes the next setupTimes fall back to the first available
                // slot instead of a time from another day.
                timeValue = ""
                TrackerUtils.trackBookingWithDetails(
                    restaurantData,
                    "dateSelection",
                    TimeUtils.formatDate("yyyyMMdd", newDate),
                    trackingScreen
                )
                (slotListener as SlotSelectionListener?)!!
                    .onDateSelected(newDate)
                // After notifying the listener the page scrolls to the top and the chosen date
                // cell is brought into view.
                scrollView!!.fullScroll(View.FOCUS_UP)
                var i = 0
                while (i < bookDataManager.dateSlot.size) {
                    // Date slots store dates as yyyy-MM-dd strings, so the selected Date is
                    // formatted the same way for comparison.
                    if (bookDataManager.dateSlot.get(i).getDate() ==
                        TimeUtils.formatDate(
                            "yyyy-MM-dd",
                            newDate
                        )
                    ) {
                        if (dateTimeCommunicator != null) {
                            // Centring example: on a 1080 px screen with a 200 px cell the offset
                            // is 440; a cell whose left edge sits at x = 700 scrolls by 260,
                            // leaving it at 440, centred. A position of -1 means the cell is not
                            // laid out, so no scroll.
                            val position: Int = getItemScreenX(layoutManager, i)
                            if (position != -1) dateRecycler!!.smoothScrollBy(
                                position - getDateScrollOffset(),
                                0
                            )
                        } else {
                            dateRecycler!!.smoothScrollToPosition(i)
                        }
                        break
                    }
                    i++
                }
            }
        }
        // Kept so setupDeal can replay a selection programmatically.
        dateCallback = callback
        val dateSlotAdapter: DateSlotAdapter =
            DateSlotAdapter(dealId, callback)
        dateRecycler!!.adapter = dateSlotAdapter
        updateTourHighlight()


        // scroll to the selected deal date
        for (i in 0 until bookDataManager.dateSlot.size) {
            if (dealId == null) {
                if (bookDataManager.dateSlot.get(i).getSelectedFlag() == 1) {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    break
                }
            } else {
                if (bookDataManager.dateSlot.get(i).getDealList() != null && bookDataManager.dateSlot.get(i)
                        .getDealList().contains(dealId)
                ) {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    break
                }
            }
        }
    }

    /**
     * Lifts the next button by the host's viewport size, or 0 without a ViewportSizeProvider, plus
     * the red_container_width dimension.
     */
    fun adjustButtonMargin() {
        val layoutParams: ViewGroup.MarginLayoutParams =
            nextButton!!.layoutParams as ViewGroup.MarginLayoutParams
        val offset1 = ResourceUtils.getDimensionPixelOffset(R.dimen.red_container_width)

        // handle margins
        val sizeProvider: ViewportSizeProvider? = findCallback(ViewportSizeProvider::class.java)
        val yPosition = sizeProvider?.size ?: 0
        layoutParams.bottomMargin = yPosition + offset1
        nextButton!!.layoutParams = layoutParams
    }

    /**
     * Fills the party-size list from partySlots, with the same empty handling and initial-scroll
     * rule as setupDates.
     */
    fun setupGuests() {
        guestHeaderText!!.visibility = View.VISIBLE
        if (partySlots == null || partySlots!!.isEmpty()) {
            guestRecycler!!.visibility = View.GONE
            guestEmptyText!!.visibility = View.VISIBLE
            return
        }
        guestRecycler!!.visibility = View.VISIBLE
        guestEmptyText!!.visibility = View.GONE
        if (context == null) return
        val layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        guestRecycler!!.layoutManager = layoutManager
        guestRecycler!!.setHasFixedSize(true)
        val callback = object : ItemSelectionListener<Any?> {
            override fun onItemSelected(item: Any?) {
                // The cast assumes the adapter reports PartySlot items; anything else throws
                // ClassCastException.
                val partySlot = item as PartySlot
                val guests: Int = partySlot.getPartySize()
                // guestCount is updated before the slot listener runs so the next availability
                // call uses the new size.
                guestCount = guests

                // analytics to track guest slot change
                TrackerUtils.trackBookingWithDetails(
                    restaurantData,
                    "guestsSelection",
                    guests.toString(),
                    trackingScreen
                )
                for (i in partySlots!!.indices) {
                    if (partySlots!![i].getPartySize() == guestCount) {
                        if (dateTimeCommunicator != null) {
                            val position: Int = getItemScreenX(layoutManager, i)
                            // Guest cells are centred using guest_scroller_width rather than the
                            // date cell width.
                            if (position != -1) guestRecycler!!.smoothScrollBy(
                                position - getScrollOffset(ResourceUtils.getDimensionPixelOffset(R.dimen.guest_scroller_width)),
                                0
                            )
                        } else {
                            guestRecycler!!.smoothScrollToPosition(i)
                        }
                        break
                    }
                }
                (slotListener as SlotSelectionListener?)!!.onPartySlotSelected(
                    partySlot
                )
                scrollView!!.fullScroll(View.FOCUS_UP)
            }
        }
        partyCallback = callback
        val partySizeAdapter: PartySizeAdapter = PartySizeAdapter(
            partySlots, dealId, restaurantData, callback,
            object : PartySizeAdapter.ActionListener {
                // The call button inside the party list dials the restaurant through the shared
                // companion helper.
                override fun onCallClick(restaurant: BookingItemModelData?) {
                    callPhoneNumber(this@CheckAvailabilityFragment, restaurant)
                }
            }
        )
        guestRecycler!!.adapter =
            partySizeAdapter
        updateTourHighlight()

        // scroll to the selected deal guest
        for (i in partySlots!!.indices) {
            if (dealId == null) {
                if (partySlots!![i].getSelectedFlag() == 1) {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    break
                }
            } else {
                if (partySlots!![i].getDealList() != null && partySlots!![i].getDealList().contains(dealId)) {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    break
                }
            }
        }
    }

    /**
     * Restores an existing booking in modify mode: registers its deal (when the id is neither null
     * nor "0") in the booking-deal list without adding a second deal of the same id, marks the
     * booking's date slot as selected and then replays that date through dateCallback. Needs
     * bookingDetails, a populated date list and setupDates to have run, since it uses
     * dateRecycler's adapter and dateCallback.
     */
    fun setupDeal() {
        if (bookingDetails!!.dealId != null && bookingDetails!!.dealId != "0") {
            selectedDeal = Deal().apply {
                setId(bookingDetails!!.dealId)
                setTitle(bookingDetails!!.dealTitle)
                setDescription(bookingDetails!!.dealDescription)
            }
            var deals: ArrayList<Deal>? = bookDataManager.bookingDeal
            if (deals != null) {
                var isDealPresent = false
                for (deal in deals) {
                    if (deal.getId() == selectedDeal!!.getId()) {
                        isDealPresent = true
                        break
                    }
                }
                if (!isDealPresent) deals.add(selectedDeal!!)
            } else {
                deals = ArrayList(1)
                deals.add(selectedDeal!!)
            }
            bookDataManager.bookingDeal = deals
            dealId = bookingDetails!!.dealId
        }
        var timestamp: Timestamp? = null
        // Timestamp.valueOf only accepts the JDBC form yyyy-mm-dd hh:mm:ss[.f]; any other string
        // makes it throw IllegalArgumentException.
        timestamp = Timestamp.valueOf(
            if (bookingDetails!!.bookingTime != null) bookingDetails!!.bookingTime
                .rawDateTime else ""
        )
        val date = Date(timestamp!!.time)
        bookingDate = date
        val toSearch: String =
            TimeUtils.formatDate("yyyy-MM-dd", date)
        val dateSlotArrayList: ArrayList<DateSlot> =
            bookDataManager.dateSlot
        var index = -1

        // set preselected slot and deal
        for (i in dateSlotArrayList.indices) {
            if (dateSlotArrayList[i].getDate() == toSearch) {
                index = i
                dateSlotArrayList[i].setSelectedFlag(1)
                var deals: ArrayList<String>? =
                    dateSlotArrayList[i].getDealList()
                if (deals == null) deals = ArrayList()
                if (bookingDetails!!.dealId != null && bookingDetails!!.dealId != "0") {
                    deals.add(bookingDetails!!.dealId)
                }
                dateSlotArrayList[i].setDealList(deals)
                bookDataManager.dateSlot = dateSlotArrayList
                val dateSlotAdapter = dateRecycler!!
                    .adapter as DateSlotAdapter
                val currentDealId = dealId
                dateSlotAdapter.selectedPosition = i
                dateSlotAdapter.dealId = currentDealId
                dateSlotAdapter.dateSlots = BookDataManager.getInstance().dateSlot
                dateSlotAdapter.notifyItemChanged(i)
                break
            }
        }
        // Replaying through the date callback runs the same path as a tap: time cleared, tracking
        // sent, slot listener notified. Titles are taken from the first date slot, so the list
        // must not be empty.
        dateCallback!!.onItemSelected(
            MedioDataModel().apply {
                this.date = bookingDate
                this.medioTitle = dateSlotArrayList[0].getMedioTitle()
                this.medioSubtitle = dateSlotArrayList[0].getMedioSubtitle()
            }
        )
        // Scrolling happens after the callback so the restored date ends at the left edge.
        if (index != -1) {
            val layoutManager = dateRecycler!!
                .layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * Shows the empty-slots message followed by the phone number in bold. Example: for phone
     * "12345" the bold span runs over the last five characters of the built text. Any exception is
     * recorded and the text is left unchanged.
     */
    fun setEmptySlotsText(phone: String) {
        val text = ResourceUtils.getString(R.string.empty_slots) + spaceSeparator
        try {
            val ssb: SpannableStringBuilder = SpannableStringBuilder(text)
            ssb.append(phone)
            val styleSpan: StyleSpan = StyleSpan(Typeface.BOLD)
            ssb.setSpan(
                styleSpan,
                ssb.length - phone.length,
                ssb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod makes the text view pass touch events to clickable spans in the
            // text.
            timeEmptyText!!.movementMethod = LinkMovementMethod.getInstance()
            timeEmptyText!!.setText(ssb, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Only RESULT_OK results count. Results for 9988 (booking details) and 300 (phone
     * verification) re-read the country from preferences and refresh with fetchFromConfig true.
     * Result 83 carries the chosen dining options.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9988 && resultCode == Activity.RESULT_OK) {
            countryId = BasePreferencesManager.getInt("pk_book_country_id", 0)
            countryCode = BasePreferencesManager.getInt(
                "pk_book_country_isd_code", 0
            ).toString()
            // true skips the modify override, so the details and country just saved by the other
            // screen win over the booking's.
            updatePersonalDetails(true)
        } else if (requestCode == 83 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            val extras: Bundle? = data.extras
            if (extras == null) return
            // An empty or missing option list keeps the previous selection; only a non-empty list
            // replaces cardsForBooking.
            val savedState: DiningPrefState = diningPrefState
            val options = extras.getStringArrayList("chosen_dining_option")
            if (!ListUtils.isEmpty(options)) savedState.cardsForBooking = options!!
            updateDiningPref()
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK && (data != null
                    ) && data.extras != null && data.extras!!.containsKey(
                "phone_verification_complete"
            ) && data.extras!!.getBoolean("phone_verification_complete", false)
        ) {
            countryId = BasePreferencesManager.getInt("pk_book_country_id", 0)
            countryCode = BasePreferencesManager.getInt(
                "pk_book_country_isd_code", 0
            ).toString()
            updatePersonalDetails(true)
        }
    }

    /**
     * Picks up host capabilities by type check: activity communicator, date-time communicator and
     * the phone-verified state. The listener comes from a cast of the activity communicator, so a
     * communicator that does not also implement CheckAvailabilityListener throws
     * ClassCastException; an already assigned listener is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckAvailabilityActivityCommunicator) {
            activityCommunicator = context
        }
        if (context is CheckAvailabilityCommunicator) {
            dateTimeCommunicator = context
        }
        if (checkAvailabilityListener == null) {
            val communicator = activityCommunicator
            if (communicator != null) {
                checkAvailabilityListener = communicator as CheckAvailabilityListener
            }
        }
        if (context is EnabledStateProvider) {
            phoneVerifiedLiveData = context.getEnabledState()
        }
    }

    /**
     * Scopes the BookingViewModel to this fragment, creates the dining preference state and reads
     * the arguments before any view exists, so setupViews can rely on restaurantData, modify mode
     * and bookingDetails.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookingViewModel = ViewModelProvider(
            this,
            ZBookingViewModelFactory()
        ).get(BookingViewModel::class.java)
        MeasurementEventKeyProvider.communicator.ensureInitialized()
        diningPrefState = DiningPrefState(UnderlineStyle(this))
        argumentsBundle = arguments
        val args: Bundle? = argumentsBundle
        if (args != null) {
            if (args.containsKey("previous_search_id")) {
                previousSearchId = args.getString("previous_search_id")
            }
            if (args.getSerializable("res") != null) {
                restaurantData = args.getSerializable("res") as BookingItemModelData?
            }
            isModify = args.getBoolean("modify")
            isReserveAgain = args.getBoolean("reserve_again")
            isTableFinderFlow = args.getBoolean("table_finder_flow")
            if (isModify) {
                // Modify mode also changes the activity's static screen name, affecting every
                // reader of CheckAvailabilityActivity.screenName.
                CheckAvailabilityActivity.screenName = "Modify Booking V2- First View"
                trackingScreen = "Modify Booking V2- First View"
                bookingDetails = args.getSerializable("booking_details") as BookingDetails?
                if (bookingDetails != null && bookingDetails!!.mapping != null && bookingDetails!!.mapping
                        .name != null
                ) {
                    mapping = bookingDetails!!.mapping
                }
                // Notes and occasion flags are copied from the booking only when its notes are
                // non-empty.
                if (bookingDetails != null && !TextUtils.isEmpty(bookingDetails!!.notes)) {
                    notes = bookingDetails!!.notes
                    isBirthday = bookingDetails!!.isBirthday
                    isAnniversary = bookingDetails!!.isAnniversary
                    isFirstTime = bookingDetails!!.isFirsttime
                }
            }
        }
        // Built last, once the fragment's state is in place.
        adapterFactory = CheckAvailabilityDealSlotListener(this)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 6 is the call-restaurant permission; 0 in grantResults is
        // PackageManager.PERMISSION_GRANTED, so the restaurant is dialled straight away.
        if (requestCode == 6) {
            if (grantResults.size > 0 && grantResults[0] == 0) {
                callRestaurant(restaurantData)
            } else if (permissions.size > 0) {
                val permissionRequest = PermissionRequest(permissions[0], requireActivity())
                val activity: FragmentActivity? = activity
                if (activity != null) {
                    // When the PermissionRequest reports needsRequest a go-to-settings dialog is
                    // shown; otherwise a non-cancelable rationale dialog whose callback carries
                    // the original request code.
                    val isPermanentlyDenied = permissionRequest.needsRequest
                    val dialogRequestCode = permissionRequest.requestCode
                    if (isPermanentlyDenied) {
                        PermissionDialogHelper.showGoToSettingsDialog(
                            activity,
                            null,
                            dialogRequestCode
                        )
                    } else {
                        val activityNonNull = getActivity()
                        if (activityNonNull != null) {
                            val permissionDialog: ZCustomDialog.Builder =
                                PermissionDialogHelper.createPermissionDialog(
                                    activityNonNull,
                                    permissionRequest,
                                    dialogRequestCode
                                )
                            permissionDialog.dialogClickListener =
                                FragmentPermissionDialogCallback(this, permissionRequest, requestCode)
                            permissionDialog.show().setCancelable(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the restaurant notice, skipped for null or empty text; the second setTextColor call on
     * the label is the one left in effect, and the body gets a read-more link with 120 and "..."
     * passed as its limit and ellipsis.
     */
    fun showResNotice(resNotice: String?) {
        if (TextUtils.isEmpty(resNotice)) return
        rootView.findViewById<LinearLayout>(R.id.layout_res_notice).setVisibility(View.VISIBLE)
        rootView.findViewById<ZTextView>(R.id.res_notice_label)
            .setTextColor(ResourceUtils.getColor(R.color.sushi_blue_500))
        rootView.findViewById<ZTextView>(R.id.res_notice_label).setTextColor(
            AtomicViewUtils.getSecondaryTextColor(
                rootView.context
            )
        )
        rootView.findViewById<NitroTextView>(R.id.res_notice_text).setTextWithReadMore(
            resNotice,
            ResourceUtils.getString(R.string.book_read_more),
            120,
            "...",
            null
        )
    }

    /**
     * uses TimeSlots response for a selected date
     */
    fun setupTimes(partySlot: PartySlot) {
        // Fills the time list for one party slot; with no deal slots the list is hidden and the
        // call-the-restaurant text shown instead.
        timeHeaderText!!.visibility = View.VISIBLE
        val dealSlots: ArrayList<DealSlot>? = partySlot.getDealSlots()
        var shouldScrollToStart = true
        if (dealSlots == null || partySlot.getDealSlots().isEmpty()) {
            timeSlotsRecycler!!.visibility = View.GONE
            updateTimeEmptyText(true)
            return
        }
        timeSlotsRecycler!!.visibility = View.VISIBLE
        updateTimeEmptyText(false)
        if (context == null) return
        val layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        timeSlotsRecycler!!.layoutManager = layoutManager
        timeSlotsRecycler!!.setHasFixedSize(true)
        // Captured once so the callback and the initial scroll loop iterate over the same count.
        val maxPosition = partySlot.getDealSlots().size
        val callback = object : ItemSelectionListener<Any?> {
            override fun onItemSelected(item: Any?) {
                val slot = item as DealSlot
                timeValue = slot.getTime()
                displayTime = slot.getDisplayTime()
                // Tracking sends the millisecond value of the time parsed on its own with
                // HH:mm:ss.
                val date = TimeUtils.parseDate("HH:mm:ss", timeValue)

                // analytics to track time slot change
                TrackerUtils.trackBookingWithDetails(
                    restaurantData,
                    "timeSelection",
                    date.getTime().toString(),
                    trackingScreen
                )
                for (i in 0 until maxPosition) {
                    if (partySlot.getDealSlots()[i]
                            .getTime() == timeValue
                    ) {
                        if (dateTimeCommunicator != null) {
                            val position: Int = getItemScreenX(layoutManager, i)
                            if (position != -1) timeSlotsRecycler!!.smoothScrollBy(
                                position - getDateScrollOffset(),
                                0
                            )
                        } else {
                            timeSlotsRecycler!!.smoothScrollToPosition(i)
                        }
                        break
                    }
                }
                // Picking a time is what enables the next button, and it triggers the seating
                // preference fetch for the new date and time.
                setNextEnabled(true)
                (slotListener as SlotSelectionListener?)!!.onDealSlotSelected(slot)
                fetchDiningPreferences()
                scrollView!!.fullScroll(View.FOCUS_UP)
            }
        }
        timeCallback = callback
        val dealSlotAdapter = DealSlotAdapter(partySlot, dealId, callback, adapterFactory)
        timeSlotsRecycler!!.adapter = dealSlotAdapter
        updateTourHighlight()
        // First slot whose status is 1, used when the current time is not found among such slots.
        var fallBackPosition = -1


        // scroll to the selected deal time in the time slot response
        for (i in 0 until maxPosition) {
            if (partySlot.getDealSlots()[i]
                    .getTime() == timeValue
                && partySlot.getDealSlots()[i].getStatus() == 1
            ) {
                // A matching slot is shown two positions from the left when possible: i = 5
                // scrolls to 3; i = 1 gives -1 and i = 2 gives 0, neither above 0, so the slot
                // itself goes to the left edge.
                val offsetIndex = i - 2
                if (offsetIndex > 0) {
                    layoutManager.scrollToPositionWithOffset(offsetIndex, 0)
                } else {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                }
                shouldScrollToStart = false
                break
            }

            if (partySlot.getDealSlots()[i].getStatus() == 1 && fallBackPosition == -1) {
                fallBackPosition = i
            }
        }
        // With no matching time the list opens at the first slot with status 1; if there is none,
        // no scroll is applied.
        if (shouldScrollToStart && fallBackPosition != -1) {
            layoutManager.scrollToPositionWithOffset(fallBackPosition, 0)
        }
    }

    /**
     * Asks the restaurant's seating preferences for the date and time picked; once it has
     * questions, they show (updateDiningPref) for the diner to pick from.
     */
    fun fetchDiningPreferences() {
        // Without a restaurant id nothing is requested.
        val resId = restaurantData?.id ?: return
        MxDiningHelper.createService(BookingService::class.java)
            .getDiningPreferences(resId, dateValue, timeValue, bookingDetails?.orderId?.toIntOrNull() ?: 0, HashMap<String?, String?>(NetworkUtils.getDefaultParams()))
            ?.enqueue(object : APICallback<DiningPreference.ResponseContainer?>() {
                // Errors are ignored, leaving the dining preference section as it was.
                override fun handleError(call: Call<DiningPreference.ResponseContainer?>, t: Throwable) {}

                override fun handleSuccess(call: Call<DiningPreference.ResponseContainer?>, response: Response<DiningPreference.ResponseContainer?>) {
                    val preference = response.body()?.diningPreference
                    // A response arriving after the fragment is detached is dropped before any
                    // view is touched.
                    if (!isAdded) return
                    // The section is enabled only when the response has at least one question; a
                    // null preference leaves the stored one unchanged.
                    diningPrefState.isEnabled = !preference?.questionInfoArrayList.isNullOrEmpty()
                    if (preference != null) diningPrefState.diningPreference = preference
                    updateDiningPref()
                }
            })
    }

    /**
     * Shows or hides the seating preference row and builds its summary from the selected option
     * ids, in selection order. Example: selections ["4", "7"] where option 4 reads "Indoor" and 7
     * reads "Window" give "Indoor, Window". Each id is parsed with Integer.parseInt before
     * comparison.
     */
    fun updateDiningPref() {
        if (!diningPrefState.isEnabled) {
            rootView.findViewById<View>(R.id.dining_pref_layout).visibility = View.GONE
            return
        }
        rootView.findViewById<View>(R.id.dining_pref_layout).visibility = View.VISIBLE
        val title = ResourceUtils.getString(R.string.book_kit_seating_preferences)
        val state = diningPrefState
        val builder = StringBuilder()
        val size = state.cardsForBooking.size
        for (i in 0 until size) {
            val iterator = state.diningPreference.getQuestionInfoArrayList().iterator()
            while (iterator.hasNext()) {
                for (option: DiningOption in iterator.next().getDiningOptionList()) {
                    if (option.getOptionId() == Integer.parseInt(state.cardsForBooking[i])) {
                        // The first match is appended without a separator; every later one gets ",
                        // " first.
                        if (builder.length == 0) {
                            builder.append(option.getDisplayText())
                            continue
                        }
                        builder.append(", ")
                        builder.append(option.getDisplayText())
                    }
                }
            }
        }
        val selectedOptions = builder.toString()
        val userDetailsRvData = UserDetailsRvData(title, selectedOptions, "", false)
        val diningPrefLayout: View = rootView.findViewById(R.id.dining_pref_layout)
        // Tapping the row sends a tracking event and opens DiningPrefActivity with the current
        // preference; the choice comes back with request code 83.
        val clickListener = View.OnClickListener {
            Jumbo.trackEvent("seating_preference_page", "check_availability_page", "", "", "button_tap")
            val preference: DiningPreference = diningPrefState.diningPreference
            val bundle = Bundle()
            bundle.putSerializable("dining_pref", preference)
            val intent = Intent(context, DiningPrefActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 83)
        }
        UserDetailsViewHolder(diningPrefLayout, clickListener).bind(userDetailsRvData)
    }

    /**
     * Shows a bottom sheet with a progress bar that fills over 5 seconds with an
     * accelerate-decelerate curve; when the animation ends the sheet hides and onBookingSuccess
     * runs. Without a network only a toast appears. Needs the fragment view, which is asserted
     * non-null.
     */
    fun showLoadingSheet() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Utils.showNoNetworkToast(com.google.android.gms.common.api.internal.AppCommunicatorHolder.getInstance().context as Context)
            return
        }
        val bottomSheet = view!!.findViewById<ZBottomSheetHouse>(R.id.check_availability_bottom_house_sheet)
        val sheetView = LayoutInflater.from(context).inflate(R.layout.cart_bottom_sheet_layout, null)
        val progressBar = sheetView.findViewById<ProgressBar>(R.id.cancel_progress_view)
        sheetView.findViewById<ZButton>(R.id.cancel_progress_cancel_button)
            .setOnClickListener { bottomSheet.hide() }
        sheetView.findViewById<NitroTextView>(R.id.pay_amount_text)
            .setText(ResourceUtils.getString(R.string.book_wait_while_booking_confirmed))
        sheetView.findViewById<NitroTextView>(R.id.sending_order_tv)
            .setText(ResourceUtils.getString(R.string.book_sending_your_booking))
        // The sheet cannot be dismissed by touching outside it.
        bottomSheet.isDismissibleOnOutsideTouch = false
        bottomSheet.setInterceptContentTouch(false)
        sheetView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A failure to show the sheet is recorded, and the animation is still set up afterwards.
        try {
            bottomSheet.showContent(sheetView)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
        val progressAnimation = ProgressBarAnimation(progressBar, 0.0f, 1.0f)
        progressAnimation.duration = 5000L
        progressAnimation.interpolator = AccelerateDecelerateInterpolator()
        progressAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                bottomSheet.hide()
                onBookingSuccess()
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
        progressBar.progress = 0
        // The animation is posted to start 30 ms later on the sheet view.
        sheetView.postDelayed({ progressBar.startAnimation(progressAnimation) }, 30L)
    }

    final override fun getLayoutId(): Int {
        return R.layout.fragment_check_availability
    }

    /**
     * Shows the offline screen; its refresh button does nothing while still offline, and once
     * online it calls loadAvailability and removes the screen with GONE.
     */
    fun showNetworkError() {
        val noContentContainer: View = rootView.findViewById(R.id.no_content_container)
        noContentContainer.visibility = View.VISIBLE
        val noContent: NoContentView = rootView.findViewById(R.id.no_content)
        noContent.setNoContentViewType(0)
        noContent.visibility = View.VISIBLE
        noContent.setOnRefreshClickListener(object : ClickCallback {
            override fun onClick(view: View) {
                if (NetworkUtils.isNetworkAvailable()) {
                    loadAvailability()
                    noContent.setVisibility(View.GONE)
                    noContentContainer.setVisibility(View.GONE)
                }
            }
        })
    }

    /**
     * With showCallText true and a phone list present, the empty-time text shows either the bold
     * phone message (clickable) or the no-slots text (not clickable); in every other case it is
     * hidden. The view is looked up again if the field is null, and exceptions are recorded.
     */
    fun updateTimeEmptyText(showCallText: Boolean) {
        try {
            if (timeEmptyText == null) {
                timeEmptyText = rootView.findViewById(R.id.tv_time_empty)
            }
            if (showCallText) {
                val data = restaurantData
                if (data != null && data.phoneList != null && data.phoneList.size > 0) {
                    val phone = data.phoneList.get(0) as String?
                    if (!Strings.isNullOrEmpty(phone)) {
                        setEmptySlotsText(phone!!)
                        timeEmptyText!!.setClickable(true)
                    } else {
                        timeEmptyText!!.setText(ResourceUtils.getString(R.string.no_slots))
                        timeEmptyText!!.setClickable(false)
                    }
                    timeEmptyText!!.visibility = View.VISIBLE
                    return
                }
            }
            timeEmptyText!!.visibility = View.GONE
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Only View.VISIBLE shows the loader; any other value, INVISIBLE included, maps to GONE.
     */
    fun setLoaderVisible(loaderVisibility: Int) {
        if (loaderVisibility == View.VISIBLE) {
            loaderLayout!!.visibility = View.VISIBLE
        } else {
            loaderLayout!!.visibility = View.GONE
        }
    }

    /**
     * Saves the user's name, phone, email and phone verification state from the config response.
     */
    fun saveUserFromConfig(response: ConfigResponse?) {
        // A null response or one without a user changes nothing and does not refresh the details.
        if (response != null && response.user != null) {
            if (response.user._name != null) {
                BasePreferencesManager.putString(
                    "book_user_name",
                    response.user._name
                )
            }
            if (response.user.phoneFromUserCompat != null) {
                BasePreferencesManager.putString(
                    "book_user_phone",
                    response.user.phoneFromUserCompat
                )
            }
            // The user's own verification state is stored only when the config requires
            // verification (value 1); otherwise the phone is saved as verified, so no verification
            // step is demanded.
            BasePreferencesManager.putBoolean(
                "book_user_phone_verified",
                if (response.getIsPhoneVerificationRequired() != null && response.getIsPhoneVerificationRequired().toInt() == 1) response.user.isPhoneVerified else true
            )
            if (response.user.email != null) {
                BasePreferencesManager.putString(
                    "book_user_email",
                    response.user.email
                )
            }
            // false lets modify mode still prefer the booking's diner when the screen refreshes.
            updatePersonalDetails(false)
        }
    }

    /**
     * Called from setupViews and from the offline retry button once the network is back.
     */
    abstract fun loadAvailability()

    /**
     * Called when the loading sheet's animation finishes.
     */
    abstract fun onBookingSuccess()

    abstract fun onBookingFailure()

    /**
     * Chooses which slot fields fetchAvailability puts into the request, from DATESLOTS with none
     * to TIME and TIMESLOTS with date, guests, session and time.
     */
    enum class CheckAvailabilityCallType {
        DATE, DATESLOTS, PARTY, TIME, SESSION, TIMESLOTS
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Static form of callRestaurant for adapters: dials the first listed number when it is
         * non-empty.
         */
        @JvmStatic
        fun callPhoneNumber(
            checkAvailabilityFragment: CheckAvailabilityFragment,
            bookingItemModelData: BookingItemModelData?
        ) {
            if (bookingItemModelData != null && bookingItemModelData.phoneList != null && bookingItemModelData.phoneList.size > 0 &&
                !TextUtils.isEmpty(bookingItemModelData.phoneList.get(0) as CharSequence?)
            ) {
                val phone = bookingItemModelData.phoneList.get(0) as String
                PhoneCaller(
                    checkAvailabilityFragment, phone,
                    bookingItemModelData.id
                )
                    .dial()
            }
        }

        /**
         * Horizontal offset that centres a date cell on the screen, never below 0.
         */
        @JvmStatic
        fun getDateScrollOffset(): Int {
            val cellWidth: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.date_scroller_width)
            // Example: a 1080 px screen and a 200 px cell give 540 - 100 = 440; a cell wider than
            // the screen gives a negative value, returned as 0.
            val mOffset: Int = AtomicViewUtils.getScreenWidth() / 2 - cellWidth / 2
            return if (mOffset < 0) 0 else mOffset
        }

        /**
         * Horizontal offset that centres a cell of the given width on the screen, never below 0.
         */
        @JvmStatic
        fun getScrollOffset(cellWidth: Int): Int {
            // Example: a 1080 px screen and a 160 px cell give 540 - 80 = 460.
            val mOffset = AtomicViewUtils.getScreenWidth() / 2 - cellWidth / 2
            return if (mOffset < 0) 0 else mOffset
        }

        @JvmStatic
        fun createMedioDataModel(slot: DateSlot): MedioDataModel {
            val model = MedioDataModel()
            model.date = TimeUtils.parseDate("yyyy-MM-dd", slot.getDate())
            model.medioTitle = slot.getMedioTitle()
            model.medioSubtitle = slot.getMedioSubtitle()
            return model
        }

        @JvmStatic
        fun getItemScreenX(layoutManager: LinearLayoutManager?, position: Int): Int {
            var x = -1
            if (layoutManager != null) {
                try {
                    val location = IntArray(2)
                    layoutManager.findViewByPosition(position)!!.getLocationOnScreen(location)
                    x = location[0]
                } catch (e: Exception) {
                    CrashlyticsHelper.recordException(e)
                }
            }
            return x
        }
    }
}
