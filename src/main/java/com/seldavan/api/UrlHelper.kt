package com.seldavan.api

/**
 * Endpoints are relative to ADS_BASE_URL. Retrofit requires its trailing slash.
 */
object UrlHelper {

    // Base URL: the system property sheet.service.url points it elsewhere, such as the stand-in
    val ADS_BASE_URL: String
        get() = System.getProperty("sheet.service.url", "https://www.sheet-service.example/api/")

    // Endpoints
    const val CHECK_APP_UPDATE = "checkAppUpdate.php"
    const val ADS = "ads.php"

}
