/*
 * Hosts HomeListGenericHeaderFragment in an activity that implements HomeListGenericDataProvider,
 * from which the fragment takes its data LiveData and its fetch calls. The test counts fetchData
 * calls and pushes a success Resource into homeListData. It then idles the main looper so the
 * fragment's observer runs. Click actions are recorded through a proxy CommonsInitializer
 * installed in FeedCommunicatorHolder.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces.HomeListGenericDataProvider
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.lang.reflect.Proxy

/** The header page loads its host's data, shows the page's button over the list, and a tap on it runs its action. */
@RunWith(RobolectricTestRunner::class)
class HomeListGenericHeaderFragmentTest {

    class Host : FragmentActivity(), HomeListGenericDataProvider {
        /**
         * homeListData is mutable so that the test can set the response the fragment observes.
         */
        override val homeListData = MutableLiveData<Resource<HomeListGenericResponse>>()
        override val headerItems: LiveData<List<UniversalRvData>> = MutableLiveData()
        var fetches = 0
        /**
         * fetches counts the requests; attaching the fragment is expected to make exactly one.
         */
        override fun fetchData(extraParams: Map<String, String>?) { fetches++ }
        override fun onSwipeRefresh() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that views inflated afterwards use it.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun aLoadedPageShowsItsButtonWhoseTapRunsItsAction() {
        val actions = ArrayList<Any?>()
        // Only performClickAction is recorded, by its first argument, and every call returns null.
        FeedCommunicatorHolder.communicator = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(CommonsInitializer::class.java)
        ) { _, method, args ->
            if (method.name == "performClickAction") actions.add(args[0])
            null
        } as CommonsInitializer
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = HomeListGenericHeaderFragment().apply { arguments = Bundle().apply { putString("KeyCommonsTag", "kit") } }
        // commitNow attaches the fragment synchronously, so its first fetch has happened by the
        // next assertion.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(1, host.fetches)

        val action = ActionItemData("deeplink")
        host.homeListData.value = Resource.success(HomeListGenericResponse(bottomButton = ButtonData().apply { clickAction = action }))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, fragment.headerButton?.visibility)

        fragment.headerButton?.performClick()
        // The same ActionItemData object that was set on the button must reach performClickAction.
        assertEquals(listOf<Any?>(action), actions)
    }
}
