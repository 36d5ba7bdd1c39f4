/*
 * Names the target messaging app that picks the package in ShareActivity.checkAndSend.
 */
package com.seldavan.ui.share

enum class ShareType {
    WHATSAPP,
    TELEGRAM
}
