/*
 * Walks two review translation snippets through their generated bindings. One is
 * ReviewTranslationViewModel with a callback; the other is TranslationDataViewModel with a V2
 * listener. Shared fixtures record what the view models hand out: image URLs go to the consumer,
 * and events published on the ReviewUserActionObservable singleton go to heard. The first test
 * runs see translation, answer, feedback and see original in that order. The second checks that a
 * request is not repeated while one is outstanding, and is allowed again once the error is
 * reported.
 */
package com.zomato.ui.android

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.databinding.ReviewTranslationFeedbackBinding
import com.zomato.ui.android.databinding.ReviewTranslationFeedbackBindingImpl
import com.zomato.ui.android.observables.response.ReviewTranslationFeedbackSource
import com.zomato.ui.android.snippets.ImageUrlConsumer
import com.zomato.ui.android.snippets.ReviewTranslationCallback
import com.zomato.ui.android.snippets.ReviewTranslationListener
import com.zomato.ui.android.snippets.ReviewTranslationViewModel
import com.zomato.ui.android.snippets.TranslationDataViewModel
import com.zomato.ui.android.snippets.V2ReviewTranslationListener
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.zdatakit.restaurantModals.TranslationData
import com.zomato.zdatakit.restaurantModals.TranslationReview
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference
import java.util.Observer

/** A review's translation: asked for from its snippet, shown, rated, and switched back. */
@RunWith(RobolectricTestRunner::class)
class ReviewTranslationTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val gson = Gson()
    private val heard = mutableListOf<Any?>()
    /**
     * Records every event the review action observable publishes while this test is registered.
     */
    private val observer = Observer { _, event -> heard.add(event) }
    private val images = mutableListOf<String?>()
    /**
     * Collects each image URL the view model sets, which here is the translation provider's logo.
     */
    private val consumer = object : ImageUrlConsumer {
        override fun setImageUrl(url: String?) {
            images.add(url)
        }
    }

    /**
     * Translation answer parsed from JSON. It holds review 7 in translated text, source language
     * hi, provider translator with its logo URL, and a feedback question whose Yes and No buttons
     * carry ids 1 and 2.
     */
    private val translation = gson.fromJson(
        """{"review": {"id": 7, "review_text": "The food was very good"}, "source_language": "hi",
           "provided_by": {"provider": "translator", "provider_image_url": "https://img.example/logo.png"},
           "feedback": {"text": "Was this translation helpful?",
                        "positive_button": {"id": 1, "text": "Yes"}, "negative_button": {"id": 2, "text": "No"}}}""",
        ReviewTranslationResponse::class.java
    )

    @Before
    fun setUp() {
        ResourceUtils.context = context
        // The observable is a process-wide singleton, so the observer is added per test and
        // removed in tearDown; otherwise one test's events would reach a later test's list.
        ReviewUserActionObservable.getInstance().addObserver(observer)
    }

    @After
    fun tearDown() = ReviewUserActionObservable.getInstance().deleteObserver(observer)

    @Test
    fun translationIsAskedForShownRatedAndTurnedBack() {
        val review = gson.fromJson(
            """{"id": 7, "review_text": "Khana bahut accha tha", "translation_allowed": true}""",
            TranslationReview::class.java
        )
        val asked = mutableListOf<String>()
        val callback = object : ReviewTranslationCallback {
            override fun onTranslationReady() {}
            override fun onTranslationFailed() {}
            override fun onViewModelBound(vm: ReviewTranslationViewModel) {
                asked.add("translate ${vm.review?.reviewId}")
            }
            override fun onFeedbackButtonClick(buttonId: Int, sourceLang: String, targetLang: String,
                                               providerId: String, reviewVm: ReviewTranslationListener) {
                asked.add("feedback $buttonId $sourceLang $providerId")
            }
            override fun onTranslatableChanged(translatable: Boolean) {
                asked.add("translatable $translatable")
            }
        }
        // The view model gets its review, the allowed flag and a weakly held callback before
        // updateTranslationAvailable runs. The final asked list expects translatable true as its
        // first entry, ahead of the translate request.
        val vm = ReviewTranslationViewModel(consumer)
        vm.review = review
        vm.isTranslationAllowed = true
        // callbackRef is a WeakReference, and the local callback keeps the object reachable for
        // the whole test.
        vm.callbackRef = WeakReference(callback)
        vm.updateTranslationAvailable()
        val root = LayoutInflater.from(context).inflate(R.layout.review_translation_feedback, null)
        // The binding is constructed directly over the inflated layout with no component, and
        // executePendingBindings pushes each state change into the views.
        val binding = ReviewTranslationFeedbackBinding(null, root)
        binding.setSnippet(vm)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.container.visibility)
        assertEquals("See translation", binding.thirdButton.text.toString())

        // The first tap asks for a translation and shows progress until it comes.
        binding.thirdButton.performClick()
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        // The answer is fed in directly. It must swap activeReview to the translated text, send
        // the logo through the consumer, hide the progress bar and open the feedback question.
        vm.onTranslationResponse(translation)
        binding.executePendingBindings()
        assertEquals("The food was very good", vm.activeReview?.reviewText)
        assertEquals(listOf("https://img.example/logo.png"), images)
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.VISIBLE, binding.image.visibility)
        assertEquals("See original", binding.thirdButton.text.toString())
        assertEquals("Was this translation helpful?", binding.feedbackText.text.toString())
        assertEquals(View.VISIBLE, binding.feedbackContainer.visibility)

        // "Yes" sends the feedback; the answer replaces the question with its thanks.
        binding.secondButton.performClick()
        // The feedback result is given directly. Its message becomes the thanks text, its source
        // is published exactly once on the observable, and the review is marked feedbackGiven.
        vm.onFeedbackResponse(ReviewTranslationFeedbackResponse("success", "Thanks for telling us"))
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.feedbackContainer.visibility)
        assertEquals(View.VISIBLE, binding.thanksContainer.visibility)
        assertEquals("Thanks for telling us", binding.thanksText.text.toString())
        assertTrue(heard.single() is ReviewTranslationFeedbackSource)
        assertTrue(review.feedbackGiven)

        // Tapping again turns back to the original without asking again.
        binding.thirdButton.performClick()
        binding.executePendingBindings()
        assertEquals("Khana bahut accha tha", vm.activeReview?.reviewText)
        assertEquals(View.GONE, binding.image.visibility)
        // The list proves order and count: one translate request for review 7, and one feedback
        // call with the Yes button's id 1, source hi and provider translator. Turning back to the
        // original adds no second request.
        assertEquals(listOf("translatable true", "translate 7", "feedback 1 hi translator"), asked)
    }

    @Test
    fun dataSnippetAsksByReviewIdAndReportsAFailedTranslation() {
        val requested = mutableListOf<String>()
        val messages = mutableListOf<Int>()
        val listener = object : V2ReviewTranslationListener {
            override fun onInteractionAttached() {}
            override fun onTranslationRequested(targetLanguage: String, translationDataViewModel: TranslationDataViewModel) {
                requested.add(targetLanguage)
            }
            override fun onTranslationFeedbackButtonClick(review: String, position: Int, feedbackActionType: String,
                                                          source: String, sourceText: String, callback: ReviewTranslationListener) {}
            override fun showMessage(errorMessageId: Int) {
                messages.add(errorMessageId)
            }
        }
        // TranslationData holds the id the listener is asked with and the two button texts. Before
        // any translation the tertiary button shows the last of them.
        val data = TranslationData("review-7", "Show original", "Show translation")
        val vm = TranslationDataViewModel(consumer)
        vm.translationData = data
        vm.isTranslationAllowed = true
        // viewRef is weak as well; the local listener keeps it alive for the test.
        vm.viewRef = WeakReference(listener)
        val root = LayoutInflater.from(context).inflate(R.layout.review_translation_feedback_v2, null)
        val binding = ReviewTranslationFeedbackBindingImpl(null, root)
        binding.setSnippet(vm)
        binding.executePendingBindings()
        assertEquals("Show translation", binding.tertiaryButton.text.toString())

        binding.tertiaryButton.performClick()
        // A second tap while the first request is out asks nothing more.
        binding.tertiaryButton.performClick()
        // One entry despite two taps, so the view model blocks a repeat while a request is out.
        assertEquals(listOf("review-7"), requested)

        // onTranslationError must hand the try-again string resource to showMessage and leave no
        // active response.
        vm.onTranslationError()
        assertEquals(listOf(R.string.dialog_try_again_later), messages)
        assertNull(vm.activeResponse)
        // Once the failure is told, the next tap asks again.
        binding.tertiaryButton.performClick()
        // Exactly two entries: the blocked duplicate tap added nothing, and the tap after the
        // error added one.
        assertEquals(listOf("review-7", "review-7"), requested)
    }
}
