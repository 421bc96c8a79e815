/*
 * Hosts the two-tab home screen: a ViewPager2 with swiping turned off holds HomeFragment and
 * MineFragment, and a CommonTabLayout both drives and mirrors its current page. At start it checks
 * for an app update through UpdateViewModel and may show an upgrade dialog that opens the download
 * URL in a browser. Back presses go to a DelayBackHandler, which calls back into onChanged to
 * either show a hint toast or finish. The static instance is set in initData and cleared in
 * onDestroy, which lets classes such as SchemeForwardActivity call isAlive and reach the live
 * activity.
 */
package com.elbevio.teacher.live.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.context.AppInitialize;
import com.elbevio.teacher.live.context.TLApplication;
import com.elbevio.teacher.live.databinding.ActivityMainBinding;
import com.elbevio.teacher.live.logger.TlLog;
import com.elbevio.teacher.live.ui.home.page.HomeFragment;
import com.elbevio.teacher.live.ui.mine.page.fragment.MineFragment;
import com.elbevio.teacher.live.ui.update.bean.UpdateBean;
import com.elbevio.teacher.live.ui.update.viewmodel.UpdateViewModel;
import com.elbevio.teacher.live.utils.TLRequestHeaderUtils;
import com.draletix.common.plugin.DelayBackHandler;
import com.draletix.sdk.utils.L;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Implements OnDelayBackListener so that backHandler can report back through onChanged.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements DelayBackHandler.OnDelayBackListener {

    /**
     * The tab count comes from this array's length. Index i here must line up with
     * selectedIcons[i], normalIcons[i] and the createFragment positions.
     */
    private String[] tabTitles = {"学习", "我的"};
    // 选中态
    private int[] selectedIcons = {R.mipmap.icon_tab_home_select,
            R.mipmap.icon_tab_mine_select};
    // 未选中
    private int[] normalIcons = {R.mipmap.icon_tab_home_normal,
            R.mipmap.icon_tab_mine_normal};
    private ViewPager2 viewPager;
    private CommonTabLayout tabLayout;
    /**
     * These are compile-time constants, which is what allows createFragment to use them as switch
     * case labels.
     */
    private final int homeTabIndex = 0;
    private final int mineTabIndex = 1;
    private DelayBackHandler backHandler;

    /** 需要用到的fragment */
    private HomeFragment homeFragment;

    /**
     * True only while an instance is registered and not finishing; a finishing activity counts as
     * gone even before onDestroy clears it.
     */
    public static boolean isAlive() {
        return instance != null && !instance.isFinishing();
    }

    private static MainActivity instance = null;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * @return 0: DeviceId 1: Mac
     */
    public static String[] collectDeviceInfo(Context context) {
        // Both values stay null when context is null or a lookup throws, because the catch
        // swallows the exception; callers always get a two-element array, possibly with null
        // entries.
        String dev = null;
        String mac = null;

        try {
            if (context != null) {
                dev = DeviceConfig.getDeviceIdForGeneral(context);
                mac = DeviceConfig.getMac(context);
            }
            TlLog.logDebug("MainActivity", String.format("获取Device_Id: %s Mac：%s", dev, mac));
        } catch (Exception t) {

        }

        return new String[]{dev, mac};
    }

    @Override
    public void initViews(View view) {
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        //步骤 1： viewpager的设置
        setupViewPager();
        //步骤 2： tabLayout的设置
        setupTabLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 功能升级的检测
        requestUpdate();
        //实例化回退处理
        backHandler = new DelayBackHandler();
        // backHandler only exists from here on, so a back press before initData does nothing
        // because of the null check in onBackPressed.
        backHandler.setListener(this);
        // Registration happens in initData, so isAlive stays false until then.
        setInstance(this);

        // The returned array is discarded, so the call only produces the debug log.
        collectDeviceInfo(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        // initAll runs only when AppInitialize reports it is not yet initialized, so recreating
        // the activity does not initialize twice.
        if (!AppInitialize.getInstance().isInitialized()) {
            AppInitialize.getInstance().initAll(getApplication());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Selecting a tab and reselecting it both jump straight to that page without animation; a
        // tab's index equals its page position.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
                //切换
                viewPager.setCurrentItem(i, false);
            }

            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i, false);
            }
        });
        setupFab();
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only while it still points to this activity, so an older
        // instance being destroyed does not wipe a newer MainActivity that already registered
        // itself.
        if (instance == this) {
            setInstance(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onBackPressed() {
    // super.onBackPressed is not called; the activity closes only when backHandler reports false
    // through onChanged.
    if (backHandler != null) {
        backHandler.handleBack();
    }
    }

    /**
     * 处理回退逻辑
     */
    @Override
    public void onChanged(boolean isBackStart) {
        handleBackPress(isBackStart);
    }

    @Override
    protected boolean useDefaultImmersionBar() {
        return false;
    }

    private void setupViewPager() {
        // With swiping off, pages change only through the tab layout or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        //fragment切换
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab highlight in step with page changes made in code, such as the
                // initial setCurrentItem below.
                tabLayout.setCurrentTab(position);
            }
        });

        // FragmentStateAdapter creates fragments on demand and can recreate them, so homeFragment
        // is reassigned to the newest HomeFragment each time position 0 is built.
        viewPager.setAdapter(new FragmentStateAdapter(this) {

            @NotNull
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = null;
                switch (position) {
                    case homeTabIndex:
                        homeFragment = new HomeFragment();
                        fragment = homeFragment;
                        break;
                    case mineTabIndex:
                        fragment = new MineFragment();
                        break;
                }
                // getItemCount limits positions to tabTitles.length, which is 2, so only the two
                // cases above are reached.
                return fragment;
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        viewPager.setCurrentItem(homeTabIndex, false);
    }

    private void setupTabLayout() {
        // The tab entities are built from the same titles array that sets the page count.
        tabLayout.setTabData(buildTabEntities(tabTitles));
    }

    private void setupFab() {
        FloatingActionButton fab = binding.fab;
        // The button is wired to test actions and then hidden right away, so it stays out of sight
        // unless something makes it visible again.
        fab.setOnClickListener(view -> showTestSnackbar(view));
        //隐藏按钮
        fab.setVisibility(View.GONE);
    }

    private void showTestSnackbar(View fab) {
        Snackbar.make(fab, "这是测试按钮，可以测试一些功能:" + ", traceId=" + TLRequestHeaderUtils.getTraceId(), Snackbar.LENGTH_LONG).setAction("测试", v -> {
            ToastUtils.showShort("测试");
        }).show();

        //日志测试
        TlLog.logMessage("你好呀？");
        TlLog.logDebug("ZhangSan", "你又好呀！");

        //测试升级请求
        requestUpdate();
        //测试升级
        showTestUpgrade();

    }

    /**
     * 构建底部tab的数据源
     */
    private ArrayList<CustomTabEntity> buildTabEntities(String[] titles) {
        // titles only decides how many entities are built. Each entity reads its title from the
        // tabTitles field and its icons from the icon arrays at the same index.
        ArrayList<CustomTabEntity> tabEntity = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The anonymous class needs a final copy of the loop counter to capture.
            final int index = i;
            CustomTabEntity entity = new CustomTabEntity() {
                @Override
                public int getTabSelectedIcon() {
                    return selectedIcons[index];
                }

                @Override
                public String getTabTitle() {
                    return tabTitles[index];
                }

                @Override
                public int getTabUnselectedIcon() {
                    return normalIcons[index];
                }
            };
            tabEntity.add(entity);
        }
        return tabEntity;
    }

    private void setInstance(MainActivity instance) {
        MainActivity.instance = instance;
    }

    /**
     * 测试用
     */
    private void showTestUpgrade() {
        // Builds a sample update with upgrade mode 1, which showUpgradeDialog treats as a normal,
        // dismissable dialog with both buttons.
        UpdateBean.DataDTO data = new UpdateBean.DataDTO();
        data.setUrl("http://www.baidu.com");
        data.setVersion("3.2.1");
        data.setUpgradeMsg("测试消息");
        data.setUpgradeMode(1);
        showUpgradeDialog(data);
    }

    /**
     * 请求升级检测接口
     */
    private void requestUpdate() {
        // ViewModelProviders scopes the UpdateViewModel to this activity, so repeated calls get
        // the same instance.
        UpdateViewModel viewModel = ViewModelProviders.of(this).get(UpdateViewModel.class);
        // The observer is tied to this activity's lifecycle, so a result that arrives while the
        // activity is stopped is delivered once it starts again.
        viewModel.updateData.observe(this, updateBean -> {
            handleUpdateResult(updateBean);
        });
        viewModel.checkUpdate();
    }

    private void handleUpdateResult(UpdateBean updateBean) {
        // A failed bean is only logged. A successful bean with a non-empty errorInfo is logged as
        // an error. Otherwise code 0 shows the upgrade dialog, and 9999 or any other code is only
        // logged.
        String errorMsg = updateBean.getErrorInfo();
        if (updateBean.isSuccess()) {
            L.INSTANCE.d("XES：updateBean=" + errorMsg);
            if (!TextUtils.isEmpty(errorMsg)) {//异常错误
                L.INSTANCE.d("requestUpdate updateBean：" + updateBean.getError() + ", "
                        + updateBean.getMsg() + ", " + updateBean.getErrorInfo());
            } else {
                L.INSTANCE.d("获取更新信息成功");
                if (updateBean.getCode() == 0) {
                    showUpgradeDialog(updateBean.getData());
                } else if (updateBean.getCode() == 9999) {
                    L.INSTANCE.d("requestUpdate updateBean(不需要升级)：" + updateBean.getMsg());
                    // 不需要升级
                } else {
                    L.INSTANCE.d("requestUpdate updateBean（其他状态码）：" + updateBean.getError() + ", " + updateBean.getMsg() + ", " + updateBean.getErrorInfo());
                    // 请求过程中的其他错误
                }
            }
        } else {
            L.INSTANCE.d("requestUpdate updateBean（升级的其他错误）：" + updateBean.getError() + ", "
                    + updateBean.getMsg() + ", " + updateBean.getErrorInfo());
        }
    }

    private void showUpgradeDialog(UpdateBean.DataDTO data) {
        // A null data shows no dialog.
        if (data != null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("最新版本是： v" + data.getVersion());
            builder.content(data.getUpgradeMsg());
            builder.positiveText("升级");
            builder.negativeText("取消");
            // The default dialog has Upgrade and Cancel and closes on any button; a null upgrade
            // mode keeps these defaults.
            builder.autoDismiss(true);
            if (data.getUpgradeMode() != null) {
                int mode = data.getUpgradeMode();
                // Modes 0 and 4 return before anything is shown. Mode 3 clears the cancel text and
                // turns off both back or outside cancel and button auto-dismiss, so the dialog
                // stays up after Upgrade. Any other value, such as 1, keeps the default dialog.
                if (mode == 0) {
                    // 普通,无弹窗提示
                    return;
                } else if (mode == 3) {
                    // 强制
                    builder.negativeText("");
                    builder.cancelable(false);
                    builder.autoDismiss(false);
                } else if (mode == 4) {
                    // 无弹窗提示
                    return;
                }
            }
            // onAny sends every button press to onUpgradeAction, which tells the buttons apart by
            // DialogAction.
            builder.onAny((dialog, which) -> onUpgradeAction(data, dialog, which));
            builder.show();
        }
    }

    private void onUpgradeAction(UpdateBean.DataDTO data, MaterialDialog dialog, DialogAction which) {
        // Only the positive button does anything, opening the update URL; negative and neutral
        // just let the dialog close when auto-dismiss is on.
        switch (which) {
            case NEGATIVE:
                break;
            case POSITIVE:
                //使用任意浏览器打开下载地址，
                openBrowser(this, data.getUrl());
                break;
            case NEUTRAL:
                break;
        }
    }

    /**
     * 打开浏览器
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // NEW_TASK allows this to be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        // resolveActivity checks that some app can handle the VIEW intent before the chooser is
        // shown; with no such app, the user gets a toast instead of an ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showLong("请下载浏览器");
        }
    }

    private void handleBackPress(boolean isConfirm) {
        // isConfirm true shows the press-again hint and false finishes the activity;
        // DelayBackHandler decides which value arrives.
        if (isConfirm) {
            ToastUtils.showLong("再按一次退出应用");
        } else {
            finish();
        }
    }

    public static void start(Context context, boolean isClean) {
        // A null context falls back to the application object.
        if (null == context) {
            context = TLApplication.getApplication();
        }
        Intent intent = new Intent();
        if (isClean) {
            // isClean only adds NEW_TASK; no clear-task or clear-top flag is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }
}
