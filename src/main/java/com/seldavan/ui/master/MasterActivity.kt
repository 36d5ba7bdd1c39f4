/*
 * Shows an embedded YouTube video in a WebView, together with an ad banner, a back button and a
 * button that opens an external page in a custom tab. The video id comes from MainActivity when
 * one is set, and a fixed id is used otherwise.
 */
package com.seldavan.ui.master

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.seldavan.R
import com.seldavan.databinding.ActivityMasterBinding
import com.seldavan.ui.main.MainActivity
import com.seldavan.utils.GeneralFunctions

class MasterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMasterBinding
    /**
     * This is read once, when the activity object is created, so a later change to
     * MainActivity.gosheetYoutube does not affect a screen that is already open.
     */
    private var videoLink = MainActivity.gosheetYoutube.ifEmpty { "QGpmjvoUB-4" }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMasterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The id is joined straight into the embed URL, so it must be a bare video id like the
        // fallback and not a full link.
        val html =
            "<html><body><iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/" +
                    videoLink +
                    "?autoplay=1\" frameborder=\"0\" allow=\"autoplay;picture-in-picture\" allowfullscreen></iframe></body></html>"

        binding.demoVideoWebView.webViewClient = WebViewClient()
        // JavaScript is switched on because the embedded YouTube player inside the iframe runs as
        // script.
        binding.demoVideoWebView.settings.javaScriptEnabled = true
        binding.demoVideoWebView.loadData(html, "text/html", "utf-8")
        GeneralFunctions.setAds(MainActivity.mAds, binding.adsLayout.adsImage, this) { }
        GeneralFunctions.setTextViewStartIconClick(this, binding.backBtnMaster)
        binding.visitGoSheet.setOnClickListener {
            GeneralFunctions.openCustomTab(this, "https://app.example", R.color.main_color)
        }
    }
}
