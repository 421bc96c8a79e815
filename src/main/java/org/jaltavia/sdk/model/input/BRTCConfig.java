package org.jaltavia.sdk.model.input;

/**
 * What enterRoom takes; BoomRTC reads it as the BRTCInternalConfig it must be.
 */
public class BRTCConfig {
}
