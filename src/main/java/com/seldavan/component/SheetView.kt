/*
 * Shows an 11-column grid of 121 cells in a RecyclerView, where every eleventh cell shows the sum
 * of its row. Typing in an amount cell writes the parsed number into that cell's model. It then
 * adds up the row's models, stores the sum in each of them and redraws the total cell, which reads
 * the sum back. The adapter passes typed amounts and Enter presses to the callbacks given to
 * initView through SheetClientDataInterface.
 */
package com.seldavan.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.seldavan.databinding.ItemSheetRowBinding
import com.seldavan.databinding.ItemSheetTotalRowBinding

class SheetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
): FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        initView()
    }

    /**
     * Builds the grid and adds it as a child. The constructor calls it once with no callbacks, so
     * both are null and invoking them does nothing.
     */
    fun initView(onEnterKeyPressed: (() -> Unit)? = null, onTextChange: ((String) -> Unit)? = null) {
        val recyclerView = RecyclerView(context)
        // A span count of 11 matches the row width used by getItemViewType and the row sums, so
        // each visual row is one logical row.
        val layoutManager = GridLayoutManager(context,11)
        recyclerView.layoutManager = layoutManager
        val sheetAdapter = SheetClientDataAdapter(object : SheetClientDataInterface {
            override fun onEnterKeyPressed(position: Int) {
                onEnterKeyPressed?.invoke()
            }
            override fun onTextChange(amount: String) {
                onTextChange?.invoke(amount)
            }
        })
        var list : MutableList<SheetClientDataModel> = mutableListOf()
        // Makes 11 rows of 11 cells. Each model keeps its defaults, so every amount starts at 0
        // and shows as blank.
        for (i in 0 until 11 * 11) {
            list.add(SheetClientDataModel())
        }
        sheetAdapter.submitList(list)
        recyclerView.adapter = sheetAdapter

        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(recyclerView,params)
    }

    /**
     * Holds one cell's state. amount and rowTotal are var because the text watcher changes them in
     * place rather than submitting a new list.
     */
    data class SheetClientDataModel(
        val position: Int = 0,
        var amount: Int = 0,
        var rowTotal: Int = 0
    )

    /**
     * Items match by position; their contents match by data-class equality over all three fields.
     */
    class SheetDiffUtils : DiffUtil.ItemCallback<SheetClientDataModel>(){
        override fun areItemsTheSame(
            oldItem: SheetClientDataModel,
            newItem: SheetClientDataModel
        ): Boolean {
            return oldItem.position == newItem.position
        }
        override fun areContentsTheSame(
            oldItem: SheetClientDataModel,
            newItem: SheetClientDataModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    interface SheetClientDataInterface{
        fun onEnterKeyPressed(position: Int)
        fun onTextChange(amount: String)
    }

    inner class SheetClientDataAdapter(
        val sheetClientDataInterface: SheetClientDataInterface
    )  : ListAdapter<SheetClientDataModel, RecyclerView.ViewHolder>(SheetDiffUtils()){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_AMOUNT -> {
                    val binding = ItemSheetRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    AmountViewHolder(binding)
                }
                VIEW_TYPE_TOTAL -> {
                    val binding = ItemSheetTotalRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    TotalViewHolder(binding)
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                VIEW_TYPE_AMOUNT -> (holder as AmountViewHolder).bind(getItem(position),position)
                VIEW_TYPE_TOTAL -> (holder as TotalViewHolder).bind(getItem(position),position)
            }
        }

        // The last cell of each row of 11 shows the row total
        override fun getItemViewType(position: Int): Int {
            // For example, positions 10 and 21 give 11 and 22, both multiples of 11, so they are
            // totals, while position 9 gives 10 and is an amount cell.
            return if ((position + 1) % 11 == 0) {
                VIEW_TYPE_TOTAL
            } else {
                VIEW_TYPE_AMOUNT
            }
        }

        inner class AmountViewHolder(
            private val binding: ItemSheetRowBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The watcher is kept so that the next bind of this recycled holder can remove it.
             */
            private var textWatcher: TextWatcher? = null

            fun bind(item: SheetClientDataModel,position: Int) {
                // Gives the column label, zero-padded to two digits. Position 14 gives 14 % 11 + 1
                // = 5, shown as "05"; amount cells only reach 10.
                val count = position % 11 + 1
                binding.count.setText(if (count < 10) { "0" + count } else {count.toString()} )

                // A recycled cell drops the watcher of its earlier bind and shows this item's amount.
                binding.editText.removeTextChangedListener(textWatcher)
                // The field is filled after the old watcher is removed and before the new one is
                // added. So filling it neither reports onTextChange nor changes the sums.
                binding.editText.setText(if (item.amount != 0) item.amount.toString() else "")
                textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }
                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            // Empty text, or a number too long for an Int, counts as 0.
                            val newAmount = it.toString().toIntOrNull() ?: 0
                            item.amount = newAmount
                            sheetClientDataInterface.onTextChange(newAmount.toString())
                            // Recompute the total of the row this cell belongs to
                            val startIndex = position / 11 * 11
                            // For position 25, startIndex is 2 * 11 = 22 and endIndex is 33, so
                            // models 22 to 32 are summed and cell 32 is the total.
                            val endIndex = startIndex + 11
                            // The models reached through this view are the adapter's own items,
                            // which getItem also returns, so the rowTotal set below is what
                            // TotalViewHolder binds.
                            val subList = currentList.subList(startIndex, endIndex)
                            // The total cell's own amount is included in the sum. It stays 0
                            // because that cell has no watcher.
                            val rowTotalAmount = subList.sumOf { it.amount }
                            // Every model in the row, the total cell included, gets the same
                            // rowTotal. TotalViewHolder reads it from the total cell.
                            subList.forEach { it.rowTotal = rowTotalAmount }
                            // Rebinds the row's total cell so it shows the new sum now.
                            notifyItemChanged(endIndex - 1)
                        }
                    }
                }
                binding.editText.addTextChangedListener(textWatcher)

                // Only an Enter key-down reports. An action with a null event does not. Returning
                // false lets the editor's default handling still run.
                binding.editText.setOnEditorActionListener { _, _, event ->
                    if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                        sheetClientDataInterface.onEnterKeyPressed(position)
                    }
                    false
                }

                binding.editText.setOnFocusChangeListener { v, hasFocus ->
                    Log.e("setOnFocusChange",position.toString())
                }

            }
        }

        inner class TotalViewHolder(
            private val binding: ItemSheetTotalRowBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: SheetClientDataModel,position: Int) {
                // Shows the rowTotal stored on the total cell's model. It is 0 until an amount in
                // that row is typed.
                binding.total.setText(item.rowTotal.toString())
            }
        }
    }

    companion object{
        /**
         * getItemViewType returns these types and onCreateViewHolder inflates them.
         * onCreateViewHolder throws on any other type.
         */
        const val VIEW_TYPE_AMOUNT = 1
        const val VIEW_TYPE_TOTAL = 2
    }

}
