/*
 * Shows a verification screen driven by two view models. A PaymentVerificationViewModel is built
 * only when an InitModel extra is present, and its status LiveData closes the screen with a
 * result. A VPAVerificationActivityViewModel holds the screen text and a countdown. onCreate binds
 * the views, copies the PollingData extra into that view model's LiveData, starts the timer and
 * then attaches observers that push each value into the views; LiveData hands them the current
 * values once the activity starts.
 */
package payments.zomato.paymentkit.upicollect.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zimageloader.ZImageLoader

import kotlin.jvm.internal.Ref

import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.ui.multiimagetext.MultiImageTextSnippetView
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.upicollect.viewmodel.VPAVerificationActivityViewModel
import payments.zomato.paymentkit.upicollect.viewmodel.VerificationCountdownTimer
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentVerificationPresenter
import payments.zomato.paymentkit.verification.view.PaymentVerificationActivity
import payments.zomato.paymentkit.verification.viewmodel.PaymentVerificationViewModel

class VPAVerificationActivity: PaymentVerificationActivity(){

    // Statuses 0 and 1 close the screen and hand the result back
    val statusObserver = Observer<Int?> { status ->
        when (status) {
            0, 1 -> finishWithResult()
        }
    }
    /**
     * View references start null and are filled in onCreate; they must stay non-private because
     * PollingObserver and VPAVerificationObserver read progressBar and snippetView through the
     * activity.
     */
    var progressBar: ProgressBar? = null
    var timerView: ZTextView? = null
    var headerView: ZTextView? = null
    var bulletTextView: ZTextView? = null
    var vpaTextView: ZTextView? = null
    var description2View: ZTextView? = null
    var logoImageView: ZRoundedImageView? = null
    var snippetView: MultiImageTextSnippetView? = null
    /**
     * Set only when the polling_data extra holds a PollingData; while it is null, the view model
     * texts and the countdown stay unset.
     */
    var pollingData: PollingData? = null
    var viewModel: VPAVerificationActivityViewModel? = null

    override fun getTrackId(): String {
        // The safe cast yields null when the extra is missing or of another type, so the track id
        // falls back to an empty string.
        val initModel = intent.extras?.get("init_model") as? InitModel
        return initModel?.trackId ?: ""
    }

    override fun finishWithResult() {
        // The result carries the verification view model's communication model under comm_model
        // for the calling screen to read.
        val resultIntent = Intent().also { it.putExtra("comm_model", verificationViewModel.getCommunicationModel()) }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_vpa_verification)
        progressBar = findViewById(R.id.VPAProgressBar)
        timerView = findViewById(R.id.VPAVerificationTimer)
        vpaTextView = findViewById(R.id.VPADescription1)
        headerView = findViewById(R.id.VPAHeader)
        bulletTextView = findViewById(R.id.VPAInstructionsMessage)
        logoImageView = findViewById(R.id.VPAImageView)
        description2View=findViewById(R.id.VPADescription2)
        snippetView = findViewById(R.id.SnippetMultiImageTextVPA)

        // The type check guards the cast below, so a missing or mistyped extra leaves pollingData
        // null and skips the toolbar title.
        if(intent.extras?.get("polling_data") is PollingData)
        {
            pollingData = intent.extras?.get("polling_data") as PollingData
            initToolbar((pollingData as PollingData).title?:"")
        }
        if (intent.extras?.get("init_model") is InitModel) {
            // Set up payment status verification
            val initModel = intent.extras?.get("init_model") as InitModel
            // ViewModelProvider reuses an existing instance across recreation, so this factory
            // lambda runs only when none exists yet for this activity.
            verificationViewModel = ViewModelProvider(this, LambdaViewModelFactory {
                PaymentVerificationViewModel(
                        PaymentVerificationPresenter(PaymentStatusFetcherImpl(), initModel),
                        initModel,
                        this.application.resources
                )
            }).get(PaymentVerificationViewModel::class.java)
            // With the activity as owner, statuses arrive only while it is at least started, and
            // the observer is removed when the activity is destroyed.
            verificationViewModel.getStatusLiveData().observe(this, statusObserver)
        }
        // Initialize view model for constant resources and timer
        viewModel = ViewModelProvider(this, LambdaViewModelFactory {
            VPAVerificationActivityViewModel()
        }).get(VPAVerificationActivityViewModel::class.java)
        pollingData?.also { data ->
            viewModel?.apply {
                // The polling interval also becomes resendCount, which PollingObserver turns into
                // the progress bar's maximum.
                resendCount.setValue(data.pollingInterval)
                // Restart the countdown for the polling interval
                val pollingInterval = data.pollingInterval
                val timerMessage = data.message ?: ""
                val currentText = Ref.ObjectRef<String?>()
                val tickCount = Ref.IntRef()
                // The view model outlives recreation, so a timer from an earlier onCreate may
                // still be running; cancelling it first keeps a single countdown writing timer
                // text.
                countDownTimer?.cancel()
                countDownTimer = VerificationCountdownTimer(currentText, this, timerMessage, tickCount,
                        pollingInterval * 1000L).also { it.start() }
                // PollingData fields map onto differently named LiveData: header to title,
                // description1 to subtitle, description2 to buttonText and image_url to message;
                // missing strings become empty and missing instructions an empty list.
                title.setValue(data.header ?: "")
                items.setValue(data.instructions ?: ArrayList())
                subtitle.setValue(data.description1 ?: "")
                buttonText.setValue(data.description2 ?: "")
                message.setValue(data.image_url ?: "")
                snippetData.setValue(data.multiImageTextSnippetData)
            }
        }
        // Null timer text is skipped, so the view keeps the last countdown it showed.
        viewModel?.timerText?.observe(this, Observer<String?> { text ->
            if (text != null) {
                timerView?.text = text
            }
        })
        viewModel?.resendCount?.observe(this, PollingObserver(this))
        viewModel?.errorTextResId?.observe(this, Observer<Int?> { resId ->
            resId?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        })
        viewModel?.title?.observe(this, Observer<String?> { header ->
            headerView?.text = header
        })
        viewModel?.subtitle?.observe(this, Observer<String?> { description ->
            vpaTextView?.text = description
        })
        viewModel?.buttonText?.observe(this, Observer<String?> { description ->
            description2View?.text = description
        })
        // Instructions are shown one per line; a null list sets the text to null.
        viewModel?.items?.observe(this, Observer<List<String>?> { instructions ->
            bulletTextView?.text = instructions?.joinToString("\n")
        })
        viewModel?.message?.observe(this, Observer<String?> { imageUrl ->
            logoImageView?.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!imageUrl.isNullOrEmpty()) logoImageView?.let { ZImageLoader.loadImageSimple(it, imageUrl, null) }
        })
        viewModel?.snippetData?.observe(this, VPAVerificationObserver(this))

    }

    companion object


}
