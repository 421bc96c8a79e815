package com.elbevio.teacher.live.utils;

/**
 * 文件工具类
 */
public class FileUtil {

}
