/*
 * Base list adapter that keeps its own data list and maps it to rows; subclasses supply
 * getLayoutId and onBind, or override createHolder and bind. Each holder's click handler is wired
 * once when it is created and routed through onItemClick to both kinds of listener.
 */
package com.lansadex.lib_base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.lib_base.adapter.listener.OnItemClickListener2

/** List adapter whose rows inflate getLayoutId(); the empty view, if set, stands in for no data. */
abstract class BaseRvAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable; changes made to it directly need a notify call from the caller.
     */
    val data = ArrayList<T>()
    private var emptyLayoutId = 0
    private var onClick: ((T) -> Unit)? = null
    private var onClick2: OnItemClickListener2<T>? = null

    open fun getLayoutId(): Int = 0

    open fun onBind(itemView: View, item: T, position: Int) {}

    fun setNewData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends the items and then rebinds every row, not just the new range.
     */
    fun addData(list: List<T>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (T) -> Unit) {
        onClick = listener
    }

    fun setOnClickListener2(listener: OnItemClickListener2<T>) {
        onClick2 = listener
    }

    fun setEmptyView(layoutId: Int) {
        emptyLayoutId = layoutId
        notifyDataSetChanged()
    }

    protected open fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder = holder(parent, getLayoutId())

    protected open fun bind(holder: RecyclerView.ViewHolder, item: T, position: Int) = onBind(holder.itemView, item, position)

    protected open fun onItemClick(item: T, position: Int) {
        onClick?.invoke(item)
        onClick2?.onItemClick(item, position)
    }

    /**
     * For example, empty data with an empty layout gives one row of type EMPTY; empty data without
     * one gives zero rows.
     */
    override fun getItemCount() = if (data.isEmpty() && emptyLayoutId != 0) 1 else data.size

    override fun getItemViewType(position: Int) = if (data.isEmpty()) EMPTY else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EMPTY) return holder(parent, emptyLayoutId)
        return createHolder(parent).apply {
            itemView.setOnClickListener {
                // The position is read at click time, so it follows moved rows; NO_POSITION,
                // meaning the row is being removed, is ignored.
                val p = bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) onItemClick(data[p], p)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skipped for the empty row, whose view has no item to bind.
        if (data.isNotEmpty()) bind(holder, data[position], position)
    }

    private fun holder(parent: ViewGroup, layoutId: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

    private companion object {
        const val EMPTY = -1
    }
}
