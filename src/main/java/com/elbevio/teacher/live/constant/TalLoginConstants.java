/*
 * Empty interface, so AppInitialize, which implements it, gains no constants from it.
 */
package com.elbevio.teacher.live.constant;

public interface TalLoginConstants {
}
