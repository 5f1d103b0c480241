/*
 * Data model for the parsed response: a title plus four ConnectionOption entries. fastjson fills
 * them through the public setters, and screens read them through the getters. Any entry absent
 * from the JSON stays null.
 */
package com.letv.android.letvlive.bugreport.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class ConnectionInfo extends LetvHttpBaseModel {
	
	private String title;
    private ConnectionOption bbs;
    private ConnectionOption questionnaire;
    private ConnectionOption qqGroup;
    private ConnectionOption telephone;
    
    
	public ConnectionOption getBbs() {
		return bbs;
	}
	public ConnectionOption getQqGroup() {
		return qqGroup;
	}
	public ConnectionOption getQuestionnaire() {
		return questionnaire;
	}
	public ConnectionOption getTelephone() {
		return telephone;
	}
	public String getTitle() {
		return title;
	}
	public void setBbs(ConnectionOption bbs) {
		this.bbs = bbs;
	}
	public void setQqGroup(ConnectionOption qqGroup) {
		this.qqGroup = qqGroup;
	}
	public void setQuestionnaire(ConnectionOption questionnaire) {
		this.questionnaire = questionnaire;
	}
	public void setTelephone(ConnectionOption telephone) {
		this.telephone = telephone;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	    
}
