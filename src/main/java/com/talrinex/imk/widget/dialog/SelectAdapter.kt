/*
 * Puts each item's toString() text into the tv view of one shared row layout,
 * recycler_item_select.
 */
package com.talrinex.imk.widget.dialog

import android.view.View
import com.talrinex.common.base.BaseAdapter
import com.talrinex.common.base.BaseViewHolder
import com.talrinex.util.R

/**
 * SelectDialog passes mutableListOf() here, then clears and refills that same list through data.
 */
class SelectAdapter(data: List<Any>) : BaseAdapter<Any, BaseViewHolder>(data as MutableList<Any>) {

    override fun getItemViewLayoutResId(viewType: Int): Int {
        return R.layout.recycler_item_select
    }

    override fun getViewHolder(viewType: Int, itemView: View?): BaseViewHolder {
        return BaseViewHolder(itemView!!)
    }

    override fun onBindBaseViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setText(R.id.tv, data[position]?.toString())
    }

}
