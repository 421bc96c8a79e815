/*
 * Closes a Closeable quietly: a null argument is ignored, and an IOException from close is printed
 * instead of thrown.
 */
package com.garrora.user.fusion.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    public static void closeIO(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
