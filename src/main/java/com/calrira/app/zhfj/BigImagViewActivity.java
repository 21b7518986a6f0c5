/*
 * Full-screen image viewer. onCreate fills pics from the intent, either by parsing a JSON array of
 * maps or by wrapping the single url and title in one map. A ViewPager then shows one zoomable
 * PhotoView per entry, loaded with Glide. Swiping to a page puts that entry's name in the top bar.
 * The adapter and the page listener both read entries through value, which turns missing keys into
 * empty text.
 */
package com.calrira.app.zhfj;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 大图浏览（可缩放）。两种入参：单张图 "url" + "title"；或一组图 "dataList"（JSON 列表，
 * 每项的 "url" 为图片地址、"name" 为名称）+ 起始位置 "clickPostion" + "title"。
 */
public class BigImagViewActivity extends BaseAutoActivity {
    private TextView tvTitle;
    /**
     * Filled once in onCreate before the adapter is set; the page count follows its size.
     */
    private final List<Map<String, Object>> pics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_imag_view);
        tvTitle = findViewById(R.id.title);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String dataList = getIntent().getStringExtra("dataList");
        if (dataList != null) {
            // Each JSON object becomes a map whose values keep Gson's generic types, which is why
            // value converts them with toString.
            List<Map<String, Object>> list = mGson.fromJson(dataList, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            pics.addAll(list);
        } else {
            // With no list extra, a one-entry list is built from the single-image extras, so the
            // pager shows exactly one page.
            Map<String, Object> pic = new HashMap<>();
            pic.put("url", getIntent().getStringExtra("url"));
            pic.put("name", getIntent().getStringExtra("title"));
            pics.add(pic);
        }
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the PhotoView returned from instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page the pager asks for; destroyItem removes it
                // again when the pager drops that page.
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(BigImagViewActivity.this).load(value(position, "url")).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title changes only when the selected page changes.
                tvTitle.setText(value(position, "name"));
            }
        });
        // configActionBar runs after onCreate and sets the "title" extra, so that title is shown
        // at first; an entry's name only appears after the user swipes to another page.
        pager.setCurrentItem(getIntent().getIntExtra("clickPostion", 0));
    }

    /**
     * Returns the entry's value for key as text, or "" when the key is absent or mapped to null; a
     * position outside pics throws.
     */
    private String value(int position, String key) {
        Object value = pics.get(position).get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public void configActionBar() {
        tvTitle.setText(getIntent().getStringExtra("title"));
    }
}
