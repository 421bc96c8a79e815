// Stand-in for OkGo (com.lzy.okgo, not served): download progress of a FileCallback.
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    /** -1 when the server sends no length. */
    public long totalSize;
    public float fraction;
}
