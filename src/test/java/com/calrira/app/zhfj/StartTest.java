/*
 * Robolectric tests of the start of the app, driven through the Ui helpers by text, started
 * intents and toasts. The splash shows a consent dialog. Agreeing stores the opened flag in the
 * firstOpen preferences and goes through the boot page to login, while refusing finishes with
 * nothing stored. Later tests cover login with right and wrong passwords, automatic login from a
 * stored user, and the bottom navigation's four tabs. The back-end accepts zhangsan with 123456
 * and denies wangwu the report tab.
 */
package com.calrira.app.zhfj;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrira.app.zhfj.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** First run, consent, login, auto-login and the four tabs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The main looper clock is advanced by 3000 ms so that whatever the splash posts with a delay
     * runs before the test looks at the dialog or the next screen.
     */
    private SplashActivity launch() {
        SplashActivity splash = Ui.open(SplashActivity.class, null);
        Ui.advance(3000);
        return splash;
    }

    /**
     * Reads the same preference the app writes on agreement. It defaults to false when the flag
     * was never written.
     */
    private static boolean consented() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("firstOpen", Context.MODE_PRIVATE)
                .getBoolean("opened", false);
    }

    @Test
    public void consentDialogLinksAndRefusal() {
        SplashActivity splash = launch();
        assertTrue(Ui.dialogTexts().contains(splash.getString(R.string.show_tip)));
        Ui.click(splash, "《用户协议》");
        // Both links open WebViewActivity and differ only in the flag extra: 0 for the agreement
        // and 1 for the privacy policy. The -1 default makes a missing extra fail.
        Intent agreement = Ui.nextStarted();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(0, agreement.getIntExtra("flag", -1));
        Ui.click(splash, "《用户隐私政策》");
        assertEquals(1, Ui.nextStarted().getIntExtra("flag", -1));

        // Refusing must finish the splash, store no consent and start no further screen.
        Ui.click(splash, "不同意");
        assertTrue(splash.isFinishing());
        assertFalse(consented());
        assertNull(Ui.nextStarted());
    }

    @Test
    public void consentGoesOnToBootPageThenLogin() {
        SplashActivity splash = launch();
        Ui.click(splash, "同意");
        assertTrue(consented());
        // follow waits until the app starts BootPageActivity and then builds it from that intent.
        BootPageActivity boot = Ui.follow(BootPageActivity.class);
        boot.findViewById(R.id.btn_enter).performClick();
        Ui.follow(LoginActivity.class);

        // remembered: the next start asks no more and goes to the login screen
        launch();
        // With the flag stored, the second launch shows no dialog before going to login.
        assertNull(Ui.dialog());
        Ui.follow(LoginActivity.class);
    }

    @Test
    public void loginOpensHomeAndWrongPasswordStays() {
        LoginActivity login = Ui.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The login answer arrives asynchronously, so the test waits for the error toast before
        // checking that no screen started and the login screen is still open.
        Ui.waitFor("the error", () -> "用户名或密码错误".equals(Ui.toast()));
        assertNull(Ui.nextStarted());
        assertFalse(login.isFinishing());

        // The right password opens MainActivity, and the user name is then held on
        // MyApplication.sApp.
        MainActivity main = Ui.login("zhangsan", "123456");
        assertEquals("zhangsan", MyApplication.sApp.getUserInfo().getUserName());
        assertEquals("移动执法通", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Marks consent as given and stores a user with a password, so the next launch skips the
     * dialog. commit() writes synchronously, so the splash reads the flag at once.
     */
    private void storeUser(String name, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("firstOpen", Context.MODE_PRIVATE)
                .edit().putBoolean("opened", true).commit();
        UserBean user = new UserBean();
        user.setUserName(name);
        user.setPassword(password);
        MyApplication.sApp.setUserInfo(user);
    }

    @Test
    public void returningUserLogsInAutomaticallyUnlessRefused() {
        storeUser("zhangsan", "123456");
        launch();
        Ui.follow(MainActivity.class);

        // The same name with a changed password: the stored login is refused, and the splash lands
        // on the login screen with the error toast.
        storeUser("zhangsan", "not-any-more");
        launch();
        Ui.follow(LoginActivity.class);
        assertEquals("用户名或密码错误", Ui.toast());
    }

    @Test
    public void fourTabsAndReportRight() {
        MainActivity main = Ui.login("zhangsan", "123456");
        android.support.design.widget.BottomNavigationView nav = main.findViewById(R.id.navigation);
        TextView title = main.findViewById(R.id.title);
        // tabs and titles are parallel arrays, and index i pairs a tab with a text expected in the
        // screen. Home comes last, so the loop ends where it began.
        int[] tabs = {R.id.navigation_shenpi, R.id.navigation_shangbao, R.id.navigation_user, R.id.navigation_home};
        String[] titles = {"案件审批", "事件上报", "我的", "移动执法通"};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            // The 500 ms advance lets the fragment switch and any animation run before the
            // selection and texts are read.
            Ui.advance(500);
            assertEquals(tabs[i], nav.getSelectedItemId());
            assertTrue(titles[i], Ui.texts(main).contains(titles[i]));
        }

        // For wangwu, selecting the report tab shows a toast, and the selection stays on home.
        MainActivity other = Ui.login("wangwu", "123456");
        android.support.design.widget.BottomNavigationView otherNav = other.findViewById(R.id.navigation);
        otherNav.setSelectedItemId(R.id.navigation_shangbao);
        assertEquals("您没有上报权限", Ui.toast());
        assertEquals(R.id.navigation_home, otherNav.getSelectedItemId());
    }
}
