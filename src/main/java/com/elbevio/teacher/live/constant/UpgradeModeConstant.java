package com.elbevio.teacher.live.constant;

/**
 * 升级弹窗显示类型
 */
public interface UpgradeModeConstant {
}
