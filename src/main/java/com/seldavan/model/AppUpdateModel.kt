/*
 * App update details: a version string, an APK URL and a gosheetYoutube string.
 */
package com.seldavan.model

data class AppUpdateModel(
    val appVersion: String,
    val apkUrl: String,
    val gosheetYoutube: String
)
