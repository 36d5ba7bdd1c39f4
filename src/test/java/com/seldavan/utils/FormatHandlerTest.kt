/*
 * Checks how FormatHandler turns typed entries into an amount per column. Each text goes in
 * through a real EditText. The multi and normal helpers catch what the handler passes to its
 * callback in a Parsed holder, and return null when no callback came. Refused input is told apart
 * from input that yielded nothing by reading the latest toast.
 */
package com.seldavan.utils

import android.app.Application
import android.widget.EditText
import com.seldavan.component.SheetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FormatHandlerTest {
    private val context = RuntimeEnvironment.getApplication() as Application

    private class Parsed(val list: List<SheetView.SheetClientDataModel>, val map: Map<String, String>)

    private fun field(text: String) = EditText(context).apply { setText(text) }

    private fun multi(text: String, clientSelected: Boolean = true): Parsed? {
        var parsed: Parsed? = null
        FormatHandler.handleMultiText(context, field(text), clientSelected) { list, map -> parsed = Parsed(list, map) }
        // Stays null when handleMultiText returns without calling back; the no-client and empty
        // cases assert exactly that.
        return parsed
    }

    private fun normal(number: String, amount: String, premium: Boolean = false, clientSelected: Boolean = true): Parsed? {
        var parsed: Parsed? = null
        FormatHandler.handleNormalText(false, clientSelected, context, field(number), premium, field(amount)) { list, map ->
            parsed = Parsed(list, map)
        }
        return parsed
    }

    @Test
    fun bulkTextBecomesColumnAmountsAndPrintList() {
        // The closing "=500" line gives its amount to the bare numbers 23 and 24, while lines that
        // carry their own amount keep it.
        val parsed = multi("10=10\n20=30\n22,45(5)\n97#12#8\n23\n24\n=500")!!
        assertEquals(
            mapOf("10" to "10", "20" to "30", "22" to "5", "45" to "5", "97" to "8", "12" to "8", "23" to "500", "24" to "500"),
            parsed.map
        )
        // The list does not follow input order: the 22,45(5) pair comes first, then 10 and 20.
        assertEquals(listOf(5, 5, 10, 30, 8, 8, 500, 500), parsed.list.map { it.amount })
    }

    @Test
    fun eachBulkFormatFamilyIsRead() {
        val families = mapOf(
            "33-34-44=1000" to mapOf("33" to "1000", "34" to "1000", "44" to "1000"),
            "10=10,20=30,40=50" to mapOf("10" to "10", "20" to "30", "40" to "50"),
            "10-20\n30-30" to mapOf("10" to "20", "30" to "30"),
            "222224" to mapOf("22" to "48"),
            "10(100)30(50)" to mapOf("10" to "100", "30" to "50"),
            "10*200\n20*50" to mapOf("10" to "200", "20" to "50"),
            "22/45/55/5" to mapOf("22" to "5", "45" to "5", "55" to "5"),
        )
        // The input text is passed as the assertion message, so a failing family names itself.
        families.forEach { (text, expected) -> assertEquals(text, expected, multi(text)!!.map) }
    }

    @Test
    fun doubleZeroIsHundredAndAmountsAddUp() {
        // Amounts for the same column add up: two 00 lines of 10 and 20 give 30, keyed as "100".
        assertEquals(mapOf("100" to "30", "12" to "10"), multi("00=10\n12=10\n00=20")!!.map)
        assertEquals(mapOf("100" to "10", "34" to "5"), normal("003400", "5")!!.map)
    }

    @Test
    fun bulkTextNeedsAClient() {
        assertNull(multi("10=10", clientSelected = false))
        // Unlike handleMultiText, handleNormalText still calls back without a client, but with an
        // empty map.
        assertEquals(0, normal("12", "5", clientSelected = false)!!.map.size)
        assertEquals("Please select client First", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun singleEntryFormats() {
        val map = HashMap<String, String>()
        val list = mutableListOf<SheetView.SheetClientDataModel>()
        assertEquals("", FormatHandler.format1("10=10#20=30", list, map))
        assertEquals("", FormatHandler.format8("10(100)", list, map))
        assertEquals("", FormatHandler.format10("22.44", list, map, "7"))
        // format1, format8 and format10 all write into the one map, so column 10 ends at 110: 10
        // from format1 plus 100 from format8.
        assertEquals(mapOf("10" to "110", "20" to "30", "22" to "7", "44" to "7"), map)

        assertEquals(mapOf("25" to "5", "50" to "5", "75" to "5", "100" to "5"), normal("/25", "5")!!.map)
        assertEquals(mapOf("888" to "5"), normal("888", "5")!!.map)
        assertEquals(mapOf("12" to "5", "34" to "5", "05" to "5"), normal("12345", "5")!!.map)
        assertEquals(mapOf("25" to "5"), normal("25", "5")!!.map)
    }

    @Test
    fun plusAndMinusEntriesArePremiumOnly() {
        assertEquals(0, normal("+", "5")!!.map.size)
        assertEquals(
            "Only premium users can use this feature. Please purchase your plan to continue",
            ShadowToast.getTextOfLatestToast()
        )
        val reports = mutableListOf<Map<String, String>>()
        FormatHandler.handleNormalText(false, true, context, field("+"), true, field("5")) { _, map -> reports += map }
        assertEquals(1, reports.size)
        // The keys are sorted numerically because the map's order is not relied on.
        assertEquals(listOf("11", "22", "33", "44", "55", "66", "77", "88", "99", "100"), reports[0].keys.sortedBy { it.toInt() })

        // The safe call makes a missing callback fail the assertion against null rather than
        // throw.
        assertEquals(mapOf("12" to "6", "34" to "0"), normal("12=10,34=2-1234", "4", premium = true)?.map)
    }

    @Test
    fun emptyEntryReportsNothingAndSaysSo() {
        assertEquals(0, normal("", "5")!!.list.size)
        assertEquals("Box numbers can not be empty", ShadowToast.getTextOfLatestToast())
        assertNull(multi(""))
    }

    @Test
    fun multiFieldEntryGivesBracketAmountsToItsColumns() {
        val map = HashMap<String, String>()
        val list = mutableListOf<SheetView.SheetClientDataModel>()
        FormatHandler.setFormatForMulti(field("12,34(50)20)56(60"), "", true, ")", list, map)
        // Bracketed amounts go to the columns before them: 50 to 12 and 34, and 60 to 56.
        assertEquals(mapOf("12" to "50", "34" to "50", "56" to "60"), map)
        assertEquals(listOf(20, 20, 0), list.map { it.amount })

        val pairs = HashMap<String, String>()
        // The list from the first call is reused, so only the new pairs map is checked.
        FormatHandler.setFormatForMulti(field("12,3456"), "", true, ",", list, pairs)
        assertEquals(setOf("12", "34", "56"), pairs.keys)
    }
}
