/*
 * Advanced search form that gathers filter values and hands them back to the screen that started
 * it as Intent extras with result code 32. The choices for the category, district, area and team
 * rows are fetched from the server on first tap, cached in list fields, and offered in a popup
 * list under the tapped row. Each popup's click listener copies the chosen entry's "id" and "name"
 * into an id field and a label. The reason comes back from LawArticleListActivity via request code
 * 31, and date fields are filled through a date picker dialog. Pressing search makes no request;
 * it only packages the current field values and leaves the screen.
 */
package com.calrira.app.zhfj.ui.Chaxun;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.ui.Law.LawArticleListActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeniorSearchActivity extends BaseAutoActivity{
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.ll_ajlb)
    LinearLayout llAjlb;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.et_cbr)
    EditText etCbr;
    @BindView(R.id.et_spr)
    EditText etSpr;
    @BindView(R.id.et_dsr)
    EditText etDsr;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;
    @BindView(R.id.ll_district)
    LinearLayout llDistrict;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_date_la_start)
    TextView tvDateLaStart;
    @BindView(R.id.tv_date_la_end)
    TextView tvDateLaEnd;
    @BindView(R.id.tv_date_ja_start)
    TextView tvDateJaStart;
    @BindView(R.id.tv_date_ja_end)
    TextView tvDateJaEnd;
    @BindView(R.id.et_fkl)
    EditText etFkl;
    @BindView(R.id.fkh)
    EditText fkh;
    @BindView(R.id.et_cfl)
    EditText etCfl;
    @BindView(R.id.cfh)
    EditText cfh;
    @BindView(R.id.rad_1)
    RadioButton mRadBtn1;
    @BindView(R.id.rad_2)
    RadioButton mRadBtn2;
    @BindView(R.id.rad_3)
    RadioButton mRadBtn3;
    @BindView(R.id.rad_gp)
    RadioGroup mRadioGp;

    /**
     * Holds the most recently built popup; every item listener dismisses whatever this points at,
     * so it must be the popup that listener was attached to.
     */
    PopupWindow mPopupWindow;

    /**
     * Ids of the chosen list entries; they stay empty strings until an entry is picked, so an
     * untouched filter is returned as an empty extra.
     */
    String ajlbId = "", districtId = "", areaId = "", teamId = "";

    /**
     * ButterKnife.bind must run after setContentView and before initView, since initView uses
     * bound views that are null until binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senior_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("高级搜索");
        btnLeft.setVisibility(View.VISIBLE);
        // The listener is attached before the checks below so that checking rad_3 fires it and
        // sets isGd to "2", the same value the field starts with; rad_1 gives "0" and rad_2 gives
        // "1".
        mRadioGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_1:
                        isGd = "0";
                        break;
                    case R.id.rad_2:
                        isGd = "1";
                        break;
                    case R.id.rad_3:
                        isGd = "2";
                        break;
                    default:
                        break;
                }
            }
        });
        mRadBtn1.setChecked(false);
        mRadBtn2.setChecked(false);
        mRadBtn3.setChecked(true);
    }

    /**
     * Each list row shows the cached list if one was loaded, otherwise asks the server, whose
     * callback stores the list and then opens the popup, so the first tap both loads and shows.
     * Each date row opens the picker for its own text view.
     */
    @OnClick({R.id.ll_back, R.id.ll_ajlb, R.id.tv_reason, R.id.ll_team, R.id.ll_district, R.id.ll_area, R.id.btn_search,
            R.id.tv_date_la_start, R.id.tv_date_la_end, R.id.tv_date_ja_start, R.id.tv_date_ja_end})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_ajlb:
                if (ajlbList != null) {
                    showSelectPop(llAjlb, ajlbList, "name", ajlbListener);
                } else {
                    sendRequestAjlb("0");
                }
                break;
            case R.id.tv_date_la_end:
                selectDatetime(tvDateLaEnd);
                break;
            case R.id.tv_date_la_start:
                selectDatetime(tvDateLaStart);
                break;
            case R.id.tv_date_ja_end:
                selectDatetime(tvDateJaEnd);
                break;
            case R.id.tv_date_ja_start:
                selectDatetime(tvDateJaStart);
                break;
            case R.id.ll_area:
                if (areaList != null) {
                    showSelectPop(llArea, areaList, "name", areaListener);
                } else {
                    // selectType records which list the pending response belongs to;
                    // sendRequestArea's callback reads this field, not its argument, when the
                    // response arrives.
                    selectType = "1";
                    sendRequestArea(selectType);
                }
                break;
            case R.id.ll_district:
                if (districtList != null) {
                    showSelectPop(llDistrict, districtList, "name", districtListener);
                } else {
                    selectType = "0";
                    sendRequestArea(selectType);
                }

                break;
            case R.id.ll_team:
                if (teamList != null) {
                    showSelectPop(llTeam, teamList, "name", teamListener);
                } else {
                    selectType = "2";
                    sendRequestArea(selectType);
                }
                break;
            case R.id.tv_reason:
                Bundle bundle = new Bundle();
                bundle.putInt("click", 1);
                // Request code 31 is matched in onActivityResult, which fills the reason text and
                // anyou.
                startNextActivityForResult(bundle, LawArticleListActivity.class, 31);
                break;
            // Values are read as the views show them, trimmed; the date extras carry whatever text
            // the date fields hold, empty if never chosen. isGd and anyouId come from fields set
            // by the radio group and the reason picker.
            case R.id.btn_search:
                Intent intent = new Intent();
                Map<String, String> params = new HashMap<>();
                intent.putExtra("anjh", etNumber.getText().toString().trim());
                intent.putExtra("allLbId", ajlbId);
                intent.putExtra("ay", tvReason.getText().toString().trim());
                intent.putExtra("anBianm", etCode.getText().toString().trim());
                intent.putExtra("teamId", teamId);
                intent.putExtra("cbr", etCbr.getText().toString().trim());
                intent.putExtra("spr", etSpr.getText().toString().trim());
                intent.putExtra("dsr", etDsr.getText().toString().trim());
                intent.putExtra("cfjeD", etCfl.getText().toString().trim());
                intent.putExtra("cfjeG", cfh.getText().toString().trim());
                intent.putExtra("cfjeD", etCfl.getText().toString().trim());
                intent.putExtra("fkS", etFkl.getText().toString().trim());
                intent.putExtra("fkE", fkh.getText().toString().trim());
                intent.putExtra("laS", tvDateLaStart.getText().toString().trim());
                intent.putExtra("laE", tvDateLaEnd.getText().toString().trim());
                intent.putExtra("jaS", tvDateJaStart.getText().toString().trim());
                intent.putExtra("jaE", tvDateJaEnd.getText().toString().trim());
                intent.putExtra("isGd", isGd);
                intent.putExtra("anyouId", anyou);
                // The result must be set before leaving the screen through onBackPressed, or the
                // caller would not receive these extras.
                setResult(32, intent);
                onBackPressed();
                break;
        }
    }

    /**
     * Last date picked, as yyyy-MM-dd; the time listener prefixes its time text with it.
     */
    String datetime = "";

    /**
     * Opens a date picker that starts at today's date and writes the picked date into dateView;
     * the date is also kept in datetime for the time listener.
     */
    private void selectDatetime(final TextView dateView) {
        Calendar cal = Calendar.getInstance();
        TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // Hours and minutes under 10 get a leading zero and seconds are fixed at 00, so
                // hour 9 and minute 5 add " 09:05:00" after the stored date.
                dateView.setText(datetime + " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) +
                        ":" + (minute < 10 ? "0" + minute : minute) + ":00");
            }
        };

        TimePickerDialog time = new TimePickerDialog(mActivity, R.style.AppTheme, timePickerListener, cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE), true);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero based, hence the +1: year Y, month 2, day 5 becomes
                // "Y-03-05".
                datetime = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                dateView.setText(datetime);
            }
        };
        // 第一个参数是context,第二个参数是样式【内置样式中的属性可以也可以自定义一个】,第三个参数是选择事件，该类继承了DatePickerDialog.OnDateSetListener，第四个参数设置选择对话框的初始年，第五个是月，第六个是日期
        DatePickerDialog dialog = new DatePickerDialog(mActivity, R.style.AppTheme, listener, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        dialog.show();// 显示对话框

    }

    /**
     * Value of the isGd extra; starts at "2", matching rad_3, which initView checks.
     */
    private String isGd = "2";

    /**
     * Compares two yyyy-MM-dd strings by their millisecond times: 1 when DATE1 is later, -1 when
     * earlier, 0 when equal. A parse failure or a null argument is caught and also yields 0, so a
     * bad string cannot be told apart from equal dates. DateFormat.parse(String) ignores text
     * after the date, so "Y-03-05 09:05:00" compares as its day only.
     */
    public static int compare_date(String DATE1, String DATE2) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no Intent there are no values to read, so the current reason and anyou are kept.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 31:
                String ay = data.getStringExtra("ay");
                // The code is sent as "anyouId" and the text as "ay" when searching.
                anyou = data.getStringExtra("code");
                tvReason.setText(ay);
                break;
        }
    }

    /**
     * Loads the list for the ll_ajlb row with type "0" and the user's token. On success the body's
     * data is cast unchecked to a list of string maps, each expected to carry "id" and "name"; it
     * is cached in ajlbList and shown at once. A missing body or a network failure shows a generic
     * error toast; a non-zero result shows the server's error text only if one is present.
     */
    private void sendRequestAjlb(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("type", type);
        client.getFieldList(params).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> body = response.body();

                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    ajlbList = (List<Map<String, String>>) body.getData();
                    showSelectPop(llAjlb, ajlbList, "name", ajlbListener);
                } else {
                    if (body.getError() != null) {
                        showToast(body.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Cached server lists; null means not yet loaded, which is how onClick decides between showing
     * a popup and sending a request.
     */
    List<Map<String, String>> ajlbList;
    List<Map<String, String>> districtList;
    List<Map<String, String>> areaList;
    List<Map<String, String>> teamList;
    /**
     * Code returned by the reason picker under "code", sent back as the anyouId extra; empty until
     * a reason is picked.
     */
    String anyou = "";

    /**
     * The position indexes ajlbList directly because the popup's SimpleAdapter is built on that
     * same list, so rows and entries line up.
     */
    AdapterView.OnItemClickListener ajlbListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = ajlbList.get(position);
            ajlbId = map.get("id");
            tvCategory.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * @param type 0：获取辖区列表，1：获取机构列表，2：获取班组长列表
     */
    private void sendRequestArea(String type) {
        // Same token and type parameters as sendRequestAjlb, but against the dept list call, with
        // the same toast handling for missing bodies, errors and failures.
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("type", type);
        client.getDeptList(params).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    // Routing reads selectType when the response arrives, so it relies on
                    // selectType still holding the value this request was sent with.
                    switch (selectType) {
                        case "0": {
                            districtList = (List<Map<String, String>>) body.getData();
                            showSelectPop(llDistrict, districtList, "name", districtListener);
                        }
                        break;
                        case "1": {
                            areaList = (List<Map<String, String>>) body.getData();
                            showSelectPop(llArea, areaList, "name", areaListener);
                        }
                        break;
                        case "2": {
                            teamList = (List<Map<String, String>>) body.getData();
                            showSelectPop(llTeam, teamList, "name", teamListener);
                        }
                        break;
                    }
                } else if (body.getError() != null) {
                    showToast(body.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Fills districtId and tvDistrict from the tapped districtList entry, then closes the current
     * popup.
     */
    AdapterView.OnItemClickListener districtListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = districtList.get(position);
            districtId = map.get("id");
            tvDistrict.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };
    /**
     * Fills areaId and tvArea from the tapped areaList entry, then closes the current popup.
     */
    AdapterView.OnItemClickListener areaListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = areaList.get(position);
            areaId = map.get("id");
            tvArea.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };
    /**
     * Fills teamId and tvTeam from the tapped teamList entry, then closes the current popup.
     */
    AdapterView.OnItemClickListener teamListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = teamList.get(position);
            teamId = map.get("id");
            tvTeam.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * Which list a pending dept response belongs to: "0" district, "1" area, "2" team; null until
     * one of those rows triggers a request.
     */
    String selectType;

    /**
     * Builds a fresh popup on every call, as wide as the anchor view, listing the value under key
     * from each map. The anchor's on-screen position places the popup flush under it: an anchor at
     * x 40, y 300 with height 120 puts the popup's top-left corner at (40, 420). The popup is
     * stored in mPopupWindow so the item listener can dismiss it.
     */
    private void showSelectPop(View view, List<Map<String, String>> list, String key, AdapterView.OnItemClickListener listener) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_simple_select, null);
        // 实例化popupWindow
        mPopupWindow = new PopupWindow(contentView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 控制popupWindow点击屏幕其他地方消失
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景为透明色
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            int[] location = new int[2];

            //获取在整个屏幕内的绝对坐标
            view.getLocationOnScreen(location);

            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
            // 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        }
        mPopupWindow.update();

        // 绑定popupwindow布局
        ListView listView = (ListView) contentView.findViewById(R.id.list);

        // 为listview添加数据源
        listView.setAdapter(new SimpleAdapter(mActivity, list, R.layout.list_item_simple,
                new String[]{key}, new int[]{R.id.txt_name}));
        // The adapter and listener are set after the popup is shown, filling its list in place;
        // taps go to the given listener, which expects positions from this same list.
        listView.setOnItemClickListener(listener);
    }

    /**
     * Overrides the base hook with no action; the title and back button are set in initView
     * instead.
     */
    @Override
    public void configActionBar() {
    }
}
