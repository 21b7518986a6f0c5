/*
 * Lets the user pick evidence photos from two tabs and returns the picked ones to the caller. The
 * first tab is a paged list of remote unfiled pictures fetched from the server; the second holds
 * the device's local images plus newly taken camera shots. onCreate binds views, registers with
 * the shared ConcreteSubject and builds both pages in initViewPage, which also fires the first
 * page request; once camera and storage permissions are held, it loads local images through a
 * MediaStore cursor loader. Picks from either tab, and from the Observer callback updateSelect, go
 * into mSelectList, where a picked item's num holds its 1-based pick order. The bottom strip
 * mirrors that list, and its finish button sends the picked items back under "dataList" with
 * result code 20.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.PictureViewActivity;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EvdencePhotoAdapter;
import com.calrira.app.zhfj.adapter.PhotoBottomAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.LIstMediaBean;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.ConcreteSubject;
import com.calrira.app.zhfj.utill.Observer;
import com.calrira.app.zhfj.utill.PermissionUtil;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 证据上传
 */


public class EvidencePhotoUpActivity extends BaseAutoActivity implements Observer {

    /**
     * Request code for the camera and storage permission prompt; onRequestPermissionsResult acts
     * only on this code.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 0;
    /**
     * Request code for the camera capture intent; onActivityResult adds a shot to the local tab
     * only for this code together with RESULT_OK.
     */
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int IMAGE_REQUEST_CODE = 1;
    private static final int CITY_REQUEST_CODE = 10;

    /**
     * Both must be granted before the local gallery is queried: camera for TakePhoto, and external
     * storage for the MediaStore file paths and the zfj output folder.
     */
    String[] permissions = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.rv_photo)
    RecyclerView recyPhoto;
    /**
     * Bottom bar holding the selection strip and the finish button; it is made visible on the
     * first pick and hidden again whenever the selection count falls to zero.
     */
    @BindView(R.id.layout_bootopm)
    RelativeLayout layoutBootopm;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_wc)
    Button mBtnWc;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tvtitle)
    TextView mTvtitle;
    /**
     * Looked up by hand inside the inflated remote-list page instead of bound, because that page
     * is inflated separately and is not part of the activity layout.
     */
    SwipeRefreshLayout mRefreshLayout;

    private PhotoBottomAdapter mPhotoBottomAdapter;
    ConcreteSubject concreteSubject;
    /**
     * Local images shown in the second tab; the cursor loader fills it once and each camera shot
     * is appended to it.
     */
    ArrayList<PhotoImageInfo> photoInfoList = new ArrayList<>();

    /**
     * Adapter for the remote tab (show type 1); the second adapter serves the local tab (show type
     * 2).
     */
    private EvdencePhotoAdapter mEvdencePhotoAdapter1;
    private EvdencePhotoAdapter mEvdencePhotoAdapter2;

    /**
     * Tab titles by page index: 0 is the remote unfiled list and 1 is local, and mListVpView is
     * filled in this same order.
     */
    private String[] titles = new String[]{"未立案列表", "本地"};
    private View mInfoBendView;
    private RecyclerView mInfoBendLayout;
    private View mInfoLianView;
    private SwipeMenuRecyclerView mInfoLianLayout;
    private ArrayList<View> mListVpView;
    /**
     * Ordered selection shared by both tabs; when an item is added, its num is set to the new size
     * of this list, so the third pick gets "3".
     */
    ArrayList<PhotoImageInfo> mSelectList = new ArrayList<PhotoImageInfo>();
    /**
     * Maps each image folder's absolute path to the images found in it, built while the cursor is
     * read.
     */
    HashMap<String, List<PhotoImageInfo>> allPhotosTemp = new HashMap<>(); //所有图片
    /**
     * One entry per folder, added the first time that folder is seen, holding its name, its path
     * and the same list that allPhotosTemp stores for it.
     */
    List<LIstMediaBean> mPhotosTemp = new ArrayList<>();
    List<String> backData = new ArrayList<>();

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    private Uri imageUri;
    /**
     * Absolute path of the pending camera shot; getImageUri sets it before the capture starts and
     * onActivityResult reads it back.
     */
    private String imagePath;
    /**
     * 1-based page index sent as pageindex; refresh resets it to 1, load-more raises it, and
     * sendRequest steps it back after an empty page.
     */
    private int currentPage = 1;

    /**
     * Serves the two prebuilt page views from mListVpView; instantiateItem returns the view itself
     * as the page key, so isViewFromObject only needs an identity comparison.
     */
    PagerAdapter mVPadapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mListVpView.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListVpView.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListVpView.get(position));
            return mListVpView.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * 联网刷新。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            //清空适配器数据
            mEvdencePhotoAdapter1.notifyDataSetChanged(null);
            // The remote list is cleared and restarted at page 1; the spinner is stopped right
            // after the request is queued, not when the response arrives.
            currentPage = 1;
            sendRequest();
            mRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * 加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            //加载显示当前页面的下一页面
            currentPage++;
            // Asks for the page after the current one; if it comes back empty, sendRequest lowers
            // the counter again so the same page can be retried.
            sendRequest();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evidence_photo_up);
        ButterKnife.bind(this);
        // Registering here lets the shared subject call updateSelect; onDestroy detaches this
        // activity so a finished screen receives no more calls.
        concreteSubject = ConcreteSubject.getInstance();
        concreteSubject.attach(this);

        // This runs before the permission check, so the remote list is requested even while local
        // access is pending or refused.
        initViewPage();
        // Below Android 6.0 permissions are granted at install time, so the gallery is loaded
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有权限
            if (!checkPermissionAllGranted(permissions)) {
                //没有授权，编写申请权限代码
                ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);
            } else {
                //有权限，做指定的事情
                initPhoto();
            }
        } else {
            initPhoto();
        }

    }

    @Override
    protected void onDestroy() {
        concreteSubject.detach(this);
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.btn_wc})
    void onClick(View v) {
        switch (v.getId()) {
            // Copies every item in the bottom strip, in strip order, into the result that the
            // caller reads from the "dataList" extra with result code 20.
            case R.id.btn_wc:
                //点击完成按钮返回数据
                ArrayList<PhotoImageInfo> photoInfos = new ArrayList<>();
                for (int i = 0; i < mPhotoBottomAdapter.getPhotoList().size(); i++) {
                    PhotoImageInfo info = mPhotoBottomAdapter.getPhotoList().get(i);
                    backData.add(mPhotoBottomAdapter.getPhotoList().get(i).getUriPath());
                    photoInfos.add(info);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", photoInfos);
                intent.putExtras(bundle);
                setResult(20, intent);
                onBackPressed();

                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    private void initViewPage() {
        // Turning off change animations stops thumbnails from flickering when notifyItemChanged
        // redraws a cell whose pick number changed.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyPhoto.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);
        SpacesItemDecoration mDecoration = new SpacesItemDecoration(map);
        recyPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyPhoto.addItemDecoration(mDecoration);
        mPhotoBottomAdapter = new PhotoBottomAdapter(this);

        mPhotoBottomAdapter.notifyDataSetChanged(mSelectList);
        recyPhoto.setAdapter(mPhotoBottomAdapter);


        mPhotoBottomAdapter.setDeleteListener(new PhotoBottomAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View v, int pos) {
                // The local tab is renumbered before the strip entry is removed, because photoList
                // reads the removed item's num through pos, which must still point at it. After
                // removal the bar hides at zero; otherwise the finish button shows the new count.
                if (mEvdencePhotoAdapter2.getPhotoList().contains(mPhotoBottomAdapter.getPhotoList().get(pos))) {
                    ArrayList<PhotoImageInfo> photoImageInfoArrayList = photoList(pos);
                    mEvdencePhotoAdapter2.notifyDataSetChanged(null);
                    mEvdencePhotoAdapter2.notifyDataSetChanged(photoImageInfoArrayList);
                }
                mPhotoBottomAdapter.getPhotoList().remove(pos);
                mPhotoBottomAdapter.notifyDataSetChanged();
                if (mPhotoBottomAdapter.getPhotoList().size() == 0) {
                    layoutBootopm.setVisibility(View.GONE);
                } else {
                    mBtnWc.setText("完成" + "(" + mPhotoBottomAdapter.getPhotoList().size() + ")");

                }
            }
        });

        mPhotoBottomAdapter.setPhotoListener(new PhotoBottomAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View v, int pos) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", pos);
                bundle.putSerializable("dataList", mPhotoBottomAdapter.getPhotoList());
                startNextActivity(bundle, PictureViewActivity.class);
            }
        });
        mListVpView = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        List<HashMap<String, Object>> listItem1 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> map1 = new HashMap<>();
            listItem1.add(map1);
        }
        // The remote page is a three-column grid inside a pull-to-refresh layout, with the
        // library's default load-more footer driving mLoadMoreListener.
        mInfoLianView = View.inflate(this, R.layout.layout_list, null);
        mInfoLianLayout =  mInfoLianView.findViewById(R.id.recyclerview);
        mRefreshLayout = mInfoLianView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        GridLayoutManager ml = new GridLayoutManager(mActivity,3);
        mInfoLianLayout.setLayoutManager(ml);
        mInfoLianLayout.addItemDecoration(mDecoration);
        mInfoLianLayout.useDefaultLoadMore(); // 使用默认的加载更多的View。
        mInfoLianLayout.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        mEvdencePhotoAdapter1 = new EvdencePhotoAdapter(this, new EvdencePhotoAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View v, int pos) {

            }
        }, new EvdencePhotoAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View v, int pos) {
                Bundle bundle = new Bundle();
                // "pos" is put only when the tapped item is not the last one in the list; type 1
                // marks the remote tab, matching the non-zero branch of updateSelect.
                if (pos != mEvdencePhotoAdapter1.getPhotoList().size() - 1) {
                    bundle.putInt("pos", pos);
                }
                bundle.putInt("type",1);
                bundle.putSerializable("dataList", mEvdencePhotoAdapter1.getPhotoList());
                bundle.putSerializable("selectDateList",mSelectList);
                startNextActivity(bundle, PictureViewActivity.class);
            }
        }, new EvdencePhotoAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View v, int pos) {
                // The delete callback works as a pick toggle, and the first pick also shows the
                // bottom bar. An item already in mSelectList is dropped from it, slectList closes
                // the gap in the numbers, and the adapter gets null and then the renumbered list
                // so every cell redraws. Any other item is appended with the new selection size as
                // its number.
                if (mSelectList.size() == 0) {
                    mEvdencePhotoAdapter1.getPhotoList().get(pos).setState("1");
                    mSelectList.add(mEvdencePhotoAdapter1.getPhotoList().get(pos));
                    mEvdencePhotoAdapter1.getPhotoList().get(pos).setNum(mSelectList.size() + "");
                    mEvdencePhotoAdapter1.notifyItemChanged(pos);
                    layoutBootopm.setVisibility(View.VISIBLE);
                } else {
                    if (mSelectList.contains(mEvdencePhotoAdapter1.getPhotoList().get(pos))) {
                        mSelectList.remove(mEvdencePhotoAdapter1.getPhotoList().get(pos));
                        ArrayList<PhotoImageInfo> arrayList = slectList(mEvdencePhotoAdapter1, pos);
                        mEvdencePhotoAdapter1.notifyDataSetChanged(null);
                        mEvdencePhotoAdapter1.notifyDataSetChanged(arrayList);
                    } else {
                        mEvdencePhotoAdapter1.getPhotoList().get(pos).setState("1");
                        mSelectList.add(mEvdencePhotoAdapter1.getPhotoList().get(pos));
                        mEvdencePhotoAdapter1.getPhotoList().get(pos).setNum(mSelectList.size() + "");
                        mEvdencePhotoAdapter1.notifyItemChanged(pos);
                    }
                }
                // Syncs the strip to mSelectList. The bar hides when nothing is picked; otherwise
                // the finish button shows the count, e.g. two picks give "完成(2)".
                mPhotoBottomAdapter.setPhotoList(mSelectList);
                if (mSelectList.size() == 0) {
                    layoutBootopm.setVisibility(View.GONE);
                } else {
                    mBtnWc.setText("完成" + "(" + mPhotoBottomAdapter.getPhotoList().size() + ")");
                }
                mPhotoBottomAdapter.notifyDataSetChanged();
            }
        });
        mEvdencePhotoAdapter1.setShowType(1);
        mEvdencePhotoAdapter1.setHasStableIds(true);

        mInfoLianLayout.setAdapter(mEvdencePhotoAdapter1);

        mListVpView.add(mInfoLianView);
        //拍照上传
        mInfoBendView = View.inflate(this, R.layout.layout_list_no_resh, null);
        // The local page is a four-column grid without pull-to-refresh, spaced by 10 on all four
        // sides.
        mInfoBendLayout = mInfoBendView.findViewById(R.id.recy_photo);
        DefaultItemAnimator animator1 = (DefaultItemAnimator) mInfoBendLayout.getItemAnimator();
        animator1.setSupportsChangeAnimations(false);
        HashMap<String, Integer> map1 = new HashMap<>();
        map1.put("top_decoration", 10);
        map1.put("bottom_decoration", 10);
        map1.put("left_decoration", 10);
        map1.put("right_decoration", 10);
        SpacesItemDecoration mDecoration1 = new SpacesItemDecoration(map1);
        GridLayoutManager gl = new GridLayoutManager(this, 4);
        mInfoBendLayout.setLayoutManager(gl);
        mInfoBendLayout.addItemDecoration(mDecoration1);
        mEvdencePhotoAdapter2 = new EvdencePhotoAdapter(this, new EvdencePhotoAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View v, int pos) {
                // The add callback of the local tab opens the camera; the shot reaches this tab
                // through onActivityResult.
                TakePhoto();
            }
        }, new EvdencePhotoAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View v, int pos) {
                Bundle bundle = new Bundle();
                // Same viewer launch as the remote tab, but type 0, which updateSelect maps to the
                // local adapter.
                if (pos != mEvdencePhotoAdapter2.getPhotoList().size() - 1) {
                    bundle.putInt("pos", pos);
                }
                bundle.putInt("type",0);
                bundle.putSerializable("dataList", mEvdencePhotoAdapter2.getPhotoList());
                bundle.putSerializable("selectDateList",mSelectList);
                startNextActivity(bundle, PictureViewActivity.class);
            }
        }, new EvdencePhotoAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View v, int pos) {
                // Same pick toggle as the remote tab, applied to the local list and adapter.
                if (mSelectList.size() == 0) {
                    mEvdencePhotoAdapter2.getPhotoList().get(pos).setState("1");
                    mSelectList.add(mEvdencePhotoAdapter2.getPhotoList().get(pos));
                    mEvdencePhotoAdapter2.getPhotoList().get(pos).setNum(mSelectList.size() + "");
                    mEvdencePhotoAdapter2.notifyItemChanged(pos);
                    layoutBootopm.setVisibility(View.VISIBLE);
                } else {
                    if (mSelectList.contains(mEvdencePhotoAdapter2.getPhotoList().get(pos))) {
                        mSelectList.remove(mEvdencePhotoAdapter2.getPhotoList().get(pos));
                        ArrayList<PhotoImageInfo> arrayList = slectList(mEvdencePhotoAdapter2, pos);
                        mEvdencePhotoAdapter2.notifyDataSetChanged(null);
                        mEvdencePhotoAdapter2.notifyDataSetChanged(arrayList);
                    } else {
                        mEvdencePhotoAdapter2.getPhotoList().get(pos).setState("1");
                        mSelectList.add(mEvdencePhotoAdapter2.getPhotoList().get(pos));
                        mEvdencePhotoAdapter2.getPhotoList().get(pos).setNum(mSelectList.size() + "");
                        mEvdencePhotoAdapter2.notifyItemChanged(pos);
                    }
                }
                mPhotoBottomAdapter.setPhotoList(mSelectList);
                if (mSelectList.size() == 0) {
                    layoutBootopm.setVisibility(View.GONE);
                } else {
                    mBtnWc.setText("完成" + "(" + mPhotoBottomAdapter.getPhotoList().size() + ")");
                }
                mPhotoBottomAdapter.notifyDataSetChanged();

            }
        });
        mEvdencePhotoAdapter2.setShowType(2);
        mEvdencePhotoAdapter2.setHasStableIds(true);

        mInfoBendLayout.setAdapter(mEvdencePhotoAdapter2);

        mListVpView.add(mInfoBendView);



        mViewPager.setAdapter(mVPadapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, which supplies no page
        // titles, so the titles are set by index afterwards; page 0, the remote list, is shown
        // first.
        mTabLayout.setupWithViewPager(mViewPager, false);
        mViewPager.setCurrentItem(0);
        for (int j = 0; j < titles.length; j++) {
            mTabLayout.getTabAt(j).setText(titles[j]);
        }
        // First remote request, for page 1.
        this.sendRequest();

    }


    @Override
    public void configActionBar() {
        mTvtitle.setText("证据上传");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the MediaStore loader callbacks and restarts loader 0, which lists all external
     * images, newest first. restartLoader discards any earlier loader with that id, so a call
     * after the permission grant starts a fresh query.
     */
    private void initPhoto() {
        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

            // Column order matters, because the cursor is read through indexes 0, 1, 2 and 4 of
            // this array for path, name, date and size.
            private final String[] IMAGE_PROJECT = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.SIZE

            };

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Id 0 queries every image. Id 1 narrows the query to paths that contain the
                // "path" value from args, so it needs non-null args. Both sort by date added,
                // newest first, and any other id gets null.
                if (id == 0) {
                    return new CursorLoader(mActivity,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECT, null, null, IMAGE_PROJECT[2] + " DESC");
                } else if (id == 1) {
                    return new CursorLoader(mActivity,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECT,
                            IMAGE_PROJECT[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECT[2] + " DESC");
                }
                return null;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                if (cursor != null) {
                    // Only a delivery that arrives while photoInfoList is empty is processed; once
                    // the list holds images, later cursor deliveries return early, so entries are
                    // not added twice.
                    if (photoInfoList.size() == 0) {
                        photoInfoList.clear();
                    } else {
                        return;
                    }
                    int count = cursor.getCount();
                    // With a count of 0 the do-while is skipped, and the adapter still receives
                    // the empty list.
                    cursor.moveToFirst();
                    if (count > 0) {
                        do {
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECT[0]));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECT[1]));
                            long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECT[2]));
                            int photoSize = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECT[4]));
                            // Images are grouped by parent folder. The first image of a folder
                            // creates its list and LIstMediaBean entry, e.g. ".../DCIM/Camera"
                            // gets the display name "Camera", and later images of that folder join
                            // the same list.
                            File parentFile = new File(path).getParentFile();
                            String dirPath = parentFile.getAbsolutePath();
                            String dirName = getFolderName(dirPath);
                            if (allPhotosTemp.containsKey(dirPath)) {
                                List<PhotoImageInfo> data = allPhotosTemp.get(dirPath);

                                data.add(new PhotoImageInfo("", "", path, "0","-1"));
                            } else {
                                List<PhotoImageInfo> data = new ArrayList<>();
                                data.add(new PhotoImageInfo("", "", path, "0","-1"));
                                allPhotosTemp.put(dirPath, data);
                                LIstMediaBean dirInfo = new LIstMediaBean();
                                dirInfo.setDisplayName(dirName);
                                dirInfo.setPath(dirPath);
                                dirInfo.setMediaBean(data);
                                mPhotosTemp.add(dirInfo);
                            }
                            PhotoImageInfo photoImageInfo = new PhotoImageInfo();
                            // Only images larger than 5 * 1024 = 5120 bytes enter the local tab; a
                            // 4000-byte image is still grouped by folder but is not shown.
                            Boolean isState = photoSize > 5 * 1024;
                            if (isState) {
                                photoImageInfo.setState("0");
                                photoImageInfo.setType("1");
                                photoImageInfo.setUriPath(path);
                                photoInfoList.add(photoImageInfo);
                            }

                        } while (cursor.moveToNext());
                    }

                    // The whole collected list is handed to the local adapter once, after the
                    // cursor has been read through.
                    mEvdencePhotoAdapter2.notifyDataSetChanged(photoInfoList);
                    Log.d("本地相册", allPhotosTemp.size() + "");
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        };
        getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
    }

    /**
     * Orders files by last-modified time, newest first.
     */
    private class FileComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            if (lhs.lastModified() < rhs.lastModified()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Returns the text between the last "/" and the last ".", e.g. "/sdcard/zfj/a.jpg" gives "a",
     * or null when either character is missing.
     */
    public String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        if (start != -1 && end != -1) {

            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }

    }

    /**
     * Returns the part after the last separator, e.g. "/sdcard/DCIM" gives "DCIM"; a path without
     * a separator comes back whole.
     */
    private String getFolderName(String filePath) {

        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);

    }

    /**
     * Closes the gap a removed strip item leaves in the local tab's numbering. num is that item's
     * pick number: local items numbered above it drop by one, the item with the same number
     * becomes "-1", and lower items, including unpicked "-1" ones, stay. Picks 1, 2, 3 with number
     * 2 removed become 1, -1, 2. If num is below 1, items numbered 1 become "-1" instead of 0. The
     * changed items are copied into a new list for the adapter.
     */
    public ArrayList<PhotoImageInfo> photoList(int pos) {
        ArrayList<PhotoImageInfo> photoList = new ArrayList<>();
        int num = Integer.valueOf(mPhotoBottomAdapter.getPhotoList().get(pos).getNum());
        for (int i = 0; i < mEvdencePhotoAdapter2.getPhotoList().size(); i++) {

            int itemNum = Integer.valueOf(mEvdencePhotoAdapter2.getPhotoList().get(i).getNum());
            if (num < itemNum) {
                if (itemNum ==1){
                    mEvdencePhotoAdapter2.getPhotoList().get(i).setNum("-1");
                }else {
                    mEvdencePhotoAdapter2.getPhotoList().get(i).setNum((Integer.valueOf(mEvdencePhotoAdapter2.getPhotoList().get(i).getNum()) - 1) + "");

                }
            } else if (num == itemNum) {
                mEvdencePhotoAdapter2.getPhotoList().get(i).setNum("-1");
            } else {
                mEvdencePhotoAdapter2.getPhotoList().get(i).setNum(mEvdencePhotoAdapter2.getPhotoList().get(i).getNum());

            }
        }
        photoList.addAll(mEvdencePhotoAdapter2.getPhotoList());
        return photoList;
    }

    /**
     * Same renumbering as photoList, but on the given tab's list, whose item at pos gives the
     * removed number.
     */
    public ArrayList<PhotoImageInfo> slectList(EvdencePhotoAdapter adapter, int pos) {
        ArrayList<PhotoImageInfo> photoList = new ArrayList<>();
        // The removed number is read from the tab's own item at pos, which still carries it,
        // because the caller has only taken the item out of mSelectList.
        int num = Integer.valueOf(adapter.getPhotoList().get(pos).getNum());
        for (int i = 0; i < adapter.getPhotoList().size(); i++) {

            int itemNum = Integer.valueOf(adapter.getPhotoList().get(i).getNum());
            if (num < itemNum) {
                if (itemNum ==1){
                    adapter.getPhotoList().get(i).setNum("-1");
                }else {
                    adapter.getPhotoList().get(i).setNum((Integer.valueOf(adapter.getPhotoList().get(i).getNum()) - 1) + "");

                }
            } else if (num == itemNum) {
                adapter.getPhotoList().get(i).setNum("-1");
            } else {
                adapter.getPhotoList().get(i).setNum(adapter.getPhotoList().get(i).getNum());

            }
        }
        photoList.addAll(adapter.getPhotoList());
        return photoList;
    }

    /**
     * 循环所有要申请的权限，判断是否都已被授权
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            // Returns false at the first permission that is not granted; an empty array counts as
            // fully granted.
            if (ContextCompat.checkSelfPermission(this
                    , permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE:
                // The gallery loads only when every requested permission came back granted;
                // otherwise a toast is shown and the local tab stays empty.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    initPhoto();
                } else {
                    showToast("权限未授权");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled capture, is ignored, so nothing is
        // added for the path held in imagePath.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The new shot starts unpicked (state "0", num "-1"); it is added to
                    // photoInfoList and to the adapter's photoList field, and then the whole grid
                    // is redrawn.
                    PhotoImageInfo photoImageInfo = new PhotoImageInfo();
                    photoImageInfo.setUriPath(imagePath);
                    photoImageInfo.setState("0");
                    photoImageInfo.setNum("-1");
                    photoInfoList.add(photoImageInfo);
                    mEvdencePhotoAdapter2.photoList.add(photoImageInfo);
                    //将拍照所得的相片显示出来
                    mEvdencePhotoAdapter2.notifyDataSetChanged();
            }

        }
    }


    /**
     * 执行拍照
     */
    public void TakePhoto() {
//执行拍照前，应该先判断SD卡是否存在
        Intent intentFromCapture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // When storage is present, the camera is told to write the full image to the file named by
        // getImageUri; otherwise a toast is shown and the intent is sent without an output target.
        if (CommonTools.hasSdcard()) {
            intentFromCapture.putExtra(

                    MediaStore.EXTRA_OUTPUT,
                    getImageUri());
        } else {
            Toast.makeText(EvidencePhotoUpActivity.this, "未找到存储卡！", Toast.LENGTH_LONG).show();
        }
        intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intentFromCapture,
                CAMERA_REQUEST_CODE);
    }

    /**
     * 命名保存图片
     */
    private Uri getImageUri() {
        // The file is named from the current time to the second, with a .jpg suffix, inside a zfj
        // folder on external storage that is created if it is absent; imagePath keeps the plain
        // path for onActivityResult.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = dateFormat.format(new Date()) + ".jpg";
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/zfj");
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path, fileName);

        imagePath = path + "/" + fileName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(EvidencePhotoUpActivity.this,
                    this.getPackageName() + ".fileprovider", new File(path, fileName));
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }


    private void getImageToView(Uri uri) {


    }


    @Override
    public void updateSelect(int pos, int type) {
        // Observer callback from the shared subject: type 0 toggles item pos in the local tab and
        // any other type toggles it in the remote tab. On a repeat pick, this path removes the
        // item from the strip first and renumbers the tab only when the strip held that item.
        if (type == 0) {

            if (mSelectList.size() == 0) {
                mEvdencePhotoAdapter2.getPhotoList().get(pos).setState("1");
                mSelectList.add(mEvdencePhotoAdapter2.getPhotoList().get(pos));
                mEvdencePhotoAdapter2.getPhotoList().get(pos).setNum(mSelectList.size() + "");
                mEvdencePhotoAdapter2.notifyItemChanged(pos);
                layoutBootopm.setVisibility(View.VISIBLE);
            } else {
                if (mSelectList.contains(mEvdencePhotoAdapter2.getPhotoList().get(pos))) {
                    if (mPhotoBottomAdapter.getPhotoList().contains(mEvdencePhotoAdapter2.getPhotoList().get(pos))) {
                        mPhotoBottomAdapter.getPhotoList().remove(mEvdencePhotoAdapter2.getPhotoList().get(pos));
                        mPhotoBottomAdapter.notifyDataSetChanged();
                        ArrayList<PhotoImageInfo> arrayList = slectList(mEvdencePhotoAdapter2, pos);
                        mEvdencePhotoAdapter2.notifyDataSetChanged(null);
                        mEvdencePhotoAdapter2.notifyDataSetChanged(arrayList);
                    }
                    if (mPhotoBottomAdapter.getPhotoList().size() == 0) {
                        layoutBootopm.setVisibility(View.GONE);
                    } else {
                        mBtnWc.setText("完成" + "(" + mPhotoBottomAdapter.getPhotoList().size() + ")");
                    }
                } else {
                    mEvdencePhotoAdapter2.getPhotoList().get(pos).setState("1");
                    mSelectList.add(mEvdencePhotoAdapter2.getPhotoList().get(pos));
                    mEvdencePhotoAdapter2.getPhotoList().get(pos).setNum(mSelectList.size() + "");
                    mEvdencePhotoAdapter2.notifyItemChanged(pos);
                }
            }

        } else {
            if (mSelectList.size() == 0) {
                mEvdencePhotoAdapter1.getPhotoList().get(pos).setState("1");
                mSelectList.add(mEvdencePhotoAdapter1.getPhotoList().get(pos));
                mEvdencePhotoAdapter1.getPhotoList().get(pos).setNum(mSelectList.size() + "");
                mEvdencePhotoAdapter1.notifyItemChanged(pos);
                layoutBootopm.setVisibility(View.VISIBLE);
            } else {
                if (mSelectList.contains(mEvdencePhotoAdapter1.getPhotoList().get(pos))) {
                    if (mPhotoBottomAdapter.getPhotoList().contains(mEvdencePhotoAdapter1.getPhotoList().get(pos))) {
                        mPhotoBottomAdapter.getPhotoList().remove(mEvdencePhotoAdapter1.getPhotoList().get(pos));
                        mPhotoBottomAdapter.notifyDataSetChanged();
                        ArrayList<PhotoImageInfo> arrayList = slectList(mEvdencePhotoAdapter1, pos);
                        mEvdencePhotoAdapter1.notifyDataSetChanged(null);
                        mEvdencePhotoAdapter1.notifyDataSetChanged(arrayList);
                    }
                    if (mPhotoBottomAdapter.getPhotoList().size() == 0) {
                        layoutBootopm.setVisibility(View.GONE);
                    } else {
                        mBtnWc.setText("完成" + "(" + mPhotoBottomAdapter.getPhotoList().size() + ")");

                    }
                } else {
                    mEvdencePhotoAdapter1.getPhotoList().get(pos).setState("1");
                    mSelectList.add(mEvdencePhotoAdapter1.getPhotoList().get(pos));
                    mEvdencePhotoAdapter1.getPhotoList().get(pos).setNum(mSelectList.size() + "");
                    mEvdencePhotoAdapter1.notifyItemChanged(pos);
                }
            }
        }

        // Same closing sync as the tab listeners: the strip is set from mSelectList, the bar hides
        // at zero, and otherwise the count is shown.
        mPhotoBottomAdapter.setPhotoList(mSelectList);
        if (mSelectList.size() == 0) {
            layoutBootopm.setVisibility(View.GONE);
        } else {
            mBtnWc.setText("完成" + "(" + mPhotoBottomAdapter.getPhotoList().size() + ")");
        }
        mPhotoBottomAdapter.notifyDataSetChanged();


    }

    @Override
    public void updateShow() {

    }

    @Override
    public void updateList(int pos, int type) {

    }

    private <T> void withLs(List<T> list) {
        // Compresses the given images with Luban into getPath(). Files under 100 KB are left as
        // they are, and empty paths and GIFs are filtered out. Each output is named with the MD5
        // of its source path written in base-32 digits, and each successful output path is logged.
        Luban.with(this)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(filePath.getBytes());
                    // Signum 1 keeps the digest value positive, so toString(32) yields digits with
                    // no minus sign.
                    BigInteger digestValue = new BigInteger(1, md.digest());
                    return digestValue.toString(32);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                return "";
            }
        })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.i("aaaa", file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }


    private String getPath() {
        // The folder is created on first use; mkdirs returns false when it already exists, which
        // does not matter because the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 组装分页请求参数。
     */

    private void sendRequest() {
        // Page request for the remote tab, built from the logged-in user's token, ten items per
        // page and the current page index.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("pagemax", "10");
        map.put("pageindex", "" + currentPage);
        client.evidenceImgs(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> ret = response.body();
                // A result of 0 means success; a missing body or any other result shows the
                // server's error text, or a generic message, and leaves the list unchanged.
                if (ret == null || ret.getResult() != 0) {
                    showToast(ret == null ? "接口异常" : ret.getError());
                    return;
                }
                // Each unfiled item shows as a remote picture (type "0") from its picUrl.
                ArrayList<PhotoImageInfo> list = new ArrayList<>();
                for (Object item : (List) ret.getData()) {
                    list.add(new PhotoImageInfo(CommonTools.strInfo(((Map) item).get("picUrl")), "0", "", "0", "-1"));
                }
                // Each fetched page goes to the remote adapter.
                mEvdencePhotoAdapter1.notifyDataSetChanged(list);
                // The first argument reports whether the page was empty, and the second keeps
                // load-more enabled, so the footer can be pulled again.
                mInfoLianLayout.loadMoreFinish(list.isEmpty(), true);
                // After an empty page the counter steps back, e.g. an empty page 3 returns it to
                // 2, so the next load-more asks for page 3 again; page 1 is never lowered.
                if (list.isEmpty() && currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                // A network failure only shows a toast; currentPage keeps any increment already
                // made by onLoadMore.
                showToast("接口异常");
            }
        });
    }
}
