package org.jaltavia.sdk.model.output;

/**
 * Details of a joined room; the client reports none beyond the room id passed beside it.
 */
public class BRTCRoomInfo {
}
