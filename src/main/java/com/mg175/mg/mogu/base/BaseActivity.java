/*
 * Makes every subclass's content a LoadingPager whose two hooks forward to the activity's
 * onInitData and initSuccessView. The activity stays registered with AppManage from onCreate to
 * onDestroy, and the first load starts as soon as the content is set.
 */
package com.mg175.mg.mogu.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mg175.mg.mogu.uitls.CheckDataUtils;

/**
 * Screen whose content is a LoadingPager: onInitData loads off the main thread, then
 * initSuccessView builds the content.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManage.getInstance().addActivity(this);
        LoadingPager loadingPager = new LoadingPager(this) {
            @Override
            protected LoadDataResult onInitData() {
                return BaseActivity.this.onInitData();
            }

            @Override
            protected View initSuccessView() {
                return BaseActivity.this.initSuccessView();
            }
        };
        setContentView(loadingPager);
        // Loading starts inside super.onCreate, so a subclass's onInitData may run on the worker
        // before the rest of the subclass's own onCreate has finished.
        loadingPager.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManage.getInstance().finishActivity(this);
    }

    public abstract LoadingPager.LoadDataResult onInitData();

    public abstract View initSuccessView();

    public void initActionBar() {
    }

    public void initListener() {
    }

    public LoadingPager.LoadDataResult checkResData(Object data) {
        // Shared result check delegated to CheckDataUtils, for subclasses to call from onInitData.
        return CheckDataUtils.checkResData(data);
    }
}
