package com.seldavan.ui.main

/**
 * Counts the UTF-8 bytes of the chars in [beginIndex, endIndex) without encoding them. For
 * example, "aé€" gives 1+2+3 = 6.
 */
public fun String.size(beginIndex: Int = 0, endIndex: Int = this.length): Long {
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    var result = 0L
    var index = beginIndex
    while (index < endIndex) {
        val high = this[index].code
        when {
            high < 128 -> {
                result++
                index++
            }
            high < 2048 -> {
                result += 2
                index++
            }
            // Other non-surrogate chars below 0x10000 take 3 bytes.
            high !in 0xD800..0xDFFF -> {
                result += 3
                index++
            }
            // A high surrogate followed by a low one makes a pair worth 4 bytes. A surrogate
            // without its partner counts as 1.
            high <= 0xDBFF && index + 1 < endIndex -> {
                val low = this[index + 1].code
                if (low !in 0xDC00..0xDFFF) {
                    result++
                    index++
                } else {
                    result += 4
                    index += 2
                }
            }
            else -> {
                result++
                index++
            }
        }
    }
    return result
}
