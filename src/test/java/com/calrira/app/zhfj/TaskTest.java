/*
 * Robolectric tests of the task list, accepting or refusing a task, feedback with photos and the
 * simple-case list, search, detail and registration. They depend on back-end data named by the T11
 * and case-number texts and on the users zhaoliu, rw_page and zhangsan. A tall-screen qualifier
 * lays out every row, while two tests use a phone height so that paging starts. The helpers open
 * the task list after a pause, confirm a date picker, write small solid-colour JPEGs and answer a
 * pending picker request with those files. Results between screens are passed on by hand with
 * receiveResult, since Robolectric does not deliver them itself.
 */
package com.calrira.app.zhfj;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calrira.app.zhfj.adapter.TaskPhotoGridViewAdapter;
import com.calrira.app.zhfj.jPush.TaskPushActivity;
import com.calrira.app.zhfj.ui.Law.LawArticleDetailActivity;
import com.calrira.app.zhfj.ui.Law.LawArticleListActivity;
import com.calrira.app.zhfj.ui.easyProgram.EasyProgramAddActivity;
import com.calrira.app.zhfj.ui.easyProgram.EasyProgramDetailActivity;
import com.calrira.app.zhfj.ui.easyProgram.EasyProgramListActivity;
import com.calrira.app.zhfj.ui.easyProgram.EasyProgramSearchActivity;
import com.calrira.app.zhfj.ui.task.MyTaskListActivity;
import com.calrira.app.zhfj.ui.task.TaskEditDetailActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的任务 (list, accept or refuse, push, feedback) and 简易程序 (list, search, detail, register). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen: every list row is laid out
public class TaskTest {

    /**
     * Taps the home tile and follows the task list screen it starts.
     */
    private static MyTaskListActivity myTasks(MainActivity main) {
        Ui.advance(1000);   // a user's pause: AntiShake takes a second tap within a second for a double tap
        Ui.tap(main, "我的任务");
        return Ui.follow(MyTaskListActivity.class);
    }

    private static void pickToday() {
        // The latest dialog must be the DatePickerDialog, and its positive button accepts whatever
        // date the picker opened with.
        Ui.press(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A small JPEG the user has on the device. */
    private static File photo(String name, Color color) throws Exception {
        // The image is 48 by 32 pixels in one colour. Different colours give files with different
        // bytes, so the kept photo can later be told apart from the deleted one.
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, color.getRGB());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Answers the picker the screen started with the given photos; their compression comes back later. */
    private static void pick(Activity screen, File... photos) throws Exception {
        // Pops the screen's pending startActivityForResult request; if there is none, reading
        // .intent throws NullPointerException. receiveResult uses that intent to route the result
        // to the request that started it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Ui.picked(photos));
    }

    private static void grantCameraAndStorage() {
        // Granted on the application before the screens run, so the photo flow's permission checks
        // find both already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void myTasksFilterByTypeStatusAndDateAndRowsOpenByState() {
        MyTaskListActivity list = myTasks(Ui.login("zhaoliu", "123456"));
        View rows = list.findViewById(R.id.recyclerview);
        Ui.tap(rows, "T11筛选专项完成");                                    // done: read-only detail
        Intent done = Ui.nextStarted();
        assertEquals(TaskEditDetailActivity.class.getName(), done.getComponent().getClassName());
        // Done tasks open the detail with the typw extra (named as the app names it) at 0. The -1
        // default makes a missing extra fail.
        assertEquals(0, done.getIntExtra("typw", -1));
        Ui.tap(rows, "T11筛选专项待办");                                    // not yet taken: accept or refuse
        Intent fresh = Ui.nextStarted();
        assertEquals(TaskPushActivity.class.getName(), fresh.getComponent().getClassName());
        // A task not yet taken opens TaskPushActivity with flags at 1. The default 0 would fail.
        assertEquals(1, fresh.getIntExtra("flags", 0));

        ((DrawerLayout) list.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);   // the edge swipe
        // Chooses the type and the status by their texts, each in its own section of the drawer.
        Ui.tap(list.findViewById(R.id.layout_lx_view), "专项整治");
        Ui.tap(list.findViewById(R.id.layout_zt_view), "待处理");
        // Each date field opens a picker, and both ends take the same date.
        Ui.press(list.findViewById(R.id.tv_date_start));
        pickToday();
        Ui.press(list.findViewById(R.id.tv_date_end));
        pickToday();
        Ui.click(list, "确定");
        // Both conditions are needed because the old list already contains the pending task, so
        // the wait ends only when the patrol task is gone too.
        Ui.waitFor("the filtered list", () -> Ui.texts(rows).contains("T11筛选专项待办") && !Ui.texts(rows).contains("T11筛选巡查"));
        String shown = Ui.texts(rows);
        // Last week's task must be dropped by the dates, and the finished one by the status.
        assertFalse(shown, shown.contains("T11筛选上周专项") || shown.contains("T11筛选专项完成"));
    }

    @Test
    public void acceptTaskFromListOffersFeedback() throws Exception {
        grantCameraAndStorage();
        MyTaskListActivity list = myTasks(Ui.login("zhaoliu", "123456"));
        // tap returns the tapped row, and before acceptance that row offers 马上处理.
        assertTrue(Ui.texts(Ui.tap(list, "T11接受任务")).contains("马上处理"));
        TaskPushActivity push = Ui.follow(TaskPushActivity.class);
        Ui.waitFor("the task", () -> Ui.texts(push).contains("T11接受任务说明"));
        Ui.click(push, "接受");
        // The wait covers both a dialog appearing and its text, since the accept answer arrives
        // asynchronously.
        Ui.waitFor("accepted", () -> Ui.dialog() != null && Ui.dialogTexts().contains("接受任务成功"));
        Ui.click(push, "立即反馈");
        TaskEditDetailActivity edit = Ui.follow(TaskEditDetailActivity.class);
        Ui.waitFor("the feedback form", () -> Ui.texts(edit).contains("T11接受任务说明"));
        assertTrue(Ui.texts(edit).contains("提交反馈"));
        ((RecyclerView) edit.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.item_img_photo).performClick();
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "t26-broken.jpg");
        Files.write(broken.toPath(), new byte[200 * 1024]);   // a photo the camera never finished writing
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // as on a device, it does not decode
        // Answers the picker with the undecodable file, the same way pick() does.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, Ui.picked(broken));
        // Compression of that file fails, and the screen reports it with a toast.
        Ui.waitFor("the failed compression", () -> "图片压缩失败".equals(Ui.toast()));
        assertEquals(Collections.singletonList(broken), Ui.field(edit, "fileList"));   // it goes up as picked

        MyTaskListActivity again = Ui.open(MyTaskListActivity.class, null);   // the list reloaded
        // Each try taps the row again, until the reloaded row offers 任务反馈.
        Ui.waitFor("the taken task", () -> Ui.texts(Ui.tap(again, "T11接受任务")).contains("任务反馈"));
    }

    @Test
    @Config(qualifiers = "h470dp")   // a phone screen: the first page fills it
    public void myTasksLoadTheNextPageAtTheEnd() {
        // rw_page has more tasks than one page holds.
        RecyclerView rows = myTasks(Ui.login("rw_page", "123456")).findViewById(R.id.recyclerview);
        // The list's adapter is a SwipeAdapterWrapper. Its origin adapter counts the tasks alone,
        // without any views the wrapper adds.
        RecyclerView.Adapter<?> tasks = ((SwipeAdapterWrapper) rows.getAdapter()).getOriginAdapter();
        // The first page holds 10 tasks.
        Ui.waitFor("the first page", () -> tasks.getItemCount() == 10);
        // Scrolls to the wrapper's last position, and the 3000 ms advance lets the smooth scroll
        // end and fire the load-more.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        Ui.advance(3000);
        // A second page of two tasks makes 12. The same page appended twice would make 14.
        Ui.waitFor("the second page, each task once", () -> tasks.getItemCount() == 12);
    }

    @Test
    public void refuseTaskFromPushNeedsReason() {
        Ui.login("zhaoliu", "123456");
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), TaskPushActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)    // as JPush opens the screen from a tapped notification
                .putExtra("JMessageExtra", "{\"msg_id\":\"11\",\"n_title\":\"任务指派\",\"n_content\":\"T11推送任务\",\"n_extras\":{\"id\":\"1121\"}}");
        TaskPushActivity push = Ui.open(TaskPushActivity.class, opened);
        Ui.waitFor("the task", () -> Ui.texts(push).contains("T11推送任务说明"));
        Ui.click(push, "拒绝");
        // An empty reason is refused with a toast, and the screen stays.
        assertEquals("请填写拒绝原因", Ui.toast());
        ((EditText) push.findViewById(R.id.et_reason)).setText("人员不足");
        Ui.click(push, "拒绝");
        // A refusal with a reason goes on to MainActivity with its toast.
        MainActivity home = Ui.follow(MainActivity.class);
        assertEquals("已拒绝该任务", Ui.toast());
        // The refused task's row now offers 查看详情.
        assertTrue(Ui.texts(Ui.tap(myTasks(home), "T11推送任务")).contains("查看详情"));
    }

    @Test
    public void feedbackWithPhotosKeepsOnlyThePhotosLeft() throws Exception {
        grantCameraAndStorage();
        MainActivity main = Ui.login("zhaoliu", "123456");
        Ui.tap(myTasks(main), "T11反馈任务");
        TaskEditDetailActivity edit = Ui.follow(TaskEditDetailActivity.class);
        RecyclerView grid = edit.findViewById(R.id.recyclerView);
        // The grid starts with 3 items and holds 2 after the delete at position 0.
        Ui.waitFor("the stored photos", () -> grid.getAdapter().getItemCount() == 3);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_img_delete).performClick();
        Ui.waitFor("the stored photo removed", () -> grid.getAdapter().getItemCount() == 2);

        File deleted = photo("t11-deleted.jpg", Color.RED), kept = photo("t11-kept.jpg", Color.BLUE);
        // The tile now at position 1 starts the picker that pick() answers with two files.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_img_photo).performClick();
        pick(edit, deleted, kept);
        // Measuring and laying out at the grid's current exact size makes it bind the picked
        // photos, without running the looper that would deliver their compression.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());   // no looper turn: compression has not come back
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_img_delete).performClick();   // the first pick
        ((EditText) edit.findViewById(R.id.back_content)).setText("已现场处置");
        ((EditText) edit.findViewById(R.id.et_bz)).setText("T11备注");
        Ui.click(edit, "提交反馈");
        // The save is confirmed by its toast.
        Ui.waitFor("saved", () -> "反馈成功".equals(Ui.toast()));

        Ui.tap(myTasks(main), "T11反馈任务");
        TaskEditDetailActivity read = Ui.follow(TaskEditDetailActivity.class);
        // photoList is read straight from the read-only screen's adapter.
        List<Map<String, String>> photos = ((TaskPhotoGridViewAdapter) ((RecyclerView) read.findViewById(R.id.recyclerView)).getAdapter()).photoList;
        // Two photos remain: the stored one left over and the kept pick.
        Ui.waitFor("the feedback", () -> photos.size() == 2);
        assertEquals("已现场处置", ((EditText) read.findViewById(R.id.back_content)).getText().toString());
        // The first is the stored photo that was not deleted.
        assertTrue(photos.get(0).get("img").endsWith("/t1131b.png"));
        // Okio reads the whole download into bytes, to compare it with the kept file.
        byte[] uploaded = Okio.buffer(Okio.source(new URL(photos.get(1).get("img")).openStream())).readByteArray();
        assertArrayEquals(Files.readAllBytes(kept.toPath()), uploaded);   // the photo kept, not the one deleted
    }

    /**
     * Logs in as zhangsan, opens the simple-case list from its tile and waits for a known case
     * row.
     */
    private static EasyProgramListActivity simpleCases() {
        MainActivity main = Ui.login("zhangsan", "123456");
        Ui.press(main.findViewById(R.id.layout_jycx));
        EasyProgramListActivity list = Ui.follow(EasyProgramListActivity.class);
        Ui.waitFor("the cases", () -> Ui.texts(list).contains("擅自占道经营"));
        return list;
    }

    @Test
    public void simpleCasesListAndSearch() {
        EasyProgramListActivity list = simpleCases();
        assertTrue(Ui.texts(list).contains("乱贴乱画"));
        Ui.click(list, "搜索");
        EasyProgramSearchActivity search = Ui.follow(EasyProgramSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_case_no)).setText("JY20240002");
        Ui.click(search, "搜索");
        // The search screen ends with result code 12.
        assertEquals(12, shadowOf(search).getResultCode());
        // The search's own intent serves as the request intent that matches the list's pending
        // startActivityForResult.
        shadowOf(list).receiveResult(search.getIntent(), 12, shadowOf(search).getResultIntent());
        // The list shows only the found case.
        Ui.waitFor("the found case", () -> Ui.texts(list).contains("擅自占道经营") && !Ui.texts(list).contains("乱贴乱画"));
    }

    /** A refused page (the token gone stale) is asked again by the next load-more, not skipped. */
    @Test
    @Config(qualifiers = "h470dp")   // a phone screen: the first page fills it
    public void simpleCasesAskARefusedPageAgain() {
        RecyclerView rows = simpleCases().findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> cases = ((SwipeAdapterWrapper) rows.getAdapter()).getOriginAdapter();
        Ui.waitFor("the first page", () -> cases.getItemCount() == 10);
        // A stale token is swapped in, and the old one is kept for restoring.
        String token = Ui.token("stale-i27");
        // The load-more is refused with a toast.
        Ui.loadMore(rows);
        Ui.waitFor("the refusal", () -> "认证失败".equals(Ui.toast()));
        Ui.token(token);
        // With the token restored, scrolling is repeated until the count goes from 10 to 20.
        Ui.loadMoreUntil("the second page, not the third", rows, () -> cases.getItemCount() == 20);
    }

    @Test
    public void simpleCaseDetailOpensItsPhoto() {
        Ui.tap(simpleCases(), "乱贴乱画");
        EasyProgramDetailActivity detail = Ui.follow(EasyProgramDetailActivity.class);
        Ui.waitFor("the case", () -> Ui.texts(detail).contains("JY20240001"));
        assertTrue(Ui.texts(detail).contains("陈一"));
        RecyclerView rows = detail.findViewById(R.id.recyclerView_top);
        // The last row of the top list holds the photo grid.
        RecyclerView photos = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.recyclerView);
        // Tapping the first photo starts BigImagViewActivity with that photo's url.
        photos.getChildAt(0).performClick();
        Intent big = Ui.nextStarted();
        assertEquals(BigImagViewActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("url").endsWith("/jy1001.png"));
    }

    @Test
    public void registerSimpleCaseWithLawAndPhoto() throws Exception {
        grantCameraAndStorage();
        EasyProgramListActivity list = simpleCases();
        Ui.click(list, "新增");
        EasyProgramAddActivity add = Ui.follow(EasyProgramAddActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("T11登记人");
        ((EditText) add.findViewById(R.id.et_jine)).setText("100");
        // Pressing the reason field opens the law list, where article B001 is chosen.
        Ui.press(add.findViewById(R.id.tv_anyou));
        LawArticleListActivity laws = Ui.follow(LawArticleListActivity.class);
        Ui.tap(laws, "B001");
        LawArticleDetailActivity law = Ui.follow(LawArticleDetailActivity.class);
        Ui.click(law, "选择");
        // Results go back by hand along the chain: from the law detail to the law list, then from
        // the law list to the add screen.
        shadowOf(laws).receiveResult(law.getIntent(), shadowOf(law).getResultCode(), shadowOf(law).getResultIntent());
        shadowOf(add).receiveResult(laws.getIntent(), shadowOf(laws).getResultCode(), shadowOf(laws).getResultIntent());
        assertTrue(Ui.texts(add).contains("擅自砍伐城市树木"));

        RecyclerView grid = add.findViewById(R.id.recyclerView);
        // The first grid tile starts the picker, which is answered with one green photo.
        grid.getChildAt(0).findViewById(R.id.item_img_photo).performClick();
        pick(add, photo("t11-simple.jpg", Color.GREEN));
        Ui.click(add, "提交");
        // Saving ends the add screen with result code 13, which is then passed on to the list.
        Ui.waitFor("saved", () -> shadowOf(add).getResultCode() == 13);
        shadowOf(list).receiveResult(add.getIntent(), 13, shadowOf(add).getResultIntent());
        Ui.tap(list, "T11登记人");
        EasyProgramDetailActivity detail = Ui.follow(EasyProgramDetailActivity.class);
        Ui.waitFor("the new case", () -> Ui.texts(detail).contains("《城市绿化条例》第二十条"));
        assertTrue(Ui.texts(detail).contains("《城市绿化条例》第二十六条"));   // the law's 处罚依据
        RecyclerView rows = detail.findViewById(R.id.recyclerView_top);
        // The new case's photo grid holds one item: the single picked photo.
        assertEquals(1, ((RecyclerView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
