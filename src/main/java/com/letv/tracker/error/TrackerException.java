package com.letv.tracker.error;

/**
 * Unchecked failure of the tracker itself, such as a log file that cannot be written.
 */
public class TrackerException extends RuntimeException {

	public TrackerException(String message, Throwable cause) {
		super(message, cause);
	}
}
