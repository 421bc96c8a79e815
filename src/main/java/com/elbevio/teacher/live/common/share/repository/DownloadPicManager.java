/*
 * Downloads an image from a URL into the app's cache directory with OkGo and reports the absolute
 * path of the saved file to a listener. The listener is read only in the success callback, so it
 * has to be set before the download finishes. A failed download reaches no callback.
 */
package com.elbevio.teacher.live.common.share.repository;

import android.annotation.SuppressLint;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elbevio.teacher.live.context.TLApplication;

import java.io.File;

/**
 * 下载分享图片
 */

public class DownloadPicManager {


    @SuppressLint("CheckResult")
    public void downloadPic(String url) {

        GetRequest<File> request = OkGo.<File>get(url).tag("download");

        // The file name is the URL's hashCode plus ".jpg". The same URL therefore always writes to
        // the same cache file, and a negative hash gives a name such as "-123.jpg".
        request.execute(new FileCallback(TLApplication.getApplication().getCacheDir().getAbsolutePath(), "/"+ url.hashCode() +".jpg") {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);

            }

            @Override
            public void onSuccess(Response<File> response) {
                if (response.body() instanceof  File){
                    File file = response.body();
                    // If no listener is set, the file is still saved but nobody is told its path.
                    if(listener != null) {
                        listener.onDownloaded(file.getAbsolutePath());
                    }
                }
            }
        });

    }

    private OnDownloadLisenter listener;

    public void setListener(OnDownloadLisenter listener) {
        this.listener = listener;
    }

    public interface OnDownloadLisenter {
        void onDownloaded(String path);
    }

}
