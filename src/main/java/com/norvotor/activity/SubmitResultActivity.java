/*
 * Shows the outcome of a submission. It offers buttons that each open one of four application
 * screens with "showBoard" set to true and then close this screen, and a return button that just
 * closes it. The "type" extra hides at most one of those buttons.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;

public class SubmitResultActivity extends BaseActivity {
    private BaseTextView tv_return, tv_sumit_cg, tv_sumit_hc, tv_sumit_jg, tv_sumit_md;
    private View v_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_result);
        initView();
    }

    private void initView() {
        v_status = findViewById(R.id.v_status);
        tv_sumit_cg = (BaseTextView) findViewById(R.id.tv_sumit_cg);
        tv_return = (BaseTextView) findViewById(R.id.tv_return);
        tv_sumit_jg = (BaseTextView) findViewById(R.id.tv_sumit_jg);
        tv_sumit_hc = (BaseTextView) findViewById(R.id.tv_sumit_hc);
        tv_sumit_md = (BaseTextView) findViewById(R.id.tv_sumit_md);
        isShowToolBar(true, true);
        showTitle(getString(R.string.sumit_result));
        setStatusBar(false);
        // The default 0 hides tv_sumit_jg, 2 hides tv_sumit_hc and 3 hides tv_sumit_md; 1 or any
        // other value keeps all four visible.
        int buziType = getIntent().getIntExtra("type", 0);
        if (buziType == 0) {
            tv_sumit_jg.setVisibility(View.GONE);
        } else if (buziType == 2) {
            tv_sumit_hc.setVisibility(View.GONE);
        } else if (buziType == 3) {
            tv_sumit_md.setVisibility(View.GONE);
        }
        RxView.clicks(tv_sumit_cg).subscribe(aVoid -> {
            // finish after startActivity keeps this result screen out of the back stack, so Back
            // from the new screen skips it.
            startActivity(new Intent(SubmitResultActivity.this, ApplyOutReportActivity.class).putExtra("showBoard", true));
            finish();
        });
        RxView.clicks(tv_sumit_jg).subscribe(aVoid -> {
            startActivity(new Intent(SubmitResultActivity.this, ApplyIntoReportActivity.class).putExtra("showBoard", true));
            finish();
        });
        RxView.clicks(tv_sumit_hc).subscribe(aVoid -> {
            startActivity(new Intent(SubmitResultActivity.this, ApplyChannelActivity.class).putExtra("showBoard", true));
            finish();
        });
        RxView.clicks(tv_sumit_md).subscribe(aVoid -> {
            startActivity(new Intent(SubmitResultActivity.this, ApplyAncActivity.class).putExtra("showBoard", true));
            finish();
        });
        RxView.clicks(tv_return).subscribe(aVoid -> {
            finish();
        });
    }
}
