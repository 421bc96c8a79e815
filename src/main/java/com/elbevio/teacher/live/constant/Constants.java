package com.elbevio.teacher.live.constant;

/**
 * desc   : 常量集合
 */

public class Constants {

}
