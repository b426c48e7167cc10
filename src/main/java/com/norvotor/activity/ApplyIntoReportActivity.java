/*
 * Runs a two-page inbound port report form inside a NoScrollViewPager and keeps the report data in
 * one shared UpLoadIntoBean. On creation it reads the stored token and fires several lookup
 * requests through ApplyIntoPresenter. Each reply comes back through one of the ApplyIntoView
 * callbacks below, which caches the list in a public field. Several results are broadcast on
 * EventBus (UploadIntoSearchEvent, BwEvent, LookIntoReportEvent) rather than pushed to views
 * directly. When an "id" extra is present, the existing report is loaded, then its berth list, and
 * only then is LookIntoReportEvent posted.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.BwEvent;
import com.norvotor.event.LookIntoReportEvent;
import com.norvotor.event.SubmitIntoEvent;
import com.norvotor.event.UploadIntoSearchEvent;
import com.norvotor.fragment.UploadIntoStepOneFragment;
import com.norvotor.fragment.UploadIntoStepTwoFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.ApplyInDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UpLoadIntoBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.presenter.ApplyIntoPresenter;
import com.norvotor.mvp.view.ApplyIntoView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.view.NoScrollViewPager;
import com.norvotor.view.dashedline.DashedLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 进港报告申报
 */

public class ApplyIntoReportActivity extends BaseActivity implements ApplyIntoView {

    private ImageView iv_process_one;
    private DashedLine dsl_process;
    private ImageView iv_process_two;
    private TextView tv_process_person;
    private TextView tv_process_account;
    private NoScrollViewPager vp_person;
    private List<Fragment> mFragments;
    private BaseTextView tv_save;
    private ApplyIntoPresenter mPresenter;
    private String mToken;

    /**
     * The lookup lists stay null until their callback receives code 1 with non-null data. A failed
     * reply leaves the previous value in place.
     */
    public List<SelectBoardTypeBean.DataBean> mBoardTypeList;
    public List<SelectBoardTypeBean.DataBean> mCjgList;
    public List<SelectBoardTypeBean.DataBean> mCountryTypeList;
    /**
     * Form data shared by both pages and sent as-is by requestSubmit and requestAddSubmit. It can
     * be swapped wholesale through setUploadBean.
     */
    private UpLoadIntoBean mUploadBean;
    private View v_status;
    public List<UploadIntoSelctCompanyBean.DataBean> mSelectCompanyList;
    public BoardDetailBean.DataBean mSearchResultBean;
    public List<SelectBoorBean.DataBean> mSelectPoorList;
    public List<SelectBwBean.DataBean> mSelectPwList;
    /**
     * Taken from the "id" extra; when it is non-empty, initView requests that report's detail.
     */
    public String mIntentId;
    public ApplyInDetailBean.DataBean.ListBean mDetailBean;
    private boolean isWatch;
    /**
     * Set to true only when the in/out check answers "1"; nothing in this class sets it back to
     * false.
     */
    public boolean isShowDialog;
    /**
     * Guards LookIntoReportEvent so that it is posted once per activity, either from detailResult
     * (no arrival wharf) or from the first selectBwResult after a detail is loaded.
     */
    private boolean isFirst = true;
    public List<DwtTypeList.DataBean> mDwtTypeList;
    public boolean mOuside;
    public BoardWithoutChinaBean.DataBean.ListBean mOutSideBoardBean;
    public boolean isShowBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_into_report);
        // The activity implements ApplyIntoView, so each presenter request is answered through the
        // matching result callback further down.
        mPresenter = new ApplyIntoPresenter(this,this);
        // Falls back to "" when no token is stored; every request below passes this value.
        mToken = (String) SharePreferenceUtils.get(this,ConstantId.TOKEN,"");
        // Must run after the presenter and token are set, because initView sends requests
        // immediately.
        initView();
    }

    /**
     * 查询船公司
     */
    private void requestSelectCompany() {
        // Company lookup is filtered to valid entries and to the ID card saved in preferences.
        Map map = new HashMap();
        map.put("isValid","1");
        map.put("userIdcard", SharePreferenceUtils.get(this, ConstantId.ID_CARD, ""));
        mPresenter.getSelectCompany(map,mToken);
    }

    /**
     * 船舶挂靠地列表
     */
    private void requestBoardType() {
        Map map = new HashMap();
        // The three dictionary lookups differ only in the code value and the presenter method, and
        // each reply fills its own list.
        map.put("code","1001");
        map.put("method","GET");
        mPresenter.getBoardType(map,mToken);
    }

    /**
     * 获取海关船舶进出口岸设备
     */
    private void requestCJG() {
        Map map = new HashMap();
        map.put("code","1002");
        map.put("method","GET");
        mPresenter.getCJGType(map,mToken);
    }

    /**
     * 船舶挂靠国
     */
    private void requestCountryType() {
        Map map = new HashMap();
        map.put("code","1003");
        map.put("method","GET");
        mPresenter.getCountryType(map,mToken);
    }

    /**
     * 泊位列表
     */
    private void requestSelectBoor() {
        Map map = new HashMap();
        map.put("type","5");
        mPresenter.getSelectBoor(map,mToken);
    }

    /**
     * Public so other classes can reload berths for a given organisation id. Its reply always ends
     * in a BwEvent, even on failure.
     */
    public void requestSelectBw(String orgIds) {
        Map map = new HashMap();
        map.put("elementId",orgIds);
        mPresenter.getSelectBw(map,mToken);
    }

    /**
     * 搜索船舶详情
     */
    private void requestBoardDetail(String shipRegNo) {
        Map map = new HashMap();
        map.put("regNo",shipRegNo);
        mPresenter.getSearchBoardDetail(map,mToken);
    }

    private void requestDwtTypeList() {
        Map map = new HashMap();
        map.put("dictType","DWT_TYPE");
        mPresenter.getDwtTypeList(map,mToken);
    }

    /**
     * 是否进港船舶
     */
    public void requestInOutDialog() {
        // Without ship info there is nothing to check, so no request is sent and isShowDialog
        // keeps its current value.
        if(mUploadBean == null || mUploadBean.getShipInfo() == null){
            return;
        }
        UpLoadIntoBean.ShipInfoBean shipInfoBean = mUploadBean.getShipInfo();
        Map map = new HashMap();
        map.put("itemType","1");
        map.put("mmsi", StringUtils.isEmptyReturnString(shipInfoBean.getMmsi()));
        map.put("shipNameCh",StringUtils.isEmptyReturnString(shipInfoBean.getShipNameCh()));
        map.put("shipNameEn",StringUtils.isEmptyReturnString(shipInfoBean.getShipNameEn()));
        map.put("imo",StringUtils.isEmptyReturnString(shipInfoBean.getImo()));
        map.put("shipNationality",StringUtils.isEmptyReturnString(shipInfoBean.getShipNationality()));
        map.put("seaRoute",StringUtils.isEmptyReturnString(mUploadBean.getSeaRoute()));
        map.put("reportLineTime",StringUtils.isEmptyReturnString(mUploadBean.getReportLineTime()));
        // The reply is handled by InOutDialogResult, which only ever raises the isShowDialog flag.
        mPresenter.getInOutDialog(map,mToken);
    }

    /**
     * 提交材料
     */
    public void requestSubmit() {
        // Sends the whole shared bean; success is handled in submitResult.
        mPresenter.getSubmit(mUploadBean,mToken);
    }

    /**
     * 补充材料
     */
    public void requestAddSubmit() {
        mPresenter.getAddSubmit(mUploadBean,mToken);
    }

    /**
     * The reply goes to detailResult, which may chain into requestSelectBw.
     */
    public void requestDetail(String id) {
        Map map = new HashMap();
        map.put("id",id);
        mPresenter.getDetailIn(map,mToken);
    }

    private void initView() {
        iv_process_one = (ImageView) findViewById(R.id.iv_process_one);
        dsl_process = (DashedLine) findViewById(R.id.dsl_process);
        iv_process_two = (ImageView) findViewById(R.id.iv_process_two);
        tv_process_person = (TextView) findViewById(R.id.tv_process_person);
        tv_process_account = (TextView) findViewById(R.id.tv_process_account);
        vp_person = (NoScrollViewPager) findViewById(R.id.vp_person);
        tv_save = (BaseTextView) findViewById(R.id.tv_save);
        v_status = findViewById(R.id.v_status);

        isShowToolBar(true, true);
        showTitle(getString(R.string.top_one));

        initFragment();
        initViewPager();
        // A fresh bean with an empty, non-null file list replaces any existing one before the
        // lookups run.
        mUploadBean = new UpLoadIntoBean();
        mUploadBean.setFileList(new ArrayList<>());
        // The lookups are sent one after another without waiting, and each callback stores its own
        // list independently of the others.
        requestSelectCompany();
        requestDwtTypeList();
        requestBoardType();
        requestCJG();
        requestCountryType();
        requestSelectBoor();
        // Save does not call the presenter; it posts SubmitIntoEvent(0) and leaves the reaction to
        // subscribers.
        RxView.clicks(tv_save).subscribe(view -> EventBus.getDefault().post(new SubmitIntoEvent(0)));
        mIntentId = getIntent().getStringExtra("id");
        if(!StringUtils.isEmpty(mIntentId)){
            requestDetail(mIntentId);
        }
        // Read after the detail request is sent and only stored here; getWatch exposes it.
        isWatch = getIntent().getBooleanExtra("watch",false);
        isShowBoard = getIntent().getBooleanExtra("showBoard",false);
    }



    private void initFragment() {
        mFragments = new ArrayList<>();
        // Page order is fixed: index 0 holds UploadIntoStepTwoFragment and index 1 holds
        // UploadIntoStepOneFragment. setVpCurrent and the back-key handling index into this list.
        mFragments.add(UploadIntoStepTwoFragment.newInstance());
        mFragments.add(UploadIntoStepOneFragment.newInstance());
    }

    private void initViewPager() {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_person.setAdapter(adapter);
        // A limit of 2 keeps both pages alive when switching between them.
        vp_person.setOffscreenPageLimit(2);
        vp_person.setCurrentItem(0);

    }

    /**
     * true switches the step indicator to "step one done, step two active", and false restores the
     * initial look. The parameter hides the isFirst field, which this method never touches.
     */
    public void setProcess(boolean isFirst ) {
        if(isFirst){
            dsl_process.setDashTwoColor(getResources().getColor(R.color.colorPrimary));
            iv_process_one.setImageResource(R.mipmap.ic_register_success_two);
            iv_process_two.setImageResource(R.mipmap.ic_register_process_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.tab_select_color));
        }else{
            dsl_process.setDashTwoColor(getResources().getColor(R.color.gray_999));
            iv_process_one.setImageResource(R.mipmap.ic_register_process_one);
            iv_process_two.setImageResource(R.mipmap.ic_register_wait_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.gray_999));
        }
    }



    /**
     * Recreates the bean if setUploadBean was given null, so callers never get null back.
     */
    public UpLoadIntoBean getUploadBean() {
        if(mUploadBean == null){
            mUploadBean = new UpLoadIntoBean();
        }
        return mUploadBean;
    }

    public void setUploadBean(UpLoadIntoBean uploadBean) {
        mUploadBean = uploadBean;
    }

    public void setVpCurrent(int current){
        vp_person.setCurrentItem(current);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 123 is handled; every other result is ignored.
        if(resultCode == 123){
            mOuside = data.getBooleanExtra("ouside", false);
            //如果是国外船舶搜索，则回掉是国外
            if(mOuside){
                // A foreign ship record is used straight from the extra and announced with
                // UploadIntoSearchEvent(2), without a network call. A domestic record goes through
                // requestBoardDetail and is announced with event 1 once the reply arrives.
                mOutSideBoardBean = (BoardWithoutChinaBean.DataBean.ListBean) data.getSerializableExtra("beana");
                EventBus.getDefault().post(new UploadIntoSearchEvent(2));
            }else{
                //如果是国内船舶，则回掉
                SearchBoardBean.DataBean.ListBean listBean = (SearchBoardBean.DataBean.ListBean) data.getSerializableExtra("bean");
                if(listBean != null){
                    if(!StringUtils.isEmpty(listBean.getShipRegNo())){
                        // The lookup is by registration number, so a record without one sends
                        // no detail request.
                        requestBoardDetail(listBean.getShipRegNo());
                    }
                }

            }
        }
    }

    public boolean getWatch(){
        return isWatch;
    }

    @Override
    public void selectCompanyResult(UploadIntoSelctCompanyBean bean) {
        // Same pattern as the other lookup callbacks: the list is replaced only on code 1 with
        // non-null data.
        if(bean.getCode() == 1 && bean.getData() != null){
            mSelectCompanyList = bean.getData();
        }
    }

    @Override
    public void selectBoardResult(SelectBoardTypeBean bean) {
        if(bean.getCode() == 1 && bean.getData() != null){
            mBoardTypeList = bean.getData();
        }
    }

    @Override
    public void selectCJGResult(SelectBoardTypeBean bean) {
        if(bean.getCode() == 1 && bean.getData() != null){
            mCjgList = bean.getData();
        }
    }

    @Override
    public void submitResult(BaseBean bean) {
        // Any other code shows nothing and keeps the activity open.
        if(bean.getCode() == 1){
            Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
            // Opens the result screen with type 0 and finishes this activity, so Back does not
            // return to the submitted form.
            startActivity(new Intent(this,SubmitResultActivity.class).putExtra("type",0));
            finish();
        }
    }

    @Override
    public void selectCountryResult(SelectBoardTypeBean bean) {
        if(bean.getCode() == 1 && bean.getData() != null){
            mCountryTypeList = bean.getData();
        }
    }

    @Override
    public void searchBoardDetailResult(BoardDetailBean bean) {
        if(bean.getCode() == 1 && bean.getData() != null){
            mSearchResultBean = bean.getData();
            EventBus.getDefault().post(new UploadIntoSearchEvent(1));
        }
    }

    @Override
    public void selectPoorResult(SelectBoorBean bean) {
        if(bean.getCode() == 1 && bean.getData() != null){
            mSelectPoorList = bean.getData();
        }
    }

    @Override
    public void selectBwResult(SelectBwBean bean) {
        // Unlike the other lookups, a failed reply yields an empty list, so listeners of the
        // BwEvent below never see null.
        if(bean.getCode() == 1 && bean.getData() != null){
            mSelectPwList = bean.getData();
        }else{
            mSelectPwList = new ArrayList<>();
        }
        EventBus.getDefault().post(new BwEvent(1));
        // Posted only when an existing report was loaded, and only the first time berths arrive;
        // later berth reloads post just BwEvent.
        if(isFirst && mDetailBean != null){
            EventBus.getDefault().post(new LookIntoReportEvent(true) );
            isFirst = false;
        }
    }

    @Override
    public void detailResult(ApplyInDetailBean bean) {
        if(bean.getCode() == 1 && bean.getData() != null && bean.getData().getList() != null
                && bean.getData().getList().size() != 0){
            // Only the first entry of the returned list is used.
            mDetailBean = bean.getData().getList().get(0);
            // With a non-empty arrival wharf, the berth list for that wharf is loaded first, and
            // selectBwResult posts the event afterwards. With an empty wharf, the event is posted
            // here at once.
            if(!StringUtils.isEmpty(mDetailBean.getArriveWharf())){
                requestSelectBw(mDetailBean.getArriveWharf());
            }else{
                EventBus.getDefault().post(new LookIntoReportEvent(true) );
                isFirst = false;
            }
        }
    }

    @Override
    public void InOutDialogResult(EmptyBean bean) {
        // Data values other than "1" leave the flag unchanged.
        if(bean.getCode() == 1 && !StringUtils.isEmpty(bean.getData())){
            if("1".equals(bean.getData())){
                isShowDialog = true;
            }

        }
    }

    @Override
    public void dwtTypeListResult(DwtTypeList list) {
        if(list.getCode() == 1 && list.getData() != null){
            mDwtTypeList = list.getData();
        }
    }

    /**
     * Errors reported by the presenter are silently dropped.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.show();

    }

    @Override
    public void hideProgressDialog() {
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on page 1 moves to page 0 and consumes the key. On page 0 it falls through to the
        // default handling, which normally closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int currentItem = vp_person.getCurrentItem();
            if(currentItem >0 ){
                vp_person.setCurrentItem(currentItem -1);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


}
