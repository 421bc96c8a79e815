/*
 * Declares an empty utility class with no fields or methods.
 */
package com.elbevio.teacher.live.utils;

public class GetPathFromUrikitkatUtil {

}
