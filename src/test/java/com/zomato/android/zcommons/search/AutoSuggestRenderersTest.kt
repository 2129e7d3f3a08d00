package com.zomato.android.zcommons.search

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.renderers.AutoSuggestTextRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestTextCardViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.a_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A text suggestion shows its title; a missing subtitle hides its line. */
@RunWith(RobolectricTestRunner::class)
class AutoSuggestRenderersTest {

    @Test
    fun aTextCardShowsItsTitleAndHidesAMissingSubtitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        a_2.a = activity.application
        ResourceUtils.context = activity.application
        val renderer = AutoSuggestTextRenderer()
        val holder = renderer.createViewHolder(FrameLayout(activity)) as AutoSuggestTextCardViewHolder

        renderer.bindItem(AutoSuggestTextRenderer.Data(AutoSuggestData.TextCard(title = TextData("Biryani"))), holder)

        assertEquals("Biryani", holder.titleView?.text.toString())
        assertEquals(View.GONE, holder.subTitleView?.visibility)
    }
}
