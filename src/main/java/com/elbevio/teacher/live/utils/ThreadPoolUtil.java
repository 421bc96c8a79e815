package com.elbevio.teacher.live.utils;

import android.os.Handler;
import android.os.Looper;

/**
    * 线程工具类
    */
public class ThreadPoolUtil {
  //主线程的Handler
  private static Handler mainHandler = new Handler(Looper.getMainLooper());
}
