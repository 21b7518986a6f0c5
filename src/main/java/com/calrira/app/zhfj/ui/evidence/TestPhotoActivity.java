/*
 * Fills a four-column grid with images from the device's shared image collection, newest first,
 * skipping small files. onCreate sets up the grid and an adapter whose add, photo and delete
 * callbacks all open EasyProgramListActivity, then calls initPhoto to start a cursor loader with
 * id 0. When the query finishes, onLoadFinished turns each row larger than 5 KB into a
 * PhotoImageInfo in photoInfoList and hands the list to the adapter. photoInfoList is filled only
 * while it is empty, so later loader deliveries leave the shown list as it is.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EvdencePhotoAdapter;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.ui.easyProgram.EasyProgramListActivity;
import com.calrira.app.zhfj.view.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TestPhotoActivity extends BaseAutoActivity {
    @BindView(R.id.view_pager)
    RecyclerView mViewPager;

    private EvdencePhotoAdapter mEvdencePhotoAdapter;
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    /**
     * Shared between onLoadFinished and the adapter, and filled at most once per activity
     * instance.
     */
    ArrayList<PhotoImageInfo> photoInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_photo);
        ButterKnife.bind(this);

        HashMap<String,Integer> map=new HashMap<>();
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);

        SpacesItemDecoration decoration=new SpacesItemDecoration(map);
        // Four columns, with a spacing of 10 on every side of each cell.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(TestPhotoActivity.this,4);
         mViewPager.setLayoutManager(gridLayoutManager);
         mViewPager.addItemDecoration(decoration);

        mEvdencePhotoAdapter = new EvdencePhotoAdapter(TestPhotoActivity.this, new EvdencePhotoAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View view, int position) {
                startNextActivity(null,EasyProgramListActivity.class);
            }
        }, new EvdencePhotoAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View view, int position) {
                startNextActivity(null,EasyProgramListActivity.class);
            }
        }, new EvdencePhotoAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View view, int position) {
                startNextActivity(null,EasyProgramListActivity.class);
            }
        });
        mEvdencePhotoAdapter.setShowType(2);
        mEvdencePhotoAdapter.setHasStableIds(true);
        mViewPager.setAdapter(mEvdencePhotoAdapter);
        initPhoto();
    }


    /**
     * 初始化相册
     */
    private void initPhoto() {

        // The callbacks are created here and started just below with loader id 0, so the whole
        // collection is queried; restartLoader replaces any earlier loader with that id.
        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            // Columns read for each image; onCreateLoader and onLoadFinished both index into this
            // array, so reordering it changes what each index means, e.g. index 2 is the date used
            // for sorting and index 4 the size.
            private final String[] IMAGE_PROJECT = {
                    MediaStore.Images.Media.DATA,//图片路径
                    MediaStore.Images.Media.DISPLAY_NAME, //图片名称
                    MediaStore.Images.Media.DATE_ADDED, //图片被添加的时间
                    MediaStore.Images.Media._ID,  //id
                    MediaStore.Images.Media.SIZE  //size
            };

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
                // Loader 0 returns every image sorted by date added, newest first; loader 1 keeps
                // only images whose path contains the bundle's "path" string, matched with LIKE
                // and % on both sides; any other id yields null.
                if (id == 0) {
                    return new CursorLoader(mActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECT, null, null, IMAGE_PROJECT[2] + " DESC");
                } else if (id == 1) {
                    return new CursorLoader(mActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECT,
                            IMAGE_PROJECT[0] + " like ?",
                            new String[]{"%" + bundle.getString("path") + "%"},
                            IMAGE_PROJECT[2] + " DESC");
                }
                return null;
            }




            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // Checking the size makes the list load only once: a second delivery finds it
                // non-empty and is ignored.
                if (data != null && photoInfoList.size() == 0) {
                    photoInfoList.clear();
                    int count = data.getCount();
                    // With zero rows the loop is skipped and the adapter still receives the empty
                    // list.
                    data.moveToFirst();
                    if (count > 0) {

                        do {
                            String path = data.getString(
                                    data.getColumnIndexOrThrow(IMAGE_PROJECT[0]));
                            String name = data.getString(
                                    data.getColumnIndexOrThrow(IMAGE_PROJECT[1]));
                            long date = data.getLong(
                                    data.getColumnIndexOrThrow(IMAGE_PROJECT[2]));
                            int size = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECT[4]));
                            String dirPath = new File(path).getParentFile().getAbsolutePath();



                            ArrayList<PhotoImageInfo> listItem = new ArrayList<PhotoImageInfo>();
                            PhotoImageInfo mapItem = new PhotoImageInfo("", "",
                                    path, "0", "-1");//path  --  picurl
                            listItem.add(mapItem);

                            PhotoImageInfo info = new  PhotoImageInfo();
                            // SIZE is in bytes, so the cutoff is 5 × 1024 = 5120: a 6000-byte
                            // image is added and a 4000-byte one is left out.
                            Boolean ex = size> 1024*5;
                            if(ex){
                                // Each kept entry carries only state "0" and the file path.
                                info.setState("0");
                                info.setUriPath(path);
                                photoInfoList.add(info);
                            }

                        } while (data.moveToNext());
                    }
                    mEvdencePhotoAdapter.notifyDataSetChanged(photoInfoList);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };

        //获取图片 最后获取到的图片将会按照时间顺序排列在ArrayList里面
        getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);


    }

    /**
     * Left empty, so this screen sets nothing in the action bar.
     */
    @Override
    public void configActionBar() {
    }
}
