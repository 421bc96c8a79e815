/*
 * Runs the launch screen: one second after start it reads a saved privacy-consent flag. If consent
 * was given earlier, it starts the config and region requests and opens login. Otherwise it shows
 * the privacy dialog, whose callbacks open the agreement pages, confirm a refusal, or on agreement
 * do the same loading and navigation before saving the flag. The single handler is shared by the
 * delayed start in initData and the cleanup in onDestroy.
 */
package com.elbevio.teacher.live.ui.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.base.CommDialog;
import com.elbevio.teacher.live.constant.SPConstants;
import com.elbevio.teacher.live.databinding.ActivityCoverBinding;
import com.elbevio.teacher.live.dialog.PrivacyDialogFragment;
import com.elbevio.teacher.live.ui.config.repository.ConfigRepository;
import com.elbevio.teacher.live.ui.login.activity.LoginActivity;
import com.elbevio.teacher.live.ui.web.activity.BrowserActivity;

import com.blankj.utilcode.util.NetworkUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SplashActivity extends BaseActivity<ActivityCoverBinding> {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed runnable runs on the main thread where dialogs and navigation are allowed.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSlideBackEnabled(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag defaults to false, so a first launch or cleared preferences always
                // takes the dialog branch.
                boolean privacyFlag = SPUtils.getInstance(SPConstants.spName).getBoolean(SPConstants.privacySpName, false);
                if (privacyFlag) {
                    // Calls the private no-argument initData overload, not the lifecycle
                    // initData(Bundle), so loading starts before this screen finishes.
                    initData();
                    navigateToLogin();
                } else {
                    showPrivacyDialog();
                }
            }
        }, 1000);
    }

    @Override
    public void initViews(@NotNull View view) {
        onEvent("WLLSlaunch");
    }

    @Override
    protected void onDestroy() {
        // A splash screen left within the first second opens neither login nor the privacy dialog.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void navigateToLogin() {

        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        // finish() right after startActivity drops the splash from the back stack, so pressing
        // back on login does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 查看隐私协议
     */
    private void openPrivacyAgreement() {
        // When NetworkUtils.isConnected() is false the bundled asset page opens in-app; otherwise the hosted
        // page opens through MainActivity.openBrowser.
        if (!NetworkUtils.isConnected()) {
            BrowserActivity.startWebView(this, "file:///android_asset/privacyAgree.html");
        } else {
            String url = "https://cdn.example/webpage/agreement/privacy.html";
            MainActivity.openBrowser(this, url);
        }
    }

    /**
     * 查看用户协议
     */
    private void openUserAgreement() {
        if (!NetworkUtils.isConnected()) {
            // Same offline asset versus online page split as the privacy agreement, applied to the
            // user agreement.
            BrowserActivity.startWebView(this, "file:///android_asset/userAgree.html");
        } else {
            String url = "https://cdn.example/webpage/agreement/userAgreement.html";
            MainActivity.openBrowser(this, url);
        }
    }

    /**
     * 用户不同协议，弹框提示
     */
    private void showDisagreeDialog() {
        final CommDialog dialog = new CommDialog(this, "若您不同意协议，则无法继续使用", null);
        dialog.show();
        dialog.setLeftButtonText("不同意并退出");
        dialog.setRightButtonText("我再想想");
        // Only the left button gets a handler here; it closes the dialog and then the splash
        // activity, ending the flow without saving consent.
        dialog.setLeftClickListener((dialogInterface, i) -> {
            dialog.dismiss();
            finish();
        });
    }

    private void showPrivacyDialog() {
        PrivacyDialogFragment privacyDialogFragment = new PrivacyDialogFragment();
        privacyDialogFragment.setCancelableOnTouchOutside(false);
        // 显示
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.add(privacyDialogFragment, "privacy");
        // The timer can fire after the activity has saved its state, where a plain commit would
        // throw; this commit goes through anyway, at the cost of the dialog not being restored
        // with saved state.
        tx.commitAllowingStateLoss();

        privacyDialogFragment.setPrivacyListener(new PrivacyDialogFragment.PrivacyListener() {
            @Override
            public void onAgreementClicked() {
                openUserAgreement();
            }

            @Override
            public void onDisagreeClicked() {
                showDisagreeDialog();
            }

            @Override
            public void onAgreed() {
                initData();
                navigateToLogin();
                // finish() inside navigateToLogin does not stop this method, so the flag is still
                // written and later launches skip the dialog.
                SPUtils.getInstance(SPConstants.spName).put(SPConstants.privacySpName, true);
            }

            @Override
            public void onPrivacyClicked() {
                openPrivacyAgreement();
            }
        });
    }

    private void initData() {
        // A new repository is built on each call and both requests are started without reading any
        // result here.
        ConfigRepository configRepository = new ConfigRepository();
        configRepository.getConfigData();
        configRepository.getRegionData();
    }
}
