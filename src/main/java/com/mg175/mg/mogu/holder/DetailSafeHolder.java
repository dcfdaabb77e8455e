/*
 * Shows the discount line for one game and opens a pop-up image when the line is tapped. The base
 * class inflates item_detail_safe through initHolderViewAndFindViews, then calls refreshHolderView
 * with the game info list. setDatas supplies the activity and banner data that the click dialog
 * needs. If setDatas has not been called, taps do nothing, because dialog() returns when activity
 * is null.
 */
package com.mg175.mg.mogu.holder;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.List;

/**
 * 折扣 holder
 */
public class DetailSafeHolder extends BaseHodler<List<DetailBean.GetGameInfoResultBean>> {
    @Bind(R.id.item_detail_safe_size)
    TextView itemDetailSafeSize;
    @Bind(R.id.item_detail_safe_agio)
    TextView itemDetailSafeAgio;
    @Bind(R.id.item_detail_safe_ll)
    LinearLayout itemDetailSafeLl;
    /**
     * This is set only by setDatas. The dialog needs it both as its Dialog context and for reading
     * the display size.
     */
    private DetailActivity activity;
    /**
     * This holds the first banner from setDatas. It stays null when that list was null or empty,
     * and then the dialog keeps its layout's own image.
     */
    private HomeBean.GetAPPBannerResultBean bean;

    /**
     * Only the first element of data is read, so the list must hold at least one entry. The _qid
     * test picks which arguments go into the format string.
     */
    @Override
    protected void refreshHolderView(List<DetailBean.GetGameInfoResultBean> data) {

        if (data.get(0)._qid!=0) {
            // A _fagio of exactly 100 shows the fixed detail_des_sex text instead of a formatted
            // number, in both branches.
            if (data.get(0)._fagio==100){
                itemDetailSafeAgio.setText(UIUtils.getString(R.string.detail_des_sex));
            }else {
                // Both stored values are divided by 10f. For example, _fagio 85 and _agio 70 are
                // passed as 8.5 and 7.0.
                itemDetailSafeAgio.setText(String.format(UIUtils.getString(R.string.detail_des_mg), data.get(0)._fagio / 10f, data.get(0)._agio / 10f));
            }
        }else {
            if (data.get(0)._fagio==100){
                itemDetailSafeAgio.setText(UIUtils.getString(R.string.detail_des_sex));
            }else {
                // When _qid is 0, only _agio/10f is passed, so _agio 90 supplies 9.0.
                itemDetailSafeAgio.setText(String.format(UIUtils.getString(R.string.detail_des_mg), data.get(0)._agio / 10f));
            }
        }
        // A new listener replaces the old one on each refresh, so every tap opens a single dialog.
        itemDetailSafeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog();
            }
        });
    }

    @Override
    public View initHolderViewAndFindViews() {
        return View.inflate(UIUtils.getContext(), R.layout.item_detail_safe, null);
    }
    /**
     * The activity is stored even when result is empty, so the dialog can still open with its
     * default image.
     */
    public void setDatas(DetailActivity activity,List<HomeBean.GetAPPBannerResultBean> result) {
        this.activity=activity;
        if (result!=null && !result.isEmpty()) {
            this.bean=result.get(0);
        }
    }
    /**
     * This builds a fresh dialog on each tap, shows it, and then resizes its window. Tapping
     * outside cancels it, and tapping its image dismisses it.
     */
    private void dialog() {
        if (activity!=null) {
            final Dialog dialog = new Dialog(activity, R.style.style_dialog);
            dialog.setContentView(R.layout.item_dialog_zhe_kou);
            ImageView dIcon = (ImageView) dialog.findViewById(R.id.item_dialog_mg_gb);
            dialog.setCanceledOnTouchOutside(true);
            // An exception from show() is only printed, and the window setup below still runs
            // afterwards.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ColorDrawable(0) is fully transparent, so only the content layout is drawn. The
            // decor padding is then zeroed so the content fills the window.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Window w = dialog.getWindow();
            w.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager m = activity.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // The window is sized to three quarters of the display in each direction; a 1080×1920
            // display gives 810×1440. The 0.9 alpha makes the whole window slightly see-through.
            p.height = (int) (d.getHeight() * 0.75);
            p.width = (int) (d.getWidth() * 0.75);
            p.alpha = 0.9f;
            w.setAttributes(p);
            if (bean !=null) {
                ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), bean.get_smallpic(), dIcon, R.drawable.banner2);
            }
            dIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
