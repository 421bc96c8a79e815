/*
 * Declares an empty public class with no fields or methods.
 */
package com.elbevio.teacher.live.ui.detail.record.cache;

public class PreloadManager {
}
