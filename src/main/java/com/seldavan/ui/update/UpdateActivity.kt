package com.seldavan.ui.update

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldavan.R
import com.seldavan.utils.GeneralFunctions

/**
 * Opened by the update notification's action: sends the user to the store page.
 */
class UpdateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        GeneralFunctions.launchPlayStore(this)
    }
}
