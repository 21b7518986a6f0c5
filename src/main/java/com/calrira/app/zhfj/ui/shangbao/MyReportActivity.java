/*
 * Shows the user's reported cases as a paged list that supports pull-to-refresh, load-more, and a
 * swipe menu to withdraw, restore or delete a row. onCreate binds the views and calls
 * initRecyclerView, which wires every listener, creates the adapter and loads the first page
 * through sendRequest. currentPage and the five filter fields are shared state: load-more raises
 * the page, refresh and returning screens reset it to 1, and responses step it back. A swipe menu
 * tap goes through showConfirmDialog to sendCexRequest, which edits only the affected row once the
 * server reports success.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.MyReportAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.calrira.app.zhfj.view.XXYYDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReportActivity extends BaseAutoActivity {

    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.btn_right2)
    Button mBtnRight2;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;
    private MyReportAdapter mMyReportAdapter;
    /**
     * 1-based page index sent as pageindex. onLoadMore raises it, an empty or failed response
     * lowers it again, refresh and activity results reset it, and each step-back is clamped at 1.
     */
    private int currentPage = 1;
    /**
     * The five filters start empty, so the first load sends empty values; only a search result
     * (resultCode 12) replaces them, and refresh keeps them.
     */
    String number="";//案件编号
    String name="";//姓名
    String state="";//状态
    String dateStart="";//日期段
    String dateEnd="";//日期段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks views up in it;
        // the listener and list setup below use the bound fields.
        setContentView(R.layout.activity_my_report);
        ButterKnife.bind(this);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Spacing for SpacesItemDecoration is passed by key: 20 at the bottom and 32 on each side
        // of every item.
        HashMap<String, Integer> itemSpac = new HashMap<String, Integer>();
        itemSpac.put("bottom_decoration", 20);
        itemSpac.put("right_decoration", 32);
        itemSpac.put("left_decoration", 32);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(itemSpac);
        recyclerView.addItemDecoration(spacesItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));// 布局管理器。
        // A tap reads the "id" entry of the tapped row and passes it as the "id" extra, which the
        // detail screen reads from its extras.
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id",mMyReportAdapter.dataList.get(position).get("id"));
                startNextActivity(bundle,MyReportDetailActivity.class);
            }
        });
        // 实例化一个SwipeMenuCreator对象
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem backItem = new SwipeMenuItem(MyReportActivity.this)
                        .setBackgroundColor(getResources().getColor(R.color.blue)).setText("撤回") // 文字，还可以设置文字颜色，大小等。。
                        .setTextColor(Color.WHITE).setTextSize(15).setWidth(160).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                SwipeMenuItem confirmItem = new SwipeMenuItem(MyReportActivity.this);
                confirmItem.setText("恢复").setBackgroundColor(getResources().getColor(R.color.or)).setTextColor(Color.WHITE).setTextSize(15)
                        .setWidth(160).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                SwipeMenuItem trashItem = new SwipeMenuItem(MyReportActivity.this);
                trashItem.setText("删除").setBackgroundColor(getResources().getColor(R.color.re)).setTextColor(Color.WHITE).setTextSize(15)
                        .setWidth(160).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(backItem);
                swipeRightMenu.addMenuItem(confirmItem);// 在Item右侧添加一个菜单。
                swipeRightMenu.addMenuItem(trashItem);// 添加菜单到右侧。
            }
        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                int menuPosition = menuBridge.getPosition();

                // Menu position 0 gives action type 1 (withdraw), 1 gives type 3 (restore), and
                // any other position gives type 2 (delete); sendCexRequest picks its endpoint by
                // these codes.
                if(menuPosition==0){
                    showConfirmDialog(adapterPosition,1,"您确定要撤回？");
                }else if(menuPosition==1){
                    showConfirmDialog(adapterPosition,3,"您确定要恢复？");
                }else {
                    showConfirmDialog(adapterPosition,2,"您确定要删除？");
                }
            }
        };
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        //设置默认提供的LoadMore
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);// 加载更多的监听。
        // The adapter has to exist before sendRequest runs, because the response callbacks write
        // into it.
        mMyReportAdapter = new MyReportAdapter(mActivity);
        recyclerView.setAdapter(mMyReportAdapter);
        
        // The add button is shown unless the report role is exactly "1"; a null role also shows
        // it, since "1".equals(null) is false.
        if(!"1".equals(MyApplication.sApp.getUserInfo().getReportRole())){
            mBtnRight.setVisibility(View.VISIBLE);
        }else {
            mBtnRight.setVisibility(View.GONE);
        }
        mBtnRight.setBackgroundResource(R.drawable.icon_add);
        
        mBtnRight2.setVisibility(View.VISIBLE);
        mBtnRight2.setBackgroundResource(R.drawable.icon_search);
        
        sendRequest();
    }

    /**
     * Add and search are started with request codes 13 and 12, but onActivityResult switches on
     * the result code, so those screens must return 13 or 12 as their result code to trigger a
     * reload.
     */
    @OnClick({R.id.btn_right,R.id.btn_right2,R.id.ll_back})
    void onClick(View view) {
        
        switch (view.getId()) {
            case R.id.btn_right:
                startNextActivityForResult(null, ShangbaoAddActivity.class, 13);
                break;
            case R.id.btn_right2:
                startNextActivityForResult(null, ShangbaoSearchActivity.class, 12);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void configActionBar() {
        btnLeft.setVisibility(View.VISIBLE);
        title.setText("我的上报");
    }
    
    
    /**
     * Posts the token, a fixed page size of 10, currentPage and the five filters, then hands the
     * returned list to the adapter. The callback runs after the call returns, so currentPage may
     * already have changed by then.
     */
    private void sendRequest() {
        Map<String, String> data = new HashMap<>();
        data.put("token", MyApplication.sApp.getUserInfo().getToken());
        data.put("pagesize", "10");
        data.put("pageindex", currentPage+"");
        data.put("ajno", number);
        data.put("gendername", name);
        data.put("status", state);
        data.put("startdate", dateStart);
        data.put("enddate", dateEnd);

        Call<BaseBean<List<Map<String, String>>, Object>> call = client.getDataList(data);
        call.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call,
                                   Response<BaseBean<List<Map<String, String>>, Object>> response) {
            	BaseBean<List<Map<String, String>>, Object> body = response.body();
				if (body != null) {
					if (body.getResult() == 0) {
						mMyReportAdapter.notifyDataSetChanged(body.getData());
						// The first argument reports an empty page (a null or zero-size list); the
						// second always reports that more may follow.
						recyclerView.loadMoreFinish(
								body.getData() == null || body.getData().size() == 0, true);
						// An empty page steps the index back so the next load-more asks for the
						// same page again. For example, page 3 comes back empty, currentPage drops
						// to 2, and the next onLoadMore raises it to 3 again.
						if (body.getData() == null || body.getData().size() == 0) {
							currentPage--;
							if (currentPage < 1)
								currentPage = 1;
						}
					} else if (body.getError() != null) {
						showToast(body.getError());
					}
				} else {
					showToast("接口异常");
				}
				// A failed page ends the loading footer and steps back like an empty one.
				if (body == null || body.getResult() != 0) {
					recyclerView.loadMoreFinish(false, true);
					currentPage = Math.max(1, currentPage - 1);
				}
			}

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
            	// A network failure ends the footer and steps back the same way as a failed
            	// result.
            	showToast("接口异常");
            	recyclerView.loadMoreFinish(false, true);
            	currentPage = Math.max(1, currentPage - 1);
            }
        });
    }


    
    /**
     * Refresh clears the list and restarts at page 1 with the current filters. The spinner is
     * stopped straight away rather than when the response arrives, because enqueue returns before
     * the reply.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mMyReportAdapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequest();
            mRefreshLayout.setRefreshing(false);
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Incremented before the request. The response steps it back if the page comes back
            // empty or fails.
            currentPage++;
            sendRequest();
        }
    };

    /**
     * A child screen that finishes without an Intent causes no reload. Result codes other than 12
     * and 13 are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }
        switch (resultCode) {
            case 12://搜索
                // Search replaces all five filters, then clears the list and reloads from page 1.
                number=data.getStringExtra("number");
                name=data.getStringExtra("name");
                state=data.getStringExtra("state");
                dateStart=data.getStringExtra("dateStart");
                dateEnd=data.getStringExtra("dateEnd");
                mMyReportAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                break;
            case 13://新增
                // After an add, the list reloads from page 1 and the current filters stay in
                // place.
                mMyReportAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                break;
        }
    }
    /**
     * pos is used only to take the row object at tap time, and type is passed through to
     * sendCexRequest. The server call is sent from onCancle; onConfirm only dismisses the dialog.
     */
    private void showConfirmDialog(final int pos,final int type ,String text) {
        final Map<String, String> row = mMyReportAdapter.dataList.get(pos);
        final XXYYDialog dialog = new XXYYDialog(this, XXYYDialog.DialogType.TWO_BUTTON);
        dialog.setText("取消","确定");
        dialog.setDesc(text);
        dialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancle() {
                dialog.dismiss();
                // The row was taken when the menu was tapped; replies to earlier actions may have
                // moved it since.
                sendCexRequest(""+row.get("id"),row,type);
            }
        });
        dialog.show();
    }

    //撤回、删除、恢复
    private void sendCexRequest(String id,final Map<String, String> row, final int type) {

        Map<String, String> data = new HashMap<>();
        data.put("token", MyApplication.sApp.getUserInfo().getToken());
        data.put("id", id);
        data.put("userId", MyApplication.sApp.getUserInfo().getUserId());
        Call<BaseBean<Object, Object>> call;
        if(1==type){//撤回
            call = client.filesUndo(data);
        }else if(2==type){//删除
            call = client.remove(data);
        }else {//恢复
            call = client.fileUndoRedo(data);
        }

        call.enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call,
                                   Response<BaseBean<Object, Object>> response) {
            	BaseBean<Object, Object> body = response.body();
				if (body != null) {
					if (body.getResult() == 0) {
						// The row is found again by itself; a reload meanwhile may have dropped it.
						int pos = mMyReportAdapter.dataList.indexOf(row);
						if (pos < 0) {
							// Already gone from the list: nothing to change on screen.
						} else if (1 == type) {//撤销
							// After a withdraw, only the status label of that row changes and only
							// that item is redrawn, without reloading the page.
							mMyReportAdapter.dataList.get(pos).put("statusName", "已撤销");
							mMyReportAdapter.notifyItemChanged(pos);
						} else if(2 == type){
							// After a delete, the row is taken out through the adapter rather than
							// by reloading the page.
							mMyReportAdapter.removeList(pos);
						}else {
							mMyReportAdapter.dataList.get(pos).put("statusName", "待处理");
							mMyReportAdapter.notifyItemChanged(pos);
						}
						// An error text that comes with a successful result is still shown, so the
						// server can attach a message to a success.
						if (body.getError() != null) {
							showToast(body.getError());
						}
					} else if (body.getError() != null) {
						showToast(body.getError());
					}
				} else {
					showToast("接口异常");
				}
			}

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
            	showToast("接口异常");
            }
        });

    }

}
