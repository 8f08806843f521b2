package com.norrodex.common.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the rows and the row click listener. The subclass makes and binds the holders.
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<T> = ArrayList()

    private var onItemClickListener: OnItemClickListener<T>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        onItemClickListener = listener
    }

    /**
     * Shows a copy of the list, so later changes to the caller's list don't reach the adapter.
     */
    fun refreshItems(list: List<T>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * Appends rows after the current ones (used by RxRefreshView for the next pages).
     */
    fun addItems(list: List<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, items.size - position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        onBindHolder(holder, item, position)
        holder.itemView.setOnClickListener {
            // The position is read at click time, as rows may have moved since binding.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(holder, items[current], current)
            }
        }
    }

    protected abstract fun onBindHolder(holder: RecyclerView.ViewHolder, item: T, position: Int)

    interface OnItemClickListener<T> {
        fun onItemClick(holder: Any, item: T, position: Int)
    }
}
