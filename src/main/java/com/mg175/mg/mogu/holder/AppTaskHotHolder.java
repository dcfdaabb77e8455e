/*
 * Shows up to four applied app tasks as a grid of icon-and-title slots and opens a task's detail
 * screen when its slot is tapped. refreshHolderView keeps the first four entries of the given list
 * in mDatas, fills the matching slots with title and icon, and makes exactly that many slots
 * visible. onClick later reads the same mDatas by slot index, so the two methods share that list.
 * The views must be bound before refreshHolderView runs, since it uses the slot fields without
 * null checks, while the extra text view is left to callers through setText, setTextColor and
 * setBack.
 */
package com.mg175.mg.mogu.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.AppTaskDetailActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.MeAppTaskBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AppTaskHotHolder extends BaseHodler<List<MeAppTaskBean.GetApplyTaskLogResultBean>> {
    @Bind(R.id.act_manage_grid_iv0)
    ImageView actManageGridIv0;
    @Bind(R.id.act_manage_grid_tv0)
    TextView actManageGridTv0;
    @Bind(R.id.act_manage_grid_ll0)
    LinearLayout actManageGridLl0;
    @Bind(R.id.act_manage_grid_iv1)
    ImageView actManageGridIv1;
    @Bind(R.id.act_manage_grid_tv1)
    TextView actManageGridTv1;
    @Bind(R.id.act_manage_grid_ll1)
    LinearLayout actManageGridLl1;
    @Bind(R.id.act_manage_grid_iv2)
    ImageView actManageGridIv2;
    @Bind(R.id.act_manage_grid_tv2)
    TextView actManageGridTv2;
    @Bind(R.id.act_manage_grid_ll2)
    LinearLayout actManageGridLl2;
    @Bind(R.id.act_manage_grid_iv3)
    ImageView actManageGridIv3;
    @Bind(R.id.act_manage_grid_tv3)
    TextView actManageGridTv3;
    @Bind(R.id.act_manage_grid_ll3)
    LinearLayout actManageGridLl3;
    @Bind(R.id.act_manage_grid_tv)
    TextView actManageGridTv;
    /**
     * Holds at most four entries, in the order given to the last non-null refresh; a tap on slot N
     * reads entry N.
     */
    List<MeAppTaskBean.GetApplyTaskLogResultBean> mDatas = new ArrayList<>();

    @Override
    protected void refreshHolderView(List<MeAppTaskBean.GetApplyTaskLogResultBean> data) {
        // A null list leaves mDatas and every slot exactly as the previous refresh left them.
        if (data != null) {
            mDatas.clear();
            // Copies only indices 0 to 3, so a list of 6 items yields an mDatas of size 4 and
            // takes the four-slot case below.
            for (int i = 0; i < data.size(); i++) {
                if (i < 4) {
                    mDatas.add(data.get(i));
                }
            }
            // Unused slots are set INVISIBLE rather than GONE, so the grid keeps its four
            // positions; for example 2 items fill and show slots 0 and 1 and hide slots 2 and 3.
            // Hidden slots also receive no touch events. Because mDatas holds the first entries of
            // data, data.get(i) here is the same item as mDatas.get(i).
            switch (mDatas.size()) {
                case 0:
                    actManageGridLl0.setVisibility(View.INVISIBLE);
                    actManageGridLl1.setVisibility(View.INVISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    // getApp_apply() is read directly for each shown entry, so it must be non-null
                    // for every entry that fills a slot.
                    setData(data.get(0).getApp_apply().getAtitle(), data.get(0).getApp_apply().getAico(), actManageGridTv0, actManageGridIv0);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.INVISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    setData(data.get(0).getApp_apply().getAtitle(), data.get(0).getApp_apply().getAico(), actManageGridTv0, actManageGridIv0);
                    setData(data.get(1).getApp_apply().getAtitle(), data.get(1).getApp_apply().getAico(), actManageGridTv1, actManageGridIv1);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    setData(data.get(0).getApp_apply().getAtitle(), data.get(0).getApp_apply().getAico(), actManageGridTv0, actManageGridIv0);
                    setData(data.get(1).getApp_apply().getAtitle(), data.get(1).getApp_apply().getAico(), actManageGridTv1, actManageGridIv1);
                    setData(data.get(2).getApp_apply().getAtitle(), data.get(2).getApp_apply().getAico(), actManageGridTv2, actManageGridIv2);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.VISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    setData(data.get(0).getApp_apply().getAtitle(), data.get(0).getApp_apply().getAico(), actManageGridTv0, actManageGridIv0);
                    setData(data.get(1).getApp_apply().getAtitle(), data.get(1).getApp_apply().getAico(), actManageGridTv1, actManageGridIv1);
                    setData(data.get(2).getApp_apply().getAtitle(), data.get(2).getApp_apply().getAico(), actManageGridTv2, actManageGridIv2);
                    setData(data.get(3).getApp_apply().getAtitle(), data.get(3).getApp_apply().getAico(), actManageGridTv3, actManageGridIv3);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.VISIBLE);
                    actManageGridLl3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Writes one slot: the title as plain text and the icon loaded through the shared image
     * loader, with R.drawable.tubiao passed as the default drawable.
     */
    private void setData(String gname, String gicon, TextView actManageGridTv, ImageView actManageGridIv) {
        actManageGridTv.setText(gname);
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), gicon, actManageGridIv, R.drawable.tubiao);
    }

    @Override
    public View initHolderViewAndFindViews() {
        // Uses the application context from UIUtils and no parent view, so the layout root's
        // layout attributes are not applied at inflate time.
        return View.inflate(UIUtils.getContext(), R.layout.item_manage_moudle_game, null);
    }

    /**
     * The null check makes this a no-op before the views are bound and after unbind, so callers
     * may use it at any point in the holder's life.
     */
    public void setText(String string) {
        if (actManageGridTv != null) {
            actManageGridTv.setText(string);
        }
    }

    public void setTextColor(int color) {
        if (actManageGridTv != null) {
            actManageGridTv.setTextColor(color);
        }
    }

    /**
     * Takes a drawable resource id for the background, with the same unbound guard as setText.
     */
    public void setBack(int resource) {
        if (actManageGridTv != null) {
            actManageGridTv.setBackgroundResource(resource);
        }
    }

    @OnClick({R.id.act_manage_grid_ll0, R.id.act_manage_grid_ll1, R.id.act_manage_grid_ll2, R.id.act_manage_grid_ll3})
    public void onClick(View view) {
        // Reads the first stored Session row on every click; when none exists the _uid extra is
        // simply left out.
        Session mSession = DataSupport.findFirst(Session.class);
        Intent intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each container id maps to its slot index in mDatas; gid comes from getAid and id from
        // getId, while position, download and type are always 0 from this grid. Any other id would
        // leave the intent without task extras, but only these four ids are wired to this method.
        switch (view.getId()) {
            case R.id.act_manage_grid_ll0:
                intent.putExtra("gid", mDatas.get(0).getAid());
                intent.putExtra("name", mDatas.get(0).getApp_apply().getAtitle());
                intent.putExtra("icon", mDatas.get(0).getApp_apply().getAico());
                intent.putExtra("id", mDatas.get(0).getId());
                if (mSession != null) intent.putExtra("_uid", mSession.sessionId);
                intent.putExtra("position", 0);
                intent.putExtra("download", 0);
                intent.putExtra("type", 0);
                break;
            case R.id.act_manage_grid_ll1:
                intent.putExtra("gid", mDatas.get(1).getAid());
                intent.putExtra("name", mDatas.get(1).getApp_apply().getAtitle());
                intent.putExtra("icon", mDatas.get(1).getApp_apply().getAico());
                intent.putExtra("id", mDatas.get(1).getId());
                if (mSession != null) intent.putExtra("_uid", mSession.sessionId);
                intent.putExtra("position", 0);
                intent.putExtra("download", 0);
                intent.putExtra("type", 0);
                break;
            case R.id.act_manage_grid_ll2:
                intent.putExtra("gid", mDatas.get(2).getAid());
                intent.putExtra("name", mDatas.get(2).getApp_apply().getAtitle());
                intent.putExtra("icon", mDatas.get(2).getApp_apply().getAico());
                intent.putExtra("id", mDatas.get(2).getId());
                if (mSession != null) intent.putExtra("_uid", mSession.sessionId);
                intent.putExtra("position", 0);
                intent.putExtra("download", 0);
                intent.putExtra("type", 0);
                break;
            case R.id.act_manage_grid_ll3:
                intent.putExtra("gid", mDatas.get(3).getAid());
                intent.putExtra("name", mDatas.get(3).getApp_apply().getAtitle());
                intent.putExtra("icon", mDatas.get(3).getApp_apply().getAico());
                intent.putExtra("id", mDatas.get(3).getId());
                if (mSession != null) intent.putExtra("_uid", mSession.sessionId);
                intent.putExtra("position", 0);
                intent.putExtra("download", 0);
                intent.putExtra("type", 0);
                break;
        }
        UIUtils.getContext().startActivity(intent);
    }
}
