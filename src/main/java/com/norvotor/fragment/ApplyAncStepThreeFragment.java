/*
 * Runs one step of an anchorage application inside ApplyAncActivity. The user picks an anchor
 * berth from a grid split into dangerous-goods and non-dangerous-goods lists, edits pilot, tow
 * boat and agency details in child activities, and may upload one attachment before submitting.
 * All form data lives in the activity's UploadAncBean: each handler reads it with getUploadBean,
 * changes it and writes it back with setUploadBean, and the activity's requestSubmit sends it. The
 * berth grid is rebuilt from the activity's mArcDangerousList each time the page becomes visible,
 * while a LookAncReportEvent fills the page from an existing application's detail. Child results
 * return through onActivityResult, and uploads start through UploadFilePresenter, with a
 * successful result recorded in uploadFileResult.
 */
package com.norvotor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.AgencyActivity;
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.activity.PILotActivity;
import com.norvotor.adapter.ApplyAncAdapter;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.LookAncReportEvent;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyAncDetailBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.mvp.bean.PILotBean;
import com.norvotor.mvp.bean.SelectAncDataBean;
import com.norvotor.mvp.bean.TowBean;
import com.norvotor.mvp.bean.UploadAncBean;
import com.norvotor.mvp.bean.UploadFileBean;
import com.norvotor.mvp.presenter.UploadFilePresenter;
import com.norvotor.mvp.view.UploadFilelView;
import com.norvotor.utils.DialogUtil;
import com.norvotor.utils.MyGlideEngine;
import com.norvotor.utils.PicUtil;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.TimeUtil;
import com.norvotor.utils.ToastUtil;
import com.norvotor.view.ActionSheetDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the two goods-type toggles and as the view callback of the upload
 * presenter; every handler casts getActivity() to ApplyAncActivity, so the fragment only works
 * inside that activity.
 */
public class ApplyAncStepThreeFragment extends BaseFragment implements View.OnClickListener, UploadFilelView {

    private ImageView iv_dagerous, iv_undagerous;
    private LinearLayout ll_dagerous, ll_undagerous, ll_upload_file;
    private RecyclerView rv_apply;
    /**
     * Set in onCreateView; setUserVisibleHint checks it so initAdapter only runs once the views
     * have been found.
     */
    private boolean isCreate;
    private BaseTextView tv_next, tv_previous, tv_upload_file, tv_upload_name, tv_upload_delete;
    private FrameLayout fl_plot, fl_tow, fl_daili, fl_upload;

    //危险品Data
    private List<MaodiMsgBean.DataBean> mDangerousList;
    //非危险品Data
    private List<MaodiMsgBean.DataBean> mUndangerousList;

    /**
     * Single adapter for the berth grid; the goods-type toggles swap its data between
     * mUndangerousList and mDangerousList instead of building a new adapter.
     */
    private ApplyAncAdapter mAdapter;
    private String mDetailId;//锚地信息Id,详情数据专用
    /**
     * Created in onCreateView with this fragment as its view; request uses it to upload the chosen
     * attachment.
     */
    private UploadFilePresenter mPresenter;
    /**
     * Request code for the generic file picker; onActivityResult uploads the first returned file.
     */
    private int REQUEST_CODE_CHOOSE = 333;
    /**
     * Request code for the Matisse image picker, which is limited to a single image.
     */
    private int REQUEST_CODE_CHOOSE_PIC = 777;

    /**
     * Takes no arguments; all state comes from the hosting ApplyAncActivity.
     */
    public static ApplyAncStepThreeFragment newInstance() {
        return new ApplyAncStepThreeFragment();
    }


    /**
     * Uploads the file at path for the logged-in user, passing the stored token or an empty string
     * when none is saved. Nothing is sent when the stored user is missing or has an empty
     * username.
     */
    private void request(String path) {
        String token = (String) SharePreferenceUtils.get(getActivity(), ConstantId.TOKEN, "");
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        if (userBean != null && !StringUtils.isEmpty(userBean.getUsername())) {
            mPresenter.getUploadFile("YOUR_UPLOAD_KEY", userBean.getUsername(), token, path);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_apply_anc_step_three, container, false);
        // Marks the views as ready so visibility callbacks that arrive from now on can build the
        // grid.
        isCreate = true;
        mPresenter = new UploadFilePresenter(this, this);
        // The isRegistered check stops a repeat call from registering twice, which EventBus
        // refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view means LookAncReportEvent is only received while the
        // views it writes to exist.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the page becomes visible after its views exist. The attachment section is
        // shown only when the application's applyObject equals the logged-in username; if the
        // activity has no UploadAncBean yet, the section keeps its previous visibility.
        if (isVisibleToUser && isCreate) {
            // Rebuilding here picks up any berth data and any mDetailId set by onDetailEvent since
            // the page was last shown.
            initAdapter();
            UploadAncBean uploadBean = ((ApplyAncActivity) getActivity()).getUploadBean();
            LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
            if (uploadBean != null) {
                if (!StringUtils.isEmpty(uploadBean.getApplyObject())) {
                    if (StringUtils.isEmpty(userBean.getUsername()) || !userBean.getUsername().equals(uploadBean.getApplyObject())) {
                        ll_upload_file.setVisibility(View.GONE);
                    } else {
                        ll_upload_file.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_upload_file.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initView(View view) {
        iv_undagerous = (ImageView) view.findViewById(R.id.iv_undagerous);
        ll_undagerous = (LinearLayout) view.findViewById(R.id.ll_undagerous);
        iv_dagerous = (ImageView) view.findViewById(R.id.iv_dagerous);
        ll_dagerous = (LinearLayout) view.findViewById(R.id.ll_dagerous);
        rv_apply = (RecyclerView) view.findViewById(R.id.rv_apply);
        tv_previous = (BaseTextView) view.findViewById(R.id.tv_previous);
        tv_next = (BaseTextView) view.findViewById(R.id.tv_next);
        fl_plot = (FrameLayout) view.findViewById(R.id.fl_plot);
        fl_tow = (FrameLayout) view.findViewById(R.id.fl_tow);
        fl_daili = (FrameLayout) view.findViewById(R.id.fl_daili);
        tv_upload_file = (BaseTextView) view.findViewById(R.id.tv_upload_file);
        tv_upload_name = (BaseTextView) view.findViewById(R.id.tv_upload_name);
        tv_upload_delete = (BaseTextView) view.findViewById(R.id.tv_upload_delete);

        fl_upload = (FrameLayout) view.findViewById(R.id.fl_upload);
        ll_upload_file = (LinearLayout) view.findViewById(R.id.ll_upload_file);

        iv_undagerous.setOnClickListener(this);
        ll_undagerous.setOnClickListener(this);
        iv_dagerous.setOnClickListener(this);
        ll_dagerous.setOnClickListener(this);
        // Non-dangerous goods is the default; initAdapter and saveData read the goods type from
        // the selected flags of these two image views.
        iv_undagerous.setSelected(true);

        // Opens PILotActivity with request code 123. The stored pilots are converted to PILotBean
        // and sent under "list" only when there are any, and the edited list comes back in
        // onActivityResult.
        RxView.clicks(fl_plot).subscribe(o -> {
            List<UploadAncBean.PilotInfoJsonsBean> pilotInfoJsons = ((ApplyAncActivity) getActivity()).getUploadBean().getPilotInfoJsons();
            if (pilotInfoJsons == null) {
                pilotInfoJsons = new ArrayList<>();
            }
            Intent intent = new Intent(getActivity(), PILotActivity.class);
            if (pilotInfoJsons.size() != 0) {
                List<PILotBean> list = new ArrayList<>();
                for (int i = 0; i < pilotInfoJsons.size(); i++) {
                    PILotBean pilotBean = new PILotBean();
                    pilotBean.setNo(pilotInfoJsons.get(i).getNo());
                    pilotBean.setContact(pilotInfoJsons.get(i).getContact());
                    pilotBean.setIsStop(pilotInfoJsons.get(i).getIsStop());
                    list.add(pilotBean);
                }
                intent.putExtra("list", (Serializable) list);
            }
            startActivityForResult(intent, 123);
        });
        // Tow boats use the same PILotActivity with extra type 1 and request code 666; unlike the
        // pilot case, "list" is always sent, and it is empty when nothing is stored.
        RxView.clicks(fl_tow).subscribe(o -> {
            List<UploadAncBean.TowBoatInfoJsonsBean> towBoatInfoJsons = ((ApplyAncActivity) getActivity()).getUploadBean().getTowBoatInfoJsons();
            if (towBoatInfoJsons == null) {
                towBoatInfoJsons = new ArrayList<>();
            }
            Intent intent = new Intent(getActivity(), PILotActivity.class);
            intent.putExtra("type", 1);
            List<TowBean> list = new ArrayList<>();
            for (int i = 0; i < towBoatInfoJsons.size(); i++) {
                TowBean towBean = new TowBean();
                towBean.setShipName(towBoatInfoJsons.get(i).getShipName());
                towBean.setShipNum(towBoatInfoJsons.get(i).getShipNum());
                towBean.setShipPower(towBoatInfoJsons.get(i).getShipPower());
                towBean.setStopPlace(towBoatInfoJsons.get(i).getStopPlace());
                towBean.setContact(towBoatInfoJsons.get(i).getContact());
                list.add(towBean);
            }
            intent.putExtra("list", (Serializable) list);
            startActivityForResult(intent, 666);
        });
        // Returns to page index 1 of the activity's pager and progress indicator without saving
        // anything from this page.
        RxView.clicks(tv_previous).subscribe(o -> {
            ApplyAncActivity applyAncActivity = (ApplyAncActivity) getActivity();
            applyAncActivity.setVpCurrent(1);
            applyAncActivity.setProcess(1);
        });
        // Validates, then submits. When the attachment section is visible, a file must already be
        // uploaded. When the activity's whetherHandleLimit is "1", the current time and the
        // predicted anchor time must fit the configured windows, or else the activity's time
        // dialog is shown. A click that passes every check goes on to saveData.
        RxView.clicks(tv_next).subscribe(o -> {
            ApplyAncActivity applyAncActivity = (ApplyAncActivity) getActivity();
            if (ll_upload_file.getVisibility() == View.VISIBLE) {
                UploadAncBean uploadBean = applyAncActivity.getUploadBean();
                // An uploaded or restored attachment leaves one entry here; tapping delete empties
                // the list, so the user must upload again before moving on.
                if (uploadBean.getFileList() == null || uploadBean.getFileList().size() == 0) {
                    Toast.makeText(getContext(), getString(R.string.please_upload_board_file), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            UploadAncBean uploadBean = applyAncActivity.getUploadBean();
            // Any exception in this block, such as a missing or unparsable predicted anchor time,
            // skips the remaining time checks and falls through to saveData.
            try {
                String now = TimeUtil.getTodayTime("HH:mm");
                // The four diffHour results compare now with the configured morning and afternoon
                // apply start and end times; the branches below only test them against the strings
                // "1" and "0".
                String diffHoursAm = TimeUtil.diffHour(now, applyAncActivity.mTimePermissionData.getZhoushanApplyAmS());
                String diffHoursAmError = TimeUtil.diffHour(now, applyAncActivity.mTimePermissionData.getZhoushanApplyAmE());
                String diffHoursPm = TimeUtil.diffHour(now, applyAncActivity.mTimePermissionData.getZhoushanApplyPmS());
                String diffHoursPmError = TimeUtil.diffHour(now, applyAncActivity.mTimePermissionData.getZhoushanApplyPmE());
                String predictAnchorTime = uploadBean.getPredictAnchorTime();
                String anchorTimeOfDay = "";
                // A value in yyyy-MM-dd HH:mm form splits into a date and a time, so
                // anchorTimeOfDay becomes the HH:mm part. When the value does not split into
                // exactly two parts but still parses below, anchorTimeOfDay stays empty and the
                // branches show the time dialog.
                String[] split = predictAnchorTime.split(" ");
                if (split.length == 2) {
                    anchorTimeOfDay = split[1];
                }


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = sdf.parse(predictAnchorTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                // One is added because Calendar months start at 0, so the anchor date and today
                // are both compared with months numbered 1 to 12.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                Calendar nowC = Calendar.getInstance();
                nowC.setTime(new Date());
                int nowYear = nowC.get(Calendar.YEAR);
                int nowMonth = nowC.get(Calendar.MONTH) + 1;
                int nowDay = nowC.get(Calendar.DAY_OF_MONTH);

                String predictAnchorGround = uploadBean.getPredictAnchorGround();
                // The time-window rules apply only when whetherHandleLimit is "1"; otherwise the
                // click goes straight to saveData.
                if ("1".equals(applyAncActivity.whetherHandleLimit)) {
                    // Morning window: the anchoring date must be today; each return only happens
                    // if the dialog is not already showing.
                    if ("1".equals(diffHoursAm) && "0".equals(diffHoursAmError)) {
                        //今天还没有过早上申请错误时间
                        if (year == nowYear || year == nowYear + 1 && month == 1 && day == 1) {
                            // Because && binds tighter than ||, the outer year test reads year ==
                            // nowYear || (year == nowYear + 1 and the date is January 1). Within
                            // it, a morning application must anchor today.
                            if (year == nowYear && month == nowMonth && day == nowDay) {
                                if (!StringUtils.isEmpty(anchorTimeOfDay)) {
                                    // With a time of day present, the anchor time is compared with
                                    // the configured afternoon and morning anchor end times. Only
                                    // the pair "1" and "0" passes; any other result shows the
                                    // dialog.
                                    String diffHoursPmTwo = TimeUtil.diffHour(anchorTimeOfDay, applyAncActivity.mTimePermissionData.getZhoushanAnchorPmE());
                                    String diffHoursAmErrorTwo = TimeUtil.diffHour(anchorTimeOfDay, applyAncActivity.mTimePermissionData.getZhoushanAnchorAmE());
                                    if (!("1".equals(diffHoursPmTwo) && "0".equals(diffHoursAmErrorTwo))) {
                                        // When mTimeDialog is null, none of these branches returns
                                        // and the click continues to saveData.
                                        if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                                            applyAncActivity.mTimeDialog.show();
                                            return;
                                        }
                                    }
                                } else {
                                    // A predicted anchor time with no separate time of day cannot
                                    // be checked, so the dialog is shown.
                                    if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                                        applyAncActivity.mTimeDialog.show();
                                        return;
                                    }
                                }
                            } else {
                                // A morning application for any date other than today is refused
                                // with the dialog.
                                if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                                    applyAncActivity.mTimeDialog.show();
                                    return;
                                }
                            }
                        } else {
                            // An anchor year outside the accepted range is refused in the same
                            // way.
                            if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                                applyAncActivity.mTimeDialog.show();
                                return;
                            }
                        }
                    } else if ("1".equals(diffHoursPm) && "0".equals(diffHoursPmError)) {
                        //今天还没有过下午申请错误时间
                        if (year == nowYear || year == nowYear + 1 && month == 1 && day == 1) {
                            // Advancing nowC by one day lets Calendar handle month and year
                            // rollover. Applying in the afternoon on the last day of a year makes
                            // tomorrow January 1 of the next year, which the outer year test also
                            // accepts.
                            nowC.add(Calendar.DAY_OF_MONTH, 1);
                            if (year == nowC.get(Calendar.YEAR) && month == nowC.get(Calendar.MONTH) + 1 && day == nowC.get(Calendar.DAY_OF_MONTH)) {
                                if (!StringUtils.isEmpty(anchorTimeOfDay)) {
                                    // For next-day anchoring, the time of day is compared with the
                                    // afternoon and morning anchor start times, and again only "1"
                                    // with "0" passes.
                                    String diffHoursPmTwo = TimeUtil.diffHour(anchorTimeOfDay, applyAncActivity.mTimePermissionData.getZhoushanAnchorPmS());
                                    String diffHoursAmErrorTwo = TimeUtil.diffHour(anchorTimeOfDay, applyAncActivity.mTimePermissionData.getZhoushanAnchorAmS());
                                    if (!("1".equals(diffHoursPmTwo) && "0".equals(diffHoursAmErrorTwo))) {
                                        if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                                            applyAncActivity.mTimeDialog.show();
                                            return;
                                        }
                                    }
                                } else {
                                    // As in the morning case, a missing time of day refuses the
                                    // application.
                                    if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                                        applyAncActivity.mTimeDialog.show();
                                        return;
                                    }
                                }
                            } else {
                                // An afternoon application must anchor on the day after today.
                                if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                                    applyAncActivity.mTimeDialog.show();
                                    return;
                                }
                            }
                        } else {
                            if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                                applyAncActivity.mTimeDialog.show();
                                return;
                            }
                        }
                    } else {
                        // The current time lies in neither apply window, so the dialog is shown.
                        if (applyAncActivity.mTimeDialog != null && !applyAncActivity.mTimeDialog.isShowing()) {
                            applyAncActivity.mTimeDialog.show();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Reached when every check passes, when the time rules are off, when a check threw, or
            // when the dialog could not be shown.
            saveData();
        });
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        // Users whose pilotComp is "1" do not get the next button, so they cannot submit from this
        // page.
        if (userBean != null && !StringUtils.isEmpty(userBean.getPilotComp()) && "1".equals(userBean.getPilotComp())) {
            tv_next.setVisibility(View.GONE);
        }
        // Lets the user choose between the image picker and the file picker.
        RxView.clicks(tv_upload_file).subscribe(o -> {
            initSelect();
        });
        // Deleting resets the attachment display and stores an empty file list, which the next
        // button then rejects while the section is visible.
        RxView.clicks(tv_upload_delete).subscribe(o -> {
            fl_upload.setVisibility(View.GONE);
            tv_upload_name.setText("");
            tv_upload_file.setVisibility(View.VISIBLE);
            ApplyAncActivity applyAncActivity = (ApplyAncActivity) getActivity();
            UploadAncBean uploadBean = applyAncActivity.getUploadBean();
            uploadBean.setFileList(new ArrayList<>());
            applyAncActivity.setUploadBean(uploadBean);
        });
    /*
    代理信息
     */
        RxView.clicks(fl_daili).subscribe(o -> {
            // Opens AgencyActivity with request code 789, passing any stored agency info as "bean"
            // so it can be edited.
            UploadAncBean.ProxyInfoJsonBean proxyBean = ((ApplyAncActivity) getActivity()).getUploadBean().getProxyInfoJson();
            Intent intent = new Intent(getActivity(), AgencyActivity.class);
            if (proxyBean != null) {
                intent.putExtra("bean", proxyBean);
            }
            startActivityForResult(intent, 789);
        });
        // In watch mode the next button is hidden as well.
        if (((ApplyAncActivity) getActivity()).getWatch()) {
            tv_next.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an action sheet with two entries. One opens the Matisse gallery with camera capture,
     * limited to one image and saving photos through the app's file provider. The other opens a
     * browser-style file picker restricted to the listed extensions. Results arrive in
     * onActivityResult under REQUEST_CODE_CHOOSE_PIC or REQUEST_CODE_CHOOSE.
     */
    private void initSelect() {
        new ActionSheetDialog(getContext()).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true).addSheetItem(getString(R.string.from_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Matisse.from(ApplyAncStepThreeFragment.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.norvotor.provide.MyFileProvider"))
                        .maxSelectable(1)
                        .gridExpectedSize(
                                getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new MyGlideEngine())
                        .theme(R.style.Matisse_Zhihu)
                        .forResult(REQUEST_CODE_CHOOSE_PIC);
            }
        }).addSheetItem(getString(R.string.from_file), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // setMaxCount allows two files, but onActivityResult uploads only the first.
                FilePicker.from(ApplyAncStepThreeFragment.this).chooseForBrowser().setMaxCount(2)
                        .setFileTypes("png", "jpg", "gif", "doc", "pdf", "PDF", "txt", "docx", "xls", "xlsx", "jpeg").requestCode(REQUEST_CODE_CHOOSE).start();
            }
        }).show();
    }

    /**
     * Handles two kinds of result. Result code 111 carries edits from the pilot, tow and agency
     * activities, matched by request codes 123, 666 and 789, and each edit is written back to the
     * activity's UploadAncBean. RESULT_OK carries picker selections, which are uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            if (requestCode == 123) {
                // A null or empty list leaves the stored pilots unchanged, so this path cannot
                // clear them.
                List<PILotBean> listresult = (ArrayList<PILotBean>) data.getSerializableExtra("listresult");
                if (listresult != null && listresult.size() != 0) {
                    List<UploadAncBean.PilotInfoJsonsBean> list = new ArrayList<>();
                    for (int i = 0; i < listresult.size(); i++) {
                        UploadAncBean.PilotInfoJsonsBean pilotInfoJsonsBean = new UploadAncBean.PilotInfoJsonsBean();
                        pilotInfoJsonsBean.setNo(listresult.get(i).getNo());
                        pilotInfoJsonsBean.setContact(listresult.get(i).getContact());
                        pilotInfoJsonsBean.setIsStop(listresult.get(i).getIsStop());
                        list.add(pilotInfoJsonsBean);
                    }
                    ApplyAncActivity applyAncActivity = (ApplyAncActivity) getActivity();
                    UploadAncBean uploadBean = applyAncActivity.getUploadBean();
                    uploadBean.setPilotInfoJsons(list);
                    applyAncActivity.setUploadBean(uploadBean);
                }
            } else if (requestCode == 666) {
                List<TowBean> listresult = (ArrayList<TowBean>) data.getSerializableExtra("listresult");
                if (listresult != null && listresult.size() != 0) {
                    // TowBean becomes TowBoatInfoJsonsBean through a Gson round trip, so only
                    // fields with matching names carry over. As with pilots, an empty result keeps
                    // the stored tow boats.
                    String jsonStr = new Gson().toJson(listresult);
                    Type type = new TypeToken<List<UploadAncBean.TowBoatInfoJsonsBean>>() {
                    }.getType();
                    List<UploadAncBean.TowBoatInfoJsonsBean> towList = new Gson().fromJson(jsonStr, type);
                    ApplyAncActivity applyAncActivity = (ApplyAncActivity) getActivity();
                    UploadAncBean uploadBean = applyAncActivity.getUploadBean();
                    uploadBean.setTowBoatInfoJsons(towList);
                    applyAncActivity.setUploadBean(uploadBean);
                }
            } else if (requestCode == 789) {
                // Agency results are merged field by field into the existing proxy info, or into a
                // new one when none exists. An empty extra keeps the previous value, so a field
                // cannot be blanked from here.
                ApplyAncActivity activity = (ApplyAncActivity) getActivity();
                UploadAncBean activityUpload = activity.getUploadBean();
                UploadAncBean.ProxyInfoJsonBean proxyInfoJsonBean = activityUpload.getProxyInfoJson();
                if (proxyInfoJsonBean == null) {
                    proxyInfoJsonBean = new UploadAncBean.ProxyInfoJsonBean();
                }
                String isStop = data.getStringExtra("isStop");
                if (!StringUtils.isEmpty(isStop)) {
                    proxyInfoJsonBean.setIsStop(isStop);
                }
                String stopContact = data.getStringExtra("stopContact");
                if (!StringUtils.isEmpty(stopContact)) {
                    proxyInfoJsonBean.setStopContact(stopContact);
                }
                String proxyFax = data.getStringExtra("proxyFax");
                if (!StringUtils.isEmpty(proxyFax)) {
                    proxyInfoJsonBean.setProxyFax(proxyFax);
                }
                activityUpload.setProxyInfoJson(proxyInfoJsonBean);
                activity.setUploadBean(activityUpload);
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Only the first chosen file is uploaded.
                ArrayList<EssFile> essFiles = data.getParcelableArrayListExtra("extra_result_selection");
                request(essFiles.get(0).getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_CHOOSE_PIC) {
                // The image URI is first resolved to a file path with PicUtil. When that yields
                // nothing, Matisse's own path result is used, and when neither gives a path no
                // upload happens.
                List<Uri> paths = Matisse.obtainResult(data);
                if (paths != null && paths.size() != 0) {
                    String path = PicUtil.getAbsolutePath(getActivity(), paths.get(0));
                    if (!StringUtils.isEmpty(path)) {
                        request(path);
                    } else {
                        List<String> list = Matisse.obtainPathResult(data);
                        if (list != null && list.size() != 0) {
                            request(list.get(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the page's choices into the activity's UploadAncBean and submits it. The berth id
     * comes from the selected item of the list that matches the goods toggle. applyType is "2"
     * unless the attachment section is visible, in which case it is "1". When the activity's
     * whetherSelectPosition is "1", a berth is required and a toast blocks submission without one;
     * otherwise the bean is submitted even with no berth.
     */
    private void saveData() {
        ApplyAncActivity applyAncActivity = (ApplyAncActivity) getActivity();
        UploadAncBean activityUpload = applyAncActivity.getUploadBean();
        // Reset first so that a berth chosen on an earlier pass does not survive when nothing is
        // selected now.
        activityUpload.setPredictAnchorPosition("");
        activityUpload.setApplyType("2");
        if (iv_undagerous.isSelected()) {
            activityUpload.setWetherDangerousGoods("0");
            if (mUndangerousList != null && mUndangerousList.size() != 0) {
                // A click leaves at most one selected item in the shown list, but if several were
                // selected, the last one in list order would win.
                for (int i = 0; i < mUndangerousList.size(); i++) {
                    if (mUndangerousList.get(i).isSelect()) {
                        activityUpload.setPredictAnchorPosition(mUndangerousList.get(i).getId());
                    }
                }
            }
        } else {
            activityUpload.setWetherDangerousGoods("1");
            if (mDangerousList != null && mDangerousList.size() != 0) {
                for (int i = 0; i < mDangerousList.size(); i++) {
                    if (mDangerousList.get(i).isSelect()) {
                        activityUpload.setPredictAnchorPosition(mDangerousList.get(i).getId());
                    }
                }
            }
        }
        if (ll_upload_file.getVisibility() == View.VISIBLE) {
            activityUpload.setApplyType("1");
        }
        //待确认
        activityUpload.setIsSubmit(1);

        if (StringUtils.isEmpty(applyAncActivity.whetherSelectPosition) || !"1".equals(applyAncActivity.whetherSelectPosition)) {
            // isAnchGroundLimit is copied only when whetherHandleLimit is set; otherwise the bean
            // keeps its previous value.
            if (!StringUtils.isEmpty(applyAncActivity.whetherHandleLimit)) {
                activityUpload.setIsAnchGroundLimit(applyAncActivity.whetherHandleLimit);
            }
            applyAncActivity.setUploadBean(activityUpload);
            applyAncActivity.requestSubmit();
        } else {
            if (StringUtils.isEmpty(activityUpload.getPredictAnchorPosition())) {
                Toast.makeText(getActivity(), "请选择锚位", Toast.LENGTH_SHORT).show();
            } else {
                if (!StringUtils.isEmpty(applyAncActivity.whetherHandleLimit)) {
                    activityUpload.setIsAnchGroundLimit(applyAncActivity.whetherHandleLimit);
                }
                applyAncActivity.setUploadBean(activityUpload);
                applyAncActivity.requestSubmit();
            }
        }
    }

    /**
     * Splits the activity's berth list by isRisk: "0" goes to the non-dangerous list, "1" to the
     * dangerous list, and "2" to both with the same object, so selecting such a berth shows in
     * both lists. Any other isRisk value is left out. The item whose id equals mDetailId is marked
     * selected. Extra DataBean(true) entries are then inserted at fixed positions, which moves the
     * following berths to fixed cells of the six-column grid, and a new adapter is built for the
     * list that matches the toggle.
     */
    private void initAdapter() {
        mDangerousList = new ArrayList<>();
        // dangList and undangList hold only the real berths, so their sizes decide the inserts
        // below, while the m lists also receive the inserted entries.
        List<MaodiMsgBean.DataBean> dangList = new ArrayList<>();
        mUndangerousList = new ArrayList<>();
        List<MaodiMsgBean.DataBean> undangList = new ArrayList<>();
        ApplyAncActivity applyAncActivity = (ApplyAncActivity) getActivity();
        if (applyAncActivity.mArcDangerousList != null && applyAncActivity.mArcDangerousList.size() != 0) {
            for (int i = 0; i < applyAncActivity.mArcDangerousList.size(); i++) {
                MaodiMsgBean.DataBean dataBean = applyAncActivity.mArcDangerousList.get(i);
                if (!StringUtils.isEmpty(mDetailId) && mDetailId.equals(dataBean.getId())) {
                    dataBean.setSelect(true);
                }
                if ("0".equals(dataBean.getIsRisk())) {
                    //非危险品
                    mUndangerousList.add(dataBean);
                    undangList.add(dataBean);
                } else if ("1".equals(dataBean.getIsRisk())) {
                    //危险品
                    mDangerousList.add(dataBean);
                    dangList.add(dataBean);
                } else if ("2".equals(dataBean.getIsRisk())) {
                    //都可锚泊
                    mUndangerousList.add(dataBean);
                    undangList.add(dataBean);
                    mDangerousList.add(dataBean);
                    dangList.add(dataBean);
                }
            }
        }

        // Example with three dangerous berths d0, d1 and d2: inserting at 0 gives [x d0 d1 d2],
        // then inserting at 3, 4 and 5 gives [x d0 d1 x x x d2], so d2 starts the second row of
        // the grid.
        if (dangList.size() > 0) {
            mDangerousList.add(0, new MaodiMsgBean.DataBean(true));
        }
        if (dangList.size() > 2) {
            mDangerousList.add(3, new MaodiMsgBean.DataBean(true));
            mDangerousList.add(4, new MaodiMsgBean.DataBean(true));
            mDangerousList.add(5, new MaodiMsgBean.DataBean(true));
        }
        // The indices assume the earlier inserts have already happened. With 15 berths, entries go
        // in at 11, 12 and 13, then at 16, then at 18 and 19. Each index stays within the growing
        // size: adding at 16 needs at least 16 entries, and 14 berths plus three inserts give 17.
        if (undangList.size() > 11) {
            mUndangerousList.add(11, new MaodiMsgBean.DataBean(true));
            mUndangerousList.add(12, new MaodiMsgBean.DataBean(true));
            mUndangerousList.add(13, new MaodiMsgBean.DataBean(true));
        }
        if (undangList.size() > 13) {
            mUndangerousList.add(16, new MaodiMsgBean.DataBean(true));
        }
        if (undangList.size() > 14) {
            mUndangerousList.add(18, new MaodiMsgBean.DataBean(true));
            mUndangerousList.add(19, new MaodiMsgBean.DataBean(true));
        }
        // Six columns per row; the inserted entries above are placed against this count.
        rv_apply.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        if (iv_undagerous.isSelected()) {
            mAdapter = new ApplyAncAdapter(R.layout.item_maodi, mUndangerousList);
        } else if (iv_dagerous.isSelected()) {
            mAdapter = new ApplyAncAdapter(R.layout.item_maodi, mDangerousList);
        }

        // A long press shows the berth's details in a dialog, together with the activity's
        // mDictName.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MaodiMsgBean.DataBean dataBean = mAdapter.getData().get(position);
                DialogUtil.showAncDialog(getActivity(), dataBean, applyAncActivity.mDictName);
                return false;
            }
        });
        // A tap runs these checks in order: tonnage range, booked-time overlap, draft, then
        // length. Each failure stops with a toast, or silently when tonnage cannot be parsed, and
        // only a berth that passes all of them is toggled.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MaodiMsgBean.DataBean> data = adapter.getData();
                //判断吨位
                UploadAncBean.ShipInfoBean shipInfo = applyAncActivity.getUploadBean().getShipInfo();
                // Parses the ship deadweight and the berth tonnage bounds as doubles; an empty or
                // non-numeric value aborts the click.
                try {
                    Double shipDwt = Double.parseDouble(shipInfo.getShipDwt());
                    // Both tonnage bounds are inclusive: with min 1000 and max 5000, a deadweight
                    // of 5000 is accepted and 5000.5 is rejected.
                    if (shipDwt > Double.parseDouble(data.get(position).getTonnageMax()) || shipDwt < Double.parseDouble(data.get(position).getTonnageMin())) {
                        ToastUtil.showToast(getActivity(), getString(R.string.anc_mw_select_msg));
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                // With whetherHandleLimit "1", the berth's booked time spans are checked against
                // the requested stay, widened on both sides by the activity's mSelectAncData
                // dictName read as minutes, or 0 when that is absent.
                if (!StringUtils.isEmpty(applyAncActivity.whetherHandleLimit) && "1".equals(applyAncActivity.whetherHandleLimit)) {
                    List<MaodiMsgBean.DataBean.SpendTimeBean> spendTimeList = data.get(position).getSpendTime();
                    if (spendTimeList != null && spendTimeList.size() != 0) {
                        String predictAnchorTime = applyAncActivity.getUploadBean().getPredictAnchorTime();
                        String predictMoveAnchorTime = applyAncActivity.getUploadBean().getPredictMoveAnchorTime();

                        SelectAncDataBean.DataBean dataBean = applyAncActivity.mSelectAncData;
                        int minDisinfection = dataBean != null && !StringUtils.isEmpty(dataBean.getDictName()) ? Integer.parseInt(dataBean.getDictName()) : 0;
                        long selectTimeStart = TimeUtil.getTimestamp(predictAnchorTime, "yyyy-MM-dd HH:mm");
                        long selectTimeEnd = TimeUtil.getTimestamp(predictMoveAnchorTime, "yyyy-MM-dd HH:mm");
                        // Example: anchoring from 10:00 to 12:00 with 30 minutes gives 9:30 to
                        // 12:30. A booked span of 13:00 to 15:00 passes because both ends come
                        // before its start, while 12:00 to 14:00 overlaps and shows the toast.
                        selectTimeStart = (selectTimeStart - (minDisinfection * 60 * 1000));
                        selectTimeEnd = selectTimeEnd + (minDisinfection * 60 * 1000);
                        for (int j = 0; j < spendTimeList.size(); j++) {
                            // A span passes only when the widened stay lies entirely before its
                            // start or entirely after its end; touching or overlapping it fails.
                            if (selectTimeStart < spendTimeList.get(j).getTimeStart() && selectTimeEnd < spendTimeList.get(j).getTimeStart()
                                    || (selectTimeStart > spendTimeList.get(j).getTimeEnd() && selectTimeEnd > spendTimeList.get(j).getTimeEnd())) {
                            } else {
                                ToastUtil.showToast(getActivity(), getString(R.string.anc_mw_select_msg_two));
                                return;
                            }
                        }
                    }
                }

                // The same overlap check runs here whatever whetherHandleLimit holds, so a berth
                // with booked spans is checked at least once.
                List<MaodiMsgBean.DataBean.SpendTimeBean> spendTimeList = data.get(position).getSpendTime();
                if (spendTimeList != null && spendTimeList.size() != 0) {
                    String predictAnchorTime = applyAncActivity.getUploadBean().getPredictAnchorTime();
                    String predictMoveAnchorTime = applyAncActivity.getUploadBean().getPredictMoveAnchorTime();

                    SelectAncDataBean.DataBean dataBean = applyAncActivity.mSelectAncData;
                    int minDisinfection = dataBean != null && !StringUtils.isEmpty(dataBean.getDictName()) ? Integer.parseInt(dataBean.getDictName()) : 0;
                    long selectTimeStart = TimeUtil.getTimestamp(predictAnchorTime, "yyyy-MM-dd HH:mm");
                    long selectTimeEnd = TimeUtil.getTimestamp(predictMoveAnchorTime, "yyyy-MM-dd HH:mm");
                    selectTimeStart = (selectTimeStart - (minDisinfection * 60 * 1000));
                    selectTimeEnd = selectTimeEnd + (minDisinfection * 60 * 1000);
                    for (int j = 0; j < spendTimeList.size(); j++) {
                        if (selectTimeStart < spendTimeList.get(j).getTimeStart() && selectTimeEnd < spendTimeList.get(j).getTimeStart()
                                || (selectTimeStart > spendTimeList.get(j).getTimeEnd() && selectTimeEnd > spendTimeList.get(j).getTimeEnd())) {
                        } else {
                            ToastUtil.showToast(getActivity(), getString(R.string.anc_mw_select_msg_two));
                            return;
                        }
                    }
                }

                UploadAncBean uploadBean = applyAncActivity.getUploadBean();
                if (uploadBean != null) {
                    // A real draft equal to or above the berth's maxDraft is refused, and the
                    // toast appends that limit. A berth without maxDraft, or an application
                    // without realDraft, skips the check.
                    if (!StringUtils.isEmpty(data.get(position).getMaxDraft())) {
                        String predictShipDraft = uploadBean.getRealDraft();
                        if (!StringUtils.isEmpty(predictShipDraft)) {
                            double predictShipDraftDouble = Double.parseDouble(predictShipDraft);
                            double maxDraft = Double.parseDouble(data.get(position).getMaxDraft());
                            if (predictShipDraftDouble >= maxDraft) {
                                ToastUtil.showToast(getActivity(), getString(R.string.anno_board_high) + data.get(position).getMaxDraft());
                                return;
                            }
                        }
                    }
                    // The length check runs only when both bounds are set; the range is inclusive,
                    // and the toast names both bounds.
                    if (!StringUtils.isEmpty(data.get(position).getMinShipLen()) && !StringUtils.isEmpty(data.get(position).getMaxShipLen())) {
                        double minShipLen = Double.parseDouble(data.get(position).getMinShipLen());
                        double maxShipLen = Double.parseDouble(data.get(position).getMaxShipLen());
                        if (shipInfo.getShipLength() < minShipLen || shipInfo.getShipLength() > maxShipLen) {
                            ToastUtil.showToast(getActivity(), getString(R.string.anno_board_length) + minShipLen + getString(R.string.zhi) + maxShipLen + getString(R.string.zhijian));
                            return;
                        }
                    }
                }

                // Single selection: clears every item, then toggles the tapped one, so tapping the
                // selected berth deselects it. The user's pick replaces the stored one, which is
                // then no longer preselected when the page is shown again.
                mDetailId = null;
                boolean select = data.get(position).isSelect();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                data.get(position).setSelect(!select);
                // Passing the same list to setNewData and then calling notifyDataSetChanged
                // redraws the grid so the cleared and new selections show.
                mAdapter.setNewData(data);
                mAdapter.notifyDataSetChanged();
            }
        });
        rv_apply.setAdapter(mAdapter);
    }

    /**
     * Switches the goods type only when the tapped side is not already selected, and swaps the
     * adapter's data to the matching list. Each list keeps its own selection, and saveData reads
     * from the one shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_undagerous:
            case R.id.ll_undagerous:
                if (!iv_undagerous.isSelected()) {
                    iv_undagerous.setSelected(true);
                    iv_dagerous.setSelected(false);
                    mAdapter.setNewData(mUndangerousList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_dagerous:
            case R.id.ll_dagerous:
                if (!iv_dagerous.isSelected()) {
                    iv_dagerous.setSelected(true);
                    iv_undagerous.setSelected(false);
                    mAdapter.setNewData(mDangerousList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Fills the page from an existing application when the event reports it is already loaded,
     * reading the activity's mDetailBean. The stored berth id goes to mDetailId for the next
     * initAdapter, and the goods toggle follows wetherDangerousGoods; the toggle flags are set
     * without swapping adapter data, so the next initAdapter builds the matching list. Pilot, tow
     * boat and agency JSON strings are parsed into the UploadAncBean when present. The attachment
     * section is shown only when the detail has a file with the same type name that
     * uploadFileResult assigns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookAncReportEvent event) {
        if (event.isAlready()) {
            ApplyAncActivity activity = (ApplyAncActivity) getActivity();
            UploadAncBean uploadBean = activity.getUploadBean();
            ApplyAncDetailBean.DataBean.ListBean detailBean = activity.mDetailBean;
            if (detailBean != null) {
                if (!StringUtils.isEmpty(detailBean.getWetherDangerousGoods())) {
                    mDetailId = StringUtils.isEmptyReturnString(detailBean.getPredictAnchorPosition());
                    if ("0".equals(detailBean.getWetherDangerousGoods())) {
                        //非危险品
                        iv_undagerous.setSelected(true);
                        iv_dagerous.setSelected(false);
                    }
                    if ("1".equals(detailBean.getWetherDangerousGoods())) {
                        //危险品
                        iv_undagerous.setSelected(false);
                        iv_dagerous.setSelected(true);
                    }
                }


                if (!StringUtils.isEmpty(detailBean.getPilotInfoJsons())) {
                    //引航员Json
                    Type type = new TypeToken<List<UploadAncBean.PilotInfoJsonsBean>>() {
                    }.getType();
                    List<UploadAncBean.PilotInfoJsonsBean> pilotList = new Gson().fromJson(detailBean.getPilotInfoJsons(), type);
                    // An empty parsed list leaves the existing pilots as they are, and the same
                    // holds for tow boats below.
                    if (pilotList != null && pilotList.size() != 0) {
                        uploadBean.setPilotInfoJsons(pilotList);
                        activity.setUploadBean(uploadBean);
                    }
                }
                if (!StringUtils.isEmpty(detailBean.getTowBoatInfoJsons())) {
                    //拖船Json
                    Type type = new TypeToken<List<UploadAncBean.TowBoatInfoJsonsBean>>() {
                    }.getType();
                    List<UploadAncBean.TowBoatInfoJsonsBean> towList = new Gson().fromJson(detailBean.getTowBoatInfoJsons(), type);
                    if (towList != null && towList.size() != 0) {
                        uploadBean.setTowBoatInfoJsons(towList);
                        activity.setUploadBean(uploadBean);
                    }
                }
                if (!StringUtils.isEmpty(detailBean.getProxyInfoJson())) {
                    //代理信息Json
                    uploadBean.setProxyInfoJson(new Gson().fromJson(detailBean.getProxyInfoJson(), UploadAncBean.ProxyInfoJsonBean.class));
                    activity.setUploadBean(uploadBean);
                }

                if (detailBean.getFileList() != null && detailBean.getFileList().size() != 0) {
                    boolean isShow = false;
                    // Each matching file replaces the file list with a single entry, so when
                    // several files match, the last one is kept.
                    for (int i = 0; i < detailBean.getFileList().size(); i++) {
                        if ("船章附件".equals(detailBean.getFileList().get(i).getFileTypeName())) {
                            isShow = true;
                            tv_upload_name.setText(StringUtils.isEmptyReturnString(detailBean.getFileList().get(i).getFileName()));
                            UploadAncBean.FileListBean fileBean = new UploadAncBean.FileListBean();

                            fileBean.setFileId(StringUtils.isEmptyReturnString(detailBean.getFileList().get(i).getFileId()));
                            fileBean.setFileName(StringUtils.isEmptyReturnString(detailBean.getFileList().get(i).getFileName()));
                            fileBean.setFileTypeName(StringUtils.isEmptyReturnString(detailBean.getFileList().get(i).getFileTypeName()));

                            List<UploadAncBean.FileListBean> list = new ArrayList<>();
                            list.add(fileBean);

                            uploadBean.setFileList(list);
                            activity.setUploadBean(uploadBean);
                        }
                    }
                    // With a restored attachment, the section shows the file name and the delete
                    // control and hides the upload button; without one, the whole section is
                    // hidden.
                    if (isShow) {
                        ll_upload_file.setVisibility(View.VISIBLE);
                        tv_upload_file.setVisibility(View.GONE);
                        fl_upload.setVisibility(View.VISIBLE);
                    } else {
                        ll_upload_file.setVisibility(View.GONE);
                    }
                } else {
                    ll_upload_file.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Code 1 with data counts as success. The file list is replaced by one entry holding the
     * server's uuid name as fileId, the original file name, and the attachment type name that
     * onDetailEvent looks for. The page then shows that name with its delete control. Any other
     * result changes nothing.
     */
    @Override
    public void uploadFileResult(UploadFileBean bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            UploadAncBean.FileListBean fileBean = new UploadAncBean.FileListBean();
            fileBean.setFileId(bean.getData().getUuidName());
            fileBean.setFileName(bean.getData().getOriginFileName());
            fileBean.setFileTypeName("船章附件");
            ApplyAncActivity activity = (ApplyAncActivity) getActivity();
            UploadAncBean uploadBean = activity.getUploadBean();

            List<UploadAncBean.FileListBean> list = new ArrayList<>();
            list.add(fileBean);

            uploadBean.setFileList(list);
            activity.setUploadBean(uploadBean);
            fl_upload.setVisibility(View.VISIBLE);
            tv_upload_name.setText(bean.getData().getOriginFileName());
            tv_upload_file.setVisibility(View.GONE);
        }
    }

    @Override
    public void uploadFileTwoResult(UploadFileBean bean) {
    }

    /**
     * Errors reported by the presenter produce no message on this page.
     */
    @Override
    public void showError(String msg) {

    }
}
