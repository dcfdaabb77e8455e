/*
 * A vertical ticker built on ViewFlipper. addNotice fills it with one single-line TextView per
 * notice, and each flip slides the current line up and out while the next slides in from below.
 * Flipping itself runs only once ViewFlipper's startFlipping is called or autoStart is set. A
 * click reports the notice's index in the list given to addNotice, together with its text.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line notice board that flips upward through its notices.
 */
public class NoticeView extends ViewFlipper {

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, String notice);
    }

    private OnNoticeClickListener mListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Waits 3000 ms between flips.
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height: the incoming line moves from one height
        // below into place, and the outgoing line moves from its place to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    /**
     * Replaces the shown notices with the given ones.
     */
    public void addNotice(List<String> notices) {
        // The old notices are removed first; an empty list leaves the flipper with no children.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Copied into final locals so each click listener keeps its own index and text.
            final int position = i;
            final String notice = notices.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(notice);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // mListener is read when the click happens, so a listener set after
                        // addNotice still gets clicks.
                        mListener.onNoticeClick(position, notice);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        mListener = listener;
    }
}
