/*
 * Helpers for status bar appearance; the private constructor blocks instantiation.
 */
package com.mg175.mg.mogu.uitls;

import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

public class ViewUtils {
    private ViewUtils() {
    }

    /**
     * 设置状态栏的背景色为黑色字体
     *
     * @param anyView 只要是属于Activity界面的View即可（例如decorView）
     */
    public static void setLightStatusBar(@NonNull View anyView) {
        // Before API 23 the light status bar flag does not exist, so nothing changes; the OR keeps
        // the view's other flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = anyView.getSystemUiVisibility();
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            anyView.setSystemUiVisibility(flag);
        }
    }
}
