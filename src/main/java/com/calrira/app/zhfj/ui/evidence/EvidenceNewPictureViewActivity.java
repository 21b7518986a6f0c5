/*
 * Pages through a list of image URLs, showing one zoomable PhotoView per page. Each page's view is
 * made when the pager asks for it and removed when it is dropped. A page-change listener and the
 * first call after setCurrentItem both go through showPage to keep the page counter in the top bar
 * up to date. The URL list and the title are read once in onCreate and never change afterwards.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen, zoomable pages over an evidence table's images. Extras: "url" (ArrayList of image
 * URLs), "pos" (the page to open) and "title"; the top bar shows the title and the page number.
 */
public class EvidenceNewPictureViewActivity extends BaseAutoActivity {

    private ArrayList<String> urls;
    private String title;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evidence_new_picture);
        urls = getIntent().getStringArrayListExtra("url");
        title = getIntent().getStringExtra("title");
        tvTitle = findViewById(R.id.title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = findViewById(R.id.pager_evidence);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the URL list, so an empty list gives a pager with no
                // pages.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so the key and the view are the
                // same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView is built for each page. The image is loaded into it
                // asynchronously, with R.mipmap.ic_launcher passed for both image arguments.
                PhotoView view = new PhotoView(container.getContext());
                BitmapAsset.loadImage(container.getContext(), urls.get(position), view,
                        R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view that instantiateItem added, so pages that have scrolled
                // out of range don't pile up in the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        int pos = getIntent().getIntExtra("pos", 0);
        pager.setCurrentItem(pos);
        // Moving to the page that is already current fires no onPageSelected, which is always the
        // case when pos is 0. The label is therefore set directly here.
        showPage(pos);
    }

    private void showPage(int position) {
        // Pages are shown counting from 1. Position 2 of five URLs with the title 大图浏览 reads "大图浏览
        // 3/5".
        tvTitle.setText(title + " " + (position + 1) + "/" + urls.size());
    }
}
