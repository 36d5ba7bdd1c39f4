package com.seldavan.ui.splash

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.seldavan.R
import com.seldavan.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherShowsSplashThenOpensMainActivity() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val root = activity.findViewById<View>(R.id.splashGif).parent as View
        waitFor { activity.isFinishing }

        val red = ContextCompat.getColor(activity, R.color.red)
        assertEquals(red, root.backgroundTintList?.defaultColor)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
