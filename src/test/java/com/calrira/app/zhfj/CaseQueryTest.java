/*
 * Robolectric tests for the home tiles 案件查询, 法律汇编 and 责令改正 and for the sign-in screen, all run as
 * the user chaxun_a on a 360 by 2000 dp screen. Most tests go through tool, which logs in and taps
 * a named tile, and the case tests use caseList, which follows the entry screen on to the list and
 * waits for its first page. Filters are set through taps, typed text, date dialogs and pick lists,
 * and results are checked with await, which polls the list's text for parties that must and must
 * not show. When a screen returns a result, such as advanced search or the law article pick, the
 * test hands that result to the screen below it with receiveResult.
 */
package com.calrira.app.zhfj;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.app.zhfj.constant.Const;
import com.calrira.app.zhfj.ui.Chaxun.ChaxunListActivity;
import com.calrira.app.zhfj.ui.Chaxun.ChaxunWebActivity;
import com.calrira.app.zhfj.ui.Chaxun.SeniorSearchActivity;
import com.calrira.app.zhfj.ui.Law.LawArticleDetailActivity;
import com.calrira.app.zhfj.ui.Law.LawArticleListActivity;
import com.calrira.app.zhfj.ui.sign.SignMapActivity;
import com.calrira.app.zhfj.ui.zlgz.ZLgzSearchActivity;
import com.calrira.app.zhfj.ui.zlgz.ZelingChangeActivity;
import com.calrira.app.zhfj.ui.zlgz.ZlgzAddActivity;
import com.calrira.app.zhfj.ui.zlgz.ZlgzDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 案件查询, 法律汇编 and 责令改正 from their home tiles, and the sign-in screen (seed user chaxun_a, cases 1301-1303). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CaseQueryTest {

    /** Logs in, taps the named tool tile on the home tab and opens the screen it starts. */
    private static <T extends Activity> T tool(String name, Class<T> type) {
        MainActivity main = Ui.login("chaxun_a", "123456");
        // The tile appears only after the home tab has loaded, so the test waits for its text
        // before clicking.
        Ui.waitFor("tile " + name, () -> Ui.find(main.getWindow().getDecorView(), name) != null);
        Ui.row(Ui.find(main.getWindow().getDecorView(), name)).performClick();
        return Ui.follow(type);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the next step sees its effect.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks a day (month 1-12) in the date dialog the field opens. */
    private static void date(Activity a, int id, int year, int month, int day) {
        tap(a, id);
        DatePickerDialog dialog = (DatePickerDialog) Ui.dialog();
        // DatePickerDialog months run from 0, so May (5) is passed as 4.
        dialog.updateDate(year, month - 1, day);
        // The positive button applies the chosen date to the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the case list shows every one of the parties in shown and none of those in hidden. */
    private static void await(Activity list, String shown, String hidden) {
        Ui.waitFor("rows " + shown, () -> {
            String rows = Ui.texts(list.findViewById(R.id.recycler_view));
            // Every space-separated word in shown must appear in the list text.
            for (String s : shown.split(" ")) if (!rows.contains(s)) return false;
            // Splitting an empty hidden string yields one empty word, which every text contains,
            // so empty words are skipped; this is what makes await(list, "...", "") pass.
            for (String s : hidden.split(" ")) if (!s.isEmpty() && rows.contains(s)) return false;
            return true;
        });
    }

    /** 案件查询 tile: its entry screen hands on to the case list and closes; the first page loads. */
    private static ChaxunListActivity caseList() {
        // The 案件查询 entry screen starts the case list and finishes itself at once.
        assertTrue(tool("案件查询", ChaxunWebActivity.class).isFinishing());
        ChaxunListActivity list = Ui.follow(ChaxunListActivity.class);
        // 违法 appears in the rows only once the first page has loaded.
        Ui.waitFor("first page", () -> Ui.texts(list.findViewById(R.id.recycler_view)).contains("违法"));
        return list;
    }

    @Test
    public void caseQueryListsSearchesAndFilters() {
        ChaxunListActivity list = caseList();
        type(list, R.id.et_number, "查询测试");
        tap(list, R.id.btn_search);
        // The search by party text shows all three test parties, and 违法2次 shows a party's offence
        // count.
        await(list, "查询测试甲 查询测试乙 查询测试丙 违法2次", "");
        tap(list, R.id.layout_deal_with);
        Ui.pick("结案");
        // Choosing 结案 in the handling filter leaves out 甲, whose case is still open.
        await(list, "查询测试乙 查询测试丙", "查询测试甲");

        tap(list, R.id.ll_filter_drawer);
        tap(list, R.id.ll_team);
        Ui.pick("执法二大队");
        tap(list, R.id.ll_ajlb);
        Ui.pick("环境保护类");
        assertEquals("执法二大队", ((TextView) list.findViewById(R.id.tv_team)).getText().toString());
        tap(list, R.id.btn_commit_1);
        // The drawer's team and category filters, applied together, narrow the result down to 乙.
        await(list, "查询测试乙", "查询测试丙");
    }

    @Test
    public void caseRowOpensItsDetailPage() {
        ChaxunListActivity list = caseList();
        type(list, R.id.et_number, "查询测试丙");
        tap(list, R.id.btn_search);
        await(list, "查询测试丙", "查询测试甲");
        Ui.row(Ui.find(list.findViewById(R.id.recycler_view), "查询测试丙")).performClick();
        WebActivity page = Ui.follow(WebActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The detail URL is the service root plus case!detail.action with the row's file id (1303)
        // and the current user's token.
        assertEquals(Const.sServiceUrl + "case!detail.action?fileid=1303&token=" + MyApplication.sApp.getUserInfo().getToken(), url);
        assertEquals("案件详情", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    /** The top search button opens the advanced search (picked district and area show their names); its penalty range (最低..最高) comes back the right way round. */
    @Test
    public void advancedSearchReturnsItsFiltersToTheList() {
        ChaxunListActivity list = caseList();
        tap(list, R.id.btn_right);
        SeniorSearchActivity senior = Ui.follow(SeniorSearchActivity.class);
        tap(senior, R.id.ll_district);
        Ui.pick("东城区");
        tap(senior, R.id.ll_area);
        Ui.pick("综合执法局");
        assertEquals("东城区 综合执法局", Ui.text(senior, R.id.tv_district) + " " + Ui.text(senior, R.id.tv_area));
        type(senior, R.id.et_dsr, "查询测试");
        // A minimum of 500 and a maximum of 1000 form the penalty range that goes back to the
        // list.
        type(senior, R.id.et_cfl, "500");
        type(senior, R.id.cfh, "1000");
        tap(senior, R.id.btn_search);
        assertTrue(senior.isFinishing());
        // Only the advanced search result is passed back, and after it the list shows 丙 but
        // neither of the others.
        shadowOf(list).receiveResult(senior.getIntent(), shadowOf(senior).getResultCode(), shadowOf(senior).getResultIntent());
        await(list, "查询测试丙", "查询测试甲 查询测试乙");
    }

    /** The law articles screen hands back the 案由's code (no "id"); the list then filters on it instead of failing; reset clears it; the drawer's dates filter. */
    @Test
    public void reasonPickedFromLawArticlesFiltersTheList() {
        ChaxunListActivity list = caseList();
        tap(list, R.id.ll_filter_drawer);
        tap(list, R.id.tv_reason);
        LawArticleListActivity law = Ui.follow(LawArticleListActivity.class);
        View decor = law.getWindow().getDecorView();
        Ui.waitFor("law articles", () -> Ui.find(decor, "A001") != null);
        Ui.row(Ui.find(decor, "A001")).performClick();
        LawArticleDetailActivity detail = Ui.follow(LawArticleDetailActivity.class);
        tap(detail, R.id.btn_law_select);
        // The results are passed in order: the article detail answers the article list first, and
        // then the article list answers the case list with the picked reason.
        shadowOf(law).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(list).receiveResult(law.getIntent(), shadowOf(law).getResultCode(), shadowOf(law).getResultIntent());
        assertEquals("擅自占道经营", ((TextView) list.findViewById(R.id.tv_reason)).getText().toString());

        type(list, R.id.et_number, "查询测试");
        tap(list, R.id.btn_commit_1);
        await(list, "查询测试甲", "查询测试乙 查询测试丙");
        // A failed query would show 接口异常, so its absence shows the code-only reason was accepted.
        assertNotEquals("接口异常", Ui.toast());

        // reset drops the 案由 too; the drawer's dates then bound the filing date
        tap(list, R.id.btn_reset);
        type(list, R.id.et_number, "查询测试");
        // The same day, 2024-05-02, as both start and end bounds the filing date to that one day,
        // on which only 乙 was filed.
        date(list, R.id.tv_date_start, 2024, 5, 2);
        date(list, R.id.tv_date_end, 2024, 5, 2);
        tap(list, R.id.btn_commit_1);
        await(list, "查询测试乙", "查询测试甲 查询测试丙");
    }

    @Test
    public void lawCompilationToolLoadsItsPage() {
        ChaxunWebActivity page = tool("法律汇编", ChaxunWebActivity.class);
        // Unlike 案件查询, this tile's page stays open and loads Const.FLHB itself.
        assertFalse(page.isFinishing());
        assertEquals(Const.FLHB, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("法律汇编", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void rectificationToolShowsItsPlaceholderRows() {
        ZelingChangeActivity list = tool("责令改正", ZelingChangeActivity.class);
        // split gives one more piece than there are matches whenever text follows the last match,
        // so 6 pieces here stands for five rows.
        assertEquals(6, Ui.texts(list.findViewById(R.id.recyclerview)).split("责令改正记录").length);
        // The screen's text begins with the title bar, the back button's text and then the title.
        assertTrue(Ui.texts(list).startsWith("返回 | 责令改正"));
    }

    @Test
    public void rectificationRowOpensItsDetail() {
        ZelingChangeActivity list = tool("责令改正", ZelingChangeActivity.class);
        Ui.row(Ui.find(list.findViewById(R.id.recyclerview), "责令改正记录")).performClick();
        String shown = Ui.texts(Ui.follow(ZlgzDetailActivity.class));
        assertTrue(shown, shown.contains("责令改正详情") && shown.contains("被处罚人") && shown.contains("改正结果"));
    }

    /** 新增: the form's rows and its 改正结果 popup, whose tap moves the check mark (the form has no save handler). */
    @Test
    public void newRectificationFormOffersTwoResults() {
        tap(tool("责令改正", ZelingChangeActivity.class), R.id.btn_right);
        ZlgzAddActivity add = Ui.follow(ZlgzAddActivity.class);
        // The hint sits on the value view inside the 改正结果 row, not on the row itself.
        assertEquals("请选择改正结果", ((TextView) add.findViewById(R.id.tv_gzjg).findViewById(R.id.tv_zlgz_item_value)).getHint());
        assertTrue(Ui.texts(add).contains("责令改正期限"));
        tap(add, R.id.tv_gzjg);
        ListView results = Ui.popup().getContentView().findViewById(R.id.result_list);
        assertEquals(2, results.getAdapter().getCount());
        // getView builds a new row view for position 1, the second result.
        View second = results.getAdapter().getView(1, null, results);
        assertTrue(Ui.texts(second).contains("本机关将依法予以行政处罚"));
        second.performClick();
        // Building the row again after the click shows the adapter's new state, with the check
        // mark now on the second result.
        ImageView check = results.getAdapter().getView(1, null, results).findViewById(R.id.item_img_check);
        assertEquals(android.R.drawable.checkbox_on_background, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rectificationSearchFormOpens() {
        // btn_right2 opens the search form, while btn_right opens the add form.
        tap(tool("责令改正", ZelingChangeActivity.class), R.id.btn_right2);
        String shown = Ui.texts(Ui.follow(ZLgzSearchActivity.class));
        assertTrue(shown, shown.contains("查询") && shown.contains("案件号") && shown.contains("当事人"));
    }

    /** Nothing in the app starts the sign-in screen: it is opened directly, after login, with a GPS fix. */
    @Test
    public void signInReportsTheFixAndListsItAsFootprint() {
        Ui.login("chaxun_a", "123456");
        // Location permissions are granted and a GPS fix at 39.9, 116.4 is set before the screen
        // opens, so it can read the fix at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        SignMapActivity sign = Ui.open(SignMapActivity.class, null);
        assertTrue(Ui.texts(sign).contains("签到"));
        TextView where = sign.findViewById(R.id.tv_sign_location);
        // The location text starts with the longitude, 116.4, once the fix has arrived.
        Ui.waitFor("a fix", () -> where.getText().toString().startsWith("116.4"));
        tap(sign, R.id.btn_signin);
        Ui.waitFor("signed in", () -> "签到成功".equals(Ui.toast()));
        tap(sign, R.id.btn_footmark);
        // The footprint dialog lists the same location text that the sign-in reported.
        assertTrue(Ui.dialogTexts().contains(where.getText().toString()));
    }
}
