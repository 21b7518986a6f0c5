/*
 * Lets the user edit the selected-tools grid. The selected list arrives as JSON in the launching
 * Intent, and the full catalogue is fetched from the server into a second grid. Each ToolItemBean
 * carries a type string that drives the state: "1" marks an entry in the selected grid, "2" a
 * catalogue entry that is already selected, and "3" a catalogue entry still available. Clicking an
 * available catalogue entry appends a copy to the selected grid, and a long-press drag reorders
 * that grid. The finish button posts the selected ids in display order and closes the screen with
 * RESULT_OK on success.
 */
package com.calrira.app.zhfj.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.ModuleAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.ToolItemBean;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModuleModifyActivity extends BaseAutoActivity {

    @BindView(R.id.title) TextView tvTitle;
    @BindView(R.id.tv_left) TextView tvLeft;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.recycler_module_selected) RecyclerView recyclerView;
    @BindView(R.id.recycler_module_all) RecyclerView recyclerViewAllModule;

    /**
     * Shows the selected tools; after initView its dataList is the same list object as toolList.
     */
    ModuleAdapter adapter;
    ModuleAdapter adapterAll;
    List<ToolItemBean> toolList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_modify);
        ExitSystemTask.getInstance().putActivity("ModuleModifyActivity",this);
        ButterKnife.bind(this);
        // The TypeToken gives Gson the full generic type, so the elements are built as
        // ToolItemBean objects.
        toolList = mGson.fromJson(getIntent().getStringExtra("itemList"), new TypeToken<List<ToolItemBean>>() {}.getType());
        for (ToolItemBean toolItemBean : toolList) {
            // Every incoming entry is marked "1" so the selected grid treats it as selected,
            // whatever type it arrived with.
            toolItemBean.setType("1");
        }
        // Drops the final entry of the passed list before display; the list must hold at least one
        // entry, since remove(-1) on an empty list throws IndexOutOfBoundsException.
        toolList.remove(toolList.size() - 1);
        initView();
        // initView runs first so that adapterAll already exists when this request's callback fills
        // it.
        sendRequestAllItem();
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("全部工具");
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("取消");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
    }

    private void initView(){
        // The same 10-unit gap on all four sides, shared by both grids through one decoration
        // instance.
        HashMap<String,Integer> map = new HashMap<>();
        map.put("left_decoration", 10);
        map.put("top_decoration", 10);
        map.put("right_decoration", 10);
        map.put("bottom_decoration", 10);
        SpacesItemDecoration mSpacesItemDecoration = new SpacesItemDecoration(map);
        // Five cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(mSpacesItemDecoration);
        adapter = new ModuleAdapter(this);
        adapter.setItemClickListener(new ModuleAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, ToolItemBean toolItemBean, int position) {
                // Refuses to act when the selected list is already empty.
                if (adapter.dataList.size() == 0) {
                    showToast("至少选择一个工具");
                    return;
                }
                ToolItemBean mItem = null;
                // Matches catalogue entries by code and swaps in a clone typed "3", so that entry
                // becomes available to add again; only the first match is changed.
                for (int i = 0; i < adapterAll.dataList.size(); i++) {
                    if (toolItemBean.getCode().equals(adapterAll.dataList.get(i).getCode())) {
                        try {
                            mItem = (ToolItemBean) adapterAll.dataList.get(i).clone();
                            mItem.setType("3");
                            adapterAll.dataList.set(i, mItem);
                            adapterAll.notifyItemChanged(i);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        // The adapter shares toolList rather than a copy, so later swaps and appends also change
        // toolList, which sendRequestAllItem compares against.
        adapter.dataList = toolList;
        recyclerView.setAdapter(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // 允许上下左右拖动，不允许侧滑
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        , 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                //更换元素
                Collections.swap(adapter.dataList, source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // When the drag ends, every cell is rebound so all of them reflect the final
                // order.
                adapter.notifyDataSetChanged();
                super.clearView(recyclerView, viewHolder);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);

        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 5);
        recyclerViewAllModule.setLayoutManager(layoutManager2);
        recyclerViewAllModule.addItemDecoration(mSpacesItemDecoration);
        adapterAll = new ModuleAdapter(this);
        adapterAll.setItemClickListener(new ModuleAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, ToolItemBean toolItemBean, int position) {
                ToolItemBean mItem = null;
                try {
                    // Users whose isShow flag is "1" cannot add the "用印审批" tool; this check runs
                    // before the type check.
                    if ("1".equals(MyApplication.sApp.getUserInfo().getIsShow())
                            && "用印审批".equals(toolItemBean.getCode())) {
                        showToast("您没有用印审批权限");
                        return;
                    }
                    // Only type "3" entries are added, so clicks on "2" entries do nothing. The
                    // clone typed "1" is appended at the end, and only that inserted position is
                    // notified.
                    if (toolItemBean.getType().equals("3")) {
                        mItem = (ToolItemBean) toolItemBean.clone();
                        mItem.setType("1");
                        adapter.dataList.add(mItem);
                        adapter.notifyItemInserted(adapter.dataList.size() - 1);
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerViewAllModule.setAdapter(adapterAll);
    }

    /**
     * The generated binding routes both ids here.
     */
    @OnClick({R.id.ll_back,R.id.tv_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Blocks an empty submission, which also keeps the substring in
                // sendRequestUpdateItem from getting a length of -1.
                if (adapter.dataList.size() == 0) {
                    showToast("至少选择一个工具");
                    return;
                }
                sendRequestUpdateItem();
                break;
        }
    }

    // 全部工具
    private void sendRequestAllItem() {
        UserBean mUser = MyApplication.sApp.getUserInfo();
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", mUser.getToken());
        Call<BaseBean<List<ToolItemBean>, Object>> call = client.getAllTools(param);
        call.enqueue(new Callback<BaseBean<List<ToolItemBean>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<ToolItemBean>, Object>> call, Response<BaseBean<List<ToolItemBean>, Object>> response) {
                BaseBean<List<ToolItemBean>, Object> bean = response.body();
                if (bean == null) {
                    showToast("接口异常");
                    return;
                }
                // A result of 0 means success. Otherwise a toast appears only when the server sent
                // an error text.
                if (bean.getResult() == 0) {
                    List<ToolItemBean> list = bean.getData();
                    ToolItemBean item;
                    // Each catalogue entry is marked "2" if its code is already in toolList and
                    // "3" otherwise. For example, selected codes {A,B} and catalogue {A,C} give
                    // A→"2" and C→"3". The match is by code, not by id.
                    for (int i = 0; i < list.size(); i++) {
                        item = list.get(i);
                        String code = item.getCode();
                        int selectIndex = 3;
                        for (int j = 0; j < toolList.size(); j++) {
                            if (code.equals(toolList.get(j).getCode())) {
                                selectIndex = 2;
                                break;
                            }
                        }
						/*
						 * { 2：已在已选工具中 3：未选择的工具 }
						 */
                        item.setType(selectIndex + "");
                        list.set(i, item);
                    }

                    // Hands the marked list to adapterAll through the adapter's
                    // notifyDataSetChanged(List) overload.
                    adapterAll.notifyDataSetChanged(list);
                } else if (bean.getError() != null) {
                    showToast(bean.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<ToolItemBean>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });

    }

    private void sendRequestUpdateItem() {
        // 设置常用的工具
        String ids = "";
        // Joins the ids in display order. For example, ids 5 and 8 build "5,8,", and the substring
        // at param.put trims this to "5,8".
        for (int i = 0; i < adapter.dataList.size(); i++) {
            ids += adapter.dataList.get(i).getId() + ",";
        }
        UserBean mUser = MyApplication.sApp.getUserInfo();
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", mUser.getToken());
        param.put("toolIds", ids.substring(0, ids.length() - 1));
        Call<BaseBean<String, Object>> call = client.updateTools(param);
        call.enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> bean = response.body();
                if (bean == null) {
                    showToast("接口异常");
                    return;
                }
                if (bean.getResult() == 0) {
                    showToast(bean.getError());
                    // On success it shows the server's message, sets RESULT_OK so the caller can
                    // tell the list changed, and then closes.
                    setResult(Activity.RESULT_OK);
                    onBackPressed();
                } else if (bean.getError() != null) {
                    showToast(bean.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    private List<Map<String, String>> getData() {
        List<Map<String, String>> mData = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", "案件"+i);
            map.put("type", "1");
            map.put("position", ""+i);
            mData.add(map);
        }
        return mData;
    }

    private List<Map<String, String>> getData2() {
        List<Map<String, String>> mData = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", "案件"+i);
            map.put("type", "2");
            map.put("position", ""+i);
            mData.add(map);
        }

        for (int i = 2; i < 12; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", "案件"+i);
            map.put("type", "3");
            map.put("position", ""+i);
            mData.add(map);
        }
        return mData;
    }

}
