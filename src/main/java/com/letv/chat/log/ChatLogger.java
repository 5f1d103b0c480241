/*
 * Writes tagged messages to the Android Log at error, info or debug level, all through one private
 * log method. Because headerLogged is static, whichever instance logs first prints its timestamped
 * banner and no other instance prints one. Messages below minLevel are then dropped, and the rest
 * are written under the module name with logPrefix prepended.
 */
package com.letv.chat.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ChatLogger
{
    private static String logPrefix = "";
    
    private int minLevel = Log.INFO;
    
    /**
     * Must stay above banner: field initializers run in textual order, so banner would read a null
     * tag if this line came after it.
     */
    String      tag      = "LETV_CHAT";
    
    /**
     * Built when each instance is constructed, so the printed time is that instance's creation
     * time, not the moment the banner is written.
     */
    String      banner   = "**********" + tag + formatTime("yyyy-MM-dd HH:mm:ss")
            + "**********";
    
    private String  moduleName;
    
    private boolean enabled        = true;
    
    private static boolean headerLogged = false;
    
    @Deprecated
    public ChatLogger()
    {
        moduleName = "LETV";
    }
    
    public ChatLogger(String moduleName)
    {
        this.moduleName = moduleName;
    }
    
    @SuppressWarnings("boxing")
    private void log(final int level, String message)
    {
        // The banner is written once per process, regardless of level
        if (headerLogged == false)
        {
            Log.e(tag, banner);
            headerLogged = true;
        }
        
        // With minLevel at INFO, debug() calls are dropped here, because Log.DEBUG (3) is below
        // Log.INFO (4).
        if (level < minLevel)
        {
            return;
        }
        
        String _tag;
        // A null moduleName falls back to the default tag, and the guards below make sure Log is
        // always given non-null strings.
        if (moduleName == null)
        {
            _tag = tag;
        }
        else
        {
            _tag = moduleName;
        }
        
        if (null == _tag)
        {
            _tag = "";
        }
        if (null == message)
        {
            message = "";
        }
        
        // Levels other than these five write nothing.
        switch (level)
        {
        case Log.VERBOSE:
            Log.v(_tag, logPrefix + message);
            break;
        case Log.DEBUG:
            Log.d(_tag, logPrefix + message);
            break;
        case Log.INFO:
            Log.i(_tag, logPrefix + message);
            break;
        case Log.WARN:
            Log.w(_tag, logPrefix + message);
            break;
        case Log.ERROR:
            Log.e(_tag, logPrefix + message);
            break;
        }
    }
    
    private static String formatTime(final String format)
    {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
    
    public final void error(final String message)
    {
        log(Log.ERROR, message);
    }
    
    public final void info(final String message)
    {
        log(Log.INFO, message);
    }
    
    public final void debug(final String message)
    {
        log(Log.DEBUG, message);
    }
    
}
