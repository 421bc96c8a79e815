/*
 * Declares a class with no members other than a private constructor, so no code outside the class
 * can create an instance.
 */
package com.elbevio.teacher.live.ui.detail.record.cache;

public class ProxyVideoCacheManager {

    private ProxyVideoCacheManager() {
    }
}
