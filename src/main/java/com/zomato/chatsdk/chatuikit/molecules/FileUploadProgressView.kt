/*
 * Shows a file-upload status block: a linear progress bar, an icon, a title and a subtitle.
 * Everything is filled in by a single setData call from a FileUploadProgressViewData. Colors are
 * applied only when ChatUiKit resolves them, so a color that resolves to null leaves the previous
 * one in place.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.application.zomato.partner.dining.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.molecules.data.FileUploadProgressViewData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class FileUploadProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val progressIndicator: LinearProgressIndicator
    private val progressIconView: ZIconFontTextView
    private val titleView: ZTextView
    private val subtitleView: ZTextView

    init {
        inflate(context, R.layout.chat_sdk_file_upload_progress_view, this)

        progressIndicator = findViewById(R.id.upload_progress_bar)
        progressIconView = findViewById(R.id.progress_icon_view)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)

        orientation = VERTICAL
    }

    fun setData(data: FileUploadProgressViewData) {
        val shouldIntermediate = data.intermediate
        // The bar is shown for indeterminate progress or a non-zero max; with maxProgress 0 and
        // intermediate false, it is hidden.
        val shouldShowProgress = data.maxProgress != 0 || data.intermediate

        // The indeterminate mode is changed while the bar is hidden, then visibility ends at
        // shouldShowProgress.
        progressIndicator.isVisible = false
        progressIndicator.isIndeterminate = shouldIntermediate
        progressIndicator.isVisible = true
        progressIndicator.isVisible = shouldShowProgress
        // Max is set before progress because ProgressBar clamps progress to max; with an old max
        // of 100, a new max of 500 and progress 300, this order keeps 300.
        progressIndicator.max = data.maxProgress
        progressIndicator.progress = data.progress

        ChatUiKit
            .resolveColor(data.trackColorData)
            ?.toInt()
            ?.let { progressIndicator.trackColor = it }

        ChatUiKit
            .resolveColor(data.indicatorColorData)
            ?.toInt()
            ?.let { progressIndicator.setIndicatorColor(it) }

        // The icon tint is always sushi_green_500, whatever the data supplies.
        AtomicViewUtils.setZIconData(
            progressIconView,
            ZIconData.create(
                iconData = data.icon,
                colorRes = R.color.sushi_green_500,
            ),
        )

        // The icon background comes from data.icon.bgColor and is applied only when it resolves to
        // a color.
        ChatUiKit
            .resolveColor(data.icon.bgColor)
            ?.toInt()
            ?.let { ChatViewHelper.setIconBackgroundColor(progressIconView, it) }

        AtomicViewUtils.setTextData(
            titleView,
            ZTextData.create(
                type = 24,
                textData = data.title,
            ),
        )

        AtomicViewUtils.setTextData(
            subtitleView,
            ZTextData.create(
                type = 13,
                textData = data.subtitle,
                textColorList = R.color.sushi_grey_600,
            ),
        )
    }
}
