package com.evrirex.lib.xesdebug.asprofiler.no.op;

public final class BuildConfig {
}
