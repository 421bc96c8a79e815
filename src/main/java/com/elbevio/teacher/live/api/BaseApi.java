/*
 * Empty marker interface; TLApi extends it without adding any members.
 */
package com.elbevio.teacher.live.api;

public interface BaseApi {
}
