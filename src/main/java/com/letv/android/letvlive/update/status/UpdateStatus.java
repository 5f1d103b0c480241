package com.letv.android.letvlive.update.status;

/**
 * The enum Update status.
 */
public enum UpdateStatus {
    // 停止服务
    /**
     * The status update type stop service.
     */
    STATUS_UPDATE_TYPE_STOP_SERVICE("4"),
    // 强制更新 大版强制更新
    /**
     * The status update type force.
     */
    STATUS_UPDATE_TYPE_FORCE("5"),
    // 提示 //
    /**
     * The status update type recommend.
     */
    STATUS_UPDATE_TYPE_RECOMMEND("6"),
    // 正常
    /**
     * The status update type no.
     */
    STATUS_UPDATE_TYPE_NO("7"),

    /**
     * The status activation unknown.
     */
    STATUS_ACTIVATION_UNKNOWN("-1"),;

    private UpdateStatus(String code) {
        this.code = code;
    }

    private String code;

    /**
     * From code.
     *
     * @param code the code
     * @return the update status
     */
    public static UpdateStatus fromCode(String code) {
        for (UpdateStatus column : values()) {
            if (column.code.equals(code)) {
                return column;
            }
        }
        return STATUS_ACTIVATION_UNKNOWN;
    }
}
