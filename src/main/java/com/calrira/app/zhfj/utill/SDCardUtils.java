/*
 * Returns the absolute external storage root with a trailing separator, so callers can append a
 * file name directly.
 */
package com.calrira.app.zhfj.utill;

import android.os.Environment;

import java.io.File;

/**
 * @file SDCardUtils.java
 * @brief SD卡相关
 */
public class SDCardUtils {
    /**
     * 获取SD卡路径，以分隔符结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
