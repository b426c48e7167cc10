/*
 * Hosts a two-page form for filing an outbound ship report and keeps the shared state its pages
 * read. onCreate builds the pages, creates the upload bean and starts several lookup requests
 * through ApplyOutPresenter, each using the stored token. Each presenter callback stores its list
 * only when the response code is 1 and data is present. Other changes reach the pages only through
 * EventBus events, so the pages must read the public fields after the matching event arrives. When
 * an id is passed in the intent, the detail is loaded and a LookOutReportEvent is posted once
 * after any needed berth list has been fetched.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.BwEvent;
import com.norvotor.event.LookOutReportEvent;
import com.norvotor.event.SubmitOutEvent;
import com.norvotor.event.UploadIntoSearchEvent;
import com.norvotor.fragment.UploadOutStepOneFragment;
import com.norvotor.fragment.UploadOutepTwoFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.ApplyOutDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.bean.UploadOutBean;
import com.norvotor.mvp.presenter.ApplyOutPresenter;
import com.norvotor.mvp.view.ApplyOutView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.norvotor.view.NoScrollViewPager;
import com.norvotor.view.dashedline.DashedLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplyOutReportActivity extends BaseActivity implements ApplyOutView {
    private DashedLine dsl_process;
    private ImageView iv_process_one;
    private TextView tv_process_person;
    private ImageView iv_process_two;
    private TextView tv_process_account;
    private NoScrollViewPager vp_person;
    private List<Fragment> mFragments;
    private BaseTextView tv_save;
    private String mToken;
    private ApplyOutPresenter mPresenter;
    private UploadOutBean mUploadBean;
    public List<SelectBoardTypeBean.DataBean> mBoardTypeList;
    private View v_status;
    public BoardWithoutChinaBean.DataBean.ListBean mOutSideBoardBean;
    /**
     * Guards the single LookOutReportEvent for a loaded detail; detailResult or selectBwResult
     * clears it after posting.
     */
    private boolean isFirst = true;
    public boolean mOuside;
    public List<SelectBoorBean.DataBean> mSelectPoorList;
    public List<SelectBwBean.DataBean> mSelectPwList;
    public BoardDetailBean.DataBean mSearchResultBean;
    public List<UploadIntoSelctCompanyBean.DataBean> mSelectCompanyList;
    public List<DwtTypeList.DataBean> mDwtTypeList;
    public List<SelectBoardTypeBean.DataBean> mCountryTypeList;
    public List<SelectBoardTypeBean.DataBean> mCjgList;
    public String mIntentId;
    public ApplyOutDetailBean.DataBean.ListBean mDetailBean;
    public boolean isWatch;//是否是查看详情
    /**
     * Set only by InOutDialogResult when the server returns "1"; nothing here sets it back to
     * false.
     */
    public boolean isShowDialog;
    public boolean isShowBoard;//是否展开船体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_out_report);
        mPresenter = new ApplyOutPresenter(this, this);
        // The token read here is passed with every presenter request, so it must be loaded before
        // initView starts them.
        mToken = (String) SharePreferenceUtils.get(this, ConstantId.TOKEN, "");
        initView();
    }

    /**
     * 请求管理公司
     */
    private void requestSelectCompany() {
        Map<String, Object> params = new HashMap<>();
        params.put("isValid", "1");
        params.put("userIdcard", SharePreferenceUtils.get(this, ConstantId.ID_CARD, ""));
        mPresenter.getSelectCompany(params, mToken);
    }


    /**
     * 请求船型
     */
    private void requestBoardType() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", "1001");
        params.put("method", "GET");
        mPresenter.getBoardType(params, mToken);
    }

    /**
     * 请求字典 1002 的数据
     */
    private void requestCJG() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", "1002");
        params.put("method", "GET");
        mPresenter.getCJGType(params, mToken);
    }


    /**
     * 请求国籍
     */
    private void requestCountryType() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", "1003");
        params.put("method", "GET");
        mPresenter.getCountryType(params, mToken);
    }


    /**
     * 请求原港口数据
     */
    private void requestSelectBoor() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "5");
        mPresenter.getSelectBoor(params, mToken);
    }

    /**
     * 根据港口请求泊位码头数据
     *
     * @param id
     */
    public void requestSelectBw(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("elementId", id);
        mPresenter.getSelectBw(params, mToken);
    }

    /**
     * 根据编码请求该船体数据
     *
     * @param shipRegNo
     */
    private void requestBoardDetail(String shipRegNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("regNo", shipRegNo);
        mPresenter.getSearchBoardDetail(params, mToken);
    }


    /**
     * 请求载重吨位
     */
    private void requestDwtTypeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "DWT_TYPE");
        mPresenter.getDwtTypeList(params, mToken);
    }


    /**
     * 请求进出站弹出框
     */
    public void requestInOutDialog() {
        // Sends nothing unless the upload bean and its ship info both exist; each text field is
        // passed through StringUtils.isEmptyReturnString before it goes into the request map.
        if (mUploadBean != null && mUploadBean.getShipInfo() != null) {
            UploadOutBean.ShipInfoBean shipInfo = mUploadBean.getShipInfo();
            Map<String, Object> params = new HashMap<>();
            params.put("itemType", "1");
            params.put("mmsi", StringUtils.isEmptyReturnString(shipInfo.getMmsi()));
            params.put("shipNameCh", StringUtils.isEmptyReturnString(shipInfo.getShipNameCh()));
            params.put("shipNameEn", StringUtils.isEmptyReturnString(shipInfo.getShipNameEn()));
            params.put("imo", StringUtils.isEmptyReturnString(shipInfo.getImo()));
            params.put("shipNationality", StringUtils.isEmptyReturnString(shipInfo.getShipNationality()));
            params.put("seaRoute", StringUtils.isEmptyReturnString(mUploadBean.getSeaRoute()));
            params.put("reportLineTime", StringUtils.isEmptyReturnString(mUploadBean.getReportLineTime()));
            mPresenter.getInOutDialog(params, mToken);
        }
    }

    /**
     * 请求船舶出境报告提交
     */
    public void requestSubmit() {
        // Sends the whole shared upload bean as the pages have filled it; a success result reaches
        // submitResult, which closes the screen.
        mPresenter.getSubmit(mUploadBean, mToken);
    }

    /**
     * 请求船舶出境报告提交
     */
    public void requestAddSubmit() {
        mPresenter.getAddSubmit(mUploadBean, mToken);
    }

    /**
     * 请求详情数据
     */
    public void requestDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        mPresenter.getDetailOut(params, mToken);
    }


    /**
     * Builds the pages and an empty upload bean before any request starts, so callbacks always
     * find mUploadBean in place.
     */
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
        showTitle(getString(R.string.top_two));
        initFragment();
        initViewPager();
        mUploadBean = new UploadOutBean();
        // Starts the upload bean with an empty file list rather than null.
        mUploadBean.setFileList(new ArrayList<>());
        requestSelectCompany();
        requestDwtTypeList();
        requestBoardType();
        requestCJG();
        requestSelectBoor();
        requestCountryType();
        // The save button does not submit by itself; it posts SubmitOutEvent(0) and leaves
        // validation and the actual request to whichever page handles the event.
        RxView.clicks(tv_save).subscribe(view -> EventBus.getDefault().post(new SubmitOutEvent(0)));
        mIntentId = getIntent().getStringExtra("id");
        // The detail is requested only when an "id" extra is present, as when an existing report
        // is opened.
        if (!StringUtils.isEmpty(mIntentId)) {
            requestDetail(mIntentId);
        }
        isWatch = getIntent().getBooleanExtra("watch", false);
        isShowBoard = getIntent().getBooleanExtra("showBoard", false);
    }

    private void initFragment() {
        // The list order sets the page positions: UploadOutepTwoFragment is page 0 and
        // UploadOutStepOneFragment is page 1, the positions that setVpCurrent and onKeyDown work
        // with.
        mFragments = new ArrayList<>();
        mFragments.add(UploadOutepTwoFragment.newInstance());
        mFragments.add(UploadOutStepOneFragment.newInstance());
    }

    private void initViewPager() {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_person.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so neither page is rebuilt when the user switches
        // between them.
        vp_person.setOffscreenPageLimit(2);
        vp_person.setCurrentItem(0);
    }

    public void setProcess(boolean isFirst) {
        // true colours the dashed line, marks step one as done and step two as in progress; false
        // puts back the grey step-one state.
        if (isFirst) {
            dsl_process.setDashTwoColor(getResources().getColor(R.color.colorPrimary));
            iv_process_one.setImageResource(R.mipmap.ic_register_success_two);
            iv_process_two.setImageResource(R.mipmap.ic_register_process_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.tab_select_color));
        } else {
            dsl_process.setDashTwoColor(getResources().getColor(R.color.gray_999));
            iv_process_one.setImageResource(R.mipmap.ic_register_process_one);
            iv_process_two.setImageResource(R.mipmap.ic_register_wait_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.gray_999));
        }
    }

    public UploadOutBean getUploadBean() {
        // Creates the bean lazily if setUploadBean stored null; a bean made here starts without
        // the empty file list that initView sets.
        if (mUploadBean == null) {
            mUploadBean = new UploadOutBean();
        }
        return mUploadBean;
    }

    public void setUploadBean(UploadOutBean uploadBean) {
        this.mUploadBean = uploadBean;
    }

    public void setVpCurrent(int position) {
        vp_person.setCurrentItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 123 is handled; any other result leaves the search state unchanged.
        if (resultCode == 123) {
            mOuside = data.getBooleanExtra("ouside", false);
            // The "ouside" flag picks the path: when it is true, the passed-in bean is stored and
            // UploadIntoSearchEvent(2) is posted at once; otherwise the ship's registration number
            // is looked up and searchBoardDetailResult later posts UploadIntoSearchEvent(1).
            if (mOuside) {
                mOutSideBoardBean = (BoardWithoutChinaBean.DataBean.ListBean) data.getSerializableExtra("beana");
                EventBus.getDefault().post(new UploadIntoSearchEvent(2));
            } else {
                SearchBoardBean.DataBean.ListBean searchBean = (SearchBoardBean.DataBean.ListBean) data.getSerializableExtra("bean");
                if (searchBean != null && !StringUtils.isEmpty(searchBean.getShipRegNo())) {
                    //请求该船体数据
                    requestBoardDetail(searchBean.getShipRegNo());
                }
            }
        }
    }

    public boolean getWatch() {
        return isWatch;
    }

    @Override
    public void selectCompanyResult(UploadIntoSelctCompanyBean bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            mSelectCompanyList = bean.getData();
        }
    }

    @Override
    public void selectBoardResult(SelectBoardTypeBean bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            mBoardTypeList = bean.getData();
        }
    }

    @Override
    public void selectCJGResult(SelectBoardTypeBean bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            mCjgList = bean.getData();
        }
    }

    @Override
    public void submitResult(BaseBean bean) {
        if (bean.getCode() == 1) {
            ToastUtil.showToast(this, "上传成功");
            finish();
        }
    }

    @Override
    public void selectPoorResult(SelectBoorBean bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            mSelectPoorList = bean.getData();
        }
    }

    @Override
    public void selectBwResult(SelectBwBean bean) {
        // On failure the list is set to empty instead of keeping the previous port's berths, and
        // BwEvent(1) is posted either way so listeners can refresh.
        if (bean.getCode() == 1 && bean.getData() != null) {
            mSelectPwList = bean.getData();
        } else {
            mSelectPwList = new ArrayList<>();
        }

        EventBus.getDefault().post(new BwEvent(1));
        // When a detail loaded with a berth value, this is the point where the berth list is
        // ready, so the detail event is posted here, and only the first time.
        if (isFirst && mDetailBean != null) {
            EventBus.getDefault().post(new LookOutReportEvent(true));
            isFirst = false;
        }
    }

    @Override
    public void searchBoardDetailResult(BoardDetailBean bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            mSearchResultBean = bean.getData();
            //处理搜索结果
            EventBus.getDefault().post(new UploadIntoSearchEvent(1));
        }
    }

    @Override
    public void selectCountryResult(SelectBoardTypeBean bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            mCountryTypeList = bean.getData();
        }
    }

    @Override
    public void detailResult(ApplyOutDetailBean bean) {
        // Only the first list entry is used; an empty or missing list leaves mDetailBean null and
        // posts nothing.
        if (bean.getCode() == 1 && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() != 0) {
            mDetailBean = bean.getData().getList().get(0);
            // With a berth value, posting is deferred until selectBwResult has loaded the berths
            // for it; without one, the detail event goes out at once and isFirst is cleared so it
            // is not posted again.
            if (!StringUtils.isEmpty(mDetailBean.getBerthWharf())) {
                requestSelectBw(mDetailBean.getBerthWharf());
            } else {
                EventBus.getDefault().post(new LookOutReportEvent(true));
                isFirst = false;
            }
        }
    }

    @Override
    public void InOutDialogResult(EmptyBean bean) {
        // The flag is set only when the data equals "1"; any other value leaves it as it was.
        if (bean.getCode() == 1 && !StringUtils.isEmpty(bean.getData()) && "1".equals(bean.getData())) {
            isShowDialog = true;
        }
    }

    @Override
    public void dwtTypeListResult(DwtTypeList dwtTypeList) {
        if (dwtTypeList.getCode() == 1 && dwtTypeList.getData() != null) {
            mDwtTypeList = dwtTypeList.getData();
        }
    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps the pager back one page before leaving: on page 1 it moves to page 0 and
        // consumes the key; on page 0 it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int position = vp_person.getCurrentItem();
            if (position > 0) {
                vp_person.setCurrentItem(position - 1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
