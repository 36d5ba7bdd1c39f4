package com.seldavan.ui.scanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.provider.Settings
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.seldavan.idle
import com.seldavan.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class ScannerActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun aCodeSeenByTheCameraIsDecodedCopiedAndReturnedToMain() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.sheetScan.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, request.intent.component?.className)

        val controller = Robolectric.buildActivity(ScannerActivity::class.java, request.intent).setup()
        val scanner = controller.get()
        // Another screen in front releases the camera; coming back opens it again
        val first = cameraOf(scanner)
        controller.pause()
        assertTrue(shadowOf(first).isReleased)
        controller.resume()
        val camera = cameraOf(scanner)
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(frameShowing("FD : 12=10#57=10#", size.width, size.height))
        idle()

        assertTrue(scanner.isFinishing)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FD : 12=10#57=10#", clipboard.primaryClip!!.getItemAt(0).text.toString())
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("FD : 12=10#57=10#", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedCameraPermissionOpensTheAppSettings() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.sheetScan.performClick()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    /** The camera that the scanner opened: the device is fed by the test. */
    private fun cameraOf(scanner: ScannerActivity): Camera {
        val codeScanner = ScannerActivity::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(scanner)
        return codeScanner.javaClass.getDeclaredField("device").apply { isAccessible = true }.get(codeScanner) as Camera
    }

    /** An NV21 preview frame, white but for a QR code of the text. */
    private fun frameShowing(text: String, width: Int, height: Int): ByteArray {
        val side = minOf(width, height)
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val frame = ByteArray(width * height * 3 / 2) { 255.toByte() }
        for (y in 0 until side) for (x in 0 until side) {
            if (code[x, y]) frame[y * width + x] = 0
        }
        return frame
    }
}
