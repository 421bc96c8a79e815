/*
 * Holds no fields or methods, so an instance carries no presence data.
 */
package org.dalsano.webrtc.sdk.bean;

public class VloudPresence {
}
