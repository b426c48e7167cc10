/*
 * Edits a list of pilots or of tugs, chosen by the int "type" extra: 0 selects pilots and any
 * other value selects tugs. The starting list comes from the "list" extra and is shown in rv_plot
 * through one of two adapters. Items are removed with their delete button, and are added or
 * replaced through a dialog built by showPILDialog or showTowDialog, each change followed by
 * notifyDataSetChanged. Tapping tv_already returns the current list under "listresult" with result
 * code 111 and closes the screen.
 */
package com.norvotor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.adapter.PILotAdapter;
import com.norvotor.adapter.TowAdapter;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.PILotBean;
import com.norvotor.mvp.bean.TowBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 领航员和拖轮
 */

public class PILotActivity extends BaseActivity {


    private View v_status;
    private RecyclerView rv_plot;
    private PILotAdapter mPlotAdapter;
    private TowAdapter mTowAdapter;
    /**
     * Pilot items being edited; initAdapter replaces it with the list from the intent, and
     * tv_already returns it when type is 0.
     */
    private List<PILotBean> mPILotList;
    /**
     * Tug items being edited; initTowAdapter replaces it with the list from the intent, and
     * tv_already returns it when type is not 0.
     */
    private List<TowBean> mTowList;
    private BaseTextView tv_add,tv_already;
    /**
     * 0 for the pilot list, anything else for the tug list; it is read once from the "type" extra
     * and checked again by both click handlers.
     */
    private int mIntentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilot);
        initView();
    }

    private void initView(){
        isShowToolBar(true, true);
        setStatusBar(false);
        mIntentType = getIntent().getIntExtra("type",0);
        v_status = findViewById(R.id.v_status);
        rv_plot = findViewById(R.id.rv_plot);
        tv_already = findViewById(R.id.tv_already);
        tv_add = findViewById(R.id.tv_add);
        // Both lists start empty, so the one not chosen by type is still non-null; the adapter
        // setup below replaces the chosen one.
        mPILotList = new ArrayList<>();
        mTowList = new ArrayList<>();
        rv_plot.setLayoutManager(new LinearLayoutManager(this));
        if(mIntentType == 0){
            showTitle(getString(R.string.plot_msg));
            initAdapter();
        }else{
            showTitle(getString(R.string.tow_msg));
            initTowAdapter();
        }
        // Opens an empty add dialog; the null bean and position 0 are not read when isAdd is true.
        RxView.clicks(tv_add).subscribe(view -> {
            if(mIntentType == 0){
                showPILDialog(true,null,0);
            }else{
                showTowDialog(true,null,0);
            }
        });
        // Returns whichever list matches the type, cast to Serializable, with result code 111 for
        // the calling activity.
        RxView.clicks(tv_already).subscribe(view -> {
            Intent intent = new Intent();
            if(mIntentType == 0){
                intent.putExtra("listresult",(Serializable) mPILotList);
            }else{
                intent.putExtra("listresult",(Serializable) mTowList);
            }
            setResult(111,intent);
            finish();
        });
    }

    private void initAdapter(){
        // A missing "list" extra gives null, which is replaced by an empty list so that adds still
        // work.
        mPILotList = (ArrayList<PILotBean>) getIntent().getSerializableExtra("list");
        if(mPILotList == null){
            mPILotList = new ArrayList<>();
        }
        mPlotAdapter = new PILotAdapter(R.layout.item_plot,mPILotList);
        mPlotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The item is removed from mPILotList, the list handed to the adapter, and the
                    // adapter is then told to redraw.
                    case R.id.tv_item_delete:
                        mPILotList.remove(position);
                        mPlotAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        mPlotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the edit dialog filled from the tapped item; its position is passed on so
                // that confirm can replace the item there.
                PILotBean bean = (PILotBean) adapter.getData().get(position);
                showPILDialog(false,bean,position);
            }
        });
        rv_plot.setAdapter(mPlotAdapter);
    }

    private void initTowAdapter(){
        // Same setup as initAdapter, but for the tug list: a missing extra becomes an empty list,
        // delete removes by position and a tap opens the edit dialog.
        mTowList = (ArrayList<TowBean>) getIntent().getSerializableExtra("list");
        if(mTowList == null){
            mTowList = new ArrayList<>();
        }
        mTowAdapter = new TowAdapter(R.layout.item_plot,mTowList);
        mTowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_delete:
                        mTowList.remove(position);
                        mTowAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        mTowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TowBean bean = (TowBean) adapter.getData().get(position);
                showTowDialog(false,bean,position);
            }
        });
        rv_plot.setAdapter(mTowAdapter);
    }

    /**
     * Builds the pilot add/edit dialog. With isAdd true, bean may be null and the new item is
     * appended; with isAdd false, the fields start from bean and confirm puts a new PILotBean in
     * its place at position.
     */
    private void showPILDialog(boolean isAdd,PILotBean bean,int position){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_pilot,null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        ImageView iv_dialog_shut = view.findViewById(R.id.iv_dialog_shut);
        BaseEditText et_dialog_num = view.findViewById(R.id.et_dialog_num);
        BaseEditText et_dialog_phone = view.findViewById(R.id.et_dialog_phone);
        LinearLayout ll_yes = view.findViewById(R.id.ll_yes); //是
        ImageView iv_yes = view.findViewById(R.id.iv_yes); //是
        LinearLayout ll_no = view.findViewById(R.id.ll_no); //否
        ImageView iv_no = view.findViewById(R.id.iv_no); //否
        // No is selected by default; an edit whose isStop is empty keeps this default, and only
        // "1" turns yes on.
        iv_no.setSelected(true);
        if(!isAdd){
            if(!StringUtils.isEmpty(bean.getNo())){
                et_dialog_num.setText(bean.getNo());
            }
            if(!StringUtils.isEmpty(bean.getContact())){
                et_dialog_phone.setText(bean.getContact());
            }
            if(!StringUtils.isEmpty(bean.getIsStop())){
                if("1".equals(bean.getIsStop())){
                    iv_yes.setSelected(true);
                    iv_no.setSelected(false);
                }else{
                    iv_yes.setSelected(false);
                    iv_no.setSelected(true);
                }
            }
        }
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The dialog closes only through the shut icon, cancel or confirm, not by a touch outside
        // it.
        dialog.setCanceledOnTouchOutside(false);
        // Confirm always stores this fresh object, so an edited item is replaced rather than
        // changed in place.
        PILotBean pilotBean = new PILotBean();
        // keep the shown yes/no choice when it is not touched
        pilotBean.setIsStop(iv_yes.isSelected() ? "1" : "0");
        ll_yes.setOnClickListener(v -> {
            pilotBean.setIsStop("1");
            iv_yes.setSelected(true);
            iv_no.setSelected(false);
        });
        ll_no.setOnClickListener(v -> {
            pilotBean.setIsStop("0");
            iv_yes.setSelected(false);
            iv_no.setSelected(true);
        });


        RxView.clicks(iv_dialog_shut).subscribe(r -> {
            dialog.dismiss();
        });
        RxView.clicks(tv_cancel).subscribe(r -> {
            dialog.dismiss();
        });
        RxView.clicks(tv_confirm).subscribe(r -> {
            // Field text is read only on confirm, so typing in a dialog that is then cancelled
            // leaves the list untouched.
            pilotBean.setNo(et_dialog_num.getText().toString());
            pilotBean.setContact(et_dialog_phone.getText().toString());
            // An edit removes the old item and inserts the new one at the same index, which keeps
            // the order: editing position 1 of [A, B, C] gives [A, B', C].
            if(!isAdd){
                mPILotList.remove(position);
                mPlotAdapter.notifyDataSetChanged();
                mPILotList.add(position,pilotBean);
                mPlotAdapter.notifyDataSetChanged();
            }else{
                mPILotList.add(pilotBean);
                mPlotAdapter.notifyDataSetChanged();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Tug version of the add/edit dialog, with five text fields (name, number, power, stop place,
     * contact) and no yes/no choice; isAdd, bean and position work as in showPILDialog.
     */
    private void showTowDialog(boolean isAdd,TowBean bean,int position){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_tow,null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        ImageView iv_dialog_shut = view.findViewById(R.id.iv_dialog_shut);
        BaseEditText et_dialog_name = view.findViewById(R.id.et_dialog_name);
        BaseEditText et_dialog_num = view.findViewById(R.id.et_dialog_num);
        BaseEditText et_dialog_gl = view.findViewById(R.id.et_dialog_gl);
        BaseEditText et_dialog_address = view.findViewById(R.id.et_dialog_address);
        BaseEditText et_dialog_phone = view.findViewById(R.id.et_dialog_phone);
        // Only non-empty values are copied into the fields; an empty value leaves its field as
        // inflated.
        if(!isAdd){
            if(!StringUtils.isEmpty(bean.getShipName())){
                et_dialog_name.setText(bean.getShipName());
            }
            if(!StringUtils.isEmpty(bean.getShipNum())){
                et_dialog_num.setText(bean.getShipNum());
            }
            if(!StringUtils.isEmpty(bean.getShipPower())){
                et_dialog_gl.setText(bean.getShipPower());
            }
            if(!StringUtils.isEmpty(bean.getStopPlace())){
                et_dialog_address.setText(bean.getStopPlace());
            }
            if(!StringUtils.isEmpty(bean.getContact())){
                et_dialog_phone.setText(bean.getContact());
            }
        }
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        // On confirm this new TowBean replaces the old item, and only the five text values read
        // below are set on it.
        TowBean towBean = new TowBean();

        RxView.clicks(iv_dialog_shut).subscribe(r -> {
            dialog.dismiss();
        });
        RxView.clicks(tv_cancel).subscribe(r -> {
            dialog.dismiss();
        });
        RxView.clicks(tv_confirm).subscribe(r -> {
            towBean.setShipName(et_dialog_name.getText().toString());
            towBean.setShipNum(et_dialog_num.getText().toString());
            towBean.setShipPower(et_dialog_gl.getText().toString());
            towBean.setStopPlace(et_dialog_address.getText().toString());
            towBean.setContact(et_dialog_phone.getText().toString());
            // An edit replaces the item at position, and an add appends it at the end.
            if(!isAdd){
                mTowList.remove(position);
                mTowAdapter.notifyDataSetChanged();
                mTowList.add(position,towBean);
                mTowAdapter.notifyDataSetChanged();
            }else{
                mTowList.add(towBean);
                mTowAdapter.notifyDataSetChanged();
            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
