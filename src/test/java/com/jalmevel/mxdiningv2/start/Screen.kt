package com.jalmevel.mxdiningv2.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * A screen as a user sees it on a phone (issue 74: 360 by 740 dp, native graphics): each view's size
 * and place, a picture of it, the controls that are 0 px, off the screen, covered or in their
 * background's colour, and a tap that lands where a finger would.
 */
object Screen {
    /** The view tree with each view's place on the screen and size in px. */
    fun report(view: View, indent: String = ""): String {
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = if (view is TextView && !view.text.isNullOrEmpty()) " \"" + view.text + "\"" else ""
        val state = when (view.visibility) { View.GONE -> " (gone)"; View.INVISIBLE -> " (invisible)"; else -> "" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val line = "$indent${view.javaClass.name}$id$text$state [${at[0]},${at[1]} ${view.width}x${view.height}]\n"
        if (view !is ViewGroup) return line
        return line + (0 until view.childCount).joinToString("") { report(view.getChildAt(it), "$indent  ") }
    }

    /** Writes what [root] draws to a PNG file. */
    fun picture(root: View, file: File) {
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun name(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        return view.javaClass.simpleName + (id?.let { "#$it" } ?: "") + text
    }

    private fun scrolls(view: View, across: Boolean): Boolean {
        var parent = view.parent
        while (parent is View) {
            val scrolling = if (across) parent is HorizontalScrollView || parent is ViewPager || (parent is RecyclerView && (parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)))
            else parent is ScrollView || parent is NestedScrollView || parent is AbsListView || parent is RecyclerView
            if (scrolling) return true
            parent = parent.parent
        }
        return false
    }

    /** The view a tap at ([x], [y]) in the window reaches: the topmost view there that takes taps. */
    fun hit(root: View, x: Int, y: Int): View? {
        if (root.visibility != View.VISIBLE) return null
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + root.width || y >= at[1] + root.height) return null
        if (root is ViewGroup) {
            for (i in root.childCount - 1 downTo 0) hit(root.getChildAt(i), x, y)?.let { return it }
        }
        return root.takeIf { it.isClickable || it.isLongClickable || it is EditText }
    }

    /** The shown controls (views that take taps, and text) of [root] that a user cannot use. */
    fun faults(root: View): List<String> {
        val screen = Rect(0, 0, root.width, root.height)
        return views(root).filter { it.isShown && (it.isClickable || it is TextView && !it.text.isNullOrBlank()) }.mapNotNull { view ->
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val place = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            val seen = Rect()
            val onTop by lazy { hit(root, seen.centerX(), seen.centerY()) }
            when {
                view.width == 0 || view.height == 0 -> "${name(view)} is ${view.width}x${view.height} px"
                !view.getGlobalVisibleRect(seen) && !scrolls(view, place.left >= screen.right || place.right <= 0) -> "${name(view)} is off the screen at $place"
                (place.right > screen.right + 1 || place.left < -1) && !scrolls(view, true) -> "${name(view)} runs off the screen's side at $place"
                !Rect.intersects(place, screen) -> null
                view.isClickable && seen.width() > 0 && onTop.let { it != null && it !== view && !isInside(it, view) } -> "${name(view)} is covered by ${name(onTop!!)}"
                view is TextView && view.currentTextColor == background(view) -> "${name(view)} is in its background's colour"
                else -> null
            }
        }
    }

    private fun isInside(view: View, ancestor: View): Boolean {
        var parent = view.parent
        while (parent is View) { if (parent === ancestor) return true; parent = parent.parent }
        return false
    }

    /** The colour behind [view]'s text: the nearest background that is not see-through; null when it is not one colour (a shape, a picture). */
    private fun background(view: View): Int? {
        var at: View? = view
        while (at != null) {
            val drawn = at.background
            if (drawn != null && !(drawn is ColorDrawable && Color.alpha(drawn.color) == 0)) return (drawn as? ColorDrawable)?.color
            at = at.parent as? View
        }
        return null
    }

    /** Taps [view] as a finger does: a press and a lift at its middle, sent through the window. */
    fun tap(root: View, view: View) {
        val seen = Rect()
        check(view.getGlobalVisibleRect(seen)) { "${name(view)} is not on the screen" }
        val x = seen.exactCenterX()
        val y = seen.exactCenterY()
        val hit = hit(root, seen.centerX(), seen.centerY())
        check(hit === view || hit != null && isInside(hit, view)) { "a tap on ${name(view)} reaches ${hit?.let(::name)}" }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        frames(root, 1000)
    }

    /**
     * Lets [millis] pass as on a phone: the looper runs and the window draws a frame every 16 ms.
     * Robolectric's window lays out but does not draw, and a smooth scroll (a pager going to the
     * tab just tapped) moves only as frames are drawn (View.computeScroll): without frames the
     * pager's current page changes but it stays scrolled to the page that was shown.
     */
    fun frames(root: View, millis: Long) {
        val canvas = Canvas(Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888))
        repeat((millis / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.draw(canvas)
        }
    }
}
