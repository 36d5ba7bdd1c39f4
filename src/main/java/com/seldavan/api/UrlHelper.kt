package com.seldavan.api

/**
 * Endpoints are relative to ADS_BASE_URL. Retrofit requires its trailing slash.
 */
object UrlHelper {

    // Base URL
    const val ADS_BASE_URL = "https://www.sheet-service.example/api/"

    // Endpoints
    const val CHECK_APP_UPDATE = "checkAppUpdate.php"
    const val ADS = "ads.php"

}
