/*
 * Launches SplashActivity and checks that it shows its image on a root tinted with the red colour,
 * then starts MainActivity and finishes. The captured intent is then used to build MainActivity,
 * whose game field is expected to read FD.
 */
package com.seldavan.ui.splash

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.seldavan.R
import com.seldavan.ui.main.MainActivity
import com.seldavan.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        val splash = activity.findViewById<ImageView>(R.id.splashGif)!!
        val root = splash.parent as View
        // The checks below assume the hand-over has already happened, so they run only once
        // waitFor has seen the splash finishing.
        waitFor("MainActivity") { activity.isFinishing }
        assertNotNull(splash.drawable)

        val red = ContextCompat.getColor(activity, R.color.red)
        assertEquals(red, root.backgroundTintList?.defaultColor)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        // Building MainActivity from the captured intent checks that this intent alone is enough
        // to open the main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("FD", main.binding.sheetGame.text.toString())
    }
}
