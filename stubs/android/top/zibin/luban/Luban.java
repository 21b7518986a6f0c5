// Stand-in for Luban (top.zibin.luban), which no registry here serves: compresses images for
// real. Each source (a file path) is decoded with a power-of-two inSampleSize that brings its
// longer side to at most MAX_SIDE, turned upright from its EXIF orientation, and written as JPEG
// into the target dir. Sources not larger than ignoreBy KB, or refused by the filter, are handed
// back as they are. launch() queues its work on one background thread that all launches share, so
// they run in the order they were made, and reports each image to the OnCompressListener on the
// main thread; get(path) works on the calling thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    /** The one serial worker of all launches in the process. */
    private static final Executor WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "luban");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            sources.add(path);
            return this;
        }

        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        /** The app passes false: the output is JPEG. */
        public Builder setFocusAlpha(boolean focusAlpha) {
            // The flag is dropped here, so true still gives JPEG, whereas Luban writes PNG for
            // true to keep the alpha channel.
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public File get(String path) throws IOException {
            return compress(path);
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<Object> todo = new ArrayList<>(sources);
            WORKER.execute(new Runnable() {
                @Override
                public void run() {
                    for (final Object source : todo) {
                        post(main, null, null);
                        try {
                            post(main, compress(source), null);
                        } catch (Throwable e) {
                            post(main, null, e);
                        }
                    }
                }
            });
        }

        private void post(Handler main, final File file, final Throwable error) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (error != null) compressListener.onError(error);
                    else if (file != null) compressListener.onSuccess(file);
                    else compressListener.onStart();
                }
            });
        }

        private File compress(Object source) throws IOException {
            // Every source is read as the file path its string form names. A content Uri becomes
            // its URI text, which names no file, so its length counts as 0. With an ignoreBy of 0
            // or more it then comes back unchanged, where Luban would open it through the content
            // resolver and compress it.
            String path = String.valueOf(source);
            File original = new File(path);
            if (filter != null && !filter.apply(path) || original.length() <= ignoreKb * 1024L) {
                return original;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int side = Math.max(options.outWidth, options.outHeight);
            if (side <= 0) throw new IOException("not an image: " + path);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            int degrees = rotation(path);
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            File out = output(path);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            bitmap.recycle();
            return out;
        }

        private static int rotation(String path) {
            try {
                switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                    case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                    default: return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }

        private File output(String path) throws IOException {
            File dir = TextUtils.isEmpty(targetDir) ? new File(context.getCacheDir(), "luban_disk_cache") : new File(targetDir);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            String name = renameListener == null ? "luban_" + System.nanoTime() : renameListener.rename(path);
            if (!name.contains(".")) name += ".jpg";
            return new File(dir, name);
        }
    }
}
