package com.seldavan.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * In-app update: the version check and the dialog are GeneralFunctions'. Install downloads the APK
 * into the app's files (updates/, shared by xml/file_paths) and hands it to the package installer.
 */
class UpdateDownloader(private val context: Context) {

    fun getAppVersion(context: Context): String {
        return GeneralFunctions.getAppVersion(context)
    }

    fun isUpdateAvailable(currentVersion: String, latestVersion: String): Boolean {
        return GeneralFunctions.isUpdateAvailable(currentVersion, latestVersion)
    }

    fun showUpdateDialog(activity: Activity, apkUrl: String) {
        GeneralFunctions.updateDialog(activity) {
            download(apkUrl)
        }
    }

    private fun download(apkUrl: String) {
        thread {
            try {
                val file = File(context.filesDir, "updates/update.apk")
                file.parentFile?.mkdirs()
                OkHttpClient().newCall(Request.Builder().url(apkUrl).build()).execute().use { response ->
                    file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: IOException) {
                Log.e("UpdateDownloader", "Download failed", e)
            }
        }
    }
}
