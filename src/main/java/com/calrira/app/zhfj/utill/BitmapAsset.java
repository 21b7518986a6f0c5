/*
 * Static helpers that load a URL into an ImageView with Glide, showing the placeholder resource
 * while loading and the error resource if the load fails.
 */
package com.calrira.app.zhfj.utill;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * @file BitmapAsset.java
 * @brief 图片加载（Glide）
 */
public class BitmapAsset {
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        // circleCropTransform crops the image to a circle, then the same placeholder and error
        // options are applied.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error))
                .into(imageView);
    }
}
