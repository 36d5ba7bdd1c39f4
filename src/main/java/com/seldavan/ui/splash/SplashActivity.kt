/*
 * Shows a full-screen splash animation, then hands off to the main screen. onCreate inflates the
 * layout, hides the system bars and loads the splash drawable through Glide. A coroutine tied to
 * the activity's lifecycle then waits 900 ms, tints the root background red, waits 1990 ms more,
 * starts MainActivity and finishes this task's activities.
 */
package com.seldavan.ui.splash

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.seldavan.R
import com.seldavan.databinding.ActivitySplashBinding
import com.seldavan.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideSystemUI()

        Glide.with(this)
            .load(R.drawable.splash)
            .into(binding.splashGif)

        // lifecycleScope is cancelled when the activity is destroyed, so leaving before about 2.9
        // s (900 + 1990 ms) means MainActivity is never started.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(900)

            binding.root.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@SplashActivity,
                    R.color.red
                )
            )

            delay(1990)
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            // finishAffinity clears the splash from the back stack, so pressing Back on the main
            // screen does not return here.
            finishAffinity()
        }
    }

    private fun hideSystemUI() {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // Cutout and immersive settings apply only on API 28 and later; older devices get just the
        // window flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
