package com.seldavan.ui.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.seldavan.databinding.ItemMultitextRowBinding

/**
 * One row per sample format. The row's number is position + 1, the format generateFormat is given.
 */
class ShareAdapter(private val shareInterface: ShareInterface) :
    ListAdapter<String, ShareAdapter.ViewHolder>(FormatDiffUtils()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMultitextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.run {
            tvFormat.text = getItem(position)
            tvFormatCount.text = (position + 1).toString()
            ivWhatsappFormat.setOnClickListener {
                shareInterface.onWhatsappClick(position, ShareType.WHATSAPP)
            }
            ivTelegramFormat.setOnClickListener {
                shareInterface.onTelegramClick(position, ShareType.TELEGRAM)
            }
            ivCopyFormat.setOnClickListener {
                shareInterface.onCopyClick(position)
            }
        }
    }

    class ViewHolder(val binding: ItemMultitextRowBinding) : RecyclerView.ViewHolder(binding.root)

    class FormatDiffUtils : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
