/*
 * Renders one application row whose layout and actions depend on mType, with the values 0 to 4
 * handled explicitly. mType picks which info blocks appear, which date captions are used, how the
 * spjd code maps to a status color, and which of the six action views are shown. convert applies
 * its visibility rules in a fixed order, and later steps overwrite earlier ones, so moving a step
 * changes what the user sees. The company flag is applied last and hides every action.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotor.R;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ReportMangerBean;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportMangerAdapter extends BaseQuickAdapter<ReportMangerBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Row kind, chosen at construction. A value outside 0 to 4 gets no type-specific captions, no
     * status color and no delete or cancel buttons.
     */
    private int mType;
    /**
     * When true, the step near the end of convert hides all six action views, whatever the earlier
     * rules decided.
     */
    private boolean company;

    public ReportMangerAdapter(int layoutResId, @Nullable List<ReportMangerBean.DataBean.ListBean> data, int type, boolean isCompany) {
        super(layoutResId, data);
        this.mType = type;
        this.company = isCompany;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportMangerBean.DataBean.ListBean item) {
        // All six action views are registered for child clicks on every row, including rows where
        // they end up hidden.
        helper.addOnClickListener(R.id.tv_item_update).addOnClickListener(R.id.tv_item_delete);
        helper.addOnClickListener(R.id.tv_item_later).addOnClickListener(R.id.tv_item_font)
                .addOnClickListener(R.id.tv_item_cancel).addOnClickListener(R.id.tv_item_yq_cancel);
        helper.setText(R.id.tv_item_date, StringUtils.isEmptyReturnString(item.getSqdh()))
                .setText(R.id.tv_item_status, StringUtils.isEmptyReturnString(item.getSpjdValue()))
                .setText(R.id.tv_item_report_work_man, StringUtils.isEmptyReturnString(item.getApplyObject()))
                .setText(R.id.tv_item_report_work_board, StringUtils.isEmptyReturnString(item.getCbmc()))
                .setText(R.id.tv_item_report_date, StringUtils.isEmptyReturnString(item.getSqsj()))
                .setText(R.id.tv_item_plan_date_value, StringUtils.isEmptyReturnString(item.getJhsj()))
                .setText(R.id.tv_item_date_value, StringUtils.isEmptyReturnString(item.getPzsj()));

        //仅类型0显示靠泊次数
        if (mType == 0) {
            helper.getView(R.id.ll_item_kb).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_kb_value, StringUtils.isEmptyReturnString(item.getDependBerthTime()));
        } else {
            helper.getView(R.id.ll_item_kb).setVisibility(View.GONE);
        }

        // Types 0 and 1 show the wharf, pilot count and tulun plan views. Every other type hides
        // all three.
        if (mType == 0 || mType == 1) {
            helper.getView(R.id.ll_item_mt).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_item_au_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_tulun_plan).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_item_au_num, StringUtils.isEmptyReturnString(item.getPilots()));
            //码头名称有效时才显示
            if (!StringUtils.isEmpty(item.getWharfName()) && !"请选择".equals(item.getWharfName())) {
                helper.setText(R.id.tv_item_mt_value, item.getWharfName());
            } else {
                // The text is cleared both for an empty name and for the literal "请选择", so a
                // recycled row never shows a previous row's wharf.
                helper.setText(R.id.tv_item_mt_value, "");
            }
        } else {
            helper.getView(R.id.ll_item_mt).setVisibility(View.GONE);
            helper.getView(R.id.ll_item_au_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_tulun_plan).setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(item.getSpjd()) && mType == 0 && "4".equals(item.getSpjd()) && mType == 1
                && "4".equals(item.getSpjd()) && mType == 2 && "4".equals(item.getSpjd()) && mType == 2
                && "6".equals(item.getSpjd()) && mType == 3 && "3".equals(item.getSpjd())
                && !item.getSpjdValue().contains("用户取消")) {
            helper.getView(R.id.tv_item_date_value).setVisibility(View.VISIBLE);
        }

        //按类型设置日期标题
        LinearLayout llDate = (LinearLayout) helper.getView(R.id.ll_item_date);
        // The date row is made visible on every bind because type 4 hides it below and a recycled
        // view may arrive hidden. Types 0 and 1 hide it again at the very end of convert.
        llDate.setVisibility(View.VISIBLE);
        if (mType == 0) {
            helper.setText(R.id.tv_item_plan_date_name, mContext.getString(R.string.report_work_plan_in_date));
            helper.setText(R.id.tv_item_date_name, mContext.getString(R.string.report_work_in_date));
        } else if (mType == 1) {
            helper.setText(R.id.tv_item_plan_date_name, mContext.getString(R.string.report_work_plan_out_date));
            helper.setText(R.id.tv_item_date_name, mContext.getString(R.string.report_work_out_date));
        } else if (mType == 2) {
            helper.setText(R.id.tv_item_plan_date_name, mContext.getString(R.string.report_work_channel_plan_date));
            helper.setText(R.id.tv_item_date_name, mContext.getString(R.string.report_work_channel_date));
        } else if (mType == 3) {
            helper.setText(R.id.tv_item_plan_date_name, mContext.getString(R.string.report_work_mao_plan_date));
            helper.setText(R.id.tv_item_date_name, mContext.getString(R.string.report_work_mao_date));
        } else if (mType == 4) {
            // Type 4 sets only the plan caption and hides the date row instead of captioning
            // tv_item_date_name.
            helper.setText(R.id.tv_item_plan_date_name, mContext.getString(R.string.report_work_bo_plan_date));
            llDate.setVisibility(View.GONE);
        }
        // spjd drives both the status color switch and the action button rules that follow.
        String spjd = item.getSpjd();
        TextView textView = (TextView) helper.getView(R.id.tv_item_status);
        //按审批进度设置状态颜色
        switch (mType) {
            // Types 0, 1 and 4 share one mapping: "1" to "3" get status_one, "4" gets status_two,
            // and "5" to "7" get status_three. Any other code, such as "8", leaves the color as
            // the view last had it.
            case 0:
            case 1:
            case 4:
                if ("1".equals(spjd) || "2".equals(spjd) || "3".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_one));
                } else if ("4".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_two));
                } else if ("5".equals(spjd) || "6".equals(spjd) || "7".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_three));
                }
                break;
            // Type 2 moves "6" to status_two. For example, spjd "6" is status_two here but
            // status_three for type 0.
            case 2:
                if ("1".equals(spjd) || "2".equals(spjd) || "3".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_one));
                } else if ("4".equals(spjd) || "6".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_two));
                } else if ("5".equals(spjd) || "7".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_three));
                }
                break;
            // Type 3 uses a shifted scale: "1" and "2" get status_one, "3" gets status_two, and
            // "4" to "6" get status_three.
            case 3:
                if ("1".equals(spjd) || "2".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_one));
                } else if ("3".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_two));
                } else if ("4".equals(spjd) || "5".equals(spjd) || "6".equals(spjd)) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.status_three));
                }
                break;
        }
        TextView updateView = (TextView) helper.getView(R.id.tv_item_update);
        TextView deleteView = (TextView) helper.getView(R.id.tv_item_delete);
        TextView cancelView = (TextView) helper.getView(R.id.tv_item_cancel);
        //先隐藏操作按钮，再按进度打开
        updateView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        // Update starts visible unless spjd is "1", "3" or "9". Several later steps may still show
        // or hide it, and the last one to run decides.
        if ("1".equals(spjd) || "3".equals(spjd) || "9".equals(spjd)) {
            updateView.setVisibility(View.GONE);
        } else {
            updateView.setVisibility(View.VISIBLE);
        }

        switch (mType) {
            // For these types, "1" shows delete and "2" shows cancel. "4" also shows cancel, but
            // the inner check leaves type 4 out.
            case 0:
            case 1:
            case 4:
                if ("1".equals(spjd)) {
                    deleteView.setVisibility(View.VISIBLE);
                }
                if ("2".equals(spjd)) {
                    cancelView.setVisibility(View.VISIBLE);
                }
                if ("4".equals(spjd) && (mType == 0 || mType == 1)) {
                    cancelView.setVisibility(View.VISIBLE);
                }
                break;
            // Type 2 uses the same delete rule, and it shows cancel for both "2" and "4".
            case 2:
                if ("1".equals(spjd)) {
                    deleteView.setVisibility(View.VISIBLE);
                }
                if ("2".equals(spjd)) {
                    cancelView.setVisibility(View.VISIBLE);
                }
                if ("4".equals(spjd)) {
                    cancelView.setVisibility(View.VISIBLE);
                }
                break;
            // Type 3 shows delete only for "1", and it shows cancel for "2", "3", "4" or "8".
            case 3:
                if ("1".equals(spjd)) {
                    deleteView.setVisibility(View.VISIBLE);
                }
                if ("2".equals(spjd) || "4".equals(spjd) || "3".equals(spjd) || "8".equals(spjd)) {
                    cancelView.setVisibility(View.VISIBLE);
                }

                break;
        }
        //再次申请状态不为2时打开修改（类型4除外）
        if (!StringUtils.isEmpty(item.getWhetherAgainApply()) && mType != 4) {
            // If whetherAgainApply is empty this step is skipped, so only a value that is present
            // and not "2" can force update visible here.
            if (!"2".equals(item.getWhetherAgainApply())) {
                updateView.setVisibility(View.VISIBLE);
            }
        }
        // A status text containing "用户取消" hides update and overrides the whetherAgainApply step
        // just above.
        if (!StringUtils.isEmpty(item.getSpjdValue()) && item.getSpjdValue().contains("用户取消")) {
            updateView.setVisibility(View.GONE);
        }
        // Type 4 hides the status text and cancel and forces update visible. The status text check
        // below can still hide update again.
        if (mType == 4) {
            helper.getView(R.id.tv_item_status).setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            updateView.setVisibility(View.VISIBLE);
        }

        //审核中不能修改
        if (!StringUtils.isEmpty(item.getSpjdValue())) {
            if (item.getSpjdValue().contains("审核中")) {
                updateView.setVisibility(View.GONE);
            }
            //已发布不能修改
            if (mType == 3) {
                if (item.getSpjdValue().contains("已发布")) {
                    updateView.setVisibility(View.GONE);
                }
            }
        }
        // For type 3, this sets update in both branches, so its result replaces every earlier
        // update rule for that type. Only the company step can change it afterwards.
        if (mType == 3) {
            if ("6".equals(spjd) || "7".equals(spjd) || "8".equals(spjd) || "9".equals(spjd) || "3".equals(spjd)) {
                updateView.setVisibility(View.GONE);
            } else {
                updateView.setVisibility(View.VISIBLE);
            }
        }
        TextView tv_item_later = (TextView) helper.getView(R.id.tv_item_later);
        TextView tv_item_font = (TextView) helper.getView(R.id.tv_item_font);
        // Both views are reset to hidden on every bind, and only type 3 can show them again.
        tv_item_later.setVisibility(View.GONE);
        tv_item_font.setVisibility(View.GONE);
        if (mType == 3) {
            // Both views appear together only when the status text lacks "待审核" and spjd is "3",
            // "7" or "8".
            if (!StringUtils.isEmptyReturnString(item.getSpjdValue()).contains("待审核") && ("3".equals(spjd) || "8".equals(spjd) || "7".equals(spjd))) {
                tv_item_later.setVisibility(View.VISIBLE);
                tv_item_font.setVisibility(View.VISIBLE);
            }
        }

        //批准结束时间已过时隐藏
        if (!StringUtils.isEmpty(item.getPzjssj())) {
            // pzjssj is parsed with the pattern yyyy-MM-dd HH:mm:ss. For type 3, an end time
            // earlier than the current timestamp hides both views again, overriding the step
            // above.
            long currentTimestamp = TimeUtil.getCurrentTimestamp();
            long time = TimeUtil.getTimestamp(item.getPzjssj(), "yyyy-MM-dd HH:mm:ss");
            if (mType == 3 && (time < currentTimestamp)) {
                tv_item_later.setVisibility(View.GONE);
                tv_item_font.setVisibility(View.GONE);
            }
        }

        BaseTextView yqCancelView = (BaseTextView) helper.getView(R.id.tv_item_yq_cancel);
        // Hidden by default. Only type 3 with both spjd and whetherAgainApply equal to "3" shows
        // it.
        yqCancelView.setVisibility(View.GONE);
        if (mType == 3) {
            if ("3".equals(item.getSpjd()) && "3".equals(item.getWhetherAgainApply())) {
                yqCancelView.setVisibility(View.VISIBLE);
            }
        }

        //company为true时隐藏所有操作按钮
        if (company) {
            // This runs after all the button rules, so it overrides each of them. The status text
            // and the info rows are left as set.
            helper.getView(R.id.tv_item_update).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_delete).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_cancel).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_later).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_font).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_yq_cancel).setVisibility(View.GONE);
        }
        //进出港不显示日期行
        if (mType == 0 || mType == 1) {
            // This runs after the caption step made ll_item_date visible, so types 0 and 1 always
            // end with it hidden even though their captions were set.
            helper.getView(R.id.ll_item_date).setVisibility(View.GONE);
        }

    }

}
