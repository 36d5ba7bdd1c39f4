package com.seldavan.component

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavan.R
import com.seldavan.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SheetViewTest {

    @Test
    fun typingInACellReportsItAndShowsTheRowSumInItsTotalCell() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val changes = mutableListOf<String>()
        val sheet = SheetView(activity)
        sheet.initView(onTextChange = { changes += it })
        activity.setContentView(sheet)
        idle()

        val grid = sheet.getChildAt(1) as RecyclerView
        assertEquals(121, grid.adapter!!.itemCount)
        fun cell(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("04", cell(14).findViewById<TextView>(R.id.count)!!.text.toString())

        cell(11).findViewById<EditText>(R.id.editText)!!.setText("5")
        cell(14).findViewById<EditText>(R.id.editText)!!.setText("7")
        idle()
        assertEquals(listOf("5", "7"), changes)
        assertEquals("12", (cell(21) as TextView).text.toString())
        assertEquals("0", (cell(10) as TextView).text.toString())

        // A number too long for an Int counts as 0
        cell(12).findViewById<EditText>(R.id.editText)!!.setText("99999999999")
        idle()
        assertEquals("12", (cell(21) as TextView).text.toString())

        // Scrolled so the top cells are recycled: each shows and writes only its new item
        repeat(40) { grid.scrollBy(0, 40) }
        idle()
        val shown = (0 until 121).filter { it % 11 != 10 && grid.findViewHolderForAdapterPosition(it) != null }
        shown.forEach { assertEquals("", cell(it).findViewById<EditText>(R.id.editText)!!.text.toString()) }
        shown.forEach { cell(it).findViewById<EditText>(R.id.editText)!!.setText("1") }
        val amounts = (grid.adapter as SheetView.SheetClientDataAdapter).currentList.map { it.amount }
        assertEquals((0 until 121).map { if (it in shown) 1 else if (it == 11) 5 else if (it == 14) 7 else 0 }, amounts)
    }
}
