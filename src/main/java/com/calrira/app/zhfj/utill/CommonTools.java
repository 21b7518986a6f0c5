/*
 * Stateless static helpers for several jobs: screen and package facts, null-safe string
 * conversion, and external storage checks and cleanup. Others show a dialog that leads to the
 * app's permission settings, read the extra field of a tapped push notification, and build the
 * text and file parts of a multipart upload.
 */
package com.calrira.app.zhfj.utill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.calrira.app.zhfj.constant.Const;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @file CommonTools.java
 * @brief 常用工具
 */
public class CommonTools {

    public static int dp2px(int dp) {
        // Uses the system density and adds 0.5 before truncating, so the result rounds: at density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreeHeigh(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 here means the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Flags 0 ask for basic package data only; if the lookup of the app's own package name fails,
     * this returns null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 空值转为 ""，其余转为字符串
     */
    public static String strInfo(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String getString(Object value) {
        return strInfo(value);
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除 Luban 压缩后的图片（见各界面的 getPath()）
     */
    public static void deleteLuban() {
        // listFiles returns null when the folder is missing or is not a directory, and then there
        // is nothing to delete.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Luban/image/").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files are removed; subfolders and the folder itself stay.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 权限被拒绝时提示去设置中开启
     */
    public static void showWaringDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("缺少必要的权限，请到“设置-应用-权限”中开启。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI opens this app's own details page in system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 点击推送通知打开界面时，取出通知的附加字段（JSON）；没有时返回 ""。
     * 厂商通道放在 intent 的 data 里，极光通道放在 extras 的 "JMessageExtra" 里。
     */
    public static String handleOpenClick(Activity activity) {
        Intent intent = activity.getIntent();
        String data = null;
        // The intent data is tried first; the extras are read only when the data is absent or
        // empty.
        if (intent.getData() != null) {
            data = intent.getData().toString();
        }
        if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
            data = intent.getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            // optString gives "" when the JSON has no KEY_EXTRAS entry, and text that is not a
            // JSON object also ends as "".
            return new JSONObject(data).optString(Const.KEY_EXTRAS);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 表单文字字段
     */
    public static RequestBody toRequestBody(String value) {
        // A null value is sent as an empty text part.
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value == null ? "" : value);
    }

    /**
     * 每个文件一个表单文件字段，字段名都是 key
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(String key, List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // The MIME type is guessed from the file name, so "a.jpg" gives image/jpeg, and an
            // unknown extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            // Each part carries the file's own name as its filename; an empty file list gives an
            // empty part list.
            parts.add(MultipartBody.Part.createFormData(key, file.getName(), body));
        }
        return parts;
    }
}
