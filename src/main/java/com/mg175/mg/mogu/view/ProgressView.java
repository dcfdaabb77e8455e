/*
 * A compound item view inflated from a layout, holding two note labels, a progress bar, a size
 * label, a text label, an info row and a tag container. setIsShow switches between a progress
 * mode, where the notes and bar are shown, and an info mode, where the info row and text label are
 * shown. setProgress forwards the value to the bar only while progress is enabled. setmTvNote_tag
 * rebuilds the tag row from strings. The child references are assigned only in the two-argument
 * constructor.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.uitls.UIUtils;

public class ProgressView extends LinearLayout {


    private long mProgress;

    private TextView mTvNote1;
    private TextView mTvNote2;
    private TextView mTvNote_Size;
    private TextView mTvNote_aword;
    private LinearLayout mTvNote_tag;
    private LinearLayout flowLayout;
    private LinearLayout mTvNote_ll;
    private boolean isProgressEnable = true;
    private long mMax = 100;

    private ProgressBar mProgressBar;

    public ProgressView(Context context) {

        super(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View ProgressView = View.inflate(context, R.layout.progress_view, this);
        // The note fields are crossed over: mTvNote1 is bound to progress_tv2 and mTvNote2 to
        // progress_tv1.
        mTvNote1 = (TextView) ProgressView.findViewById(R.id.progress_tv2);
        mTvNote2 = (TextView) ProgressView.findViewById(R.id.progress_tv1);
        mTvNote_Size = (TextView) ProgressView.findViewById(R.id.item_game_gsize);
        mTvNote_aword = (TextView) ProgressView.findViewById(R.id.item_game_aword);
        mTvNote_tag = (LinearLayout) ProgressView.findViewById(R.id.item_game_tag);
        mTvNote_ll = (LinearLayout) ProgressView.findViewById(R.id.item_game_ll);
        mProgressBar = (ProgressBar) ProgressView.findViewById(R.id.progress_pb);
    }

    /**
     * 设置是否隐藏和显示GameSize,Aword
     *
     * @param isShow
     */
    public void setVisible(boolean isShow) {
        // Only the size and text labels change here; GONE also frees their space in the layout.
        if (isShow == true) {
            mTvNote_Size.setVisibility(VISIBLE);
            mTvNote_aword.setVisibility(VISIBLE);
        } else {
            mTvNote_Size.setVisibility(GONE);
            mTvNote_aword.setVisibility(GONE);
        }
    }

    /**
     * 设置游戏大小
     *
     * @param mSize
     */
    public void setmTvNote_Size(String mSize) {

        mTvNote_Size.setText(mSize);
    }

    /**
     * 设置A文字内容
     *
     * @param mAword
     */
    public void setmTvNote_aword(String mAword) {

        mTvNote_aword.setText(mAword);
    }

    /**
     * 设置TAG的流式布局
     *
     * @param mAword
     */
    public void setmTvNote_tag(String[] mAword) {
        mTvNote_tag.setFocusable(false);
        // An empty array, or one holding a single space, only clears the container background and
        // leaves any earlier tag views in place; any other input replaces them through inits.
        if (mAword.length == 0 || (mAword.length == 1 && mAword[0].equals(" "))) {

            mTvNote_tag.setBackground(null);
        } else {
            inits(mAword);
        }

    }
    public void setProgressEnable(boolean progressEnable) {
        isProgressEnable = progressEnable;
    }

    public void setMax(long max) {
        mMax = max;
    }
    public void setNote1(String content) {
        mTvNote1.setText(content);
    }

    public void setNote2(String content) {
        mTvNote2.setText(content);
    }

    public void setProgress(long progress) {
        this.mProgress = progress;

        // When progress is disabled the value is still stored, but the bar keeps its old position.
        if (isProgressEnable)
        {
            // The value is cast to int and passed straight to the bar, which scales it against the
            // bar's own maximum.
            mProgressBar.setProgress((int)mProgress);
        }
        invalidate();
    }

    public void setIsShow(boolean isshow){
        // true shows the progress mode and hides the info row and text label; false does the
        // reverse.
        if (isshow==true)
        {
            mTvNote_ll.setVisibility(GONE);
            mTvNote_aword.setVisibility(GONE);
            mTvNote1.setVisibility(VISIBLE);
            mTvNote2.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
        }else {
            mTvNote_ll.setVisibility(VISIBLE);
            mTvNote_aword.setVisibility(VISIBLE);
            mTvNote1.setVisibility(GONE);
            mTvNote2.setVisibility(GONE);
            mProgressBar.setVisibility(GONE);
        }
    }

    private void inits(String[] mDatas) {

        // Old tags are removed first, so repeated calls replace the row instead of stacking new
        // rows.
        mTvNote_tag.removeAllViews();
        flowLayout = new LinearLayout(UIUtils.getContext());

        for (int i = 0; i < mDatas.length; i++) {

            TextView item_text = new TextView(UIUtils.getContext());
            String data = mDatas[i];

            item_text.setTextSize(9f);
            item_text.setText(data);
            item_text.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, while the margin below is converted from dp.
            item_text.setPadding(4, 1, 4, 1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first tag has no left margin, and each later tag is spaced 4dp from the one
            // before.
            if (i != 0) {

                layoutParams.leftMargin = UIUtils.dp2Px(4);
            }
            // Only non-empty tags at index 0, 1 or 2 get a background and colour. With tags A, B,
            // C and D, tag D and any empty string are still added but keep the default style.
            if (mDatas[i].length()!=0){
                if (i == 0) {
                    item_text.setBackgroundResource(R.drawable.item_tag_back);
                    item_text.setTextColor(Color.parseColor("#a047eb"));

                } else if (i == 1) {
                    item_text.setBackgroundResource(R.drawable.item_tag_back1);
                    item_text.setTextColor(Color.parseColor("#fc3794"));
                } else if (i == 2) {
                    item_text.setBackgroundResource(R.drawable.item_tag_back2);
                    item_text.setTextColor(Color.parseColor("#e17710"));
                }
            }
            flowLayout.addView(item_text, layoutParams);

        }
        mTvNote_tag.addView(flowLayout);

    }


}
