/*
 * Acts as a LayoutInflater factory that lets an optional delegate create each view, then loads the
 * tag's class to decide whether it is a TextView or StaticTextView type. For those types it
 * creates the view itself if the delegate returned none. When that view's text is non-empty, it
 * checks the tag's android:text resource through checkVernacText. Errors are logged through
 * RequestHeaders.provider and yield null.
 */
package com.zomato.android.zcommons.vernac.layoutinflator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.vernac.contextwrapper.VernacStringsProvider
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

class VernacLayoutFactory(
    vernacStringsProvider: VernacStringsProvider,
    private val delegate: LayoutInflater.Factory2? = null
) : LayoutInflater.Factory2 {

    /**
     * Holds qualified tag names whose class failed to load or is not a TextView or StaticTextView
     * type, so a repeat of the tag skips Class.forName and returns the delegate's result. Handled
     * names are never added, so they are checked on every inflation.
     */
    private val failedNames = HashSet<String>()

    private fun logError(e: Throwable) {
        RequestHeaders.provider?.logException(e)
    }

    private fun createVernacView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {

        var vernacView: View? = null
        try {
            vernacView = delegate?.onCreateView(parent, name, context, attrs)
            // Only the bare tag TextView gets the framework package; any other name, such as a
            // fully qualified custom view, is loaded exactly as written.
            val prefix = if (name == "TextView") {
                "android.widget."
            } else {
                ""
            }
            val qualifiedName = prefix + name

            if (failedNames.contains(qualifiedName)) {
                return vernacView
            }

            val clazz = runCatching { Class.forName(qualifiedName) }.getOrNull()

            // isAssignableFrom also accepts subclasses, so any class extending TextView counts as
            // handled.
            val shouldHandle = clazz != null && textViewClasses.any {
                it.isAssignableFrom(clazz)
            }

            if (shouldHandle) {
                if (vernacView == null) {
                    vernacView = LayoutInflater.from(context).cloneInContext(context).createView(name, prefix, attrs)
                }
                when (vernacView) {
                    is TextView -> {
                        if (!vernacView.text.isNullOrEmpty()) {
                            checkVernacText(vernacView.context, attrs)
                        }
                    }
                    is StaticTextView -> {
                        if (!vernacView.text.isNullOrEmpty()) {
                            checkVernacText(vernacView.context, attrs)
                        }
                    }
                }

            } else {
                failedNames.add(qualifiedName)
            }

        } catch (e: Throwable) {
            // A throwable from any step, including checkVernacText, discards even a view the
            // delegate made; LayoutInflater then creates the view itself because the factory
            // returned null.
            logError(e)
            return null
        }

        return vernacView
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? = createVernacView(parent, name, context, attrs)

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        createVernacView(null, name, context, attrs)

    companion object {
        val textViewClasses: List<Class<out View>> = listOf(TextView::class.java, StaticTextView::class.java)

        private fun checkVernacText(context: Context, attrs: AttributeSet) {
            val textResStr = intArrayOf(android.R.attr.text)
            // The one-entry attribute array makes index 0 the android:text value; getResourceId
            // gives -1 when it is not a resource reference, and recycle must follow before the
            // array is dropped.
            val textAttr = context.obtainStyledAttributes(attrs, textResStr)
            val textRes = textAttr.getResourceId(0, -1)
            textAttr.recycle()
            // No strings provider is available here, so resolving the text always fails
            throw NullPointerException("vernacStringsProvider")
        }
    }
}
