/*
 * Robolectric tests that log a user in, wait until the home tab's tool grid lists 全部, then drive
 * the home screen and the screens it opens, checking labels, badges, started intents, toasts and
 * dialogs against the data each account gets from the server. The static helpers form the common
 * path: grid locates the RecyclerView, labels and tile read the attached child views of a
 * RecyclerView, tapTool clicks a tile by its label and idles the main looper, and started takes
 * the next launched intent that names a component. State is shared through MyApplication.sApp,
 * whose user info and token some tests change to provoke refusals. Each test begins with home or
 * Ui.login, since the other helpers assume a logged-in MainActivity.
 */
package com.calrira.app.zhfj;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.app.zhfj.bean.HomeBean;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.constant.Const;
import com.calrira.app.zhfj.ui.Chaxun.ChaxunListActivity;
import com.calrira.app.zhfj.ui.Chaxun.ChaxunWebActivity;
import com.calrira.app.zhfj.ui.Law.LawArticleListActivity;
import com.calrira.app.zhfj.ui.Law.LawArticleSearchActivity;
import com.calrira.app.zhfj.ui.ModuleModifyActivity;
import com.calrira.app.zhfj.ui.easyProgram.EasyProgramListActivity;
import com.calrira.app.zhfj.ui.evidence.EvidenceCaseListActivity;
import com.calrira.app.zhfj.ui.notice.NewPublicNoticeActivity;
import com.calrira.app.zhfj.ui.notice.NoticeDetailActivity;
import com.calrira.app.zhfj.ui.notice.NoticeInfoActivity;
import com.calrira.app.zhfj.ui.notice.PublicNoticeActivity;
import com.calrira.app.zhfj.ui.shangbNew.EventLisyActivity;
import com.calrira.app.zhfj.ui.task.MyTaskListActivity;
import com.calrira.app.zhfj.ui.yongyinsp.YongyinspActivity;
import com.calrira.app.zhfj.ui.zlgz.ZelingChangeActivity;
import com.calrira.app.zhfj.utill.ConcreteSubject;
import com.calrira.app.zhfj.webservice.HttpManager;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: page, tool grid, fixed tiles, marquee, tool-set editing, notices and laws. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Looks the grid up on the activity, so it returns null until the home fragment's view is
     * attached.
     */
    private static RecyclerView grid(Activity main) {
        return main.findViewById(R.id.recyclerView);
    }

    /** The labels of a grid's (or list's) rows, in order. */
    private static List<String> labels(RecyclerView grid, int labelId) {
        Ui.advance(100);
        List<String> out = new ArrayList<>();
        // Walks getChildCount, the child views currently attached, not the adapter's items, so
        // rows scrolled off screen are not in the result.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(labelId);
            // Children without the label view, such as a load-more footer, are skipped rather than
            // failing, so the result can be shorter than getChildCount.
            if (label != null) out.add(label.getText().toString());
        }
        return out;
    }

    /**
     * Returns the first attached child whose label equals the given text exactly; a second tile
     * with the same label is never reached.
     */
    private static View tile(RecyclerView grid, int labelId, String label) {
        Ui.advance(100);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(labelId);
            if (text != null && label.equals(text.getText().toString())) return grid.getChildAt(i);
        }
        // On a miss the error lists the labels that were present, read again through labels, so a
        // failing test shows what the grid held.
        throw new AssertionError("no tile " + label + " in " + labels(grid, labelId));
    }

    /** Taps a home tool tile as a user does, past the grid's one-second double-tap guard. */
    private static void tapTool(Activity main, String code) {
        Ui.advance(1100);
        // The tile is looked up anew on every tap, since the grid may have rebound its children
        // after an earlier tap.
        tile(grid(main), R.id.item_tv_tool_name, code).performClick();
        // Idling the main looper runs the work the click posted, so a started intent or a toast
        // can be checked right after this returns.
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the app started, past the system's permission prompts. */
    private static Intent started() {
        Intent intent;
        // Intents without a component are dropped and the next one is taken; a null ends the loop,
        // so started returns null when no screen was launched.
        do {
            intent = Ui.nextStarted();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static MainActivity home(String user, String password) {
        MainActivity main = Ui.login(user, password);
        // The wait ends once 全部 is among the labels; the assertions in this class show it as the
        // last tile after the user's own tools.
        Ui.waitFor("the tool grid", () -> labels(grid(main), R.id.item_tv_tool_name).contains("全部"));
        return main;
    }

    private static MainFragment homeFragment(MainActivity main) {
        // The cast throws ClassCastException if another fragment sits in fragment_container, so
        // call this while the home tab is shown.
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void homePageShowsCountsToolsAndBadges() throws Exception {
        MainActivity main = home("home_a", "123456");
        // The expected counts are read from the fragment's own homeBean, the same response the
        // views were filled from, rather than from fixed numbers.
        HomeBean data = homeFragment(main).homeBean;
        assertEquals(String.valueOf(data.getStatisticsCenterMap().getTodayAdd()), Ui.text(main, R.id.tv_case_today));
        assertEquals(String.valueOf(data.getStatisticsCenterMap().getWeekTotal()), Ui.text(main, R.id.tv_case_week));
        assertEquals(String.valueOf(data.getStatisticsBottomMap().getYgchaj()), Ui.text(main, R.id.tv_case_total));
        assertEquals(String.valueOf(data.getStatisticsBottomMap().getFkje()), Ui.text(main, R.id.tv_fine));
        // Without this, a zero count on both sides would still pass the text comparison above.
        assertTrue(data.getStatisticsBottomMap().getYgchaj() > 0);
        // the marquee shows the newest notices, the grid the user's 13 tools then 全部
        assertNotNull(Ui.find(main.findViewById(R.id.convenientBanner), "关于开展夏季市容环境专项整治的通知"));
        List<String> tools = labels(grid(main), R.id.item_tv_tool_name);
        // The user's 13 tools plus the trailing 全部 tile make 14 labels.
        assertEquals(14, tools.size());
        assertEquals("事件上报", tools.get(0));
        // pending counts: 2 approvals and 1 new task of home_a's own; seals pending for everyone
        assertEquals("2", badge(main, "案件审批"));
        assertEquals("1", badge(main, "我的任务"));
        // The seal badge is compared with the bean's yynum as it stands, so this check does not
        // depend on home_a's own count.
        assertEquals(data.getStatisticsBottomMap().getYynum(), badge(main, "用印审批"));
        // The bottom navigation badge repeats the approval count, 2, shown on the 案件审批 tile.
        TextView navBadge = main.findViewById(R.id.tv_badge_num);
        assertEquals(View.VISIBLE, navBadge.getVisibility());
        assertEquals("2", navBadge.getText().toString());

        // the shared subject's refresh shows the user's tools saved elsewhere on the home tab
        Ui.freshSubject();
        MainActivity mine = home("home_i22", "123456");
        Map<String, String> save = new HashMap<>();
        // The token is read after home has logged in home_i22, so the save goes out under that
        // user.
        save.put("token", MyApplication.sApp.getUserInfo().getToken());
        save.put("toolIds", "1,5,6");
        // execute() runs the call on the test thread and returns its response; a result of 0 is
        // taken as success.
        assertEquals(0, HttpManager.getInstance().createService().updateTools(save).execute().body().getResult());
        // The expected grid after this refresh is the three saved tools in the saved order,
        // followed by 全部.
        ConcreteSubject.getInstance().upinitShow();
        Ui.waitFor("the refreshed tools", () -> labels(grid(mine), R.id.item_tv_tool_name)
                .equals(Arrays.asList("事件上报", "信息公告", "法律条文", "全部")));
    }

    private static String badge(MainActivity main, String code) {
        // A hidden badge yields the empty string, so a tool with no pending count compares as "".
        TextView badge = tile(grid(main), R.id.item_tv_tool_name, code).findViewById(R.id.item_tv_tool_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void authErrorOnHomePageLogsOut() {
        MainActivity main = home("home_a", "123456");
        UserBean user = MyApplication.sApp.getUserInfo();
        // Storing a token the server does not accept makes the next home page request fail
        // authentication.
        user.setToken("expired");
        MyApplication.sApp.setUserInfo(user);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Leaving the home tab and selecting it again makes the home tab ask for its page again,
        // now with the bad token.
        nav.setSelectedItemId(R.id.navigation_user);
        nav.setSelectedItemId(R.id.navigation_home);
        Ui.follow(LoginActivity.class);
        assertEquals("认证失败", Ui.toast());
        // Logging out clears the stored user, so getUserInfo returns null afterwards.
        assertNull(MyApplication.sApp.getUserInfo());
    }

    @Test
    public void toolTilesOpenTheirScreens() {
        MainActivity main = home("home_a", "123456");
        // Each row pairs a tile label with the activity its tap must start; 事件上报 and 我的上报 share
        // EventLisyActivity, and 案件查询 and 法律汇编 share ChaxunWebActivity.
        Object[][] routes = {{"案件查询", ChaxunWebActivity.class}, {"事件上报", EventLisyActivity.class},
                {"我的上报", EventLisyActivity.class}, {"信息公告", NoticeInfoActivity.class},
                {"法律汇编", ChaxunWebActivity.class}, {"法律条文", LawArticleListActivity.class},
                {"责令改正", ZelingChangeActivity.class}, {"简易程序", EasyProgramListActivity.class},
                {"用印审批", YongyinspActivity.class}, {"案件证据", EvidenceCaseListActivity.class},
                {"我的任务", MyTaskListActivity.class}};
        for (Object[] route : routes) {
            tapTool(main, (String) route[0]);
            Intent started = started();
            // The label is the failure message, so a wrong route names the tile that took it.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            // getIntExtra defaults to -1 here, so a missing extra fails the check instead of
            // passing as 0.
            if ("法律汇编".equals(route[0])) assertEquals(1, started.getIntExtra("flag", -1));
            if ("法律条文".equals(route[0])) assertEquals(0, started.getIntExtra("click", -1));
        }
        // 电子书库 only shows a toast; the null from started proves that no screen was launched.
        tapTool(main, "电子书库");
        assertEquals("暂时未开放，请稍后！", Ui.toast());
        assertNull(started());

        // a double tap opens one screen
        tapTool(main, "信息公告");
        // This second click follows the first without the wait tapTool adds, so only one intent is
        // queued: the first started finds it, the second gets null.
        tile(grid(main), R.id.item_tv_tool_name, "信息公告").performClick();
        assertNotNull(started());
        assertNull(started());

        // 案件审批 starts no activity; it selects the approvals item of the bottom navigation.
        tapTool(main, "案件审批");
        assertEquals(R.id.navigation_shenpi, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());

        // home_b lacks the seal right, so the same tile that opened YongyinspActivity for home_a
        // gives a toast and no screen.
        MainActivity noSeal = home("home_b", "123456");
        tapTool(noSeal, "用印审批");
        assertEquals("您没有权限", Ui.toast());
        assertNull(started());
    }

    @Test
    public void fixedTilesShowDialogsForTheDemoUser() {
        // For demo_user the 一般程序, 案件 and 罚款 tiles open dialogs, while the 简易程序 tile still starts
        // its list screen.
        MainActivity main = home("demo_user", "demo123");
        Ui.press(main.findViewById(R.id.layout_jycx));
        assertEquals(EasyProgramListActivity.class.getName(), started().getComponent().getClassName());
        // Each expected dialog text is built from the number shown on the home page itself; for
        // example a tv_ybcx of 5 gives 一般程序：5起.
        Object[][] tiles = {{R.id.layout_ptcx, "一般程序：" + Ui.text(main, R.id.tv_ybcx) + "起"},
                {R.id.layout_aj, "一共查获案件：" + Ui.text(main, R.id.tv_case_total) + "起"},
                {R.id.layout_fkje, "罚款金额：" + Ui.text(main, R.id.tv_fine) + "元"}};
        for (Object[] t : tiles) {
            Ui.press(main.findViewById((Integer) t[0]));
            // The dialog's texts are the failure message, so a mismatch shows what was actually
            // displayed.
            assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains((String) t[1]));
            Ui.click(main, "确定");
            // 确定 dismisses the dialog, so the next tile starts with no dialog open.
            assertNull(Ui.dialog());
        }
        assertNull(started());

        // back on the home tab before its page has come: a tile shows nothing; leaving the screen then is safe
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_user);
        Ui.settle();
        nav.setSelectedItemId(R.id.navigation_home);
        // executePendingTransactions attaches the new home fragment now, so homeFragment finds its
        // view in the next line.
        main.getSupportFragmentManager().executePendingTransactions();
        // The click goes to the new fragment's own view, whose page data has not arrived yet; no
        // dialog may appear.
        homeFragment(main).getView().findViewById(R.id.layout_aj).performClick();
        assertNull(Ui.dialog());
        Ui.close(main);
        Ui.settle();

        // anyone else: 一般程序 opens the case query
        MainActivity other = home("home_a", "123456");
        Ui.press(other.findViewById(R.id.layout_ptcx));
        Intent query = started();
        assertEquals(ChaxunWebActivity.class.getName(), query.getComponent().getClassName());
        // flag 0 here, where 法律汇编 sends 1, is what tells the case query from the law compilation
        // on the same ChaxunWebActivity.
        assertEquals(0, query.getIntExtra("flag", -1));
    }

    @Test
    public void marqueeOpensTheNotice() {
        MainActivity main = home("home_a", "123456");
        // The banner text's parent is the item view, so the press lands on the whole marquee row
        // rather than on the TextView.
        View item = (View) Ui.find(main.findViewById(R.id.convenientBanner), "关于开展夏季市容环境专项整治的通知").getParent();
        Ui.press(item);
        NoticeDetailActivity detail = Ui.follow(NoticeDetailActivity.class);
        // The notice id travels as a string extra, so it is read with getStringExtra and compared
        // as the text "21".
        assertEquals("21", detail.getIntent().getStringExtra("newId"));
        Ui.waitFor("the notice", () -> Ui.text(detail, R.id.tv_title).equals("关于开展夏季市容环境专项整治的通知"));
        assertEquals("局办公室", Ui.text(detail, R.id.tv_content_name));
    }

    /** The corner mark of an editor tile: delete, selected or add. */
    private static int markRes(RecyclerView grid, String label) {
        // The mark is told apart by the resource its drawable was created from, as recorded by
        // Robolectric's drawable shadow.
        ImageView mark = tile(grid, R.id.tv_name, label).findViewById(R.id.image_type);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** Long-press on one tile and drag it onto another, as a finger does. */
    private static void drag(RecyclerView grid, View from, View to) {
        long t = android.os.SystemClock.uptimeMillis();
        // Starts at the source tile's centre; getLeft and getTop are relative to the RecyclerView,
        // which is where the events are dispatched.
        float x0 = from.getLeft() + from.getWidth() / 2f, y0 = from.getTop() + from.getHeight() / 2f;
        // past the target's middle, as ItemTouchHelper wants before it swaps
        float x1 = to.getLeft() + to.getWidth() / 2f + Math.signum(to.getLeft() - from.getLeft()) * to.getWidth() / 3f;
        float y1 = to.getTop() + to.getHeight() / 2f + Math.signum(to.getTop() - from.getTop()) * to.getHeight() / 3f;
        // All events share the down time t; the last argument of MotionEvent.obtain is the meta
        // state, 0 for none.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        Ui.advance(800);
        // Ten moves of a tenth of the distance each, 20 ms apart by event time, give intermediate
        // positions instead of one jump; the first move is stamped 800 ms after the down, longer
        // than the platform's long-press timeout.
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 800 + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
            Ui.advance(20);
        }
        // The up event is stamped t + 1100, after the last move at t + 1000, and sits at the final
        // target point.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x1, y1, 0));
        Ui.advance(500);
    }

    @Test
    public void editToolSetAndSave() {
        MainActivity main = home("home_c", "123456");
        // 全部 is the tile that opens the tool set editor.
        tapTool(main, "全部");
        ModuleModifyActivity edit = Ui.follow(ModuleModifyActivity.class);
        RecyclerView mine = edit.findViewById(R.id.recycler_module_selected);
        RecyclerView all = edit.findViewById(R.id.recycler_module_all);
        // The editor is ready once the full list holds all 13 tools.
        Ui.waitFor("all tools", () -> all.getAdapter().getItemCount() == 13);
        assertEquals(Arrays.asList("事件上报", "信息公告", "法律条文"), labels(mine, R.id.tv_name));
        // A tool already in the user's set carries the selected mark in the full list.
        assertEquals(R.drawable.module_selected, markRes(all, "信息公告"));

        // Pressing a tile in the user's set removes it, and its tile in the full list goes back to
        // the add mark.
        Ui.press(tile(mine, R.id.tv_name, "事件上报"));
        assertEquals(R.drawable.module_add, markRes(all, "事件上报"));
        // Pressing 简易程序 twice still leaves one entry, appended at the end of the user's set, as
        // the list check below shows.
        Ui.press(tile(all, R.id.tv_name, "简易程序"));
        Ui.press(tile(all, R.id.tv_name, "简易程序"));
        assertEquals(R.drawable.module_selected, markRes(all, "简易程序"));
        assertEquals(Arrays.asList("信息公告", "法律条文", "简易程序"), labels(mine, R.id.tv_name));
        // Dragging 信息公告 past the middle of 法律条文 swaps the two.
        drag(mine, tile(mine, R.id.tv_name, "信息公告"), tile(mine, R.id.tv_name, "法律条文"));
        assertEquals(Arrays.asList("法律条文", "信息公告", "简易程序"), labels(mine, R.id.tv_name));

        Ui.click(edit, "完成");
        Ui.waitFor("saved", edit::isFinishing);
        assertEquals("保存成功", Ui.toast());
        // receiveResult delivers RESULT_OK to MainActivity, after which the grid is expected to
        // show the saved order followed by 全部.
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        Ui.waitFor("the saved tools", () -> labels(grid(main), R.id.item_tv_tool_name)
                .equals(Arrays.asList("法律条文", "信息公告", "简易程序", "全部")));
    }

    @Test
    public void toolSetRulesForSealAndEmptySelection() {
        MainActivity main = home("home_d", "123456");
        tapTool(main, "全部");
        ModuleModifyActivity edit = Ui.follow(ModuleModifyActivity.class);
        RecyclerView mine = edit.findViewById(R.id.recycler_module_selected);
        RecyclerView all = edit.findViewById(R.id.recycler_module_all);
        Ui.waitFor("all tools", () -> all.getAdapter().getItemCount() == 13);
        // isShow "1": 用印审批 is refused and stays unselected
        Ui.press(tile(all, R.id.tv_name, "用印审批"));
        assertEquals("您没有用印审批权限", Ui.toast());
        assertEquals(R.drawable.module_add, markRes(all, "用印审批"));
        // The refusal leaves home_d's set at its single tool, 信息公告.
        assertEquals(Collections.singletonList("信息公告"), labels(mine, R.id.tv_name));

        Ui.press(tile(mine, R.id.tv_name, "信息公告"));
        // Removing the only tool empties the set; 完成 is then refused with a toast and the editor
        // stays open.
        assertTrue(labels(mine, R.id.tv_name).isEmpty());
        Ui.click(edit, "完成");
        assertEquals("至少选择一个工具", Ui.toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void noticesByCategoryAndDetail() {
        MainActivity main = home("home_a", "123456");
        tapTool(main, "信息公告");
        NoticeInfoActivity notices = Ui.follow(NoticeInfoActivity.class);
        TabLayout tabs = notices.findViewById(R.id.tab_layout);
        // The notice screen is ready once its three category tabs exist.
        Ui.waitFor("the categories", () -> tabs.getTabCount() == 3);
        assertEquals("工作动态", tabs.getTabAt(1).getText().toString());
        Ui.waitFor("the first list", () -> Ui.texts(notices).contains("移动执法终端使用规范"));

        tabs.getTabAt(1).select();
        Ui.waitFor("the second list", () -> Ui.find(notices.getWindow().getDecorView(), "二大队完成违法建设拆除工作") != null);
        Ui.press(Ui.row(Ui.find(notices.getWindow().getDecorView(), "二大队完成违法建设拆除工作")));
        NoticeDetailActivity detail = Ui.follow(NoticeDetailActivity.class);
        Ui.waitFor("the notice", () -> Ui.text(detail, R.id.tv_title).equals("二大队完成违法建设拆除工作"));
        assertEquals("执法二大队", Ui.text(detail, R.id.tv_content_name));
        assertFalse(Ui.text(detail, R.id.tv_content_time).isEmpty());
        // The body is taken from the last loadDataWithBaseURL call that Robolectric recorded on
        // the WebView.
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("依法拆除违法建设3处"));
        // leaving a notice before it has come is safe
        Robolectric.buildActivity(NoticeDetailActivity.class, detail.getIntent()).create().destroy();
        Ui.settle();

        // 法规速递 has 11 notices: the list's end brings the second page
        tabs.getTabAt(2).select();
        View decor = notices.getWindow().getDecorView();
        Ui.waitFor("the third list", () -> Ui.find(decor, "I23分页法规01") != null);
        RecyclerView third = (RecyclerView) Ui.row(Ui.find(decor, "I23分页法规01")).getParent();
        // getOriginAdapter unwraps the swipe wrapper, so the counts below are the notice rows
        // themselves.
        RecyclerView.Adapter<?> rows = ((SwipeAdapterWrapper) third.getAdapter()).getOriginAdapter();
        // The first page holds 10 of the category's 11 notices.
        assertEquals(10, rows.getItemCount());
        // Scrolling to the wrapper's last position reaches the end of the list, where the next
        // page is asked for.
        third.smoothScrollToPosition(third.getAdapter().getItemCount() - 1);
        Ui.advance(3000);
        // 11 rather than 21: the second page adds its one notice without repeating the first
        // page's ten.
        Ui.waitFor("the second page, each notice once", () -> rows.getItemCount() == 11);
    }

    private static List<String> lawTitles(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView_tree);
        return labels(rows, R.id.item_tv_law_title);
    }

    @Test
    public void lawArticlesPagedAndFilteredByTheTree() {
        MainActivity main = home("home_a", "123456");
        tapTool(main, "案件查询");
        // The case query passes through ChaxunWebActivity before ChaxunListActivity, whose reason
        // field opens the law list.
        Ui.follow(ChaxunWebActivity.class);
        ChaxunListActivity query = Ui.follow(ChaxunListActivity.class);
        Ui.press(query.findViewById(R.id.tv_reason));
        LawArticleListActivity list = Ui.follow(LawArticleListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView_tree);
        Ui.waitFor("page 1", () -> rows.getAdapter().getItemCount() == 10 + 1);   // and the load-more footer
        String token = Ui.token("stale-i27");   // page 2 refused: the next load-more asks it again
        Ui.loadMore(rows);
        Ui.waitFor("the refusal", () -> "认证失败".equals(Ui.toast()));
        Ui.token(token);
        // With the token restored, the retried page 2 brings the total to 11 laws plus the footer.
        Ui.loadMoreUntil("page 2", rows, () -> rows.getAdapter().getItemCount() == 11 + 1);

        // the tree: the leaf group 其他, then 城市管理 › 园林绿化
        Ui.press(list.findViewById(R.id.btn_right2));
        ExpandableListView tree = list.findViewById(R.id.rv_tree);
        Ui.waitFor("the tree", () -> Ui.find(tree, "其他") != null);
        View other = (View) Ui.find(tree, "其他").getParent();
        // performItemClick needs the row view and its flat position, taken from
        // getPositionForView.
        tree.performItemClick(other, tree.getPositionForView(other), 0);
        Ui.waitFor("其他", () -> lawTitles(list).equals(Arrays.asList("擅自设置户外广告", "擅自饲养家畜家禽", "损毁环境卫生设施")));
        Ui.press(list.findViewById(R.id.btn_right2));
        View city = (View) Ui.find(tree, "城市管理").getParent();
        // 城市管理 is a parent group; clicking it expands it so that its child 园林绿化 can be found.
        tree.performItemClick(city, tree.getPositionForView(city), 0);
        Ui.advance(100);
        View green = (View) Ui.find(tree, "园林绿化").getParent();
        tree.performItemClick(green, tree.getPositionForView(green), 0);
        Ui.waitFor("园林绿化", () -> lawTitles(list).equals(Collections.singletonList("擅自砍伐城市树木")));
    }

    @Test
    public void lawSearchKeepsHistoryAndQuickTagsFilter() {
        MainActivity main = home("home_a", "123456");
        tapTool(main, "法律条文");
        LawArticleListActivity list = Ui.follow(LawArticleListActivity.class);
        Ui.waitFor("the laws", () -> lawTitles(list).contains("擅自占道经营"));

        RecyclerView rows = list.findViewById(R.id.recyclerView_tree);
        Ui.press(list.findViewById(R.id.btn_right));
        LawArticleSearchActivity search = Ui.follow(LawArticleSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("城市");
        // The search action submits the box and finishes the search screen with its result.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        // The search screen's result code and intent are passed to the list by hand, since the two
        // are separate activity instances here.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // 8 laws match 城市, one more row being the footer.
        Ui.waitFor("the search", () -> rows.getAdapter().getItemCount() == 8 + 1);   // and the load-more footer

        // the search is kept in the history; a quick tag narrows it to its laws
        Ui.press(list.findViewById(R.id.btn_right));
        LawArticleSearchActivity again = Ui.follow(LawArticleSearchActivity.class);
        assertNotNull(Ui.find(again.findViewById(R.id.mFlowHistory), "城市"));
        Ui.waitFor("the quick tags", () -> Ui.find(again.findViewById(R.id.recyclerViewFast), "违法建设") != null);
        Ui.press(Ui.find(again.findViewById(R.id.recyclerViewFast), "违法建设"));
        shadowOf(list).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // The quick tag 违法建设 narrows the list to its single law.
        Ui.waitFor("the tag", () -> lawTitles(list).equals(Collections.singletonList("未取得建设工程规划许可证进行建设")));

        Ui.press(list.findViewById(R.id.btn_right));
        LawArticleSearchActivity third = Ui.follow(LawArticleSearchActivity.class);
        Ui.press(Ui.find(third.findViewById(R.id.mFlowHistory), "城市"));
        // Picking a history entry finishes with result code 13 and the term under the content
        // extra.
        assertEquals(13, shadowOf(third).getResultCode());
        assertEquals("城市", shadowOf(third).getResultIntent().getStringExtra("content"));
        Ui.press(third.findViewById(R.id.img_view_delete));
        assertEquals(0, ((ViewGroup) third.findViewById(R.id.mFlowHistory)).getChildCount());
        // Clearing the history empties the stored list returned by getKcInfo, not just the flow
        // view.
        assertTrue(MyApplication.sApp.getKcInfo().isEmpty());
    }

    @Test
    public void publishNoticePages() {
        Ui.login("home_a", "123456");
        NewPublicNoticeActivity page = Ui.open(NewPublicNoticeActivity.class, null);
        WebView web = page.findViewById(R.id.web_main);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL is the service base, then user!addNotice.action, with the logged-in user's
        // token as the query.
        assertEquals(Const.sServiceUrl + "user!addNotice.action?token="
                + MyApplication.sApp.getUserInfo().getToken(), url);
        // false from shouldOverrideUrlLoading leaves the WebView to load the link itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "&page=2"));   // a link stays in the page

        // the page's file input is answered (with nothing) by a touch outside the chooser and by a refused camera
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        List<Uri[]> answers = new ArrayList<>();
        // answers::add stands in as the ValueCallback, so each answer the page receives is
        // appended in order.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, images);
        Ui.popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        // A touch outside the chooser answers with null, leaving one null in answers.
        assertEquals(Collections.singletonList(null), answers);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, images);
        Ui.press(Ui.find(Ui.popup().getContentView(), "相机"));
        // Request code 3 with CAMERA denied answers the second chooser with null too, giving two
        // nulls.
        page.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(null, null), answers);

        PublicNoticeActivity form = Ui.open(PublicNoticeActivity.class, null);
        ((EditText) form.findViewById(R.id.et_pub_content)).setText("夜市整治");
        // 夜市整治 is 4 characters, so the counter reads 4.
        assertEquals("已输入4个字", Ui.text(form, R.id.tv_num));
        // With camera and storage granted, the photo cell goes straight to the image picker
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        Ui.advance(100);
        Ui.press(photos.getChildAt(0).findViewById(R.id.item_img_photo));
        // The picker is started for a result, so it is taken from getNextStartedActivityForResult
        // rather than from started.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Ui.picked(new File("/sdcard/DCIM/night.jpg")));
        assertEquals(1 + 1, photos.getAdapter().getItemCount());   // the photo and the add cell
    }
}
