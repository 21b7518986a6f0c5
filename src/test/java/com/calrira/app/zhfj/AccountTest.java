/*
 * Drives the app under Robolectric and checks which screens start, what toasts and dialogs say,
 * and what the back-end records. Every test logs in first, either through Ui.login or through
 * launchAndLogin, which walks the launcher path. Helpers switch tabs, send the app to the
 * background with a shifted clock, and read started intents, badge broadcasts and server state.
 */
package com.calrira.app.zhfj;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import com.calrira.app.zhfj.bdface.FaceDetectActivity;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.ui.me.ChangePasswordActivity;
import com.calrira.app.zhfj.ui.me.ChangeSkinActivity;
import com.calrira.app.zhfj.ui.me.SettingsActivity;
import com.calrira.app.zhfj.ui.notice.NoticeInfoActivity;
import com.calrira.app.zhfj.ui.shangbNew.EventLisyActivity;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, settings (skin, password, update, logout) and the app's own lifecycle jobs. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the app started since the last look, permission requests left out. */
    private static List<Intent> startedSince() {
        List<Intent> out = new ArrayList<>();
        // Drains Ui.nextStarted until it returns null, so each call empties the queue and later
        // calls see only newer starts. Calling it and ignoring the result just resets the mark.
        for (Intent i; (i = Ui.nextStarted()) != null; ) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    /** Launcher → splash (SDKs set up, lock time read) → login → home; finished screens stop, as Android does. */
    private ActivityController<MainActivity> launchAndLogin(String name, String password) {
        // Writing opened true sends the splash down its not-first-open path; commit writes
        // synchronously, before the splash reads the value.
        app.getSharedPreferences("firstOpen", Context.MODE_PRIVATE).edit().putBoolean("opened", true).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the splash's delay so it has started the login screen before Ui.started is asked
        // for it.
        Ui.advance(3000);
        // Building from the started intent gives the login screen whatever extras the splash
        // passed.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, Ui.started(LoginActivity.class)).setup();
        splash.pause().stop().destroy();
        ((EditText) login.get().findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.get().findViewById(R.id.et_password)).setText(password);
        // The Ui.started call below takes the MainActivity intent that this click leads to.
        login.get().findViewById(R.id.btn_login).performClick();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Ui.started(MainActivity.class)).setup();
        login.pause().stop().destroy();
        return main;
    }

    /**
     * The app in the background for the given time, then back in front. The lock rule reads the
     * JVM's clock (Robolectric fakes it only in framework classes; a second sandbox with the app
     * instrumented cannot load ObjectBox's native library again), so the last stop is moved back.
     */
    private static void away(ActivityController<MainActivity> main, long millis) throws Exception {
        // The stop must come first: it sets the callback's lastTime, which the loop below then
        // moves back.
        main.pause().stop();
        // Reads the Application's private callback list by reflection to reach the app's own
        // callback instance.
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        for (Object callback : (List<?>) callbacks.get(MyApplication.sApp)) {
            if (callback instanceof MyApplication.AppForeBackStatusCallback) {
                Field last = callback.getClass().getDeclaredField("lastTime");
                last.setAccessible(true);
                // Subtracting millis makes the gap seen on restart look that long; e.g. 301_000
                // puts it just past a 300_000 lock time.
                last.setLong(callback, last.getLong(callback) - millis);
            }
        }
        main.restart().resume();
    }

    /** Switches tabs once the shown one has its data (MainFragment crashes if left before that). */
    private static void tab(MainActivity main, int item) {
        Ui.settle();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        Ui.advance(500);
    }

    private static int meBackground(MainActivity main) {
        // Compares by the resource id that the shadow records, because Drawable objects have no
        // content equality.
        return shadowOf(main.findViewById(R.id.layout_me_bg).getBackground()).getCreatedFromResId();
    }

    private static SettingsActivity settings(MainActivity main) {
        tab(main, R.id.navigation_user);
        main.findViewById(R.id.layout_my_xt).performClick();
        return Ui.follow(SettingsActivity.class);
    }

    private void installedVersionCode(int code) {
        // Rewrites the versionCode the package manager reports for this app; the update check then
        // compares the server's version against it, and 0 makes the server's version look newer in
        // the tests below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
    }

    @SuppressWarnings("unchecked")
    private static Object onServer(String userName, String key) throws Exception {
        // the back-end runs outside Robolectric's class loader: read its state there
        Field db = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getDeclaredField("db");
        db.setAccessible(true);
        // The server's db holds users as a list of maps. The first entry whose userName matches
        // gives its value; otherwise the method returns null.
        for (Map<String, Object> u : (List<Map<String, Object>>) ((Map<String, Object>) db.get(null)).get("users")) {
            if (userName.equals(u.get("userName"))) {
                return u.get(key);
            }
        }
        return null;
    }

    @Test
    public void meTabShowsProfileAndOpensItsRows() {
        MainActivity main = Ui.login("acct_me", "123456");
        tab(main, R.id.navigation_user);
        // The Me tab fills its counts from the server after it shows, so the test waits for them.
        Ui.waitFor("the counts", () -> "1".equals(Ui.text(main, R.id.tv_deal_aj)));
        assertTrue(Integer.parseInt(Ui.text(main, R.id.tv_gongg)) >= 5);
        assertEquals("周晓明", Ui.text(main, R.id.tv_me_name));
        assertEquals(R.drawable.bg_me_1, meBackground(main));

        // rows and screens pair by index: each row's click must start the screen at the same
        // index.
        int[] rows = {R.id.layout_my_xt, R.id.layout_notice, R.id.layout_my_shangb, R.id.layout_my_pf,
                R.id.dialog_tv_agreement, R.id.dialog_tv_policy};
        Class<?>[] screens = {SettingsActivity.class, NoticeInfoActivity.class, EventLisyActivity.class,
                ChangeSkinActivity.class, WebViewActivity.class, WebViewActivity.class};
        Intent next = null;
        // Clears the started queue so that the first get(0) below is the first row's screen.
        startedSince();
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Ui.advance(10);   // ButterKnife takes the next click only after this
            // get(0) takes the first start after the click, so a click that started nothing fails
            // here with an index error.
            next = startedSince().get(0);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // By now next is the policy row's intent, the last in the loop, and it must carry flag 1.
        assertEquals(1, next.getIntExtra("flag", -1));
        // This row is checked through main's title view after 500 ms, not through a started
        // intent.
        main.findViewById(R.id.layout_deal_aj).performClick();
        Ui.advance(500);
        assertEquals("案件审批", Ui.text(main, R.id.title));
    }

    @Test
    public void changedSkinShowsOnMeTab() {
        MainActivity main = Ui.login("acct_me", "123456");
        tab(main, R.id.navigation_user);
        main.findViewById(R.id.layout_my_pf).performClick();
        ChangeSkinActivity skin = Ui.follow(ChangeSkinActivity.class);
        skin.findViewById(R.id.rb_skin_red).performClick();
        assertEquals("皮肤已更换", Ui.toast());
        skin.findViewById(R.id.ll_back).performClick();
        tab(main, R.id.navigation_home);
        tab(main, R.id.navigation_user);
        assertEquals(R.drawable.bg_me_2_red, meBackground(main));
    }

    /**
     * Types neu into both the new-password and confirm fields before submitting.
     */
    private static void changePassword(ChangePasswordActivity screen, String old, String neu) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(neu);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(neu);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void changedPasswordLogsInAndOldOneNoLonger() {
        SettingsActivity settings = settings(Ui.login("acct_pass", "123456"));
        settings.findViewById(R.id.item_settting_1).performClick();
        ChangePasswordActivity screen = Ui.follow(ChangePasswordActivity.class);
        // A wrong old password must be refused by the back-end, and the screen must stay open for
        // a retry.
        changePassword(screen, "wrong", "654321");
        Ui.waitFor("the back-end's error", () -> "原密码错误".equals(Ui.toast()));
        assertFalse(screen.isFinishing());
        changePassword(screen, "123456", "654321");
        // Success finishes the screen, so waiting on isFinishing covers the round trip to the
        // server.
        Ui.waitFor("the change", screen::isFinishing);
        assertEquals("修改成功", Ui.toast());

        LoginActivity login = Ui.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_user_name)).setText("acct_pass");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Ui.waitFor("the old password refused", () -> "用户名或密码错误".equals(Ui.toast()));
        Ui.login("acct_pass", "654321");
    }

    @Test
    public void updateCheckInSettingsDownloadsAndRefusesAForeignPackage() {
        // Storage permission is granted up front so the download goes ahead without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.downloaderService();
        SettingsActivity settings = settings(launchAndLogin("acct_me", "123456").get());
        assertEquals("V1.0", Ui.text(settings, R.id.tv_me_text_right));
        // With the real version code the server's version is not newer, so the check only shows a
        // toast.
        settings.findViewById(R.id.item_settting_2).performClick();
        Ui.waitFor("up to date", () -> "已经是最新版本".equals(Ui.toast()));

        // Dropping the installed code to 0 makes the same check offer an update.
        installedVersionCode(0);
        settings.findViewById(R.id.item_settting_2).performClick();
        Ui.waitFor("the prompt", () -> Ui.dialog() != null);
        assertTrue(Ui.dialogTexts().contains("版本更新"));
        assertTrue(Ui.dialogTexts().contains("首个版本"));
        Ui.click(settings, "立即更新");
        // FileDownloader hands its results to the main thread in 10 ms batches
        Ui.waitFor("the package check", () -> {
            Ui.advance(10);
            return "安装包校验失败".equals(Ui.toast());
        });
        // The rejected package must not be left on storage, and no installer screen may start.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "zfj/zhfj-1.0.apk").exists());
        assertTrue(startedSince().isEmpty());
    }

    @Test
    public void newerVersionIsOfferedAtStartOnceAllowed() {
        // Grants the permissions the start-up flow asks for, so the update check is allowed to run
        // after login.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers one camera with a preferred video preview size, so code that opens the camera
        // at start finds one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Camera camera = Camera.open(0);
        camera.getParameters().set("preferred-preview-size-for-video", "640x480");
        camera.release();
        installedVersionCode(0);
        Ui.login("acct_me", "123456");
        Ui.advance(200);
        Ui.waitFor("the prompt", () -> Ui.dialog() != null);
        assertTrue(Ui.dialogTexts().contains("版本更新"));
    }

    @Test
    public void logoutClearsTheUserAndTheNextStartAsksToLogIn() {
        MainActivity main = launchAndLogin("acct_me", "123456").get();
        settings(main).findViewById(R.id.btn_logout).performClick();
        Ui.follow(LoginActivity.class);
        assertNull(MyApplication.sApp.getUserInfo());
        // Logout must set the push alias to an empty string, not remove it; the null default tells
        // the two cases apart.
        assertEquals("", app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null));
        assertTrue(main.isFinishing());

        // A fresh start after logout must go from the splash to login, not to home.
        Ui.open(SplashActivity.class, null);
        Ui.advance(3000);
        Ui.follow(LoginActivity.class);
    }

    @Test
    public void faceCheckAfterTheLockTime() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> main = launchAndLogin("acct_face", "123456");
        // Waits until the app holds the back-end's lock time of 300_000 ms; the 200_000 and
        // 301_000 gaps below fall on either side of it.
        Ui.waitFor("the back-end's lock time", () -> MyApplication.sApp.MAX_UNLOCK_DURATION == 300_000);
        startedSince();
        away(main, 200_000);
        Ui.advance(1000);
        assertTrue(startedSince().isEmpty());
        // Past the lock time, the face check screen must start, show its refusal text and lead
        // back to login.
        away(main, 301_000);
        FaceDetectActivity face = Ui.follow(FaceDetectActivity.class);
        assertTrue(Ui.texts(face).contains("授权未通过"));
        Ui.click(face, "重新登录");
        Ui.follow(LoginActivity.class);
        Ui.open(SplashActivity.class, null);   // a restart asks to log in again
        Ui.advance(3000);
        Ui.follow(LoginActivity.class);
    }

    @Test
    public void lockCheckSkipsFaceFlagOneAndLogsOutOnAuthError() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // This account is expected to carry face flag 1 on the back-end, so passing the lock time
        // must start no face screen.
        ActivityController<MainActivity> main = launchAndLogin("zhangsan", "123456");
        startedSince();
        away(main, 301_000);
        // Gives any server answer one second of both looper time and real time before the test
        // checks that nothing started.
        for (int i = 0; i < 20; i++) {
            Ui.advance(50);
            Thread.sleep(25);
        }
        assertTrue(startedSince().isEmpty());

        // the account is gone from the back-end while the app sat in the background
        UserBean user = MyApplication.sApp.getUserInfo();
        // Putting an id the back-end does not know into the stored user is how the missing account
        // is made.
        user.setUserId("7999");
        MyApplication.sApp.setUserInfo(user);
        away(main, 301_000);
        // On that auth error the app must go to login and clear the stored user.
        Ui.follow(LoginActivity.class);
        assertNull(MyApplication.sApp.getUserInfo());
    }

    @Test
    public void lockCheckAuthErrorAfterTheUserWasDropped() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> main = launchAndLogin("zhangsan", "123456");
        UserBean user = MyApplication.sApp.getUserInfo();
        user.setUserId("7999");
        MyApplication.sApp.setUserInfo(user);
        away(main, 301_000);
        MyApplication.sApp.setUserInfo(null);   // dropped before the answer comes, as another screen does on the same error
        // Login must still open even though the user was already null when the error arrived.
        Ui.follow(LoginActivity.class);
    }

    private int lastBadge() {
        // Returns the count from the last badge broadcast sent, or -1 if none was sent.
        int badge = -1;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE".equals(i.getAction())) {
                badge = i.getIntExtra("badge_count", -1);
            }
        }
        return badge;
    }

    @Test
    public void badgeIsRefreshedWhenTheAppGoesToTheBackground() {
        // the host's launcher takes badge counts
        ComponentName launcher = new ComponentName("org.example.launcher", "org.example.launcher.BadgeReceiver");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Registering a receiver for the badge action gives the badge code a target, so it sends
        // its broadcast.
        pm.addReceiverIfNotPresent(launcher);
        pm.addIntentFilterForReceiver(launcher, new IntentFilter("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"));
        ActivityController<MainActivity> main = launchAndLogin("acct_me", "123456");
        Ui.waitFor("the home page's badge", () -> lastBadge() == 2);
        // Cleared so the next wait can pass only on a broadcast sent after the stop.
        shadowOf(app).clearBroadcastIntents();
        main.pause().stop();
        Ui.waitFor("the badge on leaving", () -> lastBadge() == 2);
    }

    @Test
    public void loginOnAnotherDeviceLogsOut() {
        Ui.close(Ui.login("acct_me", "123456"));   // an earlier home screen, closed, hears no more
        MainActivity main = Ui.login("acct_me", "123456");
        // Simulates the chat server reporting that the same account logged in on another device.
        EMClient.getInstance().connectionLost(EMError.USER_LOGIN_ANOTHER_DEVICE);
        Ui.follow(LoginActivity.class);
        assertEquals("您的账号在其他设备登录", Ui.toast());
        assertNull(MyApplication.sApp.getUserInfo());
        assertTrue(main.isFinishing());
        // Lets pending work run, then checks that no second login screen was started, such as one
        // from the closed home screen.
        Ui.settle();
        for (Intent i : startedSince()) {
            assertFalse(String.valueOf(i.getComponent()).contains(LoginActivity.class.getName()));
        }
    }

    @Test
    public void leavingHomeReportsOffline() throws Exception {
        ActivityController<MainActivity> main = launchAndLogin("acct_me", "123456");
        // Lets the start-up requests finish so the offline report is the last write to isOnline.
        Ui.settle();
        main.pause().stop().destroy();
        // isOnline is read from the back-end itself, where "1" is the value the offline report
        // leaves.
        Ui.waitFor("the offline report", () -> "1".equals(onServer("acct_me", "isOnline")));
    }
}
