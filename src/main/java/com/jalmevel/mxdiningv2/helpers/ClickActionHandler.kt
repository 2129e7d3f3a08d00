/*
 * Turns a tapped action into its UI effect or side effect. handleAction checks three things in
 * order. A list that starts with RefreshPagesData posts refresh events and returns. The action
 * type "logout" goes to the OAuth helper. Anything else is dispatched on the runtime class of
 * actionData, which can open a deeplink, bottom sheet, popup, dialer, picker, gallery, alert,
 * browser, download or toast, call an API, or change a snippet adapter. Each branch reads the
 * activity fresh from the WeakReference, and a few also fall back to fallbackContext. Some
 * branches call handleAction again for nested actions. The two date helpers convert dd/MM/yyyy
 * strings to and from UTC epoch millis for the pickers.
 */
package com.jalmevel.mxdiningv2.helpers

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.zomato.android.zcommons.genericsnippetslist.GenericSuccessPage
import com.zomato.android.zcommons.genericsnippetslist.GenericSuccessPageInitModel
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.actions.DMXUpdateSnippetActionData
import com.jalmevel.mxdiningv2.actions.DmxAddSnippetData
import com.jalmevel.mxdiningv2.actions.DmxOpenGalleryActionData
import com.jalmevel.mxdiningv2.actions.DmxOptionsActionData
import com.jalmevel.mxdiningv2.actions.MaskCallActionData
import com.jalmevel.mxdiningv2.genericbottomsheet.model.GenericBottomSheetData
import com.jalmevel.mxdiningv2.genericbottomsheet.ui.GenericBottomSheetFragment
import com.jalmevel.mxdiningv2.login.utils.LogoutCallback
import com.jalmevel.mxdiningv2.login.utils.OauthLoginHelperHolder
import com.jalmevel.mxdiningv2.tr.config.models.FormBottomSheetActionData
import com.jalmevel.mxdiningv2.tr.config.models.TrConfigInitModel
import com.jalmevel.mxdiningv2.tr.config.ui.TRConfigFragment
import com.jalmevel.mxdiningv2.uiKit.customviews.customalert.ZCustomAlertDialog
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxShowDatePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxShowDateRangePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxShowTimePickerData
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.RangeDateSelector
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.timepicker.MaterialTimePicker
import com.zomato.android.zcommons.permissions.PermissionLauncherHolder
import com.zomato.android.zcommons.permissions.StoragePermissionStatus
import com.zomato.android.zcommons.permissions.getStoragePermissionStatus
import dagger.hilt.android.EntryPointAccessors
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.action.DownloadFileAndShareActionData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.UrlBrowserActionData
import com.zomato.ui.lib.utils.LayoutUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Callers pass the activity inside a WeakReference, so a stored click
 * action does not keep a finished activity reachable.
 */
object ClickActionHandler {
/**
 * Uses ACTION_DIAL, which opens the dialer with the number filled in rather than placing the call,
 * so no call permission is involved. If the reference is null or already cleared, nothing happens
 * and nothing is reported.
 */
fun dialPhoneNumber(genericWeakReference: WeakReference<Activity>?, number: String?) {
    try {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        // startActivity throws ActivityNotFoundException when no app handles ACTION_DIAL, and
        // control then moves to the catch block below.
        genericWeakReference?.get()?.startActivity(intent)
    } catch (e: Exception) {
        // Dialer could not be opened, ask the user to call the number manually
        val activity = genericWeakReference?.get() as? AppCompatActivity
        if (activity != null) {
            val builder = ZCustomAlertDialog.Builder(activity)
            val alertData = AlertData()
            alertData.title = TextData(
                text = ResourceUtils.getString3(R.string.unable_to_place_call),
                font = TextSizeData("medium", "400")
            )
            // The number is put into the formatted string resource, so the user sees which number
            // to dial.
            alertData.subtitle1 = TextData(
                text = ResourceUtils.getFormattedString(R.string.manually_call_this_number, number),
                font = TextSizeData("regular", "200")
            )
            // Only a positive button is set. The secondary callback below exists only to satisfy
            // the listener interface.
            val okButton = ButtonData()
            okButton.text = ResourceUtils.getString3(R.string.ok)
            okButton.type = "solid"
            alertData.positiveAction = okButton
            // The alert content goes to the dialog through its arguments under "alert_data", the
            // same key the AlertData branch of handleAction uses.
            builder.arguments.putSerializable("alert_data", alertData)
            // Both callbacks read the weak reference again and check isFinishing and isDestroyed
            // before dismissing, so dismiss is not called while the hosting activity is being torn
            // down.
            builder.listener = object : ZCustomAlertDialog.ActionListener {
                override fun onPrimaryAction(actionItemData: ActionItemData?) {
                    val currentActivity = genericWeakReference?.get()
                    if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        builder.dialog.dismiss()
                    }
                }

                override fun onSecondaryAction(actionItemData: ActionItemData?) {
                    val currentActivity = genericWeakReference?.get()
                    if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        builder.dialog.dismiss()
                    }
                }
            }
            builder.show()
        }
        // Runs whether or not the alert could be shown, so every dialer failure reaches the crash
        // log.
        CrashlyticsHelper.recordException(e)
    }
}

/**
 * Parses a dd/MM/yyyy string to epoch millis at midnight UTC. For example, "01/01/1970" gives 0. A
 * malformed string makes parse throw ParseException, which is not caught here and propagates to
 * the caller of handleAction. SimpleDateFormat is lenient by default, so an out-of-range day rolls
 * over into the next month instead of failing.
 */
fun parseDateToMillis(date: String): Long? {
    val format = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    // UTC matches how MaterialDatePicker represents days. Parsing in the device zone would shift
    // the result by the zone offset.
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.parse(date)?.time
}

/**
 * Inverse of parseDateToMillis. Both the calendar and the formatter use UTC, so a picker selection
 * of 0 comes back as "01/01/1970" whatever the device zone.
 */
fun formatMillisToDate(millis: Long): String {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = millis
    val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(calendar.time)
}

/**
 * Central dispatcher. Most parameters are optional, and each branch reads only the ones it needs.
 * data must wrap a UniversalAdapter for the snippet update and add branches. listener receives
 * picker results. anchorView places the options popup. fragmentManager is used only by the generic
 * bottom sheet. fallbackContext is consulted only by the deeplink, generic bottom sheet and date
 * range branches when the weak reference yields nothing.
 */
fun handleAction(
    genericWeakReference: WeakReference<Activity>? = null,
    actionItemData: ActionItemData?,
    data: WeakReference<*>? = null,
    apiCallOnTapClickListener: ApiCallOnTapClickHandler.ActionCallback? = null,
    uploadedMediaMap: HashMap<String, Any>? = null,
    fragmentManager: FragmentManager? = null,
    listener: BaseSnippetInteractionProvider? = null,
    trDialogListener: ZCustomAlertDialog.ActionListener? = null,
    anchorView: View? = null,
    fallbackContext: Context? = null
) {
    // The refresh path is taken only when actionData is a list whose first element is
    // RefreshPagesData. A list that starts with anything else reaches the when below, which has no
    // List branch, so nothing happens. This path returns early, so the logout check never runs for
    // it.
    if (actionItemData?.actionData is List<*> && ListUtils2.getSafely(0, actionItemData.actionData as List<*>) is RefreshPagesData) {
        actionItemData.actionData?.let { actionDataList ->
            if (actionDataList is List<*>) {
                // The loop variable data shadows the data parameter, which is not needed on this
                // path. Entries that are not RefreshPagesData are skipped.
                for (data in actionDataList) {
                    if (data is RefreshPagesData) {
                        // "home" posts an event carrying the page's refreshPageData.
                        // "review_comment" posts an event built from RequestHeaders.instance. Any
                        // other refresh type is ignored without error.
                        when (data.refreshPageType) {
                            "home" -> {
                                EventBusImpl.post(Event(HomeRefreshEvent, data.refreshPageData))
                            }
                            "review_comment" -> {
                                EventBusImpl.post(Event(RequestHeaders.instance))
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        return
    }

    // actionType is checked before actionData, so a logout action is handled here whatever data it
    // carries. The weak reference is handed to LogoutCallback.
    if (actionItemData?.actionType == "logout") {
        OauthLoginHelperHolder.getHelper().handle(
            LoginActionRequest.LogoutRequest(
                LogoutCallback(genericWeakReference)
            )
        )
    } else {
        // Only the first branch matching the runtime class runs. A null or unrecognised actionData
        // does nothing.
        when (val actionData = actionItemData?.actionData) {
            is DeeplinkActionData -> {
                // Prefers the weak reference and falls back to the activity found from
                // fallbackContext. A null or blank URL is skipped, and the !! below relies on that
                // check.
                val activity = genericWeakReference?.get() ?: LayoutUtils.findActivity(fallbackContext)
                if (activity != null && !actionData.url.isNullOrBlank()) {
                    DeepLinkLauncher.openDeeplink(activity, actionData.url!!)
                }
            }
            is GenericBottomSheetData -> {
                // The activity is needed only when no fragmentManager was passed. If neither is
                // available, the sheet is never shown.
                val activity = genericWeakReference?.get() ?: LayoutUtils.findActivity(fallbackContext)

                // The action data itself becomes the sheet's argument under "init_model".
                val init_model =  GenericBottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("init_model", actionData)
                    }
                }

                // An explicit fragmentManager wins over the activity's support fragment manager.
                // This lets a caller such as a fragment host the sheet in its own manager.
                if (fragmentManager != null) {
                    init_model.show(fragmentManager, "GenericBottomSheet")
                } else {
                    activity?.let {
                        val appCompatActivity = it as? AppCompatActivity
                        appCompatActivity?.let { compatActivity ->
                            init_model.show(compatActivity.supportFragmentManager, "GenericBottomSheet")
                        }
                    }
                }
            }
            is FormBottomSheetActionData -> {
                // The form data is passed on as the fetch call of a bottom-sheet config page. The
                // cast throws ClassCastException unless the object is also an ApiCallActionData.
                // This branch does not use fallbackContext, so it needs a live AppCompatActivity
                // in the reference.
                val initModel = TrConfigInitModel(pageType = "bottom_sheet", fetchApiActionData = actionData as ApiCallActionData)
                val bottomSheet = TRConfigFragment.newInstance(initModel)
                val activity = genericWeakReference?.get()
                val appCompatActivity = activity as? AppCompatActivity
                if (appCompatActivity != null) {
                    bottomSheet.show(appCompatActivity.supportFragmentManager, "GenericBottomSheet")
                }
            }
            is DismissActionData -> {
                // Dismisses nothing itself; it only runs the follow-up action. Only the weak
                // reference is forwarded, so a successAction that needs listener, data,
                // fragmentManager or fallbackContext gets the defaults and its branch does
                // nothing.
                handleAction(
                    genericWeakReference = genericWeakReference,
                    actionItemData = actionData.successAction
                )
            }
            is DmxOptionsActionData -> {
                // Builds an options dropdown in code. A scroll view wraps a rounded, stroked
                // column of text items, hosted in a PopupWindow.
                val activity = genericWeakReference?.get()
                if (activity != null) {
                    // fillViewport and vertical padding keep the column laid out inside the scroll
                    // view, which scrolls when there are many options.
                    val scrollView = NestedScrollView(activity).apply {
                        isFillViewport = true
                        setPadding(
                            0,
                            activity.resources.getDimensionPixelOffset(R.dimen.size_6),
                            0,
                            activity.resources.getDimensionPixelOffset(R.dimen.size_6)
                        )
                    }

                    // Create the LinearLayout for the content inside the ScrollView
                    val container = LinearLayout(activity).apply {
                        AtomicViewUtils.setRoundedBackgroundWithStroke(
                            this,
                            ResourceUtils.getColor2(R.color.sushi_white),
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side),
                            ResourceUtils.getColor2(R.color.sushi_grey_200),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                        )
                        val padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.size20)
                        setPadding(padding, padding, padding, padding)
                    }

                    // Elevation is set on the scroll view, the popup's root view, so the shadow
                    // surrounds the whole dropdown.
                    scrollView.elevation = ResourceUtils.getDimension3(R.dimen.size10)
                    // Created before the option views so each click lambda can capture it and
                    // dismiss it. Passing true makes the popup focusable, so it receives key
                    // events such as back.
                    val popupWindow = PopupWindow(scrollView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    // Each option becomes one text view in order. A null options list gives an
                    // empty popup.
                    actionData.options?.forEach { option ->
                        val dropdownLayoutTextView = ZTextView(activity).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_micro)
                            AtomicViewUtils.applyTextDataHidden(this, ZTextData.Companion.build(13, option.textData))
                            // ActionClickListener's case 0, run here for this option
                            setOnClickListener {
                                // Recurses with only the weak reference, then closes the popup
                                // whatever the nested action did.
                                handleAction(genericWeakReference, option.clickAction)
                                popupWindow.dismiss()
                            }
                        }
                        container.addView(dropdownLayoutTextView)
                    }

                    // Add the content container to the ScrollView
                    scrollView.addView(container)
                    // Shown below anchorView. The column was added to the scroll view just before,
                    // so the popup measures its content on show.
                    popupWindow.showAsDropDown(anchorView)
                }
            }
            is CallAction -> {
                // Goes through the same dialer path, including its fallback alert.
                dialPhoneNumber(genericWeakReference, actionData.number)
            }
            is ApiCallActionData -> {
                // Gets the API call handler from the application's Hilt entry point. The call runs
                // in the activity's lifecycleScope, so it is cancelled when the activity is
                // destroyed. An activity that is not a LifecycleOwner never triggers the call.
                val activity = genericWeakReference?.get()
                if (activity != null) {
                    val sharedViewModel = EntryPointAccessors.fromApplication(
                        activity,
                        ApiCallOnTapClickHandler.Injection.SnippetInteractionInjector::class.java
                    )
                    val apiCallHandler = (sharedViewModel as ApiCallOnTapClickHandler.Injection.SnippetInteractionInjector).getSnippetHelper()
                    (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                        apiCallHandler.callApi(actionData, uploadedMediaMap, apiCallOnTapClickListener)
                    }
                }
            }
            is DMXUpdateSnippetActionData -> {
                // The as UniversalAdapter? cast throws ClassCastException if data holds some other
                // non-null object.
                val adapter = data?.get() as UniversalAdapter?
                if (adapter != null && actionData.data != null) {
                    // Position of the snippet whose id matches the updated snippet, -1 if absent
                    val snippetIndex = adapter.items.indexOfFirst { item ->
                        (item as? MxBaseSnippetData)?.id == (actionData.data?.snippetData as? MxBaseSnippetData)?.id
                    }
                    // Curates a one-element list and uses its first result. For example, if the
                    // matching snippet sits at index 3 and curation returns one item, position 3
                    // is replaced. A -1 index or an empty result leaves the adapter unchanged. An
                    // item that is not MxBaseSnippetData compares as a null id, so an update whose
                    // id is null matches the first such item.
                    val updatedSnippets = SnippetListHelper.curateSnippets(listOf(actionData.data!!))
                    if (snippetIndex >= 0 && updatedSnippets.isNotEmpty()) {
                        adapter.setItemAt(snippetIndex, updatedSnippets[0])
                    }
                    // Returns from handleAction, not just from the branch. Without an adapter or
                    // data, control simply leaves the when.
                    return
                }
            }
            is DmxAddSnippetData -> {
                // Curated snippets are appended after the existing items. Nothing happens when the
                // data is null or no adapter was passed.
                actionData.data?.let {
                    val snippetResponseData = SnippetListHelper.curateSnippets(it)
                    (data?.get() as UniversalAdapter?)?.let { adapter ->
                        with(HelperAdapter) { adapter.appendAllItems(snippetResponseData) }
                    }
                }
            }
            is DmxShowDatePickerData -> {
                // The single date picker allows only today or later, measured from today's
                // midnight in UTC. No initial selection is set.
                val calendarConstraints = CalendarConstraints.Builder()
                val today = MaterialDatePicker.todayInUtcMilliseconds()
                calendarConstraints.setValidator(DateValidatorPointForward.from(today))
                val builder = MaterialDatePicker.Builder.datePicker()
                builder.setTheme(R.style.ThemeMaterialCalendar)

                builder.setTitleText(R.string.select_date)
                val materialCArlendarConstraints = calendarConstraints.build()
                builder.setCalendarConstraints(materialCArlendarConstraints)
                val picker = builder.build()
                val activity =
                    (genericWeakReference?.get() as? AppCompatActivity)
                // The picker is shown only for an AppCompatActivity, but the listener below is
                // attached either way.
                activity?.let { picker.show(it.supportFragmentManager, "TAG") }
                // The selection is UTC midnight millis, formatted as dd/MM/yyyy and sent as both
                // start and end. For example, 0 is sent as "01/01/1970", "01/01/1970" with the
                // action's id.
                val button = LambdaSelectionListener { selection ->
                    val date = formatMillisToDate(selection as Long)
                    listener?.onDateSelected(date, date, actionData.id)
                }
                picker.addOnPositiveButtonClickListener(button)
            }
            is DmxShowTimePickerData -> {
                // The picker opens at the device's current local hour, read as 0–23, and minute.
                val c = Calendar.getInstance()
                val hour = c.get(Calendar.HOUR_OF_DAY)
                val minute = c.get(Calendar.MINUTE)

                val builder = MaterialTimePicker.Builder()

                builder.setHour(hour)
                builder.setMinute(minute)

                builder.setTheme(R.style.ThemeMaterialTimePicker)
                builder.setTitleText(R.string.select_time)
                val materialTimePicker = builder.build()
                val activity =
                    (genericWeakReference?.get() as? AppCompatActivity)
                activity?.let { materialTimePicker.show(it.supportFragmentManager, "TAG") }

                // The time result is reported by ButtonClickListener, which gets the picker, the
                // snippet listener and the action data.
                val button = ButtonClickListener(
                    picker =materialTimePicker,
                    snippetInteractionProvider = listener,
                    actionItemData = actionData
                )
                materialTimePicker.addOnPositiveButtonClickListener(button)
            }
            is UrlBrowserActionData -> {
                // No handler for ACTION_VIEW means startActivity throws ActivityNotFoundException.
                // Nothing here catches it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(actionData.url))
                genericWeakReference?.get()?.startActivity(intent)
            }
            is AlertData -> {
                val activity = genericWeakReference?.get()
                val appCompatActivity = activity as? AppCompatActivity
                appCompatActivity?.let {
                    // AlertActionListener gets the caller's trDialogListener, the weak reference,
                    // the activity and the builder, so its callbacks can forward button actions
                    // and dismiss the dialog.
                    val builder = ZCustomAlertDialog.Builder(it)
                    val alertListener = AlertActionListener(trDialogListener, genericWeakReference,it,builder)
                    builder.listener = alertListener
                    builder.arguments.putSerializable("alert_data", actionData)
                    builder.show()
                }
            }
            is DmxOpenGalleryActionData -> {
                // Opens the menu gallery only for an activity that is neither finishing nor
                // destroyed.
                val safeSnippetResponseData = genericWeakReference?.get()
                safeSnippetResponseData?.let { activity ->
                    val activityContext = if (!activity.isFinishing && !activity.isDestroyed) activity else null
                    activityContext?.let {
                        val snippetResponseData = actionData
                        val photo: MutableList<String?> = ArrayList()
                        // The gallery opens only when there is at least one section. With no
                        // sections, nothing is launched.
                        val hasSection = (snippetResponseData.sectionsList?.size ?: 0) > 0
                        var selectedIndex = 0

                        // Filled in step with photo, so the title at index i belongs to the image
                        // at index i.
                        val imageListener: MutableList<String> = ArrayList()

                        val sectionData = if (hasSection) snippetResponseData else null
                        sectionData?.let {
                            it.sectionsList?.forEach { section ->
                                val title = section.title
                                val isSelected = section.isSelected ?: false

                                // The gallery opens at the first image of the selected section
                                if (isSelected) {
                                    // Records the size of photo before this section's images are
                                    // added, which is the index of the section's first image. For
                                    // example, with section A holding 3 images and section B
                                    // (selected) holding 2, selectedIndex becomes 3. If several
                                    // sections are selected, the last one wins. If a selected
                                    // section has no images, the index points at the next
                                    // section's first image.
                                    selectedIndex = photo.size
                                }

                                section.images?.forEach { imageData ->
                                    val imageUrl = imageData.url
                                    photo.add(imageUrl)
                                    // A section without a title contributes an empty string per
                                    // image, so both arrays stay the same length.
                                    imageListener.add(title?.text.orEmpty())
                                }
                            }

                            val intent = Intent(activity, MenuGallery::class.java).apply {
                                putExtra("photos", photo.toTypedArray())
                                // An explicit index in the action data overrides the selected
                                // section.
                                putExtra("position", snippetResponseData.index ?: selectedIndex)
                                putExtra("type", "menu")
                                putExtra("title", imageListener.toTypedArray())
                                putExtra("should_hide_toolbar", true)
                            }
                            activityContext.startActivity(intent)
                        }
                    }
                }
            }

            is DmxShowDateRangePickerData -> {
                // Missing start or end strings stay null, so the picker opens with only part of
                // the range preselected, or none of it.
                val safeStartDate = actionData.startDate?.let { parseDateToMillis(it) }
                val safeEndDate = actionData.endDate?.let { parseDateToMillis(it) }
                // This id is reported on both confirm and clear, so the listener can tell which
                // range field responded.
                val selectorId = actionData.id ?: "date_range"
                val maxTimeStamp = actionData.maxTimeStamp
                val minTimeStamp = actionData.minTimeStamp

                // Try getting activity from various contexts
                val activity = (genericWeakReference?.get()
                    ?: fallbackContext?.let { LayoutUtils.findActivity(it) }) as? AppCompatActivity
                val fragmentManager = activity?.supportFragmentManager
                fragmentManager?.let {
                    val materialBuilder = MaterialDatePicker.Builder.dateRangePicker().apply {
                        // Apply max/min date constraints if available
                        if (maxTimeStamp != null && minTimeStamp != null && maxTimeStamp > 0 && minTimeStamp > 0) {
                            val calendarConstraints = CalendarConstraints.Builder().setValidator(object : CalendarConstraints.DateValidator {
                                    override fun isValid(date: Long): Boolean = date in minTimeStamp..maxTimeStamp

                                    override fun describeContents(): Int = 0

                                    override fun writeToParcel(dest: Parcel, flags: Int) {
                                    }
                                }).build()

                            setCalendarConstraints(calendarConstraints)
                        }
                        setTheme(R.style.ThemeMaterialCalendar)
                        setTitleText(R.string.choose_date)
                        // The negative button is labelled clear all. It reports
                        // onDateRangeNegativeButtonClicked with selectorId and then closes the
                        // picker.
                        setNegativeButtonText(ResourceUtils.getString3(R.string.clear_all))

                        // Preselects the parsed range. Either end may be null.
                        setSelection(androidx.core.util.Pair(safeStartDate, safeEndDate))
                    }.build()

                    materialBuilder.show(it, "TAG")

                    // The range selection arrives as a Pair of UTC millis. It is cast and handed,
                    // with the listener and selectorId, to ShowDateSelectorDialogLambda1.
                    val button = LambdaSelectionListener(
                        callback = { selection ->
                            @Suppress("UNCHECKED_CAST")
                            ShowDateSelectorDialogLambda1(listener, selectorId)(selection as androidx.core.util.Pair<Long, Long>)
                        }
                    )
                    materialBuilder.addOnPositiveButtonClickListener(button)
                    // GenericClickListener's and CancelListener's cases 0, run here for this picker
                    materialBuilder.addOnNegativeButtonClickListener {
                        listener?.onDateRangeNegativeButtonClicked(selectorId)
                        materialBuilder.dismiss()
                    }
                    // Cancelling by back or outside touch only dismisses the picker. The listener
                    // is not told.
                    materialBuilder.addOnCancelListener { materialBuilder.dismiss() }
                }
            }

            is DownloadFileAndShareActionData -> {
                // The download runs only for an activity that is neither finishing nor destroyed.
                genericWeakReference?.get()?.let { activity -> // Use null-safe let
                    val activityContext =
                        if (!activity.isFinishing && !activity.isDestroyed) activity else null
                    activityContext?.let { // Use null-safe let on activity
                        val actionData2: DownloadFileAndShareActionData = actionData

                        // Storage permission is only checked below Android 10 (API 29)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            val status =
                                getStoragePermissionStatus(
                                    it,
                                    (it as? PermissionLauncherHolder)?.getPermissionLauncher(),
                                    true,
                                    R.string.permission_storage_rationale_generic
                                )

                            // A denied permission returns from handleAction with no download and
                            // no message.
                            if (StoragePermissionStatus.DENIED == status) {
                                return
                            }
                        }
                        // Check if Download Manager is enabled
                        try {
                            // getApplicationEnabledSetting throws IllegalArgumentException if the
                            // downloads provider package does not exist. The outer catch handles
                            // that case as a generic failure.
                            val state =
                                it.packageManager.getApplicationEnabledSetting("com.android.providers.downloads")
                            // All three disabled states lead to a dialog that points to settings,
                            // and the download is abandoned. Any other state continues.
                            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                                state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                                state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                            ) {
                                val dialog = ZCustomDialog.AlertDialogBuilder(it)
                                dialog.setTitle(R.string.download_manager_disabled_title)
                                dialog.setPositiveButtonText(R.string.permission_dialog_gotosettings)
                                dialog.dialogClickListener = SettingsDialogListener(it)
                                dialog.show()
                                return
                            }
                            // Get the file url from the action data and validate it
                            actionData2.url?.let { url -> // Use null-safe let
                                var downloadManager: DownloadManager? = null
                                // The service is fetched again through the weak reference. A
                                // cleared reference or a non-DownloadManager result skips the
                                // download silently.
                                val dm = genericWeakReference?.get()?.getSystemService(Context.DOWNLOAD_SERVICE)
                                if (dm is DownloadManager) {
                                    downloadManager = dm
                                }
                                downloadManager?.let { manager ->
                                    val uri = Uri.parse(url)
                                    val request = DownloadManager.Request(uri)
                                    // Each header from buildRequestHeaders is copied onto the
                                    // download request, so the server receives them with the file
                                    // fetch.
                                    val headers =
                                        RequestHeaders.buildRequestHeaders()
                                    for ((key, value) in headers) {
                                        request.addRequestHeader(key, value)
                                    }
                                    actionData2.title?.text?.let { title ->
                                        request.setTitle(
                                            title
                                        )
                                    }
                                    actionData2.subtitle?.text?.let { subtitle ->
                                        request.setDescription(
                                            subtitle
                                        )
                                    }
                                    // The system notification stays visible during the download
                                    // and after it completes.
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    try {
                                        // Saves under the public Downloads directory. A
                                        // NullPointerException here is logged with a generic
                                        // toast, and the request is still enqueued after the
                                        // catch.
                                        request.setDestinationInExternalPublicDir(
                                            Environment.DIRECTORY_DOWNLOADS,
                                            actionData2.fileName ?: "-1"
                                        )
                                    } catch (e: NullPointerException) {
                                        CrashlyticsHelper.recordException(e)
                                        Toast.makeText(genericWeakReference?.get()!!,ResourceUtils.getString3(R.string.something_went_wrong_generic),Toast.LENGTH_SHORT).show()
                                    }
                                    manager.enqueue(request)
                                    // The optional confirmation toast shows after enqueue, not
                                    // after the download finishes.
                                    actionData2.toast?.text?.let {toastText ->
                                        Toast.makeText(genericWeakReference?.get()!!,toastText,Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any other failure in the enabled-state check or the download setup
                            // is recorded and shown as a generic toast.
                            CrashlyticsHelper.recordException(e)
                            Toast.makeText(genericWeakReference?.get()!!,ResourceUtils.getString3(R.string.something_went_wrong_generic),Toast.LENGTH_SHORT).show()
                        }

                    }
                }

            }

            is MaskCallActionData -> {
                // The masked call is resolved in the activity's lifecycleScope, so an activity
                // that is not a LifecycleOwner never starts it.
                val activity = genericWeakReference?.get()
                val lifecycleOwner = activity as? LifecycleOwner
                lifecycleOwner?.let {
                    it.lifecycleScope.launch {
                        resolveClickActionByData16(genericWeakReference, actionData)
                    }
                }
            }

            is ToastActionData -> {
                // Title text takes priority. Otherwise the message object's toString is shown.
                val message = actionData.title?.text ?: actionData.message?.toString()
                showToast(genericWeakReference, message)
            }

            is GenericSuccessPageInitModel -> genericWeakReference?.get()?.let {
                // The success page receives the model under "init_model" and a commons tag extra,
                // and starts from the activity held in the weak reference.
                it.startActivity(Intent(it, GenericSuccessPage::class.java).putExtra("init_model", actionData).putExtra("KeyCommonsTag", "MxDining"))
            }
        }
    }
}

/**
 * Does nothing when the reference is null or cleared. A null message is still passed on to
 * Toast.makeText.
 */
fun showToast(genericWeakReference: WeakReference<Activity>?, message: String?) {
    genericWeakReference?.get()?.let {
        Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
    }
}
}
