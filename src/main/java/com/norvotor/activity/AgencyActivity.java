/*
 * Edits the agency part of an anchorage application. The form may be pre-filled from an optional
 * bean. Two rows act as a yes/no radio pair through the selected state of their icons, and confirm
 * returns that choice as "1" or "0" with the two trimmed text fields.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.UploadAncBean;
import com.norvotor.utils.StringUtils;

/**
 * 代理信息 of an anchorage application: whether the agency stays ("1"/"0"), its contact and its fax.
 * An optional "bean" extra (UploadAncBean.ProxyInfoJsonBean) fills the form; confirm returns the
 * three values as isStop, stopContact and proxyFax with result code 111.
 */
public class AgencyActivity extends BaseActivity {

    private LinearLayout ll_yes, ll_no;
    private ImageView iv_yes, iv_no;
    private BaseEditText et_stop_contact, et_proxy_fax;
    private BaseTextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency);
        initView();
    }

    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.ap_agency));
        ll_yes = findViewById(R.id.ll_yes);
        iv_yes = findViewById(R.id.iv_yes);
        ll_no = findViewById(R.id.ll_no);
        iv_no = findViewById(R.id.iv_no);
        et_stop_contact = findViewById(R.id.et_stop_contact);
        et_proxy_fax = findViewById(R.id.et_proxy_fax);
        tv_confirm = findViewById(R.id.tv_confirm);

        // "No" is selected before the bean is read, so a form opened without a bean starts on
        // "no".
        iv_no.setSelected(true);
        UploadAncBean.ProxyInfoJsonBean bean = (UploadAncBean.ProxyInfoJsonBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            // Any isStop other than "1", including null, shows "no".
            iv_yes.setSelected("1".equals(bean.getIsStop()));
            iv_no.setSelected(!"1".equals(bean.getIsStop()));
            et_stop_contact.setText(StringUtils.isEmptyReturnString(bean.getStopContact()));
            et_proxy_fax.setText(StringUtils.isEmptyReturnString(bean.getProxyFax()));
        }

        // The two row handlers keep exactly one icon selected; confirm reads only iv_yes, so "no"
        // is whatever is not "yes".
        RxView.clicks(ll_yes).subscribe(o -> {
            iv_yes.setSelected(true);
            iv_no.setSelected(false);
        });
        RxView.clicks(ll_no).subscribe(o -> {
            iv_yes.setSelected(false);
            iv_no.setSelected(true);
        });
        RxView.clicks(tv_confirm).subscribe(o -> {
            Intent intent = new Intent();
            intent.putExtra("isStop", iv_yes.isSelected() ? "1" : "0");
            intent.putExtra("stopContact", et_stop_contact.getText().toString().trim());
            intent.putExtra("proxyFax", et_proxy_fax.getText().toString().trim());
            // The result code is 111, not RESULT_OK, so the caller must check for 111 to pick up
            // these extras.
            setResult(111, intent);
            finish();
        });
    }
}
