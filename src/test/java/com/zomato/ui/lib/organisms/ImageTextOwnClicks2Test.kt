package com.zomato.ui.lib.organisms

import android.app.Activity
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.a_2
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.ImageTextType23ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetView
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextActionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30
import com.zomato.zimageloader.ZImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageTextOwnClicks2Test {

    private fun activity(): Activity {
        a_2.a = ApplicationProvider.getApplicationContext()
        ZImageLoader.appContext = ApplicationProvider.getApplicationContext()
        return Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    @Test
    fun aV2Type23ImageTapTogglesAnExpandableImageAndReportsAnyOtherImage() {
        val taps = mutableListOf<Pair<V2ImageTextSnippetDataType23?, Boolean>>()
        val view = V2ImageTextSnippetView(activity(), interaction = object : ImageTextType23ClickListener {
            override fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, isIncrement: Boolean) {
                taps += type to isIncrement
            }
        })
        val expandable = Gson().fromJson(
            """{"title":{"text":"Dish"},"image":{"url":"https://example.com/a.png","should_expand":true}}""",
            V2ImageTextSnippetDataType23::class.java
        )
        view.setData(expandable)
        view.findViewById<android.view.View>(R.id.image).performClick()
        assertEquals(true, expandable.imageData?.isExpanded)
        assertEquals(0, taps.size)

        val plain = Gson().fromJson("""{"title":{"text":"Dish"},"image":{"url":"https://example.com/a.png"}}""", V2ImageTextSnippetDataType23::class.java)
        view.setData(plain)
        view.findViewById<android.view.View>(R.id.image).performClick()
        assertEquals(listOf<Pair<V2ImageTextSnippetDataType23?, Boolean>>(plain to false), taps)
    }

    @Test
    fun aType30RowTapReportsTheRowBoundLast() {
        val clicked = mutableListOf<ImageTextSnippetDataType30?>()
        val renderer = ImageTextViewRendererType30(object : ImageTextActionListener {
            override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) { clicked += type }
        })
        val holder = renderer.createViewHolder(FrameLayout(activity()))
        val data = Gson().fromJson("""{"title":{"text":"Wallet"},"image":{"url":"https://example.com/w.png"}}""", ImageTextSnippetDataType30::class.java)
        holder.bindData(data)
        holder.itemView.performClick()
        assertEquals(1, clicked.size)
        assertSame(data, clicked[0])
    }
}
