package com.blankj.swipepanel;

public final class BuildConfig {
}
