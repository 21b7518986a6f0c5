/*
 * Robolectric tests that drive the 案件审批 tab of the main screen and the 用印审批 tool, each starting
 * from a fresh login and walking list, detail and decision screens. Screens never return results
 * to each other by themselves, so after a decision the test hands the finished screen's result
 * code and intent to the screen below it with receiveResult, innermost first. Two tests open
 * detail screens from a notification intent built by push, once through the intent's data and once
 * through the JMessageExtra extra, to check that both routes show the same item. The helpers are
 * stateless: rows reads the field values straight from the list adapter's dataList, and press and
 * scrollToEnd advance the clock after each action so the posted work finishes.
 */
package com.calrira.app.zhfj;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.app.zhfj.adapter.ShenpiListAdapter;
import com.calrira.app.zhfj.adapter.YongyinspAdapter;
import com.calrira.app.zhfj.ui.shenpi.PicGalleryActivity;
import com.calrira.app.zhfj.ui.shenpi.ShenpiDetailActivity;
import com.calrira.app.zhfj.ui.shenpi.ShenpiOptionActivity;
import com.calrira.app.zhfj.ui.yongyinsp.YongyinspActivity;
import com.calrira.app.zhfj.ui.yongyinsp.YongyinspDetailActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 案件审批 tab (list, read, approve or reject) and the 用印审批 tool (list, pass or reject), also opened from a push. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @Test
    public void approvalsTabPagesAndShowsEmptyWhenNone() {
        MainActivity main = Ui.login("sp_p", "123456");
        RecyclerView list = approvalsTab(main);
        // The first page holds ten rows; one more scroll loads a second page that adds exactly
        // one, so the count reaches 11.
        Ui.waitFor("the first page", () -> rows(list, "projectName").size() == 10);
        scrollToEnd(list);
        Ui.waitFor("the second page", () -> rows(list, "projectName").size() == 11);
        scrollToEnd(list);   // the third page is empty: the rows stay
        // The swipe library's own no-more-data string, read from its resources so the check does
        // not depend on the wording.
        String noMore = list.getContext().getString(com.yanzhenjie.recyclerview.swipe.R.string.recycler_swipe_data_empty);
        Ui.waitFor("the end of the list", () -> Ui.texts(list).contains(noMore));
        // Eleven distinct names across both pages shows the second page did not repeat a row of
        // the first.
        assertEquals(11, new HashSet<>(rows(list, "projectName")).size());
        assertFalse(Ui.texts(main).contains("暂无数据"));

        // A user with nothing to approve gets the 暂无数据 empty state instead of rows.
        MainActivity other = Ui.login("wangwu", "123456");
        approvalsTab(other);
        Ui.waitFor("the empty state", () -> Ui.texts(other).contains("暂无数据"));
    }

    @Test
    public void approvalItemShowsRowsOpinionsDocumentsCasePageAndPictures() {
        Ui.tap(approvalsTab(Ui.login("sp_a", "123456")), "审批阅读案");
        ShenpiDetailActivity detail = Ui.follow(ShenpiDetailActivity.class);
        Ui.waitFor("the item", () -> Ui.texts(detail).contains("拟立案调查审批阅读案"));
        assertTrue(Ui.texts(detail).contains("东城区审批路1号"));
        assertTrue(Ui.texts(detail).contains("阅读案拟立案"));
        // btn_right opens the drawer at the end side; it only reaches the open state after the
        // frames below run.
        press(detail, R.id.btn_right);
        DrawerLayout drawer = detail.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 20; frame++) {   // the frames that slide the drawer in
            Ui.advance(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        assertTrue(Ui.texts(detail.findViewById(R.id.recy_wens)).contains("审批阅读文书"));

        press(detail, R.id.ll_wenshu);
        Intent page = Ui.nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The document row opens a WebActivity on the case page for file 3901, with the session
        // token appended.
        assertTrue(page.getStringExtra("url").contains("case!detail.action?fileid=3901&token="));
        press(detail, R.id.ll_pic);
        PicGalleryActivity pictures = Ui.follow(PicGalleryActivity.class);
        assertEquals("LA001", pictures.getIntent().getStringExtra("formCode"));   // the item's form
        RecyclerView grid = pictures.findViewById(R.id.recycler_view);
        Ui.waitFor("the case's two pictures", () -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void approvingWithDefaultOpinionAndNextAssigneeHandsItOn() {
        MainActivity main = Ui.login("sp_a", "123456");
        RecyclerView list = approvalsTab(main);
        TextView badge = main.findViewById(R.id.tv_badge_num);
        Ui.waitFor("the list", () -> rows(list, "projectName").contains("审批同意案"));
        // The badge count is read before approving so the test can check it drops by one, for
        // example 5 becoming 4.
        int before = Integer.parseInt(badge.getText().toString());
        Ui.tap(list, "审批同意案");
        ShenpiDetailActivity detail = Ui.follow(ShenpiDetailActivity.class);
        // ll_bottom becomes visible only once the item has loaded, and pressing ll_shenpi before
        // that would act on an empty item.
        Ui.waitFor("the item", () -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        press(detail, R.id.ll_shenpi);
        ShenpiOptionActivity option = Ui.follow(ShenpiOptionActivity.class);
        press(option, R.id.ll_suggestion);
        EditText opinion = option.findViewById(R.id.et_suggestion);
        // Opening the opinion row fills in the default opinion text, which the approval then sends
        // unchanged.
        Ui.waitFor("the default opinion", () -> opinion.getText().toString().equals("经中队审核，事实清楚，证据确凿，同意。"));
        press(option, R.id.ll_tbdx);
        // The assignee popup appears only after its list loads, so the test waits for it before
        // picking.
        Ui.waitFor("the people to hand on to", () -> Ui.popup() != null);
        pick(Ui.popup(), "审批领导");
        assertEquals("审批领导", ((TextView) option.findViewById(R.id.tv_tbdx)).getText().toString());
        press(option, R.id.ll_agree);
        Ui.waitFor("the decision", option::isFinishing);
        assertEquals("审批成功已提交审批领导审批", Ui.toast());

        // The results are passed in order: the option screen's result closes the detail, and then
        // the detail's result makes the main list drop the row.
        shadowOf(detail).receiveResult(option.getIntent(), shadowOf(option).getResultCode(), shadowOf(option).getResultIntent());
        assertTrue(detail.isFinishing());
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertFalse(rows(list, "projectName").contains("审批同意案"));
        Ui.waitFor("the badge drops", () -> String.valueOf(before - 1).equals(badge.getText().toString()));

        // The next assignee, sp_lead, now finds the item in their own list, so the hand-on reached
        // the back-end.
        RecyclerView leaders = approvalsTab(Ui.login("sp_lead", "123456"));
        Ui.waitFor("the leader's list", () -> rows(leaders, "projectName").contains("审批同意案"));
    }

    @Test
    public void approvalFromPushIsRejectedAndKeepsTheOpinion() {
        Ui.login("sp_a", "123456");
        // The notification payload carries the workflow ids (sfId, processId, taskId and others)
        // and the form code the detail screen needs to load the item.
        String extras = "{\"sfId\":\"3903\",\"entityId\":\"4903\",\"processKey\":\"caseFiling\",\"processName\":\"立案审批\",\"processId\":\"7903\","
                + "\"taskKey\":\"task1\",\"taskName\":\"中队审核\",\"standFilesNo\":\"城管罚〔2024〕903号\",\"orderId\":\"5903\",\"taskId\":\"6903\","
                + "\"areaName\":\"东城区\",\"areaCode\":\"110101\",\"formCode\":\"LA001\"}";
        // Passing false puts the message in the intent's data rather than in the extra.
        ShenpiDetailActivity detail = Ui.open(ShenpiDetailActivity.class, push(ShenpiDetailActivity.class, false, extras));
        Ui.waitFor("the item", () -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(detail).contains("中队审核"));
        press(detail, R.id.ll_shenpi);
        ShenpiOptionActivity option = Ui.follow(ShenpiOptionActivity.class);
        ((EditText) option.findViewById(R.id.et_suggestion)).setText("证据不足，退回补充");
        press(option, R.id.ll_disagree);
        Ui.waitFor("the decision", option::isFinishing);
        assertEquals("已退回", Ui.toast());

        // the other push channel shows it again, with the opinion the back-end now holds
        ShenpiDetailActivity again = Ui.open(ShenpiDetailActivity.class, push(ShenpiDetailActivity.class, true, extras));
        Ui.waitFor("the opinion", () -> Ui.texts(again).contains("不同意：证据不足，退回补充"));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));   // back from a push: home
        MainActivity home = Ui.follow(MainActivity.class);
        Ui.settle();
        RecyclerView list = approvalsTab(home);
        Ui.waitFor("my list", () -> rows(list, "projectName").contains("审批阅读案"));
        // After the rejection the pushed item is no longer in this user's list.
        assertFalse(rows(list, "projectName").contains("审批推送案"));

        Ui.tap(list, "审批阅读案");   // a row of the list: back returns to the list
        ShenpiDetailActivity read = Ui.follow(ShenpiDetailActivity.class);
        read.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(read.isFinishing());
        for (Intent next; (next = Ui.nextStarted()) != null; ) {   // the splash screen, which this test's start skipped; not home
            assertFalse(next.toString(), next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void sealToolPagesAndPassingRemovesTheRow() {
        MainActivity main = Ui.login("sp_p", "123456");
        Ui.tap(main, "用印审批");
        YongyinspActivity seals = Ui.follow(YongyinspActivity.class);
        RecyclerView list = seals.findViewById(R.id.recyclerview);
        // Seal rows are keyed by styleName rather than projectName.
        Ui.waitFor("the first page", () -> rows(list, "styleName").size() == 10);
        scrollToEnd(list);
        // The second page's size is not fixed, so the test only requires more than ten rows and
        // then checks that none is duplicated.
        Ui.waitFor("the second page", () -> rows(list, "styleName").size() > 10);
        assertEquals(rows(list, "styleName").size(), new HashSet<>(rows(list, "styleName")).size());   // no row twice

        // The list goes back to the top and the main looper is idled so the row for 分页用印11 is laid
        // out before it is tapped.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        Ui.tap(list, "分页用印11");
        YongyinspDetailActivity detail = Ui.follow(YongyinspDetailActivity.class);
        Ui.waitFor("the request", () -> Ui.texts(detail).contains("申请用印11"));
        press(detail, R.id.btn_right);
        assertTrue(Ui.texts(detail.findViewById(R.id.re_view)).contains("用印文书11"));
        press(detail, R.id.layout_pass);
        // Passing asks for confirmation, and the decision is only sent after 确认 is tapped.
        Ui.click(detail, "确认");
        Ui.waitFor("the decision", detail::isFinishing);
        assertEquals("审批通过", Ui.toast());
        shadowOf(seals).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertFalse(rows(list, "styleName").contains("分页用印11"));

        // Leaving and reopening the tool reloads from the back-end, so row 11 stays gone while row
        // 12 remains.
        press(seals, R.id.ll_back);
        Ui.tap(main, "用印审批");
        RecyclerView reopened = Ui.follow(YongyinspActivity.class).findViewById(R.id.recyclerview);
        Ui.waitFor("the list again", () -> rows(reopened, "styleName").contains("分页用印12"));
        assertFalse(rows(reopened, "styleName").contains("分页用印11"));
    }

    @Test
    public void sealRequestFromPushNeedsAReasonToReject() {
        Ui.login("sp_a", "123456");
        String extras = "{\"id\":\"8901\",\"title\":\"推送驳回用印\"}";
        YongyinspDetailActivity detail = Ui.open(YongyinspDetailActivity.class, push(YongyinspDetailActivity.class, false, extras));
        Ui.waitFor("the request", () -> Ui.texts(detail).contains("待审批"));
        assertTrue(Ui.texts(detail).contains("推送驳回用印"));
        press(detail, R.id.layout_reject);
        // Confirming with an empty reason shows a toast and keeps the screen open, so no request
        // goes out.
        Ui.click(detail, "确定");
        assertEquals("请输入驳回意见", Ui.toast());
        assertFalse(detail.isFinishing());

        press(detail, R.id.layout_reject);
        ((EditText) Ui.dialog().findViewById(R.id.et_input_content)).setText("份数有误");
        Ui.click(detail, "确定");
        Ui.waitFor("the decision", detail::isFinishing);

        // The extra channel reopens the same request, which now reads back its rejection and its
        // status.
        YongyinspDetailActivity again = Ui.open(YongyinspDetailActivity.class, push(YongyinspDetailActivity.class, true, extras));
        Ui.waitFor("the decision read back", () -> Ui.texts(again).contains("驳回：份数有误"));
        assertTrue(Ui.texts(again).contains("已驳回"));
    }

    /** The screen as JPush opens it from a tapped notification: the message JSON, n_extras holding the payload,
     *  in the extra "JMessageExtra" (most vendor channels) or as the intent's data (Huawei's). */
    private static Intent push(Class<?> screen, boolean extra, String payload) {
        // The payload is nested as n_extras inside a message that also has an id, title and
        // content.
        String message = "{\"msg_id\":\"9\",\"n_title\":\"待办\",\"n_content\":\"您有新的待办\",\"n_extras\":" + payload + "}";
        // FLAG_ACTIVITY_NEW_TASK matches a start from outside any activity, as a notification tap
        // is.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When extra is true the message goes in JMessageExtra; otherwise the whole JSON becomes
        // the intent's data Uri.
        return extra ? intent.putExtra("JMessageExtra", message) : intent.setData(Uri.parse(message));
    }

    private static RecyclerView approvalsTab(MainActivity main) {
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_shenpi);
        // 500 ms lets the tab switch and its first load begin before the list is looked up.
        Ui.advance(500);
        return main.findViewById(R.id.recyclerview);
    }

    /** The given field of each row the list holds. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list, String key) {
        // The list's adapter wraps the real one, and getOriginAdapter unwraps it to reach the row
        // data.
        RecyclerView.Adapter<?> adapter = ((SwipeAdapterWrapper) list.getAdapter()).getOriginAdapter();
        // Only these two adapter types are handled; any other inner adapter fails with a
        // ClassCastException.
        List<Map<String, String>> data = adapter instanceof ShenpiListAdapter
                ? ((ShenpiListAdapter) adapter).dataList : ((YongyinspAdapter) adapter).dataList;
        List<String> out = new ArrayList<>();
        // A null dataList gives an empty result, and a row without the key contributes a null.
        if (data != null) for (Map<String, String> row : data) out.add(row.get(key));
        return out;
    }

    /** Flings the list to its end, as a user does to see more. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // 3000 ms covers the smooth scroll plus the load-more it triggers.
        Ui.advance(3000);
    }

    /** Taps a view of the screen; the looper then runs, as ButterKnife's clicks stay off until it does. */
    private static void press(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        Ui.advance(500);
    }

    /**
     * Builds each popup row with getView instead of reading the ListView's children, so rows that
     * are not laid out are still found.
     */
    private static void pick(PopupWindow popup, String name) {
        ListView people = popup.getContentView().findViewById(R.id.list);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            if (Ui.find(row, name) != null) {
                row.performClick();
                return;
            }
        }
        // Fails the test when no row shows the name.
        throw new AssertionError("no " + name);
    }
}
