/*
 * Shows a full-screen success screen that plays up to two remote animations in sequence and then
 * closes itself. onCreate reads the init model from the intent, binds the background image and
 * starts the start animation. SuccessPageAnimationListener then hands off to playEndAnimation,
 * whose own listener calls finishPage when the end animation stops. At the start of each
 * animation, bindUiConfig copies that phase's image, title and subtitle onto the shared views, so
 * the text changes with the phase. Back presses and every missing-configuration path also end in
 * finishPage.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.animation.Animator
import android.os.Bundle
import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.baseinterface.CommonsKitTagProvider
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig
import com.zomato.ui.lib.utils.LayoutUtils

class GenericSuccessPage : BaseAppCompactActivity(), CommonsKitTagProvider {

    /**
     * Set once in onCreate from the intent; null means the extra was absent or was not this type.
     */
    var initModel: GenericSuccessPageInitModel? = null
    /**
     * These view references are filled in onCreate after setContentView. bindUiConfig and the
     * animation listeners read them, so they stay null until then.
     */
    var bgImageView: ZRoundedImageView? = null
    var imageView: ZRoundedImageView? = null
    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null
    var startAnimationView: ZLottieAnimationView? = null
    var endAnimationView: ZLottieAnimationView? = null

    companion object {
        /**
         * Binds one phase's config to the page's views; a null config hands null image and text
         * data to each builder rather than skipping the binding. The start and end animation
         * listeners call it so that each phase shows its own image and text.
         */
        fun bindUiConfig(page: GenericSuccessPage, config: GenericSuccessPageUIConfig?) {
            page.imageView?.let {
                LayoutUtils.setImageSize(
                    it,
                    config?.image,
                    R.dimen.size_220,
                    R.dimen.size_120
                )
            }
            page.imageView?.let {
                AtomicViewUtils.bindZImageOrHide(
                    it,
                    ZImageData.build(config?.image),
                    null
                )
            }
            page.titleView?.let {
                AtomicViewUtils.bindTextData(
                    it, ZTextData.build(
                        type = 48,
                        textData = config?.title,
                        defaultTextColor = R.color.sushi_white
                    )
                )
            }
            page.subtitleView?.let {
                AtomicViewUtils.bindTextData(
                    it, ZTextData.build(
                        type = 14,
                        textData = config?.subtitle,
                        defaultTextColor = R.color.sushi_white
                    )
                )
            }
        }
    }

    /**
     * Back goes through finishPage so that its tag reset also happens on a back press.
     */
    override fun onBackPressed() {
        finishPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The immersive sticky fullscreen flags hide the status and navigation bars and let the
        // layout draw beneath them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        setContentView(R.layout.activity_success_page)

        supportActionBar?.hide()

        // as? turns a missing or differently typed extra into null instead of throwing.
        initModel = intent.getSerializableExtra("init_model") as? GenericSuccessPageInitModel
        if (initModel == null) {
            finishPage()
        }

        bgImageView = findViewById(R.id.bg_image)
        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        startAnimationView = findViewById(R.id.start_animation)
        endAnimationView = findViewById(R.id.end_animation)

        val startUIConfig = initModel?.startUIConfig

        bgImageView?.let {
            AtomicViewUtils.bindZImageOrHide(
                it,
                ZImageData.build(
                    initModel?.bgImage
                ),
                null
            )
        }

        // Without a start animation to play, go straight to the end animation
        if (startUIConfig?.animationData?.let {
                startAnimationView?.visibility = View.VISIBLE
                // A missing repeat count becomes 0, so the animation plays once.
                startAnimationView?.repeatCount =
                    it.repeatCount ?: 0
                startAnimationView?.setAnimationFromUrl(it.url)
                // The listener binds startUIConfig when playback starts and calls playEndAnimation
                // when it ends.
                startAnimationView?.addAnimatorListener(SuccessPageAnimationListener(this, startUIConfig))
                startAnimationView?.playAnimation()
            } == null) {
            // The let block's value is its last safe call, so a missing startAnimationView also
            // yields null and lands here, as does an absent config or animation.
            startAnimationView?.visibility = View.GONE
            playEndAnimation()
        }

        // Tracking runs only when a RequestHeaders provider is set; the init model is passed as
        // the tracking data.
        RequestHeaders.provider?.let {
            it.trackPageView()
            TrackingDispatcher.trackEvent(initModel, "page_success", null, null, null)
        }
    }

    /**
     * Plays the end phase, or hides the end view and finishes at once when the end config, its
     * animation or the end view is missing; three fallbacks cover those cases.
     */
    fun playEndAnimation() {
        initModel?.endUIConfig?.let { config ->
            config.animationData?.let {
                endAnimationView?.visibility = View.VISIBLE
                endAnimationView?.repeatCount =
                    it.repeatCount ?: 0
                endAnimationView?.setAnimationFromUrl(it.url)
                endAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {
                        // Binds the end config only when playback begins, replacing the start
                        // phase's image and text.
                        bindUiConfig(this@GenericSuccessPage, config)
                    }

                    // This runs after the last repeat, so a repeat count of 2 shows the animation
                    // three times before finishPage.
                    override fun onAnimationEnd(animation: Animator) {
                        endAnimationView?.visibility = View.GONE
                        finishPage()
                    }
                })
                // playAnimation returns Unit, so this fallback runs only when endAnimationView is
                // null.
                endAnimationView?.playAnimation() ?: run {
                    endAnimationView?.visibility = View.GONE
                    finishPage()
                }
            } ?: run {
                endAnimationView?.visibility = View.GONE
                finishPage()
            }
        } ?: run {
            endAnimationView?.visibility = View.GONE
            finishPage()
        }
    }

    fun finishPage() {
        // The tag is reset only when a success action is configured and commonsKitTag is non-null;
        // finish runs in every case.
        initModel?.successAction?.let {
            commonsKitTag?.let { tag -> TagRegistry.resetTag(tag) }
        }
        finish()
    }

    override fun getCommonsKitTagHolder(): CommonsKitTagHolder? {
        return null
    }
}
