/*
 * Declares an empty public class BR with no fields or methods.
 */
package com.elbevio.teacher.live;

public class BR {
}
