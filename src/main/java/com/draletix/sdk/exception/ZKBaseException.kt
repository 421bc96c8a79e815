/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package com.draletix.sdk.exception

class ZKBaseException(message: String) : RuntimeException(message)
