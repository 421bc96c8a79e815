/*
 * Setters return this so calls chain, e.g. new TalAccSdkConfig().setDebug(true).setLog(false);
 * both flags start false.
 */
package com.garrora.user.fusion.config;

/**
 * SDK 全局配置：debug 决定使用测试环境，log 决定是否输出日志
 */
public class TalAccSdkConfig {
    private boolean debug;
    private boolean log;

    public boolean isDebug() {
        return debug;
    }

    public TalAccSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isLog() {
        return log;
    }

    public TalAccSdkConfig setLog(boolean log) {
        this.log = log;
        return this;
    }
}
