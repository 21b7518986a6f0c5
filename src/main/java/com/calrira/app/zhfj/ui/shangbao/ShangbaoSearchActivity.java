/*
 * Collects search filters for a report list and hands them back to the caller without validating
 * or querying anything. Only the state filter keeps a value separate from its label, because 全部 is
 * shown but sent as empty. The other filters are read straight from their views when search is
 * tapped. Reset clears every view and the stored state but keeps the screen open.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;

import java.util.Calendar;

/**
 * 事件搜索. Answers result code 12 with "number" (案件编号), "name" (当事人), "state" (a status
 * name, "" for all) and "dateStart"/"dateEnd" (yyyy-MM-dd or ""), which EventLisyActivity and
 * MyReportActivity send as ajno, gendername, status, startdate and enddate. Values are never null.
 * The status row shows only for the "我的上报" tab (extra "clickPos" 0 or absent): the other tabs
 * are a status already.
 */
public class ShangbaoSearchActivity extends BaseAutoActivity implements View.OnClickListener {

    /**
     * Index 0 means no filter; the other entries are sent exactly as written.
     */
    private static final String[] STATES = {"全部", "待派遣", "待反馈", "待结案", "已完成"};

    private EditText etNumber;
    private EditText etName;
    private TextView tvState;
    private TextView tvDateStart;
    private TextView tvDateEnd;
    /**
     * Holds the value that is sent. It differs from the label only for 全部, which is shown but sent
     * as "".
     */
    private String state = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangbao_search);
        etNumber = findViewById(R.id.et_search_number);
        etName = findViewById(R.id.et_search_name);
        tvState = findViewById(R.id.tv_search_state);
        tvDateStart = findViewById(R.id.tv_search_date_start);
        tvDateEnd = findViewById(R.id.tv_search_date_end);
        // The default of 0 means a caller that passes no extra gets the status row.
        if (getIntent().getIntExtra("clickPos", 0) != 0) {
            tvState.setVisibility(View.GONE);
        }
        tvState.setOnClickListener(this);
        tvDateStart.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void configActionBar() {
        ((TextView) findViewById(R.id.title)).setText("事件搜索");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_search_state:
                new AlertDialog.Builder(this).setItems(STATES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, which 2 both sends and shows 待反馈, while which 0 shows 全部
                        // and sends "".
                        state = which == 0 ? "" : STATES[which];
                        tvState.setText(STATES[which]);
                    }
                }).show();
                break;
            case R.id.tv_search_date_start:
            case R.id.tv_search_date_end:
                // Both date rows share one picker; the tapped TextView is passed along so the
                // chosen date lands in the right row.
                pickDate((TextView) v);
                break;
            case R.id.btn_reset:
                etNumber.setText("");
                etName.setText("");
                // The label is blanked rather than set to 全部, and state returns to "", which
                // matches the screen's initial state.
                tvState.setText("");
                tvDateStart.setText("");
                tvDateEnd.setText("");
                state = "";
                break;
            case R.id.btn_search:
                Intent intent = new Intent();
                intent.putExtra("number", etNumber.getText().toString().trim());
                intent.putExtra("name", etName.getText().toString().trim());
                intent.putExtra("state", state);
                // The dates are whatever text the rows hold: "" until a date is picked, and again
                // after a reset.
                intent.putExtra("dateStart", tvDateStart.getText().toString());
                intent.putExtra("dateEnd", tvDateEnd.getText().toString());
                // A back press or btn_back finishes without setResult, so the caller gets
                // RESULT_CANCELED instead of 12 and no search runs.
                setResult(12, intent);
                finish();
                break;
        }
    }

    private void pickDate(final TextView view) {
        // The picker opens on the current date each time, not on the date already shown in the
        // row.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1. Year y, month 0 and day 7
                // give y-01-07, with %02d padding both parts to two digits.
                view.setText(String.format("%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
