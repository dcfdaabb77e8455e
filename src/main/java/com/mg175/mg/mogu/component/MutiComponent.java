/*
 * Reuses SimpleComponent's anchor, centring and offsets, and changes only the inflated layout.
 */
package com.mg175.mg.mogu.component;

import android.view.LayoutInflater;
import android.view.View;

import com.mg175.mg.mogu.R;

/**
 * Hint shown centred below the highlighted activity button, the second guide step.
 */
public class MutiComponent extends SimpleComponent {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout root's own layout params are not applied here.
        return inflater.inflate(R.layout.layer_muti_component, null);
    }
}
