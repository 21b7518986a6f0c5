package com.calrira.app.zhfj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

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

    /** Waits until the app starts a screen of the given class, then creates and shows it. */
    public static <T extends Activity> T follow(final Class<T> type) {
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
        return open(type, found[0]);
    }

    /** Creates, starts and resumes a screen with the given intent (null: a plain one). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        clicksEnabled();
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * ButterKnife turns its clicks back on by a runnable on the main looper; a test that ends
     * before it runs would leave every later test's bound clicks ignored. The home tiles'
     * double-tap guard keeps an earlier test's last tap.
     */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled =
                    butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the home tiles' double-tap guard is static too: a new screen starts with no last tap
        com.calrira.app.zhfj.OneClick.AntiShake.check(Integer.MIN_VALUE);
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
