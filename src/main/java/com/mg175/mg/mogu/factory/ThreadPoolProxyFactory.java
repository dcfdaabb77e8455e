/*
 * Lazily creates two shared ThreadPoolProxy instances and caches them in static fields, so every
 * caller of one method gets the same pool.
 */
package com.mg175.mg.mogu.factory;

import com.mg175.mg.mogu.proxy.ThreadPoolProxy;

/**
 * Hands out one shared pool per kind: a general pool and a smaller one for downloads.
 */
public class ThreadPoolProxyFactory {
    private static ThreadPoolProxy sNormalThreadProxy;
    private static ThreadPoolProxy sDownloadThreadProxy;

    /**
     * synchronized stops two racing first calls from each creating a pool; once set, a field is
     * never replaced.
     */
    public static synchronized ThreadPoolProxy createNormalThreadProxy() {
        if (sNormalThreadProxy == null) {
            sNormalThreadProxy = new ThreadPoolProxy(5);
        }
        return sNormalThreadProxy;
    }

    public static synchronized ThreadPoolProxy createDownloadThreadProxy() {
        if (sDownloadThreadProxy == null) {
            sDownloadThreadProxy = new ThreadPoolProxy(3);
        }
        return sDownloadThreadProxy;
    }
}
