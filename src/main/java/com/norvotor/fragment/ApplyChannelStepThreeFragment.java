/*
 * Runs the third page of a multi-page channel application. The user attaches two kinds of
 * document, by photo or camera through Matisse or by file through FilePicker, and edits a goods
 * list through AddFoodActivity. Each picked file is sent through UploadFilePresenter.
 * uploadFileResult then records it in mFileList, using mClickPos to tell which of the two document
 * slots started the upload. saveData copies the files and goods into the activity's upload bean
 * before a submit, which runs either from the next button or from a SubmitChannelThreeEvent; a
 * LookChannelReportEvent fills the page from the activity's detail bean.
 */
package com.norvotor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.AddFoodActivity;
import com.norvotor.activity.ApplyChannelActivity;
import com.norvotor.adapter.FoodListAdapter;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.LookChannelReportEvent;
import com.norvotor.event.SubmitChannelThreeEvent;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyChannelDetailBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.UploadApplyChannelBean;
import com.norvotor.mvp.bean.UploadFileBean;
import com.norvotor.mvp.presenter.UploadFilePresenter;
import com.norvotor.mvp.view.UploadFilelView;
import com.norvotor.utils.MyGlideEngine;
import com.norvotor.utils.PicUtil;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.view.ActionSheetDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请通道第三步
 */
public class ApplyChannelStepThreeFragment extends BaseFragment implements UploadFilelView{

    /**
     * Request code for FilePicker results; REQUEST_CODE_FOOD is used both when AddFoodActivity
     * adds a goods row and when it edits one.
     */
    private int REQUEST_CODE_CHOOSE = 123;
    private int REQUEST_CODE_FOOD = 666;
    private List<ApplyChannelDetailBean.GoodsListBean> mFoodList;
    private FoodListAdapter mGoodsAdapter;

    private BaseTextView tv_upload_name,tv_upload_name_two;
    private BaseTextView tv_upload,tv_upload_two,tv_upload_three;
    private BaseTextView tv_upload_delete,tv_upload_delete_two;
    private FrameLayout ll_upload,ll_upload_two;
    private LinearLayout ll_upload_hc;
    private BaseTextView tv_previous,tv_next;
    /**
     * Which document slot the pending pick or upload is for: 1 for the first slot, 2 for the
     * second. It is reset to 0 once a slot is filled, whether by an upload result or by restored
     * detail data.
     */
    private int mClickPos;
    /**
     * Adapter position of the goods row being edited, kept until AddFoodActivity returns so that
     * the row at that position can be replaced.
     */
    private int mFoodClick;
    /**
     * Set in onCreateView, so setUserVisibleHint touches views and the adapter only after they
     * exist.
     */
    private boolean isCreate;
    private RecyclerView rv_foot;

    /**
     * Files to submit, each tagged by its file type name. saveData hands this same list to the
     * upload bean, and the delete and upload handlers find slot entries by that name.
     */
    private List<UploadApplyChannelBean.FileListBean> mFileList;
    private UploadFilePresenter mPresenter;

    private static final int REQUEST_CODE_CHOOSE_PIC = 777;
    public static ApplyChannelStepThreeFragment newInstance() {
        return new ApplyChannelStepThreeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice. Registration here and removal in onDestroyView tie the event handlers
        // to the view's lifetime.
        View mView = inflater.inflate(R.layout.fragment_apply_channel_step_three, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCreate = true;
        mPresenter = new UploadFilePresenter(this,this);
        // A new list is created each time the view is built, so file entries from an earlier view
        // are not kept.
        mFileList = new ArrayList<>();
        initView(mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreate guards against the visibility callback arriving before onCreateView has set up
        // the views. The adapter is built from the activity's detail bean the first time the page
        // is shown.
        if (isVisibleToUser && isCreate) {
            if (mGoodsAdapter == null) initAdapter();
            // Channel type "1" shows the extra upload section and "2" hides it. A null bean, an
            // empty type or any other value leaves the section as it is.
            UploadApplyChannelBean bean = ((ApplyChannelActivity) getActivity()).getUploadBean();
            if (bean != null && !StringUtils.isEmpty(bean.getChannelType())) {
                if ("1".equals(bean.getChannelType())) {
                    ll_upload_hc.setVisibility(View.VISIBLE);
                } else if ("2".equals(bean.getChannelType())) {
                    ll_upload_hc.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends one file path to the presenter. It passes the token stored in preferences as the user
     * id, the deal person from the activity's upload bean (an empty string when missing) and a
     * fixed first argument; the reply comes back in uploadFileResult.
     */
    private void request(String pathName) {
        String userId = (String) SharePreferenceUtils.get(getActivity(), ConstantId.TOKEN, "");
        UploadApplyChannelBean mUploadBean = ((ApplyChannelActivity) getActivity()).getUploadBean();
        String dealPerson = StringUtils.isEmptyReturnString(mUploadBean.getDealPerson());
        mPresenter.getUploadFile("UIWS1U770KTdKD", dealPerson, userId, pathName);
    }

    private void initView(View mView) {
        tv_upload = (BaseTextView) mView.findViewById(R.id.tv_upload);
        tv_upload_name = (BaseTextView) mView.findViewById(R.id.tv_upload_name);
        tv_upload_delete = (BaseTextView) mView.findViewById(R.id.tv_upload_delete);
        ll_upload = (FrameLayout) mView.findViewById(R.id.ll_upload);
        tv_upload_two = (BaseTextView) mView.findViewById(R.id.tv_upload_two);
        tv_upload_name_two = (BaseTextView) mView.findViewById(R.id.tv_upload_name_two);
        tv_upload_delete_two = (BaseTextView) mView.findViewById(R.id.tv_upload_delete_two);
        ll_upload_two = (FrameLayout) mView.findViewById(R.id.ll_upload_two);
        tv_previous = (BaseTextView) mView.findViewById(R.id.tv_previous);
        tv_next = (BaseTextView) mView.findViewById(R.id.tv_next);
        ll_upload_hc = (LinearLayout) mView.findViewById(R.id.ll_upload_hc);
        tv_upload_three = (BaseTextView) mView.findViewById(R.id.tv_upload_three);
        rv_foot = (RecyclerView) mView.findViewById(R.id.rv_foot);

        // mClickPos must be set before the picker opens, because onActivityResult and
        // uploadFileResult read it later to know which slot to fill.
        RxView.clicks(tv_upload).subscribe(aVoid -> {
            mClickPos = 1;
            initSelect();
        });

        RxView.clicks(tv_upload_two).subscribe(aVoid -> {
            mClickPos = 2;
            initSelect();
        });

        // Puts the first slot back to its empty state: the file row is hidden, the upload button
        // is shown again, and the matching entry is removed from mFileList.
        RxView.clicks(tv_upload_delete).subscribe(aVoid -> {
            ll_upload.setVisibility(View.GONE);
            tv_upload.setVisibility(View.VISIBLE);
            // The last entry with this type name is removed. index starts at 0, so entry 0 is
            // removed when no entry has that name.
            int index = 0;
            for (int i=0;i<mFileList.size();i++) {
                if ("进港岸审批书".equals(mFileList.get(i).getFileTypeName())) {
                    index = i;
                }
            }
            mFileList.remove(index);
        });

        // Works like the first slot's delete handler, but for the second document type.
        RxView.clicks(tv_upload_delete_two).subscribe(aVoid -> {
            ll_upload_two.setVisibility(View.GONE);
            tv_upload_two.setVisibility(View.VISIBLE);
            int index = 0;
            for (int i=0;i<mFileList.size();i++) {
                if ("船长确认书".equals(mFileList.get(i).getFileTypeName())) {
                    index = i;
                }
            }
            mFileList.remove(index);
        });

        // Opens AddFoodActivity with no extras to add a new goods row; the result is handled under
        // REQUEST_CODE_FOOD.
        RxView.clicks(tv_upload_three).subscribe(aVoid -> {
            Intent intent = new Intent(getActivity(), AddFoodActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FOOD);
        });

        // Returns the pager and the progress indicator to step index 1.
        RxView.clicks(tv_previous).subscribe(aVoid -> {
            ((ApplyChannelActivity) getActivity()).setVpCurrent(1);
            ((ApplyChannelActivity) getActivity()).setProcess(1);
        });

        // saveData must run first, so the bean already holds the current files and goods when it
        // is marked as a final submit (1) and sent. The save event sends it with 0 instead.
        RxView.clicks(tv_next).subscribe(aVoid -> {
            saveData();
            ((ApplyChannelActivity) getActivity()).getUploadBean().setIsSubmit(1);
            ((ApplyChannelActivity) getActivity()).requestSubmit();
        });

        // The next button is hidden for users whose pilotComp is "1" and also when the activity is
        // in watch mode, so these users cannot submit from this page.
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        if (userBean != null && !StringUtils.isEmpty(userBean.getPilotComp()) && "1".equals(userBean.getPilotComp())) {
            tv_next.setVisibility(View.GONE);
        }

        if (((ApplyChannelActivity) getActivity()).getWatch()) {
            tv_next.setVisibility(View.GONE);
        }
    }

    /**
     * Offers two sources. Photo picking through Matisse allows one image and also camera capture,
     * which goes through the given FileProvider authority. File picking allows up to two files,
     * but onActivityResult uploads only the first.
     */
    private void initSelect() {
        new ActionSheetDialog(this.getContext()).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem(getString(R.string.from_photo),
                ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Matisse.from(ApplyChannelStepThreeFragment.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.norvotor.provide.MyFileProvider"))
                                .maxSelectable(1)
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new MyGlideEngine())
                                .theme(R.style.Matisse_Zhihu)
                                .forResult(REQUEST_CODE_CHOOSE_PIC);
                    }
                }).addSheetItem(getString(R.string.from_file),
                ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        FilePicker.from(ApplyChannelStepThreeFragment.this)
                                .chooseForBrowser()
                                .setMaxCount(2)
                                .setFileTypes("png", "jpg", "gif", "doc", "pdf", "PDF", "txt", "docx", "xls", "xlsx", "jpeg")
                                .requestCode(REQUEST_CODE_CHOOSE)
                                .start();
                    }
                }).show();
    }

    /**
     * Builds the goods list from the activity's detail bean, copying its items into a new list the
     * adapter owns. If the detail bean or its goods list is null or empty, the adapter starts
     * empty.
     */
    private void initAdapter() {
        mFoodList = new ArrayList<>();
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        if (activity.mDetailBean != null && activity.mDetailBean.getGoodsList() != null && activity.mDetailBean.getGoodsList().size() != 0) {
            for (int i=0;i<activity.mDetailBean.getGoodsList().size();i++) {
                mFoodList.add(activity.mDetailBean.getGoodsList().get(i));
            }
        }
        mGoodsAdapter = new FoodListAdapter(R.layout.item_food_list,mFoodList);
        rv_foot.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the child view with id tv_upload_delete_two removes the row;
                // other child clicks are ignored.
                if (view.getId()==R.id.tv_upload_delete_two) {
                    adapter.remove(position);
                }
            }
        });
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes type 1 and the row's current code, name and number so AddFoodActivity can
                // prefill them. The returned row then replaces the one at mFoodClick.
                mFoodClick = position;
                Intent intent = new Intent(getActivity(), AddFoodActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("selectCode", mFoodList.get(position).getGoodsTypeCode());
                intent.putExtra("selectValue", mFoodList.get(position).getGoodsTypeName());
                intent.putExtra("no", mFoodList.get(position).getGoodsNo());
                startActivityForResult(intent, REQUEST_CODE_FOOD);
            }
        });
        rv_foot.setAdapter(mGoodsAdapter);
    }

    /**
     * Creates the adapter if the page was never shown, so the goods still come from the detail
     * bean rather than being missing.
     */
    private void saveData() {
        ApplyChannelActivity mActivity = (ApplyChannelActivity) getActivity();
        UploadApplyChannelBean mUploadBean = mActivity.getUploadBean();
        mUploadBean.setFileList(mFileList);
        if (mGoodsAdapter == null) initAdapter();
        mUploadBean.setGoodsList(mGoodsAdapter.getData());
        mActivity.setUploadBean(mUploadBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is dropped for every request code, before any of the result
        // data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE) {
            // FilePicker returns its selection under this extra; only the first selected file is
            // uploaded.
            ArrayList<EssFile> list_data =
                    data.getParcelableArrayListExtra("extra_result_selection");
            request(list_data.get(0).getAbsolutePath());
        } else if (requestCode == REQUEST_CODE_CHOOSE_PIC) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected == null || mSelected.size() == 0) {return;}
            // Tries the absolute path resolved from the content URI first. If that path is empty,
            // it falls back to the path list that Matisse itself returns.
            String realPathFromUri = PicUtil.getAbsolutePath(getActivity(), mSelected.get(0));
            if (!StringUtils.isEmpty(realPathFromUri)) {
                Log.e("hao","UploadIntoStepOneFragment onActivityResult(): "+realPathFromUri);
                request(realPathFromUri);
            } else {
                List<String> mSelectPath = Matisse.obtainPathResult(data);
                if (mSelectPath == null || mSelectPath.size() == 0) {return;}
                Log.e("hao","UploadIntoStepOneFragment onActivityResult(): list "+ mSelectPath.get(0));
                request(mSelectPath.get(0));
            }
        }

        // A separate if is enough here, because 666 differs from both picker codes, so at most one
        // of the branches runs.
        if (requestCode == REQUEST_CODE_FOOD) {
            int type = data.getIntExtra("type",0);
            String selectCode = data.getStringExtra("selectCode");
            String selectValue = data.getStringExtra("selectValue");
            String no = data.getStringExtra("no");
            ApplyChannelDetailBean.GoodsListBean mBean = new ApplyChannelDetailBean.GoodsListBean();
            mBean.setGoodsNo(no);
            mBean.setGoodsTypeCode(selectCode);
            mBean.setGoodsTypeName(selectValue);
            // Type 0 appends a new row. Any other type replaces the row in place: for rows
            // [A,B,C], mFoodClick 1 and result D, the remove and insert give [A,D,C], which keeps
            // the order.
            if (type==0) {
                mGoodsAdapter.addData(mBean);
            } else {
                List<ApplyChannelDetailBean.GoodsListBean> models = mGoodsAdapter.getData();
                models.remove(mFoodClick);
                models.add(mFoodClick,mBean);
                mGoodsAdapter.setNewData(models);
                mGoodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Code 0 saves the page and submits it with isSubmit 0; events with any other code are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveEvent(SubmitChannelThreeEvent event) {
        if (event.getCode() == 0) {
            saveData();
            ((ApplyChannelActivity) getActivity()).getUploadBean().setIsSubmit(0);
            ((ApplyChannelActivity) getActivity()).requestSubmit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookChannelReportEvent event) {
        // When the detail is ready, each file in the detail bean is copied into mFileList. Files
        // of the two known types are also shown in their slots, with the matching upload buttons
        // hidden; files of any other type are kept in the list but not shown.
        if (event.isAlready()) {
            ApplyChannelDetailBean.DataBean.ListBean bean = ((ApplyChannelActivity) getActivity()).mDetailBean;
            if (bean != null && bean.getFileList() != null && bean.getFileList().size() != 0) {
                for (int i=0;i<bean.getFileList().size();i++) {
                    UploadApplyChannelBean.FileListBean mBean = new UploadApplyChannelBean.FileListBean();
                    mBean.setFileId(bean.getFileList().get(i).getFileId());
                    mBean.setFileName(bean.getFileList().get(i).getFileName());
                    mBean.setFileTypeName(bean.getFileList().get(i).getFileTypeName());
                    if ("进港岸审批书".equals(bean.getFileList().get(i).getFileTypeName())) {
                        tv_upload_name.setText(StringUtils.isEmptyReturnString(bean.getFileList().get(i).getFileName()));
                        ll_upload.setVisibility(View.VISIBLE);
                        mClickPos = 0;
                        tv_upload.setVisibility(View.GONE);
                    } else if ("船长确认书".equals(bean.getFileList().get(i).getFileTypeName())) {
                        tv_upload_name_two.setText(StringUtils.isEmptyReturnString(bean.getFileList().get(i).getFileName()));
                        ll_upload_two.setVisibility(View.VISIBLE);
                        mClickPos = 0;
                        tv_upload_two.setVisibility(View.GONE);
                    }
                    mFileList.add(mBean);
                }
            }
        }
    }

    /**
     * The progress and error callbacks are empty, so no progress indicator or error message
     * appears during an upload.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void uploadFileResult(UploadFileBean uploadFileBean) {
        // Only code 1 with data counts as success; on any other result nothing changes.
        if (uploadFileBean.getCode() == 1) {
            if (uploadFileBean.getData()!=null) {
                if (mFileList!=null && mFileList.size()!=0) {
                    // The loop runs over a copy and removes from mFileList, so removals do not
                    // change the list being iterated. For example, with mClickPos 1 and a
                    // first-type entry at index 0, that entry is removed before the new one is
                    // added.
                    List<UploadApplyChannelBean.FileListBean> mList = new ArrayList<>();
                    for (int i=0;i<mFileList.size();i++) {
                        mList.add(mFileList.get(i));
                    }
                    for (int i=0;i<mList.size();i++) {
                        if ("进港岸审批书".equals(mList.get(i).getFileTypeName()) && mClickPos==1) {
                            mFileList.remove(i);
                        } else if ("船长确认书".equals(mList.get(i).getFileTypeName()) && mClickPos==2) {
                            mFileList.remove(i);
                        }
                    }
                }

                // The server's uuid name becomes the file id and the original file name becomes
                // the display name. When mClickPos is 0, the entry is still added, but with no
                // type name set.
                UploadApplyChannelBean.FileListBean mBean = new UploadApplyChannelBean.FileListBean();
                mBean.setFileId(uploadFileBean.getData().getUuidName());
                mBean.setFileName(uploadFileBean.getData().getOriginFileName());
                if (mClickPos==1) {
                    tv_upload_name.setText(StringUtils.isEmptyReturnString(uploadFileBean.getData().getOriginFileName()));
                    ll_upload.setVisibility(View.VISIBLE);
                    mClickPos = 0;
                    tv_upload.setVisibility(View.GONE);
                    mBean.setFileTypeName("进港岸审批书");
                } else if (mClickPos==2) {
                    tv_upload_name_two.setText(StringUtils.isEmptyReturnString(uploadFileBean.getData().getOriginFileName()));
                    ll_upload_two.setVisibility(View.VISIBLE);
                    mClickPos = 0;
                    tv_upload_two.setVisibility(View.GONE);
                    mBean.setFileTypeName("船长确认书");
                }
                mFileList.add(mBean);
            }
        }
    }

    /**
     * The second upload callback of the view interface is not used by this page.
     */
    @Override
    public void uploadFileTwoResult(UploadFileBean uploadFileBean) {

    }
}
