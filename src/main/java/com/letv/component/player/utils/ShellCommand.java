/*
 * Runs a command with Runtime.exec and returns a map. Its "input" key holds the process's standard
 * output and its "error" key holds standard error. It returns null when starting the process
 * throws.
 */
package com.letv.component.player.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行shell的cmd，然后获得流
 */
public final class ShellCommand {

    /**
     * 执行cmd
     * 
     * @param cmd
     * @return
     */
    public static Map<String, Object> execute(String cmd) {
        Map<String, Object> streamMap = new HashMap<String, Object>();
        try {
            Process ps = Runtime.getRuntime().exec(cmd);
            streamMap.put("input", ps.getInputStream());
            streamMap.put("error", ps.getErrorStream());
        } catch (Exception e) {
            return null;
        }
        return streamMap;
    }
}
