/*
 * Builds a PopupWindow from a layout resource. The Builder collects size, animation style, outside
 * touch and a callback; create inflates the layout, makes the window and then passes the view to
 * the callback. Only create can call the private constructor.
 */
package com.mg175.mg.mogu.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow made by a Builder from a layout; the ViewInterface is handed the inflated layout to
 * fill in.
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(View view, int width, int height) {
        super(view, width, height);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutResId;
        /**
         * Defaults used when setWidthAndHeight is never called.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Passed to setAnimationStyle as is; -1 keeps PopupWindow's default animation.
         */
        private int mAnimationStyle = -1;
        private ViewInterface mListener;
        private boolean mOutsideTouchable;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            mListener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // With a null root the layout's own root size attributes are not applied, so the
            // window size comes only from mWidth and mHeight.
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            CommonPopupWindow window = new CommonPopupWindow(view, mWidth, mHeight);
            window.setAnimationStyle(mAnimationStyle);
            // Before Android 6 a popup closes on outside touches only when it has a background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(mOutsideTouchable);
            if (mListener != null) {
                // Called after the window exists and the view is inflated, so the callback can
                // look up and wire the layout's children; the resource id lets one callback serve
                // several layouts.
                mListener.getChildView(view, mLayoutResId);
            }
            return window;
        }
    }
}
