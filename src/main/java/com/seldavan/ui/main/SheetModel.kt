/*
 * Row state: while isSelected, the next bind sets the field at columnPosition to "0".
 */
package com.seldavan.ui.main

data class SheetModel(
    var isSelected: Boolean = false, var count: Int? = null,var columnPosition:Int? = 0
)
