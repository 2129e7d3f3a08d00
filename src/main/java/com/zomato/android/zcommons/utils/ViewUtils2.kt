/*
 * View helpers for going back from a fragment, setting the status bar colour, and binding a button
 * layout from ButtonData. bindButton finds its children by fixed ids (title, subtitle, prefixIcon,
 * suffixIcon, progress_view), so it expects a layout that has them. It ends by calling
 * setLoadingState with false, so a freshly bound button shows its content and hides the progress
 * view.
 */
package com.zomato.android.zcommons.utils

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setTextData

object ViewUtils2 {
    @JvmStatic
    fun goBack(fragment: Fragment) {
        (fragment as? DialogFragment)?.dismiss() ?: fragment.activity?.onBackPressed()
    }

    @JvmStatic
    fun bindButton(button: ViewGroup?, data: ButtonData?) {
        // A null button or null data makes the call a no-op, leaving the view as it was.
        button ?: return
        data ?: return

        val text = data.text
        // Blank or null text hides the whole button, but binding continues regardless.
        button.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE

        val titleView = button.findViewById<ZTextView?>(R.id.title)
        val suffixTextView = button.findViewById<ZIconFontTextView?>(R.id.suffixIcon)
        val prefixTextView = button.findViewById<ZIconFontTextView?>(R.id.prefixIcon)
        val subtitleView = button.findViewById<ZTextView?>(R.id.subtitle)

        // Int.MIN_VALUE marks an id that is not set
        val bgColor =
            ZColorData.Companion.getAccentColorData(
                accentColor = data.bgColor,
                accentTypeId =
                    if (data.isActionDisabled == 0) R.attr.themeColor500 else Int.MIN_VALUE,
                nonThemeTypeId = if (data.isActionDisabled == 1) R.color.sushi_grey_500 else Int.MIN_VALUE,
            ).getColor(button.context)

        // The same corner radius is used for both the solid and the outline shape.
        val cornerRadiusVertical = ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_corner_radius).toFloat()

        // Only "solid" and "outline" change the background; any other type, including null, leaves
        // the existing background in place.
        when (data.type) {
            "solid" -> {
                AtomicViewUtils.setCornerBackground(
                    cornerRadiusVertical,
                    bgColor,
                    button,
                )
            }
            "outline" -> {
                AtomicViewUtils.setViewBackground(
                    button,
                    0,
                    cornerRadiusVertical,
                    bgColor,
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.corner_stroke_one),
                )
            }
        }

        // Title and subtitle share data.color and data.isMarkdown; only their text differs.
        val titleTextData =
            TextData(
                text = data.text,
                color = data.color,
                isMarkdown = data.isMarkdown,
            )
        val subtitleTextData =
            TextData(
                text = data.subtext,
                color = data.color,
                isMarkdown = data.isMarkdown,
            )
        titleView?.let {
            with(AtomicViewUtils) {
                // The white colorRes is passed alongside titleTextData's own colour, and
                // ZTextData.create decides between them.
                it.setTextData(
                    ZTextData.Companion.create(
                        25,
                        titleTextData,
                        colorRes = R.color.sushi_white,
                    ),
                )
            }
        }

        subtitleView?.let {
            with(AtomicViewUtils) {
                it.setTextData(
                    ZTextData.Companion.create(
                        12,
                        subtitleTextData,
                        colorRes = R.color.sushi_white,
                    ),
                )
            }
        }

        // The suffix icon is set only when its view exists, whereas the prefix view is handed to
        // setZIconData even when it is null.
        suffixTextView?.let {
            AtomicViewUtils.setZIconData(
                it,
                ZIconData.Companion.create(data.suffixIcon, color = R.color.sushi_white),
            )
        }

        AtomicViewUtils.setZIconData(
            prefixTextView,
            ZIconData.Companion.create(data.prefixIcon, color = R.color.sushi_white),
        )

        // The progress view is tinted only when the loader colour resolves to non-null; otherwise
        // its current tint is kept. SRC_ATOP colours the drawable's visible pixels.
        button.context?.let { context ->
            AtomicViewUtils.resolveColorWithAlpha(
                context,
                data.loaderData?.color,
            )?.let { safeColor ->
                button.findViewById<ZProgressView?>(R.id.progress_view)?.indeterminateDrawable?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        safeColor.toInt(),
                        BlendModeCompat.SRC_ATOP,
                    )
            }
        }
        // Resetting to the not-loading state means a rebound button shows its content rather than
        // a leftover spinner.
        setLoadingState(button, false)
    }

    @JvmStatic
    fun setStatusBarColor(
        activity: FragmentActivity?,
        color: Int,
    ) {
        // A null activity or window skips the call, and an exception from setting the colour is
        // logged rather than thrown.
        try {
            activity?.window?.statusBarColor = color
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
        }
    }

    @JvmStatic
    fun setLoadingState(
        view: View?,
        loading: Boolean,
    ) {
        // Works on any view that contains progress_view and button_layout; a missing child is
        // skipped.
        view ?: return
        val progressBar = view.findViewById<ZProgressView?>(R.id.progress_view)
        val buttonLayout = view.findViewById<LinearLayout?>(R.id.button_layout)

        progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the content's space in the layout while the spinner
        // shows.
        buttonLayout?.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }
}
