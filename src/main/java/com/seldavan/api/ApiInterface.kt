/*
 * Declares the sheet service's two Retrofit calls: an update check posted with no body, and an ads
 * request that sends its map as form fields.
 */
package com.seldavan.api

import com.seldavan.model.AdsModel
import com.seldavan.model.AppUpdateModel
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiInterface {

    @POST(UrlHelper.CHECK_APP_UPDATE)
    suspend fun checkAppUpdate(): Response<AppUpdateModel>

    @FormUrlEncoded
    @POST(UrlHelper.ADS)
    suspend fun ads(
        @FieldMap json: HashMap<String, String>
    ): Response<AdsModel>

}
