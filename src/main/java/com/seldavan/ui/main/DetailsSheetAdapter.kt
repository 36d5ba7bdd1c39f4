/*
 * Shows rows of ten numeric fields with labels and a row total, and reports every edit to an
 * ItemClickDetailsSheetInterface listener as a column key with its text. On bind, a row either
 * resets its selected field or gets text watchers and then has its amounts written back from the
 * map, which uses the same keys the watchers produce. Each watcher recomputes the row total in
 * calculateSum, which stores it per position in subtotal and sends the sum over rows 0 to 11
 * through onClickTotal. Enter-key focus moves use the RecyclerView saved when views are created.
 */
package com.seldavan.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldavan.R
import com.seldavan.databinding.ItemDetailsSheetBinding
import com.seldavan.utils.FormatHandler
import java.util.HashMap
import okio.utf8Size

/**
 * sheetListMap maps keys such as "35" (row 3, field 5) or "40" (row 3, field 10) to amount text;
 * this class only reads it, on every bind.
 */
class DetailsSheetAdapter(private val context: Context, private var sheetList: List<SheetModel>, private var sheetListMap: HashMap<String, String>) :
    RecyclerView.Adapter<DetailsSheetAdapter.ViewHolder>() {
    /**
     * Gets edits and grand totals; while it is null, edits still update the row's total text and
     * the stored row totals.
     */
    var itemClickDetailsSheetInterface: ItemClickDetailsSheetInterface? = null
    /**
     * Next label number. It starts at 11, grows by ten on each bind of rows 1 to 11 and is never
     * reset, so the first such bind shows 11 to 20 and the next one 21 to 30.
     */
    private var count = 11
    /**
     * sumTotalPosition1 to sumTotalPosition12 keep the latest totals of positions 0 to 11, so the
     * grand total includes rows that are off screen.
     */
    private var sumTotalPosition1 = 0
    private var sumTotalPosition2 = 0
    private var sumTotalPosition3 = 0
    private var sumTotalPosition4 = 0
    private var sumTotalPosition5 = 0
    private var sumTotalPosition6 = 0
    private var sumTotalPosition7 = 0
    private var sumTotalPosition8 = 0
    private var sumTotalPosition9 = 0
    private var sumTotalPosition10 = 0
    private var sumTotalPosition11 = 0
    private var sumTotalPosition12 = 0
    /**
     * Null until the first view is created; passed to focusNextForEnter for focus moves.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Has the same effect as assigning the property directly.
     */
    fun itemClickDetailsSheetInterface(itemClickDetailsSheetInterface: ItemClickDetailsSheetInterface) {
        this.itemClickDetailsSheetInterface = itemClickDetailsSheetInterface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast expects the parent to be the RecyclerView itself, and it throws
        // ClassCastException otherwise.
        recyclerView = parent as RecyclerView
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_details_sheet, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // A selected row is reset instead of filled. The flag is cleared, so the next bind
            // takes the normal path, and the field chosen by columnPosition is set to "0". A null
            // columnPosition throws here, and the catch below ends the bind.
            if (sheetList[position].isSelected) {
                sheetList[position].isSelected = false
                settingAmount(sheetList[position].columnPosition!!, holder, "0")
            } else {
                when (position) {
                    // Row 0 gets no labels; rows 1 to 11 each take the next ten numbers from
                    // count.
                    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> {
                        settingTextView(holder)
                    }
                }
                when (position) {
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> {
                        // The watchers are added before the stored amounts are written back. Each
                        // setText below therefore fires columnAmountMaps and calculateSum, and the
                        // totals follow the restored values.
                        settingTextChangeListenerOnEditText(holder, position)

                        if (sheetListMap.size > 0) {
                            // The loop walks a copy of the keys, so it is unaffected if the
                            // listener writes to this map during the setText callbacks.
                            sheetListMap.keys.toList().forEach { data ->
                                val item = Regex("[^0-9]").replace(data, "")

                                // Decodes the row by reversing the key format built in
                                // setTextWatchers. Two digits ending in 0 mean et10 of the
                                // previous row, so "40" gives row 3. Any other two-digit key gives
                                // its first digit, so "35" gives 3.
                                val columnPosition: Int = if (item.isNotEmpty() && Integer.parseInt(item.substring(1, 2)) == 0 && item.utf8Size() < 3) {
                                    item.substring(0, 1).toInt() - 1

                                } else if (item.utf8Size().toInt() == 3) {
                                    // Three-digit keys belong to rows 9 to 11. "100" is et10 of
                                    // row 9. "101" to "109" and "110" are row 10. Others, such as
                                    // "115" or "120", are row 11.
                                    if (Integer.parseInt(item.substring(1, 2)) == 0 && Integer.parseInt(item) != 100) {
                                        10
                                    } else if (Integer.parseInt(item) == 100) {
                                        9
                                    } else if (Integer.parseInt(item) == 110) {
                                        10
                                    } else {
                                        11
                                    }
                                } else {
                                    item.substring(0, 1).toInt()
                                }

                                // Only keys that belong to the row being bound are applied.
                                if (position == columnPosition) {
                                    // Decodes the field. A trailing 0 means et10; otherwise the
                                    // last digit names the field. So "35" and "105" give 5, and
                                    // "40", "100" and "120" give 10.
                                    val columPos: Int =
                                        if (Integer.parseInt(item.substring(1, 2)) == 0 && item.utf8Size() < 3) {
                                            10
                                        } else {
                                            if (item.utf8Size().toInt() == 3) {
                                                if (item.substring(2, 3).toInt() == 0) {
                                                    10
                                                } else {
                                                    item.substring(2, 3).toInt()
                                                }
                                            } else {
                                                item.substring(1, 2).toInt()
                                            }
                                        }

                                    // The lookup uses the digit-only key, which is the form the
                                    // watchers send.
                                    settingAmount(
                                        columPos,
                                        holder,
                                        sheetListMap.getValue(item)
                                    )

                                }
                            }
                        }
                    }
                }



                // Rows 10 and 11 get boxed fields with the hints "B" and "A".
                if (position == 10) {
                    settingHintAndColor(holder, "B")
                }
                if (position == 11) {
                    settingHintAndColor(holder, "A")
                }

                // This runs for every unselected row, including positions past 11, which get no
                // watchers or stored amounts.
                settingKeyListener(holder, position)
            }
        } catch (e: Exception) {
            // Any failure, such as a one-digit key that cannot be decoded, stops the rest of this
            // bind and is only logged.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return sheetList.size
    }

    /**
     * Hooks Enter handling on et1 to et9 through FormatHandler, passing this row's position and
     * the saved RecyclerView; et10 is not wired here.
     */
    private fun settingKeyListener(holder: ViewHolder, position: Int) {
        holder.binding.run {
            FormatHandler.focusNextForEnter(et1, et1, holder.binding, position, recyclerView)
            FormatHandler.focusNextForEnter(et2, et2, holder.binding, position, recyclerView)
            FormatHandler.focusNextForEnter(et3, et3, holder.binding, position, recyclerView)
            FormatHandler.focusNextForEnter(et4, et4, holder.binding, position, recyclerView)
            FormatHandler.focusNextForEnter(et5, et5, holder.binding, position, recyclerView)
            FormatHandler.focusNextForEnter(et6, et6, holder.binding, position, recyclerView)
            FormatHandler.focusNextForEnter(et7, et7, holder.binding, position, recyclerView)
            FormatHandler.focusNextForEnter(et8, et8, holder.binding, position, recyclerView)
            FormatHandler.focusNextForEnter(et9, et9, holder.binding, position, recyclerView)
        }
    }


    private fun settingHintAndColor(holder: ViewHolder, hint: String) {
        holder.binding.run {
            //edittext
            et1.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et1.hint = hint

            et2.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et2.hint = hint

            et3.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et3.hint = hint

            et4.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et4.hint = hint

            et5.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et5.hint = hint

            et6.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et6.hint = hint

            et7.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et7.hint = hint

            et8.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et8.hint = hint

            et9.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et9.hint = hint

            et10.background = ContextCompat.getDrawable(context, R.drawable.otp_box)
            et10.hint = hint
        }
    }

    /**
     * Each call uses ten numbers from count, in field order from tv1 to tv10.
     */
    private fun settingTextView(holder: ViewHolder) {
        holder.binding.run {
            tv1.text = (count++).toString()
            tv2.text = (count++).toString()
            tv3.text = (count++).toString()
            tv4.text = (count++).toString()
            tv5.text = (count++).toString()
            tv6.text = (count++).toString()
            tv7.text = (count++).toString()
            tv8.text = (count++).toString()
            tv9.text = (count++).toString()
            tv10.text = (count++).toString()
        }
    }

    /**
     * et10 gets column 0, which setTextWatchers turns into the next row's number followed by 0, so
     * et10 in row 3 sends "40".
     */
    private fun settingTextChangeListenerOnEditText(holder: ViewHolder, position: Int) {
        holder.binding.run {
            et1.setTextWatchers(position, 1, holder)
            et2.setTextWatchers(position, 2, holder)
            et3.setTextWatchers(position, 3, holder)
            et4.setTextWatchers(position, 4, holder)
            et5.setTextWatchers(position, 5, holder)
            et6.setTextWatchers(position, 6, holder)
            et7.setTextWatchers(position, 7, holder)
            et8.setTextWatchers(position, 8, holder)
            et9.setTextWatchers(position, 9, holder)
            et10.setTextWatchers(position, 0, holder)
        }
    }

    /**
     * Builds the key from row and column. Row 3 column 5 gives "35", and row 10 column 5 gives
     * "105". Column 0 gives the following row plus "0", so row 9 gives "100".
     */
    private fun EditText.setTextWatchers(position: Int, columnPosition: Int, holder: ViewHolder) {
        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Reports the whole field text, even when empty, and then recomputes the row total
                // from all ten fields.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        itemClickDetailsSheetInterface?.columnAmountMaps(
                            if (columnPosition == 0) {
                                (position + 1).toString() + "0"
                            } else position.toString() + columnPosition.toString(),
                            it.toString()
                        )
                        calculateSum(holder, position)
                    }
                }
            }
        )
    }

    /**
     * Empty fields, and numbers too long for an Int, count as 0. For example, "5", "" and "12"
     * give 17.
     */
    fun calculateSum(holder: ViewHolder, position: Int) {
        var total = 0
        holder.binding.run {
            listOf(et1, et2, et3, et4, et5, et6, et7, et8, et9, et10).forEach { editText ->
                if (editText.text.toString().isNotEmpty()) {
                    // Signed text such as "-4" parses, and it lowers the total.
                    total += editText.text.toString().toIntOrNull() ?: 0
                }
            }
            tvTotal.text = total.toString()
            // This runs even when the listener is null, so the stored row totals stay current.
            subtotal(position, total)
        }
    }

    /**
     * Stores the row's total in its slot and then adds all twelve slots. For example, row 0 at 17
     * and row 3 at 5 give 22. Positions past 11 have no slot, so their totals are left out of the
     * sum, but onClickTotal still fires with that position.
     */
    private fun subtotal(position: Int, total: Int) {
        var sumTotal = 0
        if (position == 0) {
            sumTotalPosition1 = total
        }
        if (position == 1) {
            sumTotalPosition2 = total
        }
        if (position == 2) {
            sumTotalPosition3 = total
        }
        if (position == 3) {
            sumTotalPosition4 = total
        }
        if (position == 4) {
            sumTotalPosition5 = total
        }
        if (position == 5) {
            sumTotalPosition6 = total
        }
        if (position == 6) {
            sumTotalPosition7 = total
        }
        if (position == 7) {
            sumTotalPosition8 = total
        }
        if (position == 8) {
            sumTotalPosition9 = total
        }
        if (position == 9) {
            sumTotalPosition10 = total
        }
        if (position == 10) {
            sumTotalPosition11 = total
        }
        if (position == 11) {
            sumTotalPosition12 = total
        }

        // Skipping zero slots leaves the sum unchanged; each nonzero slot is simply added.
        if (sumTotalPosition1 != 0) {
            sumTotal += sumTotalPosition1
        }
        if (sumTotalPosition2 != 0) {

            sumTotal += sumTotalPosition2
        }
        if (sumTotalPosition3 != 0) {

            sumTotal += sumTotalPosition3
        }
        if (sumTotalPosition4 != 0) {
            sumTotal += sumTotalPosition4
        }
        if (sumTotalPosition5 != 0) {
            sumTotal += sumTotalPosition5
        }
        if (sumTotalPosition6 != 0) {
            sumTotal += sumTotalPosition6
        }
        if (sumTotalPosition7 != 0) {
            sumTotal += sumTotalPosition7
        }
        if (sumTotalPosition8 != 0) {
            sumTotal += sumTotalPosition8
        }
        if (sumTotalPosition9 != 0) {
            sumTotal += sumTotalPosition9
        }
        if (sumTotalPosition10 != 0) {
            sumTotal += sumTotalPosition10
        }
        if (sumTotalPosition11 != 0) {
            sumTotal += sumTotalPosition11
        }
        if (sumTotalPosition12 != 0) {
            sumTotal += sumTotalPosition12
        }

        // Sent after every edit, along with the position of the row that changed.
        itemClickDetailsSheetInterface?.onClickTotal(sumTotal, position)
    }

    // column 1..10 selects et1..et10
    private fun settingAmount(column: Int, holder: ViewHolder, columnValue: String) {
        holder.binding.run {
            // Any other column, such as the default columnPosition of 0, changes no field. setText
            // here fires the row's watchers, just as typing would.
            when (column) {
                1 -> {
                    et1.setText(columnValue)
                }

                2 -> {
                    et2.setText(columnValue)
                }

                3 -> {
                    et3.setText(columnValue)
                }

                4 -> {
                    et4.setText(columnValue)
                }

                5 -> {
                    et5.setText(columnValue)
                }

                6 -> {
                    et6.setText(columnValue)
                }

                7 -> {
                    et7.setText(columnValue)
                }

                8 -> {
                    et8.setText(columnValue)
                }

                9 -> {
                    et9.setText(columnValue)
                }

                10 -> {
                    et10.setText(columnValue)
                }
            }
        }
    }

    /**
     * The binding is made once per created view, so the field lookups are not repeated on each
     * bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemDetailsSheetBinding.bind(itemView)
    }


}
