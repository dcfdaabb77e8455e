/*
 * Delegates to CommonUtils.closeStream: null is ignored and close errors are only logged.
 */
package com.mg175.mg.mogu.uitls;

import java.io.Closeable;

public class IOUtils {

    public static void close(Closeable closeable) {
        CommonUtils.closeStream(closeable);
    }
}
