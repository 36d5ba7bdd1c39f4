/*
 * Ads response shape: a status flag, a message and ad entries with image, name, size and URL.
 */
package com.seldavan.model

data class AdsModel(
    val data: List<Data>,
    val message: String,
    val status: Boolean
) {
    data class Data(
        val ads_image: String,
        val ads_name: String,
        val ads_size: String,
        val ads_url: String
    )
}
