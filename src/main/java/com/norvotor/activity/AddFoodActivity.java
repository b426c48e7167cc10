/*
 * Collects one goods type and a goods number, then hands them back to the screen that opened it.
 * On creation it asks AddFoodPresenter for the goods-type list, and selectPoorResult stores the
 * reply in mGoodsTypeList. Each tap on the type row builds a picker from that list. A pick shows
 * the Chinese name and records its code in mSelectCode. Confirm runs submit first and returns
 * mType, mSelectCode, the shown type label and the trimmed number.
 */
package com.norvotor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.presenter.AddFoodPresenter;
import com.norvotor.mvp.view.AddFoodView;
import com.norvotor.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加货物: the goods type (picked from the goods-type list) and number of a channel application.
 * Opened with no extras to add goods, or with type 1, selectCode, selectValue and no to edit a row;
 * confirm returns the same four extras with RESULT_OK.
 */
public class AddFoodActivity extends BaseActivity implements AddFoodView {

    private FrameLayout fl_goods_type;
    private BaseTextView tv_goods_type;
    private BaseEditText et_goods_no;
    private BaseTextView tv_confirm;
    private OptionsPickerView<String> pvGoodsType;

    private AddFoodPresenter mPresenter;
    private List<SelectBoorBean.DataBean> mGoodsTypeList;
    /**
     * 0 when the caller passed no type extra and 1 in edit mode; it is echoed back unchanged in
     * the result so the caller can tell which case it was.
     */
    private int mType;
    /**
     * Code of the chosen goods type: seeded from the intent in edit mode and replaced by each
     * picker selection; null until one of those sets it.
     */
    private String mSelectCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food);
        mPresenter = new AddFoodPresenter(this, this);
        initView();
        // The list is requested at creation so it is usually loaded before the user opens the
        // picker; a tap before the reply arrives shows an empty picker whose confirm does nothing.
        requestGoodsType();
    }

    // 货物种类
    private void requestGoodsType() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "6");
        mPresenter.getSelectBoor(map, getStoredToken(this));
    }

    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.ap_add_goods));
        fl_goods_type = findViewById(R.id.fl_goods_type);
        tv_goods_type = findViewById(R.id.tv_goods_type);
        et_goods_no = findViewById(R.id.et_goods_no);
        tv_confirm = findViewById(R.id.tv_confirm);

        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            mSelectCode = getIntent().getStringExtra("selectCode");
            // An empty selectValue leaves the label on its placeholder, which submit then rejects
            // until a type is picked.
            if (!StringUtils.isEmpty(getIntent().getStringExtra("selectValue"))) {
                tv_goods_type.setText(getIntent().getStringExtra("selectValue"));
            }
            et_goods_no.setText(StringUtils.isEmptyReturnString(getIntent().getStringExtra("no")));
        }

        // The picker is rebuilt on every tap, so it always reflects the most recent
        // mGoodsTypeList.
        RxView.clicks(fl_goods_type).subscribe(o -> {
            initPicker();
            pvGoodsType.show();
        });
        // filter calls submit before the subscriber; a false result drops the click, so the screen
        // stays open and no result is set.
        RxView.clicks(tv_confirm).filter(o -> submit()).subscribe(o -> {
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            intent.putExtra("selectCode", mSelectCode);
            intent.putExtra("selectValue", tv_goods_type.getText().toString());
            intent.putExtra("no", et_goods_no.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private boolean submit() {
        // An unchosen type is detected only by the label still reading the ap_goods_type_select
        // text, so the label must start with exactly that string.
        if (tv_goods_type.getText().toString().equals(getString(R.string.ap_goods_type_select))) {
            Toast.makeText(this, getString(R.string.ap_goods_type_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The number is trimmed first, so a value of only spaces counts as empty.
        if (StringUtils.isEmpty(et_goods_no.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.ap_goods_no_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initPicker() {
        final List<String> card = new ArrayList<>();
        if (mGoodsTypeList != null) {
            for (int i = 0; i < mGoodsTypeList.size(); i++) {
                card.add(mGoodsTypeList.get(i).getItemNameCn());
            }
        }
        // options1 indexes both card and mGoodsTypeList, which line up because card was filled
        // from the list in order; picking index 2 shows the third item's Chinese name and stores
        // that item's code.
        pvGoodsType = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // With no loaded types, card is empty and card.get would throw, so the selection is
            // ignored.
            if (card.size() == 0) {
                return;
            }
            tv_goods_type.setText(card.get(options1));
            mSelectCode = mGoodsTypeList.get(options1).getCodeX();
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons: the finish icon calls returnData,
                // which fires the selection callback above, and then dismisses; the cancel icon
                // only dismisses.
                ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(view -> {
                    pvGoodsType.returnData();
                    pvGoodsType.dismiss();
                });
                ivCancel.setOnClickListener(view -> pvGoodsType.dismiss());
            }
        }).setLineSpacingMultiplier(2)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvGoodsType.setPicker(card);
    }

    @Override
    public void selectPoorResult(SelectBoorBean bean) {
        // Only a code 1 reply with data replaces the list; any other reply keeps the previous
        // list, which is null before the first success.
        if (bean.getCode() == 1 && bean.getData() != null) {
            mGoodsTypeList = bean.getData();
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
    public void showError(String errorMsg) {
        // Errors are only logged; the user sees nothing.
        Log.e("hao", "AddFoodActivity showError(): " + errorMsg);
    }
}
