/*
 * Spins a view once around its vertical axis, with the Camera giving the perspective. initialize
 * records the view's centre, and applyTransformation pivots on it.
 */
package com.mg175.mg.mogu.uitls;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** One full turn around the view's vertical centre line, drawn in 3-D. */
public class ThreeDRotateAnimation extends Animation {

    private final Camera mCamera = new Camera();
    private float mCenterX;
    private float mCenterY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // interpolatedTime runs from 0 to 1, so 0.25 gives 90 degrees, with the view edge-on.
        mCamera.rotateY(360 * interpolatedTime);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Camera rotates about the origin, so the centre is moved to the origin first and back
        // afterwards; without this the turn would pivot on the left edge.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
