/*
 * Lets a user approve or reject one case-approval task, described by the ShowAppInfo passed as the
 * "allInfo" extra, and posts the decision through the client's Retrofit calls. onCreate fills the
 * responsible-person and date fields from that info and shows the assignee row only when showAgree
 * is "1". onClick checks the form and routes to sendRequest. The assignee row first loads
 * candidates with sendRequestTb, caches them in mFwlist, and lets showSelectPop set tbId and
 * tbName, which are sent only on approval. On success the activity returns result code 15 with
 * clickPos, lowers the stored launcher badge count and finishes.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.TbCheckListAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.ForwardInfo;
import com.calrira.app.zhfj.bean.ShowAppInfo;
import com.calrira.app.zhfj.utill.CommonTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 案件审批
 */

public class ShenpiOptionActivity extends BaseAutoActivity {


    /**
     * These views are expected to be filled by ButterKnife.bind(this) in onCreate, so nothing may
     * read them before that call.
     */
    TextView tvTitle;
    Button btnLeft;
    TextView tvTb;
    LinearLayout llTb;
    RelativeLayout mLayoutTB;
    LinearLayout mLLOption;
    EditText etFzr;
    EditText etSuggestion;
    TextView tvDatatime;
    /**
     * A new popup is created on each showSelectPop call and dismissed once an assignee is chosen.
     */
    PopupWindow mPopupWindow;

    private int type;//传过来的类型
    /**
     * Read from the extras in onCreate and handed back unchanged in the result intent with code
     * 15.
     */
    private int clickPos;
    private ShowAppInfo mAllInfo;
    /**
     * Cached candidate assignees; while it is null or empty, tapping the assignee row fetches them
     * again.
     */
    private List<ForwardInfo> mFwlist;
    /**
     * The chosen assignee. An empty tbId blocks approval whenever showAgree is "1".
     */
    String tbId = "";
    String tbName = "";
    String mFormCode;
    String caseId;
    /**
     * Set to "1" when the server returns no next-level candidates.
     */
    private String isTop = "0";//是否是最高级别，0否，1是

    String stageFlag, by9;

    ShowAppInfo mShowAppInfo;
    private Activity mShenpiOptionActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenpi_option);
        ButterKnife.bind(this);
        mShenpiOptionActivity = this;
        // Defaults to 1 when the "type" extra is absent. clickPos falls back to 0 through
        // Bundle.getInt.
        type = getIntent().getIntExtra("type", 1);
        clickPos = getIntent().getExtras().getInt("clickPos");
        etFzr.setText(MyApplication.sApp.getUserInfo().getName());

        mShowAppInfo = (ShowAppInfo) getIntent().getExtras().get("allInfo");
        // The name from allInfo replaces the logged-in user's name set two lines above, so it is
        // what the field ends up showing.
        etFzr.setText(mShowAppInfo.getUserName());
        // Only the exact string "1" shows the assignee row; null or any other value hides it.
        if ("1".equals(mShowAppInfo.getShowAgree())) {
            mLayoutTB.setVisibility(View.VISIBLE);
        } else {
            mLayoutTB.setVisibility(View.GONE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A non-empty stored comment date is shown as is. Otherwise today is shown as yyyy-MM-dd,
        // the same layout selectDate writes.
        tvDatatime.setText(TextUtils.isEmpty(mShowAppInfo.getCommentDate()) ? sdf.format(new Date()) + "" : mShowAppInfo.getCommentDate());
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("审批");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the clicked view's id. Approve and reject run the same three checks in the
     * same order (suggestion, responsible person, date), so only the first empty field is reported
     * and the request is not sent.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_agree:
                if (TextUtils.isEmpty(etSuggestion.getText().toString().trim())) {
                    showToast("请填写审批意见");
                    return;
                }
                if (TextUtils.isEmpty(etFzr.getText().toString().trim())) {
                    showToast("请填写负责人");
                    return;
                }
                if (TextUtils.isEmpty(tvDatatime.getText().toString().trim())) {
                    showToast("请填写审批时间");
                    return;
                }
                // Only approval needs an assignee, and only while the assignee row is shown.
                if ("1".equals(mShowAppInfo.getShowAgree()) && TextUtils.isEmpty(tbId)) {
                    showToast("请选择提报人");
                    return;
                }
                // "0" selects the approval path in sendRequest.
                sendRequest("0");
                break;
            case R.id.ll_disagree:
                if (TextUtils.isEmpty(etSuggestion.getText().toString().trim())) {
                    showToast("请填写审批意见");
                    return;
                }
                if (TextUtils.isEmpty(etFzr.getText().toString().trim())) {
                    showToast("请填写负责人");
                    return;
                }
                if (TextUtils.isEmpty(tvDatatime.getText().toString().trim())) {
                    showToast("请填写审批时间");
                    return;
                }
                // Any value other than "0" selects the rejection path.
                sendRequest("1");
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_suggestion:
                sendRequestSuggestion();
                break;
            case R.id.tv_datetime:
                selectDate(tvDatatime);
                break;
            case R.id.ll_tbdx:
                // The candidates are fetched only until a non-empty list is cached. After that the
                // popup reopens from the cache and keeps the earlier checked state.
                if (mFwlist == null || mFwlist.size() == 0) {
                    sendRequestTb();
                } else {
                    showSelectPop(llTb, mFwlist, "name", tbListener);
                }
                break;
        }
    }

    //提交审批："0"为同意，其他为驳回
    private void sendRequest(String type) {
        // The task identifiers all come from mShowAppInfo, so they follow whichever info was
        // loaded last, from onCreate or sendRequestGet.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("sfId", mShowAppInfo.getSfId());
        map.put("entityId", mShowAppInfo.getEntityId());
        map.put("processId", mShowAppInfo.getProcessId());
        map.put("processName", mShowAppInfo.getProcessName());
        map.put("taskKey", mShowAppInfo.getTaskKey());
        map.put("taskName", mShowAppInfo.getTaskName());
        map.put("taskId", mShowAppInfo.getTaskId());
        map.put("comment", etSuggestion.getText().toString());
        map.put("commentDate", tvDatatime.getText().toString());
        Call<BaseBean<String, Object>> call = null;
        // Only approval adds assigneeId and assigneeName and calls saveargee. Rejection calls
        // reject1 without them.
        if ("0".equals(type)) {
            map.put("assigneeId", tbId);
            map.put("assigneeName", tbName);
            call = client.saveargee(map);
        } else {
            call = client.reject1(map);
        }
        call.enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> mInfo = response.body();
                // Retrofit gives a null body for non-success HTTP responses, and these show the
                // same generic error as a network failure.
                if (mInfo == null) {
                    showToast("接口异常");
                    return;
                }
                // A result of 0 means the server accepted the decision; any other result only
                // shows the server's error and keeps the screen open.
                if (mInfo.getResult() == 0) {
                    if (mInfo.getError() != null) {
                        // On success the server message is shown with its "<br/>" tags removed.
                        showToast(mInfo.getError().replace("<br/>", ""));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("clickPos", clickPos);
                    // Code 15 plus clickPos go back to the calling screen before finish.
                    setResult(15, intent);
                    // The stored badge count is a string; a non-numeric value would throw
                    // NumberFormatException here. For example, "3" becomes 2, is stored as "2" and
                    // shown on the launcher icon as 2. A count of 0 stays 0 and the badge is
                    // cleared, so it never goes negative.
                    int num = Integer.valueOf(MyApplication.sApp.getBageNum());
                    if (num != 0) {
                        --num;
                        MyApplication.sApp.setBageNum(num + "");
                        // Huawei devices get the badge through JPush's setBadgeNumber, and all
                        // others through ShortcutBadger.
                        if ("HUAWEI".equals(Build.MANUFACTURER)) {
                            JPushInterface.setBadgeNumber(mShenpiOptionActivity, num);
                        } else {
                            ShortcutBadger.applyCount(mShenpiOptionActivity, num);
                        }
                    } else {
                        MyApplication.sApp.setBageNum("0");
                        if ("HUAWEI".equals(Build.MANUFACTURER)) {
                            JPushInterface.setBadgeNumber(mShenpiOptionActivity, 0);
                        } else {
                            ShortcutBadger.removeCount(ShenpiOptionActivity.this);
                        }
                    }
                    // The activity finishes only on success, so after an error the user stays on
                    // the form with their input.
                    ShenpiOptionActivity.this.finish();
                } else {
                    if (mInfo.getError() != null) {
                        showToast(mInfo.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Asks argreeman for the possible next assignees of this task, identified by process, task
     * key, flow and task id.
     */
    private void sendRequestTb() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("processId", mShowAppInfo.getProcessId());
        map.put("taskKey", mShowAppInfo.getTaskKey());
        map.put("flowId", mShowAppInfo.getFlowId());
        map.put("taskId", mShowAppInfo.getTaskId());
        Call<BaseBean<List<Map<String, String>>, Object>> call = client.argreeman(map);

        call.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> mInfo = response.body();
                if (mInfo == null) {
                    showToast("接口异常");
                    return;
                }
                if (mInfo.getResult() == 0) {
                    List<Map<String, String>> mList = mInfo.getData();

                    // The cache is replaced, not appended to, on every successful reply.
                    mFwlist = new ArrayList<>();
                    // Each returned map's "id" and "name" become an unchecked ForwardInfo.
                    for (int i = 0; i < mList.size(); i++) {
                        ForwardInfo info = new ForwardInfo();
                        info.setUserId(mList.get(i).get("id"));
                        info.setUserName(mList.get(i).get("name"));
                        info.setChecked(false);
                        mFwlist.add(info);
                    }
                    // mFwlist was just assigned, so only an empty reply gets here. It sets isTop
                    // to "1", opens no popup, and leaves the cache empty, so the next tap requests
                    // again.
                    if (mFwlist == null || mFwlist.size() == 0) {
                        showToast("无下一级提报信息");
                        isTop = "1";
                        return;
                    }

                    showSelectPop(llTb, mFwlist, "name", tbListener);
                } else {
                    if (mInfo.getError() != null) {
                        showToast(mInfo.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Fetches a suggested comment for the user's department and writes it into etSuggestion,
     * replacing anything already typed.
     */
    private void sendRequestSuggestion() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("departid", MyApplication.sApp.getUserInfo().getDepId());
        Call<BaseBean<String, Object>> call = client.getadvace(map);
        call.enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> mInfo = response.body();
                if (mInfo == null) {
                    showToast("接口异常");
                    return;
                }
                if (mInfo.getResult() == 0) {
                    etSuggestion.setText(mInfo.getData());
                } else {
                    if (mInfo.getError() != null) {
                        showToast(mInfo.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Holds the last picked date as yyyy-MM-dd. It is shared between the date listener that sets
     * it and the time listener that appends to it.
     */
    String datetime = "";

    private void selectDate(final TextView dateView) {
        //当前日期
        Calendar calendar = Calendar.getInstance();
        // The time listener writes the stored date plus " HH:mm:00" into dateView. For example,
        // hour 9 and minute 5 give " 09:05:00", and true selects the 24-hour clock.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                dateView.setText(datetime + " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute) + ":00");
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true); //true为24H制

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so 1 is added, and single digits are zero-padded.
                // Month index 2 and day 5 give "-03-05".
                datetime = new StringBuilder().append(year)
                        .append("-")
                        .append(((month + 1) < 10) ? "0" + (month + 1) : (month + 1))
                        .append("-")
                        .append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();//格式化显示日期
                dateView.setText(datetime);
            }
        };
        // The picker opens on today's date, styled with R.style.AppTheme.
        DatePickerDialog dataPickerDialog = new DatePickerDialog(this, R.style.AppTheme, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dataPickerDialog.show();
    }

    /**
     * Builds a popup as wide as the anchor view and places it directly below the anchor, at the
     * anchor's screen x and its screen y plus its height.
     */
    private void showSelectPop(View view, List<ForwardInfo> mlist, final String name, final AdapterView.OnItemClickListener clickListener) {
        View parent = LayoutInflater.from(this).inflate(R.layout.layout_simple_select, null);

        mPopupWindow = new PopupWindow(parent, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();// 关闭
        } else {
            int loc[] = new int[2];
            view.getLocationOnScreen(loc);
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, loc[0], loc[1] + view.getHeight());
        }
        mPopupWindow.update();
        ListView listView = (ListView) parent.findViewById(R.id.list);

        final TbCheckListAdapter checkAdapter = new TbCheckListAdapter(this, mlist);
        listView.setAdapter(checkAdapter);
        // Keeps a single selection: it unchecks lastClickedItem, then checks the tapped row. The
        // indexes go into mFwlist rather than mlist, so the list passed in must be mFwlist itself.
        checkAdapter.setOnItemCheckedListener(new TbCheckListAdapter.onItemCheckedListener() {
            @Override
            public void onClicked(int position) {
                mFwlist.get(lastClickedItem).setChecked(false);
                mFwlist.get(position).setChecked(true);
                checkAdapter.notifyDataSetChanged();
                lastClickedItem = position;

                // Stores the chosen id and name for sendRequest, shows the name in tvTb, and
                // closes the popup.
                tbId = mFwlist.get(position).getUserId();
                tbName = mFwlist.get(position).getUserName();
                tvTb.setText(mFwlist.get(position).getUserName());
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Starts at 0, so the first choice simply clears item 0. It persists across popups, so
     * reopening the cached list keeps one checked item.
     */
    int lastClickedItem = 0;
    /**
     * Takes the id and name from tbList at the clicked position, sets tbId and the shown name,
     * then closes the popup.
     */
    AdapterView.OnItemClickListener tbListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Map<String, String> map = tbList.get(position);
            tbId = map.get("id");
            tvTb.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    List<Map<String, String>> tbList;

    /**
     * Reloads the approval info through showApprove. It sends the keys from mAllInfo's map plus
     * the "standFilesNo" extra, then refreshes the same fields that onCreate fills.
     */
    private void sendRequestGet() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("sfId", CommonTools.getString(mAllInfo.getMap().get("sfId")));
        map.put("entityId", CommonTools.getString(mAllInfo.getMap().get("entityId")));
        map.put("processId", CommonTools.getString(mAllInfo.getMap().get("processId")));
        map.put("processKey", CommonTools.getString(mAllInfo.getMap().get("processKey")));
        map.put("processName", CommonTools.getString(mAllInfo.getMap().get("processName")));
        map.put("taskKey", CommonTools.getString(mAllInfo.getMap().get("taskKey")));
        map.put("taskName", CommonTools.getString(mAllInfo.getMap().get("taskName")));
        map.put("standFilesNo", getIntent().getExtras().getString("standFilesNo"));
        map.put("flowId", CommonTools.getString(mAllInfo.getMap().get("flowId")));
        map.put("taskId", CommonTools.getString(mAllInfo.getMap().get("taskId")));
        map.put("areaCode", CommonTools.getString(mAllInfo.getMap().get("areaCode")));
        map.put("areaName", CommonTools.getString(mAllInfo.getMap().get("areaName")));
        Call<BaseBean<ShowAppInfo, Object>> call = client.showApprove(map);
        call.enqueue(new Callback<BaseBean<ShowAppInfo, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<ShowAppInfo, Object>> call, Response<BaseBean<ShowAppInfo, Object>> response) {
                BaseBean<ShowAppInfo, Object> mInfo = response.body();
                if (mInfo == null) {
                    showToast("接口异常");
                    return;
                }
                if (mInfo.getResult() == 0) {
                    // Replacing mShowAppInfo makes later sendRequest and sendRequestTb calls use
                    // the reloaded identifiers.
                    mShowAppInfo = mInfo.getData();

                    etFzr.setText(mShowAppInfo.getUserName());
                    if ("1".equals(mShowAppInfo.getShowAgree())) {
                        mLayoutTB.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutTB.setVisibility(View.GONE);
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    tvDatatime.setText(TextUtils.isEmpty(mShowAppInfo.getCommentDate()) ? sdf.format(new Date()) + "" : mShowAppInfo.getCommentDate());
                } else {
                    if (mInfo.getError() != null) {
                        showToast(mInfo.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<ShowAppInfo, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

}
