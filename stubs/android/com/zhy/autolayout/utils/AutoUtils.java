// Stand-in for AutoLayout (com.zhy.autolayout), which no registry here serves: autoSize scales
// a view and its children (size, margins, padding, text size) by screen width / design width.
// The design width is the manifest's <meta-data android:name="design_width">; without it, or
// with a design width equal to the screen width, views are left as they are.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {
    private static final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private static float scale = -1;

    public static void autoSize(View view) {
        float s = scale(view.getContext());
        if (s == 1f) return;
        scaleView(view, s);
    }

    private static void scaleView(View view, float s) {
        if (!scaled.add(view)) return; // already scaled
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * s);
            if (lp.height > 0) lp.height = Math.round(lp.height * s);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(Math.round(m.leftMargin * s), Math.round(m.topMargin * s),
                        Math.round(m.rightMargin * s), Math.round(m.bottomMargin * s));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * s), Math.round(view.getPaddingTop() * s),
                Math.round(view.getPaddingRight() * s), Math.round(view.getPaddingBottom() * s));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * s);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) scaleView(group.getChildAt(i), s);
        }
    }

    private static float scale(Context context) {
        if (scale > 0) return scale;
        scale = 1f;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            int designWidth = info.metaData == null ? 0 : info.metaData.getInt("design_width", 0);
            if (designWidth > 0) {
                int screen = context.getResources().getDisplayMetrics().widthPixels;
                scale = (float) screen / designWidth;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return scale;
    }
}
