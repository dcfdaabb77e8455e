/*
 * Fetches the file with a blocking OkHttp call on the task's worker thread, streams the body
 * straight to disk, and on success posts the install step to the handler so it runs on that
 * handler's thread.
 */
package com.mg175.mg.mogu.uitls;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the apk at params[0] into FileUtils.getDir("apk") in the background, then installs it
 * through the given handler.
 */
public class AsyncTaskUtil extends AsyncTask<String, Void, Void> {

    /**
     * One client shared by all tasks, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context mContext;
    private final Handler mHandler;

    public AsyncTaskUtil(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    @Override
    protected Void doInBackground(String... params) {
        String url = params[0];
        // The file name is the text after the last slash; for example .../files/game.apk is saved
        // as game.apk.
        final File apk = new File(FileUtils.getDir("apk"), url.substring(url.lastIndexOf('/') + 1));
        try {
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A non-success status ends the task without writing or installing anything.
                if (!response.isSuccessful()) {
                    return null;
                }
                BufferedSink sink = Okio.buffer(Okio.sink(apk));
                sink.writeAll(response.body().source());
                sink.close();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file after a failed transfer.
            apk.delete();
            return null;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.installApp(mContext, apk);
            }
        });
        return null;
    }
}
