/*
 * Read-only record of a successful operation, pairing the temporary log ID with an offset, a file
 * size and an event type, all fixed in the constructor.
 */
package com.letv.tracker.listener;

import com.letv.tracker.msg.bean.ID;

public class SuccessEvent {

    private ID errorId;
    private int offset;
    private int fileSize;
    private String eventType;

    public SuccessEvent(ID errorId, int offset, int fileSize, String eventType) {
        this.errorId = errorId;
        this.offset = offset;
        this.fileSize = fileSize;
        this.eventType = eventType;
    }

    /**
     * These getters are final and cannot be overridden; getEventType is the one that can.
     */
    public final ID getErrorId() {
        return errorId;
    }

    public String getEventType() {
        return eventType;
    }

    public final int getFileSize() {
        return fileSize;
    }

    public final int getOffset() {
        return offset;
    }
}
