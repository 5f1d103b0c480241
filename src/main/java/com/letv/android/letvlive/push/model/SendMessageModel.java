/*
 * Envelope for a message to the paired device: an untyped payload plus an operation type, whose
 * accessors are named getPushType and setPushType. PushUtils fills it with a PushChannelInfo and
 * LAUNCHER_PLAY.
 */
package com.letv.android.letvlive.push.model;

public class SendMessageModel {
    private Object message;
    private OperationType operationType;
    public Object getMessage() {
        return message;
    }
    /**
     * fastjson, which PushUtils uses to serialise this object, names the property after this
     * getter, so the operation type goes out under the key pushType.
     */
    public OperationType getPushType() {
        return operationType;
    }
    public void setMessage(Object message) {
        this.message = message;
    }
    public void setPushType(OperationType operationType) {
        this.operationType = operationType;
    }

    public enum OperationType 
    {
        JUST_FOR_CONNECT(0),
        
        LAUNCHER_HOME_PAGE(1),
        
        /**
         * model:PushChannelInfo
         */
        LAUNCHER_PLAY(2),
        
        OPEARTION_DANMU(3),
        
        OPEARTION_VOLUME(4);
        
        private final int type;
        /**
         * The codes 0 to 4 are stored privately and never read in this class.
         */
        private OperationType(int type)
        {
            this.type = type;
        }

    }
    
}
