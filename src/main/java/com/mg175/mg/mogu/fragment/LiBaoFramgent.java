/*
 * Shows the gift packs of one game, chosen by extras on the host activity's intent, with a claim
 * label beside each pack. initData fetches the packs through LiBaoProtocol and fills strs with one
 * label per pack. The labels come from SharedPreferences named after the logged-in session, or are
 * the default label when there is no session. Tapping a row opens LiBaoDetailActivity for a
 * result, or LoginActivity when no session exists. onActivityResult writes the returned status
 * into strs, refreshes the list and saves the labels back, and strs, LbData and the list rows
 * share one index.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.LiBaoDetailActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.adapter.MyBaseAdapter;
import com.mg175.mg.mogu.base.AppManage;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.LiBaoBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.protocol.LiBaoProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LiBaoFramgent extends BaseFragment {


    public static final String TAG = "LiBaoFramgent";
    @Bind(R.id.fragment_lb_lv)
    ListView fragmentLbLv;
    @Bind(R.id.fragment_lb_iv)
    TextView fragmentLbIv;

    /**
     * Game id from the intent extra "gid", or 0 when absent; it is passed to the detail screen as
     * "id".
     */
    private int gid;
    private String name;

    private MyAdapter adapter;
    private List<LiBaoBean.GetPackageResultBean> LbData;

    private String icon;
    /**
     * Last status code, read from SPUtils on a row tap or from the result intent; 0, 1 and -1 map
     * to the three labels.
     */
    private int stauts;
    /**
     * One label per pack, each being "领取", "已领取" or "已领完" as set in this class.
     */
    private List<String> strs = new ArrayList<>();

    /**
     * First stored Session row, reloaded in onResume; null means no login, which changes how
     * labels load and what a row tap opens.
     */
    Session mSession;

    public LiBaoFramgent() {
        // Required empty public constructor
    }


    @Override
    public LoadingPager.LoadDataResult initData() {
        // Reads gid, name and icon from the host activity's intent, so every instance in the same
        // activity loads the same game's packs.
        Intent intent = getActivity().getIntent();
        gid = intent.getIntExtra("gid", 0);
        name = getActivity().getIntent().getStringExtra("name");
        icon = getActivity().getIntent().getStringExtra("icon");
        LogUtils.d("游戏的ID:" + name);
        LiBaoProtocol liBaoProtocol = new LiBaoProtocol();
        try {
            // gid is sent as a string; an IOException skips the rest and falls through to the
            // ERROR return.
            LiBaoBean liBaoBean = liBaoProtocol.loadData(gid + "");
            LbData = liBaoBean.getGetPackageResult();
            if (mSession != null) {
                // One preferences file per session id; each pack's label is stored under "Status_"
                // plus its pmid, so pmid 12 uses "Status_12", and a missing key defaults to "领取".
                SharedPreferences sp = getActivity().getSharedPreferences("lb_list" + mSession.sessionId, 0);
                // Cleared before refilling so that strs matches LbData one to one.
                strs.clear();
                for (int i = 0; i < LbData.size(); i++) {
                    strs.add(sp.getString("Status_" + LbData.get(i).get_pmid(), "领取"));
                }
            } else {
                for (int i = 0; i < LbData.size(); i++) {
                    strs.add("领取");
                }
            }

            return checkResData(liBaoBean);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return LoadingPager.LoadDataResult.ERROR;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so a login completed in LoginActivity counts once the user
        // comes back.
        mSession = DataSupport.findFirst(Session.class);
    }

    @OnClick(R.id.fragment_lb_iv)
    public void onClick() {
        Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
        // NEW_TASK is needed because the start goes through UIUtils.getContext() rather than the
        // host activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ID", 2);
        intent.putExtra("url", "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=YOUR_QQ_UIN");
        UIUtils.getContext().startActivity(intent);
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_libao, null);
        ButterKnife.bind(this, inflate);
        adapter = new MyAdapter(LbData);
        fragmentLbLv.setAdapter(adapter);
        // While the adapter has no rows, the bound TextView is shown in place of the list, and its
        // clicks go to onClick.
        fragmentLbLv.setEmptyView(fragmentLbIv);
        fragmentLbLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getPackageResultBean = LbData.get(position);
                // Reads the status code that getView stored for this pmid when the row was drawn.
                stauts = SPUtils.getInt(UIUtils.getContext(), getPackageResultBean.get_pmid() + "lb_status");
                if (mSession != null) {
                    Intent intent = new Intent(UIUtils.getContext(), LiBaoDetailActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("name", name);
                    intent.putExtra("icon", icon);
                    intent.putExtra("status", stauts);
                    intent.putExtra("position", position);
                    intent.putExtra("sessionId", mSession.sessionId);
                    // position travels to the detail screen and back, so onActivityResult knows
                    // which label to change.
                    startActivityForResult(intent, REQ_CODE_UPDATE);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        return inflate;
    }


    private static final int REQ_CODE_UPDATE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_UPDATE && resultCode == Activity.RESULT_OK) {
            // The detail screen returns the row under "position" and the status under "stuats";
            // both default to 0.
            int position = data.getIntExtra("position", 0);
            stauts = data.getIntExtra("stuats", 0);
            int i = 0;
            // Changes only the entry at position: 0 gives "领取", 1 gives "已领取", -1 gives "已领完", and
            // any other code leaves it as is; for example, position 2 with status 1 sets strs[2]
            // to "已领取".
            for (i = 0; i < strs.size(); i++) {
                if (i == position) {
                    switch (stauts) {
                        case 0:
                            strs.remove(i);
                            strs.add(i, "领取");
                            break;
                        case 1:
                            strs.remove(i);
                            strs.add(i, "已领取");
                            break;
                        case -1:
                            strs.remove(i);
                            strs.add(i, "已领完");
                            break;
                    }

                }
            }
            // fragmentLbLv is null after unbind, so the refresh is skipped when there is no view,
            // while strs is still updated.
            if (fragmentLbLv != null) {
                adapter.notifyDataSetChanged();
                fragmentLbLv.setSelection(position);
            }
            // The preferences are opened through AppManage's current activity rather than
            // getActivity().
            Activity activity1 = AppManage.getInstance().currentActivity();
            if (mSession != null) {
                SharedPreferences sp = activity1.getSharedPreferences("lb_list" + mSession.sessionId, 0);
                SharedPreferences.Editor mEdit1 = sp.edit();
                // Writes the count and every label under the same "Status_"+pmid keys that
                // initData reads; indexing LbData by strs' index needs both lists to be the same
                // length.
                mEdit1.putInt("Status_size", strs.size());
                for (i = 0; i < strs.size(); i++) {
                    mEdit1.putString("Status_" + LbData.get(i).get_pmid(), strs.get(i));
                }
                mEdit1.apply();
            }
        }
    }

    private LiBaoBean.GetPackageResultBean getPackageResultBean;

    /**
     * Draws one row per pack and, as a side effect, saves each row's status code per pmid through
     * SPUtils for the tap handler to read.
     */
    class MyAdapter extends MyBaseAdapter<LiBaoBean.GetPackageResultBean> {

        public MyAdapter(List<LiBaoBean.GetPackageResultBean> datas) {
            super(datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Only a new row inflates the layout and runs findViewById; a recycled row reuses the
            // holder kept in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_detail_libao, null);
                holder.linqu = (TextView) convertView.findViewById(R.id.item_libao_linqu);
                holder.title = (TextView) convertView.findViewById(R.id.item_libao_title);
                holder.content = (TextView) convertView.findViewById(R.id.item_libao_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            getPackageResultBean = mDataSource.get(position);
            int pmid = getPackageResultBean.get_pmid();
            // Maps the label to a code: "已领完" stores -1, "已领取" stores 1, and anything else stores
            // 0, which also picks the button background.
            if (strs.get(position) != null) {
                if (strs.get(position).equals("已领完")) {
                    SPUtils.putInt(UIUtils.getContext(), pmid + "lb_status", -1);
                    holder.linqu.setBackgroundResource(R.drawable.btn_libao_has_parcel);
                } else if (strs.get(position).equals("已领取")) {
                    SPUtils.putInt(UIUtils.getContext(), pmid + "lb_status", 1);
                    holder.linqu.setBackgroundResource(R.drawable.btn_back_selector);
                } else {
                    SPUtils.putInt(UIUtils.getContext(), pmid + "lb_status", 0);
                    holder.linqu.setBackgroundResource(R.drawable.btn_back_selector);
                }
            }
            holder.linqu.setText(strs.get(position));
            // Both get_ptext and get_title must be non-null, because trim throws on null.
            holder.content.setText(getPackageResultBean.get_ptext().trim());
            holder.title.setText(getPackageResultBean.get_title().trim());

            return convertView;
        }

        class ViewHolder {
            TextView linqu, title, content;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
