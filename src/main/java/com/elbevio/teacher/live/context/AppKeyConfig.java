/*
 * Declares a public class with an empty body, holding no fields or methods.
 */
package com.elbevio.teacher.live.context;

public class AppKeyConfig {

}
