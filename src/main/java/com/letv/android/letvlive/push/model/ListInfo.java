/*
 * Serializable holder for the list a push points at; PushJumpFactory uses listId as the program id
 * for type "5" pushes.
 */
package com.letv.android.letvlive.push.model;

import java.io.Serializable;

public class ListInfo implements Serializable {
    private static final long serialVersionUID = 7717328992296213243L;
    private String listId;
    private String listType;
    
    public String getListId() {
        return listId;
    }
    public String getListType() {
        return listType;
    }
    public void setListId(String listId) {
        this.listId = listId;
    }
    public void setListType(String listType) {
        this.listType = listType;
    }
    
}
