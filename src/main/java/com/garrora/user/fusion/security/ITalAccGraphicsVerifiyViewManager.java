/*
 * Implemented by the verification dialog, which graphicsVerify returns as this type.
 */
package com.garrora.user.fusion.security;

/**
 * 图形校验视图的控制：加载状态、关闭、刷新
 */
public interface ITalAccGraphicsVerifiyViewManager {
    void loading(boolean status);

    void close();

    void reLoad();
}
