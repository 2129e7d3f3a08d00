package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.MxDiningServer

/**
 * The start (README): boots MxDiningApp and MainActivity, follows the screens each one starts while
 * it finishes, and prints the activity it lands on with its view tree. `-Dstart=<activity class>`
 * or `-Dstart=<deep link>` opens that screen instead; `-Dstart.phone=<number>` signs in first. It runs on a
 * phone of 360 by 740 dp with native graphics: each view is printed with its place and size, the
 * controls a user cannot use are listed, and `-Dstart.shot=<file.png>` saves a picture of the screen
 * (and of a dialog on it beside it). Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class Start {
    companion object {
        private var server: MxDiningServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = MxDiningServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
        }
    }

    @Test
    fun start() {
        val target = System.getProperty("start").orEmpty()
        val app = RuntimeEnvironment.getApplication()
        OnlineNetwork.connect(app)
        BackCamera.install(app)
        MqttHost.install(app)
        // -Dstart.phone=<number> signs that number in through the stand-in server first.
        System.getProperty("start.phone")?.let { signInThroughServer(server!!, it) }
        var intent = when {
            target.isEmpty() -> Intent().setClassName(app, "com.jalmevel.mxdiningv2.MainActivity")
            target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
            else -> Intent().setClassName(app, target)
        }
        var activity: Activity? = null
        for (hop in 0 until 10) {
            activity = open(intent)
            val next = shadowOf(activity).nextStartedActivity ?: break
            if (!activity.isFinishing) break
            intent = next
        }
        // The screen's calls to the server answer in the background; it settles before it is printed.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        println("Landed on: " + activity!!.javaClass.name)
        val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        roots.forEachIndexed { i, root ->
            if (i > 0) println("Dialog:")
            print(Screen.report(root))
            Screen.faults(root).forEach { println("Fault: $it") }
            System.getProperty("start.shot")?.let { Screen.picture(root, java.io.File(if (i == 0) it else it.replace(".png", "-dialog.png"))) }
        }
    }

    private fun open(intent: Intent): Activity {
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("No activity of the app handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
