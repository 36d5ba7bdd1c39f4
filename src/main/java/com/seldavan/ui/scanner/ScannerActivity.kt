package com.seldavan.ui.scanner

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.seldavan.databinding.ActivityScannerBinding
import com.seldavan.utils.Constants

/**
 * Scans one code, copies its text, and returns it to the caller with RESULT_OK under
 * "KEY_SCANNED_DATA".
 */
class ScannerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityScannerBinding
    private lateinit var codeScanner: CodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initScanner()
    }

    private fun initScanner() {
        codeScanner = CodeScanner(this, binding.scannerView)
        // Set the desired parameters for the scanner
        codeScanner.camera = CodeScanner.CAMERA_BACK // Use the back camera
        codeScanner.formats = CodeScanner.ALL_FORMATS // Set the desired barcode formats
        codeScanner.autoFocusMode = AutoFocusMode.SAFE // Auto focus mode
        // SINGLE stops decoding after the first hit, so the decode callback runs once before
        // finish().
        codeScanner.scanMode = ScanMode.SINGLE // Scan mode (single or continuous)
        codeScanner.isAutoFocusEnabled = true // Enable auto focus
        codeScanner.isFlashEnabled = false // Disable flash

        // Set the callback for the scanner
        codeScanner.decodeCallback = DecodeCallback { result ->
            runOnUiThread {
                // The decode callback is hopped onto the UI thread because toasts, setResult and
                // finish act on the activity.
                copy(result.text)
                val resultIntent = Intent()
                resultIntent.putExtra(Constants.KEY_SCANNED_DATA, result.text)
                // The result is set before finish() so the caller receives it.
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }

        // Set the error callback for camera initialization error
        codeScanner.errorCallback = ErrorCallback { error ->
            runOnUiThread {
                // On a camera error no result is set and the activity stays open; leaving it
                // returns RESULT_CANCELED.
                Toast.makeText(this, "Camera initialization error: ${error.message}", Toast.LENGTH_LONG).show()
            }
        }

        // Start the scanner
        codeScanner.startPreview()
    }

    /**
     * If the clipboard service is unavailable the copy is skipped, but the toast still shows the
     * text.
     */
    private fun copy(text: String) {
        val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
        clipboard?.setPrimaryClip(ClipData.newPlainText("", text))
        showToast(this, text)
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    // The camera is released while another screen is in front, so other apps can use it.
    override fun onPause() {
        codeScanner.releaseResources()
        super.onPause()
    }

    /**
     * initScanner always runs in onCreate, so codeScanner is set by the time this is reached.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Make sure to release the scanner resources when the activity is destroyed
        codeScanner.releaseResources()
    }
}
