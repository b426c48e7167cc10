/*
 * Shows a single message passed in by MsgActivity, filling its title, send time and content text
 * views. Each value passes through StringUtils.isEmptyReturnString before display, and when the
 * "bean" extra is missing the views are left as the layout defines them.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.view.View;

import com.norvotor.R;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.MsgBean;
import com.norvotor.utils.StringUtils;

/**
 * Description 信息中心详情
 */

public class MsgDetailActivity extends BaseActivity {

    private View v_status;
    private BaseTextView tv_msg_title,tv_msg_date,tv_msg_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        initView();
    }

    private void initView(){
        v_status = findViewById(R.id.v_status);
        tv_msg_title = findViewById(R.id.tv_msg_title);
        tv_msg_date = findViewById(R.id.tv_msg_date);
        tv_msg_content = findViewById(R.id.tv_msg_content);
        isShowToolBar(true, true);
        showTitle(getString(R.string.msg));
        setStatusBar(false);
        // The extra must be the Serializable list item that MsgActivity puts under the same key.
        MsgBean.DataBean.ListBean bean = (MsgBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        if(bean != null){
            tv_msg_title.setText(StringUtils.isEmptyReturnString(bean.getMessage()));
            tv_msg_date.setText(StringUtils.isEmptyReturnString(bean.getSendTime()));
            tv_msg_content.setText(StringUtils.isEmptyReturnString(bean.getContent()));
        }
    }

}
