/*
 * Drives the evidence screens under Robolectric while logged in as test users. It covers the case
 * list and its flip to unfiled evidence, binding and uploading evidence, the case detail tables,
 * and the photo pickers and viewers. Shared helpers carry the steps: openTool reaches the case
 * list, fill and pick complete the upload form, returnTo hands a finished screen's result back to
 * its caller, and stored reads back the size of what the back-end keeps. PhotoLibrary serves the
 * images table that the gallery screens query, and library() fills it with generated JPEGs.
 * Picking tests press number badges and check that unpicking one photo renumbers the remaining
 * picks.
 */
package com.calrira.app.zhfj;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.app.zhfj.adapter.EvdencePhotoAdapter;
import com.calrira.app.zhfj.adapter.EvidenceDetailAdapter;
import com.calrira.app.zhfj.adapter.NoFilingPictureAdapter;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.constant.Const;
import com.calrira.app.zhfj.ui.evidence.AllPhotoActivity;
import com.calrira.app.zhfj.ui.evidence.CaseNumFillActivity;
import com.calrira.app.zhfj.ui.evidence.EvidenceCaseListActivity;
import com.calrira.app.zhfj.ui.evidence.EvidenceDetailActivity;
import com.calrira.app.zhfj.ui.evidence.EvidenceNewPictureViewActivity;
import com.calrira.app.zhfj.ui.evidence.EvidencePhotoUpActivity;
import com.calrira.app.zhfj.ui.evidence.EvidencePictureViewActivity;
import com.calrira.app.zhfj.ui.evidence.NoFilingCaseActivity;
import com.calrira.app.zhfj.ui.evidence.EvidenceUpActivity;
import com.calrira.app.zhfj.ui.evidence.TestPhotoActivity;
import com.calrira.app.zhfj.ui.easyProgram.EasyProgramListActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 案件证据 tool (my cases, unfiled evidence, uploads) and the photo screens. User evid_a owns cases 091-093. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EvidenceTest {

    /**
     * JUnit runs this before each test method, so every test begins from the state freshSubject
     * sets up.
     */
    @Before
    public void freshSubject() throws Exception {
        Ui.freshSubject();
    }

    /** The device's photo library (MediaStore images) as the gallery screens query it. */
    public static class PhotoLibrary extends ContentProvider {
        /**
         * One database per provider instance; SQLiteDatabase.create(null) makes an in-memory
         * database with no file, so its rows last only as long as this object.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The column names are the string values of the MediaStore.Images.Media constants that
            // library() and the album test put into each row.
            db.execSQL("create table images (_id integer primary key, _data text, _display_name text, date_added integer, _size integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The URI does not pick the table: every query reads images. Grouping and having are
            // null.
            Cursor cursor = db.query("images", columns, where, args, null, null, order);
            // Registering the URI lets an open cursor learn of a later insert's notifyChange,
            // which the album test relies on to see its added photo.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new row id, which is appended to the URI the caller passed.
            Uri row = ContentUris.withAppendedId(uri, db.insert("images", null, values));
            getContext().getContentResolver().notifyChange(uri, null);   // as the media store tells the open queries
            return row;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG, whatever row it names.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Deleting changes no rows and reports 0.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Updating changes no rows and reports 0.
            return 0;
        }
    }

    /**
     * Logs in, grants camera and storage, and puts the photos ("dir/name", newest first) into the
     * device's library, plus one 4 KB thumbnail that the gallery screens leave out. Returns their paths.
     */
    private static List<String> library(String... photos) throws Exception {
        Ui.login("evid_a", "123456");
        // Granted on the application's shadow, so permission checks in the screens under test
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // "media" is the authority of MediaStore.Images.Media.EXTERNAL_CONTENT_URI, so resolver
        // calls on that URI reach PhotoLibrary.
        Robolectric.setupContentProvider(PhotoLibrary.class, "media");
        List<File> files = new ArrayList<>();
        for (String photo : photos) {
            // Each requested photo is 600 px on a side.
            files.add(jpeg(photo, 600));
        }
        // Added after the requested photos, so it is the last row and gets the oldest date.
        files.add(jpeg("DCIM/.thumbnails/t.jpg", 16));
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            // Each row is one second older than the one before it. With two photos, the first gets
            // 1700000000, the second 1699999999 and the thumbnail 1699999998, so sorting by date
            // descending lists them in the order given.
            row.put(MediaStore.Images.Media.DATE_ADDED, 1700000000L - paths.size());
            // The size is the generated file's real length.
            row.put(MediaStore.Images.Media.SIZE, file.length());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            paths.add(file.getPath());
        }
        // Drops the thumbnail's path, which is always last. The result is a view backed by paths.
        return paths.subList(0, photos.length);
    }

    /** The n-th cell's number badge of a photo grid. */
    private static TextView badge(RecyclerView grid, int n) {
        // getChildAt counts the views attached now, not adapter positions, so n matches the item
        // only while the grid is scrolled to the top and no cell is being replaced.
        return grid.getChildAt(n).findViewById(R.id.ib_delete);
    }

    /** The badge of the grid's n-th item, also while a changed cell is still fading out. */
    private static TextView cellBadge(RecyclerView grid, int n) {
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so n
        // must be on screen.
        return grid.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.ib_delete);
    }

    /** Logs in as evid_a and taps the 案件证据 tile on the home grid. */
    private static EvidenceCaseListActivity openTool() {
        MainActivity main = Ui.login("evid_a", "123456");
        // The tile is looked up only once it has been found on the home screen.
        Ui.waitFor("the tool tile", () -> Ui.find(main.getWindow().getDecorView(), "案件证据") != null);
        Ui.press(row(main, "案件证据"));
        return Ui.follow(EvidenceCaseListActivity.class);
    }

    /** The list item (a RecyclerView child) showing the text. */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View root, String text) {
        return Ui.row(Ui.find(root, text));
    }

    private static String title(Activity activity) {
        // String.valueOf turns null text into the string "null" rather than throwing.
        return String.valueOf(((TextView) activity.findViewById(R.id.title)).getText());
    }

    private static void waitText(Activity activity, String text) {
        Ui.waitFor(text, () -> Ui.texts(activity).contains(text));
    }

    /** A photo on the external storage: at 600 px some 300 KB, so Luban really compresses it. */
    private static File jpeg(String path, int side) throws Exception {
        // The path is resolved under the external storage root, and side is the image's edge in
        // pixels.
        return Ui.jpeg(new File(Environment.getExternalStorageDirectory(), path), side);
    }

    /** Fills in the evidence form: name, fact, date and time (the pickers' OK), the second stage. */
    private static void fill(EvidenceUpActivity up, String name) {
        ((EditText) up.findViewById(R.id.tv_item_right_name)).setText(name);
        ((EditText) up.findViewById(R.id.tv_item_right_zjss)).setText(name + "的事实");
        // Tapping the date field opens a date dialog and then a time dialog; each positive button
        // accepts its preset value.
        Ui.press(up.findViewById(R.id.tv_item_right));
        Ui.press(((AlertDialog) Ui.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));   // date
        Ui.press(((AlertDialog) Ui.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));   // time
        Ui.press(up.findViewById(R.id.tv_item_right_jd));
        // The stage list lives in a popup window, which is read only once it exists.
        Ui.waitFor("the stages", () -> Ui.popup() != null);
        ListView stages = Ui.popup().getContentView().findViewById(R.id.list);
        // Exactly three stages are offered.
        assertEquals(3, stages.getAdapter().getCount());
        // Position 1 selects the second stage. No item view is passed.
        stages.performItemClick(null, 1, 1);
    }

    /** Taps the upload form's add cell and answers the system picker with the photos, in pick order. */
    private static void pick(EvidenceUpActivity up, File... photos) {
        // Camera and storage are granted before the tap so the add cell starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The add cell is the photo list's first child.
        Ui.press(((RecyclerView) up.findViewById(R.id.re_view_pic)).getChildAt(0).findViewById(R.id.iv_photo));
        // The add cell starts the system picker for a result; this takes that request's intent.
        Intent picker = shadowOf(up).getNextStartedActivityForResult().intent;
        // Replies to that same request as if the user chose these files.
        shadowOf(up).receiveResult(picker, Activity.RESULT_OK, Ui.picked(photos));
    }

    /** The size in bytes of a file the back-end serves. */
    private static int stored(Object url) throws Exception {
        // Reads the whole body of the URL and counts its bytes. Any I/O error or a malformed URL
        // propagates and fails the test.
        try (InputStream in = new URL(String.valueOf(url)).openStream()) {
            return in.readAllBytes().length;
        }
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity done) {
        // The callee's own intent is passed as the request, so Robolectric matches it to the
        // caller's startActivityForResult. Idling the main looper then runs the work that
        // onActivityResult posts.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void myCasesShowTheirEvidenceCounts() {
        // In evid_a's list, 091 has one piece of evidence and 092 none. The 2024 case must not
        // appear at all.
        EvidenceCaseListActivity list = openTool();
        waitText(list, "城管罚〔2023〕092号");
        assertEquals("我的案件证据", title(list));
        assertTrue(Ui.texts(row(list, "城管罚〔2023〕091号")).contains("证据数 | 1"));
        assertTrue(Ui.texts(row(list, "城管罚〔2023〕092号")).contains("未添加证据"));
        assertFalse(Ui.texts(list).contains("城管罚〔2024〕001号"));
    }

    @Test
    public void flipShowsMyUnfiledEvidence() {
        EvidenceCaseListActivity list = openTool();
        // btn_right2 flips the list to unfiled evidence, which changes the title and drops the
        // case rows.
        Ui.press(list.findViewById(R.id.btn_right2));
        waitText(list, "未立案垃圾照片");
        assertEquals("未立案证据列表", title(list));
        assertFalse(Ui.texts(list).contains("城管罚〔2023〕091号"));
    }

    @Test
    public void unfiledEvidenceBoundToCaseLeavesTheList() {
        EvidenceCaseListActivity list = openTool();
        Ui.press(list.findViewById(R.id.btn_right2));
        waitText(list, "未立案待绑定照片");
        // Opening an unfiled item leads to a case number form that shows the item's fact.
        Ui.press(row(list, "未立案待绑定照片"));
        CaseNumFillActivity fill = Ui.follow(CaseNumFillActivity.class);
        waitText(fill, "证据事实：墙面张贴小广告");
        ((EditText) fill.findViewById(R.id.et_case_num)).setText("城管罚〔2023〕093号");
        Ui.click(fill, "绑定案件");
        // The form finishes itself once the binding succeeds.
        Ui.waitFor("bound", fill::isFinishing);
        assertEquals("绑定成功", Ui.toast());
        returnTo(list, fill);
        // Waiting for an item that stays in the list proves it reloaded; otherwise the absence
        // check below could pass against a list not yet loaded.
        waitText(list, "未立案垃圾照片");
        assertFalse(Ui.texts(list).contains("未立案待绑定照片"));
    }

    @Test
    public void unfiledEvidenceUploadedWithAPhoto() throws Exception {
        EvidenceCaseListActivity list = openTool();
        Ui.press(list.findViewById(R.id.btn_right2));
        // On the unfiled list, btn_right opens the upload form.
        Ui.press(list.findViewById(R.id.btn_right));
        EvidenceUpActivity up = Ui.follow(EvidenceUpActivity.class);
        ((EditText) up.findViewById(R.id.tv_anj_h)).setText("城管罚〔2023〕999号");
        // Querying an unknown case number only shows a toast. The field is then cleared so the
        // evidence is saved as unfiled.
        Ui.click(up, "查询");
        Ui.waitFor("not found", () -> "未查询到该案件".equals(Ui.toast()));
        ((EditText) up.findViewById(R.id.tv_anj_h)).setText("");
        fill(up, "未立案上传照片");

        File photo = jpeg("DCIM/upload.jpg", 600);
        pick(up, photo);
        RecyclerView photos = up.findViewById(R.id.re_view_pic);
        // A count of two means the picked photo plus the add cell.
        Ui.waitFor("the photo and the add cell", () -> photos.getAdapter().getItemCount() == 2);
        Ui.click(up, "上传");
        Ui.waitFor("saved", up::isFinishing);
        assertEquals("证据保存成功", Ui.toast());

        returnTo(list, up);
        waitText(list, "未立案上传照片");
        NoFilingPictureAdapter grid = (NoFilingPictureAdapter) ((SwipeMenuRecyclerView) list.findViewById(R.id.recyclerview_2)).getOriginAdapter();
        // The loop keeps the URL of the last row whose reason matches. If none matches, picUrl
        // stays empty and stored fails on it.
        String picUrl = "";
        for (Map<String, Object> row : grid.dataList) {
            picUrl = "未立案上传照片".equals(row.get("reason")) ? String.valueOf(row.get("picUrl")) : picUrl;
        }
        int size = stored(picUrl);   // the back-end keeps the compressed photo
        // A stored size below the original file's length shows the upload sent the compressed
        // copy.
        assertTrue(picUrl + " " + size, picUrl.endsWith(".jpg") && size > 0 && size < photo.length());
    }

    @Test
    public void evidenceUploadedWhenThePhotoCannotBeCompressed() throws Exception {
        Ui.login("evid_i24", "123456");
        // Started directly with flag 0, the same extra the old unfiled grid sends.
        EvidenceUpActivity up = Ui.open(EvidenceUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvidenceUpActivity.class).putExtra("flag", 0));
        fill(up, "压缩失败照片");
        File photo = jpeg("DCIM/full.jpg", 600);
        // Both calls return true only when neither file existed, so leftover state fails here. A
        // plain file named image sits where the compressed copies would go.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Luban").mkdirs()
                && new File(Environment.getExternalStorageDirectory(), "Luban/image").createNewFile());   // no room for the compressed copy
        pick(up, photo);
        Ui.click(up, "上传");
        Ui.waitFor("saved", up::isFinishing);
        assertEquals("证据保存成功", Ui.toast());
    }

    @Test
    public void caseEvidenceTablesAndFullScreenImage() {
        EvidenceCaseListActivity list = openTool();
        waitText(list, "城管罚〔2023〕091号");
        Ui.press(row(list, "城管罚〔2023〕091号"));
        EvidenceDetailActivity detail = Ui.follow(EvidenceDetailActivity.class);
        // Waiting for the photo's reason means the evidence tables have loaded before all the
        // texts are read.
        waitText(detail, "占道现场照片");
        String shown = Ui.texts(detail);
        assertTrue(shown, shown.contains("城管罚〔2023〕091号") && shown.contains("证据当事人甲") && shown.contains("证据 1")
                && shown.contains("调查取证阶段") && shown.contains("店外摆放货物约5平方米"));

        // The outer re_view_1 lists the evidence cards. The first card holds its own re_view_1
        // with that evidence's images.
        RecyclerView images = ((RecyclerView) detail.findViewById(R.id.re_view_1)).getChildAt(0).findViewById(R.id.re_view_1);
        Ui.waitFor("the image", () -> images.getChildCount() == 1);
        Ui.press(images.getChildAt(0));
        EvidenceNewPictureViewActivity viewer = Ui.follow(EvidenceNewPictureViewActivity.class);
        // The title counts the shown image against the card's total: 1 of 1.
        assertEquals("大图浏览 1/1", title(viewer));
    }

    @Test
    public void evidenceAddedToACaseShowsInItsTablesAndCount() throws Exception {
        EvidenceCaseListActivity list = openTool();
        waitText(list, "城管罚〔2023〕093号");
        Ui.press(row(list, "城管罚〔2023〕093号"));
        EvidenceDetailActivity detail = Ui.follow(EvidenceDetailActivity.class);
        Ui.press(detail.findViewById(R.id.btn_right));
        EvidenceUpActivity up = Ui.follow(EvidenceUpActivity.class);
        // Opened from a case, the form hides the case number row because the case is already
        // known.
        assertEquals(View.GONE, up.findViewById(R.id.layout_aj_h_right).getVisibility());
        fill(up, "补充询问笔录");
        pick(up, jpeg("DCIM/large.jpg", 1000), jpeg("DCIM/small.jpg", 500));   // the larger first: the longer compression
        Ui.click(up, "上传");
        Ui.waitFor("saved", up::isFinishing);

        returnTo(detail, up);
        RecyclerView cards = detail.findViewById(R.id.re_view_1);
        // The detail screen reloads after the upload's result and shows a new card with the given
        // reason.
        Ui.waitFor("the new table", () -> Ui.texts(cards).contains("补充询问笔录"));
        List<Integer> sizes = new ArrayList<>();   // both photos stored, the larger (picked first) first
        // Sizes are collected in the order the card lists its image URLs.
        for (Map<String, Object> table : ((EvidenceDetailAdapter) cards.getAdapter()).dataList) {
            if ("补充询问笔录".equals(table.get("reason"))) {
                for (Object url : (List<?>) table.get("imgSrcList")) {
                    sizes.add(stored(url));
                }
            }
        }
        assertTrue(sizes.toString(), sizes.size() == 2 && sizes.get(0) > sizes.get(1) && sizes.get(1) > 0);
        // The card count after the upload is the number the case list must show.
        int count = cards.getAdapter().getItemCount();
        // The back key finishes the detail screen, which then has a result to return to the list.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        returnTo(list, detail);
        Ui.waitFor("the new count", () -> Ui.texts(row(list, "城管罚〔2023〕093号")).contains("证据数 | " + count));
    }

    @Test
    public void localPhotosPickedInOrderGoBackAsResult20() throws Exception {
        // The library lists a then b, since a is newer.
        List<String> paths = library("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg");
        EvidencePhotoUpActivity picker = Ui.open(EvidencePhotoUpActivity.class, null);
        ((TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView grid = picker.findViewById(R.id.recy_photo);
        Ui.waitFor("two photos and the camera cell", () -> grid.getChildCount() == 3);
        // Tapping b first gives it 1, and a then gets 2.
        Ui.press(badge(grid, 1));
        Ui.press(badge(grid, 0));
        assertEquals("2", badge(grid, 0).getText().toString());
        Ui.press(badge(grid, 1));   // unpicked: the other one moves up to 1
        assertEquals("1", badge(grid, 0).getText().toString());
        assertEquals("", badge(grid, 1).getText().toString());
        // Picking b again gives it 2, so the pick order is a, then b.
        Ui.press(badge(grid, 1));
        // The button's label counts the picks.
        Ui.click(picker, "完成(2)");
        assertEquals(20, shadowOf(picker).getResultCode());
        List<String> back = new ArrayList<>();
        // The result list comes back as Serializable PhotoImageInfo items; the cast to an
        // ArrayList is unchecked.
        for (PhotoImageInfo info : (ArrayList<PhotoImageInfo>) shadowOf(picker).getResultIntent().getSerializableExtra("dataList")) {
            back.add(info.getUriPath());
        }
        // The paths must come back in pick order, which here equals the library order.
        assertEquals(paths, back);
    }

    @Test
    public void photoScreenListsMyUnfiledEvidence() {
        Ui.login("evid_a", "123456");
        EvidencePhotoUpActivity picker = Ui.open(EvidencePhotoUpActivity.class, null);
        SwipeMenuRecyclerView grid = picker.findViewById(R.id.recyclerview);
        Ui.waitFor("the unfiled evidence", () -> {
            List<PhotoImageInfo> shown = ((EvdencePhotoAdapter) grid.getOriginAdapter()).getPhotoList();
            // The first unfiled picture shown must be ev9103.png served from the back-end's files.
            return shown != null && shown.size() > 0 && shown.get(0).getUrl().endsWith("/laweapp/files/ev9103.png");
        });
    }

    @Test
    public void unfiledTabPicksRenumberThatTab() {
        Ui.login("evid_i24", "123456");
        EvidencePhotoUpActivity picker = Ui.open(EvidencePhotoUpActivity.class, null);
        RecyclerView grid = picker.findViewById(R.id.recyclerview);
        Ui.waitFor("my two unfiled pictures", () -> grid.getChildCount() >= 2);
        // Item 0 is picked as 1 and item 1 as 2.
        Ui.press(cellBadge(grid, 0));
        Ui.press(cellBadge(grid, 1));
        // Tapping item 0's image starts the picture viewer.
        Ui.press(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo));
        android.os.Parcel parcel = android.os.Parcel.obtain();   // the viewer gets its own copy, as across processes
        Ui.started(PictureViewActivity.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The viewer gets the round-tripped intent, so any renumbering reaches the grid only
        // through the shared picks, not through the grid's own objects.
        Ui.press(Ui.open(PictureViewActivity.class, Intent.CREATOR.createFromParcel(parcel)).findViewById(R.id.ib_delete));   // unpicked in the viewer
        // Item 0 is unpicked and item 1 moves up from 2 to 1.
        assertEquals("", cellBadge(grid, 0).getText().toString());
        assertEquals("1", cellBadge(grid, 1).getText().toString());
        // Item 0 is picked again as 2. Then unpicking item 1 leaves item 0 as 1.
        Ui.press(cellBadge(grid, 0));
        Ui.press(cellBadge(grid, 1));   // unpicked on the grid: the other one moves up to 1
        assertEquals("1", cellBadge(grid, 0).getText().toString());
        assertEquals("", cellBadge(grid, 1).getText().toString());
    }

    @Test
    public void albumPickerSwitchesAlbumsAndCompressesThePicks() throws Exception {
        // The thumbnail is added too, but the picker's grid leaves it out, so three cells show.
        library("DCIM/Camera/c.jpg", "Pictures/Screens/d.jpg", "DCIM/Camera/e.jpg");
        AllPhotoActivity picker = Ui.open(AllPhotoActivity.class, null);
        RecyclerView grid = picker.findViewById(R.id.recy_photo);
        Ui.waitFor("all three photos", () -> grid.getChildCount() == 3);
        ContentValues taken = new ContentValues();   // a photo taken meanwhile: the library loads again
        taken.put(MediaStore.Images.Media.DATA, jpeg("DCIM/Camera/h.jpg", 600).getPath());
        taken.put(MediaStore.Images.Media.SIZE, 300000);
        // The insert goes through PhotoLibrary, whose notifyChange makes the grid load again with
        // four photos.
        picker.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, taken);
        Ui.waitFor("all four photos", () -> grid.getChildCount() == 4);
        Ui.click(picker, "所有照片");
        View albums = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.waitFor("the albums", () -> Ui.texts(albums).contains(".thumbnails"));
        // The album counts include the thumbnail's folder even though the grid does not show it.
        // Camera holds c, e and h.
        assertEquals("所有照片 | 4张 | Camera | 3张 | Screens | 1张 | .thumbnails | 1张 |", Ui.texts(albums));
        Ui.press(row(albums, "Camera"));
        // Choosing Camera narrows the grid to that album's three photos.
        Ui.waitFor("the Camera album", () -> grid.getChildCount() == 3);
        Ui.press(badge(grid, 1));
        Ui.press(badge(grid, 0));
        assertEquals("2", badge(grid, 0).getText().toString());
        Ui.click(picker, "完成");
        File luban = new File(Environment.getExternalStorageDirectory(), "Luban/image");
        // Each pick is compressed into Luban/image. list() returns null until that folder exists.
        Ui.waitFor("both compressed", () -> luban.list() != null && luban.list().length == 2);
        Ui.waitFor("the picks handed back", picker::isFinishing);
        assertEquals(20, shadowOf(picker).getResultCode());
        // Two picks come back with result code 20.
        assertEquals(2, ((List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("dataList")).size());
    }

    /** Opens the viewer on two server pictures at the second; picks, unpicks and saves the shown one. */
    private static void viewerNumbersPicksAndSaves(Class<? extends Activity> type) throws Exception {
        Ui.login("evid_a", "123456");
        MyApplication.sApp.init();   // the start's SDK setup (the downloader), as the splash screen does
        Ui.downloaderService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<PhotoImageInfo> pictures = new ArrayList<>();
        for (String name : new String[]{"ev9102.png", "ev9103.png"}) {
            // Each picture points at a file under Const.sServiceUrl.
            pictures.add(new PhotoImageInfo("", "", Const.sServiceUrl + "files/" + name, "0", "-1"));
        }
        Activity viewer = Ui.open(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("pos", 1).putExtra("dataList", pictures));
        TextView badge = viewer.findViewById(R.id.ib_delete);
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.pager_photo);
        assertEquals(1, pager.getCurrentItem());
        // Page 1 is picked as 1. Page 0, still unpicked, shows an empty badge and then becomes 2.
        Ui.press(badge);
        assertEquals("1", badge.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("", badge.getText().toString());
        Ui.press(badge);
        assertEquals("2", badge.getText().toString());
        pager.setCurrentItem(1);
        // Unpicking page 1 leaves page 0 with 1, so ev9102 is the only pick left and is on screen
        // for the download.
        Ui.press(badge);   // unpicked: the first page moves up to 1
        pager.setCurrentItem(0);
        assertEquals("1", badge.getText().toString());

        Ui.click(viewer, "下载");
        Ui.waitFor("saved", () -> {
            Ui.advance(10);   // the downloader hands its results to the main thread in 10 ms batches
            return "保存成功".equals(Ui.toast());
        });
        // The download is stored under the public Pictures folder in 示例图库, and exactly one file is
        // expected there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "示例图库").listFiles();
        assertEquals(1, saved.length);
        assertEquals(70, saved[0].length());   // the server's 1x1 PNG of ev9102
        // The saved picture is also registered in MediaStore's external images table; the first
        // recorded insert must target it.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void evidencePictureViewerNumbersPicksAndSavesTheShownPicture() throws Exception {
        // Runs the shared viewer steps on EvidencePictureViewActivity.
        viewerNumbersPicksAndSaves(EvidencePictureViewActivity.class);
    }

    @Test
    public void pictureViewerNumbersPicksAndSavesTheShownPicture() throws Exception {
        // Runs the same steps on PictureViewActivity, which must behave identically.
        viewerNumbersPicksAndSaves(PictureViewActivity.class);
    }

    @Test
    public void oldUnfiledGridOpensAnItemAndTheUpload() {
        Ui.login("evid_a", "123456");
        NoFilingCaseActivity grid = Ui.open(NoFilingCaseActivity.class, null);
        // The old unfiled grid shows its own title but opens the same case number form.
        assertEquals("未立案列表", title(grid));
        waitText(grid, "未立案垃圾照片");
        Ui.press(row(grid, "未立案垃圾照片"));
        CaseNumFillActivity fill = Ui.follow(CaseNumFillActivity.class);
        waitText(fill, "证据事实：路边堆放垃圾");
        // Pressed on the grid, which stays behind the form. btn_right must start the upload form
        // with flag 0.
        Ui.press(grid.findViewById(R.id.btn_right));
        assertEquals(0, Ui.follow(EvidenceUpActivity.class).getIntent().getIntExtra("flag", -1));
    }

    @Test
    public void testGalleryShowsLargePhotosAndEveryTapOpensSimpleProcedures() throws Exception {
        // The library also holds the thumbnail, which this gallery leaves out.
        library("DCIM/Camera/f.jpg", "DCIM/Camera/g.jpg");
        TestPhotoActivity gallery = Ui.open(TestPhotoActivity.class, null);
        RecyclerView grid = gallery.findViewById(R.id.view_pager);
        Ui.waitFor("two photos and the add cell", () -> grid.getChildCount() == 3);
        // A tap on child 1's image opens the simple procedure list rather than a photo viewer.
        Ui.press(grid.getChildAt(1).findViewById(R.id.iv_photo));
        Ui.follow(EasyProgramListActivity.class);
    }
}
