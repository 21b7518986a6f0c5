package com.calrira.app.zhfj;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrira.app.zhfj.ui.shangbNew.EventDetailActivity;
import com.calrira.app.zhfj.ui.shangbNew.EventLisyActivity;
import com.calrira.app.zhfj.ui.shangbNew.ZhuanpiActivity;
import com.calrira.app.zhfj.ui.shangbao.LocationSelectActivity;
import com.calrira.app.zhfj.ui.shangbao.MyReportActivity;
import com.calrira.app.zhfj.ui.shangbao.MyReportDetailActivity;
import com.calrira.app.zhfj.ui.shangbao.ShangbaoAddActivity;
import com.calrira.app.zhfj.ui.shangbao.ShangbaoSearchActivity;
import com.calrira.app.zhfj.ui.task.TaskEditDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 事件上报 tab and the event screens (jobs J4-J12, J20, J21), against the stand-in back-end. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    @Before
    public void freshSubject() throws Exception {
        Ui.freshSubject();
    }

    // ------------------------------------------------------------------ one test a job

    /** J4: the quick report tab, place from the map screen, photos asked for, picked and compressed. */
    @Test
    public void quickReportWithPlaceAndPhotosOpensEventList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainActivity main = Ui.login("zhangsan", "123456");
        allow(main);   // the camera, asked for at the start
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_shangbao);
        Ui.advance(500);
        pick(main, R.id.ll_ajlb, "违法建设");
        pick(main, R.id.ll_jjcd, "紧急");
        main.findViewById(R.id.ll_more).performClick();
        pick(main, R.id.ll_source, "群众举报");
        pick(main, R.id.ll_area, "西城区");
        ((EditText) main.findViewById(R.id.etDescription)).setText("快速上报占道堆物");

        main.findViewById(R.id.iv_location).performClick();
        LocationSelectActivity place = Ui.follow(LocationSelectActivity.class);
        Ui.waitFor("the fix", () -> Ui.texts(place).contains("纬度 30.2"));
        ((EditText) place.findViewById(R.id.et_location_address)).setText("西城区解放街");
        ((EditText) place.findViewById(R.id.et_location_name)).setText("20号");
        place.findViewById(R.id.btn_confirm).performClick();
        shadowOf(main).receiveResult(place.getIntent(), Activity.RESULT_OK, shadowOf(place).getResultIntent());
        assertEquals("西城区解放街20号", ((EditText) main.findViewById(R.id.etSite)).getText().toString());

        // the photo cell asks for camera and storage, the grant opens the picker
        RecyclerView grid = main.findViewById(R.id.gv_pic);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_img_photo).performClick();
        allow(main);
        Intent picker = picker();
        assertNotNull("the picker opens after the grant", picker);
        File files = app.getFilesDir();
        File big = Ui.jpeg(new File(files, "big.jpg"), 900);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Ui.picked(big, Ui.jpeg(new File(files, "small.jpg"), 60)));
        Object form = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Ui.waitFor("both photos compressed", () -> ((List<?>) Ui.field(form, "fileList")).size() == 2
                && !((List<?>) Ui.field(form, "fileList")).contains(big));
        assertFalse("the big photo goes as its compressed copy", ((List<?>) Ui.field(form, "fileList")).contains(big));
        // one more, deleted at once while still compressing: the upload list keeps in step
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_img_photo).performClick();
        shadowOf(main).receiveResult(picker(), Activity.RESULT_OK, Ui.picked(Ui.jpeg(new File(files, "big2.jpg"), 900)));
        Ui.advance(20);
        grid.getChildAt(2).findViewById(R.id.item_img_delete).performClick();
        assertEquals(2, ((List<?>) Ui.field(form, "fileList")).size());
        // one that cannot be decoded goes up as picked (then deleted)
        File broken = undecodable("i25-broken.jpg");
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_img_photo).performClick();
        shadowOf(main).receiveResult(picker(), Activity.RESULT_OK, Ui.picked(broken));
        compressed();
        assertEquals(2, ((List<?>) Ui.field(form, "fileList")).indexOf(broken));
        grid.getChildAt(2).findViewById(R.id.item_img_delete).performClick();

        main.findViewById(R.id.btn_save).performClick();
        EventLisyActivity list = Ui.follow(EventLisyActivity.class);
        assertEquals("上报成功", Ui.toast());
        assertEquals("", ((EditText) main.findViewById(R.id.etDescription)).getText().toString());
        waitRow(list, "快速上报占道堆物").performClick();
        MyReportDetailActivity detail = Ui.follow(MyReportDetailActivity.class);
        Ui.waitFor("the stored report", () -> Ui.texts(detail).contains("西城区解放街20号"));
        assertTrue(Ui.texts(detail).contains("违法建设"));
        assertEquals(2, photos(detail, "上报图片").getAdapter().getItemCount());

        // the tab left while its location fix is pending: the request ends with it
        LocationManager places = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(places).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(places).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.navigation_user);
        tabs.setSelectedItemId(R.id.navigation_shangbao);
        Ui.advance(500);
        assertFalse(shadowOf(places).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        tabs.setSelectedItemId(R.id.navigation_user);
        Ui.advance(500);
        assertTrue(shadowOf(places).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /** J5: my events by state, badge counts, then the search screen narrows the list. */
    @Test
    public void eventListByStateWithBadgesAndSearch() {
        EventLisyActivity list = openList(1);
        waitRow(list, "事件测试按状态浏览");
        TextView dpq = badge(list, 1);
        assertEquals(View.VISIBLE, dpq.getVisibility());
        assertTrue(Integer.parseInt(dpq.getText().toString()) >= 2);

        tabs(list).getTabAt(0).select();
        waitRow(list, "事件测试已派遣");
        search(list, "SBT1210", "事件测试按状态浏览");
        assertNull(row(list, "事件测试已派遣"));

        // paging past the last page of one's own twelve (or ten, once J20 ran) reports ends the list
        EventLisyActivity mine = openList("report_i25", 0);
        RecyclerView rows = mine.findViewById(R.id.recyclerview);
        waitRow(mine, "二五上报03");
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        Ui.advance(3000);
        waitRow(mine, "二五上报12");
        rows.scrollToPosition(0);
        Ui.advance(100);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        Ui.advance(3000);
        Ui.waitFor("the end of the list", () -> (Boolean) Ui.field(rows, "mDataEmpty"));
    }

    /** J6: edit a report: the stored record fills the form, a stored photo is deleted, save reloads the list. */
    @Test
    public void editReportDeletesStoredPhotoAndSaves() throws Exception {
        EventLisyActivity list = openList(0);
        Ui.find(waitRow(list, "事件测试待修改"), "编辑").performClick();
        ShangbaoAddActivity edit = Ui.follow(ShangbaoAddActivity.class);
        EditText description = edit.findViewById(R.id.etDescription);
        Ui.waitFor("the stored record", () -> "事件测试待修改".equals(description.getText().toString()));
        assertEquals("测试路1205号", ((EditText) edit.findViewById(R.id.etSite)).getText().toString());
        RecyclerView grid = edit.findViewById(R.id.gv_pic);
        Ui.advance(100);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.item_img_delete).performClick();
        Ui.waitFor("the photo deleted", () -> grid.getAdapter().getItemCount() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File broken = undecodable("i25-broken-edit.jpg");   // a pick that cannot be decoded goes up as picked
        grid.getChildAt(0).findViewById(R.id.item_img_photo).performClick();
        shadowOf(edit).receiveResult(picker(), Activity.RESULT_OK, Ui.picked(broken));
        compressed();
        assertEquals(Collections.singletonList(broken), Ui.field(edit, "fileListAll"));

        pick(edit, R.id.tv_czfs, "自行处置");   // the record's 上报派遣 changed on the first tap
        assertEquals("自行处置", Ui.text(edit, R.id.tv_czfs));
        description.setText("事件测试已修改");
        edit.findViewById(R.id.btn_save).performClick();
        Ui.waitFor("saved", () -> edit.isFinishing());
        assertEquals("保存成功", Ui.toast());
        shadowOf(list).receiveResult(edit.getIntent(), 13, shadowOf(edit).getResultIntent());
        waitRow(list, "事件测试已修改");
        assertNull(row(list, "事件测试待修改"));
    }

    /** J7: delete after confirming; a refused delete shows the back-end's text and keeps the row. */
    @Test
    public void deleteEventAndRefusedDelete() {
        EventLisyActivity list = openList(0);
        Ui.find(waitRow(list, "事件测试待删除"), "删除").performClick();
        assertTrue(Ui.dialogTexts().contains("您确定要删除？"));
        Ui.click(list, "确定");
        Ui.waitFor("the row gone", () -> row(list, "事件测试待删除") == null);

        Ui.find(waitRow(list, "事件测试已派遣"), "删除").performClick();
        Ui.click(list, "确定");
        Ui.waitFor("the refusal", () -> "已派遣的事件不能删除".equals(Ui.toast()));
        assertNotNull(row(list, "事件测试已派遣"));
    }

    /** J8: a row opens the detail; image rows open the large image screen; no dispatch bar off tab 1. */
    @Test
    public void eventDetailShowsRowsAndOpensImage() {
        EventLisyActivity list = openList(3);
        waitRow(list, "事件测试看详情").performClick();
        MyReportDetailActivity detail = Ui.follow(MyReportDetailActivity.class);
        Ui.waitFor("the detail", () -> Ui.texts(detail).contains("已现场处置"));
        assertTrue(Ui.texts(detail).contains("反馈图片"));
        assertNull(Ui.find(detail.getWindow().getDecorView(), "派遣"));
        RecyclerView photos = photos(detail, "上报图片");
        Ui.advance(100);
        photos.getChildAt(0).performClick();
        Intent big = Ui.nextStarted();
        assertEquals(BigImagViewActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("url").endsWith("/laweapp/files/event1208.png"));
    }

    /** J9: dispatch from tab 待派遣 through the department tree; the row leaves the tab, the badge drops. A list closed before is left alone. */
    @Test
    public void dispatchThroughDepartmentTree() {
        EventLisyActivity closed = openList(1);
        search(closed, "SBT1210", "事件测试按状态浏览");   // one row left
        closed.findViewById(R.id.ll_back).performClick();
        Ui.close(closed);
        EventLisyActivity list = openList(1);
        View event = waitRow(list, "事件测试待派遣");
        int before = Integer.parseInt(badge(list, 1).getText().toString());
        Ui.find(event, "派遣").performClick();
        ZhuanpiActivity pick = Ui.follow(ZhuanpiActivity.class);
        RecyclerView tree = pick.findViewById(R.id.rect_view_left);
        for (String level : new String[]{"二五局", "二五支队", "二五大队", "二五中队"}) {
            waitRow(tree, level).performClick();
        }
        int shown = tree.getAdapter().getItemCount();
        waitRow(tree, "二五小队").performClick();                 // its two sixth-level departments, once each
        assertEquals(shown + 2, tree.getAdapter().getItemCount());
        waitRow(tree, "综合执法局").performClick();               // unfolds
        Ui.find(waitRow(tree, "执法一大队"), "执法一大队").performClick();   // its people
        waitRow(pick.findViewById(R.id.rect_view_right), "李四").performClick();
        ((EditText) pick.findViewById(R.id.et_content)).setText("赵六");   // a search drops that choice
        pick.findViewById(R.id.btn_search).performClick();
        waitRow(pick.findViewById(R.id.rect_view_right), "赵六");
        pick.findViewById(R.id.btn_zp).performClick();
        Ui.click(pick, "确定");
        Ui.waitFor("no one chosen", () -> "请选择人员".equals(Ui.toast()));
        Ui.find(waitRow(tree, "执法一大队"), "执法一大队").performClick();
        waitRow(pick.findViewById(R.id.rect_view_right), "李四").performClick();
        pick.findViewById(R.id.btn_zp).performClick();
        assertTrue(Ui.dialogTexts().contains("您确定派遣？"));
        Ui.click(pick, "确定");
        Ui.waitFor("dispatched", () -> pick.isFinishing());
        assertNull(row(list, "事件测试待派遣"));
        assertEquals(String.valueOf(before - 1), badge(list, 1).getText().toString());
        tabs(list).getTabAt(2).select();
        waitRow(list, "事件测试待派遣");
    }

    /** J10: 转批 from tab 待结案: a transfer type, a person found by name; the event then awaits feedback. */
    @Test
    public void transferWithTypeToPersonFoundByName() {
        EventLisyActivity list = openList(3);
        Ui.find(waitRow(list, "事件测试待转批"), "转批").performClick();
        assertTrue(Ui.dialogTexts().contains("请选择转批类型"));
        Ui.click(list, "转简易程序");
        Ui.click(list, "确定");
        ZhuanpiActivity pick = Ui.follow(ZhuanpiActivity.class);
        ((EditText) pick.findViewById(R.id.et_content)).setText("赵六");
        pick.findViewById(R.id.btn_search).performClick();
        waitRow(pick.findViewById(R.id.rect_view_right), "赵六").performClick();
        pick.findViewById(R.id.btn_zp).performClick();
        assertTrue(Ui.dialogTexts().contains("您确定转批？"));
        Ui.click(pick, "确定");
        Ui.waitFor("transferred", () -> pick.isFinishing());
        assertNull(row(list, "事件测试待转批"));
        tabs(list).getTabAt(2).select();
        waitRow(list, "事件测试待转批");
    }

    /** J11: 结案 with a chosen opinion; the event moves to 已完成. */
    @Test
    public void closeEventWithOpinion() {
        EventLisyActivity list = openList(3);
        Ui.find(waitRow(list, "事件测试待结案"), "结案").performClick();
        assertTrue(Ui.dialogTexts().contains("请选择结案意见"));
        Ui.click(list, "情况不属实");
        Ui.click(list, "确定");
        Ui.waitFor("closed", () -> row(list, "事件测试待结案") == null);
        tabs(list).getTabAt(4).select();
        waitRow(list, "事件测试待结案").performClick();
        MyReportDetailActivity detail = Ui.follow(MyReportDetailActivity.class);
        Ui.waitFor("the opinion", () -> Ui.texts(detail).contains("情况不属实"));
    }

    /** J12: 反馈 on tab 待反馈 finds the event's task and opens its feedback screen. */
    @Test
    public void feedbackOpensTheEventsTask() {
        EventLisyActivity list = openList(2);
        Ui.find(waitRow(list, "事件测试待反馈"), "反馈").performClick();
        TaskEditDetailActivity task = Ui.follow(TaskEditDetailActivity.class);
        Ui.waitFor("the task", () -> Ui.texts(task).contains("RWT1294"));
    }

    /** J20: my reports (started directly): withdraw, restore and delete from the swipe menu. */
    @Test
    @Config(qualifiers = "w600dp")   // rows wide enough for the three 160 px menu entries
    public void myReportsWithdrawRestoreDelete() {
        Ui.login("zhangsan", "123456");
        MyReportActivity mine = Ui.open(MyReportActivity.class, null);
        swipeMenu(mine, "事件测试我的上报", "撤回");
        assertTrue(Ui.dialogTexts().contains("您确定要撤回？"));
        Ui.click(mine, "确定");
        Ui.waitFor("withdrawn", () -> Ui.texts(row(mine, "事件测试我的上报")).contains("已撤销"));
        swipeMenu(mine, "事件测试我的上报", "恢复");
        Ui.click(mine, "确定");
        Ui.waitFor("restored", () -> Ui.texts(row(mine, "事件测试我的上报")).contains("待处理"));
        swipeMenu(mine, "事件测试我的上报", "删除");
        Ui.click(mine, "确定");
        Ui.waitFor("deleted", () -> row(mine, "事件测试我的上报") == null);

        // the next row's delete confirmed after an earlier delete's answer moved it up
        Ui.login("report_i25", "123456");
        MyReportActivity own = Ui.open(MyReportActivity.class, null);
        swipeMenu(own, "二五上报01", "删除");
        Ui.click(own, "确定");
        // on screen under the first, found without a scroll (that rebinds the rows) and before the first answer
        View second = shownRow(own.findViewById(R.id.recyclerview), "二五上报02");
        second.scrollTo(10000, 0);
        ((View) Ui.find(second, "删除").getParent()).performClick();
        Ui.waitFor("the first gone", () -> row(own, "二五上报01") == null);
        Ui.click(own, "确定");
        Ui.waitFor("the second gone", () -> row(own, "二五上报02") == null);
        assertNotNull(row(own, "二五上报03"));

        // a refused page (the token gone stale) is asked again by the next load-more, not skipped
        Ui.login("page_i27", "123456");
        MyReportActivity paged = Ui.open(MyReportActivity.class, null);
        waitRow(paged, "二七上报10");
        String token = Ui.token("stale-i27");
        Ui.loadMore(paged.findViewById(R.id.recyclerview));
        Ui.waitFor("the refusal", () -> "认证失败".equals(Ui.toast()));
        Ui.token(token);
        Ui.loadMoreUntil("a row showing 二七上报12", paged.findViewById(R.id.recyclerview), () -> row(paged, "二七上报12") != null);
    }

    /** J21: EventDetailActivity, started directly with an id, shows the record's rows. */
    @Test
    public void eventDetailActivityShowsRecord() {
        Ui.login("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("id", "1208");
        EventDetailActivity detail = Ui.open(EventDetailActivity.class, intent);
        Ui.waitFor("the detail", () -> Ui.texts(detail).contains("SBT1208"));
        assertTrue(Ui.texts(detail).contains("上报图片"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, opens 我的 › 我的上报 and selects the tab. */
    private static EventLisyActivity openList(int tab) {
        return openList("zhangsan", tab);
    }

    private static EventLisyActivity openList(String user, int tab) {
        MainActivity main = Ui.login(user, "123456");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_user);
        Ui.advance(500);
        main.findViewById(R.id.layout_my_shangb).performClick();
        EventLisyActivity list = Ui.follow(EventLisyActivity.class);
        if (tab > 0) {
            tabs(list).getTabAt(tab).select();
        }
        return list;
    }

    /** Searches the list by event number through the search screen and waits for the row found. */
    private static void search(EventLisyActivity list, String number, String found) {
        list.findViewById(R.id.btn_right2).performClick();
        ShangbaoSearchActivity search = Ui.follow(ShangbaoSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_number)).setText(number);
        search.findViewById(R.id.btn_search).performClick();
        shadowOf(list).receiveResult(search.getIntent(), 12, shadowOf(search).getResultIntent());
        waitRow(list, found);
    }

    private static TabLayout tabs(Activity list) {
        return list.findViewById(R.id.tabLayout);
    }

    private static TextView badge(Activity list, int tab) {
        return tabs(list).getTabAt(tab).getCustomView().findViewById(R.id.iv_tab_red);
    }

    /** The list row (scrolled into view) showing the text, or null. */
    private static View row(Activity screen, String text) {
        return row((RecyclerView) screen.findViewById(R.id.recyclerview), text);
    }

    private static View row(RecyclerView list, String text) {
        Ui.advance(50);
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            list.scrollToPosition(i);
            Ui.advance(20);
            View shown = shownRow(list, text);
            if (shown != null) {
                return shown;
            }
        }
        return null;
    }

    /** The row on screen now that shows the text, or null. */
    private static View shownRow(RecyclerView list, String text) {
        for (int c = 0; c < list.getChildCount(); c++) {
            if (Ui.texts(list.getChildAt(c)).contains(text)) {
                return list.getChildAt(c);
            }
        }
        return null;
    }

    private static View waitRow(Activity screen, String text) {
        return waitRow((RecyclerView) screen.findViewById(R.id.recyclerview), text);
    }

    private static View waitRow(RecyclerView list, String text) {
        View[] found = new View[1];
        Ui.waitFor("a row showing " + text, () -> (found[0] = row(list, text)) != null);
        return found[0];
    }

    /** Taps a pick-list row and chooses the entry from the popup it opens. */
    private static void pick(Activity screen, int rowId, String choice) {
        Ui.advance(20);   // a tap a frame after the last one (the bound clicks drop taps within one frame)
        screen.findViewById(rowId).performClick();
        Ui.pick(choice);
        assertNull(choice + " chosen", Ui.popup());
    }

    /** The image grid of a detail row (上报图片 / 反馈图片). */
    private static RecyclerView photos(Activity detail, String title) {
        View row = waitRow((RecyclerView) detail.findViewById(R.id.re_view_1), title);
        return row.findViewById(R.id.recyclerView);
    }

    /** Swipes the row open and taps the menu entry. */
    private static void swipeMenu(Activity screen, String rowText, String entry) {
        View row = waitRow(screen, rowText);
        row.scrollTo(10000, 0);
        ((View) Ui.find(row, entry).getParent()).performClick();
    }

    /** A photo the camera never finished writing: 200 KB of zeros that, as on a device, do not decode. */
    private static File undecodable(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), new byte[200 * 1024]);
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        return file;
    }

    /** Lets the picks' compression (off the main thread; it fails at once on an undecodable photo) answer. */
    private static void compressed() throws InterruptedException {
        Thread.sleep(500);
        Ui.advance(20);
    }

    /** Answers the permission request the app made last as the system dialog does when the user allows all. */
    private static void allow(Activity screen) {
        Intent ask = null;
        for (Intent i; (i = Ui.nextStarted()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                ask = i;
            }
        }
        assertNotNull("a permission request", ask);
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    /** The image picker the app started (the system picker, or a chooser adding the camera), or null. */
    private static Intent picker() {
        for (Intent i; (i = Ui.nextStarted()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(i.getAction()) || Intent.ACTION_GET_CONTENT.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }
}
