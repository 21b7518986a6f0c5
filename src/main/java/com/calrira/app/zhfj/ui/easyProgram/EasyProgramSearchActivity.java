/*
 * Gathers three search filters and hands them back to the calling screen. The date is set only
 * through a date dialog, and the other two are typed in. Reset empties all three fields. Search
 * packs them into an Intent and finishes the screen. Back finishes with no result set, so the
 * caller receives RESULT_CANCELED and a null Intent.
 */
package com.calrira.app.zhfj.ui.easyProgram;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;

import java.util.Calendar;

/**
 * 简易程序搜索. Answers result code 12 with "caseTime" (yyyy-MM-dd or ""), "gender" (当事人) and
 * "caseNo" (案号), the filters EasyProgramListActivity sends to simplesearch. Values are never
 * null, since a null in the request map stops the request.
 */
public class EasyProgramSearchActivity extends BaseAutoActivity implements View.OnClickListener {

    private TextView tvCaseTime;
    private EditText etGender;
    private EditText etCaseNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_program_search);
        tvCaseTime = findViewById(R.id.tv_case_time);
        etGender = findViewById(R.id.et_gender);
        etCaseNo = findViewById(R.id.et_case_no);
        tvCaseTime.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void configActionBar() {
        ((TextView) findViewById(R.id.title)).setText("简易程序搜索");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_case_time:
                // The dialog opens on today's date. The month is shifted by one because DatePicker
                // counts months from 0, so month 11 and day 9 become "-12-09".
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        tvCaseTime.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_reset:
                // Empty strings, not null, are used here, so a reset followed by a search still
                // sends three non-null values.
                tvCaseTime.setText("");
                etGender.setText("");
                etCaseNo.setText("");
                break;
            case R.id.btn_search:
                Intent intent = new Intent();
                // Not trimmed, because this text only ever comes from the date dialog or a reset.
                intent.putExtra("caseTime", tvCaseTime.getText().toString());
                intent.putExtra("gender", etGender.getText().toString().trim());
                intent.putExtra("caseNo", etCaseNo.getText().toString().trim());
                // Result 12 is the code the caller checks; this screen never sends RESULT_OK.
                setResult(12, intent);
                finish();
                break;
        }
    }
}
