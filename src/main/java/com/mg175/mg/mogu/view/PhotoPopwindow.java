/*
 * A popup sheet of four rows in a vertical LinearLayout. Each row built by addRow closes the
 * sheet, and every row except cancel sends an empty message with its code to the handler passed to
 * the constructor. setText relabels the first two rows and setViewVisibility hides the scan row;
 * the handler codes never change.
 */
package com.mg175.mg.mogu.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mg175.mg.mogu.uitls.UIUtils;

/**
 * Bottom sheet of choices. The first two post what 110 and 111 to the handler (camera and album
 * by default), the scan row posts 112; every row closes the sheet.
 */
public class PhotoPopwindow extends PopupWindow {
    private final Handler mHandler;
    private final TextView mFirst;
    private final TextView mSecond;
    private final TextView mScan;

    public PhotoPopwindow(Activity activity, Handler handler) {
        // The last argument makes the popup focusable. It fills the width, and its height wraps
        // the rows.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mHandler = handler;
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        mFirst = addRow(root, "拍照", 110);
        mSecond = addRow(root, "从相册选择", 111);
        mScan = addRow(root, "识别图中二维码", 112);
        // -1 marks the cancel row, which only closes the sheet.
        addRow(root, "取消", -1);
        // A background drawable is set so that, together with outside touches, a tap outside the
        // sheet closes it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    private TextView addRow(LinearLayout root, String text, final int what) {
        TextView row = new TextView(root.getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.DKGRAY);
        row.setGravity(Gravity.CENTER);
        int padding = UIUtils.dp2Px(14);
        row.setPadding(0, padding, 0, padding);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes whichever row is tapped.
                dismiss();
                // Negative codes send nothing.
                if (what >= 0) {
                    mHandler.sendEmptyMessage(what);
                }
            }
        });
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setText(String first, String second) {
        mFirst.setText(first);
        mSecond.setText(second);
    }

    /**
     * Hides the scan row, for when the image holds no code.
     */
    public void setViewVisibility() {
        mScan.setVisibility(View.GONE);
    }
}
