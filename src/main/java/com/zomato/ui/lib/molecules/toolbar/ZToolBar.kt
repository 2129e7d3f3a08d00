/*
 * Builds a toolbar view by inflating R.layout.ztoolbar: a left icon, either one title or a title
 * with subtitle, and either text or icon actions on the end side. Each constructor sets defaults
 * for toolbarType, leftIconType and titleLeftIndent, and the ones given an AttributeSet overlay
 * styled attributes. Each then runs initViews, which binds the child views, colours the
 * background, copies the stored strings in through refreshViews and applies visibility through
 * updateActionVisibility. Most setters store a field and rerun one of those two passes, and the
 * visibility pass resets per-view visibility set by the smaller setters. The lateinit views exist
 * only after initViews.
 */
package com.zomato.ui.lib.molecules.toolbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.MaterialAttrIds

open class ZToolBar : RelativeLayout {
    @JvmField
    var titleString: String? = null
    @JvmField
    var subtitleString: String? = null
    @JvmField
    var actionString: CharSequence? = null
    /**
     * Icon-font glyph text for the first and second action icons, applied in refreshViews.
     */
    var firstActionSource: String? = null
    var secondActionSource: String? = null
    /**
     * Chooses which title layout and actions updateActionVisibility shows. Every constructor
     * assigns it before initViews.
     */
    var toolbarType: ZToolbarType
    @JvmField
    var leftIconType: Int
    @JvmField
    var titleLeftIndent: Boolean
    @JvmField
    var leftIconVisible: Boolean = false

    /**
     * All of these are assigned in initViews, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var singleTitle: TextView
    lateinit var toolbarTitle: TextView
    lateinit var toolbarSubtitle: TextView
    lateinit var firstActionIcon: ZIconFontTextView
    lateinit var secondActionIcon: ZIconFontTextView
    lateinit var actionText: ZButton
    lateinit var dualTitleContainer: View
    lateinit var singleTitleContainer: View
    /**
     * updateActionVisibility overwrites this for each type, so the value read from attributes is
     * replaced during initViews.
     */
    var dualTitleMode = false
    lateinit var dualTitleDropdown: ZIconFontTextView
    lateinit var leftIconContainer: FrameLayout
    lateinit var toolbarBackground: View
    lateinit var iconMenuContainer: LinearLayout
    lateinit var menuItemsFrame: FrameLayout
    lateinit var titleSwitcher: TextSwitcher
    lateinit var leftIcon: ZIconFontTextView

    /**
     * Its order matches the integers 0 to 8 that readAttributes maps from the type attribute.
     */
    enum class ZToolbarType {
        SINGLE_TITLE_NO_ACTION,
        SINGLE_TITLE_TEXT_ACTION,
        SINGLE_TITLE_ICON_ACTION,
        SINGLE_TITLE_DUAL_ICON_ACTION,
        DUAL_TITLE_NO_ACTION,
        DUAL_TITLE_TEXT_ACTION,
        DUAL_TITLE_ICON_ACTION,
        DUAL_TITLE_DUAL_ICON_ACTION,
        NEW_WHITE_TOOLBAR
    }

    /**
     * NEW_WHITE_TOOLBAR takes the theme's windowBackground colour; every other type gets z_red.
     */
    private fun setBackgroundColorAccordingToType(toolbarType: ZToolbarType) {
        when (toolbarType) {
            ZToolbarType.NEW_WHITE_TOOLBAR -> setBackgroundColor(
                AtomicViewUtils.getThemeColor(
                    android.R.attr.windowBackground,
                    context
                )
            )
            else -> setBackgroundColor(AtomicLibInit.getColor(R.color.z_red))
        }
    }

    /**
     * With left indent, the title frame sits between the left icon and the menu frame and gets
     * start padding. When centred, those rules are cleared and the frame gets an explicit width,
     * leaving equal room on both sides so the title centres on screen.
     */
    private fun setTitlePosition(leftIndent: Boolean) {
        val singleTitleLayout =
            (singleTitle.parent as FrameLayout).layoutParams as LayoutParams
        val layoutParams = singleTitle.layoutParams as FrameLayout.LayoutParams
        if (leftIndent) {
            layoutParams.gravity = Gravity.START
            (singleTitle.parent as FrameLayout).setPaddingRelative(AtomicLibInit.getDimenPixels(R.dimen.padding_side), 0, 0, 0)
            singleTitleLayout.addRule(RelativeLayout.END_OF, leftIconContainer.id)
            singleTitleLayout.addRule(RelativeLayout.START_OF, menuItemsFrame.id)
        } else {
            var totalWidth = AtomicViewUtils.getScreenWidth()
            layoutParams.gravity = Gravity.CENTER
            singleTitle.gravity = Gravity.CENTER
            (singleTitle.parent as FrameLayout).setPadding(AtomicLibInit.getDimenPixels(R.dimen.padding_side), 0, AtomicLibInit.getDimenPixels(R.dimen.padding_side), 0)
            singleTitleLayout.addRule(RelativeLayout.END_OF, 0)
            singleTitleLayout.addRule(RelativeLayout.START_OF, 0)
            singleTitleLayout.addRule(RelativeLayout.CENTER_HORIZONTAL)
            leftIconContainer.measure(LayoutParams.WRAP_CONTENT, AtomicLibInit.getDimenPixels(R.dimen.actionbar_primary_height))
            actionText.measure(LayoutParams.WRAP_CONTENT, AtomicLibInit.getDimenPixels(R.dimen.actionbar_primary_height))
            iconMenuContainer.measure(LayoutParams.WRAP_CONTENT, AtomicLibInit.getDimenPixels(R.dimen.actionbar_primary_height))
            val firstMeasuredWidth: Int = leftIconContainer.measuredWidth
            val secondMeasuredWidth: Int = actionText.measuredWidth
            val thirdMeasuredWidth: Int = iconMenuContainer.measuredWidth
            // With a screen 1080 px wide, padding_medium 24, left container 100 and icon menu 200,
            // nothing is taken for an action text of width 0. For the menu, 100 is not above 224,
            // so 24 + 400 is taken and the width is 656; a left container of 300 would take 600
            // instead, for 480.
            if (secondMeasuredWidth != 0) {
                totalWidth -= if (firstMeasuredWidth > AtomicLibInit.getDimenPixels(R.dimen.padding_medium) + secondMeasuredWidth) {
                    firstMeasuredWidth * 2
                } else {
                    AtomicLibInit.getDimenPixels(R.dimen.padding_medium) + secondMeasuredWidth * 2
                }
            }
            totalWidth -= if (thirdMeasuredWidth != 0) {
                if (firstMeasuredWidth > AtomicLibInit.getDimenPixels(R.dimen.padding_medium) + thirdMeasuredWidth) {
                    firstMeasuredWidth * 2
                } else {
                    AtomicLibInit.getDimenPixels(R.dimen.padding_medium) + thirdMeasuredWidth * 2
                }
            } else {
                0
            }
            singleTitleLayout.width = totalWidth
        }
        (singleTitle.parent as FrameLayout).layoutParams = singleTitleLayout
    }

    fun refreshViews() {
        // setTextIfNotEmpty skips null and empty text, so passing null or "" keeps the previous
        // text rather than clearing it.
        singleTitle.setTextIfNotEmpty(titleString)
        toolbarTitle.setTextIfNotEmpty(titleString)
        toolbarSubtitle.setTextIfNotEmpty(subtitleString)
        actionText.setTextIfNotEmpty(actionString)
        firstActionIcon.setTextIfNotEmpty(firstActionSource)
        secondActionIcon.setTextIfNotEmpty(secondActionSource)
        // Content descriptions are reset first, so types 2, 3 and 4 keep the empty description.
        leftIconContainer.contentDescription = AtomicLibInit.getString(R.string.accessibility_empty)
        leftIcon.contentDescription = AtomicLibInit.getString(R.string.accessibility_empty)
        // 0: back, 1: close, 2: hidden, 3 and 4: menu
        when (leftIconType) {
            0 -> {
                leftIcon.setTextIfNotEmpty(AtomicLibInit.getString(R.string.icon_font_back))
                val context = context
                if (context != null && context.applicationContext != null) {

                    // In RTL the back glyph is rotated 180 degrees to point the other way.
                    val isRTL: Boolean =
                        context.applicationContext.resources.configuration.layoutDirection ==
                                View.LAYOUT_DIRECTION_RTL

                    if (isRTL) {
                        leftIcon.rotation = 180F
                    }
                }

                leftIconContainer.contentDescription = context.getString(R.string.toolbar_back_description)
                leftIconContainer.visibility = View.VISIBLE
            }
            1 -> {
                leftIcon.setTextIfNotEmpty(AtomicLibInit.getString(R.string.icon_font_cross))
                leftIconContainer.contentDescription = context.getString(R.string.toolbar_back_description)
                leftIconContainer.visibility = View.VISIBLE
            }
            // Hiding here lasts only until the next visibility pass, which resets the container
            // from leftIconVisible.
            2 -> leftIconContainer.visibility = View.GONE

            3, 4 ->
                leftIcon.setTextIfNotEmpty(AtomicLibInit.getString(R.string.icon_font_menu_thick)).also {
                    leftIconContainer.visibility = View.VISIBLE
                }
        }
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // The index passed to each read is a position in MaterialAttrIds.zToolBarAttrs, so
        // reordering that array changes which attribute each read returns.
        val typedArray = context.obtainStyledAttributes(
            attrs, MaterialAttrIds.zToolBarAttrs
        )
        titleString = typedArray.getString(9)
        subtitleString = typedArray.getString(8)
        actionString = typedArray.getString(0)
        typedArray.getString(3)
        firstActionSource = typedArray.getString(2)
        secondActionSource = typedArray.getString(6)
        // Defaults when absent: start-indented title, visible left icon and single-title mode.
        titleLeftIndent = typedArray.getBoolean(7, true)
        leftIconVisible = typedArray.getBoolean(5, true)
        dualTitleMode = typedArray.getBoolean(1, false)
        // Unknown values fall back to SINGLE_TITLE_NO_ACTION.
        toolbarType = when (typedArray.getInt(10, 0)) {
            0 -> ZToolbarType.SINGLE_TITLE_NO_ACTION
            1 -> ZToolbarType.SINGLE_TITLE_TEXT_ACTION
            2 -> ZToolbarType.SINGLE_TITLE_ICON_ACTION
            3 -> ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION
            4 -> ZToolbarType.DUAL_TITLE_NO_ACTION
            5 -> ZToolbarType.DUAL_TITLE_TEXT_ACTION
            6 -> ZToolbarType.DUAL_TITLE_ICON_ACTION
            7 -> ZToolbarType.DUAL_TITLE_DUAL_ICON_ACTION
            8 -> ZToolbarType.NEW_WHITE_TOOLBAR
            else -> ZToolbarType.SINGLE_TITLE_NO_ACTION
        }
        leftIconType =
            when (typedArray.getInt(4, 0)) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> 0
            }
        // Runs after all reads; the TypedArray must not be read after recycling.
        typedArray.recycle()
    }

    fun showSingleTitle() {
        // Recomputed on every call, so the centred width reflects the current action text and menu
        // widths.
        setTitlePosition(titleLeftIndent)
        dualTitleContainer.visibility = View.GONE
        singleTitle.visibility = View.VISIBLE
        singleTitleContainer.visibility = View.VISIBLE
        leftIconContainer.visibility = View.VISIBLE
        toolbarTitle.visibility = View.GONE
        toolbarSubtitle.visibility = View.GONE
        dualTitleMode = false
        dualTitleDropdown.visibility = View.GONE
        leftIconContainer.visibility = if (leftIconVisible) View.VISIBLE else View.GONE
    }

    /**
     * Unlike showSingleTitle, this does not position the title frame.
     */
    fun showDualTitle() {
        leftIconContainer.visibility = if (leftIconVisible) View.VISIBLE else View.GONE
        singleTitle.visibility = View.GONE
        toolbarTitle.visibility = View.VISIBLE
        toolbarSubtitle.visibility = View.VISIBLE
        dualTitleDropdown.visibility = View.VISIBLE
        dualTitleContainer.visibility = View.VISIBLE
        singleTitleContainer.visibility = View.GONE
    }

    fun initViews() {
        // Clearing children first keeps a repeated call from stacking a second inflated layout.
        // The view's own layout params are then replaced with match-parent width and
        // actionbar_primary_height.
        removeAllViews()
        layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                AtomicLibInit.application.resources.getDimension(R.dimen.actionbar_primary_height).toInt()
            )
        LayoutInflater.from(context).inflate(R.layout.ztoolbar, this, true)
        leftIcon = findViewById(R.id.left_icon)
        singleTitle = findViewById(R.id.single_title)
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarSubtitle = findViewById(R.id.toolbar_subtitle)
        firstActionIcon = findViewById(R.id.action_one)
        secondActionIcon = findViewById(R.id.action_two)
        actionText = findViewById(R.id.action_text)
        dualTitleContainer = findViewById(R.id.dual_title_container)
        singleTitleContainer = findViewById(R.id.single_title_container)
        dualTitleDropdown = findViewById(R.id.dual_title_dropdown)
        leftIconContainer = findViewById(R.id.left_icon_container)
        toolbarBackground = findViewById(R.id.toolbar_background)
        iconMenuContainer = findViewById(R.id.icon_menu_item_container)
        menuItemsFrame = findViewById(R.id.menu_items_frame_layout)
        findViewById<View>(R.id.toolbar_overlay)
        titleSwitcher = findViewById(R.id.title_text_switcher)
        titleSwitcher.setInAnimation(context, R.anim.slide_in_bottom)
        titleSwitcher.setOutAnimation(context, R.anim.slide_out_top)
        // Order matters: texts are set before the visibility pass, so that pass decides the final
        // left-icon and action visibility.
        setBackgroundColorAccordingToType(toolbarType)
        refreshViews()
        updateActionVisibility()
    }

    fun updateActionVisibility() {
        // Each branch sets only the views it names, so the rest keep their earlier state; for
        // example, DUAL_TITLE_NO_ACTION leaves iconMenuContainer as it was.
        when (toolbarType) {
            ZToolbarType.NEW_WHITE_TOOLBAR -> {
                showSingleTitle()
                showIconActions()
                dualTitleMode = false
            }
            ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION -> {
                showSingleTitle()
                showIconActions()
                dualTitleMode = false
            }
            ZToolbarType.SINGLE_TITLE_ICON_ACTION -> {
                showSingleTitle()
                iconMenuContainer.visibility = View.VISIBLE
                actionText.visibility = View.GONE
                firstActionIcon.visibility = View.GONE
                // In the single-icon types only the second icon shows and the first is hidden.
                secondActionIcon.visibility = View.VISIBLE
                dualTitleMode = false
            }
            ZToolbarType.SINGLE_TITLE_TEXT_ACTION -> {
                showSingleTitle()
                iconMenuContainer.visibility = View.GONE
                actionText.visibility = View.VISIBLE
                dualTitleMode = false
            }
            ZToolbarType.SINGLE_TITLE_NO_ACTION -> {
                showSingleTitle()
                actionText.visibility = View.GONE
                firstActionIcon.visibility = View.GONE
                secondActionIcon.visibility = View.GONE
                dualTitleMode = false
            }
            ZToolbarType.DUAL_TITLE_NO_ACTION -> {
                showDualTitle()
                actionText.visibility = View.GONE
                firstActionIcon.visibility = View.GONE
                secondActionIcon.visibility = View.GONE
                dualTitleMode = true
            }
            ZToolbarType.DUAL_TITLE_TEXT_ACTION -> {
                showDualTitle()
                iconMenuContainer.visibility = View.GONE
                actionText.visibility = View.VISIBLE
                dualTitleMode = true
            }
            ZToolbarType.DUAL_TITLE_ICON_ACTION -> {
                showDualTitle()
                iconMenuContainer.visibility = View.VISIBLE
                actionText.visibility = View.GONE
                firstActionIcon.visibility = View.GONE
                secondActionIcon.visibility = View.VISIBLE
                dualTitleMode = true
            }
            ZToolbarType.DUAL_TITLE_DUAL_ICON_ACTION -> {
                showDualTitle()
                showIconActions()
                dualTitleMode = true
            }
        }
        // This final line decides dropdown visibility, overriding what showSingleTitle and
        // showDualTitle set.
        dualTitleDropdown.visibility = if (dualTitleMode) View.VISIBLE else View.GONE
    }

    fun showIconActions() {
        iconMenuContainer.visibility = View.VISIBLE
        actionText.visibility = View.GONE
        firstActionIcon.visibility = View.VISIBLE
        secondActionIcon.visibility = View.VISIBLE
    }

    fun setActionString(actionString: CharSequence?) {
        this.actionString = actionString
        refreshViews()
        // Going through setTitleLeftIndent reruns the visibility pass and so setTitlePosition,
        // which re-measures the new action text for the centred width. It also resets action
        // visibility for the current type.
        setTitleLeftIndent(titleLeftIndent)
    }

    fun setActionStringVisibility(visible: Boolean) {
        actionText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionStringClickListener(clickListener: OnClickListener?) {
        actionText.setOnClickListener(clickListener)
    }

    fun setActionStringColor(color: Int) {
        actionText.setTextColor(color)
    }

    fun setTitleString(title: String?) {
        titleString = title
        refreshViews()
    }

    fun setSingleTitleShadow(shadow: Boolean) {
        if (shadow) {
            singleTitle.setShadowLayer(1F, 0F, 1F, Color.BLACK)
        } else {
            singleTitle.setShadowLayer(0F, 0F, 0F, 0)
        }
    }

    fun setSubtitleString(subtitle: String?) {
        subtitleString = subtitle
        refreshViews()
    }

    fun setLeftIconVisible(leftIconVisible: Boolean) {
        this.leftIconVisible = leftIconVisible
        // The full pass also undoes visibility set through setFirstIconVisibility,
        // setActionStringVisibility or setSecondActionVisibility.
        updateActionVisibility()
    }

    fun setSubtitleStringColor(color: Int) {
        toolbarSubtitle.setTextColor(color)
    }

    fun setFirstIconVisibility(visible: Boolean) {
        firstActionIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDummyViewVisibility(visibility: Int) {
        toolbarBackground.visibility = visibility
    }

    fun setCustomToolbarColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setBackgroundAlpha(alpha: Float) {
        toolbarBackground.alpha = alpha
    }

    fun setToolBarType(type: ZToolbarType) {
        toolbarType = type
        updateActionVisibility()
    }

    fun setDualTitleContainerClickable(clickable: Boolean) {
        dualTitleContainer.isClickable = clickable
    }

    fun setTitleAlpha(alpha: Float) {
        singleTitle.alpha = alpha
        toolbarTitle.alpha = alpha
        titleSwitcher.alpha = alpha
        titleSwitcher.currentView?.alpha = alpha
    }

    fun setToolbarIconsColor(color: Int) {
        firstActionIcon.setTextColor(color)
        secondActionIcon.setTextColor(color)
        leftIcon.setTextColor(color)
    }

    fun setFirstActionIconFontSource(source: String?) {
        firstActionSource = source
        refreshViews()
    }

    fun setSecondActionIconFontSource(source: String?) {
        secondActionSource = source
        refreshViews()
    }

    fun setFirstActionAlpha(alpha: Float) {
        firstActionIcon.alpha = alpha
    }

    fun setSecondActionAlpha(alpha: Float) {
        secondActionIcon.alpha = alpha
    }

    fun setCustomFeedbackForActions(customFeedbackDrawable: Int) {
        try {
            leftIcon.setBackgroundResource(customFeedbackDrawable)
        } catch (e: Exception) {
            AtomicLibInit.provider.logException(e)
        }
        try {
            firstActionIcon.setBackgroundResource(customFeedbackDrawable)
        } catch (e: Exception) {
            AtomicLibInit.provider.logException(e)
        }
        try {
            secondActionIcon.setBackgroundResource(customFeedbackDrawable)
        } catch (e: Exception) {
            AtomicLibInit.provider.logException(e)
        }
    }

    fun setLeftIconType(leftIconType: Int) {
        this.leftIconType = leftIconType
        refreshViews()
    }

    fun setToolbarTextColor(color: Int) {
        toolbarTitle.setTextColor(color)
        singleTitle.setTextColor(color)
        // Titles take the given colour, but the action text is set to z_red whatever colour is
        // passed.
        actionText.setTextColor(AtomicLibInit.getColor(R.color.z_red))
    }

    fun setCustomBackgroundColor(color: Int) {
        toolbarBackground.setBackgroundColor(color)
    }

    fun setOnFirstActionClickListener(listener: OnClickListener?) {
        firstActionIcon.setOnClickListener(listener)
    }

    fun setSecondActionVisibility(visibility: Int) {
        secondActionIcon.visibility = visibility
    }

    fun setOnSecondActionClickListener(listener: OnClickListener?) {
        secondActionIcon.setOnClickListener(listener)
    }

    /**
     * Context-only and typed constructors read no attributes; the typed one uses the given type
     * instead of DEFAULT_TOOLBAR_TYPE.
     */
    constructor(context: Context) : super(context) {
        toolbarType = DEFAULT_TOOLBAR_TYPE
        leftIconType = 0
        titleLeftIndent = true
        initViews()
    }

    constructor(context: Context, type: ZToolbarType) : super(context) {
        leftIconType = 0
        titleLeftIndent = true
        toolbarType = type
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Defaults are set first so readAttributes can override them from XML.
        toolbarType = DEFAULT_TOOLBAR_TYPE
        leftIconType = 0
        titleLeftIndent = true
        readAttributes(context, attrs)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        toolbarType = DEFAULT_TOOLBAR_TYPE
        leftIconType = 0
        titleLeftIndent = true
        readAttributes(context, attrs)
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        toolbarType = DEFAULT_TOOLBAR_TYPE
        leftIconType = 0
        titleLeftIndent = true
        readAttributes(context, attrs)
        initViews()
    }

    /**
     * A tap on the container flashes the left icon's ripple or state-list background as pressed
     * for 200 ms, then calls the listener. A tap on the icon itself goes through
     * ZToolBarClickListener, which calls the listener first and then flashes. Each registration is
     * wrapped so a failure is logged, not thrown.
     */
    fun setOnLeftIconClickListener(listener: OnClickListener) {
        try {
            leftIconContainer.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    val background = leftIcon.background
                    // Handler() binds to the looper of the thread running onClick, so the 200 ms
                    // reset runs on that same thread.
                    val handler = Handler()
                    if (background is RippleDrawable) {
                        background.setState(
                            intArrayOf(
                                android.R.attr.state_pressed,
                                android.R.attr.state_enabled
                            )
                        )
                        handler.postDelayed({ background.setState(intArrayOf()) }, 200)
                    } else if (background is StateListDrawable) {
                        background.setState(
                            intArrayOf(
                                android.R.attr.state_pressed,
                                android.R.attr.state_enabled
                            )
                        )
                        handler.postDelayed({ background.setState(intArrayOf()) }, 200)
                    }
                    listener.onClick(v)
                }
            })
        } catch (ex: Exception) {
            AtomicLibInit.provider.logException(ex)
        }
        try {
            leftIcon.setOnClickListener(ZToolBarClickListener(listener))
        } catch (ex: Exception) {
            AtomicLibInit.provider.logException(ex)
        }
    }

    fun setOnDualTitleContainerClickListener(listener: OnClickListener?) {
        dualTitleContainer.setOnClickListener(listener)
    }

    fun setLeftIconSize(size: Float) {
        leftIcon.textSize = size
    }

    fun setLeftIconAlpha(alpha: Float) {
        leftIcon.alpha = alpha
    }

    fun setLeftIconColor(color: Int) {
        leftIcon.setTextColor(color)
    }

    fun setTitleLeftIndent(titleLeftIndentSet: Boolean) {
        titleLeftIndent = titleLeftIndentSet
        updateActionVisibility()
    }

    fun setUpNewObservableToolbar(offset: Float) {
        // Below 1 the toolbar is transparent, the backing view is shown and the icon colour comes
        // from evaluating offset between sushi_white and sushi_black. At exactly 1 the backing
        // view is hidden and the window background and primary text colours are used. Titles and
        // background take offset as alpha either way, so 0.5 gives half-transparent titles.
        if (offset != 1f) {
            visibility = VISIBLE
            setCustomToolbarColor(AtomicLibInit.getColor(R.color.color_transparent))
            val evaluator = ArgbEvaluator()
            evaluator.delegate = ArgbEvaluator()
            setToolbarIconsColor(
                evaluator.evaluate(
                    offset,
                    AtomicLibInit.getColor(R.color.sushi_white),
                    AtomicLibInit.getColor(R.color.sushi_black)
                ) as Int
            )
            setDummyViewVisibility(VISIBLE)
        } else {
            setDummyViewVisibility(GONE)
            setCustomToolbarColor(AtomicViewUtils.getWindowBackgroundColor(context))
            setToolbarIconsColor(AtomicViewUtils.getPrimaryTextColor(context))
        }
        setTitleAlpha(offset)
        setBackgroundAlpha(offset)
    }

    /**
     * Calls the wrapped listener first, then flashes a pressed state for 200 ms on the tapped
     * view's background, only when that view is a ZIconFontTextView. Errors from the flash are
     * logged.
     */
    internal class ZToolBarClickListener(
        private val clickListener: OnClickListener?
    ) :
        OnClickListener {

        override fun onClick(v: View?) {
            clickListener?.onClick(v)
            try {
                if (v is ZIconFontTextView) {
                    val iconFontTextView = v as ZIconFontTextView
                    val background = iconFontTextView.background
                    val handler = Handler()
                    if (background is RippleDrawable) {
                        background.setState(
                            intArrayOf(
                                android.R.attr.state_pressed,
                                android.R.attr.state_enabled
                            )
                        )
                        handler.postDelayed({ background.setState(intArrayOf()) }, 200)
                    } else if (background is StateListDrawable) {
                        background.setState(
                            intArrayOf(
                                android.R.attr.state_pressed,
                                android.R.attr.state_enabled
                            )
                        )
                        handler.postDelayed({ background.setState(intArrayOf()) }, 200)
                    }
                }
            } catch (ex: Exception) {
                AtomicLibInit.provider.logException(ex)
            }
        }
    }

    companion object {
        /**
         * TextUtils.isEmpty treats null and zero-length text alike, so both leave the view's text
         * unchanged.
         */
        private fun TextView.setTextIfNotEmpty(text: CharSequence?) {
            if (!TextUtils.isEmpty(text)) {
                this.text = text
            }
        }

        /**
         * Used by every constructor except the one given a type explicitly.
         */
        @JvmField
        val DEFAULT_TOOLBAR_TYPE = ZToolbarType.SINGLE_TITLE_NO_ACTION
    }
}
