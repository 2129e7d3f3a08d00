/*
 * Shows a toss mini-game card that binds a data object into a title, subtitle, two radio choices,
 * a submit button and a Lottie view. setData loads the image and animation compositions, sets up
 * the optional translate intro and prepares optional audio. A submit click checks the radio
 * choice, picks the matching animation and plays it once. When that animation ends, the end
 * listener either resets the card through setData or hands the success action to the host.
 * Progress flags such as buttonState, animationPlayed, fallback and wasAnimating live on the
 * shared data object and are mirrored to the host through InteractionListener, so a rebind resumes
 * where the card left off.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper

/**
 * The optional interaction listener receives every state change this view makes to snippetData, so
 * the host can hold the same flags the view writes locally.
 */
class InteractiveSnippetType1 @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: (InteractiveSnippetType1.InteractionListener)? = null
) : LinearLayout(ctx, attr, defStyleAttr), DataBindable<InteractiveSnippetDataType1>, LifecycleEventObserver {

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * Compares all three strings for equality, for example ("head", "head", "head") is true
         * and ("head", "tail", "head") is false; the third comparison adds nothing to the first
         * two.
         */
        private fun areAllEqual(first: String, second: String, third: String): Boolean {
            return first == second && second == third && third == first
        }
    }

    val diceAnimationView: ZLottieAnimationView
    val lottieFrame: FrameLayout
    val titleView: ZTextView
    val subtitleView: ZTextView
    private val oddRadioButton: ZRadioButton
    val radioGroup: LinearLayout
    private val choiceImage: ImageView
    private val evenRadioButton: ZRadioButton
    val submitButton: ZButton
    private val oddLabel: ZTextView
    private val evenLabel: ZTextView

    /**
     * Filled asynchronously from the translate URL; once loaded, a later non-translating bind pins
     * the Lottie view on this composition's last frame.
     */
    var translateComposition: LottieComposition? = null
    /**
     * Holds the bound data object, whose mutable flags this view writes as the game moves through
     * its states.
     */
    var snippetData: InteractiveSnippetDataType1? = null
    /**
     * Kept only so radio clicks can be reported with the matching radio data.
     */
    var headRadioButtonData: RadioButtonData? = null
    var tailRadioButtonData: RadioButtonData? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * The image compositions are the idle looks for each side and the anim compositions are the
     * toss animations; all four are reset to null before a reload and assigned in load callbacks.
     */
    var headImageComposition: LottieComposition? = null
    var headAnimComposition: LottieComposition? = null
    var tailImageComposition: LottieComposition? = null
    var tailAnimComposition: LottieComposition? = null
    /**
     * Set by selectCompositionFor from the player's choice and read by playAnimationSequence; it
     * keeps its previous value when no choice matches.
     */
    var selectedComposition: LottieComposition? = null

    /**
     * One player is reused across binds; setData resets it before each new source, and ON_DESTROY
     * releases it.
     */
    private val mediaPlayer = MediaPlayer()

    /**
     * Reports a "served" tracking event carrying the given outcome string under a single extras
     * key, with snippetData as the tracked item.
     */
    private fun trackEvent(event: String) {
        val extras = hashMapOf<String, Any>("app_side_tracking_interactive_type_1" to event)
        AtomicLibInit.trackingProvider?.flush()?.trackEvent(
            snippetData, "served", extras, null, null
        )
    }

    init {
        View.inflate(ctx, R.layout.layout_interactive_snippet_type_1, this)
        diceAnimationView = findViewById(R.id.diceLottieView)
        lottieFrame = findViewById(R.id.lottieFrameGame2)
        titleView = findViewById(R.id.titleGame2)
        subtitleView = findViewById(R.id.subtitleGame2)
        oddRadioButton = findViewById(R.id.oddRadioButton)
        radioGroup = findViewById(R.id.radioButtonLayoutGame2)
        choiceImage = findViewById(R.id.choiceImage)
        evenRadioButton = findViewById(R.id.evenRadioButton)
        submitButton = findViewById(R.id.submitGame2)
        oddLabel = findViewById(R.id.oddRadioButtonText)
        evenLabel = findViewById(R.id.evenRadioButtonText)

        submitButton.setOnClickListener { onTossClick() }
        oddRadioButton.setOnClickListener { onHeadRadioButtonClick() }
        evenRadioButton.setOnClickListener { onTailRadioButtonClick() }
        evenLabel.setOnClickListener { evenRadioButton.performClick() }
        oddLabel.setOnClickListener { oddRadioButton.performClick() }

        val margin = resources.getDimensionPixelSize(R.dimen.dimen_12)
        AtomicViewUtils.applyCornerRadius(margin, 0, this)
        // animationStateListener is declared below this block, so it is read only inside the
        // callback; reading it directly here would get null, because property initializers run in
        // declaration order.
        diceAnimationView.addLottieOnCompositionLoadedListener {
            diceAnimationView.addAnimatorListener(animationStateListener)
            // REVERSE repeat mode is set only on API 27 and above.
            if (Build.VERSION.SDK_INT >= 27) {
                diceAnimationView.repeatMode = LottieDrawable.REVERSE
            }
        }
    }

    /**
     * Tracks the click with the stored head radio data, which stays null until setupRadioButtons
     * has bound a "head" radio button.
     */
    internal fun onHeadRadioButtonClick() {
        AtomicLibInit.trackingProvider?.flush()?.let {
            ProviderHelper.AnalyticsEventHelper.trackRadioButtonClick(
                it, headRadioButtonData
            )
        }
        interaction?.interactiveSnippetType1HeadRadioButtonClick()
    }

    private fun onTailRadioButtonClick() {
        AtomicLibInit.trackingProvider?.flush()?.let {
            ProviderHelper.AnalyticsEventHelper.trackRadioButtonClick(
                it, tailRadioButtonData
            )
        }
        interaction?.interactiveSnippetType1TailRadioButtonClick()
    }

    /**
     * Marks fallback true before anything else, even when validation then fails; if the flag is
     * still true when the toss animation ends, the end listener treats the toss as a failed
     * result.
     */
    private fun onTossClick() {
        snippetData?.apply { fallback = true }
        interaction?.interactiveSnippetType1UpdateFallback(true)
        fun playAnim() = playAnimationSequence()
        // A choice is required only while the radio group is visible; when setupRadioButtons has
        // hidden it, the toss goes ahead with no choice.
        if (radioGroup.visibility == View.VISIBLE && !oddRadioButton.isChecked && !evenRadioButton.isChecked) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.select_a_or_b, "heads", "tails"),
                Toast.LENGTH_SHORT
            ).show()
            AnimatorUtil.shake(radioGroup).start()
            AnimatorUtil.shake(choiceImage).start()
        } else {
            // With no radio checked the choice is null, selectCompositionFor is skipped, and any
            // previously selected composition is played.
            val choice = if (oddRadioButton.isChecked) "head" else if (evenRadioButton.isChecked) "tail" else null
            choice?.let { selectCompositionFor(it) }
            diceAnimationView.repeatCount = 0
            // Haptic feedback is requested only on API R and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                diceAnimationView.performHapticFeedback(12)
            }
            // The "tossing" state is written before setButtonOnStart runs, so that call locks the
            // button, radios and labels while the animation plays.
            interaction?.interactiveSnippetType1UpdateButtonState("tossing")
            snippetData?.apply {
                buttonState = "tossing"
            }
            setButtonOnStart(false)
            playAnim()
        }
    }

    /**
     * Matches the choice against the animation image names of both images. For example, with
     * image1 named "head", image2 named "tail" and choice "tail", only the image2 check matches,
     * so the tail animation is selected. image2 is checked last and wins if both match.
     */
    private fun selectCompositionFor(choice: String) {
        snippetData?.let {
            val imageName1 = it.image1?.let { imageData ->
                imageData.animationData?.imageName
            }

            val imageName2 = it.image2?.let { imageData ->
                imageData.animationData?.imageName
            }

            if (imageName1 != null) {
                if (areAllEqual(imageName1, "tail", choice)) {
                    selectedComposition = tailAnimComposition
                }
                if (areAllEqual(imageName1, "head", choice)) {
                    selectedComposition = headAnimComposition
                }
            }

            if (imageName2 != null) {
                if (areAllEqual(imageName2, "tail", choice)) {
                    selectedComposition = tailAnimComposition
                }
                if (areAllEqual(imageName2, "head", choice)) {
                    selectedComposition = headAnimComposition
                }
            }
        }
    }

    /**
     * Plays at most once per round: animationPlayed is set before playing and is cleared only by
     * the failure path of the end listener.
     */
    private fun playAnimationSequence() {
        selectedComposition?.apply {
            snippetData?.let { data ->
                if (!data.animationPlayed) {
                    interaction?.interactiveSnippetType1UpdateAnimationPlayedFlag(true)
                    data.animationPlayed = true
                    diceAnimationView.setComposition(this)
                    // This listener removes itself and every other animator listener when the
                    // animation ends, so setData must add the state listener again before the next
                    // toss.
                    diceAnimationView.addAnimatorListener(animationEndListenerField)
                    diceAnimationView.playAnimation()
                    // Audio starts only if preparation has already finished; a toss before
                    // onPrepared plays without sound.
                    if (data.isMediaPrepared) mediaPlayer.start()
                }
            }
        }
    }

    /**
     * Starts async loads for one image: the toss animation from animationData.url and the idle
     * image from image.url. Which fields are filled depends on the animation image name. A null
     * image returns before anything is cleared.
     */
    private fun loadLottieImage(image: ImageData?) {
        if (image == null) return

        val imageLink = image.url
        var imageName = image.animationData?.imageName
        val imageAnimBlock = image.animationData?.let { animData ->
            val imageAnimLink = animData.url
            // Reassigns the same name read above; when animationData is null the name stays null
            // and both when blocks take their clearing branches.
            imageName = animData.imageName
            when (imageName) {
                "head" -> {
                    headAnimComposition = null
                    LottieCompositionFactory.fromUrl(context, imageAnimLink).addListener { composition ->
                        headAnimComposition = composition
                    }
                }
                "tail" -> {
                    tailAnimComposition = null
                    LottieCompositionFactory.fromUrl(context, imageAnimLink).addListener { composition ->
                        tailAnimComposition = composition
                    }
                }
                else -> {
                    tailAnimComposition = null
                    headAnimComposition = null
                }
            }
        }
        (imageAnimBlock) ?: kotlin.run {
            tailAnimComposition = null
            headAnimComposition = null
        }

        when (imageName) {
            "head" -> {
                // Only the head image URL is stored; setData uses it to loop the idle animation
                // when no selection exists.
                snippetData?.headUrl = imageLink
                headImageComposition = null
                LottieCompositionFactory.fromUrl(context, imageLink).addListener {
                    headImageComposition = it
                    // The loaded image is shown at once only if it matches the current selection,
                    // so the other side still loads but is not displayed.
                    if (snippetData?.currentSelection == "head") {
                        diceAnimationView.setComposition(it)
                    }
                }
            }
            "tail" -> {
                tailImageComposition = null
                LottieCompositionFactory.fromUrl(context, imageLink).addListener {
                    tailImageComposition = it
                    if (snippetData?.currentSelection == "tail") {
                        diceAnimationView.setComposition(it)
                    }
                }
            }
            else -> {
                headImageComposition = null
                tailImageComposition = null
            }
        }
    }

    /**
     * Sets the button and the clickability of all five controls from buttonState: "not_tossed"
     * applies the default button and enables them, "tossing" applies the animate button and
     * disables them, and any other value only enables them. A true shouldIgnore then hides the
     * submit button, which is how translation mode keeps it hidden until the intro has run.
     */
    private fun setButtonOnStart(shouldIgnore: Boolean?) {
        fun setStaticDiceView() {
            val buttonState = snippetData?.buttonState
            if (buttonState == "not_tossed") {
                submitButton.setButtonData(snippetData?.defaultButton)
                submitButton.isClickable = true
                evenRadioButton.isClickable = true
                oddRadioButton.isClickable = true
                oddLabel.isClickable = true
                evenLabel.isClickable = true
            } else if (buttonState == "tossing") {
                val animateButton = snippetData?.animateButton
                submitButton.setButtonData(animateButton)
                // Extra vertical padding is applied only when the animate button uses the first
                // entry of ZButton.BUTTON_TYPES.
                if (animateButton?.type == ZButton.BUTTON_TYPES[0]) {
                    val paddingTop = submitButton.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    val paddingBottom = submitButton.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                    submitButton.setPadding(0, paddingTop, 0, paddingBottom)
                }
                submitButton.isClickable = false
                evenRadioButton.isClickable = false
                oddRadioButton.isClickable = false
                oddLabel.isClickable = false
                evenLabel.isClickable = false
            } else {
                submitButton.isClickable = true
                evenRadioButton.isClickable = true
                oddRadioButton.isClickable = true
                oddLabel.isClickable = true
                evenLabel.isClickable = true
            }
            if (shouldIgnore == true) {
                submitButton.visibility = View.INVISIBLE
            }
        }

        setStaticDiceView()
    }

    private inner class AnimationEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        /**
         * removeAllAnimatorListeners also drops animationStateListener; the failure path adds it
         * back through setData, while the success path leaves the view with no animator listeners.
         */
        override fun onAnimationEnd(animation: Animator) {
            diceAnimationView.removeAnimatorListener(animationEndListenerField)
            diceAnimationView.removeAllAnimatorListeners()
            // Failure path: shows an error toast and resets buttonState, animationPlayed and
            // fallback both locally and on the host, then rebinds so the player can toss again.
            if (snippetData?.fallback == true) {
                trackEvent("interactive_snippet_api_failed")
                Toast.makeText(
                    context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT
                ).show()
                interaction?.interactiveSnippetType1UpdateButtonState("not_tossed")
                snippetData?.apply { buttonState = "not_tossed" }
                interaction?.interactiveSnippetType1UpdateAnimationPlayedFlag(false)
                snippetData?.animationPlayed = false
                snippetData?.fallback = false
                interaction?.interactiveSnippetType1UpdateFallback(false)
                setData(snippetData)
            } else {
                // Success path: the snippet's successAction goes to the host and no local state is
                // reset.
                trackEvent("interactive_snippet_api_success")
                interaction?.interactiveSnippetType1AnimationEnd(snippetData?.successAction)
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private val animationEndListenerField = AnimationEndListener()

    /**
     * Keeps wasAnimating in sync with the Lottie view so lifecycle pause and resume act only on an
     * animation that was actually running.
     */
    private val animationStateListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            snippetData?.apply { wasAnimating = true }
        }

        override fun onAnimationEnd(animation: Animator) {
            snippetData?.apply { wasAnimating = false }
        }

        override fun onAnimationCancel(animation: Animator) {
            snippetData?.apply { wasAnimating = false }
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    // Moves the lottie frame along with the translate animation's progress.
    private val lottieUpdateListener = ValueAnimator.AnimatorUpdateListener { animator ->
        lottieFrame.translationX = animator.animatedFraction * lottieFrame.width
    }

    /**
     * Rebinds the whole card from data. A null argument clears the state and falls back to the
     * default background.
     */
    override fun setData(data: InteractiveSnippetDataType1?) {
        // Removing before adding keeps one copy of the state listener across repeated binds.
        diceAnimationView.removeAnimatorListener(animationStateListener)
        diceAnimationView.addAnimatorListener(animationStateListener)

        snippetData = data
        AtomicViewUtils.bindTextData(titleView, ZTextData.Companion.create(17, data?.titleData))
        // In translation mode the title, subtitle and button start invisible; they are shown again
        // only by a later bind that takes the non-translating branch.
        if (data?.isTranslationEnabled == true) {
            titleView.visibility = View.INVISIBLE
        }
        AtomicViewUtils.setTextData(subtitleView, ZTextData.Companion.create(57, data?.subtitleData))
        if (data?.isTranslationEnabled == true) {
            subtitleView.visibility = View.INVISIBLE
        }
        loadLottieImage(data?.image1)
        loadLottieImage(data?.image2)
        // Runs after the loads have started, and passes the translation flag so the submit button
        // stays hidden during the intro.
        setButtonOnStart(data?.isTranslationEnabled)
        AtomicViewUtils.bindImageOrHide(choiceImage, data?.bgImageData, null)
        // The second call runs after the first, so a null radioButton2 hides the group even when
        // radioButton1 is present.
        setupRadioButtons(data?.radioButton1)
        setupRadioButtons(data?.radioButton2)
        // Hides the group and clears currentSelection when the first radio is missing, even if
        // radioButton2 exposed it.
        if (data?.radioButton1 == null) setupRadioButtons(null)
        data?.gradientColorData?.let {
            AtomicViewUtils.setGradientBackground(this, it, orientation = GradientDrawable.Orientation.LEFT_RIGHT)
        } ?: kotlin.run {
            val color = context.resources.getColor(R.color.sushi_blue_500)
            this@InteractiveSnippetType1.setBackgroundColor(color)
        }

        (data?.imageTranslate?.animationData?.url?.let { lottieUrl ->
            val shouldTranslate = data.isTranslationEnabled
            val lottieAnimationUpdateListener = lottieUpdateListener
            val tLottieView = diceAnimationView
            val tLottieFrame = lottieFrame
            val tTitleView = titleView
            val tSubtitleView = subtitleView
            val tSubmitButton = submitButton

            // The intro plays only while the toss animation has not yet played; after a played
            // round, binds take the settle-and-show branch.
            if (shouldTranslate && snippetData?.animationPlayed == false) {
                tSubmitButton.visibility = View.INVISIBLE
                tTitleView.visibility = View.INVISIBLE
                tSubtitleView.visibility = View.INVISIBLE

                // The update listener slides the frame along with the intro's progress;
                // onDetachedFromWindow and the else branch remove it.
                tLottieView.addAnimatorUpdateListener(lottieAnimationUpdateListener)
                translateComposition = null
                LottieCompositionFactory.fromUrl(context, lottieUrl).addListener {
                    translateComposition = it
                }

                // Posting defers loading the intro into the view to its message queue, after the
                // current bind has finished.
                tLottieView.post {
                    tLottieView.setAnimationFromUrl(lottieUrl)
                }
                return@let
            } else {
                tLottieView.removeUpdateListener(lottieAnimationUpdateListener)
                tSubmitButton.visibility = View.VISIBLE
                tTitleView.visibility = View.VISIBLE
                tSubtitleView.visibility = View.VISIBLE
                // Slides the frame back from its current offset to 0 and shows the controls the
                // intro had hidden.
                AnimatorUtil.translateX(tLottieFrame, 0, AnimatorUtil.decelerateInterpolator, tLottieFrame.translationX, 0.0f).start()
                tLottieView.visibility = View.VISIBLE
                translateComposition?.let { getColoredLottieAsset ->
                    tLottieView.setMinAndMaxProgress(1.0f, 1.0f)
                    tLottieView.setComposition(getColoredLottieAsset)
                }
                Unit
            }
        } ?: kotlin.run {
            // Without a translate animation, the idle loop runs only before a toss has played.
            // With no selection it loops the stored head URL; otherwise it shows the selected
            // side's image if that image has already loaded.
            if (snippetData?.animationPlayed == false) {
                diceAnimationView.apply {
                    if (snippetData?.currentSelection == null) {
                        snippetData?.headUrl?.let { rawStr -> setAnimationFromUrl(rawStr) }
                        repeatCount = LottieDrawable.INFINITE
                        visibility = View.VISIBLE
                        playAnimation()
                    } else {
                        repeatCount = LottieDrawable.INFINITE
                        visibility = View.VISIBLE
                        when (snippetData?.currentSelection) {
                            "head" -> {
                                headImageComposition?.let { diceAnimationView.setComposition(it) }
                            }

                            "tail" -> {
                                tailImageComposition?.let { diceAnimationView.setComposition(it) }
                            }
                        }
                    }
                }
            }
        })

        // isMediaPrepared stays false from the reset until onPrepared fires; playAnimationSequence
        // checks it before starting the sound.
        mediaPlayer.setOnPreparedListener(mediaPreparedListener)
        data?.audioData?.let {
            try {
                data.isMediaPrepared = false
                // Resetting first lets a rebind set a new data source on the player it reuses.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(context, Uri.parse(it))
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Removing before adding keeps the view registered once; lifecycleOwner must be set before
        // setData for the pause and resume handling to work.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * A null argument hides the radio group and choice image, disables the API call and clears the
     * selection. A non-null argument shows them and binds its title to the "head" or "tail" label
     * by id. Any other id shows the group but binds no label.
     */
    private fun setupRadioButtons(radioButton: RadioButtonData?) {
        if (radioButton == null) {
            radioGroup.visibility = View.INVISIBLE
            choiceImage.visibility = View.INVISIBLE
            snippetData?.apply {
                shouldCallApi = false
                currentSelection = null
            }
        } else {
            radioGroup.visibility = View.VISIBLE
            choiceImage.visibility = View.VISIBLE
            when (radioButton.id) {
                "head" -> {
                    headRadioButtonData = radioButton
                    AtomicViewUtils.setTextData(
                        oddLabel,
                        ZTextData.Companion.create(
                            14,
                            radioButton.titleData,
                            colorRes = R.color.sushi_white
                        )
                    )
                }
                "tail" -> {
                    tailRadioButtonData = radioButton
                    AtomicViewUtils.setTextData(
                        evenLabel,
                        ZTextData.Companion.create(
                            14,
                            radioButton.titleData,
                            colorRes = R.color.sushi_white
                        )
                    )
                }
            }
        }
    }

    /**
     * Callbacks through which the host mirrors every state change and click made by this view.
     */
    interface InteractionListener {
        fun interactiveSnippetType1AnimationEnd(actionItemData: ActionItemData?)
        fun interactiveSnippetType1ButtonClick(snippetData: InteractiveSnippetDataType1, type: String, shouldIgnoreCache: Boolean)
        fun interactiveSnippetType1UpdateAnimationPlayedFlag(value: Boolean)
        fun interactiveSnippetType1UpdateFallback(value: Boolean)
        fun interactiveSnippetType1UpdateButtonState(value: String)
        fun interactiveSnippetType1UpdatePauseState(value: Boolean)

        fun interactiveSnippetType1HeadRadioButtonClick()
        fun interactiveSnippetType1TailRadioButtonClick()
    }

    private val mediaPreparedListener = object : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer?) {
            snippetData?.isMediaPrepared = true
        }
    }

    /**
     * Removing all update listeners also drops lottieUpdateListener, so the frame stops following
     * the intro once detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        diceAnimationView.removeAllUpdateListeners()
        snippetData?.let { if (it.isTranslationEnabled) interaction?.interactiveSnippetType1UpdatePauseState(false) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Pause and resume act only when wasAnimating is true, so an idle or finished
            // animation is left as it is.
            Lifecycle.Event.ON_RESUME -> {
                snippetData?.let { if (it.wasAnimating == true) diceAnimationView.resumeAnimation() }
            }
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                snippetData?.let { if (it.wasAnimating == true) diceAnimationView.pauseAnimation() }
            }
            // Teardown drops all listeners and click handlers so no callback reaches this view
            // after destruction.
            Lifecycle.Event.ON_DESTROY -> {
                diceAnimationView.removeAllUpdateListeners()
                diceAnimationView.removeAllAnimatorListeners()
                diceAnimationView.clearAnimation()
                oddRadioButton.setOnClickListener(null)
                evenRadioButton.setOnClickListener(null)
                oddLabel.setOnClickListener(null)
                evenLabel.setOnClickListener(null)
                submitButton.setOnClickListener(null)
                // stop can throw depending on player state. A failure is tracked instead of
                // crashing the teardown, and the player is still released.
                try {
                    mediaPlayer.stop()
                } catch (e: Exception) {
                    trackEvent("interactive_snippet_media_stop_failed")
                } finally {
                    mediaPlayer.release()
                }
            }
            else -> { }
        }
    }
}
