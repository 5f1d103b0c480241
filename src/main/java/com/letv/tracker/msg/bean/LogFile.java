/*
 * Points to a temporary log on disk: an ID string, the file path and a read offset, which
 * buildMessage packs into an ILogFile in that order.
 */
package com.letv.tracker.msg.bean;

import com.letv.agnes.service.beans.ILogFile;

public class LogFile {

    /**
     * 临时日志ID
     */
    private String errorId;
    /**
     * 临时日志所记录到的偏移量
     */
    private int offset = 0;
    /**
     * 临时日志文件，部分应用会将日志保存到磁盘，此时需要指定从哪个位置取消息
     */
    private String logFilePath;

    /**
     * Public construction always starts at offset 0 and unwraps the ID to its string; only code in
     * this package can set another offset.
     */
    public LogFile(ID id, String logFilePath) {
        this.errorId = id.getId();
        this.logFilePath = logFilePath;
    }

    LogFile(String id, String logFilePath, int offset) {
        this.errorId = id;
        this.logFilePath = logFilePath;
        this.offset = offset;
    }

    public ILogFile buildMessage() {
        return new ILogFile(getErrorId(), getOffset(), getLogFilePath());
    }

    public String getErrorId() {
        return errorId;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public int getOffset() {
        return offset;
    }
}
