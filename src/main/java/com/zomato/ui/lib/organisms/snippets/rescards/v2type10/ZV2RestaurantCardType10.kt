/*
 * Binds a ZV2RestaurantCardType10Data into a vertical card built from a fixed inflated layout
 * whose child views are looked up once in init. Each setData fills labels from labelsArray, a
 * gradient bottom label, rating, a rounded bordered background, a top tag, the main and left
 * images and a nested list, hiding any part whose data is missing. Clicks on the card and its
 * bottom button are routed to the interaction from setInteraction, reading whatever data is bound
 * at click time. The nested RecyclerView gets its adapter once, from the constructor list via
 * setRvAdapter, and setData only refills that adapter. Labels past the third are created as new
 * views, and those from an earlier bind are removed first so a reused card does not stack them.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyRipple
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.dimenToPx
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.floatDpToPx
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageSaturation
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.applyOutlineRadiusWithBottom
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setViewMargins
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.LayoutUtils

class ZV2RestaurantCardType10(
    ctx: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    list: List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>?
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ZV2RestaurantCardType10Data> {
    /**
     * Read inside the click listeners only when a click happens, so it may be set before or after
     * setData.
     */
    internal var interaction: com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction? = null
    /**
     * Nullable because every view comes from findViewById on the inflated layout; each use goes
     * through a safe call.
     */
    private val primaryLabel: ZTextView?
    private val secondaryLabel: ZImageWithTextView?
    private val tertiaryLabel: ZImageWithTextView?
    private val bottomLabel: ZImageWithTextView?
    private val bottomLabelFrame: FrameLayout?
    private val recyclerView: ZTouchInterceptRecyclerView?
    private val bottomButton: ZButton?
    private val mainImage: ZRoundedImageView?
    internal var data: ZV2RestaurantCardType10Data? = null
    private val topTag: ZTag?
    private val ratingSnippet: RatingSnippetItem?
    private val textContainer: LinearLayout?
    var adapter: UniversalAdapter? = null
    private val leftImage: ZRoundedImageView?
    private var list: List<@JvmSuppressWildcards BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>? =
        list
    private val verticalSubtitleView: VerticalSubtitleView?
    private val verticalSubtitlesContainer: LinearLayout?
    private val defaultTransparency = 0.65f
    /**
     * Aspect ratio for sizing the main image when the image data carries none.
     */
    private val defaultAspectRatio = 1f
    private val microSpacing: Int
    private val baseSpacing: Int
    /**
     * Written into both height and width of every label prefix image.
     */
    private val prefixImageSize = 12
    private val defaultCornerRadius: Int
    private val defaultBorderWidth: Int
    private val defaultBorderColor: Int
    private val defaultBackgroundColor: Int
    /**
     * Not attached to recyclerView here; setData hands it to the first snippet when that snippet
     * is a HorizontalRvData.
     */
    private val spacingDecoration: SpacingItemDecoration

    /**
     * Works only when the data also implements VerticalSubtitlesProvider; otherwise, or with a
     * null list, the container is cleared and both subtitle views are hidden.
     */
    private fun setVerticalSubtitles(data: ZV2RestaurantCardType10Data) {
        val verticalSubtitlesProvider = data as? VerticalSubtitlesProvider
        val subtitles = verticalSubtitlesProvider?.verticalSubtitles

        // In this branch the method sets no visibility itself; showing the views is left to
        // LayoutUtils.addVerticalSubtitles.
        if (subtitles != null && verticalSubtitlesContainer != null) {
            verticalSubtitlesContainer.let { container ->
                LayoutUtils.addVerticalSubtitles(
                    context = container.context,
                    items = subtitles,
                    horizontalLLView = container,
                    horizontalLLType = 11,
                    defaultColorId = R.color.sushi_grey_800,
                    defaultIconSize = R.dimen.sushi_spacing_micro,
                    maxLines = 2,
                    verticalSubtitleView = verticalSubtitleView,
                    forcedDimens = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                )
            }
        } else {
            verticalSubtitlesContainer?.removeAllViews()
            verticalSubtitlesContainer?.visibility = View.GONE
            verticalSubtitleView?.visibility = View.GONE
        }
    }

    fun getList(): List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>? {
        return list
    }

    fun setInteraction(
        zInteraction: com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction?
    ) {
        // The description comes from the data bound at the time of this call. Each setData also
        // refreshes it from the newly bound data.
        contentDescription = data?.contentDescription?.accessibilityTextToRead
        interaction = zInteraction
    }

    /**
     * Only stores the list; unlike setRvAdapter it neither builds an adapter nor touches the
     * recycler view.
     */
    fun setList(
        list: List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>?
    ) {
        this.list = list
    }

    /**
     * Replaces the stored list, builds a new adapter over it and attaches it with a
     * LinearLayoutManager in its default vertical orientation.
     */
    fun setRvAdapter(
        list: List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>?
    ) {
        this.list = list

        adapter = if (list != null) UniversalAdapter(list) else null

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ZV2RestaurantCardType10.context)
            adapter = this@ZV2RestaurantCardType10.adapter
            // This decoration takes its spacing from V2ResCardType10SpacingConfiguration over the
            // new adapter, separate from spacingDecoration.
            addItemDecoration(
                SpacingItemDecoration(
                    V2ResCardType10SpacingConfiguration(
                        this@ZV2RestaurantCardType10.adapter,
                        this@ZV2RestaurantCardType10.context
                    )
                )
            )
        }
    }

    /**
     * Property initializers above run first, so list already holds the constructor argument when
     * setRvAdapter is called below.
     */
    init {
        microSpacing = dimenToPx(R.dimen.sushi_spacing_micro, context)
        baseSpacing = dimenToPx(R.dimen.sushi_spacing_base, context)
        val snippetElevation = dimenToPx(R.dimen.sushi_spacing_mini, context).toFloat()
        defaultCornerRadius = dimenToPx(R.dimen.dimen_18, context)
        val defaultMargin = dimenToPx(R.dimen.res_card_corner_radius, context)
        defaultBorderWidth = dimenToPx(R.dimen.dimen_point_five, context)
        // Despite its name this holds a color, the transparent one, and goes to applyRipple
        // together with the grey stroke color.
        val defaultPadding = ContextCompat.getColor(context, R.color.color_transparent)
        val defaultStrokeColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
        defaultBorderColor = ContextCompat.getColor(context, R.color.sushi_grey_300)
        defaultBackgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
        // Each spacing value is computed when the decoration asks for it, so the bottom spacing
        // follows the item bound at that moment.
        spacingDecoration =
            SpacingItemDecoration(object : SpacingItemDecoration.SpacingProvider {
                override fun getSpacingConfiguration(
                    position: Int,
                    view: View,
                    parent: RecyclerView
                ): SpacingConfiguration {
                    return object : SpacingConfiguration {
                        override fun getTopSpacing(): Int = baseSpacing
                        /**
                         * With a bottom button the bottom side gets Int.MIN_VALUE like the left
                         * and right sides; without one it gets baseSpacing.
                         */
                        override fun getBottomSpacing(): Int {
                                return if (data?.bottomButton != null) {
                                    Int.MIN_VALUE
                                } else {
                                    baseSpacing
                                }
                        }
                        override fun getRightSpacing(): Int = Int.MIN_VALUE
                        override fun getLeftSpacing(): Int = Int.MIN_VALUE
                    }
                }
            })

        // Inflation must come before every findViewById below; the layout's views are added as
        // children of this card.
        View.inflate(context, R.layout.v2_res_snippet_layout_type_10, this)
        val topTagContainer = findViewById<FrameLayout>(R.id.top_tag_container)
        primaryLabel = findViewById(R.id.zTextView1)
        secondaryLabel = findViewById(R.id.zTextView2)
        tertiaryLabel = findViewById(R.id.zTextView3)
        bottomLabel = findViewById(R.id.zTextView4)
        bottomLabelFrame = findViewById(R.id.zTextView4Frame)
        val title = findViewById<ZTextView>(R.id.top_container_title)
        val imageContainer = findViewById<FrameLayout>(R.id.image_container)

        recyclerView = findViewById(R.id.recycler_view)
        bottomButton = findViewById(R.id.bottom_button)
        mainImage = findViewById(R.id.image)
        topTag = findViewById(R.id.top_tag)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        textContainer = findViewById(R.id.text_container)
        leftImage = findViewById(R.id.left_image)
        verticalSubtitleView = findViewById(R.id.verticalSubtitleView)
        verticalSubtitlesContainer = findViewById(R.id.verticalSubtitlesLL)

        // Must run after recyclerView is found, or the adapter would be built but never attached.
        setRvAdapter(list)
        elevation = snippetElevation

        applyRipple(this, defaultPadding, defaultStrokeColor)
        orientation = VERTICAL

        // Does nothing if no data is bound, it has no clickAction, or no interaction is set.
        setOnClickListener { data?.clickAction?.let { interaction?.performAction(it) } }
        if (bottomButton != null) {
            // The tracking helper gets a supplier of the current bottom button data rather than a
            // fixed value, so rebinding is reflected.
            AtomicViewUtils.setTrackingClickListener(bottomButton, { data?.bottomButton }) {
                data?.bottomButton?.clickAction?.let { interaction?.performAction(it) }
            }
        }

        // Rounds the top tag container with the res_card_corner_radius value, passing 0 for the
        // bottom argument.
        applyOutlineRadiusWithBottom(defaultMargin.toFloat(), 0, topTagContainer)

        val defaultMarginStart = context.resources.getDimension(R.dimen.size_8)
        // The left image is rounded the same way, using size_8 as the radius and dimen_0 for the
        // bottom argument.
        applyOutlineRadiusWithBottom(
            defaultMarginStart,
            dimenToPx(R.dimen.dimen_0, context),
            leftImage
        )
    }

    override fun setData(item: ZV2RestaurantCardType10Data?) {
        // A null item is ignored and the previous binding stays on screen.
        if (item == null) return
        data = item
        // Refreshed on every bind so a reused card never keeps the last item's description.
        contentDescription = item.contentDescription?.accessibilityTextToRead
        setVerticalSubtitles(item)
        // Shows index 0 whenever that element exists; a non-TextData element casts to null and is
        // still shown, with null text data.
        val renderPrimaryLabel = {
            val textData = item.labelsArray
            if (!textData.isNullOrEmpty() && ListUtils2.safeGet(0, textData) != null) {
                val primaryLabelData = ListUtils2.safeGet(0, textData) as? TextData
                primaryLabel?.visibility = View.VISIBLE
                primaryLabel?.applyZTextData(
                    ZTextData.create(
                        rvType = 22,
                        data = primaryLabelData,
                        textColor = R.color.sushi_grey_900,
                        lineCount = primaryLabelData?.maxLines ?: 1
                    )
                )
            } else {
                primaryLabel?.visibility = View.GONE
            }
        }

        // Fills indexes 1 and 2; for labelsArray of size 2, the secondary label shows index 1 and
        // the tertiary label is hidden.
        fun ZImageWithTextView.renderLabel(index: Int) {
            val labelData = item.labelsArray
            if (!labelData.isNullOrEmpty() && ListUtils2.safeGet(index, labelData) != null) {
                val label = ListUtils2.safeGet(index, labelData) as? TextData
                visibility = View.VISIBLE
                // An empty prefix image url hides the image; otherwise the label's own image is resized
                val prefixImage = if (label?.prefixImage?.url?.isEmpty() == true) {
                    null
                } else {
                    // apply changes the label's own ImageData object, so the size of 12 stays
                    // written on the bound data.
                    label?.prefixImage?.apply {
                        height = prefixImageSize
                        width = prefixImageSize
                    }
                }
                setTextAndImage(
                    ZTextData.create(
                        22,
                        label,
                        textColor = R.color.sushi_grey_900,
                        lineCount = label?.maxLines ?: 1
                    ),
                    prefixImage,
                    microSpacing
                )
            } else {
                visibility = View.GONE
            }
        }

        renderPrimaryLabel()
        secondaryLabel?.renderLabel(1)
        tertiaryLabel?.renderLabel(2)

        // data was set to item above, so this reads the same object.
        val parsedBottomLabel: TextData? = data?.bottomContainer?.titleData

        if (data?.bottomContainer != null && parsedBottomLabel != null) {
            bottomLabel?.visibility = View.VISIBLE
            bottomLabelFrame?.visibility = View.VISIBLE
            val bottomPrefixImage = if (parsedBottomLabel.prefixImage?.url?.isEmpty() == true) {
                null
            } else {
                parsedBottomLabel.prefixImage?.apply {
                    height = prefixImageSize
                    width = prefixImageSize
                }
            }
            bottomLabel?.setTextAndImage(
                ZTextData.create(
                    22,
                    parsedBottomLabel,
                    textColor = R.color.sushi_yellow_800,
                    lineCount = parsedBottomLabel.maxLines ?: 1
                ),
                bottomPrefixImage,
                microSpacing
            )

            bottomLabel?.setGradientBackground(
                data?.bottomContainer?.bgGradient,
                direction = GradientDrawable.Orientation.LEFT_RIGHT
            )
            // Applied on every bind, including when the frame was hidden by a previous item.
            applyOutlineRadiusWithBottom(baseSpacing.toFloat(), 0, bottomLabelFrame)
        } else {
            bottomLabel?.visibility = View.GONE
            bottomLabelFrame?.visibility = View.GONE
        }

        // The first three children are the static labels; anything after them was added dynamically
        val count = textContainer?.childCount ?: 0
        if (count > 3) {
            textContainer?.removeViews(3, count - 3)
        }

        // With labelsArray of size 5, indexes 3 and 4 become two new views appended after the
        // three static children.
        if ((item.labelsArray?.size ?: 0) > 3) {
            for (i in 3..(item.labelsArray?.size ?: 0) - 1) {
                val textData = item.labelsArray
                val label = textData?.let { ListUtils2.safeGet(i, it) as? TextData }
                val labelData = ZTextData.create(
                    22,
                    label,
                    textColor = R.color.sushi_grey_900,
                    lineCount = label?.maxLines ?: 1
                )

                val prefixImageUrl = label?.prefixImage?.url
                // With no prefix url a plain ZTextView is used; an empty url still takes the image
                // branch, unlike the secondary and tertiary labels.
                if (prefixImageUrl == null) {
                    textContainer?.addView(
                        ZTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            setViewMargins(top = microSpacing)
                            ellipsize = TextUtils.TruncateAt.END
                            compoundDrawablePadding = dimenToPx(R.dimen.sushi_spacing_micro, context)
                            applyZTextData(labelData)
                        }
                    )
                } else {
                    textContainer?.addView(
                        ZImageWithTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            setViewMargins(top = microSpacing)
                            visibility = View.VISIBLE
                            setTextAndImage(
                                labelData,
                                ImageData(prefixImageUrl).apply {
                                    height = prefixImageSize
                                    width = prefixImageSize
                                }
                            )
                        }
                    )
                }
            }
        }

        val ratingData = item.ratingSnippetItemData
        ratingSnippet?.let {
            // Hidden when the rating list is null or empty, so a reused card drops the previous
            // rating.
            if (!ratingData.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                it.setRatingData(item.ratingSize, ratingData)
            } else {
                it.visibility = View.GONE
            }
        }

        // Each style value falls back to the default read in init when the item leaves it unset or
        // it cannot be resolved.
        val backgroundColor = resolveColor(context, item.bgColor) ?: defaultBackgroundColor
        // The item's cornerRadius is in dp and converted here; the default is already in pixels.
        val cornerRadius = item.cornerRadius?.let { dpToPx(it) } ?: defaultCornerRadius
        // Only the first border color is used; extra colors are ignored.
        val borderColor = resolveColor(context, item.border?.colors?.firstOrNull())
            ?: defaultBorderColor

        val borderWidth = item.border?.width?.let { floatDpToPx(it) } ?: defaultBorderWidth
        AtomicViewUtils.setRoundedBackgroundWithBorder(
            this,
            backgroundColor,
            cornerRadius.toFloat(),
            borderColor,
            borderWidth
        )

        topTag?.setTagData(
            item.topContainer,
            R.color.sushi_black,
            R.color.sushi_white
        )

        // The transparency value is inverted: 0.2 gives the tag an alpha of 0.8.
        val alpha = item.topContainer?.transparency?.toFloat() ?: defaultTransparency

        topTag?.alpha = 1 - alpha
        topTag.setPaddingDimens(
            top = R.dimen.sushi_spacing_nano,
            bottom = R.dimen.sushi_spacing_nano
        )

        // The main image is sized from the item's aspect ratio, or 1 when none is given, against
        // res_card_image_height.
        AtomicViewUtils.sizeRoundedImage(
            mainImage,
            data?.imageData,
            item.imageData?.aspectRatio ?: defaultAspectRatio,
            R.dimen.res_card_image_height
        )

        loadImage(mainImage, data?.imageData, null)

        // Inactive items get saturation 0 (greyscale); all others are reset to 1 so a reused view
        // does not stay grey.
        if (item.isInActive != null && item.isInActive == true) {
            mainImage?.let { setImageSaturation(it, 0.0f) }
        } else {
            mainImage?.let { setImageSaturation(it, 1.0f) }
        }

        val snippets = item.snippets
        if (!snippets.isNullOrEmpty()) {
            val temp = ListUtils2.safeGet(0, snippets)
            // Only the first snippet, and only a HorizontalRvData, receives spacingDecoration,
            // with isDecorationAdded reset to false on every bind.
            if (temp is HorizontalRvData) {
                val rvData = ListUtils2.safeGet(0, snippets) as? HorizontalRvData
                rvData?.apply {
                    internalSpacingDecoration = spacingDecoration
                    isDecorationAdded = false
                }
            }
            recyclerView?.visibility = View.VISIBLE
            // Items are cleared before the new ones are set, so nothing remains from the previous
            // bind.
            adapter?.clearItems()
            adapter?.setItems(snippets)
        } else {
            // With no snippets the adapter is emptied as well as hidden, so stale rows do not come
            // back on a later bind.
            adapter?.clearItems()
            recyclerView?.visibility = View.GONE
        }

        // Called even when bottomButton data is null; ZButton.setButtonData receives the null
        // value.
        bottomButton?.setButtonData(
            data?.bottomButton,
            R.dimen.sushi_spacing_mini
        )

        loadImage(leftImage, data?.leftImage, null)
    }

    /**
     * Extends RestaurantClickInteraction with a callback that takes the bottom button's
     * ActionItemData.
     */
    interface BottomButtonClickListener : RestaurantClickInteraction {
        fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Passes 0 as defStyleAttr to the primary constructor.
     */
    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        list: List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>?
    ) : this(ctx, attrs, 0, list)

    /**
     * Passes null attrs, for creating the card from code with only a context and a renderer list.
     */
    constructor(
        ctx: Context,
        list: List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>?
    ) : this(ctx, null, list)

}
