// Stand-in for Matisse (com.zhihu.matisse), which no registry here serves:
// from(...).choose(...)...forResult(code) starts the system image picker (with the camera offered
// beside it when capture is on); obtainResult / obtainPathResult read the picked images back from
// the result intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    // Set by the last forResult: the app context, how many picks to keep, the camera's file.
    static Context appContext;
    static int maxSelectable = 1;
    static String capturePath;

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    void start(Intent intent, int requestCode) {
        if (activity != null) activity.startActivityForResult(intent, requestCode);
        else fragment.startActivityForResult(intent, requestCode);
    }

    /** The picked images' Uris (the camera's photo if none was picked), at most maxSelectable. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty() && capturePath != null && new File(capturePath).length() > 0) {
            uris.add(Uri.fromFile(new File(capturePath)));
        }
        while (uris.size() > maxSelectable) uris.remove(uris.size() - 1);
        return uris;
    }

    /** File paths of obtainResult's Uris; content that has no file is copied into the cache. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) paths.add(path(uri));
        return paths;
    }

    private static String path(Uri uri) {
        if (!"content".equals(uri.getScheme()) || appContext == null) return uri.getPath();
        String[] column = {MediaStore.MediaColumns.DATA};
        try (Cursor c = appContext.getContentResolver().query(uri, column, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getColumnIndex(column[0]) >= 0) {
                String path = c.getString(c.getColumnIndex(column[0]));
                if (path != null && new File(path).canRead()) return path;
            }
        } catch (RuntimeException ignored) {
            // the provider has no DATA column
        }
        File dir = new File(appContext.getCacheDir(), "matisse");
        File copy = new File(dir, Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        dir.mkdirs();
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return uri.getPath();
        }
    }
}
