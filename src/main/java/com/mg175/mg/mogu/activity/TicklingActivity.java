/*
 * Shows a feedback form: a content field, a contact field and up to three picked images shown in a
 * grid. On commit, the images are decoded to bitmaps, JPEG-encoded and turned into Base64. They
 * are packed into JSON with the text, the contact and a session id, and POSTed asynchronously with
 * OkHttp. The progress bar actTickPb serves as the busy flag: while it is not GONE, commit and the
 * back key are blocked. The network callbacks post to the main handler to hide it and show a
 * toast. The images list is one shared instance, filled by the picker result, edited by MyAdapter
 * and read by the upload.
 */
package com.mg175.mg.mogu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.core.ImageMainActivity;
import com.mg175.mg.mogu.fragment.FullScreenDlgFragment;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.HttpUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ProgressPieView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONException;
import org.json.JSONObject;

public class TicklingActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView homeIvMe;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_tick_content)
    EditText actTickContent;
    @Bind(R.id.act_tick_contacts)
    EditText actTickContacts;
    @Bind(R.id.act_tick_commit)
    TextView actTickCommit;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.act_tick_pic)
    ImageView actTickPic;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.home_down_size)
    TextView homeDownSize;
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;
    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.act_tick_pb)
    ProgressBar actTickPb;
    /**
     * Links the picker launched in onClick to the branch that handles it in onActivityResult.
     */
    private static final int REQUEST_CODE = 10010;
    /**
     * MyAdapter keeps this exact list rather than a copy. A removal in the grid therefore also
     * changes what commit uploads and what the size checks here see.
     */
    private ArrayList<Uri> images = new ArrayList<>();
    public static final String TAG = "TicklingActivity";
    /**
     * Created only in onActivityResult. The clear handler in MyAdapter writes into it, which it
     * can do because grid items exist only after a pick result has built it.
     */
    private LinearLayout.LayoutParams linearParams;

    /**
     * Nothing is fetched before the form is shown; the result is SUCCESS unconditionally.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.activity_down_load, null);
        // Binding must come before initActionBar and the gridView access below, since both use the
        // bound fields.
        ButterKnife.bind(this, view);
        initListener();
        initActionBar();
        // The adapter receives the images list itself, so later picks and removals both act on one
        // list.
        MyAdapter myAdapter = new MyAdapter(images);
        gridView.setAdapter(myAdapter);
        return view;
    }

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeIvMe.setImageResource(R.drawable.ht_a);
        // The title bar is painted rgb(255, 84, 0), and the title text is drawn in white over it.
        homeLlTitle.setBackgroundColor(Color.rgb(0xff, 0x54, 0x00));
        homeTvSousuo.setText("建议反馈");
        //去掉背景
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setVisibility(View.INVISIBLE);
        //点击键盘下一步,自动收起键盘
        actTickContacts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // Only the Next action is consumed: it hides the keyboard and returns true, so no
                // focus move follows. Any other action returns false and keeps its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    isHandled = true;
                }
                return isHandled;
            }
        });
    }

    @OnClick({R.id.act_tick_commit, R.id.act_tick_pic})
    public void onClick(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.act_tick_commit:
                // The commit goes ahead only when the bar exists and is exactly GONE; VISIBLE and
                // INVISIBLE both count as busy. The bar must therefore start GONE in the layout,
                // or commit never fires.
                if (actTickPb == null || actTickPb.getVisibility() != View.GONE) return;
                commit();
                break;
            case R.id.act_tick_pic:
                Intent intent = new Intent(UIUtils.getContext(), ImageMainActivity.class);
                intent.putExtra("action-original", true);
                // The number of images already chosen is sent under the key "postition", spelled
                // as it is written here.
                intent.putExtra("postition", images.size());
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    private void commit() {
        // Both fields are trimmed, so text made only of spaces counts as empty. Content is checked
        // first, so at most one toast appears.
        String content = actTickContent.getText().toString().trim();
        String contact = actTickContacts.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "亲~反馈内容不能为空哦", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contact)) {
            Toast.makeText(this, "亲~请联系方式不能为空哦", Toast.LENGTH_SHORT).show();
        } else {
            // Setting VISIBLE here is what locks both the commit button and the back key until the
            // request completes.
            actTickPb.setVisibility(View.VISIBLE);
            saveBitmapToSharedPreferences(images);
        }


    }


    //上传
    public void saveBitmapToSharedPreferences(List<Uri> ims) {
        final ArrayList<Bitmap> bitmaps = new ArrayList<>();
        if (ims != null) {
            // A URI whose decoding throws IOException is skipped, so bitmaps can hold fewer
            // entries than the list of URIs.
            for (int i = 0; i < ims.size(); i++) {
                try {
                    //将本地图片转化为Bitmap数据类型
                    Bitmap bitmap = FileUtils.getBitmapFormUri(this, images.get(i));
                    bitmaps.add(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String content = actTickContent.getText().toString().trim();
        String contacts = actTickContacts.getText().toString().trim();
        // The uid is the session's sessionId written in decimal, for example 42 gives "42", or "0"
        // when there is no session.
        String uid = "";
        if (LeygameAppService.mSession != null) {
            int uids = LeygameAppService.mSession.sessionId;
            uid += uids;
        } else {
            uid += "0";
        }
        //转化为字符串
        String[] imageStrs = new String[3];
        for (int i = 0; i < imageStrs.length; i++) {
            if (i < bitmaps.size()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The JPEG quality is 100. Base64.DEFAULT wraps the output with line breaks, and
                // these are part of each string sent.
                bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, baos);//压缩位图
                byte[] imageBytes = baos.toByteArray();//创建分配字节数组
                imageStrs[i] = new String(Base64.encodeToString(imageBytes, Base64.DEFAULT));//将图片转化为Base64字符串
            } else {
                imageStrs[i] = "";
            }
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("text", content);
            jsonObj.put("link", contacts);
            jsonObj.put("uid", uid);
            LogUtils.e(TAG, "反馈内容:" + content + "联系电话:" + contacts + "用户id:" + uid);
            // The keys screenN, screenT and screenH carry slots 0, 1 and 2, so all three keys are
            // present even with no images.
            jsonObj.put("screenN", imageStrs[0]);
            jsonObj.put("screenT", imageStrs[1]);
            jsonObj.put("screenH", imageStrs[2]);
            requestPostByAsynWithForm(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //okhttp封装
    private void requestPostByAsynWithForm(String jsonStr) {
        String url = "http:/api.feedback.example:927/MGAppBaseService.svc/FeedBack";
        // A new client is built for each submission, and each one is used for only this one call.
        OkHttpClient client = new OkHttpClient();
        try {
            RequestBody requestBody = RequestBody.create(HttpUtils.JSON, jsonStr);
            LogUtils.s("请求路径:" + url + "请参数为:" + jsonStr);
            // The body is wrapped so that upload progress can be logged. The override below
            // receives the percent values computed in CmlRequestBody.
            Request request = new Request.Builder().url(url).post(new CmlRequestBody(requestBody) {
                @Override
                public void loading(long current, long total, boolean done) {
                    LogUtils.e(TAG, "当前进度为:" + current);
                }
            }).build();
            Call call = client.newCall(request);
            /**
             * 异步请求
             */
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    //网络请求失败
                    LogUtils.d(e.toString());
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The progress bar is hidden on failure so commit and back unlock.
                            if (actTickPb != null) actTickPb.setVisibility(View.GONE);
                            Toast.makeText(UIUtils.getContext(), "网络链接异常,请检查网络重新上传 :" + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    // The body is read here on the background thread because string() does I/O. A
                    // response that is not successful, or a failed read, leaves result null.
                    String body = null;
                    if (response.isSuccessful()) {
                        try {
                            body = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    final String result = body;
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The bar is hidden in every response case, so commit and back unlock
                            // whether the server accepts the feedback or not.
                            if (actTickPb != null) actTickPb.setVisibility(View.GONE);
                            if (response.isSuccessful()) {
                                // The reply is checked by splitting on ':' and comparing the
                                // second piece with "true}". This matches a one-field JSON
                                // object such as {"r":true}.
                                String[] parts = result != null ? result.split(":") : new String[0];
                                if (parts.length > 1 && parts[1].equals("true}")) {
                                    Toast.makeText(TicklingActivity.this, "亲,您的留言已收到!", Toast.LENGTH_SHORT).show();
                                    // The shared list is cleared after the server accepts the
                                    // feedback, so the adapter's list is empty too when the screen
                                    // finishes.
                                    if (images != null) images.clear();
                                    finish();
                                } else {
                                    Toast.makeText(TicklingActivity.this, "提交失败,请重新提交", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(UIUtils.getContext(), "上传失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
            });
        } catch (final Exception e) {
            MyApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });

            LogUtils.s(e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While busy, meaning the bar is null or not GONE, back shows the "uploading" toast
            // instead of finishing. super.onKeyDown is called after both branches.
            if (actTickPb == null || actTickPb.getVisibility() != View.GONE)
                Toast.makeText(this, "亲，正在上传中。。。", Toast.LENGTH_SHORT).show();
            else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE is handled. The gridView null check skips the work
        // once the views are unbound.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    if (gridView != null) {
                        ArrayList<Uri> result = data.getParcelableArrayListExtra("result");
                        // The URIs returned under "result" are appended, and a fresh adapter over
                        // the same list is set.
                        images.addAll(result);
                        MyAdapter myAdapter = new MyAdapter(images);
                        gridView.setAdapter(myAdapter);
                        // There is one column per image. The width is count × 80dp and the height
                        // 70dp; for two images that is dp2Px(160) by dp2Px(70). A 10dp right
                        // margin is added when the grid is not empty.
                        gridView.setNumColumns(images.size());
                        int width = UIUtils.dp2Px(images.size() * 80);
                        int height = UIUtils.dp2Px(70);
                        linearParams = new LinearLayout.LayoutParams(width, height);
                        if (images.size() != 0) {
                            linearParams.rightMargin = UIUtils.dp2Px(10);
                        } else {
                            linearParams.rightMargin = UIUtils.dp2Px(0);
                        }
                        gridView.setLayoutParams(linearParams);
                        // The add-picture button hides at exactly three images, which keeps the
                        // upload within its three slots.
                        if (images.size() == 3) {
                            actTickPic.setVisibility(View.GONE);
                        } else {
                            actTickPic.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }


    private class MyAdapter extends BaseAdapter {
        ArrayList<Uri> mDatas;

        public MyAdapter(ArrayList<Uri> images) {
            super();
            mDatas = images;
        }

        @Override
        public int getCount() {
            // A null list counts as zero items.
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (mDatas != null && mDatas.size() != 0) {
                mDatas.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(),
                        R.layout.item_upload_manager, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //需要把每个实体的预览图放到数组里
            final String[] finalUrl = new String[mDatas.size()];
            for (int i = 0; i < mDatas.size(); i++) {
                finalUrl[i] = mDatas.get(i).toString();
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //全屏显示图片
                    FragmentManager fm = getSupportFragmentManager();
                    FullScreenDlgFragment newInstance = FullScreenDlgFragment.newInstance(
                            TicklingActivity.this, finalUrl, position);
                    newInstance.show(fm, "");
                }
            });
            holder.clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this view was bound. notifyDataSetChanged
                    // rebinds the views, so the remaining items receive fresh positions.
                    mDatas.remove(position);
                    notifyDataSetChanged();
                    gridView.setNumColumns(mDatas.size());
                    if (mDatas.size() != 0) {
                        linearParams.rightMargin = UIUtils.dp2Px(10);
                    } else {
                        linearParams.rightMargin = UIUtils.dp2Px(0);
                    }
                    // images and mDatas are the same list, so the sizes here already reflect the
                    // removal. For example, going from three images to two gives dp2Px(140) plus 2
                    // × dp2Px(10).
                    linearParams.width = UIUtils.dp2Px(images.size() * 70) + linearParams.rightMargin * images.size();
                    linearParams.height = UIUtils.dp2Px(70);
                    gridView.setLayoutParams(linearParams);
                    // After a removal the count is below three, so this always shows the
                    // add-picture button again.
                    if (images.size() == 3) {
                        actTickPic.setVisibility(View.GONE);
                    } else {
                        actTickPic.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The length guard skips loading when position is past the end of the list.
            if (mDatas != null && mDatas.size() > position) {
                Picasso.with(UIUtils.getContext()).load(mDatas.get(position)).noFade().into(holder.imageView);
            }
            return convertView;
        }
    }

    /**
     * Holds the three views of one grid item so that recycled convertViews skip findViewById. The
     * pie view is labelled when the holder is created.
     */
    private class ViewHolder {
        private ImageView imageView;
        private ProgressPieView civ;
        private ImageView clear;

        public ViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.imageView);
            clear = (ImageView) convertView.findViewById(R.id.clear);
            civ = (ProgressPieView) convertView.findViewById(R.id.civ);
            civ.setText("请上传");

        }
    }

    /**
     * Wraps another RequestBody and passes its content type and length straight through. It counts
     * the bytes written through a forwarding sink and reports progress through the abstract
     * loading method.
     */
    public abstract class CmlRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private BufferedSink bufferedSink;

        public CmlRequestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The buffered wrapper is created on the first writeTo and kept afterwards. The flush
            // pushes any buffered bytes into sink before writeTo returns.
            if (bufferedSink == null) {
                bufferedSink = Okio.buffer(sink(sink));
            }
            requestBody.writeTo(bufferedSink);
            bufferedSink.flush();
        }

        private Sink sink(Sink sink) {
            return new ForwardingSink(sink) {
                //当前写入字节数
                private long current;
                //总字节长度，避免多次调用contentLength()方法
                private long total;
                // 记录进度
                private int last = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // The total is read from contentLength once, on the first write, and cached.
                    if (total == 0) {
                        total = contentLength();
                    }
                    current += byteCount;
                    // now is the percent written so far. loading fires only when the percent
                    // rises, and it receives the previous percent with 100 as total. For example,
                    // with total 1000 a first write of 300 gives now 30, so loading(0, 100, false)
                    // is called and last becomes 30. done is true only once current equals total.
                    int now = (int) (current * 100L / total);
                    if (last < now) {
                        loading(last, 100, total == current);
                        last = now;
                    }

                }
            };
        }

        /**
         * Implementers receive progress values as computed in write above.
         */
        public abstract void loading(long current, long total, boolean done);
    }
}
