/*
 * Appends formatted log text to daily CSV files without blocking callers: log only posts the text
 * as a Message to a Handler, and WriteHandler, running on that handler's looper thread, picks the
 * current file and appends to it. Files are named logs_<index>_<yyyy-MM-dd>.csv; a new index
 * starts once the day's latest file reaches the size limit, and a new date starts again at index
 * 0.
 */
package com.elbevio.teacher.live.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class TLDiskLogStrategy implements LogStrategy {

  private final Handler handler;

  public TLDiskLogStrategy(Handler handler) {
    this.handler = handler;
  }

  private static String getDateString() {
    return TimeUtils.date2String(new Date(), "yyyy-MM-dd");
  }

  @Override
  public void log(int level, String tag, String message) {
    // do nothing on the calling thread, simply pass the tag/msg to the background thread
    handler.sendMessage(handler.obtainMessage(level, message));
  }

  public static class WriteHandler extends Handler {
    private final String logDir;
    private final int maxFileSize;

    WriteHandler(Looper looper, String folder, int maxFileSize) {
      super(looper);
      logDir = folder;
      this.maxFileSize = maxFileSize;
    }

    @Override
    public void handleMessage(Message msg) {
      // Each message opens the file in append mode, writes and closes it; if writing fails the
      // writer is closed quietly and that message is lost.
      String content = (String) msg.obj;

      FileWriter fileWriter = null;
      File logFile = getLogFile(logDir, "logs");

      try {
        fileWriter = new FileWriter(logFile, true);

        writeMessage(fileWriter, content);

        fileWriter.flush();
        fileWriter.close();
      } catch (IOException e) {
        if (fileWriter != null) {
          try {
            fileWriter.flush();
            fileWriter.close();
          } catch (IOException e1) { /* fail silently */
          }
        }
      }
    }

    /**
     * 返回当前可写的日志文件；最后一个已有文件达到最大大小时返回新的文件。
     */
    private File getLogFile(String folderName, String fileName) {
      // Index 0 for today is created if absent, so when creation succeeds the scan below always
      // finds at least one existing file.
      FileUtils.createOrExistsDir(folderName);

      int newFileCount = 0;
      File newFile = new File(logDir, String.format("%s_%s_%s.csv", fileName, newFileCount, getDateString()));
      FileUtils.createOrExistsFile(newFile);

      File existingFile = null;
      // Walks up the indices until one is missing, leaving existingFile as the last file of the
      // unbroken run; with logs_0 and logs_1 present it stops at index 2 with existingFile =
      // logs_1.
      while (newFile.exists()) {
        existingFile = newFile;
        newFileCount++;
        newFile = new File(logDir, String.format("%s_%s_%s.csv", fileName, newFileCount, getDateString()));
      }

      if (existingFile != null) {
        // A file already holding maxFileSize bytes or more hands over to the next, not-yet-created
        // index, which FileWriter creates; logs_1 at 104,857,600 bytes yields logs_2.
        if (existingFile.length() >= maxFileSize) {
          return newFile;
        }
        return existingFile;
      }

      return newFile;
    }

    private void writeMessage(FileWriter fileWriter, String content) throws IOException {
      fileWriter.append(content);
    }

  }
}
