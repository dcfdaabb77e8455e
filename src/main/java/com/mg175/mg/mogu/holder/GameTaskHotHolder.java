/*
 * Shows up to four recommended games in a grid under the game tasks screen and opens a detail
 * screen when one is tapped. refreshHolderView copies the first four list items into mDatas, fills
 * that many slots with name and icon, and hides the rest. onClick reads from the same mDatas, so a
 * slot's click always matches what was last drawn. The separate caption text is styled from
 * outside through setText, setTextColor and setBack.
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
import com.mg175.mg.mogu.activity.GameTaskDetailActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.MeGameTaskBean;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @描述 : 游戏任务下面的热门推荐
 */
public class GameTaskHotHolder extends BaseHodler<List<MeGameTaskBean.GetGameTaskLogResultBean>> {
    /**
     * Slot fields come in groups of image, name and container for indexes 0 to 3. They are filled
     * by the generated ViewBinder and are null until binding has run.
     */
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
    //显示的文本信息
    @Bind(R.id.act_manage_grid_tv)
    TextView actManageGridTv;
    /**
     * This keeps at most four items: the ones currently shown, in slot order. onClick uses it to
     * pick the clicked game.
     */
    List<MeGameTaskBean.GetGameTaskLogResultBean> mDatas = new ArrayList<>();

    @Override
    protected void refreshHolderView(List<MeGameTaskBean.GetGameTaskLogResultBean> data) {
        // A null list leaves the grid and mDatas as they were. An empty list clears mDatas and
        // hides every slot.
        if (data != null) {
            mDatas.clear();
            // Items from index 4 onward are skipped. A list of six games keeps only games 0 to 3.
            for (int i = 0; i < data.size(); i++) {
                if (i < 4) {
                    mDatas.add(data.get(i));
                }
            }
            // The size is capped at 4, so these five cases cover every value. With two items,
            // slots 0 and 1 are filled and shown, and slots 2 and 3 are set INVISIBLE, which keeps
            // their space in the layout.
            switch (mDatas.size()) {
                case 0:
                    actManageGridLl0.setVisibility(View.INVISIBLE);
                    actManageGridLl1.setVisibility(View.INVISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    // data.get(i) is used here, which matches mDatas.get(i) for i below 4, since
                    // mDatas copies the list's first items in order.
                    setData(data.get(0).getGname(), data.get(0).getGicon(), actManageGridTv0, actManageGridIv0);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.INVISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    setData(data.get(0).getGname(), data.get(0).getGicon(), actManageGridTv0, actManageGridIv0);
                    setData(data.get(1).getGname(), data.get(1).getGicon(), actManageGridTv1, actManageGridIv1);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.INVISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    setData(data.get(0).getGname(), data.get(0).getGicon(), actManageGridTv0, actManageGridIv0);
                    setData(data.get(1).getGname(), data.get(1).getGicon(), actManageGridTv1, actManageGridIv1);
                    setData(data.get(2).getGname(), data.get(2).getGicon(), actManageGridTv2, actManageGridIv2);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.VISIBLE);
                    actManageGridLl3.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    setData(data.get(0).getGname(), data.get(0).getGicon(), actManageGridTv0, actManageGridIv0);
                    setData(data.get(1).getGname(), data.get(1).getGicon(), actManageGridTv1, actManageGridIv1);
                    setData(data.get(2).getGname(), data.get(2).getGicon(), actManageGridTv2, actManageGridIv2);
                    setData(data.get(3).getGname(), data.get(3).getGicon(), actManageGridTv3, actManageGridIv3);
                    actManageGridLl0.setVisibility(View.VISIBLE);
                    actManageGridLl1.setVisibility(View.VISIBLE);
                    actManageGridLl2.setVisibility(View.VISIBLE);
                    actManageGridLl3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * This writes the name into the slot's text and loads the icon through ImageLoaderProxy, with
     * R.drawable.tubiao as the placeholder resource.
     */
    private void setData(String gname, String gicon, TextView actManageGridTv, ImageView actManageGridIv) {
        actManageGridTv.setText(gname);
        ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), gicon, actManageGridIv, R.drawable.tubiao);
    }

    @Override
    public View initHolderViewAndFindViews() {
        return View.inflate(UIUtils.getContext(), R.layout.item_manage_moudle_game, null);
    }

    /**
     * The null check makes calls before binding, or after unbind, do nothing instead of failing.
     */
    public void setText(String text) {
        if (actManageGridTv != null)
            actManageGridTv.setText(text);
    }

    /**
     * The same null guard applies to the text color.
     */
    public void setTextColor(int color) {
        if (actManageGridTv != null)
            actManageGridTv.setTextColor(color);
    }

    /**
     * resId is a drawable resource id used as the caption's background, and it is skipped while
     * the view is unbound.
     */
    public void setBack(int resId) {
        if (actManageGridTv != null)
            actManageGridTv.setBackgroundResource(resId);
    }

    /**
     * Every slot builds the same set of extras from its own mDatas entry. The size check on each
     * slot keeps the index in range when fewer games were loaded.
     */
    @OnClick({R.id.act_manage_grid_ll0, R.id.act_manage_grid_ll1, R.id.act_manage_grid_ll2, R.id.act_manage_grid_ll3})
    public void onClick(View view) {
        // The first stored Session supplies the user id; when no row is stored, this is null and
        // no user id is added.
        Session mSession = DataSupport.findFirst(Session.class);
        Intent intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (view.getId()) {
            case R.id.act_manage_grid_ll0:
                if (mDatas.size() >= 1) {
                    intent.putExtra("gid", mDatas.get(0).getGid());
                    intent.putExtra("name", mDatas.get(0).getGname());
                    intent.putExtra("icon", mDatas.get(0).getGicon());
                    intent.putExtra("id", mDatas.get(0).getId());
                    if (mSession != null) intent.putExtra("_uid", mSession.sessionId);
                    // position, download and type are always sent as 0 from this grid, whichever
                    // slot is tapped.
                    intent.putExtra("position",0);
                    intent.putExtra("download", 0);
                    intent.putExtra("type", 0);
                }
                break;
            case R.id.act_manage_grid_ll1:
                if (mDatas.size() >= 2) {
                    intent.putExtra("gid", mDatas.get(1).getGid());
                    intent.putExtra("name", mDatas.get(1).getGname());
                    intent.putExtra("icon", mDatas.get(1).getGicon());
                    intent.putExtra("id", mDatas.get(1).getId());
                    if (mSession != null) intent.putExtra("_uid", mSession.sessionId);
                    intent.putExtra("position",0);
                    intent.putExtra("download", 0);
                    intent.putExtra("type", 0);
                }
                break;
            case R.id.act_manage_grid_ll2:
                if (mDatas.size() >= 3) {
                    intent.putExtra("gid", mDatas.get(2).getGid());
                    intent.putExtra("name", mDatas.get(2).getGname());
                    intent.putExtra("icon", mDatas.get(2).getGicon());
                    intent.putExtra("id", mDatas.get(2).getId());
                    if (mSession != null) intent.putExtra("_uid", mSession.sessionId);
                    intent.putExtra("position",0);
                    intent.putExtra("download", 0);
                    intent.putExtra("type", 0);
                }
                break;
            case R.id.act_manage_grid_ll3:
                // Slot 3 needs exactly four items; since mDatas never holds more, this is the same
                // as size >= 4.
                if (mDatas.size() == 4) {
                    intent.putExtra("gid", mDatas.get(3).getGid());
                    intent.putExtra("name", mDatas.get(3).getGname());
                    intent.putExtra("icon", mDatas.get(3).getGicon());
                    intent.putExtra("id", mDatas.get(3).getId());
                    if (mSession != null) intent.putExtra("_uid", mSession.sessionId);
                    intent.putExtra("position",0);
                    intent.putExtra("download", 0);
                    intent.putExtra("type", 0);
                }
                break;
        }
        // The intent is started even when the size check added no extras. Only hidden slots would
        // lack data, and INVISIBLE views do not receive clicks.
        UIUtils.getContext().startActivity(intent);
    }
}
