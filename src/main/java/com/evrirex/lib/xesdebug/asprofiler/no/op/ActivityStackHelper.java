/*
 * Declares an empty class with no fields or methods.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

public class ActivityStackHelper {

}
