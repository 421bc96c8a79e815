/*
 * Generic class with a type parameter but no fields or methods.
 */
package com.elbevio.teacher.live.base;

public class TLBaseBean<T> {
}
