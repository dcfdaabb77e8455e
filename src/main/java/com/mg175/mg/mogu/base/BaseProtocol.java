/*
 * Fetches JSON over one shared OkHttp client and parses it with Gson into the subclass's type
 * argument. GET replies are kept as raw text in a static map keyed by the full URL, shared by
 * every subclass and reused for three minutes; the POST helpers never touch that map.
 */
package com.mg175.mg.mogu.base;

import com.google.gson.Gson;
import com.mg175.mg.mogu.conf.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求基类: GET BASEURL + key, 回复 JSON 由 Gson 解析成 T
 */
public abstract class BaseProtocol<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final long CACHE_TIME = 3 * 60 * 1000;
    /**
     * Concurrent because loads run on pool threads; an entry is only overwritten by a newer fetch
     * of the same URL, never removed.
     */
    private static final Map<String, CacheEntry> CACHE = new ConcurrentHashMap<>();

    private static class CacheEntry {
        final long time = System.currentTimeMillis();
        final String json;

        CacheEntry(String json) {
            this.json = json;
        }
    }

    protected abstract String getInterfaceKey(String index);

    public T loadData(String index) throws IOException {
        CacheEntry entry = CACHE.get(Constants.URLS.BASEURL + getInterfaceKey(index));
        // Example: an entry stored at time t is served until t + 179999 ms, and from t + 180000
        // the network is used again. Each hit parses the text anew.
        if (entry != null && System.currentTimeMillis() - entry.time < CACHE_TIME) {
            return parse(entry.json);
        }
        return loadDataFromNet(index);
    }

    public T loadDataFromNet(String index) throws IOException {
        String url = Constants.URLS.BASEURL + getInterfaceKey(index);
        String json = execute(new Request.Builder().url(url).build()).string();
        // Stored only after the body was read; a failed fetch keeps any older entry.
        CACHE.put(url, new CacheEntry(json));
        return parse(json);
    }

    /** The caller unzips and closes the returned stream. */
    public InputStream postSDK(String url, String json) throws IOException {
        // The response stays open until the caller closes this stream.
        return execute(postRequest(url, json)).byteStream();
    }

    public String post(String url, String json) throws IOException {
        return execute(postRequest(url, json)).string();
    }

    private static Request postRequest(String url, String json) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
    }

    /**
     * Blocks the calling thread, so it must not run on the main thread. A non-2xx reply is closed
     * and becomes an IOException; a 2xx body passes to the caller, who reads or closes it.
     */
    private static ResponseBody execute(Request request) throws IOException {
        Response response = CLIENT.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + request.url());
        }
        return response.body();
    }

    // T is looked up only here: the raw anonymous subclasses have no type argument.
    private T parse(String json) {
        Class<?> c = getClass();
        Type type = c.getGenericSuperclass();
        // Climbs the superclass chain until the generic superclass is BaseProtocol itself, so
        // deeper subclasses still resolve T.
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseProtocol.class)) {
            c = c.getSuperclass();
            type = c.getGenericSuperclass();
        }
        return GSON.fromJson(json, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }
}
