/*
 * Shows a download-management screen with three parts: a list of saved app records with open,
 * install and swipe-delete actions, a hot-games panel built from network data, and a bar showing
 * used and free space on the data partition. onInitData fetches the module into seekMoudleBean.
 * initSuccessView inflates and binds the layout, then runs initActionBar, initDatas and initView
 * in that order. initDatas prunes stale LitePal AppBean rows, and the result, mDatas, is the list
 * that MyAdapter draws. Deleting a row removes its database records, its list entry and its apk
 * file, then refreshes the space bar and the list.
 */
package com.mg175.mg.mogu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.MyBaseAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.AppBean;
import com.mg175.mg.mogu.bean.SeekMoudleBean;
import com.mg175.mg.mogu.holder.ManageHotHolder;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.SeekMoudleProtocol;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ProgressButton;
import com.mg175.mg.mogu.view.ProgressView;
import com.mg175.mg.mogu.view.SwipeMenuLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ManageActivity extends BaseActivity {

	@Bind(R.id.back)
	ImageView homeIvMe;
	@Bind(R.id.home_tv_sousuo)
	TextView homeTvSousuo;
	@Bind(R.id.home_iv_xz)
	ImageView homeIvXz;
	@Bind(R.id.home_ll_title)
	RelativeLayout homeLlTitle;

	@Bind(R.id.manage_lv)
	ListView manageLv;
	@Bind(R.id.home_iv_ss)
	ImageView homeIvSs;
	@Bind(R.id.manage_iv)
	TextView manageIv;
	@Bind(R.id.manage_pb)
	ProgressButton managePb;
	@Bind(R.id.home_fl_iv_xz)
	FrameLayout homeFlIvXz;
	@Bind(R.id.home_fl_iv_ss)
	FrameLayout homeFlIvSs;
	@Bind(R.id.fl_back)
	FrameLayout flBack;
	@Bind(R.id.item_home_tv_game)
	TextView itemHomeTvGame;
	@Bind(R.id.item_home_ll)
	LinearLayout itemHomeLl;
	@Bind(R.id.home_tv_fl)
	FrameLayout homeTvFl;
	@Bind(R.id.manage_fl)
	FrameLayout manageFl;
	@Bind(R.id.manage_ll)
	LinearLayout manageLl;

	Context mContext;

	public View view;

	private SeekMoudleBean seekMoudleBean;

	private MyAdapter adapter;

	/**
	 * Loads module "11" through SeekMoudleProtocol and lets checkResData choose the load result
	 * from the bean. An IOException is printed and mapped to ERROR, and seekMoudleBean then keeps
	 * its previous value, which is null on a first load.
	 */
	@Override
	public LoadingPager.LoadDataResult onInitData() {
		SeekMoudleProtocol protocol = new SeekMoudleProtocol();
		LoadingPager.LoadDataResult result;

		try {
			String index = "11";
			seekMoudleBean = protocol.loadData(index);

			result = checkResData(seekMoudleBean);

		} catch (IOException e) {
			e.printStackTrace();
			result = LoadingPager.LoadDataResult.ERROR;
		}

		return result;
	}

	@Override
	public View initSuccessView() {
		// The layout is inflated with no parent. ButterKnife.bind must fill the @Bind fields from
		// this view before initActionBar and initView use them.
		view = View.inflate(UIUtils.getContext(), R.layout.fragment_manage,
				null);
		ButterKnife.bind(this, view);

		mContext = this;

		initActionBar();

		initDatas();

		initView();

		return view;
	}

	List<AppBean> mDatas;

	/**
	 * The loop walks the first snapshot, so deleting rows from the database inside it does not
	 * shift the indices being visited. The second findAll then returns only the surviving rows.
	 */
	public void initDatas() {
		if (mDatas != null) {
			mDatas.clear();
		}
		mDatas = DataSupport.findAll(AppBean.class);

		for (int i = 0; i < mDatas.size(); i++) {
			AppBean bean = mDatas.get(i);

			String dir = FileUtils.getDir("apk");
			String fileName = bean.getPack() + ".apk";
			File saveFile = new File(dir, fileName);

			// A record is dropped only when its apk is missing from the apk directory and its
			// package is also not installed. For example, an installed app whose apk was removed
			// keeps its row.
			if (!saveFile.exists()
					&& !CommonUtils.isInstalled(UIUtils.getContext(),
							bean.getPack())) {
				DataSupport.delete(AppBean.class, bean.getId());
			}
		}

		mDatas = DataSupport.findAll(AppBean.class);
	}

	private ManageHotHolder manageHotHolder;

	private void initView() {
		// Clearing the frame first keeps repeated calls from stacking hot-game panels. The panel
		// that gets added and filled is hotHolder, and it reads seekMoudleBean, so onInitData must
		// already have stored a bean.
		manageFl.removeAllViews();
		manageHotHolder = new ManageHotHolder();
		ManageHotHolder hotHolder = new ManageHotHolder();
		manageFl.addView(hotHolder.mHolderView);
		hotHolder.setDataAndRefreshHolderView(seekMoudleBean
				.getHotGameResult());

		// manageIv is shown in place of the list while the adapter has no rows.
		manageLv.setEmptyView(manageIv);

		adapter = new MyAdapter(mDatas);
		manageLv.setAdapter(adapter);

		showSDK();
	}

	/**
	 * Measures the data partition rather than external storage. It is called again after each
	 * delete so the bar reflects the space freed by the removed apk.
	 */
	private void showSDK() {
		// 总空间 可用空间 已用空间 百分比
		File path = Environment.getDataDirectory();// 数据分区目录
		long totalBlocks = path.getTotalSpace(); // 获取总空间
		long availableBlocks = path.getFreeSpace();// 获取可以用的空间
		long allmemory = 0;
		allmemory = totalBlocks - availableBlocks;
		// Used space is total minus free. For example, a total of 32 GB with 8 GB free gives 24 GB
		// used, bfb = 24 * 100 / 32 = 75.0, and a progress of 75. The label shows both sizes,
		// formatted by Formatter.formatFileSize.
		float bfb = allmemory * 100.0F / totalBlocks;// 已使用比百分比
		managePb.setProgress((int) bfb);
		managePb.setText("已用" + Formatter.formatFileSize(this, allmemory)
				+ "/可用" + Formatter.formatFileSize(this, availableBlocks));
		managePb.setTextColor(Color.parseColor("#ffffff"));
		managePb.setTextSize(11);
		managePb.setGravity(Gravity.CENTER);
	}

	class MyAdapter extends MyBaseAdapter<AppBean> {

		public MyAdapter(List<AppBean> datas) {
			super(datas);

		}

		/**
		 * Recycled rows reuse the ViewHolder stored in the view's tag, so every field below is set
		 * again on each call. The listeners are also replaced, so they capture this row's bean and
		 * position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(UIUtils.getContext(),
						R.layout.item_manage_list, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.item_game_iv);
				holder.rl = (RelativeLayout) convertView
						.findViewById(R.id.item_manage_game);
				holder.sv = (SwipeMenuLayout) convertView
						.findViewById(R.id.item_manage_list_swipeview);
				holder.gurl = (ImageView) convertView
						.findViewById(R.id.item_game_iv_gurl);
				holder.name = (TextView) convertView
						.findViewById(R.id.item_game_name);
				holder.zhe = (TextView) convertView
						.findViewById(R.id.item_game_zhe);
				holder.pv = (ProgressView) convertView
						.findViewById(R.id.item_home_pv);
				holder.delete = (TextView) convertView
						.findViewById(R.id.tv_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final AppBean bean = mDataSource.get(position);

			holder.name.setText(bean.getName());

			ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(),
					bean.getIcon(), holder.icon, R.drawable.tubiao);

			// agio is shown divided by ten. A value of 100 uses integer division and prints "10
			// 折", while 85 becomes 8.5f and prints "8.5折".
			if (bean.getAgio() == 100) {
				holder.zhe.setText("  " + bean.getAgio() / 10 + " 折");
			} else {
				float zchf = bean.getAgio() / 10f;
				holder.zhe.setText("  " + zchf + "折");
			}

			holder.zhe.setBackgroundResource(R.drawable.zhe);

			String gametypename = bean.get_gametypename();
			String tag = bean.getTag();
			if (gametypename != null) {
				// Splits on a literal pipe, and only the first part is appended to the size. For
				// example, a type string "A|B" yields a note like "<size>MB  |  A". A tag "x|y"
				// passes both parts to the progress view.
				String[] split = gametypename.split("[|]");
				holder.pv.setmTvNote_Size(bean.getSize() + "MB" + "  |  "
						+ split[0]);
			} else {
				holder.pv.setmTvNote_Size(bean.getSize() + "MB");
			}
			if (tag != null) {
				String[] split2 = tag.split("[|]");
				holder.pv.setmTvNote_tag(split2);
			}

			// The icon shows the install state at bind time. The click handler checks again, so it
			// acts on the state at click time.
			if (CommonUtils.isInstalled(UIUtils.getContext(), bean.getPack())) {
				holder.gurl.setImageResource(R.drawable.dk);
			} else {
				holder.gurl.setImageResource(R.drawable.az);
			}

			holder.rl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(UIUtils.getContext(),
							DetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("gid", bean.getGameid());
					intent.putExtra("name", bean.getName());
					intent.putExtra("icon", bean.getIcon());
					startActivity(intent);

				}
			});

			final ViewHolder clickHolder = holder;

			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes every row with this package, then removes the entry at the captured
					// position from mDatas, closes the swipe menu and deletes the matching apk. It
					// then recomputes the space bar and redraws the list.
					DataSupport.deleteAll(AppBean.class, "pack = ?",
							bean.getPack());
					mDatas.remove(position);
					clickHolder.sv.quickClose();

					File rootFile = new File(FileUtils.getDir("apk"));
					String deletePack = bean.getPack() + ".apk";
					deleteAllFiles(rootFile, deletePack);

					showSDK();

					MyAdapter.this.notifyDataSetChanged();
				}
			});

			holder.gurl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (CommonUtils.isInstalled(UIUtils.getContext(),
							bean.getPack())) {
						doOpenApk(bean.getPack());
					} else {
						doInstallApk(bean.getPack());
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			RelativeLayout rl;
			SwipeMenuLayout sv;
			TextView name;
			TextView zhe;
			ProgressView pv;
			TextView delete;
			ImageView gurl;
		}
	}

	/**
	 * Scans only the direct children of root, skips directories, and deletes files whose name
	 * equals name exactly. A null listing, which happens when root is missing or unreadable, does
	 * nothing.
	 */
	private void deleteAllFiles(File root, String name) {
		File files[] = root.listFiles();
		if (files != null)
			for (File f : files) {
				if (!f.isDirectory()) { // 跳过文件夹
					if (f.exists()) { // 判断是否存在
						if (f.getName().equals(name)) {
							try {
								f.delete();
							} catch (Exception e) {
							}

						}
					}
				}
			}
	}

	private void doOpenApk(String pack) {
		CommonUtils.openApp(this, pack);

	}

	/**
	 * Rebuilds the same apk path that initDatas checks, the apk directory plus the package name
	 * with ".apk", and passes it to CommonUtils.installApp.
	 */
	private void doInstallApk(String pack) {
		String dir = FileUtils.getDir("apk");
		String fileName = pack + ".apk";
		File saveFile = new File(dir, fileName);
		CommonUtils.installApp(this, saveFile);
	}

	/**
	 * Restyles the bound title bar. It sets an orange background, a back area that finishes the
	 * activity, a centred white title with its background cleared, a share button, and a search
	 * button that opens SeekActivity.
	 */
	@Override
	public void initActionBar() {
		homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
		homeIvMe.setVisibility(View.VISIBLE);
		flBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		homeIvMe.setImageResource(R.drawable.ht_a);
		homeTvSousuo.setText("下载管理");
		homeTvSousuo.setBackgroundResource(0);
		homeTvSousuo.setGravity(Gravity.CENTER);
		homeTvSousuo.setTextSize(17);
		homeTvSousuo.setTextColor(Color.WHITE);
		homeIvXz.setImageResource(R.drawable.fx_a);
		homeFlIvXz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareUtil.share(ManageActivity.this, "",
						UIUtils.getString(R.string.share_title),
						UIUtils.getString(R.string.share_des),
						"http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);
			}
		});
		homeIvXz.setVisibility(View.VISIBLE);
		homeIvSs.setVisibility(View.VISIBLE);
		homeIvSs.setImageResource(R.drawable.sousy);
		homeIvSs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UIUtils.getContext(),
						SeekActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and nulls the bound view fields through the binder's unbind.
		ButterKnife.unbind(this);
	}
}
