/*
 * Shows up to four hot games as icon-and-name slots under a title line, and opens a detail screen
 * for the tapped slot. refreshHolderView copies the first four entries of the incoming list into
 * mDatas, fills that many slots through setData and hides the rest. onClick later reads mDatas by
 * slot position to build the Intent. The bound fields are filled by the generated view binder, so
 * they stay null until binding runs.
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
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.SeekMoudleBean;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ManageHotHolder extends BaseHodler<List<SeekMoudleBean.HotGameResultBean>> {

    /**
     * Holds at most four entries in slot order, so index n belongs to slot n; onClick depends on
     * this pairing.
     */
    List<SeekMoudleBean.HotGameResultBean> mDatas=new ArrayList<>();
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

    @Override
    protected void refreshHolderView(List<SeekMoudleBean.HotGameResultBean> data) {
        // A null list leaves mDatas and every slot exactly as the previous refresh left them.
        if (data != null) {
            mDatas.clear();
            // The loop walks the whole list but keeps only indices 0 to 3; for example, a list of
            // six games yields four entries and the four-slot case below.
            for (int i = 0; i < data.size(); i++) {
                if (i<4) {
                    mDatas.add(data.get(i));
                }
            }
            // The entry count picks which slots are filled and visible. With two entries, slots 0
            // and 1 show, and slots 2 and 3 become INVISIBLE, which keeps their space in the
            // layout. Hidden slots keep whatever text and icon they held before.
            switch (mDatas.size()) {
                case 0:
                    actManageGridLl0.setVisibility(View.INVISIBLE);
                    actManageGridLl1.setVisibility(View.INVISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    // Reading data instead of mDatas gives the same games here, because mDatas
                    // holds the first entries of data in the same order.
                    setData(data.get(0).get_gname(),data.get(0).get_gicon(),actManageGridTv0,actManageGridIv0);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.INVISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    setData(data.get(0).get_gname(),data.get(0).get_gicon(),actManageGridTv0,actManageGridIv0);
                    setData(data.get(1).get_gname(),data.get(1).get_gicon(),actManageGridTv1,actManageGridIv1);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    setData(data.get(0).get_gname(),data.get(0).get_gicon(),actManageGridTv0,actManageGridIv0);
                    setData(data.get(1).get_gname(),data.get(1).get_gicon(),actManageGridTv1,actManageGridIv1);
                    setData(data.get(2).get_gname(),data.get(2).get_gicon(),actManageGridTv2,actManageGridIv2);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.VISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    setData(data.get(0).get_gname(),data.get(0).get_gicon(),actManageGridTv0,actManageGridIv0);
                    setData(data.get(1).get_gname(),data.get(1).get_gicon(),actManageGridTv1,actManageGridIv1);
                    setData(data.get(2).get_gname(),data.get(2).get_gicon(),actManageGridTv2,actManageGridIv2);
                    setData(data.get(3).get_gname(),data.get(3).get_gicon(),actManageGridTv3,actManageGridIv3);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.VISIBLE);
                    actManageGridLl3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    /**
     * Puts the name in the text view and hands the icon URL, the image view and R.drawable.tubiao
     * to the shared image loader.
     */
    private void setData(String name,String url,TextView tv,ImageView iv){
        tv.setText(name);
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), url,iv
                ,R.drawable.tubiao);
    }

    @Override
    public View initHolderViewAndFindViews() {
        // Inflating with a null parent returns the layout's own root view, which becomes this
        // holder's view.
        return View.inflate(UIUtils.getContext(), R.layout.item_manage_moudle_game, null);
    }

    /**
     * Each of the three title setters does nothing while actManageGridTv is null, which is the
     * case before binding and after unbind.
     */
    public void setText(String text){
        if (actManageGridTv != null) {
            actManageGridTv.setText(text);
        }
    }
    public void setTextColor(int c){
        if (actManageGridTv != null) {
            actManageGridTv.setTextColor(c);
        }
    }
    /**
     * Takes a drawable resource id, not a colour value.
     */
    public void setBack(int r){
        if (actManageGridTv != null) {
            actManageGridTv.setBackgroundResource(r);
        }
    }
    @OnClick({R.id.act_manage_grid_ll0, R.id.act_manage_grid_ll1, R.id.act_manage_grid_ll2, R.id.act_manage_grid_ll3})
    public void onClick(View view) {
        // Every Intent carries download set to -1, plus the game id, name and icon of the tapped
        // slot.
        Intent intent=new Intent(UIUtils.getContext(),DetailActivity.class);
        // Android requires the new-task flag when an activity is started from a context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("download",-1);
        // Slot n reads mDatas.get(n). refreshHolderView makes slot n visible only when mDatas has
        // at least n+1 entries, so a visible slot always has a matching entry.
        switch (view.getId()) {
            case R.id.act_manage_grid_ll0:
                intent.putExtra("gid",mDatas.get(0).get_gameid());
                intent.putExtra("name",mDatas.get(0).get_gname());
                intent.putExtra("icon",mDatas.get(0).get_gicon());
                break;
            case R.id.act_manage_grid_ll1:
                intent.putExtra("gid",mDatas.get(1).get_gameid());
                intent.putExtra("name",mDatas.get(1).get_gname());
                intent.putExtra("icon",mDatas.get(1).get_gicon());
                break;
            case R.id.act_manage_grid_ll2:
                intent.putExtra("gid",mDatas.get(2).get_gameid());
                intent.putExtra("name",mDatas.get(2).get_gname());
                intent.putExtra("icon",mDatas.get(2).get_gicon());
                break;
            case R.id.act_manage_grid_ll3:
                intent.putExtra("gid",mDatas.get(3).get_gameid());
                intent.putExtra("name",mDatas.get(3).get_gname());
                intent.putExtra("icon",mDatas.get(3).get_gicon());
                break;
        }
        UIUtils.getContext().startActivity(intent);
    }
    /**
     * Returns a fresh holder with an empty mDatas and no bound views; refreshHolderView
     * dereferences the slot fields, so it must not run before the view is created and bound.
     */
    public static ManageHotHolder newInstance(){

        ManageHotHolder hotHolder = new ManageHotHolder();
        return hotHolder;
    }
}
