/*
 * Declares an empty interface with no constants or methods.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

public interface RegisterKeys {

}
