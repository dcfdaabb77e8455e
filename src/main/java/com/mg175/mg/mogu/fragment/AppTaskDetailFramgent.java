/*
 * Shows the steps of one app task as an expandable list: one group per step, each with a single
 * child holding instructions, a sample image and an upload button. initData fetches the step list
 * and, when the first step has passed, the current step number. It then derives the user state
 * from that step's server status, a locally stored commit flag and a stored stop flag. The
 * countdown's remaining time lives in SharedPreferences, keyed by task id, step and user id, and
 * is cut by the time elapsed since the view was last destroyed. Chosen screenshots are
 * JPEG-encoded, Base64-wrapped and posted as JSON; a successful reply sets the commit flag and
 * opens a dialog. intents() hands the state and position back as the activity result at several
 * points.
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
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Base64;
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
import com.mg175.mg.mogu.activity.BindPhoneActivity;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.TaskBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.core.ImageMainActivity;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.AppTaskDetailProtocol;
import com.mg175.mg.mogu.protocol.AppTaskProtocol;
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
import org.litepal.crud.DataSupport;

public class AppTaskDetailFramgent extends BaseFragment implements ExpandableListView.OnGroupClickListener{

    /**
     * Step list from the detail request, one entry per list group. initData assigns it, and
     * TaskRunnable reassigns it from a worker thread.
     */
    private List<TaskBean.ApplyDeatilsTaskListResultBean> mDatas;
    @Bind(R.id.fragment_task_elv)
    ExpandableListView fragmentTaskElv;
    /**
     * Log tag used by the LogUtils calls in this class.
     */
    public static final String TAG = "GameTaskDetailFramgent";
    /**
     * Created in initView and set again on the list by the upload dialog's button, which forces
     * every row to rebind.
     */
    private CommonNumAdapter adapter;
    //选中的position
    private int position;
    //用户当前的状态
    private int stuats;
    /**
     * Extra keys under which intents() returns the state and the position to the calling activity.
     */
    public static final String KEY_TYPE = "stuats";
    public static final String KEY_POSITION = "position";
    /**
     * uid and id come from the launching intent. They are joined as "id/uid" for both protocol
     * requests and are built into every preference key, so data for different tasks and users
     * stays apart.
     */
    private int uid;
    private int id;
    /**
     * Remaining countdown in milliseconds for the current step. getTask loads it, defaulting to
     * four hours when nothing is stored.
     */
    private long startTime;
    /**
     * Wall-clock time at which startTime was last loaded. getGroupView and onDestroyView subtract
     * it from the current time to get the time spent since.
     */
    private long currentTime;
    /**
     * An incoming value of -1 makes getGroupView claim the current step on its own the first time
     * that row is bound.
     */
    private int download;
    @Bind(R.id.fragment_task_pb)
    ProgressBar fragmentTaskPb;

    @Override
    public LoadingPager.LoadDataResult initData() {
        //获取用户id 任务id
        uid = getActivity().getIntent().getIntExtra("_uid", 0);
        id = getActivity().getIntent().getIntExtra("id", 0);
        position = getActivity().getIntent().getIntExtra(KEY_POSITION, 0);
        stuats = getActivity().getIntent().getIntExtra("stauts", -1);
        //获取到点击领取任务的标识
        download=getActivity().getIntent().getIntExtra("download", 0);
        // Reset so the automatic claim in getGroupView can fire once for this load; OnClick sets
        // it false again.
        isStart=true;
        LogUtils.e(TAG, "当前选中的position为------------:" + position + ",当前任务状态为:" + stuats);

        LoadingPager.LoadDataResult loadResult;

        try {
            //获取任务详情json
            AppTaskDetailProtocol detailProtocol = new AppTaskDetailProtocol();
            // The request path is task id then user id, e.g. id 12 and uid 34 give "12/34".
            TaskBean taskBean = detailProtocol.loadDataFromNet(id + "/" + uid);
            mDatas = taskBean.getApplyDeatilsTaskListResult();
            //第一步审核通过时,重新获取当前任务步骤
            if (mDatas != null && mDatas.size() != 0&&mDatas.get(0).getStatus()==1) {
                AppTaskProtocol appTaskProtocol = new AppTaskProtocol();
                TaskBean mTaskBean = appTaskProtocol.loadDataFromNet(id + "/" + uid);
                taskResult = mTaskBean.getGetApplyTaskResult();
                if (taskResult==0){
                    taskResult=mDatas.size();
                }
            }
            // Commit flag for the current step, with a key such as "12b2app_commit34" for task 12,
            // step 2, user 34. The upload callback stores 1 after a successful upload, and a
            // rejected status resets it to 0.
            int commitResult = SPUtils.getInt(UIUtils.getContext(), id + "b" + taskResult + "app_commit" + uid, 0);

            // The current step's server status decides the state. For example, status 0 with the
            // commit flag at 1 gives 1 (awaiting review), and status 1 on the last step gives 3. A
            // step count of 0 or less skips all this and gives 3.
            if (taskResult>0) {
                // The stop flag key holds only the zero-based step index, e.g. step 2 reads
                // "app_isStop1". OnClick writes false there when a step is claimed; until then the
                // default false applies.
                isStop = SPUtils.getBoolean(UIUtils.getContext(), "app_isStop" + (taskResult - 1), false);
                if (isStop) {
                    stuats = -1;
                } else {
                    switch (mDatas.get(taskResult - 1).getStatus()) {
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
                            if (mDatas.size() == taskResult) {
                                stuats = 3;
                            } else {
                                stuats = -1;
                            }
                            break;
                        case 2:
                            // A rejected step clears its commit flag, so the child row offers the
                            // upload button again instead of showing the review notice.
                            SPUtils.putInt(UIUtils.getContext(), id + "b" + taskResult + "app_commit" + uid, 0);
                            stuats = 2;
                            break;
                        case 3:
                            //如果是未开始的状态,需要判断当前任务是否开始了
                            if (stuats == -1) {
                                stuats = -1;
                            } else {
                                stuats = 0;
                            }
                            break;
                    }
                }
            }else {
                stuats=3;
            }
            // getTask is posted rather than called, so it runs on the handler's thread after
            // initData has settled taskResult and stuats, and it reads those final values.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getTask();
                }
            });
            loadResult = checkResData(taskBean);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e);
            // Only an IOException from either protocol call turns into the ERROR result.
            loadResult = LoadingPager.LoadDataResult.ERROR;
        }

        return loadResult;
    }

    /**
     * Icons indexed by group position, five entries each: imgList for steps not yet started,
     * imgSelectedList for reached steps.
     */
    private int[] imgList = {R.drawable.listh_1, R.drawable.listh_2, R.drawable.listh_3, R.drawable.listh_4, R.drawable.listh_5};
    private int[] imgSelectedList = {R.drawable.list_1, R.drawable.list_2, R.drawable.list_3, R.drawable.list_4, R.drawable.list_5};
    /**
     * One-based number of the current step. Group index = taskResult - 1, and 0 is handled on its
     * own wherever a group index is derived from it.
     */
    private int taskResult = 1;//当前的任务步骤

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_task, null);

        // Binding must happen before initView, which uses the bound list and progress bar.
        ButterKnife.bind(this, inflate);

        initView();

        return inflate;
    }

    /**
     * Output of formatLongToTimeStr. getGroupView and OnClick pass these to the countdown view.
     */
    private int hour = 0;
    private int minute = 0;
    private int second = 0;
    /**
     * True hides and stops the countdown in getGroupView; getTask sets it when the remaining time
     * reaches zero or below.
     */
    private boolean isStop = true;
    Handler handler = new Handler();
    /**
     * Guards the automatic claim in getGroupView so that rebinding the row does not start a second
     * claim request.
     */
    private boolean isStart=true;

    private void initView() {
        //设置适配器
        adapter = new CommonNumAdapter();
        fragmentTaskElv.setAdapter(adapter);
        //展开当前任务步骤
        if(taskResult!=0) {
            // Expands the current step, turning the one-based step into a zero-based group index;
            // step 2 opens group 1.
            fragmentTaskElv.expandGroup(taskResult - 1);
        }
        fragmentTaskElv.setOnGroupClickListener(this);
        //取消默认箭头
        fragmentTaskElv.setGroupIndicator(null);

        // Publishes the initial state at once, so the caller gets a result even if the user leaves
        // straight away.
        intents();
    }

    public void onResume() {
        super.onResume();
        //任务处于开始状态才需要更新时间
        if (stuats >= 0&&taskResult!=0) {
            getTask();
        }
    }

    /**
     * Loads the remaining time for the current step and takes off the time spent away since
     * onDestroyView stored an exit stamp. For example, 3,600,000 ms stored and an exit 600,000 ms
     * ago leave 3,000,000 ms, which is written back. It does nothing while the state is -1.
     */
    private void getTask() {
        if (stuats != -1) {

            LogUtils.e("当前步骤为------------:" + taskResult);
            //获取缓存中的剩余时间
            startTime = SPUtils.getLong(UIUtils.getContext(), id + "b" + taskResult + "astart" + uid, 4 * 60 * 60 * 1000);
            LogUtils.e("缓存时间为------------:" + startTime);
            //获取当前时间
            currentTime = System.currentTimeMillis();
            LogUtils.e("当前时间为------------:" + currentTime);
            //获取退出去的时间（切换到后台的去时间）
            long timeEnd = SPUtils.getLong(UIUtils.getContext(), id + "b" + taskResult + "aEnd" + uid);
            long diffTime = 0;
            // A stored exit stamp of 0 means none was saved, so nothing is subtracted.
            if (timeEnd != 0) {
                diffTime = currentTime - timeEnd;
            }
            LogUtils.e("退出时间为------------:" + timeEnd + ":时间的差值为:" + diffTime);
            //计算出剩余的时间
            if (diffTime > 0 && timeEnd != 0) {
                startTime -= diffTime;
                formatLongToTimeStr(startTime);
                //存入本地
                SPUtils.putLong(UIUtils.getContext(), id + "b" + taskResult + "astart" + uid, startTime);
            }

            // Once the time has run out, the countdown is hidden on the next bind.
            if (startTime <= 0) {
                isStop = true;
            }
        }
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds in the fields. For example,
     * 3,725,000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min 5 s.
     */
    private void formatLongToTimeStr(Long l) {

        second = l.intValue() / 1000;
        if (second >60) {
            minute = second / 60;
            second %= 60;
        }
        if (minute >60) {
            hour = minute /60;
            minute %= 60;
        }
        LogUtils.e("时间表为------------" + hour + "时" + minute + "分" + second + "秒");
    }

    /**
     * Saves the countdown when the view goes away: remaining time = startTime minus the time since
     * currentTime, plus an exit stamp. getTask later subtracts the gap since that stamp. For
     * example, 10,000,000 ms loaded and the view destroyed 1,000,000 ms later stores 9,000,000.
     */
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, the bound view fields are null, which is why the upload callbacks check
        // fragmentTaskPb before use.
        ButterKnife.unbind(this);

        long time = System.currentTimeMillis();
        //任务处于开始状态,并且切换到后台或者退出应用才需要计算时间
        if (stuats > -1) {
            //存入当前的剩余的时间
            SPUtils.putLong(UIUtils.getContext(), id + "b" + (taskResult) + "astart" + uid, startTime - (time - currentTime));
            //存入退出的时间
            SPUtils.putLong(UIUtils.getContext(), id + "b" + (taskResult) + "aEnd" + uid, time);

            LogUtils.e("当前步骤为------------:" + (taskResult));
            LogUtils.e("退出时间为------------:" + time);

        }

        intents();
    }


    private void interceptHyperLink(TextView tv) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length == 0) {
                return;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(text);//这个对象是能设置读写的,就是刚获取到的sp本身不能改所以这儿新创建了一个
            for (URLSpan urlSpan : urls) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0) {
                    CustomUrlSpan customURLSpan = new CustomUrlSpan(getActivity(), url);
                    style.setSpan(customURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spanned.SPAN_MARK_MARK);
                }
            }
            tv.setText(style);
        }
    }


    /**
     * Clickable span that opens its stored URL through an ACTION_VIEW intent started from the
     * fragment.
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
            intent.setAction(Intent.ACTION_VIEW);    //Action
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);     //网址
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started by submitPic, under REQUEST_CODE, leads
        // to an upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE://图片选择返回码
                    ArrayList<Uri> images = data.getParcelableArrayListExtra("result");
                    ArrayList<Bitmap> bitmaps = new ArrayList<>();
                    // Each picked Uri is decoded. A decode that throws IOException is skipped, so
                    // the upload may carry fewer images than were picked.
                    for (int i=0;i<images.size();i++) {
                        try {
                            Bitmap bitmap = FileUtils.getBitmapFormUri(getActivity(), images.get(i));
                            bitmaps.add(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // With no decodable image, nothing is sent and the progress bar stays hidden.
                    if (bitmaps.isEmpty())
                        break;
                    if (fragmentTaskPb != null)
                        fragmentTaskPb.setVisibility(View.VISIBLE);
                    saveBitmapToSharedPreferences(bitmaps);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Request code shared by submitPic and onActivityResult.
     */
    public static final int REQUEST_CODE = 10010;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        LogUtils.e(TAG, "用户当前的任务步骤为:-----------------" + taskResult);
        if(taskResult!=0) {

            if (groupPosition <= taskResult - 1) {
                isExpanded(parent, groupPosition);
            } else {
                Toast.makeText(UIUtils.getContext(), "亲~请先完成上一个任务！", Toast.LENGTH_SHORT).show();
            }

        }else {
            isExpanded(parent, groupPosition);
        }

        return true;
    }


    /**
     * Toggles the group between expanded and collapsed.
     */
    private void isExpanded(ExpandableListView parent, int groupPosition) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition);
        }
    }


    /**
     * Compresses each bitmap to JPEG at quality 40, Base64-encodes it and posts a JSON body with
     * task id, user id, step number and three screen fields.
     */
    public void saveBitmapToSharedPreferences(List<Bitmap> bitmap) {
        String[] imageStrs = new String[bitmap.size()];
        for (int i=0;i<bitmap.size();i++) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();//io流
            bitmap.get(i).compress(Bitmap.CompressFormat.JPEG, 40, baos);//将bitmap放入字节数组流中
            byte[] bitmapByte = baos.toByteArray();//将bitmap的字节数组输出流转化为字节数组byte[]
            imageStrs[i] =new String( Base64.encodeToString(bitmapByte, Base64.DEFAULT));//将图片字节数组byte[]转化为String类型
        }

        JSONObject json = new JSONObject();
        try {
            json.put("tid", id);
            json.put("uid", uid);
            json.put("no", taskResult);
            LogUtils.e(TAG, "游戏id:" + id + "用户id:" + uid + "步骤:" + taskResult);
            // Three images fill all three fields and two leave the third empty. Any other count
            // sends only the first image, so at least one is required, which onActivityResult
            // ensures by returning on an empty list.
            if (imageStrs.length==3){
                json.put("screenN", imageStrs[0]);
                json.put("screenT", imageStrs[1]);
                json.put("screenH", imageStrs[2]);
            }else if(imageStrs.length==2){
                json.put("screenN", imageStrs[0]);
                json.put("screenT", imageStrs[1]);
                json.put("screenH", "");
            }else {
                json.put("screenN", imageStrs[0]);
                json.put("screenT", "");
                json.put("screenH", "");
            }

            json.put("result", "");
            requestPostByAsynWithForm(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 异步上传接口
     *
     * @param json
     * @param <T>
     * @return
     */
    private <T> Call requestPostByAsynWithForm(String json) {
        // Sends the JSON as an asynchronous OkHttp POST. The callbacks run on an OkHttp thread, so
        // all view work is posted to the application handler. Returns the queued Call, or null if
        // building the request threw.
        Call call = null;
        String url = "http://api.tasks.example:927/MGAppBaseService.svc/UploadApplyPhoto";
        OkHttpClient mOkHttpClient = new OkHttpClient();

        try {
            RequestBody requestBody = RequestBody.create(HttpUtils.JSON, json);
            LogUtils.s("请求路径:" + url + "请参数为:" + json);

            Request request = new Request.Builder().url(url)
                    .post(requestBody)
                    .build();
            call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    LogUtils.s(e.toString());
                    // On failure the progress bar is hidden and a retry toast is shown.
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragmentTaskPb != null)
                                fragmentTaskPb.setVisibility(View.GONE);
                            Toast.makeText(UIUtils.getContext(), "上传失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    String body = null;
                    try {
                        // The body is read on the callback thread because reading it blocks. If
                        // reading fails, result stays null and the substring below throws a
                        // NullPointerException, which the RuntimeException catch absorbs.
                        body = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String result = body;
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful()) {
                                if (fragmentTaskPb != null)
                                    fragmentTaskPb.setVisibility(View.GONE);

                                try {
                                    // Takes the character before the last one, or two characters
                                    // when a '-' sits third from the end. A body ending in "1}"
                                    // yields "1", and one ending in "-1}" yields "-1". Text that
                                    // does not parse throws NumberFormatException, which is caught
                                    // below.
                                    String string = result.substring(result.length() > 2 && result.charAt(result.length() - 3) == '-' ? result.length() - 3 : result.length() - 2, result.length() - 1);
                                    LogUtils.s("返回结果为:" + string);
                                    //其中“1”表示本次上传成功    “2”表示修改数据失败   “0”表示用户没有领取对应的步骤任务   “-1”表示查找不到任务
                                    switch (Integer.parseInt(string)) {
                                        case 1:
                                            // On success the dialog opens and the commit flag for
                                            // the current step is set to 1. The row views read
                                            // that flag to show the under-review state.
                                            alertUpdateDialog();
                                            SPUtils.putInt(UIUtils.getContext(), id + "b" + taskResult + "app_commit" + uid, Integer.parseInt(string));
                                            break;
                                        case 0:
                                            Toast.makeText(UIUtils.getContext(), "该用户没有领取对应的步骤任务", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 2:
                                            Toast.makeText(UIUtils.getContext(), "修改数据失败", Toast.LENGTH_SHORT).show();
                                            break;
                                        case -1:
                                            Toast.makeText(UIUtils.getContext(), ":查找不到任务", Toast.LENGTH_SHORT).show();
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

            LogUtils.s("asdasdasdad");

        } catch (Exception e) {
            // Errors while building the request are reported by a toast on the main thread, and
            // the method returns null.
            MyApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });

            LogUtils.s(e.toString());
            call = null;
        }
        return call;
    }

    /**
     * 弹出对话框
     */
    protected void alertUpdateDialog() {
        // Non-cancelable dialog whose only exit is btn_cancel. That button resets the adapter so
        // every row rebinds with the new commit flag, reopens the current group, sets the state to
        // 1 (under review) and publishes it. The width comes from a dimension resource and the
        // height is 200 dp; the transparent window background leaves only the layout's own
        // background visible.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(UIUtils.getContext(), R.layout.task_fragment_dialog, null);
        builder.setView(view);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = getResources().getDimensionPixelOffset(R.dimen.d_width);
        attributes.width = width;
        attributes.height = UIUtils.dp2Px(200);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(attributes);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fragmentTaskElv != null) {
                    fragmentTaskElv.setAdapter(adapter);
                    if(taskResult!=0) {
                        fragmentTaskElv.expandGroup(taskResult - 1);
                    }else {
                        // With no known step, the first group is opened instead.
                        fragmentTaskElv.expandGroup(taskResult);
                    }
                }
                stuats = 1;
                intents();
                dialog.dismiss();

            }
        });
    }

    /**
     * Adapter over mDatas with exactly one child per group, whose data is the group's app_adtake
     * bean. Binding rows also writes the fragment's stuats, so the state returned by intents() and
     * checked by submitPic depends on which rows have been drawn.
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
        public TaskBean.ApplyDeatilsTaskListResultBean getGroup(int groupPosition) {
            return getGroupCount() == 0 ? null : mDatas.get(groupPosition);
        }

        @Override
        public TaskBean.ApplyDeatilsTaskListResultBean.AppAdtakeBean getChild(int groupPosition, int childPosition) {
            int groupCount = getChildrenCount(groupPosition);
            // Since getChildrenCount always returns 1, this returns the step's app_adtake bean
            // whatever childPosition is.
            return groupCount == 0 ? null : mDatas.get(groupPosition).getApp_adtake();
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

        /**
         * Holds the bean of the group bound last; it is only read within getGroupView.
         */
        TaskBean.ApplyDeatilsTaskListResultBean.AppAdtakeBean app_dtake;

        /**
         * Binds one step header in layers. The status switch sets label, background, icon and
         * sometimes stuats. Steps before the current one are then forced to the passed look, and
         * the countdown shows for active labels. An unclaimed state turns the current row into a
         * claim button, and the download flag can claim the step automatically.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            ViewHolderGroup group = null;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_fragment_task_group, null);

                group = new ViewHolderGroup();
                group.name = (TextView) convertView.findViewById(R.id.item_fragment_task_name);
                group.des = (TextView) convertView.findViewById(R.id.item_fragment_task_des);
                group.btn = (TextView) convertView.findViewById(R.id.item_fragment_task_btn);
                group.view = convertView.findViewById(R.id.item_fragment_task_view);
                group.view1 = convertView.findViewById(R.id.item_fragment_task_view1);
                group.icon = (ImageView) convertView.findViewById(R.id.item_fragment_task_icon);
                group.rl = (RelativeLayout) convertView.findViewById(R.id.item_fragment_task_rl);
                group.rbcdtv = (RushBuyCountDownTimerView) convertView.findViewById(R.id.item_fragment_task_rbcdtv);

                convertView.setTag(group);
            } else {
                group = (ViewHolderGroup) convertView.getTag();
            }

            final TaskBean.ApplyDeatilsTaskListResultBean groupBean = mDatas.get(groupPosition);

            int status = groupBean.getStatus();
            // The commit flag is read for the current step, not for this group's step, so every
            // row sees the same value.
            final int result = SPUtils.getInt(UIUtils.getContext(), id + "b" + taskResult + "app_commit" + uid, 0);
            // item_fragment_task_view is hidden on the first row. view1 shows when the row is
            // expanded or is the last row.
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

            // Cases 0 and 3 also write stuats, so rebinding those rows changes the state that
            // intents() returns later.
            switch (status) {
                //0表示正在审核
                case 0:
                    //如果结果为0 表示还没有提交过任务信息
                    if (result == 0) {
                        group.btn.setText("进行中");
                        group.btn.setBackgroundResource(R.drawable.btn_conduct_center);
                        stuats = 0;
                    } else {
                        group.btn.setText("审核中");
                        group.btn.setBackgroundResource(R.drawable.btn_audit_center);
                        stuats = 1;
                    }
                    group.icon.setImageResource(imgSelectedList[groupPosition]);
                    break;
                //1表示通过（彻底结束这条任务）
                case 1:
                    group.icon.setImageResource(imgSelectedList[groupPosition]);
                    group.btn.setText("审核通过");
                    group.btn.setBackgroundResource(R.drawable.btn_audit_pass);
                    break;
                //2表示未通过
                case 2:
                    //判断是否已经重新提交过
                    group.icon.setImageResource(imgSelectedList[groupPosition]);

                    if (result == 0) {
                        group.btn.setText("审核被拒");
                        group.btn.setBackgroundResource(R.drawable.btn_audit_failing);
                    } else {
                        group.btn.setText("审核中");
                        group.btn.setBackgroundResource(R.drawable.btn_audit_center);
                    }

                    break;
                //3表示未开始
                case 3:
                        // A not-started status counts as active only on the current step, and only
                        // when that is not step 1. With taskResult 2, group 1 shows under review
                        // if the commit flag is 1, and in progress otherwise.
                        if (taskResult != 1 && (groupPosition == taskResult - 1)) {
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


                        } else {

                            group.btn.setText("未开始");
                            group.rbcdtv.setVisibility(View.GONE);

                            group.btn.setBackgroundResource(R.drawable.btn_task_normal);
                            group.icon.setImageResource(imgList[groupPosition]);
                        }

                        break;
            }

            // Rows before the current step always look passed, whatever their server status; with
            // taskResult 3, these are groups 0 and 1.
            if(groupPosition<taskResult-1){
                //已经完成的就显示完成按钮
                group.btn.setText("审核通过");
                group.rbcdtv.setVisibility(View.GONE);
                group.rbcdtv.stop();
                group.btn.setBackgroundResource(R.drawable.btn_back_finish);
                group.icon.setImageResource(imgSelectedList[groupPosition]);
            }else if (!((group.btn.getText().equals("未开始") || group.btn.getText().equals("审核通过")))) {

                group.rbcdtv.setVisibility(View.VISIBLE);

                group.rbcdtv.stop();


                if (isStop) {
                    group.rbcdtv.stop();
                    group.rbcdtv.setVisibility(View.GONE);
                } else {
                    // Live remaining time = startTime minus the time since currentTime; if that is
                    // not positive, four hours is used. For example, 7,200,000 ms with 600,000 ms
                    // gone gives 6,600,000 ms, shown as 1 h 50 min 0 s.
                    if(startTime-((System.currentTimeMillis() - currentTime))>0){
                        formatLongToTimeStr(startTime-((System.currentTimeMillis() - currentTime)));
                    }else {
                        formatLongToTimeStr(4*60*60*1000L);
                    }

                    // The values are passed to the countdown view only when each is between 0 and
                    // 59.
                    if (hour < 60 && minute < 60 && second < 60 && hour >= 0 && minute >= 0 && second >= 0) {
                        group.rbcdtv.setTime(hour, minute, second);
                        group.rbcdtv.start();
                    } else {
                        group.rbcdtv.stop();
                        group.rbcdtv.setVisibility(View.GONE);
                    }
                }
            } else {
                group.rbcdtv.setVisibility(View.GONE);
                group.rbcdtv.stop();

            }
            if (stuats == -1) {
                // While unclaimed, only the current step's row becomes the claim button; other
                // rows keep their labels.
                if(groupPosition==taskResult-1) {
                    group.btn.setText("领取任务");
                    group.btn.setBackgroundResource(R.drawable.btn_back_selector);
                    group.rbcdtv.setVisibility(View.GONE);

                    group.icon.setImageResource(imgSelectedList[groupPosition]);
                }
            }

            // Launched with download -1, a current step that has not started and has no upload is
            // claimed automatically on first bind. Later binds only redraw it as in progress.
            if (download==-1&&status==3&&result==0&&groupPosition==taskResult-1){
                if (isStart) {
                    OnClick(group.btn,group.rbcdtv);
                }
                group.btn.setText("进行中");
                group.btn.setBackgroundResource(R.drawable.btn_conduct_center);
                stuats = 0;
                getTask();
                // hour is forced to 4, while minute and second keep whatever formatLongToTimeStr
                // last left there.
                hour=4;
                if (startTime>0){
                    if (hour < 60 && minute < 60 && second < 60 && hour >= 0 && minute >= 0 && second >= 0) {
                        group.rbcdtv.setTime(hour, minute, second);
                        group.rbcdtv.start();
                    } else {
                        group.rbcdtv.stop();
                        group.rbcdtv.setVisibility(View.GONE);
                    }

                   group.rbcdtv.setVisibility(View.VISIBLE);
                }else {
                    group.rbcdtv.setVisibility(View.GONE);
                    group.rbcdtv.stop();
                }

            }
            app_dtake = groupBean.getApp_adtake();
            group.name.setText(app_dtake.getTitle());
            group.des.setText(groupBean.getApp_adtake().getAward());
            // The claim listener is attached only when the label is the claim text.
            if(group.btn.getText().toString().trim().equals("领取任务")){
                final ViewHolderGroup group1 = group;
                group.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       OnClick(group1.btn,group1.rbcdtv);
                    }
                });
            }

            return convertView;
        }

        /**
         * Claims the current step. It refreshes the step data on a pool thread and turns the
         * button into a disabled in-progress label with state 0. It then loads the remaining time,
         * starts the countdown when time is left, clears the stored stop flag and publishes the
         * state.
         */
        private void OnClick(TextView btn,RushBuyCountDownTimerView rbcdtv){
            isStart=false;

            ThreadPoolProxyFactory.createNormalThreadProxy().execute(new TaskRunnable());
            btn.setText("进行中");
            btn.setBackgroundResource(R.drawable.btn_conduct_center);
            btn.setFocusable(false);
            btn.setClickable(false);
            stuats = 0;
            getTask();
            hour=4;
            if (startTime>0){
                if (hour < 60 && minute < 60 && second < 60 && hour >= 0 && minute >= 0 && second >= 0) {
                    rbcdtv.setTime(hour, minute, second);
                    rbcdtv.start();
                } else {
                    rbcdtv.stop();
                    rbcdtv.setVisibility(View.GONE);
                }

                rbcdtv.setVisibility(View.VISIBLE);
            }else {
                rbcdtv.setVisibility(View.GONE);
                rbcdtv.stop();
            }

            isStop = false;
            // Same key initData reads, so the next load no longer forces the unclaimed state for
            // this step.
            SPUtils.putBoolean(UIUtils.getContext(), "app_isStop" + (taskResult - 1), isStop);
            intents();
        }

        class ViewHolderGroup {
            TextView name, des, btn;
            ImageView icon;
            View view, view1;
            RelativeLayout rl;
            RushBuyCountDownTimerView rbcdtv;
        }

        /**
         * Binds a step's details: instruction text with link handling, the sample image through
         * ImageLoaderProxy with a placeholder, a status banner with an icon, and the upload
         * button. Tapping the image opens it full screen.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild child = null;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_fragment_task_child, null);

                child = new ViewHolderChild();
                child.des = (EditText) convertView.findViewById(R.id.item_fragment_task_child_des);
                child.result = (TextView) convertView.findViewById(R.id.item_fragment_task_child_result);
                child.icon = (ImageView) convertView.findViewById(R.id.item_fragment_task_child_icon);
                child.btn = (TextView) convertView.findViewById(R.id.item_fragment_task_child_btn);

                convertView.setTag(child);
            } else {
                child = (ViewHolderChild) convertView.getTag();
            }
            //设置超链接
            TaskBean.ApplyDeatilsTaskListResultBean.AppAdtakeBean app_dtake = getChild(groupPosition, childPosition);
            child.des.setText(app_dtake.getText());
            interceptHyperLink(child.des);

            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), app_dtake.getImgpic(), child.icon, R.drawable.shili, 1);

            // The commit flag comes from the current step's key, matching getGroupView.
            int result = SPUtils.getInt(UIUtils.getContext(), id + "b" + taskResult + "app_commit" + uid, 0);

            final TaskBean.ApplyDeatilsTaskListResultBean bean = mDatas.get(groupPosition);

            LogUtils.e(TAG, "当前状态为:" + bean.getStatus() + ",是否提交过:" + result);
            // Button colour is reset on every bind because the rejected branch sets it to white
            // and rows are reused.
            child.btn.setTextColor(Color.parseColor("#25e8ff"));

            switch (bean.getStatus()) {
                //0表示正在审核
                case 0:
                    child.btn.setVisibility(View.GONE);
                    if (result == 1) {
                        SpannableString msp = new SpannableString("      审核中：工作人员正在对您提交的任务截图进行审核，敬请关注！");
                        //返回一个Drawable对象
                        Drawable drawable = getResources().getDrawable(R.drawable.hez);
                        // The drawable's bounds shift it up 20 px, and the span replaces the first
                        // four leading spaces of the message with the icon.
                        drawable.setBounds(0, -20, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - 20);
                        //创建一个 ImageSpan对象 参数Drawable是要被添加的图片
                        ImageSpan span = new ImageSpan(drawable);
                        //将0到4之间的字符替换为图片
                        msp.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置给TextView
                        child.result.setText(msp);
                        child.btn.setClickable(false);

                    } else {
                        child.btn.setVisibility(View.VISIBLE);

                        SpannableString msp = new SpannableString("      提交截图：按说明完成任务后，请上传截图提交审核！");
                        //返回一个Drawable对象
                        Drawable drawable = getResources().getDrawable(R.drawable.hez);
                        drawable.setBounds(0, -20, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - 20);
                        //创建一个 ImageSpan对象 参数Drawable是要被添加的图片
                        ImageSpan span = new ImageSpan(drawable);
                        //将0到4之间的字符替换为图片
                        msp.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置给TextView
                        child.result.setText(msp);

                        child.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitPic();
                            }
                        });
                    }
                    break;
                //1表示通过（彻底结束这条任务）
                case 1:
                    SpannableString msp = new SpannableString("      审核通过：感谢参与，请注意查收奖励！");
                    //返回一个Drawable对象
                    Drawable drawable = getResources().getDrawable(R.drawable.tongguo);
                    drawable.setBounds(0, -20, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - 20);
                    //创建一个 ImageSpan对象 参数Drawable是要被添加的图片
                    ImageSpan span = new ImageSpan(drawable);
                    //将0到4之间的字符替换为图片
                    msp.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置给TextView
                    child.result.setText(msp);
                    child.btn.setVisibility(View.GONE);

                    // A passed step sets the state to 3.
                    stuats = 3;
                    break;
                //2表示未通过
                case 2:
                    //判断是否已经重新提交过
                    child.btn.setVisibility(View.GONE);

                    if (result == 1) {
                        SpannableString msp0 = new SpannableString("      审核中：工作人员正在对您提交的任务截图进行审核，敬请关注！");
                        //返回一个Drawable对象
                        Drawable drawable0 = getResources().getDrawable(R.drawable.hez);
                        drawable0.setBounds(0, -20, drawable0.getIntrinsicWidth(), drawable0.getIntrinsicHeight() - 20);
                        //创建一个 ImageSpan对象 参数Drawable是要被添加的图片
                        ImageSpan span0 = new ImageSpan(drawable0);
                        //将0到4之间的字符替换为图片
                        msp0.setSpan(span0, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置给TextView
                        child.result.setText(msp0);
                        child.btn.setClickable(false);


                    } else {
                        child.btn.setVisibility(View.VISIBLE);

                        SpannableString msp1 = null;
                        // The server's rejection reason is shown when present; otherwise a default
                        // message is used.
                        if (bean.getResult() != null) {
                            msp1 = new SpannableString("      审核被拒：" + bean.getResult());
                        } else {
                            msp1 = new SpannableString("      审核被拒：截图不符合规则，请阅读任务详情后重新上传！");
                        }

                        //返回一个Drawable对象
                        Drawable drawable1 = getResources().getDrawable(R.drawable.beiju);
                        drawable1.setBounds(0, -20, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight() - 20);
                        //创建一个 ImageSpan对象 参数Drawable是要被添加的图片
                        ImageSpan span1 = new ImageSpan(drawable1);
                        //将0到4之间的字符替换为图片
                        msp1.setSpan(span1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置给TextView
                        child.result.setText(msp1);
                        child.result.setTextColor(Color.parseColor("#1bccca"));
                        child.btn.setTextColor(Color.parseColor("#ffffff"));

                        child.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitPic();
                            }
                        });
                    }
                    break;
                //3表示未开始
                case 3:
                    child.btn.setVisibility(View.VISIBLE);

                    SpannableString msp2 = new SpannableString("      提交截图：按说明完成任务后，请上传截图提交审核！");
                    //返回一个Drawable对象
                    Drawable drawable2 = getResources().getDrawable(R.drawable.hez);
                    drawable2.setBounds(0, -20, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight() - 20);
                    //创建一个 ImageSpan对象 参数Drawable是要被添加的图片
                    ImageSpan span2 = new ImageSpan(drawable2);
                    //将0到4之间的字符替换为图片
                    msp2.setSpan(span2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置给TextView
                    child.result.setText(msp2);
                    child.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitPic();
                        }
                    });
                    break;
            }

            // The URL is wrapped in a one-element array for the full-screen dialog, which is
            // opened at index 0.
            final String[] finalUrl = {app_dtake.getImgpic()};
            child.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

                    FullScreenDlgFragment.newInstance(getActivity(), finalUrl, 0).show(supportFragmentManager, "");
                }
            });

            return convertView;
        }

        private void submitPic() {
            // Uploading is refused until the step is claimed. After that, a bound phone number on
            // the first stored Session is needed before the picker opens; otherwise the phone
            // binding screen opens.
            if (stuats == -1) {
                Toast.makeText(UIUtils.getContext(), "请先领取任务,再进行上传截图", Toast.LENGTH_SHORT).show();
            } else {
                Session mSession = DataSupport.findFirst(Session.class);

                if (mSession.bindMobile != null && mSession.bindMobile.length() > 0) {
                    Intent intent = new Intent(UIUtils.getContext(), ImageMainActivity.class);
                    intent.putExtra("action-original", true);
                    // Started from the fragment, so the result comes back to onActivityResult with
                    // REQUEST_CODE.
                    startActivityForResult(intent, REQUEST_CODE);

                }else {
                    Intent i = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK, which is why the flag is added.
                    UIUtils.getContext().startActivity(i);
                }
            }
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ViewHolderChild {
            EditText des;
            TextView result, btn;
            ImageView icon;
        }
    }

    /**
     * Sets state and position as the RESULT_OK data of the host activity, and does nothing while
     * detached. It is called from initView, onDestroyView, OnClick and the dialog button, so the
     * latest state wins.
     */
    public void intents() {
        Intent intent = new Intent();
        intent.putExtra(KEY_TYPE, stuats);
        intent.putExtra(KEY_POSITION, position);
        if (intent != null && getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

   /**
    * Runs on a pool thread. It reloads the current step and the step list and writes taskResult
    * and mDatas directly. The views pick up the new values on their next rebind, such as the
    * adapter reset in the upload dialog. Unlike initData, a server step of 0 is stored as is. If
    * the step request succeeds but the list request fails, taskResult is still updated.
    */
   class TaskRunnable implements Runnable{

        @Override
        public void run() {
            //获取任务结果步骤
            AppTaskProtocol tasDeskProtocol = new AppTaskProtocol();
            TaskBean mTaskBean=null;
            try {
                mTaskBean = tasDeskProtocol.loadDataFromNet(id + "/" + uid);
                //获取任务详情json
                AppTaskDetailProtocol detailProtocol = new AppTaskDetailProtocol();
                TaskBean taskBean = detailProtocol.loadDataFromNet(id + "/" + uid);
                mDatas = taskBean.getApplyDeatilsTaskListResult();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTaskBean!=null){
                taskResult=mTaskBean.getGetApplyTaskResult();
            }

        }
    }

}
