/*
 * A password-change form. It checks that the old, new and confirm fields are filled and that new
 * and confirm match, then sends MD5 digests of the old and new passwords with the stored token. On
 * success it clears the stored token, user info and saved login password and closes, so the user
 * has to log in again.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.presenter.UpdatePwdPresenter;
import com.norvotor.mvp.view.UpdatePwdView;
import com.norvotor.utils.Md5Utils;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity implements UpdatePwdView {

    private View v_status;
    private BaseEditText et_old_pwd;
    private BaseEditText et_new_pwd;
    private BaseEditText et_confirm_pwd;
    private TextView tv_confirm;

    private UpdatePwdPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        mPresenter = new UpdatePwdPresenter(this,this);
        initView();
    }

    private void request(){
        Map<String,Object> map = new HashMap<>();
        // Both passwords are hashed untrimmed, so leading and trailing spaces become part of each
        // digest. The confirm field is only checked locally and is never sent.
        map.put("oldPassword",Md5Utils.encrypt32(et_old_pwd.getText().toString()));
        map.put("newPassword",Md5Utils.encrypt32(et_new_pwd.getText().toString()));
        mPresenter.getUpdatePwd(map,getStoredToken(this));
    }

    private void initView(){
        isShowToolBar(true,true);
        showTitle(getString(R.string.manger_pwd));
        setStatusBar(false);
        v_status = findViewById(R.id.v_status);
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        et_confirm_pwd = findViewById(R.id.et_confirm_pwd);
        tv_confirm = findViewById(R.id.tv_confirm);

        // request runs only for clicks that pass submit.
        RxView.clicks(tv_confirm)
                .filter(view -> submit())
                .subscribe(view -> request());
    }

    /**
     * Checks run in field order, and the first failure shows its toast and returns false.
     * Emptiness is judged on trimmed text, so a field holding only spaces is rejected as empty.
     */
    private boolean submit(){
        if (TextUtils.isEmpty(et_old_pwd.getText().toString().trim())){
            Toast.makeText(this,"旧密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String new_pwd = et_new_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(new_pwd)){
            Toast.makeText(this,"新密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String confirm_pwd = et_confirm_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirm_pwd)){
            Toast.makeText(this,"确认密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The texts are compared as they are sent, spaces included.
        if (!et_new_pwd.getText().toString().equals(et_confirm_pwd.getText().toString())){
            Toast.makeText(this,"两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void submitResult(BaseBean bean) {
        if (bean.getCode() == 1){
            //提交返回之后 直接退出登录
            ToastUtil.showToast(this,"修改成功");
            // Clearing these three keys ends the session. A code other than 1 leaves them in place
            // and shows nothing here.
            SharePreferenceUtils.put(this, ConstantId.TOKEN, "");
            SharePreferenceUtils.put(this, ConstantId.USER_INFO, "");
            SharePreferenceUtils.put(this, ConstantId.LOGIN_PWD, "");
            finish();
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }
}
