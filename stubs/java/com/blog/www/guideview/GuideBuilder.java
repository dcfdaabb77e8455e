// Stand-in for the GuideView library: a small working replacement written for this project from its callers; not the library's code.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects a guide's settings; sizes are in dp. */
public class GuideBuilder {
    View mTargetView;
    int mAlpha;
    int mCorner;
    int mPadding;
    int mGraphStyle;
    boolean mOverlayTarget;
    int mExitAnimationId;
    boolean mOutsideTouchable;
    OnVisibilityChangedListener mListener;
    final List<Component> mComponents = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        mTargetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        mCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        mPadding = padding;
        return this;
    }

    /** 1 highlights the target with an oval, anything else with a (rounded) rectangle. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        mGraphStyle = style;
        return this;
    }

    /** true lays the translucent layer over the target too, so it is not highlighted. */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        mOverlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setExitAnimationId(int animationId) {
        mExitAnimationId = animationId;
        return this;
    }

    /** true: any touch dismisses the guide; false: only a touch on the target does. */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
