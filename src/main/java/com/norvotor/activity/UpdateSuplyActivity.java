/*
 * A form for adding or editing an authorization record: a name, an id card chosen through
 * SearchIdCardActivity, and validity start and end dates picked with one shared date picker. When
 * the screen is opened with a "bean" extra, the fields are prefilled and save sends that record's
 * id as authId; without the extra, save sends a cmpyId. Both cases post through getAddAuth, and
 * the screen closes on code 1. mPickPos tells the shared picker's callback which date field to
 * fill, and mUserId keeps the user id returned by the search screen.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.SuplyListBean;
import com.norvotor.mvp.presenter.UpdateSuplyPresenter;
import com.norvotor.mvp.view.updateSuplyView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpdateSuplyActivity extends BaseActivity implements updateSuplyView {

    private View v_status;
    private BaseTextView tv_save;
    private BaseEditText et_item_name;
    private BaseTextView tv_item_id_card;
    private BaseTextView tv_youxiaoqi_start;
    private BaseTextView tv_youxiaoqi_end;

    private UpdateSuplyPresenter mPresenter;
    private TimePickerView mTimePick;
    /**
     * 1 selects the start date and 2 the end date; set by the click handler just before the picker
     * is shown.
     */
    private int mPickPos;
    /**
     * Stays empty until the search screen returns a non-empty userId; used as cmpyId only when the
     * stored user has no id.
     */
    private String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_suply);
        mPresenter = new UpdateSuplyPresenter(this,this);
        initView();
    }

    private void request(){
        Map<String,Object> map = new HashMap<>();
        // The extra is read again on every save, so edit mode depends on the launching intent
        // rather than on a field.
        SuplyListBean.DataBean.ListBean listBean = (SuplyListBean.DataBean.ListBean)
                getIntent().getSerializableExtra("bean");
        //判断authId 是否存在 存在则是修改
        if (listBean!=null){
            // Edit mode sends the record's authId, falling back to the record's userId when authId
            // is empty.
            if (!StringUtils.isEmpty(listBean.getAuthId())){
                map.put("authId",listBean.getAuthId());
            }else {
                map.put("authId",listBean.getUserId());
            }
        }else {
            // Add mode sends the logged-in user's id as cmpyId, or the id from the search screen
            // when the stored user has none.
            LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this,ConstantId.USER_INFO,"");
            if (!StringUtils.isEmpty(userBean.getUserId())){
                map.put("cmpyId",userBean.getUserId());
            }else {
                map.put("cmpyId",mUserId);
            }
        }
        // Sends the text exactly as displayed; dates come from the picker in yyyy-MM-dd form or
        // unchanged from the prefilled record.
        map.put("userName",et_item_name.getText().toString());
        map.put("userIdcard",tv_item_id_card.getText().toString());
        map.put("validStartStr",tv_youxiaoqi_start.getText().toString());
        map.put("validEndStr",tv_youxiaoqi_end.getText().toString());
        mPresenter.getAddAuth(map,getStoredToken(this));
    }

    private void initView(){
        isShowToolBar(true,true);
        showTitle(getString(R.string.suply));
        setStatusBar(false);
        v_status = findViewById(R.id.v_status);
        tv_save = findViewById(R.id.tv_save);
        et_item_name = findViewById(R.id.et_item_name);
        tv_item_id_card = findViewById(R.id.tv_item_id_card);
        tv_youxiaoqi_start = findViewById(R.id.tv_youxiaoqi_start);
        tv_youxiaoqi_end = findViewById(R.id.tv_youxiaoqi_end);
        // Opens the search screen with request code 123 and passes the current id card as "names"
        // when one is set.
        RxView.clicks(tv_item_id_card)
                .subscribe(view -> {
                    Intent intent = new Intent(UpdateSuplyActivity.this,
                            SearchIdCardActivity.class);
                    if (!StringUtils.isEmpty(tv_item_id_card.getText().toString())){
                        intent.putExtra("names",tv_item_id_card.getText().toString());
                    }
                    startActivityForResult(intent,123);
                });
        // Both date fields share one picker, so mPickPos must be set before it is shown.
        RxView.clicks(tv_youxiaoqi_start)
                .subscribe(view -> {
                    mPickPos = 1;
                    mTimePick.show();
                });
        RxView.clicks(tv_youxiaoqi_end)
                .subscribe(view -> {
                    mPickPos = 2;
                    mTimePick.show();
                });
        // The click handlers above read mTimePick only when a click arrives, by which time this
        // call has built it.
        initTimePickView();
        RxView.clicks(tv_save)
                .filter(view -> submit())
                .subscribe(view -> request());
        // Prefilling the dates also replaces the select_time prompt, so an edited record passes
        // submit without new date picks.
        SuplyListBean.DataBean.ListBean listBean = (SuplyListBean.DataBean.ListBean)
                getIntent().getSerializableExtra("bean");
        if (listBean!=null){
            et_item_name.setText(StringUtils.isEmptyReturnString(listBean.getUserName()));
            tv_item_id_card.setText(StringUtils.isEmptyReturnString(listBean.getUserIdcard()));
            tv_youxiaoqi_start.setText(StringUtils.isEmptyReturnString(listBean.getValidStartStr()));
            tv_youxiaoqi_end.setText(StringUtils.isEmptyReturnString(listBean.getValidEndStr()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //搜索返回结果
        if (requestCode == 123 && resultCode == SearchIdCardActivity.SEARCH_ID_RESULT){
            String name = data.getStringExtra("name");
            if (!StringUtils.isEmpty(name)){
                et_item_name.setText(name);
            }
            String id = data.getStringExtra("id");
            if (!StringUtils.isEmpty(id)){
                tv_item_id_card.setText(id);
            }
            String userId = data.getStringExtra("userId");
            if (!StringUtils.isEmpty(userId)){
                mUserId = userId;
            }
        }
    }

    private void initTimePickView(){
        Calendar date = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(date.get(Calendar.YEAR),date.get(Calendar.MONTH)+1,date.get(Calendar.DATE));
        endDate.set(2050,11,31);
        // The picker shows only year, month and day, and writes the chosen date into the field
        // selected by mPickPos; any other mPickPos value is ignored.
        mTimePick = new TimePickerBuilder(UpdateSuplyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A chosen date becomes a four-digit year, two-digit month and two-digit day
                // joined by hyphens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                if (mPickPos == 1){
                    tv_youxiaoqi_start.setText(sdf.format(date));
                }else if (mPickPos ==  2){
                    tv_youxiaoqi_end.setText(sdf.format(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//默认显示年月日
                .setOutSideCancelable(true)//点击外部可取消
                .setLabel("年", "月", "日", "时", "分", "秒")//年 月 日 时 分 秒
                .isCenterLabel(false)//false:每个item都显示年月日时分秒；true：只中间的item显示
                .isDialog(true)//是否创建成dialog
                .build();
    }

    /**
     * Name and id card must be non-blank after trimming. A date field fails while it still shows
     * the select_time prompt, and that prompt is also used as the toast text.
     */
    private boolean submit(){
        if (TextUtils.isEmpty(et_item_name.getText().toString().trim())){
            Toast.makeText(this,getString(R.string.please_enter)+getString(R.string.name_nomao),Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_item_id_card.getText().toString().trim())){
            Toast.makeText(this,getString(R.string.please_enter)+getString(R.string.id_card),Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_youxiaoqi_start.getText().toString().equals(getString(R.string.select_time))){
            Toast.makeText(this,getString(R.string.select_time),Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_youxiaoqi_end.getText().toString().equals(getString(R.string.select_time))){
            Toast.makeText(this,getString(R.string.select_time),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    public void addResult(EmptyBean bean) {
        // On any other code the form stays open with no message. On success SuplyActivity reloads
        // its list in onResume.
        if (bean.getCode() == 1){
            finish();
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }
}
