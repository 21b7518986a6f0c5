package com.calrira.app.zhfj.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * Gives every item the spacing named by the keys left_decoration, top_decoration,
 * right_decoration and bottom_decoration (pixels; a missing key is 0).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public SpacesItemDecoration(Map<String, Integer> spaces) {
        left = get(spaces, "left_decoration");
        top = get(spaces, "top_decoration");
        right = get(spaces, "right_decoration");
        bottom = get(spaces, "bottom_decoration");
    }

    private static int get(Map<String, Integer> spaces, String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
