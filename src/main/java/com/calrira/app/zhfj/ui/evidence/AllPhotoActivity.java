/*
 * Lets the user pick device images in numbered order and returns them after compressing copies.
 * onCreate registers the activity with ConcreteSubject.getInstance() and builds the views. Once
 * camera and storage permissions are held, initPhoto runs a MediaStore CursorLoader, and its rows
 * are grouped into one album per parent folder plus an all-photos album at index 0. The grid shows
 * the album at clickTop, and picks collect in mSelectList and the horizontal bottom strip. Each
 * pick's num holds its 1-based order, and slectList or photoList renumber the picks on removal. A
 * btn_wc click compresses each pick with Luban, and the callback for the last index posts message
 * 2, whose handler returns the picks under result code 20.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.PictureViewActivity;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EvdencePhotoAdapter;
import com.calrira.app.zhfj.adapter.PhotoBottomAdapter;
import com.calrira.app.zhfj.adapter.TopSimpleAdapter;
import com.calrira.app.zhfj.bean.LIstMediaBean;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.utill.ConcreteSubject;
import com.calrira.app.zhfj.utill.Observer;
import com.calrira.app.zhfj.utill.PermissionUtil;
import com.calrira.app.zhfj.view.SpacesItemDecoration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AllPhotoActivity extends BaseAutoActivity implements Observer{

    @Override
    public void configActionBar() {

    }

    Button btnWc;
    RecyclerView recyPhoto;
    RecyclerView recyPhotoBottom;
    RelativeLayout layoutBootom;
    private static final int REQUEST_CODE_CHOOSE = 10;
    private static final int MY_PERMISSION_REQUEST_CODE = 0;
    private PhotoBottomAdapter mPhotoBottomAdapter;
    //权限相关
    String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //相机参数Url
    private String imagePath;
    private EvdencePhotoAdapter mEvdencePhotoAdapter;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    /**
     * All-photos album: only images larger than 5*1024 bytes, newest first. It is rebuilt on each
     * load and handed to the grid right after loading.
     */
    ArrayList<PhotoImageInfo> photoInfoList = new ArrayList<>();
    /**
     * Picks in the order made. Each add sets the pick's num to the list size just after adding, so
     * the first pick gets "1" and the third gets "3". The bottom strip is handed this list after
     * every toggle.
     */
    ArrayList<PhotoImageInfo> mSelectList = new ArrayList<>();
    /**
     * Maps a folder path to the images in that folder. While loading, it tells whether a folder
     * already has an album or needs a new one.
     */
    HashMap<String,List<PhotoImageInfo>> allPhotosTemp = new HashMap<>();
    /**
     * Albums for the drop-down. Index 0 is the all-photos album, then one album per folder, in the
     * order each folder first appears in the newest-first cursor.
     */
    List<LIstMediaBean> mPhotosTemp = new ArrayList<>();
    private static final int LOCATION_CODE = 1;

    ConcreteSubject concreteSubject;//被观察者

    TextView tvTopType;
    RelativeLayout mAllTop;
    TopSimpleAdapter topSimpleAdapter;
    PopupWindow mPopupWindow;
    /**
     * Index in mPhotosTemp of the album shown in the grid. Selection code writes num to this
     * album's list at the grid position, so both lists must hold the same items in the same order.
     */
    private int clickTop = 0;
    List<String> backData = new ArrayList<>();

    /**
     * Registers with the ConcreteSubject instance before the views are built, so updateSelect
     * calls can reach this activity; onDestroy detaches it again. The readStream calls are wrapped
     * so that any exception, such as a missing path, is only printed and initView still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_photo);
        ButterKnife.bind(this);
        concreteSubject = ConcreteSubject.getInstance();//被观察者
        concreteSubject.attach(this);

        try {
            String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
            readStream(path);
            Log.i("文件+++++++",  String.valueOf(readStream(path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }



    private void initView() {
        // Photo grid spacing: the value 10 under all four side keys, in a four-column layout.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(new HashMap<String, Integer>(
        ) {{
            put("top_decoration", 10);
            put("bottom_decoration", 10);
            put("left_decoration", 10);
            put("right_decoration", 10);
        }});
        recyPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        recyPhoto.addItemDecoration(spacesItemDecoration);

        // The horizontal strip gets only left and right spacing.
        SpacesItemDecoration spacesItemDecoration2 = new SpacesItemDecoration(new HashMap<String, Integer>(
        ) {{
            put("left_decoration", 10);
            put("right_decoration", 10);
        }});
        recyPhotoBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyPhotoBottom.addItemDecoration(spacesItemDecoration2);
        mPhotoBottomAdapter = new PhotoBottomAdapter(this);
        mPhotoBottomAdapter.notifyDataSetChanged(mSelectList);
        recyPhotoBottom.setAdapter(mPhotoBottomAdapter);
        // Removes a pick from the bottom strip. Renumbering runs before the removal because
        // photoList reads the num of the strip item at position; removing first would shift the
        // list and read the wrong item. The grid is renumbered only when the removed pick is in
        // the album now shown.
        mPhotoBottomAdapter.setDeleteListener(new PhotoBottomAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View v, int position) {

                if (mEvdencePhotoAdapter.getPhotoList().contains(mPhotoBottomAdapter.getPhotoList().get(position))) {
                    ArrayList<PhotoImageInfo> photoImageInfos = photoList(position);
                    mEvdencePhotoAdapter.notifyDataSetChanged(null);
                    mEvdencePhotoAdapter.notifyDataSetChanged(photoImageInfos);
                }
                mPhotoBottomAdapter.getPhotoList().remove(position);
                mPhotoBottomAdapter.notifyDataSetChanged();
                int size = mPhotoBottomAdapter.getPhotoList().size();


            }
        });
        // Tapping a strip thumbnail opens PictureViewActivity on the picks, starting at the tapped
        // index under "pos".
        mPhotoBottomAdapter.setPhotoListener(new PhotoBottomAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(final View v, final int position) {
                Bundle b = new Bundle();
                b.putInt("pos", position);
                b.putSerializable("dataList", mPhotoBottomAdapter.getPhotoList());
                startNextActivity(b, PictureViewActivity.class);

            }
        });


        // Of the three listeners, the add click does nothing, the photo click opens a viewer, and
        // the one passed as IOnDeleteClickListener toggles whether a grid image is picked.
        mEvdencePhotoAdapter = new EvdencePhotoAdapter(this,new EvdencePhotoAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View v, int position) {
            }
        },
                new EvdencePhotoAdapter.IOnPhotoClickListener() {
                    @Override
                    public void onPhotoClickListener(View v, int position) {
                        Bundle b = new Bundle();
                        // The last grid index opens the viewer without a "pos" extra; every other
                        // index passes its position.
                        if (position != mEvdencePhotoAdapter.getPhotoList().size() -1){
                            b.putInt("pos", position);
                        }
                        b.putSerializable("dataList", mEvdencePhotoAdapter.getPhotoList());
                        startNextActivity(b, PictureViewActivity.class);


                    }
                }, new EvdencePhotoAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View view, int position) {
                // First pick: it gets state "1" and num "1" in both the grid item and the same
                // index of the album at clickTop. Only that one cell is then redrawn.
                if (mSelectList.size() == 0){    //数组中的数据为零
                    mEvdencePhotoAdapter.getPhotoList().get(position).setState("1");
                    mSelectList.add(mEvdencePhotoAdapter.getPhotoList().get(position));
                    topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(position).setNum("" + mSelectList.size()); //顶部相册
                    mEvdencePhotoAdapter.getPhotoList().get(position).setNum("" + mSelectList.size());
                    mEvdencePhotoAdapter.notifyItemChanged(position);

                }else {
                    // Tapping an already picked image unpicks it. slectList sets its num to "-1"
                    // and moves higher numbers down, so the whole grid is reset instead of one
                    // cell.
                    if (mSelectList.contains(mEvdencePhotoAdapter.getPhotoList().get(position))) {   //存在
                        mSelectList.remove(mEvdencePhotoAdapter.getPhotoList().get(position));
                        ArrayList<PhotoImageInfo> photoImageInfos = slectList(position);
                        mEvdencePhotoAdapter.notifyDataSetChanged(null);
                        mEvdencePhotoAdapter.notifyDataSetChanged(photoImageInfos);

                    } else {
                        // A new pick after others is numbered with the new list size, so with two
                        // picks already it gets "3".
                        mEvdencePhotoAdapter.getPhotoList().get(position).setState("1");
                        mSelectList.add(mEvdencePhotoAdapter.getPhotoList().get(position));
                        mEvdencePhotoAdapter.getPhotoList().get(position).setNum("" + mSelectList.size());
                        mEvdencePhotoAdapter.getPhotoList().get(position).setNum("" + mSelectList.size());
                        mEvdencePhotoAdapter.notifyItemChanged(position);
                    }
                }
                // The strip is handed mSelectList after every toggle, so it shows the picks in
                // pick order.
                mPhotoBottomAdapter.setPhotoList(mSelectList);
                mPhotoBottomAdapter.notifyDataSetChanged();
            }
        }
                );
        mEvdencePhotoAdapter.setShowType(3);
        mEvdencePhotoAdapter.setHasStableIds(true);
        recyPhoto.setAdapter(mEvdencePhotoAdapter);

        // The album adapter must exist before initPhoto runs, because onLoadFinished hands it the
        // albums.
        topSimpleAdapter = new TopSimpleAdapter(AllPhotoActivity.this);
        //动态权限设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ////没有授权，编写申请权限代码
            if (!checkPermissionAllGranted(permissions)) {
                // Loading waits for the answer to this request, which arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);

            } else {
                initPhoto();
            }
        }else {
            // Below Android 6.0, permissions come with the install, so loading starts at once.
            initPhoto();
        }

    }

    /**
     * ButterKnife.bind in onCreate wires these three view ids to this method.
     */
    @OnClick({R.id.btn_wc, R.id.img_close,R.id.tv_top_type})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                onBackPressed();
                break;
            case R.id.tv_top_type:
                showSelectPop(tvTopType, mPhotosTemp);

                break;
            case R.id.btn_wc:

                // Starts one Luban job per pick, each writing into getPath(). With no picks the
                // loop never runs, so no message 2 is posted and the screen stays open.
                for (int i = 0; i < mPhotoBottomAdapter.getPhotoList().size(); i++) {
                    final int finalI = i;
                    // ignoreBy(100) leaves files under 100 KB uncompressed. The filter skips empty
                    // paths and GIFs.
                    Luban.with(this)
                            .load(mPhotoBottomAdapter.getPhotoList().get(i).getUriPath())
                            .ignoreBy(100)
                            .setTargetDir(getPath())
                            .setFocusAlpha(false)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed file is only logged here. The result sent
                                    // back is the strip's list, not these files.
                                    Log.i("文件", file.getAbsolutePath());
                                    // Only the photo at the last index posts message 2, checked
                                    // against the list size when its callback runs, whether it
                                    // succeeds or fails. Luban runs the calls one after another.
                                    if (finalI == mPhotoBottomAdapter.getPhotoList().size()-1) {
                                        handler.sendEmptyMessage(2);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    if (finalI == mPhotoBottomAdapter.getPhotoList().size()-1) {
                                        handler.sendEmptyMessage(2);
                                    }
                                }
                            }).launch();
                }


                break;
        }
    }






    //检查权限
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission that is not granted. An empty array yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



    /**
     * Only the request made in initView is handled. If any permission is denied, no photos are
     * loaded and the grid stays empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE: {
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    initPhoto();
                }
            }
        }
    }



    /**
     * Detaching from the shared subject stops it from holding and calling this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        concreteSubject.detach(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button goes through onBackPressed, so it also reports a cancel.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The caller sees a cancel on every back press.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //本地相册
    private void initPhoto() {
        final LIstMediaBean listMediaBean = new LIstMediaBean();
        // Loader id 0 queries every external image, newest first. Id 1 narrows the query to paths
        // containing args "path", so args must be non-null then. Any other id yields null.
        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            // Columns are read by index below (0 path, 1 name, 2 date added, 4 size), so
            // reordering this array changes what each read returns.
            private final String[] IMAGE_PROJECT = {
                    MediaStore.Images.ImageColumns.DATA,//图片路劲
                    MediaStore.Images.Media.DISPLAY_NAME,//图片的名字
                    MediaStore.Images.Media.DATE_ADDED,//图片被添加的时间
                    MediaStore.Images.Media._ID,//图片的ID
                    MediaStore.Images.Media.SIZE,//图片大小
            };
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                //加载所有的图片
                if (id == 0) {
                    return new CursorLoader(mActivity,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECT, null, null,
                            IMAGE_PROJECT[2] + " DESC");
                }
                //加载指定的图片
                else if (id == 1) {
                    return new CursorLoader(mActivity,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECT,
                            IMAGE_PROJECT[0] + " like ?", new String[]{"%" + args.getString("path") + "%"},
                           IMAGE_PROJECT[2] + " DESC");
                }
                return null;
            }
            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                if (data != null) {
                    // Every load rebuilds the all-photos list, the folder groups and the albums.
                    photoInfoList.clear();
                    allPhotosTemp.clear();
                    mPhotosTemp.clear();
                    int count = data.getCount();
                    data.moveToFirst();
                    // The count check matters because an empty cursor has no first row. The
                    // do-while reads the row moveToFirst landed on before advancing.
                    if (count > 0) {
                        do {
                            //图片的路径
                            String imagePath = data.getString(
                                    data.getColumnIndexOrThrow(IMAGE_PROJECT[0]));
                            //图片的名字
                            String imageName = data.getString(
                                    data.getColumnIndexOrThrow(IMAGE_PROJECT[1]));
                            //文件的再入时间
                            long inputTime = data.getLong(
                                    data.getColumnIndexOrThrow(IMAGE_PROJECT[2]));
                            //图片大小
                            int imageSize = data.getInt(
                                    data.getColumnIndexOrThrow(IMAGE_PROJECT[4]));
                            //获取该图片的父路径名
                            String dirPath = new File(imagePath).getParentFile().getAbsolutePath();
                            String albumName = getFolderName(dirPath);

                            // The first image from a folder creates that folder's album. The album
                            // and allPhotosTemp share one list object, so later images added
                            // through the map also appear in the album.
                            if (allPhotosTemp.containsKey(dirPath)) {
                                allPhotosTemp.get(dirPath).add(new PhotoImageInfo("", "", imagePath, "0", "-1"));
                            } else {
                                ArrayList<PhotoImageInfo> list = new ArrayList<>();
                                list.add(new PhotoImageInfo("", "", imagePath, "0", "-1"));
                                allPhotosTemp.put(dirPath, list);
                                LIstMediaBean lists = new LIstMediaBean();
                                lists.setDisplayName(albumName);
                                lists.setPath(dirPath);
                                lists.setMediaBean(list);
                                mPhotosTemp.add(lists);
                            }
                            // The all-photos entry is a separate object from the folder entry for
                            // the same image. Picks are therefore matched across albums by path,
                            // in showAll.
                            PhotoImageInfo photoImageInfo = new PhotoImageInfo();
                            //判断文件大小
                             boolean local_media_sizes = imageSize > 5*1024 ? true : false;
                            // Only images over 5*1024 = 5120 bytes join the all-photos album. A
                            // 4000-byte image appears in its folder album only.
                            if (local_media_sizes){
                                photoImageInfo.setState("0");
                                photoImageInfo.setUriPath(imagePath);
                                photoInfoList.add(photoImageInfo);
                            }

                        } while (data.moveToNext());
                    }
                    // Inserted at index 0 after the loop, so drop-down position 0 is all photos.
                    LIstMediaBean listMediaBeans = new LIstMediaBean();
                    listMediaBeans.setDisplayName("所有照片");
                    listMediaBeans.setPath("");
                    listMediaBeans.setMediaBean(photoInfoList);
                    mPhotosTemp.add(0,listMediaBeans);
                    if (mEvdencePhotoAdapter.getPhotoList() != null && mEvdencePhotoAdapter.getPhotoList().size() != 0) {
                        mEvdencePhotoAdapter.notifyDataSetChanged(null);
                    }
                    mEvdencePhotoAdapter.notifyDataSetChanged(listMediaBeans.getMediaBean());
                    topSimpleAdapter.notifyDataSetChanged(mPhotosTemp);

                    Log.d("本地相册", allPhotosTemp.size() + "");
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        };

        // restartLoader drops any earlier result for id 0, so each call runs a fresh query.
        getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    /**
     * Returns the text after the last separator: "/storage/emulated/0/DCIM/Camera" gives "Camera".
     * A path with no separator comes back whole, because index is -1.
     */
    private String getFolderName(String dirPath) {
        int index = dirPath.lastIndexOf(File.separator);
        return dirPath.substring(index + 1);
    }

    /**
     * 相册列表弹出
     */
    private void showSelectPop(View view, List<LIstMediaBean> mPhotosTemp) {
        // Builds a new popup on each click, as wide as the title view. It is placed just under the
        // anchor, at the anchor's screen position plus its height.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_list_no_resh, null);
        mPopupWindow = new PopupWindow(contentView,tvTopType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
        }
        mPopupWindow.update();
        RecyclerView recyPhoto = contentView.findViewById(R.id.recy_photo);
        recyPhoto.setLayoutManager(new LinearLayoutManager(this));
        recyPhoto.setAdapter(topSimpleAdapter);
        // Picking an album dismisses the popup, stores its index in clickTop, and clears the grid
        // list. showAll then copies pick numbers into that album, and the grid is given the
        // album's list.
        topSimpleAdapter.setOnClickListener(new TopSimpleAdapter.IOnClickListener() {
            @Override
            public void onMyClick(int pos) {
                //关闭弹窗
                mPopupWindow.dismiss();
                clickTop = pos;
                //初始化显示数据
                mEvdencePhotoAdapter.getPhotoList().clear();

                showAll();
                mEvdencePhotoAdapter.notifyDataSetChanged(topSimpleAdapter.dataList.get(pos).getMediaBean());
            }
        });
    }
    /**
     * Renumbers after the grid item at posItem is unpicked; its num is item. Grid entries above
     * item are lowered, the entry equal to item becomes "-1", and lower entries keep their value.
     * Each change is written to the grid and to the clickTop album at the same index. Example:
     * picks 1, 2, 3 and unpicking 2 set that entry to "-1" and leave 1 as it is. Returns a copy of
     * the grid list.
     */
    public ArrayList<PhotoImageInfo> slectList(int posItem){
        ArrayList<PhotoImageInfo> photoList = new ArrayList<>();

                int item = Integer.valueOf(mEvdencePhotoAdapter.getPhotoList().get(posItem).getNum());
                for (int pos = 0; pos < mEvdencePhotoAdapter.getPhotoList().size(); pos++){
                    int itemNum = Integer.valueOf(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum());
                    if (item < itemNum){
                        if (itemNum == 1){    //减去减去
                            mEvdencePhotoAdapter.getPhotoList().get(pos).setNum("-1");
                            topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum("-1"); //顶部相册
                        }else {     //正常减去
                            mEvdencePhotoAdapter.getPhotoList().get(pos).setNum("" + (Integer.valueOf(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum()) - 1));
                            topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum("" + (Integer.valueOf(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum()) - 1)); //顶部相册
                        }

                    }else if (item == itemNum){   //--1
                        mEvdencePhotoAdapter.getPhotoList().get(pos).setNum("-1");
                        topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum("-1"); //顶部相册
                    }else {
                        mEvdencePhotoAdapter.getPhotoList().get(pos).setNum(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum());
                        topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum()); //顶部相册

                    }
                }
            photoList.addAll(mEvdencePhotoAdapter.getPhotoList());

            return photoList;
    }
    /**
     * Same renumbering as slectList, but the removed number is read from the bottom strip at
     * posItem, while the changes still land on the grid items and the clickTop album.
     */
    public ArrayList<PhotoImageInfo> photoList(int posItem){
        ArrayList<PhotoImageInfo> photoList = new ArrayList<>();
        int item = Integer.valueOf(mPhotoBottomAdapter.getPhotoList().get(posItem).getNum());
        for (int pos = 0; pos < mEvdencePhotoAdapter.getPhotoList().size(); pos++){
            int itemNum = Integer.valueOf(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum());
            if (item < itemNum){
                if (itemNum == 1){    //减去减去
                    mEvdencePhotoAdapter.getPhotoList().get(pos).setNum("-1");
                    topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum("-1"); //顶部相册
                }else {     //正常减去
                    mEvdencePhotoAdapter.getPhotoList().get(pos).setNum("" + (Integer.valueOf(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum()) - 1));
                    topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum("" + (Integer.valueOf(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum()) - 1)); //顶部相册
                }

            }else if (item == itemNum){   //--1
                mEvdencePhotoAdapter.getPhotoList().get(pos).setNum("-1");
                topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum("-1"); //顶部相册
            }else {
                mEvdencePhotoAdapter.getPhotoList().get(pos).setNum(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum());
                topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum(mEvdencePhotoAdapter.getPhotoList().get(pos).getNum()); //顶部相册

            }
        }
        photoList.addAll(mEvdencePhotoAdapter.getPhotoList());

        return photoList;
    }
    @Override
    public void updateList(int pos, int num) {
    }

    /**
     * 无论选择与否显示序号
     */
    private void showAll(){
        // For each entry of the clickTop album, a pick with the same uriPath hands over its num;
        // unmatched entries keep theirs. Example: a pick "/a/1.jpg" numbered "2" makes that
        // album's "/a/1.jpg" show 2.
        for (int i = 0; i < topSimpleAdapter.dataList.get(clickTop).getMediaBean().size(); i++){
            for (int pos = 0; pos < mSelectList.size(); pos++){
                if (mSelectList.get(pos).getUriPath().equals(topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(i).getUriPath())){
                    topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(i).setNum(mSelectList.get(pos).getNum());
                }else {
                    topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(i).setNum(topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(i).getNum());
                }
            }
        }
    }

    /**
     * Observer callback that toggles the grid item at pos; num is not read. Unlike the grid
     * listener, unpicking removes the item from the strip's list, and renumbering runs only when
     * the strip held that item.
     */
    @Override
    public void updateSelect(int pos, int num) {
        if (mSelectList.size() == 0){    //数组中的数据为零
            mEvdencePhotoAdapter.getPhotoList().get(pos).setState("1");
            mSelectList.add(mEvdencePhotoAdapter.getPhotoList().get(pos));
            topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum("" + mSelectList.size()); //顶部相册
            mEvdencePhotoAdapter.getPhotoList().get(pos).setNum("" + mSelectList.size());
            mEvdencePhotoAdapter.notifyItemChanged(pos);

        }else {
            if (mSelectList.contains(mEvdencePhotoAdapter.getPhotoList().get(pos))) {   //存在
                if (mPhotoBottomAdapter.getPhotoList().contains(mEvdencePhotoAdapter.getPhotoList().get(pos))) {
                    mPhotoBottomAdapter.getPhotoList().remove(mEvdencePhotoAdapter.getPhotoList().get(pos));
                    mPhotoBottomAdapter.notifyDataSetChanged();
                    ArrayList<PhotoImageInfo> photoImageInfos = slectList(pos);
                    mEvdencePhotoAdapter.notifyDataSetChanged(null);
                    mEvdencePhotoAdapter.notifyDataSetChanged(photoImageInfos);
                }
                int size = mPhotoBottomAdapter.getPhotoList().size();


            } else {
                mEvdencePhotoAdapter.getPhotoList().get(pos).setState("1");
                mSelectList.add(mEvdencePhotoAdapter.getPhotoList().get(pos));
                topSimpleAdapter.dataList.get(clickTop).getMediaBean().get(pos).setNum("" + mSelectList.size()); //顶部相册
                mEvdencePhotoAdapter.getPhotoList().get(pos).setNum("" + mSelectList.size());
                mEvdencePhotoAdapter.notifyItemChanged(pos);
            }
        }
            // As in the grid listener, the strip is handed mSelectList after every call.
            mPhotoBottomAdapter.setPhotoList(mSelectList);
            int size = mSelectList.size();
            mPhotoBottomAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateShow() {
    }
    /**
     * A Handler made without a Looper argument binds to the thread that creates the activity, the
     * main thread here. So setResult and finish run there, whichever thread posts message 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 is posted after the last photo's compression. The picks go back under
            // result code 20 in "dataList", as EvidencePhotoUpActivity returns them.
            if (msg.what == 2) {
                Intent intent = new Intent();
                intent.putExtra("dataList", mPhotoBottomAdapter.getPhotoList());
                setResult(20, intent);
                finish();
            }

        }
    };

    /**
     * Compresses a whole list in one Luban call, with the same size floor, folder and GIF filter
     * as the btn_wc loop. It then reads each compressed file into memory with readStream; read
     * errors are printed and skipped.
     */
    private <T> void withLs(List<T> imgs) {
        Luban.with(this)
                .load(imgs)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.i("文件", file.getAbsolutePath());
                        try {
                            byte[] bytes = readStream(file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }
    /**
     * Returns the Luban output folder under external storage, creating it first. mkdirs returns
     * false when the folder already exists, and the path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }


    /**
     * Reads the whole file into memory, 1024 bytes at a time. A missing or unreadable path makes
     * the FileInputStream constructor throw to the caller.
     */
    public static byte[] readStream(String path) throws Exception {
        FileInputStream inputStream = new FileInputStream(path);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }
}
