/*
 * Register whose getKey value identifies it in the manager's map.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

public abstract class CommonRegister extends AbsRegister<String, CommonRegister, String> {

    public abstract String getKey();

}
