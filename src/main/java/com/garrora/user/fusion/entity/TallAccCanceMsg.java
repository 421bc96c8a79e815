package com.garrora.user.fusion.entity;

/**
 * 用户取消操作时回调的信息
 */
public class TallAccCanceMsg {
}
