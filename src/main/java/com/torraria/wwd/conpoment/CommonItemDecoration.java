/*
 * Sets the same four offsets, in pixels, around every RecyclerView item, whatever its position.
 */
package com.torraria.wwd.conpoment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every list row the same margins, in pixels.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;

    public CommonItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with top 10 and bottom 10, two rows stand 20 pixels
        // apart.
        outRect.set(left, top, right, bottom);
    }
}
