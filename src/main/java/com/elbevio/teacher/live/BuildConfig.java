package com.elbevio.teacher.live;

public final class BuildConfig {
}
