/*
 * Declares an empty marker interface that adds no methods to the types implementing it.
 */
package com.draletix.common.keepsource;

public interface IKeepSource {
}
