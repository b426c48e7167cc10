/*
 * Runs the home screen: four fragment pages in a ViewPager with icon tabs, a permission request,
 * copying a bundled plugin APK out of assets and installing it with RePlugin, and a double-press
 * back exit. onCreate() builds both presenters before initView() and request(), because request()
 * sends the version check, the push client-id binding and three list requests through them.
 * Replies come back through the CheckVersionView and ChannelListView callbacks. A version reply
 * drives UpdateAppUtil, and each non-empty list reply is stored as Gson JSON in SharedPreferences
 * under its own ConstantId key. exitTime carries state from one back press to the next.
 */
package com.norvotor.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.norvotor.application.BaseApplication;
import com.norvotor.constant.ConstantId;
import com.norvotor.fragment.MainFragment;
import com.norvotor.fragment.MeFragment;
import com.norvotor.fragment.MoudleFragment;
import com.norvotor.fragment.WorkFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.ChannelListBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.VersionBean;
import com.norvotor.mvp.presenter.ChannelListPresenter;
import com.norvotor.mvp.presenter.CheckVersionPresenter;
import com.norvotor.mvp.view.ChannelListView;
import com.norvotor.mvp.view.CheckVersionView;
import com.norvotor.update.UpdateAppUtil;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.qihoo360.replugin.utils.FileUtils;
import com.vondear.rxtool.RxPermissionsTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements CheckVersionView,ChannelListView{

    private CheckVersionPresenter mPresenter;
    private TabLayout tab_main;
    private List<Fragment> mFragments;
    private ViewPager vp_main;
    private ChannelListPresenter mChannelPresenter;

    //第一次按下返回键的时间
    private long exitTime = 0;

    /**
     * Set only when the copied plugin file exists at install time; otherwise it stays null.
     */
    public PluginInfo mPluginInfo;/**外挂插件的信息*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPresenter = new CheckVersionPresenter(this,this);
        mChannelPresenter = new ChannelListPresenter(this,this);
        initView();
        setStatusBar(false);
        request();

    }

    /**请求版本更新、绑定推送clientId、渠道及报告列表*/
    private void request() {
        mPresenter.getVersion();
        // A null bean means no user is stored, so the client-id binding is skipped while the other
        // requests still go out.
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this, ConstantId.USER_INFO,"");
        if(userBean != null) {
            Map<String, Object> map = new HashMap<>();
            String clientId = PushManager.getInstance().getClientid(this);
            Log.e("push", "clientid: " + clientId);
            map.put("clientId", clientId);
            map.put("userId", StringUtils.isEmptyReturnString(userBean.getUserId()));
            mPresenter.getBindClientId(map);
        }

        // These three requests are independent: each reply lands in its own callback and is stored
        // under its own key.
        mChannelPresenter.getChannelList();

        mChannelPresenter.getReportInList();

        mChannelPresenter.getReportOutList();
    }

    private void initView() {
        vp_main = (ViewPager) findViewById(R.id.vp_main);
        tab_main = (TabLayout) findViewById(R.id.tab_main);

        // 获取权限
        RxPermissionsTool.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.CALL_PHONE)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .addPermission(Manifest.permission.ACCESS_WIFI_STATE)
                .addPermission(Manifest.permission.CHANGE_WIFI_STATE)
                .addPermission(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                .addPermission(Manifest.permission.READ_CONTACTS)
                .addPermission(Manifest.permission.WRITE_CONTACTS)
                .initPermission();

        // initFragment() must run first, because initTabLayout() hands mFragments to the adapter.
        initFragment();
        initTabLayout();

        //动态安装插件
        simulateInstallExternalPlugin();
    }

    /**
     * List order fixes the page indices used by the tab views and by setViewPagerPos(): 0 main, 1
     * moudle, 2 work, 3 me.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(MainFragment.newInstance());
        mFragments.add(MoudleFragment.newInstance());
        mFragments.add(WorkFragment.newInstance());
        mFragments.add(MeFragment.newInstance());
    }

    private void initTabLayout() {

        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_main.setAdapter(adapter);
        // A limit of 3 with four pages keeps every fragment alive while the user switches tabs.
        vp_main.setOffscreenPageLimit(3);
        //tablayout与ViewPager绑定显示
        tab_main.setupWithViewPager(vp_main);

        // Custom views are set after setupWithViewPager() because that call creates the tabs, and
        // indices 0 to 3 must match the fragment order.
        tab_main.getTabAt(0).setCustomView(getTabView(getString(R.string.tab_main),R.drawable.tab_select_main));
        tab_main.getTabAt(1).setCustomView(getTabView(getString(R.string.tab_moudle),R.drawable.tab_select_moudle));
        tab_main.getTabAt(2).setCustomView(getTabView(getString(R.string.tab_work),R.drawable.tab_select_work));
        tab_main.getTabAt(3).setCustomView(getTabView(getString(R.string.tab_me),R.drawable.tab_select_me));
    }

    private View getTabView(String text,Integer icon) {
        // Inflated without a parent, so the layout parameters on item_tab's root view are not
        // applied.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab,null);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        textview.setText(text);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(icon);
        return view;
    }

    /**
     * index is a position in mFragments; for example, 3 shows MeFragment.
     */
    public void setViewPagerPos(int index){
        vp_main.setCurrentItem(index);
    }

    /**
     * 监听返回建，两次点击退出程序
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press stores the time and shows a hint, and a second press within 2000 ms
        // calls AppExit(). Example: presses at 10000 ms and then 11500 ms give a gap of 1500,
        // which is not above 2000, so the app exits. Because exitTime starts at 0, the first press
        // always shows the hint. After AppExit() the event still reaches super.onKeyDown().
        if(keyCode== KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            if((System.currentTimeMillis()-exitTime) > 2000){
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            }
            BaseApplication.getInstance().AppExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    //动态安装插件
    private void simulateInstallExternalPlugin() {
        //assets目录下插件的文件名
        String pluginAssetsName = "plugins"+ File.separator+"weather.apk";
        //安装后插件存放的目录
        String pluginPath = getFilesDir().getAbsolutePath() + File.separator + "weather.apk";
        // Any earlier copy is deleted first, so the install below only sees a file written during
        // this launch.
        File pluginFile = new File(pluginPath);

        if (pluginFile.exists()) {  //如果之前安装了外置插件了，那么先删除之
            FileUtils.deleteQuietly(pluginFile);
        }

        /*
         * 以下代码是将assets内的Plugin拷贝至files目录
         */
        copyAssetsFileToAppFiles(pluginAssetsName, "weather.apk");

        // 从本地文件安装外挂插件
        if (pluginFile.exists()) {
            // Guarded by exists(): if opening the asset throws before the output file is created,
            // no file is present and the install is skipped.
            mPluginInfo = RePlugin.install(pluginPath);
        }
    }
    //拷贝assets文件到files目录
    private void copyAssetsFileToAppFiles(String assetsName, String newName) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = this.getAssets().open(assetsName);
            // MODE_PRIVATE writes into getFilesDir(), the same directory as pluginPath, so newName
            // must equal the file name there.
            fos = this.openFileOutput(newName, Context.MODE_PRIVATE);
            // Copies in 1024-byte chunks. read() returns the count it actually filled, so writing
            // only len bytes keeps stale buffer bytes out of the last short chunk. A return of -1
            // marks the end of the stream.
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                //写文件
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed in finally so they are released even when the copy
                // throws.
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void versionResult(VersionBean mVersionBean) {
        // Replies with a code other than 1 or with no data are ignored, and only the first data
        // entry is used below.
        if(mVersionBean.getCode() != 1 || mVersionBean.getData() == null || mVersionBean.getData().size() == 0){
            return;
        }
        boolean isForce = false;
        // A whetherDecide value of "1" forces the update; any other value, or none, leaves it
        // optional.
        if(!StringUtils.isEmpty(mVersionBean.getData().get(0).getWhetherDecide()) && "1".equals(mVersionBean.getData().get(0).getWhetherDecide())){
            isForce = true;
        }
        //版本更新
        UpdateAppUtil.from(this)
                .checkBy(1001)
                .serverVersionName(mVersionBean.getData().get(0).getMoveVersion())
                .isForce(isForce)
                .updateInfo("您有新版本需要更新")
                .apkPath(mVersionBean.getData().get(0).getMoveUrl())
                .update();
    }

    @Override
    public void channelListResult(ChannelListBean mChannelListBean) {
        if(mChannelListBean.getCode() != 1 || mChannelListBean.getData() == null || mChannelListBean.getData().size() == 0){
            return;
        }
        // The whole bean is serialized, code included, so readers of CHANNLELIST must parse it
        // back as a ChannelListBean. An ignored reply leaves any earlier stored value in place.
        Gson gson = new Gson();
        String json = gson.toJson(mChannelListBean);
        SharePreferenceUtils.put(this,ConstantId.CHANNLELIST,json);
    }

    @Override
    public void reportInListResult(ChannelListBean mReportInListBean) {
        if(mReportInListBean.getCode() != 1 || mReportInListBean.getData() == null || mReportInListBean.getData().size() == 0){
            return;
        }
        // Same storage rule as the channel list, under REPORTINLIST.
        Gson gson = new Gson();
        String json = gson.toJson(mReportInListBean);
        SharePreferenceUtils.put(this,ConstantId.REPORTINLIST,json);
    }

    @Override
    public void reportOutListResult(ChannelListBean mReportOutListBean) {
        if(mReportOutListBean.getCode() != 1 || mReportOutListBean.getData() == null || mReportOutListBean.getData().size() == 0){
            return;
        }
        // Same again, under REPORTOUTLIST.
        Gson gson = new Gson();
        String json = gson.toJson(mReportOutListBean);
        SharePreferenceUtils.put(this,ConstantId.REPORTOUTLIST,json);
    }
}
