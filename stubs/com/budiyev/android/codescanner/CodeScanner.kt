/*
 * Stand-in for the code-scanner library (com.budiyev.android.codescanner), which no registry here
 * serves. Only the members that the app calls; see the README.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.hardware.Camera
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

/**
 * Opens the chosen camera of the device, takes its preview frames and decodes them with ZXing. In
 * SINGLE mode the first decoded frame goes to decodeCallback and decoding stops.
 */
@Suppress("DEPRECATION")
class CodeScanner(private val context: Context, private val scannerView: CodeScannerView) {
    var camera: Int = CAMERA_BACK
    var formats: List<BarcodeFormat> = ALL_FORMATS
    /**
     * autoFocusMode is never read in this stub; startPreview sets FOCUS_MODE_AUTO once if
     * supported and never triggers focusing, whereas the library uses this mode to decide how
     * focusing runs.
     */
    var autoFocusMode: AutoFocusMode = AutoFocusMode.SAFE
    var scanMode: ScanMode = ScanMode.SINGLE
    var isAutoFocusEnabled: Boolean = true
    /**
     * Read only when startPreview configures the camera, so setting it later does not switch the
     * torch here, unlike the library, whose setter applies it to a running preview.
     */
    var isFlashEnabled: Boolean = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null
    private var device: Camera? = null

    fun startPreview() {
        // Already previewing: nothing to do.
        if (device != null) return
        try {
            val opened = Camera.open(cameraId())
            device = opened
            val parameters = opened.parameters
            if (isAutoFocusEnabled && parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }
            if (parameters.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true) {
                parameters.flashMode = if (isFlashEnabled) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            }
            opened.parameters = parameters
            val reader = MultiFormatReader()
            reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
            opened.setPreviewCallback { data, cam ->
                val size = cam.parameters.previewSize
                val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
                val result = try {
                    reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
                } catch (e: ReaderException) {
                    null
                } finally {
                    reader.reset()
                }
                if (result != null) {
                    cam.setPreviewCallback(null)
                    decodeCallback?.onDecoded(result)
                }
            }
            opened.setPreviewDisplay(scannerView.holder)
            opened.startPreview()
        } catch (e: Exception) {
            errorCallback?.onError(e)
        }
    }

    fun releaseResources() {
        device?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        device = null
    }

    private fun cameraId(): Int {
        if (camera >= 0) return camera
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return id
        }
        throw IllegalStateException("No back camera")
    }

    companion object {
        const val CAMERA_BACK = -1
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.values().toList()
    }
}
