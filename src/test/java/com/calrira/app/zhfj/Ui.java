package com.calrira.app.zhfj;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: wait for the back-end, follow screens, read what they show. */
public final class Ui {
    private Ui() {
    }

    /** Lets the main looper's clock run on by the given time (animations, postDelayed). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds: back-end answers arrive on OkHttp's threads. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts a screen of the given class and returns its intent (earlier ones are passed over). */
    public static Intent started(final Class<?> type) {
        final Intent[] found = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent intent;
            while ((intent = nextStarted()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the app starts a screen of the given class, then creates and shows it. */
    public static <T extends Activity> T follow(final Class<T> type) {
        return open(type, started(type));
    }

    /** Creates, starts and resumes a screen with the given intent (null: a plain one). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        freshStatics();
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Clears what an earlier test leaves in static state. ButterKnife turns its clicks back on by a
     * runnable on the main looper; a test that ends before it runs would leave every later test's
     * bound clicks ignored. The home tiles' double-tap guard keeps an earlier test's last tap. The
     * animation clock keeps the last time read, which may be ahead of this test's clock (smooth
     * scrolls then end at their first frame); reading it outside a frame sets it to now.
     */
    private static void freshStatics() {
        try {
            Field enabled =
                    butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.calrira.app.zhfj.OneClick.AntiShake.check(Integer.MIN_VALUE);
        android.view.animation.AnimationUtils.currentAnimationTimeMillis();
    }

    /** A fresh process: no screen of an earlier test, never closed, still listens to the shared subject. */
    public static void freshSubject() throws ReflectiveOperationException {
        Field instance = com.calrira.app.zhfj.utill.ConcreteSubject.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Ends a screen that finished, as the system then does: paused, stopped, destroyed. */
    public static void close(Activity activity) {
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        host.callActivityOnDestroy(activity);
    }

    /** Every visible text of a view tree, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text of the screen's TextView with the given id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What a screen shows. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** What the dialog on top shows. */
    public static String dialogTexts() {
        Dialog dialog = dialog();
        assertNotNull("a dialog shows", dialog);
        return texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the first visible view whose text is the given one, in the dialog on top or the screen. */
    public static void click(Activity activity, String text) {
        Dialog dialog = dialog();
        View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), text);
        }
        assertNotNull("a view showing " + text, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view and runs what the tap posted to the main looper. */
    public static void press(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a view under root showing the text and taps the nearest view taking taps around it. */
    public static View tap(View root, String text) {
        waitFor(text, () -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        press(view);
        return view;
    }

    public static View tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a RecyclerView's child) holding the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The popup window on top, or null. */
    public static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** Waits for the pick list the app fetched into a popup and picks the entry with that name. */
    public static void pick(String name) {
        waitFor("the list for " + name, () -> popup() != null);
        ListView list = popup().getContentView().findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("name"))) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no " + name + " to pick");
    }

    /** A noisy square JPEG of side x side pixels, as a camera photo is. */
    public static File jpeg(File file, int side) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(file.getName().hashCode());
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The system picker's answer: the files' Uris. */
    public static Intent picked(File... files) {
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /** A field of the screen (or fragment), read as the app holds it. */
    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Logs in on the login screen, as a user does, and returns the home screen it opens. */
    public static MainActivity login(String name, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        ((android.widget.EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = follow(MainActivity.class);
        settle();
        return main;
    }

    /** Waits until no back-end call is under way and their answers have been handled, as a user waits for a screen to load. */
    public static void settle() {
        waitFor("the back-end's answers", () -> {
            java.lang.reflect.Field retrofit = com.calrira.app.zhfj.webservice.HttpManager.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient)
                    ((retrofit2.Retrofit) retrofit.get(com.calrira.app.zhfj.webservice.HttpManager.getInstance())).callFactory();
            return client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Gives the stored user the token (a stale one makes the back-end answer 认证失败) and returns the one it had. */
    public static String token(String token) {
        com.calrira.app.zhfj.bean.UserBean user = MyApplication.sApp.getUserInfo();
        String had = user.getToken();
        user.setToken(token);
        MyApplication.sApp.setUserInfo(user);
        return had;
    }

    /** Scrolls the list from its top to its end, as a user does to load the next page. */
    public static void loadMore(RecyclerView rows) {
        rows.scrollToPosition(0);
        advance(100);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        advance(3000);
    }

    /**
     * Scrolls to the list's end until the condition holds. A load-more that the list fired while it
     * settled after an earlier answer may still be on its way, and the list fires none till it ends.
     */
    public static void loadMoreUntil(String what, RecyclerView rows, Callable<Boolean> condition) {
        waitFor(what, () -> {
            loadMore(rows);
            return condition.call();
        });
    }

    /** The last toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Has the host run FileDownloader's service when the app binds it. This one process is both
     * the app's and the service's (":filedownloader"): a service made here takes the downloader's
     * messages for itself, so the app side is given them back, as it is in its own process.
     */
    public static void downloaderService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Class<com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService> type =
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        Intent service = new Intent(app, type);
        android.os.IBinder binder = Robolectric.buildService(type, service).create().get().onBind(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(), binder);
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                .setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
    }
}
