package com.calrira.app.zhfj.adapter;

import java.util.List;
import java.util.Map;

/**
 * Declared as ShenpiDetailActivity's adapter for the detail rows of its older detail request,
 * which nothing starts; nothing creates it.
 */
public class SimpleDetailAdapter {

    public void notifyDataSetChanged(List<Map<String, Object>> list) {
    }
}
