/*
 * Base for registers holding a parent of their own type, set through setParent.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

public abstract class AbsRegister<R, T extends AbsRegister<R, T, D>, D> implements IRegister.IRegisterProxy<R, T, D> {

    protected T parent;

    public void setParent(T parent) {
        this.parent = parent;
    }

}
