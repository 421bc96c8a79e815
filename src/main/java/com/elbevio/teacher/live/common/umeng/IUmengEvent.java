package com.elbevio.teacher.live.common.umeng;

/**
 * 友盟统计
 */

public interface IUmengEvent {
}
