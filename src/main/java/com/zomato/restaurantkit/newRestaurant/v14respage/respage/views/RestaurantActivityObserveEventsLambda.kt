/*
 * Applies a successful restaurant-page load to the views of a RestaurantActivity. It is a
 * Function1 over Resource, so it can be passed wherever a (Resource) -> Unit observer is expected.
 * invoke acts only on SUCCESS and works through the payload in a fixed order: navigation buttons
 * and header image, title and top snippets, the page header background, corner rounding, the
 * container frame's radius and margins, and finally restaurant metadata. It writes
 * navigationActions, pageHeaderData and restaurantMetaData back onto the activity. It also reads
 * appBarState, appBarListener and color fields from it. Every view is reached through the nullable
 * binding, so a missing binding or view skips that step without error.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieDrawable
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
 * Keeps a reference to the activity for as long as this observer object is kept, and reads and
 * writes its fields directly.
 */
internal class RestaurantActivityObserveEventsLambda(private val activity: RestaurantActivity) :
    Function1<Resource<MasterResApiResponseData>, Unit> {
    override fun invoke(res: Resource<MasterResApiResponseData>) {
        // Only SUCCESS is handled. Loading and error statuses fall into the empty else branch and
        // leave the views as they were.
        when (res.status) {
            Resource.Status.SUCCESS -> {
                // data may be null even on success. Every later read uses safe calls, so a null
                // payload shows no header image, white backgrounds and no rounding, and leaves the
                // metadata untouched.
                val masterData: MasterResApiResponseData? = res.data
                val navActions = masterData?.navigationActions
                // topBackground is made visible on every success, whatever the payload holds.
                activity.binding?.topBackground?.setVisibility(View.VISIBLE)
                // Navigation buttons being present selects the icon-only button bar. Without them,
                // the header keeps its search bar layout.
                if (navActions != null && navActions.buttons != null) {
                    // The bar is hidden when visibilityDynamic is true, or when the app bar is
                    // collapsed and the search config has title text. For example,
                    // visibilityDynamic null, state COLLAPSED and title "" gives VISIBLE, because
                    // isNullOrEmpty is true.
                    activity.binding?.resInfoBar?.root?.setVisibility(
                        if (navActions.visibilityDynamic == true) View.GONE else if (activity.appBarState == AppBarStateChangeListener.State.COLLAPSED && !navActions.searchConfig?.titleData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    )
                    // A zero minimum height lets the header shrink down to the button bar.
                    activity.binding?.headerContainer?.setMinHeight(ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0))
                    // Storing this is what the else branch checks. Once buttons have been shown, a
                    // later response without them does not restore the size_42 minimum height.
                    activity.navigationActions = navActions
                    val leftRightPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    val bottomPadding = ResourceUtils.getDimensionPixelSize(R.dimen.size_7)
                    val topPadding = ResourceUtils.getDimensionPixelSize(R.dimen.size_3)
                    activity.binding?.resInfoBar?.let { buttonGroup ->
                        listOf(
                            buttonGroup.button1,
                            buttonGroup.button2,
                            buttonGroup.button3,
                            buttonGroup.button4,
                            buttonGroup.button5
                        ).forEach {
                            // All five buttons lose their titles. Their icons get femto spacing
                            // left and right, size_3 on top and size_7 at the bottom.
                            it.title.setVisibility(View.GONE)
                            it.icon.setPadding(
                                leftRightPadding,
                                topPadding,
                                leftRightPadding,
                                bottomPadding
                            )
                        }
                    }
                    // Handler() binds to the current thread's looper. The lambda runs about 100 ms
                    // later and reads binding again at that time, so it changes nothing if the
                    // binding or view is gone by then. Only button1's drawable padding is set.
                    Handler().postDelayed({
                        activity.binding?.resInfoBar?.button1?.icon?.compoundDrawablePadding =
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.sushi_spacing_micro
                            )
                    }, 100)
                } else {
                    // The size_42 minimum height is applied only when no navigation actions have
                    // been stored by an earlier response.
                    if (activity.navigationActions == null) {
                        activity.binding?.headerContainer?.setMinHeight(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_42)
                        )
                    }
                    // updateSearchBar is called only on this no-buttons path.
                    activity.updateSearchBar()
                }
                // A header image makes the view visible, loads the image and then sizes the view
                // with a 2.5 ratio and size_40. Otherwise the view is hidden.
                if (navActions?.headerImage != null) {
                    activity.binding?.headerImage?.setVisibility(View.VISIBLE)
                    activity.binding?.headerImage?.let { imageView ->
                        imageView.let {
                            AtomicViewUtils.loadImageWithOptions(
                                it,
                                ZImageData.Companion.create(navActions.headerImage)
                            )
                        }
                    }
                    activity.binding?.headerImage?.let { imageView ->
                        imageView.let {
                            LayoutUtils.setAspectRatioSize(
                                it,
                                navActions.headerImage,
                                2.5f,
                                R.dimen.size_40
                            )
                        }
                    }
                } else {
                    activity.binding?.headerImage?.setVisibility(View.GONE)
                }
                activity.binding?.toolbarArrowBack?.let {
                    // The back arrow color comes from iconColor. When resolving yields null, for
                    // example because there are no navigation actions, it falls back to black.
                    var color =
                        AtomicViewUtils.resolveColorWithAlpha(
                            activity,
                            navActions?.iconColor
                        )
                    if (color == null) {
                        color = ResourceUtils.getColor(R.color.sushi_color_black)
                    }
                    it.setTextColor(color)
                }
                // Header data
                val navigationHeader = masterData?.navigationHeader
                // The title is written only when expandedTitle has text, and its alpha is reset to
                // fully opaque. Restaurant metadata at the end of invoke can overwrite this text
                // again.
                navigationHeader?.expandedTitle?.text?.let { title ->
                    activity.binding?.titleText?.let {
                        it.text = title
                        it.alpha = 1f
                        it.setVisibility(View.VISIBLE)
                    }
                }
                // If RequestHeaders.provider is null, or conversion yields null, the adapter keeps
                // whatever items it already had.
                val snippetItemData =
                    RequestHeaders.provider?.convertSnippets(masterData?.topSnippets)
                if (snippetItemData != null) {
                    activity.universalAdapter?.setItems(snippetItemData)
                }
                // Page header data
                val pageHeaderData = masterData?.pageHeaderData
                // This is assigned even when null, so each response replaces the activity's
                // previous page header data.
                activity.pageHeaderData = pageHeaderData
                // bottomOffset is treated as dp and applied as opposite margins: containerFrame
                // gets it as a bottom margin and headerBackground gets its negative. For example,
                // 16 dp on a 3x screen gives containerFrame a bottom of 48 px and headerBackground
                // a bottom of -48 px.
                pageHeaderData?.bottomOffset?.let {
                    val offset = it.toInt()
                    activity.binding?.containerFrame?.let { containerFrame ->
                        AtomicViewUtils.setMarginsOptionalLayout(
                            containerFrame,
                            bottom = AtomicViewUtils.dpToPxInt(offset)
                        )
                    }
                    activity.binding?.headerBackground?.let { headerBackground ->
                        AtomicViewUtils.setMarginsOptionalLayout(
                            headerBackground,
                            bottom = AtomicViewUtils.dpToPxInt(offset) * -1
                        )
                    }
                }
                // The overlay is bound from topImageData and raised above its siblings so it draws
                // over the header layers set below.
                AtomicViewUtils.bindImageOrHide(
                    activity.binding?.headerOverlay,
                    pageHeaderData?.topImageData,
                    null
                )
                activity.binding?.headerOverlay?.bringToFront()
                activity.updateHeaderBackground()
                val scrollListener = activity.appBarListener
                activity.binding?.appBarLayout?.addOnOffsetChangedListener(scrollListener)
                val whiteColor = activity.whiteColor
                // Background sources are tried in priority order: bgColor, then bgGradient, then
                // bgMedia, then a white default. If both bgColor and bgGradient are set, only
                // bgColor is used.
                if (pageHeaderData?.bgColor != null) {
                    val bgColor =
                        AtomicViewUtils.resolveColorWithAlpha(
                            activity,
                            pageHeaderData.bgColor
                        )
                    // When the color can't be resolved, topBackground falls back to indigo_050,
                    // while headerBackground and the snippet area fall back to white.
                    activity.binding?.topBackground?.setBackgroundColor(
                        bgColor
                            ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
                    )
                    val snippetBgColor = bgColor ?: whiteColor
                    // With fillTopSnippets, the recycler container gets a zero-radius background
                    // in the same color, so the snippets blend into the header.
                    if (pageHeaderData.fillTopSnippets == true) {
                        activity.recyclerContainer?.let {
                            AtomicViewUtils.setCornerBackground(
                                0f,
                                snippetBgColor,
                                it
                            )
                        }
                    }
                    activity.binding?.headerBackground?.setBackgroundColor(snippetBgColor)
                    activity.binding?.appBarLayout?.addOnOffsetChangedListener(scrollListener)
                } else if (pageHeaderData?.bgGradient != null) {
                    // The three background layers are made transparent so the gradient drawn on
                    // headerBackground shows through.
                    activity.binding?.headerBackground?.setBackgroundColor(activity.transparentColor)
                    activity.binding?.topBackground?.setBackgroundColor(activity.transparentColor)
                    activity.binding?.headerContainer?.setBackgroundColor(activity.transparentColor)
                    if (pageHeaderData.fillTopSnippets == true) {
                        activity.recyclerContainer?.setBackgroundColor(
                            activity.transparentColor
                        )
                    }
                    activity.binding?.headerBackground?.let {
                        AtomicViewUtils.setGradientBackground(
                            it,
                            pageHeaderData.bgGradient
                        )
                    }
                    activity.binding?.appBarLayout?.addOnOffsetChangedListener(scrollListener)
                } else if (pageHeaderData?.bgMedia != null) {
                    activity.binding?.headerBackground?.setBackgroundColor(activity.transparentColor)
                    activity.binding?.topBackground?.setBackgroundColor(activity.transparentColor)
                    activity.binding?.headerContainer?.setBackgroundColor(activity.transparentColor)
                    if (pageHeaderData.fillTopSnippets == true) {
                        activity.recyclerContainer?.setBackgroundColor(
                            activity.transparentColor
                        )
                    }
                    // The media type is matched against the exact strings "image" and "lottie".
                    // Any other value hides both media views and clears headerBackground's
                    // padding.
                    val mediaType = pageHeaderData.bgMedia?.type
                    if (mediaType == "image") {
                        activity.binding?.bgImage?.setVisibility(View.VISIBLE)
                        activity.binding?.bgLottie?.setVisibility(View.GONE)
                        // The safe cast yields null when mediaData is not ImageData. The load
                        // below then receives create(null).
                        val imageData = pageHeaderData.bgMedia?.mediaData as? ImageData
                        // With an aspect ratio the image is no longer pinned to the bottom
                        if (imageData?.aspectRatio != null) {
                            (activity.binding?.bgImage?.getLayoutParams() as? ConstraintLayout.LayoutParams)?.bottomToBottom =
                                View.NO_ID
                            (activity.binding?.bgOverlay?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                                // The overlay is moved along with the image: it drops its top
                                // anchor and is pinned to the parent's bottom instead.
                                it.topToTop = View.NO_ID
                                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            }
                        }
                        activity.binding?.bgImage?.let {
                            AtomicViewUtils.loadImageWithOptions(
                                it,
                                ZImageData.Companion.create(imageData)
                            )
                        }
                    } else if (mediaType == "lottie") {
                        activity.binding?.bgImage?.setVisibility(View.GONE)
                        activity.binding?.bgLottie?.setVisibility(View.VISIBLE)
                        val animationData =
                            pageHeaderData.bgMedia?.mediaData as? AnimationData
                        // The URL is null when mediaData is not AnimationData.
                        activity.binding?.bgLottie?.setAnimationFromUrl(animationData?.url)
                        // Repeats unless repeating is explicitly turned off
                        activity.binding?.bgLottie?.setRepeatCount(
                            if (animationData?.repeat != false) {
                                // A missing repeatCount gives -1, which Lottie treats as infinite.
                                // repeat == false gives 0, so the animation plays once.
                                animationData?.repeatCount ?: -1
                            } else {
                                0
                            }
                        )
                        // RESTART replays from the first frame on each repetition rather than
                        // reversing. Playback starts right after the URL is set.
                        activity.binding?.bgLottie?.setRepeatMode(LottieDrawable.RESTART)
                        activity.binding?.bgLottie?.playAnimation()
                    } else {
                        activity.binding?.appBarLayout?.addOnOffsetChangedListener(scrollListener)
                        activity.binding?.headerBackground?.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                        activity.binding?.bgImage?.setVisibility(View.GONE)
                        activity.binding?.bgLottie?.setVisibility(View.GONE)
                    }
                } else {
                    // The default path paints every header layer white and hides both media views.
                    activity.binding?.topBackground?.setBackgroundColor(whiteColor)
                    activity.binding?.headerContainer?.setBackgroundColor(whiteColor)
                    activity.binding?.headerBackground?.setBackgroundColor(whiteColor)
                    activity.binding?.bgImage?.setVisibility(View.GONE)
                    activity.binding?.bgLottie?.setVisibility(View.GONE)
                    activity.binding?.bgLottie?.clearAnimation()
                    activity.binding?.appBarLayout?.addOnOffsetChangedListener(scrollListener)
                    activity.recyclerContainer?.setBackgroundColor(
                        whiteColor
                    )
                }
                // The top bar is white unless the header has rounded corners.
                var topBarColor = whiteColor
                val roundedHeaderColor = ResourceUtils.getColor(R.color.sushi_indigo_050)
                // Rounding needs both the flag and a headerBackground view. getHeaderMediaView
                // chooses the view from bottomOffset and bgMedia, and it gets a size24 radius.
                if (pageHeaderData?.shouldRoundCornerInHeader == true && activity.binding?.headerBackground != null) {
                    val backgroundView =
                        activity.getHeaderMediaView(
                            pageHeaderData.bottomOffset?.toInt(),
                            pageHeaderData.bgMedia
                        )
                    backgroundView?.let { view ->
                        AtomicViewUtils.applyCornerRadius(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size24),
                            0,
                            view
                        )
                    }
                    // A rounded header shows the page background above it
                    topBarColor = roundedHeaderColor
                } else {
                    val backgroundView =
                        activity.getHeaderMediaView(
                            pageHeaderData?.bottomOffset?.toInt(),
                            pageHeaderData?.bgMedia
                        )
                    // Removing the outline provider drops any rounded outline left on that view by
                    // an earlier response.
                    backgroundView?.setOutlineProvider(null)
                }
                // The top bar color is set only when there is no top video.
                if (pageHeaderData?.topVideoData == null) {
                    activity.binding?.topBar?.setBackgroundColor(topBarColor)
                }
                val orpConfig = masterData?.orpConfig
                activity.binding?.containerFrame?.let { containerFrame ->
                    if (orpConfig?.shouldRoundCornerInHeader == true) {
                        AtomicViewUtils.applyTopRadius(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            0,
                            containerFrame
                        )
                        containerFrame.setBackgroundColor(activity.whiteColor)
                    } else {
                        val topRadius = orpConfig?.topRadius
                        if (topRadius != null && topRadius > 0) {
                            AtomicViewUtils.applyTopRadius(
                                AtomicViewUtils.dpToPxInt(topRadius),
                                0,
                                containerFrame
                            )
                        } else {
                            // In this case the top and bottom margins are zeroed, which also
                            // clears the bottom margin set from bottomOffset earlier in this
                            // method.
                            containerFrame.setOutlineProvider(null)
                            AtomicViewUtils.setMarginsOptionalLayout(
                                containerFrame,
                                top = 0,
                                bottom = 0
                            )
                        }
                    }
                }
                // Header padding sets spacingBase margins on all four sides. Otherwise only the
                // start and end margins are reset to 0, leaving the top and bottom margins as set
                // above.
                if (orpConfig?.shouldAddPaddingInHeader == true) {
                    activity.binding?.containerFrame?.let { containerFrame ->
                        activity.spacingBase.let { sushiSpacing ->
                            containerFrame.let {
                                AtomicViewUtils.setMargins(
                                    it,
                                    sushiSpacing,
                                    sushiSpacing,
                                    sushiSpacing,
                                    sushiSpacing
                                )
                            }
                        }
                    }
                } else {
                    activity.binding?.containerFrame?.let {
                        AtomicViewUtils.setMarginsOptionalLayout(
                            it,
                            start = 0,
                            end = 0
                        )
                    }
                }
                val resMetadata = masterData?.resMetadata
                // Metadata is applied last, so its name replaces any expandedTitle text in
                // titleText. A null name or subtitle becomes an empty string. A null resMetadata
                // leaves both texts and the stored metadata unchanged.
                if (resMetadata != null) {
                    activity.restaurantMetaData = resMetadata
                    activity.binding?.titleText?.text = resMetadata.name ?: ""
                    activity.binding?.subtitleText?.text = resMetadata.headerSubtitle ?: ""
                }
            }
            else -> {
            }
        }
    }
}
