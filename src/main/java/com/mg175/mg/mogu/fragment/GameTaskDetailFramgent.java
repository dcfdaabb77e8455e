/*
 * Shows the steps of one game task as an expandable list, with one detail row under each step, and
 * tracks the user's current step (taskResult) and a status code (stuats) for it. initData fetches
 * the steps and the claim result over the network, then mixes them with flags in SharedPreferences
 * to pick the status. The adapter draws each row from that state and can change stuats while it
 * binds rows. A countdown for the current step is kept across visits by saving the remaining time
 * and exit time, keyed by task id, step and user id. Screenshots picked for a step come back in
 * onActivityResult, are Base64-encoded into JSON and posted with OkHttp, and intents() hands the
 * status and list position back to the calling activity.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.GameTaskDetailActivity;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.TaskBean;
import com.mg175.mg.mogu.core.ImageMainActivity;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.GetTaskProtocol;
import com.mg175.mg.mogu.protocol.TaskDetailProtocol;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.RushBuyCountDownTimerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the list's group-click listener, so it can stop users opening steps they have not
 * reached yet.
 */
public class GameTaskDetailFramgent extends BaseFragment implements ExpandableListView.OnGroupClickListener {


    @Bind(R.id.fragment_task_elv)
    ExpandableListView fragmentTaskElv;
    @Bind(R.id.fragment_task_pb)
    ProgressBar fragmentTaskPb;

    /**
     * Steps returned by TaskDetailProtocol, one per group row. It is replaced by TaskRunnable
     * after a claim.
     */
    private List<TaskBean.DeatilsTaskListResultBean> mDatas;
    /**
     * Icons for rows not yet started. There are five entries, indexed by group position.
     */
    private int[] imgList = {R.drawable.listh_1, R.drawable.listh_2, R.drawable.listh_3,
            R.drawable.listh_4, R.drawable.listh_5};
    /**
     * Icons for rows that are reached, in progress or done, indexed the same way as imgList.
     */
    private int[] imgSelectedList = {R.drawable.list_1, R.drawable.list_2, R.drawable.list_3,
            R.drawable.list_4, R.drawable.list_5};
    public static final String TAG = "GameTaskDetailFramgent";
    /**
     * Request code used when opening ImageMainActivity. onActivityResult only handles results that
     * carry this code.
     */
    public static final int REQUEST_CODE = 10010;
    /**
     * The current step, counted from 1. It stays 1 unless the first step's status is 1, in which
     * case the server's claim result replaces it. 0 means no step, and several places check for
     * that before using taskResult - 1.
     */
    private int taskResult = 1;
    private CommonNumAdapter adapter;
    public static final String KEY_POSITION = "position";
    /**
     * Extra key for the status passed back to the caller in intents(). Its value differs from its
     * name.
     */
    public static final String KEY_TYPE = "stuats";
    private int uid;
    private int id;
    private int position;
    /**
     * Remaining countdown in milliseconds for the current step, read from and written back to
     * SharedPreferences.
     */
    private long startTime;
    private int hour = 0;
    private int minute = 0;
    private int second = 0;
    /**
     * Static, so it is shared by all instances and set only through newInstance. alertUpdateDialog
     * uses it as the dialog context.
     */
    private static GameTaskDetailActivity activity;
    /**
     * Static status code for the current step. -1 means the task must be claimed first, 0 in
     * progress, 1 waiting for review, 2 rejected, 3 finished or no current step. It is sent back
     * to the caller by intents().
     */
    private static int stuats;
    /**
     * A value of -1, taken from the launching intent, makes getGroupView claim the current step
     * automatically.
     */
    private int download;
    /**
     * Wall-clock time when getTask last sampled the clock. onDestroyView and getGroupView measure
     * elapsed time from it.
     */
    private long currentTime;
    /**
     * True when the countdown should not run. It is also stored per step under "game_isStop" plus
     * the step index, and OnClick stores false there.
     */
    private boolean isStop = true;
    /**
     * Created when the fragment is constructed, so posted work runs on that thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Lets the automatic claim in getGroupView fire only once. OnClick clears it.
     */
    private boolean isStart = true;

    @Override
    public LoadingPager.LoadDataResult initData() {
        //id 游戏id
        uid = getActivity().getIntent().getIntExtra("_uid", 0);
        id = getActivity().getIntent().getIntExtra("id", 0);
        position = getActivity().getIntent().getIntExtra(KEY_POSITION, 0);
        stuats = getActivity().getIntent().getIntExtra("status", -1);
        download = getActivity().getIntent().getIntExtra("download", 0);
        isStart = true;

        LogUtils.e(TAG, "当前选中的position为------------:" + position + ",当前任务状态为:" + stuats);

        try {
            TaskDetailProtocol taskDetailProtocol = new TaskDetailProtocol();
            // The protocol path is "id/uid", e.g. game 12 and user 7 give "12/7". GetTaskProtocol
            // and TaskRunnable use the same path.
            TaskBean taskBean = taskDetailProtocol.loadDataFromNet(id + "/" + uid);
            mDatas = taskBean.getDeatilsTaskListResult();

            // The claim result is only fetched when the first step's status is 1. Otherwise
            // taskResult keeps its current value.
            if (mDatas != null && mDatas.size() != 0 && mDatas.get(0).getStatus() == 1) {
                GetTaskProtocol getTaskProtocol = new GetTaskProtocol();
                TaskBean mTaskBean = getTaskProtocol.loadDataFromNet(id + "/" + uid);
                taskResult = mTaskBean.getGetTaskResult();
            }

            // id and taskResult are both ints, so they are added before the text is joined: game
            // 12 at step 3 gives the key "15game". The other keys put "a" in between, so they stay
            // separate strings, such as "12a3game_commit7".
            SPUtils.putInt(UIUtils.getContext(), id + taskResult + "game", taskResult);
            //获取图片提交状态(如果是0，那么说明还未提交)
            int commitResult = SPUtils.getInt(UIUtils.getContext(), id + "a" + taskResult + "game_commit" + uid, 0);
            if (taskResult > 0) {
                // The flag for step n is stored under index n - 1, matching what OnClick writes.
                isStop = SPUtils.getBoolean(UIUtils.getContext(), "game_isStop" + (taskResult - 1), false);
                if (isStop) {
                    stuats = -1;
                } else {
                    int status;
                    // Keeps the step inside the list. With 5 steps and a claim result of 6, the
                    // last step's status is used and taskResult becomes 5.
                    if (taskResult > mDatas.size()) {
                        status = mDatas.get(mDatas.size() - 1).getStatus();
                        taskResult = mDatas.size();
                    } else {
                        status = mDatas.get(taskResult - 1).getStatus();
                    }
                    // Turns the server status of the current step into stuats. Cases 0 and 3 keep
                    // an incoming -1 from the intent, so an unclaimed task still asks to be
                    // claimed.
                    switch (status) {
                        case 0:
                            if (commitResult == 0) {
                                if (stuats == -1) {
                                    stuats = -1;
                                } else {
                                    stuats = 0;
                                }
                            } else {
                                stuats = 1;
                            }
                            break;
                        case 1:
                            // An approved step becomes 3 only when it is the last step. An
                            // approved earlier step becomes -1, so the next step is offered to be
                            // claimed.
                            if (mDatas.size() == taskResult) {
                                stuats = 3;
                            } else {
                                stuats = -1;
                            }
                            break;
                        case 2:
                            // A rejected step clears the local "submitted" flag so that a new
                            // upload can be made.
                            SPUtils.putInt(UIUtils.getContext(), id + "a" + taskResult + "game_commit" + uid, 0);
                            stuats = 2;
                            break;
                        case 3:
                            if (stuats == -1) {
                                stuats = -1;
                            } else {
                                stuats = 0;
                            }
                            break;
                    }
                }
            } else {
                stuats = 3;
            }
            // getTask is posted rather than called here, so it reads the timer values on the
            // handler's thread after the final stuats has been set.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getTask();
                }
            });
            return checkResData(taskBean);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e);
        }
        return LoadingPager.LoadDataResult.ERROR;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_task, null);
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        // initData must have run first: the adapter reads mDatas, taskResult and stuats while it
        // binds rows.
        adapter = new CommonNumAdapter();
        fragmentTaskElv.setAdapter(adapter);

        // Opens the current step's row. With no current step (taskResult 0), no row is opened.
        if (taskResult!=0){
            fragmentTaskElv.expandGroup(taskResult - 1);   // 展开指定的group
        }
        fragmentTaskElv.setOnGroupClickListener(this);
        fragmentTaskElv.setGroupIndicator(null);
        // Reports the starting status to the caller right away, so a result exists even if the
        // user leaves without doing anything.
        intents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the countdown when coming back, for example from the screenshot picker. This
        // is skipped for an unclaimed task (-1) and when there is no current step.
        if (stuats >= 0 && taskResult!=0) {
            getTask();
        }
    }

    //收到时间处理
    private void getTask() {
        if (stuats != -1) {
            LogUtils.e("当前步骤为------------:" + taskResult);
            //获取缓存的开始时间
            startTime = SPUtils.getLong(UIUtils.getContext(), id + "a" + taskResult + "gstart" + uid, 4 * 60 * 60 * 1000);
            LogUtils.e("缓存时间为------------:" + startTime);
            //获取当前系统的时间
            currentTime = System.currentTimeMillis();
            LogUtils.e("当前时间为------------:" + currentTime);
            //获取缓存的退出时间
            long timeEnd = SPUtils.getLong(UIUtils.getContext(), id + "a" + taskResult + "gEnd" + uid);
            long diffTime = 0;
            // An exit time of 0 counts as "no exit saved", so the stored time is used unchanged.
            if (timeEnd != 0) {
                diffTime = currentTime - timeEnd;
            }
            LogUtils.e("退出时间为------------:" + timeEnd + ":时间的差值为:" + diffTime);

            //当退出时间不为0,并且时间的差大于0的时候
            if (diffTime > 0 && timeEnd != 0) {
                // Takes off the time spent away. For example, 3,600,000 ms left and an exit
                // 600,000 ms ago leave 3,000,000 ms, which is saved again.
                startTime = startTime - diffTime;
                formatLongToTimeStr(startTime);
                SPUtils.putLong(UIUtils.getContext(), id + "a" + taskResult + "gstart" + uid, startTime);
            }
            // Once the time is used up, the timer stays hidden in getGroupView, and the step's
            // stored flag is left as it is.
            if (startTime <= 0) {
                isStop = true;
            }
        }
    }

    //格式化初始化时钟
    private void formatLongToTimeStr(Long time) {
        second = time.intValue() / 1000;
        // Carries only happen above 60. When one does not happen, minute and hour keep their
        // values from the last call. For example, 14,400,000 ms → 14,400 s → minute 240, second 0
        // → hour 4, minute 0.
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        LogUtils.e("时间表为------------" + hour + "时" + minute + "分" + second + "秒");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Together with the "gEnd" value, this lets getTask take off the time spent away on the
        // next visit.
        long time = System.currentTimeMillis();

        //当状态为-1的时候,不把数据保存在本地
        if (stuats > -1) {
            // Saves the remaining time at exit. For example, startTime 3,000,000 sampled 200,000
            // ms ago saves 2,800,000. getTask later subtracts the time until the next visit.
            SPUtils.putLong(UIUtils.getContext(), id + "a" + taskResult + "gstart" + uid, startTime - (time - currentTime));
            SPUtils.putLong(UIUtils.getContext(), id + "a" + taskResult + "gEnd" + uid, time);

            LogUtils.e("当前步骤为------------:" + taskResult);
            LogUtils.e("退出时间为------------:" + time);
        }
    }

    /***
     * 使用的对应的工厂方法
     *
     * @return 实例
     * @param gameTaskDetailActivity
     */
    public static GameTaskDetailFramgent newInstance(String param1, GameTaskDetailActivity gameTaskDetailActivity) {

        // The activity is kept in a static field rather than in the arguments. Later calls replace
        // it for all instances.
        activity = gameTaskDetailActivity;

        GameTaskDetailFramgent fragment = new GameTaskDetailFramgent();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TYPE", param1);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 实现点击链接的关键
     *
     * @param tv
     */
    private void interceptHyperLink(TextView tv) {
        // 处理点击链接
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 获取当前TextView的内容
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) tv.getText();
            // 找出被LinkSpan的标签（<a href="xxx">）
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            if (urlSpans.length == 0) {
                return;
            }

            // The builder starts as a copy of the current text, so spans already in it remain, and
            // the new spans are added on top.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

            // 将被LinkSpan的标签替换成自定义标签
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0) {
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(getActivity(), url);
                    spannableStringBuilder.setSpan(customUrlSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(spannableStringBuilder);
        }
    }

    /***
     * 自定义类实现ClickableSpan
     * 点击文章中的超链接跳转到浏览器显示
     */
    public class CustomUrlSpan extends ClickableSpan {

        private String url;
        private Context context;

        public CustomUrlSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(this.url);
            intent.setData(content_url);
            // NEW_TASK is added so the viewer starts in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Shows one group per step and exactly one child per group, the step's task details. Both rows
     * read the shared stuats, taskResult, startTime and commit flag, and getGroupView also writes
     * to them.
     */
    class CommonNumAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public TaskBean.DeatilsTaskListResultBean getGroup(int groupPosition) {
            // Returns null only when there are no steps, and it does not check the range of
            // groupPosition.
            return getGroupCount() == 0 ? null : mDatas.get(groupPosition);
        }

        @Override
        public TaskBean.DeatilsTaskListResultBean.AppDtakeBean getChild(int groupPosition,
                                                                        int childPosition) {
            int childrenCount = getChildrenCount(groupPosition);
            // getChildrenCount is always 1, so this always returns the step's detail object.
            return childrenCount == 0 ? null : mDatas.get(groupPosition).getApp_dtake();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            final ViewHolderGroup group;
            // Holder pattern: the inflated children are found once and kept in the view's tag for
            // reuse.
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(),
                        R.layout.item_fragment_task_group, null);
                group = new ViewHolderGroup();
                group.name = (TextView) convertView.findViewById(R.id.item_fragment_task_name);
                group.des = (TextView) convertView.findViewById(R.id.item_fragment_task_des);
                group.view = convertView.findViewById(R.id.item_fragment_task_view);
                group.view1 = convertView.findViewById(R.id.item_fragment_task_view1);
                group.btn = (TextView) convertView.findViewById(R.id.item_fragment_task_btn);
                group.icon = (ImageView) convertView.findViewById(R.id.item_fragment_task_icon);
                group.rl = (RelativeLayout) convertView.findViewById(R.id.item_fragment_task_rl);
                group.rbcdtv = (RushBuyCountDownTimerView) convertView.findViewById(R.id.item_fragment_task_rbcdtv);
                convertView.setTag(group);
            } else {
                group = (ViewHolderGroup) convertView.getTag();
            }
            TaskBean.DeatilsTaskListResultBean groupBean = mDatas.get(groupPosition);

            int status = groupBean.getStatus();
            //获取图片提交状态(如果是0，那么说明还未提交)
            int result = SPUtils.getInt(UIUtils.getContext(), id + "a" + taskResult + "game_commit" + uid, 0);

            // The first row hides view, and view1 stays visible when the row is expanded or is the
            // last one.
            if (groupPosition == 0) {
                group.view.setVisibility(View.GONE);
            } else {
                group.view.setVisibility(View.VISIBLE);
            }
            if (isExpanded) {
                group.view1.setVisibility(View.VISIBLE);
            } else {
                if (groupPosition != mDatas.size() - 1) {
                    group.view1.setVisibility(View.GONE);
                } else {
                    group.view1.setVisibility(View.VISIBLE);
                }
            }

            //获取状态码
            switch (status) {
                case 0://0为提交中
                    if (result == 0) {
                        group.btn.setText("进行中");
                        group.btn.setBackgroundResource(R.drawable.btn_conduct_center);
                    } else {
                        group.btn.setText("审核中");
                        group.btn.setBackgroundResource(R.drawable.btn_audit_center);
                    }
                    group.icon.setImageResource(imgSelectedList[groupPosition]);
                    break;
                case 1://1为提交通过
                    group.icon.setImageResource(imgSelectedList[groupPosition]);
                    group.btn.setBackgroundResource(R.drawable.btn_back_finish);
                    group.btn.setText("审核通过");
                    break;
                case 2://2为提交失败
                    group.icon.setImageResource(imgSelectedList[groupPosition]);
                    if (result == 0) {
                        group.btn.setText("审核被拒");
                        group.btn.setBackgroundResource(R.drawable.btn_audit_failing);
                    } else {
                        group.btn.setText("审核中");
                        group.btn.setBackgroundResource(R.drawable.btn_audit_center);
                    }
                    break;
                case 3://3是未开始
                    // A not-started step shows "not started" if it is step 1 or is not the current
                    // step. The current step instead shows "under review" or "in progress",
                    // depending on the commit flag, and this also sets stuats to 1 or 0.
                    if (taskResult == 1 || groupPosition != taskResult - 1) {
                        group.btn.setText("未开始");
                        group.rbcdtv.setVisibility(View.GONE);
                        group.rbcdtv.stop();
                        group.btn.setBackgroundResource(R.drawable.btn_task_normal);
                        group.icon.setImageResource(imgList[groupPosition]);

                    } else {
                        if (result == 1) {
                            group.btn.setText("审核中");
                            group.btn.setBackgroundResource(R.drawable.btn_audit_center);
                            group.icon.setImageResource(imgSelectedList[groupPosition]);
                            stuats = 1;
                        } else {
                            group.btn.setText("进行中");
                            group.btn.setBackgroundResource(R.drawable.btn_conduct_center);
                            group.icon.setImageResource(imgSelectedList[groupPosition]);
                            stuats = 0;
                        }
                    }
                    break;
            }

            // Rows before the current step always show as approved, with no timer, whatever their
            // server status was.
            if (groupPosition < taskResult - 1) {
                group.btn.setText("审核通过");
                group.rbcdtv.setVisibility(View.GONE);
                group.rbcdtv.stop();
                group.btn.setBackgroundResource(R.drawable.btn_back_finish);
                group.icon.setImageResource(imgSelectedList[groupPosition]);
            } else if (group.btn.getText().equals("未开始") || group.btn.getText().equals("审核通过")) {
                group.rbcdtv.setVisibility(View.GONE);
                group.rbcdtv.stop();
            } else {
                group.rbcdtv.setVisibility(View.VISIBLE);

                if (isStop) {
                    group.rbcdtv.stop();
                    group.rbcdtv.setVisibility(View.GONE);
                } else {
                    // Remaining time is startTime minus the time since getTask sampled the clock.
                    // For example, 3,600,000 − 10,000 = 3,590,000 ms → 3,590 s → minute 59, second
                    // 50. A value that is used up restarts the display at a full 4 hours.
                    long elapsedRealtime = startTime - (System.currentTimeMillis() - currentTime);
                    if (elapsedRealtime > 0) {
                        formatLongToTimeStr(elapsedRealtime);
                    } else {
                        formatLongToTimeStr((long) 4 * 60 * 60 * 1000);
                    }

                    // Checks each field before handing it to the countdown view. If any field is
                    // out of range, the timer is hidden.
                    if (hour < 60 && minute < 60 && second < 60 && hour >= 0 && minute >= 0 && second >= 0) {
                        group.rbcdtv.setTime(hour, minute, second);
                        group.rbcdtv.start();
                    } else {
                        group.rbcdtv.stop();
                        group.rbcdtv.setVisibility(View.GONE);
                    }
                }
            }

            // An unclaimed task turns the current row into the claim button and hides its timer,
            // whatever was set above.
            if (stuats == -1) {
                if (groupPosition == taskResult - 1) {
                    group.btn.setText("领取任务");
                    group.btn.setBackgroundResource(R.drawable.btn_back_selector);
                    group.rbcdtv.setVisibility(View.GONE);
                    group.icon.setImageResource(imgSelectedList[groupPosition]);
                    group.rbcdtv.stop();

                }
            }

            // Auto-claim: when the caller passed download -1 and the current step has not started
            // and has not been submitted, the claim happens once through OnClick while isStart is
            // true. Later binds only show it as in progress.
            if (download == -1) {
                if (status == 3 && result == 0) {
                    if (groupPosition == taskResult - 1) {
                        if (isStart) {
                            OnClick(group.btn, group.rbcdtv);
                        }
                        group.btn.setText("进行中");
                        group.btn.setBackgroundResource(R.drawable.btn_conduct_center);
                        stuats = 0;
                        getTask();
                        // Set after getTask, so the hour shown is 4, while minute and second keep
                        // whatever the last formatLongToTimeStr call left in them.
                        hour = 4;
                        //如果时间不为0
                        if (startTime > 0) {
                            if (hour < 60 && minute < 60 && second < 60 && hour >= 0 && minute >= 0 && second >= 0) {
                                group.rbcdtv.setTime(hour, minute, second);
                                group.rbcdtv.start();
                            } else {
                                group.rbcdtv.stop();
                                group.rbcdtv.setVisibility(View.GONE);
                            }
                            group.rbcdtv.setVisibility(View.VISIBLE);
                        } else {
                            group.rbcdtv.setVisibility(View.GONE);
                            group.rbcdtv.stop();
                        }
                    }
                }
            }
            // Also stored in the adapter field app_dtake, which is overwritten each time a group
            // row is bound.
            app_dtake = groupBean.getApp_dtake();
            group.name.setText(app_dtake.getTitle());
            group.des.setText(groupBean.getApp_dtake().getAward());
            // The claim listener is only attached while the button is labelled as the claim
            // button.
            if (group.btn.getText().toString().trim().equals("领取任务")) {
                // 领取任务按钮的点击事件
                group.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnClick(group.btn, group.rbcdtv);
                    }
                });
            }
            return convertView;
        }

        /**
         * Claims the current step. A background refresh of the steps starts, the button is
         * disabled, stuats becomes 0, the countdown starts, the per-step isStop flag is stored as
         * false, and the new status is reported to the caller. It does not wait for TaskRunnable,
         * so mDatas and taskResult may change later.
         */
        private void OnClick(TextView btn, RushBuyCountDownTimerView rbcdtv) {
            // Cleared first, so the auto-claim branch in getGroupView does not call this again on
            // the next bind.
            isStart = false;
            ThreadPoolProxyFactory.createNormalThreadProxy().execute(new TaskRunnable());
            btn.setText("进行中");
            btn.setBackgroundResource(R.drawable.btn_conduct_center);
            btn.setFocusable(false);
            btn.setClickable(false);
            stuats = 0;
            // Updates startTime so the check below knows whether there is time left. A step never
            // timed before gets the 4-hour default.
            getTask();
            hour = 4;
            //如果时间不为0
            if (startTime > 0) {
                rbcdtv.setTime(hour, minute, second);
                rbcdtv.start();
                rbcdtv.setVisibility(View.VISIBLE);
            } else {
                rbcdtv.setVisibility(View.GONE);
                rbcdtv.stop();
            }
            isStop = false;
            int p = taskResult - 1;
            // Stored under index taskResult - 1. initData reads this flag back for the same step,
            // and stuats becomes -1 when it is true.
            SPUtils.putBoolean(UIUtils.getContext(), "game_isStop" + p, isStop);
            intents();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        TaskBean.DeatilsTaskListResultBean.AppDtakeBean app_dtake;

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            TaskBean.DeatilsTaskListResultBean.AppDtakeBean app_dtake = mDatas.get(groupPosition).getApp_dtake();
            final ViewHolderChild child;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(),
                        R.layout.item_fragment_task_child, null);
                child = new ViewHolderChild();
                child.des = (EditText) convertView.findViewById(R.id.item_fragment_task_child_des);
                child.result = (TextView) convertView.findViewById(R.id.item_fragment_task_child_result);
                child.icon = (ImageView) convertView.findViewById(R.id.item_fragment_task_child_icon);
                child.btn = (TextView) convertView.findViewById(R.id.item_fragment_task_child_btn);
                convertView.setTag(child);
            } else {
                child = (ViewHolderChild) convertView.getTag();
            }

            child.des.setText(app_dtake.getText());
            // Must run after setText, because it reads the spans from the text that was just set.
            interceptHyperLink(child.des);
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), app_dtake.getImgpic(), child.icon, R.drawable.shili);

            //获取图片提交状态(如果是0，那么说明还未提交)
            int result = SPUtils.getInt(UIUtils.getContext(), id + "a" + taskResult + "game_commit" + uid, 0);
            TaskBean.DeatilsTaskListResultBean bean = mDatas.get(groupPosition);
            child.btn.setTextColor(Color.parseColor("#25e8ff"));
            //获取状态码
            switch (bean.getStatus()) {
                case 0://0为提交中
                    child.btn.setVisibility(View.GONE);
                    if (result == 1) {
                        SpannableString msp = new SpannableString("      审核中：工作人员正在对您提交的任务截图进行审核，敬请关注！");
                        Drawable drawable = getResources().getDrawable(R.drawable.hez);
                        // Moves the icon up by 20 pixels. The span then covers characters 0 to 4
                        // of the six leading spaces, so the icon sits before the message text.
                        drawable.setBounds(0, -20, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - 20);
                        ImageSpan imageSpan = new ImageSpan(drawable);
                        msp.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        child.result.setText(msp);

                        child.btn.setClickable(false);
                    } else {
                        child.btn.setVisibility(View.VISIBLE);
                        SpannableString msp = new SpannableString("      提交截图：按说明完成任务后，请上传截图提交审核！");
                        Drawable drawable = getResources().getDrawable(R.drawable.hez);
                        drawable.setBounds(0, -20, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - 20);
                        ImageSpan imageSpan = new ImageSpan(drawable);
                        msp.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        child.result.setText(msp);
                        child.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uploading is refused until the task is claimed, because the
                                // server expects the step to have been claimed first.
                                if (stuats == -1) {
                                    Toast.makeText(UIUtils.getContext(), "请先领取任务,再进行上传截图", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(UIUtils.getContext(), ImageMainActivity.class);
                                    intent.putExtra("action-original", true);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            }
                        });
                    }
                    break;
                case 1://1为提交通过
                    SpannableString msp = new SpannableString("      审核通过：感谢参与，请注意查收奖励！");
                    Drawable drawable = getResources().getDrawable(R.drawable.tongguo);
                    drawable.setBounds(0, -20, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - 20);
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    msp.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    child.result.setText(msp);
                    child.btn.setVisibility(View.GONE);
                    // Binding the approved current step marks the task as finished (3).
                    if (groupPosition == taskResult - 1) {
                        stuats = 3;
                    }
                    break;
                case 2://2为提交失败
                    child.btn.setVisibility(View.GONE);
                    if (result == 1) {
                        SpannableString msp2 = new SpannableString("      审核中：工作人员正在对您提交的任务截图进行审核，敬请关注！");
                        Drawable drawable2 = getResources().getDrawable(R.drawable.hez);
                        drawable2.setBounds(0, -20, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight() - 20);
                        ImageSpan imageSpan2 = new ImageSpan(drawable2);
                        msp2.setSpan(imageSpan2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        child.result.setText(msp2);

                        child.btn.setClickable(false);
                    } else {
                        child.btn.setVisibility(View.VISIBLE);

                        SpannableString msp2;
                        // Shows the server's rejection reason if there is one, and a default
                        // message otherwise. Re-uploading a rejected step does not check stuats.
                        if (bean.getResult() != null) {
                            msp2 = new SpannableString("      审核被拒：" + bean.getResult());
                        } else {
                            msp2 = new SpannableString("      审核被拒：截图不符合规则，请阅读任务详情后重新上传！");
                        }
                        Drawable drawable2 = getResources().getDrawable(R.drawable.beiju);
                        drawable2.setBounds(0, -20, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight() - 20);
                        ImageSpan imageSpan2 = new ImageSpan(drawable2);
                        msp2.setSpan(imageSpan2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        child.result.setText(msp2);
                        child.result.setTextColor(Color.parseColor("#1bccca"));
                        child.btn.setTextColor(Color.parseColor("#ffffff"));
                        child.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(UIUtils.getContext(), ImageMainActivity.class);
                                intent.putExtra("action-original", true);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                    }
                    break;
                case 3://3是未开始
                    child.btn.setVisibility(View.VISIBLE);
                    SpannableString msp3 = new SpannableString("      提交截图：按说明完成任务后，请上传截图提交审核！");
                    Drawable drawable3 = getResources().getDrawable(R.drawable.hez);
                    drawable3.setBounds(0, -20, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight() - 20);
                    ImageSpan imageSpan3 = new ImageSpan(drawable3);
                    msp3.setSpan(imageSpan3, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    child.result.setText(msp3);
                    child.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (stuats == -1) {
                                Toast.makeText(UIUtils.getContext(), "请先领取任务,再进行上传截图", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(UIUtils.getContext(), ImageMainActivity.class);
                                intent.putExtra("action-original", true);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        }
                    });
                    break;
            }
            // Puts the single image URL in an array, because the full-screen viewer takes a list
            // and a start index, here 0.
            final String[] finalUrl = {app_dtake.getImgpic()};
            child.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FullScreenDlgFragment.newInstance(getActivity(), finalUrl, 0).show(manager, "");
                }
            });
            return convertView;
        }

        class ViewHolderGroup {
            TextView name, des, btn;
            View view, view1;
            ImageView icon;
            RelativeLayout rl;
            RushBuyCountDownTimerView rbcdtv;
        }

        class ViewHolderChild {
            EditText des;
            TextView result, btn;
            ImageView icon;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE:
                // The picker returns image Uris under "result". Each one is decoded, and Uris that
                // are null or fail to decode are skipped, so there may be fewer bitmaps than Uris.
                ArrayList<Uri> images = data.getParcelableArrayListExtra("result");

                ArrayList<Bitmap> bitmaps = new ArrayList<>();

                for (int i = 0; i < images.size(); i++) {
                    Uri uri = images.get(i);
                    if (uri != null) {
                        try {
                            Bitmap bitmap = FileUtils.getBitmapFormUri(getActivity(), uri);
                            bitmaps.add(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The visible progress bar also marks an upload in progress: onKeyDown checks it
                // to hold back the back key.
                if (fragmentTaskPb != null) {
                    fragmentTaskPb.setVisibility(View.VISIBLE);
                }
                saveBitmapToSharedPreferences(bitmaps);

                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        LogUtils.e(TAG,"用户当前的任务步骤为:-----------------"+taskResult);
        if (taskResult!=0){
        if (groupPosition <= taskResult - 1) {
            isExpanded(parent, groupPosition);
        } else {
            Toast.makeText(UIUtils.getContext(), "亲~请先完成上一个任务！", Toast.LENGTH_SHORT).show();
        }
        } else {
            isExpanded(parent, groupPosition);
        }

        return true;//false:可能会点击多个组后,然后点一个组又自动关闭了
    }

    /**
     * Opens or closes one group depending on its current state.
     */
    private void isExpanded(ExpandableListView parent, int groupPosition) {
        if (parent.isGroupExpanded(groupPosition)) {
            //已展开的Group,点击关闭该组的分组列表
            parent.collapseGroup(groupPosition);
        } else {
            //未展开的Group,点击展开该组的分组列表
            parent.expandGroup(groupPosition);
        }
    }

    /**
     * 将图片转为Base64后上传
     */
    public void saveBitmapToSharedPreferences(List<Bitmap> bitmap) {
        String[] imageStrs = new String[3];
        for (int i = 0; i < imageStrs.length; i++) {

            if (i < bitmap.size()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap item = bitmap.get(i);
                if (item != null) {
                    item.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] appicon = baos.toByteArray();// 转为byte数组
                    // Base64.DEFAULT adds line breaks to long output, and these are sent as they
                    // are inside the JSON string.
                    imageStrs[i] = new String(Base64.encodeToString(appicon, Base64.DEFAULT));
                }
            } else {
                imageStrs[i] = "";
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("tid", id);
            json.put("uid", uid);
            json.put("no", taskResult);
            LogUtils.e(TAG,"游戏id:"+id+"用户id:"+uid+"步骤:"+taskResult);
            json.put("screenN", imageStrs[0]);
            json.put("screenT", imageStrs[1]);
            json.put("screenH", imageStrs[2]);
            json.put("result", "");
            requestPostByAsynWithForm(json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON body without waiting and returns the Call, or null if the request could not
     * be built. Both callbacks run off the UI thread, so any view or toast work is posted through
     * the application's handler.
     */
    private <T> Call requestPostByAsynWithForm(String json) {
        String url = "http:/api.app.example:927/MGAppBaseService.svc/UploadGamePhoto";
        Call call = null;
        // A new client is made for each upload.
        OkHttpClient client = new OkHttpClient();
        try {
            RequestBody requestBody = RequestBody.create(HttpUtils.JSON, json);
            LogUtils.s("请求路径:" + url + "请参数为:" + json);
            Request request = new Request.Builder().url(url).post(requestBody).build();
            call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.s(e.toString());
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragmentTaskPb != null) {
                                fragmentTaskPb.setVisibility(View.GONE);
                            }
                            Toast.makeText(UIUtils.getContext(), "上传失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    String body = null;
                    try {
                        // Reads the body on the callback thread. If reading fails, resp is null,
                        // and the parse below then throws a RuntimeException, which is caught.
                        body = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String resp = body;
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful()) {
                                if (fragmentTaskPb != null) {
                                    fragmentTaskPb.setVisibility(View.GONE);
                                }
                                try {
                                    // Takes the code just before the body's last character: one
                                    // character, or two when the third-to-last is '-'. For
                                    // example, a body ending "1}" gives "1", and one ending "-1}"
                                    // gives "-1".
                                    String respPage = resp.substring(resp.length() > 2 && resp.charAt(resp.length() - 3) == '-' ? resp.length() - 3 : resp.length() - 2, resp.length() - 1);
                                    LogUtils.s("返回结果为:" + respPage);
                                    switch (Integer.parseInt(respPage)) {
                                        case 1://1提交成功
                                            alertUpdateDialog();
                                            // Storing 1 marks the current step as submitted, so
                                            // the list shows it as under review until the server
                                            // reports a new status.
                                            SPUtils.putInt(UIUtils.getContext(), id + "a" + taskResult + "game_commit" + uid, Integer.parseInt(respPage));
                                            break;
                                        case 2:
                                            Toast.makeText(UIUtils.getContext(), "修改数据失败", Toast.LENGTH_SHORT).show();
                                            break;
                                        case -1:
                                            Toast.makeText(UIUtils.getContext(), ":查找不到任务", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 0:
                                            Toast.makeText(UIUtils.getContext(), "该用户没有领取对应的步骤任务", Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(UIUtils.getContext(), "上传失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            MyApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UIUtils.getContext(), "上传失败,请重试", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.s(e.toString());
            call = null;
        }
        return call;
    }

    /**
     * Confirms a successful upload in a dialog that cannot be cancelled. Its button rebuilds the
     * list so rows pick up the new commit flag, sets stuats to 1 (waiting for review) and reports
     * it to the caller.
     */
    protected void alertUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(UIUtils.getContext(), R.layout.task_fragment_dialog, null);
        builder.setView(view);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        // Window size and background are changed after show(), on the window the dialog is using.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelOffset(R.dimen.d_width);
        attributes.height = UIUtils.dp2Px(250);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attributes);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentTaskElv != null) {
                    // Setting the adapter again makes every row bind again, which brings back the
                    // default expansion. That is why the current step is expanded again just
                    // below.
                    fragmentTaskElv.setAdapter(adapter);

                    if (taskResult!=0){
                        fragmentTaskElv.expandGroup(taskResult - 1);   // 展开指定的group
                    } else {
                        fragmentTaskElv.expandGroup(taskResult);   // 展开指定的group
                    }
                }
                stuats = 1;
                intents();
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on a pool thread after a claim. It fetches the claim result and then the step list, and
     * replaces mDatas and taskResult. taskResult only changes when the claim result is not null.
     * It does not redraw the list, so new data shows on the next bind.
     */
    class TaskRunnable implements Runnable {

        @Override
        public void run() {
            TaskDetailProtocol taskDetailProtocol = new TaskDetailProtocol();
            GetTaskProtocol getTaskProtocol = new GetTaskProtocol();
            try {

                TaskBean mTaskBean = getTaskProtocol.loadDataFromNet(id + "/" + uid);
                TaskBean taskBean = taskDetailProtocol.loadDataFromNet(id + "/" + uid);
                mDatas = taskBean.getDeatilsTaskListResult();
                if (mTaskBean != null) {
                    taskResult = mTaskBean.getGetTaskResult();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 捕获返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            intents();

            if (fragmentTaskPb != null && fragmentTaskPb.getVisibility() == View.VISIBLE) {
                Toast.makeText(UIUtils.getContext(), "正在上传图片,请稍后...", Toast.LENGTH_SHORT).show();
                return false;

            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 把数据传回上一页
     */
    public void intents() {
        Intent data = new Intent();
        data.putExtra(KEY_TYPE, stuats);
        data.putExtra(KEY_POSITION, position);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
        }
    }
}
