/*
 * Applies a successful restaurant page response to the review screen and ignores every other
 * status. In order, it sets up the navigation buttons, header image, back icon colour, title and
 * top snippets. It then chooses one header background: a solid colour, a gradient, an image or
 * Lottie media, or white by default. After that it rounds corners and sets margins on the media
 * view and bottom container, and finally fills in the restaurant name and subtitle. It writes
 * navigationActions, pageHeaderData and restaurantMetaData on the activity and reads its app bar
 * state, colours and spacing. Button setup is posted to run about 100 ms later.
 */
package com.zomato.reviewsFeed

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * Implements a function from Resource to Unit, so an instance can be passed wherever such a
 * callback is taken; every view and field it changes belongs to the wrapped activity.
 */
class ReviewActivityObserveEvents1(private val reviewActivity: ReviewActivity): Function1<Resource<MasterResApiResponseData>, Unit> {
        override fun invoke(it: Resource<MasterResApiResponseData>) {
            // Only SUCCESS does anything; loading, error and any other status reach the empty
            // branch and leave the screen as it was.
            when(it.status) {
                Resource.Status.SUCCESS -> {
                    val binding = reviewActivity.binding
                    // The payload may be null even on success; every later read is a safe call, so
                    // a null payload takes the no-buttons path, hides the header image, clears
                    // pageHeaderData and falls through to the white default background.
                    val data = it.data
                    val navigationActions = data?.navigationActions
                    binding?.backgroundView?.visibility = View.VISIBLE
                    val buttonGroup = binding?.resInfoBar
                    if (navigationActions?.buttons == null) {
                        // The activity's navigationActions is assigned only in the branch below,
                        // so once a response with buttons has been seen, a later buttonless one
                        // skips this min height and keeps the stored actions.
                        if (reviewActivity.navigationActions == null) {
                            binding?.bottomBar?.minHeight = ResourceUtils.getDimensionPixelOffset(
                                R.dimen.size_42
                            )
                        }
                        reviewActivity.updateSearchBar()
                    } else {
                        val parent = buttonGroup?.rootView
                        if (parent != null) {
                            val visibilityDynamic =
                                navigationActions.visibilityDynamic ?: false
                            val text = navigationActions.searchConfig?.titleData?.text
                            // Dynamic visibility always hides the view. Otherwise, a collapsed app
                            // bar shows it only when the search title is null or empty, and any
                            // other app bar state shows it. For example, collapsed with a
                            // non-empty title gives GONE, and expanded with the same title gives
                            // VISIBLE.
                            val visibility = if (visibilityDynamic) {
                                View.GONE
                            } else {
                                if (reviewActivity.appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                                    if (text.isNullOrEmpty()) View.VISIBLE else View.GONE
                                } else {
                                    View.VISIBLE
                                }
                            }
                            parent.visibility = visibility
                        }
                        // With buttons present the bottom bar's minimum height is reset to
                        // dimen_0, undoing the size_42 minimum a buttonless response may have set.
                        binding?.bottomBar?.minHeight = ResourceUtils.getDimensionPixelOffset(
                            R.dimen.dimen_0
                        )
                        // Assigned after the visibility check above, which reads this response's
                        // flag directly.
                        reviewActivity.navigationActions = navigationActions
                        val sidePadding = ResourceUtils.getDimensionPixelSize(
                            R.dimen.sushi_spacing_femto
                        )
                        val bottomPadding = ResourceUtils.getDimensionPixelSize(
                            R.dimen.size_7
                        )
                        val topPadding = ResourceUtils.getDimensionPixelSize(
                            R.dimen.size_3
                        )

                        // All five slots get the same treatment whatever number of buttons the
                        // response holds: title hidden, and the icon padded femto on both sides,
                        // size_3 on top and size_7 below; slots that are null are skipped by the
                        // safe calls.
                        listOf(
                            buttonGroup?.button1,
                            buttonGroup?.button2,
                            buttonGroup?.button3,
                            buttonGroup?.button4,
                            buttonGroup?.button5
                        ).forEach { button ->
                            button?.title?.visibility = View.GONE
                            button?.icon?.setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
                        }
                        val setUpButtons = Runnable { reviewActivity.setUpNavigationButtons() }
                        val handler = Handler()
                        // The no-argument Handler posts to the calling thread's Looper, so
                        // setUpNavigationButtons runs about 100 ms after this pass, after the
                        // titles and paddings above are already applied.
                        handler.postDelayed(setUpButtons, 100)
                    }
                    val headerImageData = navigationActions?.headerImage
                    // The image is hidden when the actions carry no header image, so an image from
                    // an earlier response does not stay on screen.
                    if (headerImageData != null) {
                        binding?.headerImage?.visibility = View.VISIBLE
                        binding?.headerImage?.let {
                            AtomicViewUtils.loadImageWithOptions(it, ZImageData.create(headerImageData))
                        }
                        binding?.headerImage?.let {
                            LayoutUtils.setImageSize(it, headerImageData, 2.5f, R.dimen.size_40)
                        }
                    } else {
                        binding?.headerImage?.visibility = View.GONE
                    }
                    // The icon is coloured as text; if resolveColorWithAlpha yields null, for
                    // instance when iconColor is absent, it falls back to black.
                    binding?.backIcon?.setTextColor(
                        AtomicViewUtils.resolveColorWithAlpha(reviewActivity, navigationActions?.iconColor) ?: ResourceUtils.getColor(
                            R.color.sushi_color_black
                        )
                    )
                    // The title changes only when an expanded title text exists; the restaurant
                    // metadata block at the end rewrites titleText again and takes precedence when
                    // present.
                    data?.navigationHeader?.apply {
                        expandedTitle?.text?.let {
                            binding?.titleText?.apply {
                                setText(it)
                                alpha = 1f
                                visibility = View.VISIBLE
                            }
                        }
                    }

                    // If the provider is null or returns no list, the adapter keeps whatever items
                    // it already had.
                    RequestHeaders.provider?.getRvDataList(data?.topSnippets)?.let {
                        reviewActivity.universalAdapter?.setItems(it)
                    }
                    // Stored even when null, which clears header data left by an earlier response;
                    // it is assigned before updateStatusBar below runs.
                    reviewActivity.pageHeaderData = data?.pageHeaderData
                    // The dp offset is truncated first, so 12.7 becomes 12 dp. The bottom
                    // container gets that as a positive bottom margin and the header container
                    // gets the same value negated, mirroring each other.
                    data?.pageHeaderData?.bottomOffset?.toInt()?.let { offset ->
                        binding?.bottomContainer?.let {
                            AtomicViewUtils.setMarginsOptionalLayout(
                                it, bottom = AtomicViewUtils.dpToPxInt(offset)
                            )
                        }
                        binding?.headerContainer?.let {
                            AtomicViewUtils.setMarginsOptionalLayout(
                                it, bottom = -AtomicViewUtils.dpToPxInt(offset)
                            )
                        }
                    }

                    AtomicViewUtils.bindImageOrHide(binding?.topImage, data?.pageHeaderData?.topImageData, null)

                    // Bound or hidden first, then raised so it is drawn above its siblings in the
                    // parent.
                    binding?.topImage?.bringToFront()

                    reviewActivity.updateStatusBar()
                    val appBarViewHelper = reviewActivity.viewHelper
                    binding?.appBar?.addOnOffsetChangedListener(appBarViewHelper)
                    // Starts as white; it is the fill fallback below and is switched to indigo 050
                    // when the header corners are rounded, which then colours the video
                    // background.
                    var headerColor = reviewActivity.whiteColor
                    // Only one background source is used, in this order: bgColor, then bgGradient,
                    // then bgMedia, then the white default.
                    if (data?.pageHeaderData?.bgColor != null) {
                        val bgColor = AtomicViewUtils.resolveColorWithAlpha(
                            reviewActivity, data?.pageHeaderData?.bgColor
                        )
                        binding?.backgroundView?.setBackgroundColor(
                            bgColor ?: ResourceUtils.getColor(
                                R.color.sushi_indigo_050
                            )
                        )
                        // The backing view falls back to indigo 050 when the colour cannot be
                        // resolved, but the fill for the header and snippets falls back to white,
                        // so the two can differ.
                        val fillColor = bgColor ?: headerColor

                        // With fillTopSnippets the list is painted with the same fill through a
                        // zero-radius corner background, so it blends into the header.
                        if (data?.pageHeaderData?.fillTopSnippets == true) {
                            reviewActivity.recyclerView?.let { recyclerView ->
                                AtomicViewUtils.setCornerBackground(0f, fillColor, recyclerView)
                            }
                        }
                        binding?.headerContainer?.setBackgroundColor(fillColor)
                        binding?.appBar?.addOnOffsetChangedListener(appBarViewHelper)
                    } else {
                        val bgGradient = data?.pageHeaderData?.bgGradient
                        val transparentColor = reviewActivity.transparentColor
                        val bgMedia = data?.pageHeaderData?.bgMedia
                        // The header, backing view and bottom bar go transparent so the gradient
                        // shows through. The list is cleared only with fillTopSnippets. The
                        // gradient is set after the transparent colour, so it replaces that colour
                        // on the header.
                        if (bgGradient != null) {
                            binding?.let { reviewActivity.binding }?.headerContainer?.setBackgroundColor(
                                transparentColor
                            )
                            binding?.let { reviewActivity.binding }?.backgroundView?.setBackgroundColor(
                                transparentColor
                            )
                            binding?.bottomBar?.setBackgroundColor(transparentColor)
                            if (data?.pageHeaderData?.fillTopSnippets == true) {
                                reviewActivity.recyclerView?.setBackgroundColor(transparentColor)
                            }
                            binding?.let { reviewActivity.binding }?.headerContainer?.let {
                                AtomicViewUtils.setGradientBackground(it, bgGradient)
                            }
                            binding?.appBar?.addOnOffsetChangedListener(appBarViewHelper)
                        } else if (bgMedia != null) {
                            binding?.let { reviewActivity.binding }?.headerContainer?.setBackgroundColor(
                                transparentColor
                            )
                            binding?.let { reviewActivity.binding }?.backgroundView?.setBackgroundColor(
                                transparentColor
                            )
                            binding?.bottomBar?.setBackgroundColor(transparentColor)
                            if (data?.pageHeaderData?.fillTopSnippets == true ) {
                                reviewActivity.recyclerView?.setBackgroundColor(transparentColor)
                            }
                            // TextUtils.equals is null-safe, so a missing type takes the final
                            // else branch.
                            val type = bgMedia.type
                            if (TextUtils.equals(type, "image")) {
                                binding?.let { reviewActivity.binding }?.mediaImage?.visibility =
                                    View.VISIBLE
                                binding?.let { reviewActivity.binding }?.mediaAnimation?.visibility =
                                    View.GONE
                                val imageData =
                                    bgMedia.mediaData as? ImageData
                                // With an aspect ratio, the image's bottom constraint is set to
                                // -1, which is ConstraintLayout's UNSET. The overlay drops its top
                                // constraint and pins its bottom to the parent, whose id is 0.
                                if (imageData?.aspectRatio != null) {
                                    val imageParams =
                                        (binding?.let { reviewActivity.binding }?.mediaImage?.layoutParams as? ConstraintLayout.LayoutParams)
                                    imageParams?.bottomToBottom = -1

                                    val overlayParams =
                                        (binding?.let { reviewActivity.binding }?.mediaOverlay?.layoutParams as? ConstraintLayout.LayoutParams)
                                    overlayParams?.let { params ->
                                        params.topToTop = -1
                                        params.bottomToBottom = 0
                                    }
                                }
                                binding?.let { reviewActivity.binding }?.mediaImage?.let {
                                    AtomicViewUtils.loadImageWithOptions(
                                        it, ZImageData.create(imageData)
                                    )
                                }
                            } else if (TextUtils.equals(type, "lottie")) {
                                binding?.let { reviewActivity.binding }?.mediaImage?.visibility =
                                    View.GONE
                                binding?.let { reviewActivity.binding }?.mediaAnimation?.visibility =
                                    View.VISIBLE
                                // A failed cast gives null data, and the URL passed on is then
                                // null as well.
                                val animationData =
                                    bgMedia.mediaData as? AnimationData
                                binding?.let { reviewActivity.binding }?.mediaAnimation?.setAnimationFromUrl(
                                    animationData?.url
                                )
                                // A missing or true repeat uses repeatCount, or infinite when that
                                // is null. An explicit false sets 0, so it plays once.
                                binding?.let { reviewActivity.binding }?.mediaAnimation?.repeatCount =
                                    if (animationData?.repeat != false) {
                                        animationData?.repeatCount ?: com.airbnb.lottie.LottieDrawable.INFINITE
                                    } else 0
                                binding?.let { reviewActivity.binding }?.mediaAnimation?.repeatMode =
                                    com.airbnb.lottie.LottieDrawable.RESTART
                                binding?.let { reviewActivity.binding }?.mediaAnimation?.playAnimation()
                            } else {
                                // An unknown media type zeroes the header padding and hides both
                                // media views, while the backgrounds stay transparent from above.
                                binding?.appBar?.addOnOffsetChangedListener(appBarViewHelper)
                                binding?.headerContainer?.setPadding(0, 0, 0, 0)
                                binding?.mediaImage?.visibility = View.GONE
                                binding?.mediaAnimation?.visibility = View.GONE
                            }
                        } else {
                            // No colour, gradient or media: header, backing view, bottom bar and
                            // list all become white, and the animation view is hidden and its
                            // animation cleared. Unlike the other branches, the list is painted
                            // whatever fillTopSnippets says.
                            binding?.headerContainer?.setBackgroundColor(headerColor)
                            binding?.backgroundView?.setBackgroundColor(headerColor)
                            binding?.bottomBar?.setBackgroundColor(headerColor)
                            binding?.mediaImage?.visibility = View.GONE
                            binding?.mediaAnimation?.visibility = View.GONE
                            binding?.mediaAnimation?.clearAnimation()
                            binding?.appBar?.addOnOffsetChangedListener(appBarViewHelper)
                            reviewActivity.recyclerView?.setBackgroundColor(headerColor)
                        }
                    }
                    val grey050 = ResourceUtils.getColor(R.color.sushi_indigo_050)
                    // The rounding acts on whatever view getMediaView returns for this offset and
                    // media. With rounding it gets size24 corners, and without it its outline
                    // provider is cleared so no rounded outline remains from before.
                    if (
                        data?.pageHeaderData?.shouldRoundCornerInHeader == true &&
                        binding?.headerContainer != null
                    ) {
                        reviewActivity.getMediaView(
                            data?.pageHeaderData?.bottomOffset?.toInt(),
                            data?.pageHeaderData?.bgMedia
                        )?.let { view ->
                            AtomicViewUtils.setRoundedCorners(
                                view,
                                ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.size24
                                ),
                                null
                            )
                        }
                        headerColor = grey050
                    } else {
                        reviewActivity.getMediaView(
                            data?.pageHeaderData?.bottomOffset?.toInt(),
                            data?.pageHeaderData?.bgMedia
                        )?.outlineProvider = null
                    }
                    // Painted only when there is no top video, using indigo 050 if the header was
                    // rounded and white otherwise.
                    if (data?.pageHeaderData?.topVideoData == null) {
                        binding?.videoBackground?.setBackgroundColor(headerColor)
                    }
                    val orpConfig = data?.orpConfig
                    val radius = orpConfig?.topRadius
                    // The bottom container is clipped in one of three ways. With rounding enabled
                    // it gets spacing_extra top corners and a white background. Otherwise a
                    // positive topRadius is converted from dp and clipped. A zero, negative or
                    // missing radius clears the outline and zeroes the top and bottom margins,
                    // replacing the bottomOffset margin set earlier.
                    binding?.bottomContainer?.apply {
                        if (orpConfig?.shouldRoundCornerInHeader == true) {
                            AtomicViewUtils.clipTopCorners(
                                ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_extra
                                ),
                                0,
                                this
                            )
                            this.setBackgroundColor(reviewActivity.whiteColor)
                        } else if (radius != null) {
                            if (radius > 0) {
                                AtomicViewUtils.clipTopCorners(
                                    AtomicViewUtils.dpToPxInt(radius), 0, this
                                )
                            } else {
                                outlineProvider = null
                                AtomicViewUtils.setMarginsOptionalLayout(this, top = 0, bottom = 0)
                            }
                        } else {
                            outlineProvider = null
                            AtomicViewUtils.setMarginsOptionalLayout(this, top = 0, bottom = 0)
                        }
                    }
                    // This runs after the offset and corner steps, so the flag replaces all four
                    // margins of the bottom container with baseSpacing.
                    if (orpConfig?.shouldAddPaddingInHeader == true) {
                        binding?.bottomContainer?.run {
                            val spacing = reviewActivity.baseSpacing
                            AtomicViewUtils.setMarginsOptionalLayout(
                                this, spacing, spacing, spacing, spacing
                            )
                        }
                    } else {
                        // Without the flag only start and end are zeroed; top and bottom keep what
                        // the earlier steps set.
                        binding?.bottomContainer?.let {
                            AtomicViewUtils.setMarginsOptionalLayout(
                                it, start = 0, end = 0
                            )
                        }
                    }
                    // Runs last, so the restaurant name replaces any expanded title set above; a
                    // null name or subtitle shows as empty text, and without metadata both texts
                    // and the stored metadata stay as they were.
                    data?.resMetadata?.let { res ->
                        reviewActivity.restaurantMetaData = res
                        binding?.titleText?.text = res.name ?: ""
                        binding?.subtitleText?.text = res.headerSubtitle ?: ""
                    }
                }
                else -> { }
            }
        }
    }
