/*
 * Row-button callbacks for the share list, each passing the tapped row position.
 */
package com.seldavan.ui.share

interface ShareInterface {
    fun onWhatsappClick(position: Int, whatsapp: ShareType)
    fun onTelegramClick(position: Int, telegram: ShareType)
    fun onCopyClick(position: Int)
}
