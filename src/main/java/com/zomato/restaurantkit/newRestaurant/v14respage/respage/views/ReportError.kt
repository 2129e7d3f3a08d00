/*
 * Shows a form where the user ticks error categories about the restaurant whose id arrives as the
 * res_id extra, adds optional text and submits. The five public flags feed updateSubmitButton,
 * which enables submit only when one is set, and the click handler, which logs an analytics event,
 * joins the flags into errorType through its appending setter and starts SubmitReportTask. That
 * task calls onBackPressed before its work starts, posts res_id, error_type and description
 * through postForm, which runs executeRequest then parseErrorResponse, and shows the outcome as a
 * toast.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.google.android.gms.common.api.internal.AppCommunicatorHolder
import com.google.gson.Gson
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.RequestHeaders
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.user.ApiResponse
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PageHeaderData
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder2
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import java.io.InputStreamReader
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

open class ReportError : ZToolBarActivity() {
    lateinit var submitButton: ZButton

    /**
     * The category flags are public; in this class they are only read, by updateSubmitButton and
     * by the submit handler.
     */
    var phoneNumberIncorrect = false
    var addressIncorrect = false
    var outletClosed = false
    var menuIncorrect = false
    var othersChecked = false

    // assigning appends the value, comma-separated; assigning an empty string clears it
    var errorType = ""
        set(value) {
            if(TextUtils.isEmpty(value)) {
                field = ""
            } else if(TextUtils.isEmpty(field)) {
                // Example: after a reset to "", assigning "address incorrect" stores it unchanged,
                // and then assigning "others" gives "address incorrect, others".
                field += value
            } else {
                field = "$field, $value"
            }
        }

    /**
     * Stays 0 when the intent has no extras or no res_id entry, and that 0 is then sent both as
     * the event value and as the res_id form field.
     */
    var resId: Int = 0
    var description = ""

    override fun onBackPressed() {
        ViewUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_error)
        val extras = intent?.extras
        if (extras != null) {
            resId = extras.getInt("res_id", 0)
        }
        setUpToolbar("")
        val headerViewHolder = PageHeaderViewHolder2(findViewById(R.id.page_header))
        // The subtitle is passed as an empty string, so the branch below always hides the subtitle
        // view.
        val pageHeaderData = PageHeaderData(ResourceUtils.getString(R.string.report_an_error), "")

        // Each header text view is shown only when its text is non-empty; a null title counts as
        // empty.
        var headerText: String = pageHeaderData.title ?: ""
        var headerTextView: ZTextView = headerViewHolder.titleView
        if(TextUtils.isEmpty(headerText)) {
            headerTextView.visibility = View.GONE
        } else {
            headerTextView.text = headerText
            headerTextView.visibility = View.VISIBLE
        }
        var headerSubText: String = pageHeaderData.subtitle ?: ""
        headerTextView = headerViewHolder.subtitleView
        if(TextUtils.isEmpty(headerSubText)) {
            headerTextView.visibility = View.GONE
        } else {
            headerTextView.text = headerSubText
            headerTextView.visibility = View.VISIBLE
        }
        val iv = headerViewHolder.imageView
        iv?.visibility = View.GONE

        // submitButton is lateinit, so updateSubmitButton must not run before this assignment or
        // it throws UninitializedPropertyAccessException.
        submitButton = findViewById<View>(R.id.submit_button) as ZButton
        (findViewById<View>(R.id.phone_number_check) as ZCheckLabel<ZCheckLabel.CheckableItem>).setOnCheckChangeListener(ReportErrorCheckListener(this))
        (findViewById<View>(R.id.address_check) as ZCheckLabel<ZCheckLabel.CheckableItem>).setOnCheckChangeListener(ReportErrorCheckListener(this))
        (findViewById<View>(R.id.closed_down_check) as ZCheckLabel<ZCheckLabel.CheckableItem>).setOnCheckChangeListener(ReportErrorCheckListener(this))
        (findViewById<View>(R.id.menu_incorrect_check) as ZCheckLabel<ZCheckLabel.CheckableItem>).setOnCheckChangeListener(ReportErrorCheckListener(this))
        (findViewById<View>(R.id.others_check) as ZCheckLabel<ZCheckLabel.CheckableItem>).setOnCheckChangeListener(ReportErrorCheckListener(this))

        submitButton!!.setOnClickListener(View.OnClickListener {
            // The event is sent on every tap, before anything checks what was selected.
            val cta = JumboTables.newBuilder()
            cta.eventName = "ResReportSubmitted"
            cta.value = resId.toString()
            cta.send()

            // Assigning an empty string clears the appending setter, so a repeated tap does not
            // add to the previous tap's categories; flags are then appended in a fixed order, e.g.
            // phone and others checked give "phone number incorrect, others".
            errorType = ""
            description = ""
            if (phoneNumberIncorrect) {
                errorType = "phone number incorrect"
            }
            if (addressIncorrect) {
                errorType = "address incorrect"
            }
            if (outletClosed) {
                errorType = "outlet is closed"
            }
            if (menuIncorrect) {
                errorType = "menu outdated or incorrect"
            }
            if (othersChecked) {
                errorType = "others"
            }
            // The typed text gets a trailing period, so "wrong timings" is sent as "wrong
            // timings."; an empty field leaves description as an empty string.
            if (!TextUtils.isEmpty(findViewById<ZEditTextFinal>(R.id.Error_Text).text)) {
                description = "$description${findViewById<ZEditTextFinal>(R.id.Error_Text).text}."
            }
            // Uses the shared thread pool instead of AsyncTask's serial default executor.
            SubmitReportTask(errorType, description).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        })
    }

    /**
     * Inner, so it reads the activity's resId when the background work runs and builds its toast
     * from the activity.
     */
    inner class SubmitReportTask(
        private val errorType: String,
        private val description: String
    ) : AsyncTask<Void?, Void?, Array<Any?>?>() {
        override fun onPreExecute() {
            // Runs on the main thread before the request: the activity's onBackPressed hides the
            // keyboard and then does the superclass's back handling.
            onBackPressed()
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): Array<Any?>? {
            // The common URL parameters go in the query string, while res_id, error_type and
            // description go in the form body.
            val likeUrl = MxDiningHelper.getBaseUrl() + "contact.json?" + NetworkUtils.getUrlParams()
            val respmap: Array<Any?>?
            try {
                val formBodyBuilder = FormBody.Builder()
                formBodyBuilder.add("res_id", resId.toString())
                formBodyBuilder.add("error_type", errorType)
                formBodyBuilder.add("description", description)
                // postForm catches network and parse failures itself and returns a fallback array,
                // so the catch below handles only what escapes it.
                respmap = postForm(likeUrl, formBodyBuilder.build())
                return respmap
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
            // A null result makes onPostExecute show the generic try-again message.
            return null
        }

        override fun onPostExecute(result: Array<Any?>?) {
            super.onPostExecute(result)
            val context = this@ReportError
            // Message choice: a non-empty String at index 1 wins, e.g. the could_not_connect text
            // of the fallback arrays; otherwise "1" at index 0 gives the success message; a null
            // result keeps the try-again text. So ["1", ""] shows success.
            var msg = context.getString(R.string.dialog_try_again_later)
            if (result != null) {
                if (result.size > 1 && (result[1] is String) && !TextUtils.isEmpty(
                        result!![1].toString()
                    )
                )
                    msg = result!![1].toString()
                else if (result.size > 0 && result[0]!! == "1")
                    msg = context.getString(R.string.report_error_success_message)
            }
            // Uses the application context, as the activity may already be finishing after
            // onPreExecute.
            Toast.makeText(context.applicationContext, msg, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        @JvmStatic
        fun updateSubmitButton(errorResponActivity: ReportError) {
            errorResponActivity.submitButton.isEnabled = errorResponActivity.phoneNumberIncorrect || errorResponActivity.addressIncorrect || errorResponActivity.outletClosed || errorResponActivity.menuIncorrect || errorResponActivity.othersChecked
        }

        @JvmStatic
        fun parseErrorResponse(response: Response): Array<Any?>? {
            var result: Array<Any?>? = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect))
            try {
                val gson = Gson()
                // The reader is not closed here; postForm closes the response body in its finally
                // block.
                val reader = InputStreamReader(NetworkUtils.getResponseStream(response))
                val container: ApiResponse.Container =
                    gson.fromJson(reader, ApiResponse.Container::class.java)
                result = container.response
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            } catch (e: IncompatibleClassChangeError) {
                CrashlyticsHelper.recordException(e)
            }
            return result
        }

        @JvmStatic
        fun executeRequest(url: String, body: FormBody): Response {
            AppCommunicatorHolder.getInstance().getCommunicator()
            val builder = Request.Builder()
            builder.url(url)
            MeasurementEventKeyProvider.communicator.ensureInitialized()
            RequestHeaders.addHeaders(builder, "MxDining")
            builder.post(body)
            val request = builder.build()
            MeasurementEventKeyProvider.communicator.ensureInitialized()
            return NetworkClients.executeRequest(request, "MxDining")!!
        }


        @JvmStatic
        fun postForm(url: String, body: FormBody): Array<Any?>? {
            var res: Response? = null
            var result: Array<Any?>? = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), null)
            try {
                res = executeRequest(url, body)
                result = parseErrorResponse(res)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            } finally {
                if (res != null && res.body != null) {

                    try {
                        res.body?.close()
                    } catch (e: Exception) {
                        CrashlyticsHelper.recordException(e)
                    }

                }
            }
            return result
        }
    }
}
