/*
 * Holds string keys shared by other classes; the two ads keys have lowercase values, unlike the
 * rest.
 */
package com.seldavan.utils

object Constants {
        const val KEY_SAVE = "KEY_SAVE"
        const val KEY_GAME_NAME = "KEY_GAME_NAME"
        const val KEY_SCANNED_DATA = "KEY_SCANNED_DATA"
        const val KEY_SHARE_ACTIVITY = "KEY_SHARE_ACTIVITY"

        const val KEY_ADS_TYPE = "ads_type"
        const val KEY_ADS_STATUS = "ads_status"
}
