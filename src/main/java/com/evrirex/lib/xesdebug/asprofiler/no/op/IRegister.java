/*
 * Groups empty generic marker interfaces that IRegisterProxy combines for registers.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

/**
 * 命名限制：
 * 1. 所有内部的类都以 I 开始
 */
public interface IRegister {

    interface IGet<R> {
    }

    interface ICall<D> {
    }

    interface IRegisterProxy<R, T, D> extends IGet<R>, ICall<D> {

    }

}
