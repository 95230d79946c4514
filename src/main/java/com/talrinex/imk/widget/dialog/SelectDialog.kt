/*
 * A dialog that lists selections in a height-capped recycler. When a row is tapped, the adapter's
 * callback is forwarded to onItemViewClickListener and the dialog closes. show() opens the dialog
 * before filling it, because the views and the adapter are only created in onCreate.
 */
package com.talrinex.imk.widget.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrinex.common.base.BaseAdapter
import com.talrinex.common.widget.view.MaxHeightRecyclerView
import com.talrinex.util.R

class SelectDialog<T>(context: Context) : AppDialog(context) {

    private var adapter: SelectAdapter? = null
    var onItemViewClickListener: BaseAdapter.OnItemViewClickListener<T>? = null

    override val layout: Int
        get() = R.layout.dialog_select

    override fun initView() {
        super.initView()
        findViewById<MaxHeightRecyclerView>(R.id.SelectDialog_rv).layoutManager = LinearLayoutManager(context)
        adapter = SelectAdapter(mutableListOf())
        // Wraps the caller's typed listener. The adapter's Any-typed second argument is cast to T
        // on the way through.
        adapter?.onItemViewClickListener = BaseAdapter.OnItemViewClickListener<Any> { i, o ->
            @Suppress("UNCHECKED_CAST")
            onItemViewClickListener?.onClick(i, o as T)
            dismiss()
        }
        findViewById<MaxHeightRecyclerView>(R.id.SelectDialog_rv).adapter = adapter
    }

    fun show(title: String, selections: List<Any>) {
        super.show()
        findViewById<TextView>(R.id.SelectDialog_tv_title).text = title
        // The same list is emptied and refilled, so each call shows only the latest selections.
        adapter?.data?.clear()
        adapter?.data?.addAll(selections)
        adapter?.notifyDataSetChanged()
    }
}
