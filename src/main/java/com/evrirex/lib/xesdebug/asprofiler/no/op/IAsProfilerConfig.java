/*
 * Configuration hook that receives a Context through init.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

import android.content.Context;

public interface IAsProfilerConfig {

    void init(Context context);

}
