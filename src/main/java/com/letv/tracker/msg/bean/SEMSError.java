/*
 * Collects a system error or user-submitted report and turns it into an ISEMSError through
 * buildMessage. Four enums map error kind, user category, source app and frequency to integer
 * codes. Getters turn an unset enum into -100, an unset description or process into an empty
 * string, and an unset time into the current clock. The tracking ID is created lazily from a
 * dash-free random UUID, so buildMessage always has one. Extra properties collect in a map that is
 * attached only when non-empty.
 */
package com.letv.tracker.msg.bean;

import com.letv.agnes.service.beans.ISEMSError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SEMSError
{
    /**
     * Codes are not ordinals: ONLY_ONCE is 1, LOW 40, SONETIMES 60 and OFTEN 80.
     */
    public enum FreqByUser
    {
        ONLY_ONCE(1), LOW(40), SONETIMES(60), OFTEN(80);

        private int freqCode;

        private FreqByUser(int errorCode)
        {
            this.freqCode = errorCode;
        }

        public final int getFreqCode()
        {
            return freqCode;
        }

    }

    /**
     * Each code is one more than its ordinal, except OTHERS, which is declared last with code 0,
     * so ordinal() must not stand in for getSrcCode.
     */
    public enum SourceByUser
    {
        PHONE(1), CONTACT_LIST(2), MESSAGE(3), BROWSER(4), MUSIC(
                5), VIDEO(6), PHOTO(7), CAMERA(8), WEATHER(9), CALENDAR(
                10), MAIL(11), CLOCK(12), LOCK_SCREEN(13), CALCULATOR(14), NOTE(
                15), TELECONTROLLER(16), RECORDER(17), DESKTOP(18), FILE_MANAGEMENT(
                19),

        APP_STORE(20), CONTROL_CENTER(21), NOTICE_CENTER(22), LETV_STORE(
                23), SETTINGS(24), THEME(25), CLOUD_DISK(26), MAP(
                27), THIRD_PARTY_APP(28), VOICE_INPUT(29), LOCATING_SERVICE(
                30), NETWORK_CONNECTION(31), DOWNLOAD_MANAGEMENT(
                32), ACCOUNT_AND_CLOUD(33), SYS_UPGRADE(34), HARDWARE(35), OTHERS(0);

        private int srcCode;

        private SourceByUser(int errorCode)
        {
            this.srcCode = errorCode;
        }

        public final int getSrcCode()
        {
            return srcCode;
        }

    }

    /**
     * Here codes equal ordinals, 0 to 14, because OTHERS is declared first.
     */
    public enum Type
    {
        OTHERS(0), CP_ASSERT_TYPE(1), RILD_ERROR(2), ATCMD_FEEDBACK_ERROR(
                3), RILD_RESTART(4), AP_KERNEL_PANIC(
                5), APP_FORCE_CLOSE(6), APP_ANR(7), SERVICE_DEAD(
                8), OOM(9), FD_LEAK(10), NATIVE_CRASH(
                11), SYSTEM_WATCHDOG(12), SYSTEM_RESTART(
                13), USER_SUBMIT(14);

        private int errorCode;

        private Type(int errorCode)
        {
            this.errorCode = errorCode;
        }

        public final int getErrorCode()
        {
            return errorCode;
        }

    }

    /**
     * As in SourceByUser, OTHERS is declared last but coded 0, so codes do not follow ordinals.
     */
    public enum TypeByUser
    {
        SLOW_RESPONSE(1), NO_RESPONSE(2), FORCE_EXIT(3), LOSE_DATA(
                4), FUNCTIONAL_DEFECTS(5), DESIGN_DISADVANTAGE(6), SUGGESTION(
                7), OTHERS(0);

        private int errorCode;

        private TypeByUser(int errorCode)
        {
            this.errorCode = errorCode;
        }

        public final int getErrorCode()
        {
            return errorCode;
        }

    }

    /**
     * Keys the class writes itself; addProp stores any of them under an "ERR:" prefix, so a caller
     * cannot overwrite the appName entry put in by setAppName.
     */
    private static final List<String> REMAINS = new ArrayList<String>()
            {
                {
                    this.add("appName");
                }
            };

    private String                    appName;

    /**
     * -1 means unset; getTime then returns the current time instead.
     */
    private long                      time      = -1;
    /**
     * 跟踪ID
     */
    private ID                        errorId;
    /**
     * 错误描述
     */
    private String                    description;
    /**
     * 错误进程
     */
    private String                    process;
    /**
     * 错误类型
     */
    private Type                      errorType;
    /**
     * 用户的报错类型
     */
    private TypeByUser                userType;
    /**
     * 用户的报错出自
     */
    private SourceByUser              userSource;
    /**
     * 用户的报错频率
     */
    private FreqByUser                userFreq;
    /**
     * 用户的操作描述
     */
    private String                    userDes;
    /**
     * 用户的联系方式
     */
    private String                    userContact;
    /**
     * 用户的邮箱地址
     */
    private String                    userMail;
    /**
     * 用于记录额外信息
     */
    private Map<String, String>       props     = new HashMap<String, String>();

    /**
     * Each constructor fills only one of ID and type: a missing ID is generated on first use, and
     * a missing type is reported as -100.
     */
    public SEMSError(ID id) {
        this.errorId = id;
    }

    public SEMSError(Type type) {
        this.errorType = type;
    }

    private void generateErrId() {
        // Removing the four dashes from the UUID's 36-character form leaves a 32-character hex ID.
        String errorId = UUID.randomUUID().toString().replace("-", "");
        this.errorId = new ID(errorId);
    }

    /**
     * Null values are dropped for every key. Example: addProp("appName", "x") stores
     * "ERR:appName"="x", while addProp("page", "x") stores "page"="x".
     */
    public void addProp(String key, String value)
    {
        if (REMAINS.contains(key))
        {
            if (value != null)
            {
                props.put("ERR:" + key, value);
            }
        } else
        {
            if (value != null)
            {
                props.put(key, value);
            }
        }
    }

    public ISEMSError buildMessage()
    {
        ISEMSError message = new ISEMSError();

        message.setTime(getTime());
        // getErrorId may create and keep the ID here, so later calls return the same one.
        message.setId(getErrorId().getId());
        message.setType(getErrorType());
        message.setDes(getDescription());
        message.setProc(getProcess());
        message.setUType(getUserType());
        message.setUSource(getUserSource());
        message.setUFreq(getUserFreq());
        message.setUDes(getUserDescription());
        message.setUContact(getUserContact());
        message.setUMail(getUserMail());
        // An empty map is not attached at all.
        if (!props.isEmpty())
        {
            message.setProps(props);
        }

        return message;
    }

    public String getAppName()
    {
        return appName;
    }

    /**
     * 获取错误描述
     */
    public String getDescription()
    {
        return description != null ? description : "";
    }

    /**
     * 获取跟踪ID
     */
    public ID getErrorId()
    {
        // The first call fixes the ID; every later call and buildMessage return that same value.
        if (errorId == null) {
            generateErrId();
        }

        return errorId;
    }

    public int getErrorType()
    {
        // -100 marks an unset type and cannot clash with a real code, all of which are between 0
        // and 14.
        return errorType != null ? errorType.getErrorCode() : -100;
    }

    public String getProcess()
    {
        return process != null ? process : "";
    }

    public Map<String, String> getProps()
    {
        return props;
    }

    public long getTime()
    {
        // Without setTime the clock is read on every call, so two calls can return different
        // times.
        return time == -1 ? System.currentTimeMillis() : time;
    }

    public String getUserContact()
    {
        return userContact;
    }

    public String getUserDescription()
    {
        return userDes;
    }

    public int getUserFreq()
    {
        return userFreq != null ? userFreq.getFreqCode() : -100;
    }

    public String getUserMail()
    {
        return userMail;
    }

    public int getUserSource()
    {
        return userSource != null ? userSource.getSrcCode() : -100;
    }

    public int getUserType()
    {
        return userType != null ? userType.getErrorCode() : -100;
    }

    /**
     * A null name is ignored and keeps any earlier name; otherwise the name also goes into props
     * under the plain "appName" key, which addProp cannot write.
     */
    public void setAppName(String appName)
    {
        if (appName != null) {
            this.appName = appName;
            props.put("appName", this.appName);
        }
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setProcess(String process)
    {
        this.process = process;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public void setUserContact(String userContact)
    {
        this.userContact = userContact;
    }

    public void setUserDescription(String userDes)
    {
        this.userDes = userDes;
    }

    public void setUserFreq(FreqByUser userFreq)
    {
        this.userFreq = userFreq;
    }

    public void setUserMail(String userMail)
    {
        this.userMail = userMail;
    }

    public void setUserSource(SourceByUser userSource)
    {
        this.userSource = userSource;
    }

    public void setUserType(TypeByUser userType)
    {
        this.userType = userType;
    }

}
