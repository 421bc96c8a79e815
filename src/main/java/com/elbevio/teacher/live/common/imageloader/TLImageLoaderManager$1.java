package com.elbevio.teacher.live.common.imageloader;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.elbevio.teacher.live.context.TLApplication;
import com.elbevio.teacher.live.logger.TlLog;

import java.io.File;

/**
 * 文件下载为空,则代表下载失败
 */
final class TLImageLoaderManager$1 implements Runnable {
    /**
     * The file downloaded from url is copied to target.
     */
    String url;
    File target;

    @Override
    public void run() {
        // Any exception, including a failed download, is only printed, and target is then left
        // untouched.
        try {
            File file = (File) Glide.with(TLApplication.getApplication()).asFile().load(this.url).submit(-2147483648, -2147483648).get();
            if (file != null && file.exists()) {
                // The copy result is only logged, and nothing else depends on it.
                boolean result = FileUtils.copy(file.getAbsolutePath(), this.target.getAbsolutePath());
                TlLog.logDebug("TLImageLoaderManager", "preDownload() called file: " + file.getAbsolutePath() + ", result: " + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
