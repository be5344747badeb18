/*
 * Base activity whose onCreate keeps the screen on, colors the status and navigation bars from the
 * two color-resource fields, and builds a view-model factory for subclasses. The value of
 * isOpenStatusBarInner decides whether the bars are colored plainly or content is laid out beneath
 * them. Subclasses must therefore set these fields before onCreate reads them. initNavigation
 * binds mNavController to a navigation host view, and it must run after the layout holding that
 * view is set, because it looks the view up by id.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
 *
 * 基础界面
 *
 */
@KeepOriginal
public class BaseActivity extends FragmentActivity {

    // 使用状态栏颜色
    public int statusBarColor = R.color.app_statusBarColor;

    // 使用底部虚拟导航栏颜色
    public int navigationBarColor = R.color.app_navigationBarColor;

    // 是否开启沉浸式状态栏
    public boolean isOpenStatusBarInner = false;

    /**
     * Null until onCreate builds it from the application.
     */
    public ViewModelProvider.AndroidViewModelFactory mFactory;

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 导航控制
     */
    public NavController mNavController;

    /**
     * 全面屏状态栏
     *
     * @param activity Activity
     */
    public void fitSystemBar(Activity activity) {
        Window window = activity.getWindow();
        // Drawing the bar backgrounds and clearing the translucent flags lets the colors set below
        // take effect, and the layout flags then let content extend beneath the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
        // On Android P and newer, content may also extend into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    public void initNavigation(int res) {
        View view;
        // Both branches throw IllegalArgumentException when res names no view in this activity,
        // and requireViewById is only available from P onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view = requireViewById(res);
        } else {
            view = findViewById(res);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController controller = Navigation.findNavController(view);
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + res);
        }
        mNavController = controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Exactly one of the two bar setups runs, chosen by the flag's value at this moment.
        if (isOpenStatusBarInner) {
            // 将应用内容用户区域，扩展至全屏显示内容
            fitSystemBar(this);
        } else {
            setStatusBarColor(this);
        }
        mFactory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity Activity
     */
    public void setStatusBarColor(Activity activity) {
        Window window = activity.getWindow();
        // 设置状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏底色颜色
        window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        // 设置底部导航栏颜色
        window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity Activity
     */
    public void setStatusBarColor(Activity activity, int resources) {
        // Here resources is a color resource id used only for the navigation bar, while the status
        // bar still takes statusBarColor.
        Window window = activity.getWindow();
        // 设置状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏底色颜色
        window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        // 设置底部导航栏颜色
        window.setNavigationBarColor(ContextCompat.getColor(activity, resources));
    }
}
