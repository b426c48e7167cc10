/*
 * Hosts a three-step anchorage application form as fragments in a pager, and fetches the lookup
 * data those steps need through ApplyAncPresenter. onCreate reads the stored token, creates an
 * empty upload bean and the presenter, then initView builds the pages and sends the lookup
 * requests. The presenter answers each request through one ApplyAncView callback, which stores the
 * data in a public field when the response code is 1. Where other code must react to new data
 * (loaded detail, a looked-up vessel), an EventBus event is posted after the field is set. The
 * back key steps back through the pages before leaving the screen.
 */
package com.norvotor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.LookAncReportEvent;
import com.norvotor.event.UploadIntoSearchEvent;
import com.norvotor.fragment.ApplyAncStepOneFragment;
import com.norvotor.fragment.ApplyAncStepThreeFragment;
import com.norvotor.fragment.ApplyAncStepTwoFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.AncSeasonBean;
import com.norvotor.mvp.bean.AnchTimePermission;
import com.norvotor.mvp.bean.ApplyAncDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.mvp.bean.MdDateBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.mvp.bean.SelectAncDataBean;
import com.norvotor.mvp.bean.SelectArcBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.UploadAncBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.presenter.ApplyAncPresenter;
import com.norvotor.mvp.view.ApplyAncView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.view.NoScrollViewPager;
import com.norvotor.view.dashedline.DashedLine;
import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Lookup results are kept in public fields instead of being passed along, so any reader sees null
 * until the matching callback has stored a successful response.
 */
public class ApplyAncActivity extends BaseActivity implements ApplyAncView {
    private View v_status;
    private BaseTextView tv_save;

    /**
     * Built in onCreate before initView runs, because every request method called from initView
     * goes through it.
     */
    private ApplyAncPresenter mPresenter;
    /**
     * Stays null until anchTimePermissionResult receives a successful response and builds the
     * dialog.
     */
    public Dialog mTimeDialog;
    private List<Fragment> mFragments;
    private ImageView iv_process_one;
    private DashedLine dsl_process;
    private ImageView iv_process_two;
    private DashedLine dsl_process_two;
    private ImageView iv_process_three;
    private TextView tv_process_person;
    private TextView tv_process_account;
    private TextView tv_process_other;
    private NoScrollViewPager vp_person;
    public BottomSheetLayout bottomsheet;
    public boolean isShowBoard;

    /**
     * Read once from preferences in onCreate, with "" when nothing is stored, and sent with every
     * presenter request.
     */
    private String mToken;
    /**
     * Filled from the "watch" intent extra in initView, false when the extra is absent, and
     * exposed through getWatch.
     */
    private boolean isWatch; //是否是查看详情页面进来
    /**
     * Starts as a fresh bean with an empty file list, can be swapped through setUploadBean, and is
     * what requestSubmit sends.
     */
    private UploadAncBean mUploadAncBean;

    public String whetherHandleLimit; //是否处理了限停

    public String whetherSelectPosition; //是否选择了适停区
    public List<UploadIntoSelctCompanyBean.DataBean> mSelectCompanyList;
    public List<SelectBoardTypeBean.DataBean> mBoardTypeList;
    public List<SelectBoardTypeBean.DataBean> mCountryTypeList;
    public List<SelectBoardTypeBean.DataBean> mCjgList;
    public List<SelectArcBean.DataBean> mArcNameList;
    public List<MaodiMsgBean.DataBean> mArcDangerousList;
    public ApplyAncDetailBean.DataBean.ListBean mDetailBean;
    public SelectAncDataBean.DataBean mSelectAncData;
    public AnchTimePermission.DataBean mTimePermissionData; //申请锚时间
    public BoardDetailBean.DataBean mSearchResultBean; //搜索之后的
    public BoardWithoutChinaBean.DataBean.ListBean mOutSideBoardBean; //船舶检索接口
    /**
     * Read from the "id" extra only inside selectCountryResult, so it stays null until the country
     * lookup has answered.
     */
    public String mIntentId;
    public String mDictName; //锚泊时间区间文字显示
    public List<AncSeasonBean.DataBean> mAncReasonData; //锚泊原因状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_anc);
        // The presenter and the token must exist before initView, which sends the first requests.
        mPresenter = new ApplyAncPresenter(this,this);
        mToken = (String) SharePreferenceUtils.get(this, ConstantId.TOKEN,"");
        mUploadAncBean = new UploadAncBean();
        // The file list starts as an empty list rather than unset.
        mUploadAncBean.setFileList(new ArrayList<>());
        initView();
    }

    private void requestSelectCompany() {
        Map<String,Object> map = new HashMap<>();
        // Filters by isValid "1" and the ID card number kept in preferences, which is "" if none
        // is stored.
        map.put("isValid","1");
        map.put("userIdcard",SharePreferenceUtils.get(this, ConstantId.ID_CARD,""));
        mPresenter.getSelectCompany(map,mToken);
    }

    private void requestCJG() {
        Map<String,Object> map = new HashMap<>();
        // requestBoardType and requestCountryType build this same kind of map; the code value
        // (1001, 1002 or 1003) and the presenter method are the only differences.
        map.put("code","1002");
        map.put("method","GET");
        mPresenter.getCJGType(map,mToken);
    }


    private void requestBoardType() {
        Map<String,Object> map = new HashMap<>();
        map.put("code","1001");
        map.put("method","GET");
        mPresenter.getBoardType(map,mToken);
    }

    //请求检索之后的数据
    private void requestBoardDetail(String boardName){
        Map<String,Object> map = new HashMap<>();
        // The registration number is sent as regNo; the reply arrives in searchBoardDetailResult.
        map.put("regNo",boardName);
        mPresenter.getSearchBoardDetail(map,mToken);
    }

    private void requestCountryType() {
        Map<String,Object> map = new HashMap<>();
        map.put("code","1003");
        map.put("method","GET");
        mPresenter.getCountryType(map, mToken);
    }

    private void requestArc() {
        mPresenter.getArcName(mToken);
    }

    /**
     * Public and not called during setup, so the pid comes from the caller; a successful reply
     * replaces mArcDangerousList.
     */
    public void requestSelectArcDangerous(String pid) {
        Map<String,Object> map = new HashMap<>();
        map.put("pid",pid);
        mPresenter.getSelectArcDangerous(map, mToken);
    }

    private void requestArcDate() {
        Map<String,Object> map = new HashMap<>();
        // requestMdDate sends the same dictType and dictCode pair, but through a different
        // presenter call.
        map.put("dictType","RULE_MANAGE");
        map.put("dictCode","1");
        mPresenter.getSelectAncData(map, mToken);
    }

    private void requestArcTimePermission() {
        mPresenter.getAnchTimePermission(mToken);
    }

    //查询锚泊时间
    private void requestMdDate() {
        Map<String,Object> map = new HashMap<>();
        map.put("dictCode","1");
        map.put("dictType","RULE_MANAGE");
        mPresenter.getMdDate(map,mToken);
    }

    //获取锚泊状态
    public void requestAncSeason() {
        mPresenter.getAncSeason(mToken);
    }

    public void requestSubmit() {
        // Sends whatever bean is current at call time, including one swapped in through
        // setUploadBean; success is handled in submitResult.
        mPresenter.getSubmit(mUploadAncBean, mToken);
    }

    //根据id获取详情
    public void requestDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        mPresenter.getDetailAnc(map, mToken);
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
        bottomsheet = findViewById(R.id.bottomsheet);
        isShowToolBar(true,true);

        showTitle(getString(R.string.apply_maodi));

        // The fragment list has to exist before initViewPager hands it to the adapter.
        initFragment();
        initViewPager();

        // These nine requests go out back to back and their replies may arrive in any order; each
        // callback fills only its own field.
        requestSelectCompany(); //查询船公司
        requestBoardType(); //查询船舶类型
        requestCountryType(); //查询国籍
        requestArc();
        requestCJG();
        requestArcDate();
        requestArcTimePermission();
        requestMdDate(); //查询锚泊时间区间
        requestAncSeason(); //查询锚泊原因状态
        // The intent extras are read after the requests are sent, but before any reply is handled
        // on this thread.
        isWatch = getIntent().getBooleanExtra("watch", false);
        isShowBoard = getIntent().getBooleanExtra("showBoard", false);
    }


    private void initFragment() {
        // Page indexes 0, 1 and 2 follow this insertion order, which is the order setProcess and
        // onKeyDown rely on.
        mFragments = new ArrayList<>();
        mFragments.add(ApplyAncStepOneFragment.newInstance());
        mFragments.add(ApplyAncStepTwoFragment.newInstance());
        mFragments.add(ApplyAncStepThreeFragment.newInstance());
    }

    private void initViewPager() {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_person.setAdapter(adapter);
        //主要是保存当前填写好的数据
        vp_person.setOffscreenPageLimit(3);
        vp_person.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 123 is handled; any other code is ignored. The "ouside" extra chooses
        // the path: true stores the "beana" vessel and posts event 2 at once, false looks up
        // details by registration number, and event 1 is posted later from
        // searchBoardDetailResult.
        if (resultCode==123){
            if (data.getBooleanExtra("ouside",false)){
                mOutSideBoardBean = (BoardWithoutChinaBean.DataBean.ListBean) data.getSerializableExtra("beana");
                EventBus.getDefault().post(new UploadIntoSearchEvent(2));
            }else {
                // A missing bean or an empty registration number ends the handling here, so no
                // event is posted.
                SearchBoardBean.DataBean.ListBean bean = (SearchBoardBean.DataBean.ListBean) data.getSerializableExtra("bean");
                if (bean != null){
                    if (!StringUtils.isEmpty(bean.getShipRegNo()))
                        requestBoardDetail(bean.getShipRegNo());
                }
            }
        }
    }

    /**
     * Sets the step indicator for pages 0 to 2; any other value leaves it unchanged. For example,
     * position 1 shows step one as done, step two as current, highlights the account label and
     * leaves step three waiting. Both dashed lines are set to gray in all three cases.
     */
    public void setProcess(int position) {
        if (position==0){
            dsl_process.setDashTwoColor(getResources().getColor(R.color.gray_999));
            dsl_process_two.setDashTwoColor(getResources().getColor(R.color.gray_999));
            iv_process_one.setImageResource(R.mipmap.ic_register_process_one);
            iv_process_two.setImageResource(R.mipmap.ic_register_wait_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.gray_999));
            iv_process_three.setImageResource(R.mipmap.ic_wait_process_three);
            tv_process_other.setTextColor(getResources().getColor(R.color.gray_999));
        }else if (position==1){
            dsl_process.setDashTwoColor(getResources().getColor(R.color.gray_999));
            dsl_process_two.setDashTwoColor(getResources().getColor(R.color.gray_999));
            iv_process_one.setImageResource(R.mipmap.ic_register_success_two);
            iv_process_two.setImageResource(R.mipmap.ic_register_process_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.tab_select_color));
            iv_process_three.setImageResource(R.mipmap.ic_wait_process_three);
            tv_process_other.setTextColor(getResources().getColor(R.color.gray_999));
        }else if (position==2){
            dsl_process.setDashTwoColor(getResources().getColor(R.color.gray_999));
            dsl_process_two.setDashTwoColor(getResources().getColor(R.color.gray_999));
            iv_process_one.setImageResource(R.mipmap.ic_register_success_two);
            iv_process_two.setImageResource(R.mipmap.ic_register_success_two);
            tv_process_account.setTextColor(getResources().getColor(R.color.tab_select_color));
            iv_process_three.setImageResource(R.mipmap.ic_process_three);
            tv_process_other.setTextColor(getResources().getColor(R.color.tab_select_color));
        }
    }

    public void setVpCurrent(int position){
        // Lets outside code move the pager, for example to the next step.
        vp_person.setCurrentItem(position);
    }

    public UploadAncBean getUploadBean() {
        return mUploadAncBean;
    }

    public void setUploadBean(UploadAncBean uploadBean) {
        // Replaces the reference, so later getUploadBean calls and requestSubmit use the new bean.
        mUploadAncBean = uploadBean;
    }

    public boolean getWatch(){
        return isWatch;
    }

    //查询船公司成功
    @Override
    public void selectCompanyResult(UploadIntoSelctCompanyBean uploadIntoSelctCompanyBean) {
        // A code of 1 with data means success; in any other case the field keeps its earlier
        // value, which is null at the start.
        if (uploadIntoSelctCompanyBean.getCode()==1 && uploadIntoSelctCompanyBean.getData()!=null){
            mSelectCompanyList = uploadIntoSelctCompanyBean.getData();
        }
    }

    //查询船舶类型成功
    @Override
    public void selectBoardResult(SelectBoardTypeBean boardTypeBean) {
        if(boardTypeBean.getCode()==1 && boardTypeBean.getData()!=null){
            mBoardTypeList = boardTypeBean.getData();
        }
    }
    //查询国籍成功
    @Override
    public void selectCountryResult(SelectBoardTypeBean boardTypeBean) {
        if(boardTypeBean.getCode()==1 && boardTypeBean.getData()!=null){
            mCountryTypeList = boardTypeBean.getData();
        }
        // The detail request runs here, after the country reply has arrived and whether or not it
        // succeeded, so a detail load always follows the country lookup. An absent or empty "id"
        // extra sends no request.
        mIntentId = getIntent().getStringExtra("id");
        if (!StringUtils.isEmpty(mIntentId)) {
            requestDetail(mIntentId);
        }
    }
    //查询锚地名称成功
    @Override
    public void selectarcResult(SelectArcBean bean) {
        if(bean.getCode()==1 && bean.getData()!=null){
            mArcNameList = bean.getData();
        }
    }

    //查询锚地危险等级成功
    @Override
    public void selectarcDangerousResult(MaodiMsgBean bean) {
        if(bean.getCode()==1 && bean.getData()!=null){
            mArcDangerousList = bean.getData();
        }
    }

    //查询CJG类型成功
    @Override
    public void selectCJGResult(SelectBoardTypeBean bean) {
        if(bean.getCode()==1 && bean.getData()!=null){
            mCjgList = bean.getData();
        }
    }

    @Override
    public void detailResult(ApplyAncDetailBean bean) {
        // Requires a non-empty list and keeps only its first entry. The event is posted after
        // mDetailBean is set so listeners can read it.
        if (bean.getCode()==1 && bean.getData()!=null && bean.getData().getList()!=null && bean.getData().getList().size()!=0 ){
            mDetailBean = bean.getData().getList().get(0);
            EventBus.getDefault().post(new LookAncReportEvent(true));
        }
    }

    @Override
    public void selectAncDataBeanResult(SelectAncDataBean bean) {
        if(bean.getCode()==1 && bean.getData()!=null && bean.getData().size()!=0){
            // Only the first entry of the returned list is kept.
            mSelectAncData = bean.getData().get(0);
        }
    }


    //获取锚泊时间成功
    @Override
    public void anchTimePermissionResult(AnchTimePermission bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            mTimePermissionData = bean.getData();
            // The four labels each join two time values from the reply with " - ", and the first
            // and third labels end with a comma.
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_time_permission, null);
            TextView tvDialogNameOne = dialogView.findViewById(R.id.tv_dialog_name_one);
            TextView tvDialogNameTwo = dialogView.findViewById(R.id.tv_dialog_name_two);
            TextView tvDialogNameThree = dialogView.findViewById(R.id.tv_dialog_name_three);
            TextView tvDialogNameFour = dialogView.findViewById(R.id.tv_dialog_name_four);
            TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
            tvDialogNameOne.setText(StringUtils.isEmptyReturnString(mTimePermissionData.getZhoushanApplyAmS()) + " - " + StringUtils.isEmptyReturnString(mTimePermissionData.getZhoushanApplyAmE()) + ",");
            tvDialogNameTwo.setText(StringUtils.isEmptyReturnString(mTimePermissionData.getZhoushanAnchorPmE()) + " - " + StringUtils.isEmptyReturnString(mTimePermissionData.getZhoushanAnchorAmE()));
            tvDialogNameThree.setText(StringUtils.isEmptyReturnString(mTimePermissionData.getZhoushanApplyPmS()) + " - " + StringUtils.isEmptyReturnString(mTimePermissionData.getZhoushanApplyPmE()) + ",");
            tvDialogNameFour.setText(StringUtils.isEmptyReturnString(mTimePermissionData.getZhoushanAnchorPmS()) + " - " + StringUtils.isEmptyReturnString(mTimePermissionData.getZhoushanAnchorAmS()));
            mTimeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            Window window = mTimeDialog.getWindow();
            window.setContentView(dialogView);
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Touching outside does not close the dialog; clicking confirm dismisses it through
            // the RxView subscription.
            mTimeDialog.setCanceledOnTouchOutside(false);
            RxView.clicks(tv_confirm).subscribe(o -> mTimeDialog.dismiss());
        }
    }

    @Override
    public void getMdDateResult(MdDateBean bean) {
        if (bean.getCode()==1 && bean.getData()!=null && bean.getData().size()!=0){
            // Only the dictName of the first entry is kept, as the display text for the time
            // range.
            mDictName = bean.getData().get(0).getDictName();
        }
    }

    @Override
    public void getAncSeasonResult(AncSeasonBean ancSeasonBean) {
        if (ancSeasonBean.getCode()==1 && ancSeasonBean.getData()!=null && ancSeasonBean.getData().size()!=0){
            mAncReasonData = ancSeasonBean.getData();
        }
    }

    //提交成功
    @Override
    public void submitResult(BaseBean baseBean) {
        if (baseBean.getCode() == 1) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            // Opens the result screen with type 3 and finishes this activity, so pressing back
            // there does not return to the submitted form.
            startActivity(new Intent(this, SubmitResultActivity.class).putExtra("type", 3));
            finish();
        }
    }

    //搜索之后
    @Override
    public void searchBoardDetailResult(BoardDetailBean bean) {
        if (bean.getCode()==1 &&bean. getData()!=null){
            // The result is stored before event 1 is posted, so listeners that handle the event
            // find mSearchResultBean already set.
            mSearchResultBean= bean.getData();
            EventBus.getDefault().post(new UploadIntoSearchEvent(1));
        }
    }


    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only when the dialog exists and is showing, so repeated hide calls do nothing.
        if (mProgressDialog!=null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    @Override
    public void showError(String err) {
        // Errors are only logged; the user sees no message and the form stays as it is.
        Log.e("hao", "ApplyAncActivity showError(): "+err );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a later page moves one page back and consumes the key, so page 2 goes to page 1.
        // On page 0, or for any other key, the event falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int currentItem = vp_person.getCurrentItem();
            if(currentItem > 0){
                vp_person.setCurrentItem(currentItem - 1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
