package com.seldavan.api

import android.app.AlertDialog
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.seldavan.R
import com.seldavan.SheetServiceStandIn
import com.seldavan.idle
import com.seldavan.ui.main.MainActivity
import com.seldavan.ui.main.MainViewModel
import com.seldavan.ui.master.MasterActivity
import com.seldavan.ui.update.UpdateActivity
import com.seldavan.utils.GeneralFunctions
import com.seldavan.waitFor
import java.io.File
import kotlinx.coroutines.job
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J11–J14 against the sheet service stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
class SheetServiceTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val playStore = "https://play.google.com/store/apps/details?id=com.seldavan"

    @Before
    fun clearSharedState() {
        MainActivity.mAds.clear()
        MainActivity.gosheetYoutube = ""
    }

    private fun launchMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the served ads") { MainActivity.mAds.isNotEmpty() }
        return activity
    }

    @Test
    fun servedAdsReachTheAdSlotAndATapOpensTheAd() {
        SheetServiceStandIn(SheetServiceStandIn.dataServing("1.0")).use {
            val main = launchMain()
            assertEquals(listOf("First ad", "Second ad"), MainActivity.mAds.map { it.ads_name })
            waitFor("the ad image") { main.binding.adsLayout.adsImage.drawable != null }
            main.binding.adsLayout.adsImage.performClick()
            val opened = shadowOf(main).nextStartedActivity
            assertTrue(opened.data.toString() in listOf("https://ads.example/first", "https://ads.example/second"))
            assertNull("the same version asks for no update", ShadowAlertDialog.getLatestAlertDialog())
        }
    }

    @Test
    fun aNewerServedVersionOffersTheUpdateAndInstallHandsTheApkToTheInstaller() {
        SheetServiceStandIn(SheetServiceStandIn.dataServing("1.1")).use {
            val main = launchMain()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            dialog.findViewById<View>(R.id.btn_install)!!.performClick()
            waitFor("the installer") { shadowOf(main).peekNextStartedActivity() != null }
            val install = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("content://com.seldavan.provider/updates/update.apk", install.data.toString())
            assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            assertArrayEquals(
                File("stubs/files/app-update.apk").readBytes(),
                File(main.filesDir, "updates/update.apk").readBytes()
            )
        }
    }

    @Test
    fun startingWithTheServiceDownCrashesNothing() {
        val uncaught = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val start = ViewModelProvider(main)[MainViewModel::class.java].viewModelScope.coroutineContext.job
            waitFor("the start calls") { start.children.none() }
            assertEquals(listOf<Throwable>(), synchronized(uncaught) { uncaught.toList() })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun updateNotificationAndDialogSendTheUserToTheStorePage() {
        GeneralFunctions.showUpdateNotification(app)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Update Available", shadowOf(notification).contentTitle)
        val action = shadowOf(notification.actions[0].actionIntent).savedIntent
        assertEquals(UpdateActivity::class.java.name, action.component?.className)
        val update = Robolectric.buildActivity(UpdateActivity::class.java, action).setup().get()
        assertEquals(playStore, shadowOf(update).nextStartedActivity.data.toString())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GeneralFunctions.showUpdateDialog(main)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(playStore, shadowOf(main).nextStartedActivity.data.toString())
    }

    @Test
    fun masterPagePlaysTheServedVideoShowsAdsAndOpensTheSite() {
        SheetServiceStandIn(SheetServiceStandIn.dataServing("1.0")).use {
            val main = launchMain()
            main.binding.sheetMaster.performClick()
            val master = Robolectric.buildActivity(MasterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            idle()
            val video = shadowOf(master.findViewById<WebView>(R.id.demoVideoWebView)).lastLoadData.data
            assertTrue(video, video.contains("youtube.com/embed/sheetDemo01?autoplay=1"))
            assertTrue(master.findViewById<View>(R.id.adsLayout)!!.hasOnClickListeners())

            master.findViewById<View>(R.id.visitGoSheet)!!.performClick()
            val site = shadowOf(master).nextStartedActivity
            assertEquals("https://app.example", site.data.toString())
            assertEquals("com.android.chrome", site.`package`)

            // A tap on the back icon of a window that starts 300 px from the screen's left edge
            master.findViewById<View>(R.id.backBtnMaster)!!
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 305f, 0f, 0).apply { offsetLocation(-300f, 0f) })
            assertTrue(master.isFinishing)
        }
    }
}
