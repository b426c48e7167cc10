/*
 * Hosts a three-step channel application form: the steps are pages of a non-swipeable view pager,
 * and a step indicator shows progress through them. On creation it asks the presenter for the
 * selection lists the form needs. Each successful reply is kept in a public field for other
 * classes to read. Some replies are also announced through EventBus events rather than direct
 * calls. A single UploadApplyChannelBean holds the form data and is sent by requestSubmit. The
 * back key walks back through the steps before it leaves the screen.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.BwEvent;
import com.norvotor.event.LookChannelReportEvent;
import com.norvotor.event.QtEvent;
import com.norvotor.event.SubmitChannelEvent;
import com.norvotor.event.UploadIntoSearchEvent;
import com.norvotor.fragment.ApplyChannelStepOneFragment;
import com.norvotor.fragment.ApplyChannelStepThreeFragment;
import com.norvotor.fragment.ApplyChannelStepTwoFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.ApplyChannelDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadApplyChannelBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.presenter.ApplyChannelPresenter;
import com.norvotor.mvp.view.ApplyChannelView;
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
 * 通道申请
 */
public class ApplyChannelActivity extends BaseActivity implements ApplyChannelView {


    /**
     * Read once in onCreate from shared preferences, defaulting to an empty string, and passed
     * with every presenter request.
     */
    private String mToken;
    private View v_status;
    private BaseTextView tv_save;
    private ImageView iv_process_one;
    private DashedLine dsl_process;
    private ImageView iv_process_two;
    private DashedLine dsl_process_two;
    private ImageView iv_process_three;
    private TextView tv_process_account;
    private TextView tv_process_other;
    private NoScrollViewPager vp_person;
    /**
     * Pages in step order, so a page index equals the step number used by setProcess and
     * setVpCurrent.
     */
    private List<Fragment> mFragments;

    public List<SelectBoardTypeBean.DataBean> mBoardTypeList;//船舶种类

    public List<UploadIntoSelctCompanyBean.DataBean> mSelectCompanyList;//挂靠公司

    public List<SelectBoardTypeBean.DataBean> mCountryTypeList;//国籍船籍港

    public BoardDetailBean.DataBean mSearchResultBean;//搜索返回的船舶选择后的详情

    public List<SelectBoorBean.DataBean> mSelectPoor;//船检机构

    public List<SelectBoorBean.DataBean> mSelectPoorList;//修造厂

    public List<SelectBoardTypeBean.DataBean> mCjgList;//初检公湖

    /**
     * Set only from the first entry of the detail reply when the screen is opened with an id.
     */
    public ApplyChannelDetailBean.DataBean.ListBean mDetailBean;

    /**
     * Never left null after a BwEvent is posted: a failed reply replaces it with an empty list.
     */
    public List<SelectBwBean.DataBean> mSelectPwList;//拼舱物表

    private ApplyChannelPresenter mPresenter;
    /**
     * The form payload shared by all steps, created in initView with an empty file list;
     * requestSubmit sends whatever object it holds at that moment.
     */
    private UploadApplyChannelBean mUploadBean;//上传的Bean

    /**
     * Taken from the "watch" intent extra, false when absent; exposed through getWatch.
     */
    private boolean isWatch;

    public boolean isShowBoard;

    public String mIntentId;

    private TextView tv_process_person;
    private boolean isFirst=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The token and presenter must exist before initView, because initView fires requests that
        // use both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_channel);
        mToken = (String) SharePreferenceUtils.get(this, ConstantId.TOKEN, "");
        mPresenter = new ApplyChannelPresenter(this, this);
        initView();
    }

    /**
     * Asks only for entries marked valid for the stored ID card number; the reply lands in
     * selectCompanyResult.
     */
    private void requestSelectCompany() {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("isValid", "1");
        comMap.put("userIdcard", SharePreferenceUtils.get(this, ConstantId.ID_CARD, ""));
        mPresenter.getSelectCompany(comMap,mToken);
    }

    /**
     * Each of the three lookups that follow sends only a code and "GET", and each has its own
     * presenter call and result callback; this one fills mBoardTypeList.
     */
    private void requestBoardType() {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("code", "1001");
        comMap.put("method", "GET");
        mPresenter.getBoardType(comMap,mToken);
    }

    /**
     * The reply arrives in selectCJGResult and fills mCjgList.
     */
    private void requestCJG() {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("code", "1002");
        comMap.put("method", "GET");
        mPresenter.getCJGType(comMap,mToken);
    }

    /**
     * The reply arrives in selectCountryResult and fills mCountryTypeList.
     */
    private void requestCountryType() {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("code", "1003");
        comMap.put("method", "GET");
        mPresenter.getCountryType(comMap,mToken);
    }

    /**
     * Differs from requestSelectBoorTwo only by the type value; this reply fills mSelectPoor.
     */
    private void requestSelectBoor() {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("type", "4");
        mPresenter.getSelectBoor(comMap,mToken);
    }

    /**
     * Issued from onActivityResult for a chosen domestic boat; searchBoardDetailResult stores the
     * detail and posts UploadIntoSearchEvent(1).
     */
    private void requestBoardDetail(String regNo) {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("regNo", regNo);
        mPresenter.getSearchBoardDetail(comMap,mToken);
    }

    /**
     * Success is handled in submitResult; a failure code is silently ignored there.
     */
    public void requestSubmit(){
        mPresenter.getSubmit(mUploadBean,mToken);
    }

    /**
     * This reply fills mSelectPoorList through selectPoorTwoResult.
     */
    private void requestSelectBoorTwo() {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("type", "5");
        mPresenter.getSelectBoorTwo(comMap,mToken);
    }

    /**
     * The reply is handled by selectBwResult, which posts a BwEvent in every case.
     */
    public void requestSelectBw(String id) {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("elementId", id);
        mPresenter.getSelectBw(comMap,mToken);
    }

    /**
     * Loads a saved application; detailResult keeps its first entry.
     */
    public void requestDetail(String id) {
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("id", id);
        mPresenter.getDetailChannel(comMap,mToken);
    }

    /**
     * These four calls pass a caller-built map straight through; each reply comes back as a
     * QtEvent tagged 0, 1, 2 or 3 in this order.
     */
    public void requestChannelWaterDeep(Map<String, Object> comMap) {
        mPresenter.getChannelWaterDeep(comMap,mToken);
    }

    public void requestChannelCsHeight(Map<String, Object> comMap) {
        mPresenter.getChannelCsHeight(comMap,mToken);
    }

    public void requestChannelQtFyss(Map<String, Object> comMap) {
        mPresenter.getChannelQtFyss(comMap,mToken);
    }

    public void requestChannelQtHcFyss(Map<String, Object> comMap) {
        mPresenter.getChannelQtHcFyss(comMap,mToken);
    }

    private void initView() {
        v_status = findViewById(R.id.v_status);
        tv_save = findViewById(R.id.tv_save);

        iv_process_one = findViewById(R.id.iv_process_one);
        dsl_process = findViewById(R.id.dsl_process);
        iv_process_two = findViewById(R.id.iv_process_two);
        dsl_process_two = findViewById(R.id.dsl_process_two);
        iv_process_three = findViewById(R.id.iv_process_three);
        tv_process_person = findViewById(R.id.tv_process_person);
        tv_process_account = findViewById(R.id.tv_process_account);
        tv_process_other = findViewById(R.id.tv_process_other);

        vp_person = findViewById(R.id.vp_person);
        isShowToolBar(true, true);
        showTitle(getString(R.string.channel_apply));
        // The fragments must exist before the pager adapter is built from them.
        initFragment();
        initViewPager();
        // The six lookup requests are issued once here; the screen never repeats them.
        requestSelectCompany();
        requestBoardType();
        requestCountryType();
        requestSelectBoor();
        requestSelectBoorTwo();
        requestCJG();
        mUploadBean=new UploadApplyChannelBean();
        // The empty file list lets later code append files without a null check.
        mUploadBean.setFileList(new ArrayList<>());
        // Save does not submit directly; it only posts SubmitChannelEvent(0), and the handler of
        // that event decides whether to call requestSubmit.
        RxView.clicks(tv_save).subscribe(aVoid->
                EventBus.getDefault().post(new SubmitChannelEvent(0)));

        // With an id extra the screen shows an existing application instead of a blank form.
        mIntentId=getIntent().getStringExtra("id");
        if (!StringUtils.isEmpty(mIntentId)){
            requestDetail(mIntentId);
        }

        isWatch = getIntent().getBooleanExtra("watch", false);
        isShowBoard = getIntent().getBooleanExtra("showBoard", false);


    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(ApplyChannelStepOneFragment.newInstance());
        mFragments.add(ApplyChannelStepTwoFragment.newInstance());
        mFragments.add(ApplyChannelStepThreeFragment.newInstance());
    }


    private void initViewPager() {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(),
                mFragments);
        vp_person.setAdapter(adapter);
        // A limit of 3 covers all three pages, so no step fragment is destroyed while moving
        // between steps and entered data stays in place.
        vp_person.setOffscreenPageLimit(3);
        vp_person.setCurrentItem(0);
    }

    /**
     * Pass the step index. For example, 1 marks step one as done, step two as in progress and step
     * three as waiting, and highlights the account label. Both dashed lines stay gray in every
     * branch, and a value outside 0–2 leaves the indicator unchanged.
     */
    public void setProcess(int current) {
        if (current == 0) {
            dsl_process.setDashTwoColor(getResources().getColor(R.color.gray_999));
            dsl_process_two.setDashTwoColor(getResources().getColor(R.color.gray_999));
            iv_process_one.setImageResource(R.mipmap.ic_register_process_one);
            iv_process_two.setImageResource(R.mipmap.ic_register_wait_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.gray_999));
            iv_process_three.setImageResource(R.mipmap.ic_wait_process_three);
            tv_process_other.setTextColor(getResources().getColor(R.color.gray_999));

        } else if (current == 1) {
            dsl_process.setDashTwoColor(getResources().getColor(R.color.gray_999));
            dsl_process_two.setDashTwoColor(getResources().getColor(R.color.gray_999));
            iv_process_one.setImageResource(R.mipmap.ic_register_success_two);
            iv_process_two.setImageResource(R.mipmap.ic_register_process_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.tab_select_color));
            iv_process_three.setImageResource(R.mipmap.ic_wait_process_three);
            tv_process_other.setTextColor(getResources().getColor(R.color.gray_999));
        }else if (current == 2) {
            dsl_process.setDashTwoColor(getResources().getColor(R.color.gray_999));
            dsl_process_two.setDashTwoColor(getResources().getColor(R.color.gray_999));
            iv_process_one.setImageResource(R.mipmap.ic_register_success_two);
            iv_process_two.setImageResource(R.mipmap.ic_register_success_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.tab_select_color));
            iv_process_three.setImageResource(R.mipmap.ic_process_three);
            tv_process_other.setTextColor(getResources().getColor(R.color.tab_select_color));
        }
    }

    /**
     * Only moves the page; it does not update the step indicator.
     */
    public void setVpCurrent(int current) {
        vp_person.setCurrentItem(current);
    }

    public UploadApplyChannelBean getUploadBean() {
        return mUploadBean;
    }

    public void setUploadBean(UploadApplyChannelBean uploadBean) {
        mUploadBean = uploadBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 123 is handled, and the request code is not checked.
        if (resultCode == 123) {
            // A true "ouside" flag means a non-domestic boat. It is used as returned and announced
            // with UploadIntoSearchEvent(2), while a domestic boat needs a detail request that
            // ends in event 1.
            if (data.getBooleanExtra("ouside",false)){
                mOutSideBoardBean= (BoardWithoutChinaBean.DataBean.ListBean) data.getSerializableExtra("beana");
                EventBus.getDefault().post(new UploadIntoSearchEvent(2));
            }else {
                SearchBoardBean.DataBean.ListBean bean = (SearchBoardBean.DataBean.ListBean) data.getSerializableExtra("bean");
                if (bean != null) {
                    // The detail is requested by registration number, so only when it is
                    // non-empty.
                    if (!StringUtils.isEmpty(bean.getShipRegNo())){
                        requestBoardDetail(bean.getShipRegNo());
                    }
                }
            }
        }
    }

    /**
     * Exposes the read-only flag taken from the "watch" extra.
     */
    public boolean getWatch() {
        return isWatch;
    }

    // 国内船舶与非国内船舶数据
    public BoardWithoutChinaBean.DataBean.ListBean mOutSideBoardBean;

    /**
     * Like the other list callbacks below, it replaces the stored list only when the code is 1 and
     * data is present; otherwise the previous value, possibly null, is kept.
     */
    @Override
    public void selectCompanyResult(UploadIntoSelctCompanyBean bean) {
        if (bean.getCode()==1){
            if (bean.getData()!=null){
                mSelectCompanyList=bean.getData();
            }
        }
    }

    @Override
    public void selectBoardResult(SelectBoardTypeBean bean) {
        if (bean.getCode()==1){
            if (bean.getData()!=null){
                mBoardTypeList=bean.getData();
            }
        }
    }

    @Override
    public void selectCountryResult(SelectBoardTypeBean bean) {
        if (bean.getCode()==1){
            if (bean.getData()!=null){
                mCountryTypeList=bean.getData();

            }
        }
    }

    @Override
    public void submitResult(BaseBean bean) {
        if (bean.getCode()==1){
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SubmitResultActivity.class)
                    .putExtra("type", 2));
            finish();
        }
    }

    @Override
    public void selectCJGResult(SelectBoardTypeBean bean) {
        if (bean.getCode()==1){
            if (bean.getData()!=null){
                mCjgList=bean.getData();
            }
        }
    }

    /**
     * The event is posted only after mSearchResultBean is assigned, so listeners can read it on
     * receipt.
     */
    @Override
    public void searchBoardDetailResult(BoardDetailBean bean) {
        if (bean.getCode()==1) {
            if (bean.getData()!=null){
                mSearchResultBean=bean.getData();
                EventBus.getDefault().post(new UploadIntoSearchEvent(1));
            }
        }
    }

    @Override
    public void selectPoorResult(SelectBoorBean bean) {
        if (bean.getCode()==1){
            if (bean.getData()!=null){
                mSelectPoor=bean.getData();
            }
        }
    }


    @Override
    public void selectPoorTwoResult(SelectBoorBean bean) {
        if (bean.getCode()==1){
            if (bean.getData()!=null){
                mSelectPoorList=bean.getData();
            }
        }
    }


    /**
     * Only the first list element is used; an empty or missing list posts no
     * LookChannelReportEvent.
     */
    @Override
    public void detailResult(ApplyChannelDetailBean bean) {
        if (bean.getCode()==1){
            if (bean.getData()!=null){
                if (bean.getData().getList() != null) {
                    if (bean.getData().getList().size() != 0) {
                        mDetailBean = bean.getData().getList().get(0);
                        EventBus.getDefault().post(new LookChannelReportEvent(true));
                    }
                 }
            }
        }
    }

    /**
     * Unlike the other list callbacks it always posts BwEvent(1), so listeners are told even when
     * the lookup fails.
     */
    @Override
    public void selectBwResult(SelectBwBean bean) {
        if (bean.getCode()==1 && bean.getData()!=null){
            mSelectPwList=bean.getData();
        }else {
            mSelectPwList=new ArrayList<>();
        }
        EventBus.getDefault().post(new BwEvent(1));
    }

    // 航道水深
    @Override
    public void channelWaterDeepResult(EmptyBean bean) {
        if (bean==null){
            return;
        }
        if (bean.getCode()==1) {
            EventBus.getDefault().post(new QtEvent(0, bean.getData()));
        }
    }

    /**
     * Tagged 1 to match requestChannelCsHeight.
     */
    @Override
    public void channelCsHeightResult(EmptyBean bean) {
        if (bean==null){
            return;
        }
        if (bean.getCode()==1) {
            EventBus.getDefault().post(new QtEvent(1, bean.getData()));
        }
    }

    /**
     * Tagged 2 to match requestChannelQtFyss.
     */
    @Override
    public void channelQtFyssResult(EmptyBean bean) {
        if (bean==null){
            return;
        }
        if (bean.getCode()==1) {
            EventBus.getDefault().post(new QtEvent(2, bean.getData()));
        }
    }

    /**
     * Tagged 3 to match requestChannelQtHcFyss.
     */
    @Override
    public void channelQtHcFyssResult(EmptyBean bean) {
        if (bean==null){
            return;
        }
        if (bean.getCode()==1) {
            EventBus.getDefault().post(new QtEvent(3, bean.getData()));
        }
    }


    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    /**
     * Guarded so a hide call without a visible dialog does nothing.
     */
    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null&&mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Errors are only logged, so a failed lookup leaves its field at its previous value and shows
     * the user nothing.
     */
    @Override
    public void showError(String msg) {
        Log.e("hao", "ApplyChannelActivity showError(): " + msg);
    }


    /**
     * Back on a later step moves one page back and consumes the key; for example, page 2 goes to
     * page 1. Only on page 0 does the default handling run, which leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int currentItem=vp_person.getCurrentItem();
            if (currentItem>0){
                vp_person.setCurrentItem(currentItem-1);
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
