/*
 * Builds the dialog content in code: a centred horizontal row with a spinning progress bar using a
 * custom indeterminate drawable, followed by an orange loading label. The content is set in
 * onCreate, so it is built when the dialog is first shown.
 */
package com.mg175.mg.mogu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.uitls.UIUtils;

public class ShareProgressDialog extends AlertDialog {

    private Context mContext;


    public ShareProgressDialog(Context context) {
        super(context);
        // The constructor context is kept so the views can be created later in onCreate.
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout uContainerHor = new LinearLayout(mContext);
        uContainerHor.setLayoutParams(mParams);
        uContainerHor.setGravity(Gravity.CENTER);
        // The padding values are raw pixels, not dp.
        uContainerHor.setPadding(35,20,35,20);
        uContainerHor.setOrientation(LinearLayout.HORIZONTAL);
        ProgressBar progressBar = new ProgressBar(mContext);
        // The spinner's indeterminate animation comes from the pb_back drawable instead of the
        // platform default.
        Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.pb_back);
        progressBar.setIndeterminateDrawable(drawable);
        uContainerHor.addView(progressBar);
        TextView textView = new TextView(mContext);
        textView.setText("正在加载中...");
        textView.setPadding(20,0,0,0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#ff5400"));
        uContainerHor.addView(textView);
        setContentView(uContainerHor);
    }
}
