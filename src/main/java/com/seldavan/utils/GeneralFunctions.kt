/*
 * Groups stateless helpers: a Chrome custom tab launcher, a rotating ad banner, focus chaining
 * between inputs, reading and comparing dotted version strings, three ways to prompt for an
 * update, a start-icon tap handler and a text formatter for numbered sheet entries. The object
 * itself keeps no fields; setAds keeps its state in closures created for each call.
 * showUpdateDialog hands off to launchPlayStore, the notification action opens UpdateActivity
 * through a PendingIntent, and setAds reuses openCustomTab when an ad is tapped.
 */
package com.seldavan.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.seldavan.R
import com.seldavan.databinding.DialogAppUpdateBinding
import com.seldavan.model.AdsModel
import com.seldavan.ui.update.UpdateActivity
import kotlin.random.Random

object GeneralFunctions {

    fun openCustomTab(activity: Activity, url: String, toolbarColor: Int) {
        val customIntent = CustomTabsIntent.Builder()
        customIntent.setToolbarColor(ContextCompat.getColor(activity, toolbarColor))
        val build = customIntent.build()
        val packageName = "com.android.chrome"
        // Pinning the package makes only Chrome handle the tab, not the user's default browser.
        build.intent.setPackage(packageName)
        build.launchUrl(activity, Uri.parse(url))
    }

    /**
     * Does nothing, and skips onAction, when mAds is empty.
     */
    fun setAds(mAds: List<AdsModel.Data>, adsImage: ImageView, context: Context, onAction:() -> Unit) {
        // Shared by the click listener and the runnable, so a tap always opens the ad that is
        // currently shown.
        var adsPosition: Int
        if (mAds.isNotEmpty()) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, normally the main thread.
            val handler = Handler()
            // Picks a random first ad, so each call can start on a different banner.
            adsPosition = Random.nextInt(mAds.size)

            Glide.with(context)
                .load(mAds[adsPosition].ads_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(adsImage)

            adsImage.setOnClickListener {
                // Only http and https links are opened; a tap on an ad with any other URL does
                // nothing.
                if(mAds[adsPosition].ads_url.startsWith("https://") ||
                    mAds[adsPosition].ads_url.startsWith("http://")) {
                    // Casts the context to Activity, so a tap needs an Activity context.
                    openCustomTab(context as Activity, mAds[adsPosition].ads_url, R.color.main_color)
                }
            }

            val autoSlideRunnable = object : Runnable {
                override fun run() {
                    // If the context is not an Activity, the runnable neither advances nor reposts
                    // itself, so the banner stays on the first ad.
                    if(context is Activity) {
                        // Stops the rotation once the Activity is destroyed, so Glide never loads
                        // into a dead Activity's view.
                        if (context.isDestroyed) {
                            return
                        }
                        if (!context.isFinishing) {
                            // Cycles through the list: with 3 ads, position 2 wraps to 0.
                            if (adsPosition < mAds.size - 1) {
                                adsPosition++
                            } else {
                                adsPosition = 0
                            }

                            Glide.with(adsImage)
                                .load(mAds[adsPosition].ads_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(adsImage)

                            // Reposts itself every 7000 ms until the Activity finishes or is
                            // destroyed.
                            handler.postDelayed(this, 7000)
                        }
                    }
                }
            }
            handler.postDelayed(autoSlideRunnable, 7000)
            // Runs right after the first slide is scheduled, not after the image finishes loading.
            onAction()
        }
    }

    /**
     * Moves focus to next when the text reaches exactly length characters, or when Enter is
     * pressed.
     */
    fun focusNextComplete(editText: EditText, next: View, length: Int) {
        editText.addTextChangedListener { p0 ->
            if(p0!=null && p0.length==length) {
                next.requestFocus()
            }
        }
        // to detect done on keyboard
        editText.setOnKeyListener { v, keyCode, event ->
            if(event.action== KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {
                next.requestFocus()
                // Consumes the Enter key-down so the field does not also handle it.
                true
            }else
                false
        }
    }

    fun getAppVersion(context: Context): String {
        try {
            // Asks the package manager about this app's own package.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the lookup throws NameNotFoundException.
        return ""
    }

    /**
     * Compares dot-separated numeric segments from left to right; the first segment that differs
     * decides the result.
     */
    fun isUpdateAvailable(currentVersion: String, latestVersion: String): Boolean {
        val currentVersionArray = currentVersion.split("\\.".toRegex()).toTypedArray()
        val latestVersionArray = latestVersion.split("\\.".toRegex()).toTypedArray()
        for (i in 0 until minOf(currentVersionArray.size, latestVersionArray.size)) {
            // Each segment must parse as an Int, or toInt throws NumberFormatException.
            val currentSegment = currentVersionArray[i].toInt()
            val latestSegment = latestVersionArray[i].toInt()
            // Numeric, not string, comparison: 1.10 against 1.9 gives 10 > 9, so false.
            if (currentSegment < latestSegment) {
                return true
            } else if (currentSegment > latestSegment) {
                return false
            }
        }
        // All shared segments are equal here, so the longer version counts as newer: 1.2 against
        // 1.2.1 gives true, and equal strings give false.
        return currentVersionArray.size < latestVersionArray.size
    }

    fun showUpdateDialog(context: Context) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle("Update Available")
            .setMessage("A new version of the app is available. Update your app.")
            .setPositiveButton("Update") { dialog, which ->
                // Redirect to Play Store to update the app
                launchPlayStore(context)
            }
            .setNegativeButton("Cancel") { dialog, which ->
                // User canceled the update
                dialog.dismiss()
            }
            .create()
            .show()
    }

    fun showUpdateNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "update_channel"
        val channelName = "Update Channel"

        // Notification channels exist only from Android O; on those versions a notification needs
        // a channel to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle("Update Available")
            .setContentText("A new version of the app is available.")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setAutoCancel(true)
            .addAction(
                R.mipmap.ic_launcher_round, "Update",
                createUpdatePendingIntent(context)
            )

        // The fixed id 1 makes later calls replace the earlier update notification.
        notificationManager.notify(1, builder.build())
    }

    private fun createUpdatePendingIntent(context: Context): PendingIntent {
        val updateIntent = Intent(context, UpdateActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates
        // its extras.
        return PendingIntent.getActivity(
            context,
            0,
            updateIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun launchPlayStore(context: Context) {
        val appPackageName = context.packageName
        try {
            // Tries the web store URL first.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Fallback when no activity resolves the https link; if this also fails, the exception
            // propagates to the caller.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        }
    }

    fun updateDialog(context: Context, onAction: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        val binding = DialogAppUpdateBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)
        val dialog: AlertDialog = builder.create()

        // The window exists once create() has run, which is why it is read after create.
        val window = dialog.window!!
        val wlp = window.attributes
        // Gravity TOP plus the decor padding below pins the dialog 130sdp from the top, with 16sdp
        // side margins.
        wlp.gravity = Gravity.TOP
        // Transparent background so only the inflated layout's own shape shows.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        val marginHorizontal = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp)
        val marginTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._130sdp)
        dialog.window?.decorView?.setPadding(
            marginHorizontal,
            marginTop,
            marginHorizontal,
            0
        )
        dialog.show()
        // Back presses and outside taps no longer close it; the install button runs onAction but
        // does not dismiss the dialog.
        dialog.setCancelable(false)
        binding.btnInstall.setOnClickListener {
            onAction()
        }
    }

    fun setTextViewStartIconClick(activity: Activity, textView: TextView) {
        textView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // x and compoundPaddingLeft are both relative to the view, so a tap on the start
                // icon finishes wherever the view sits on the screen.
                if (event.x <= textView.compoundPaddingLeft) {
                    activity.finish()
                }
            }
            // Always returns true, so every touch is consumed and the TextView's own click
            // handling never runs.
            true
        }
    }

    /**
     * Builds "gameName : body", where position picks the per-entry pattern, the joiner and a
     * suffix. Keys must parse as integers. Example: {"03"="20","05"="10"} at position 1 gives "G :
     * 03=20,05=10"; at position 5 it gives "G : 03-05=20".
     */
    fun generateFormat(sheetListMap: HashMap<String, String>, position: Int?, gameName: String): String {
        // Drops entries whose value is "0" or empty.
        val filteredEntries = sheetListMap.filterValues { it != "0" && it.length>0 }
        // Keys are sorted numerically, so "10" comes after "09".
        val boxNumbers = filteredEntries.keys.map { it.toInt() }.sorted()
        var finalFormat = ""
        // A null or unlisted position falls to else and produces "%s=%s#" joined with no
        // separator.
        val formatString = when (position) {
            1 -> {
                "%s=%s"
            }
            2 -> {
                "%s=%s"
            }
            3 -> {
                "%s-%s"
            }
            // These positions print only the box number; their value, if any, comes from the
            // suffix below.
            5, 6, 7, 8, 4, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27-> {
                "%s"
            }
            9 -> {
                "%s*%s"
            }
            else -> {
                "%s=%s#"
            }
        }
        val separator = when (position) {
            1, 7, 8 -> ","
            2, 3, 6, 9 -> "\n"
            5 -> "-"
            10 -> "="
            11, 17 -> "*"
            12, 18, 23, 24 -> "/"
            13, 21 -> "_"
            14, 16, 22 -> "."
            15, 27 -> ":"
            19, 25 -> "#"
            20, 26 -> "$"
            else -> ""
        }
        val finalFormat1 = boxNumbers.joinToString(separator) { k1: Int ->
            val k = if (k1 < 10) "0$k1" else k1.toString()
            String.format(
                formatString,
                k,
                filteredEntries[k]
            )
        }

        finalFormat += finalFormat1
        val lastDigit = when(position) {
            // Needs at least one kept entry, otherwise boxNumbers[0] throws for these positions.
            // The lookup key is padded like the one above.
            4 -> filteredEntries["%02d".format(boxNumbers[0])].toString()
            5, 6, 10, 13, 14, 15, 16, 17, 18, 19, 20 -> "="+filteredEntries["%02d".format(boxNumbers[0])].toString()
            7, 8, 11, 21, 22, 23, 24, 25, 26, 27 -> "("+filteredEntries["%02d".format(boxNumbers[0])].toString()+")"
            12 -> "/"+filteredEntries["%02d".format(boxNumbers[0])]
            else -> ""
        }
        finalFormat+= lastDigit
        finalFormat = "$gameName : $finalFormat"
        return finalFormat
    }
}
