/*
 * Declares an empty abstract base class with no state or behavior.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

public abstract class AbsAsProfilerCell {

}
