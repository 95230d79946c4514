/*
 * A RecyclerView that reads an optional maxHeight attribute and, after normal measurement,
 * measures itself again at exactly that height when it came out taller.
 */
package com.talrinex.common.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.talrinex.util.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * -1, used when the attribute is absent, or any other non-positive value turns the cap off.
     */
    private var maxHeight = -1

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        maxHeight =
            array.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, -1)
        array.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (maxHeight > 0) {
            val hSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            val h = measuredHeight
            // With maxHeight 300px and a first pass of 500px, the view is measured again at
            // exactly 300px; a 200px pass stands.
            if (h > maxHeight) measure(widthSpec, hSpec)
        }
    }
}
