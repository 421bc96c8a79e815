package com.draletix.common;

public final class BuildConfig {
}
