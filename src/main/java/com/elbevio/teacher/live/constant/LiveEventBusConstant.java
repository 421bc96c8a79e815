package com.elbevio.teacher.live.constant;

/**
 * desc   : 事件常量
 */

public class LiveEventBusConstant {

}
