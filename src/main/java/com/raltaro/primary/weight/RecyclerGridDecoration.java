/*
 * Spaces a two-column grid by adapter position: every item gets space above it, even positions get
 * the full space on the left and half on the right, and odd positions the reverse. For example,
 * space 20 gives left 20 and right 10, then left 10 and right 20.
 */
package com.raltaro.primary.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {
    private int space = 0;
    private int pos;

    /**
     * @param space item 之间的间距
     */
    public RecyclerGridDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        // A view with no adapter position (-1) gives -1 % 2 == -1, so neither branch runs and only
        // top is set.
        pos=parent.getChildAdapterPosition(view);
        if ((pos)%2==0){
            outRect.left=space;
            outRect.right=space/2;
        }
        if ((pos)%2==1){
            outRect.left=space/2;
            outRect.right=space;
        }
    }
}
