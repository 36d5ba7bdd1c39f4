/*
 * Receives each field edit as a key and its text, plus grand totals.
 */
package com.seldavan.ui.main

interface ItemClickDetailsSheetInterface {

    fun columnAmountMaps(column: String, amount: String)

    fun onClickTotal(sum: Int, position: Int)
}
