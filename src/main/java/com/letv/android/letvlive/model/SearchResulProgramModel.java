/*
 * Search result group for programs, with ids, names, a description and an image as strings, a list
 * of ProgramInfo entries and a list of stream strings.
 */
package com.letv.android.letvlive.model;

import com.letv.mobile.http.model.LetvHttpBaseModel;

import java.util.List;

public class SearchResulProgramModel extends LetvHttpBaseModel {

	public String type;
	public String sourceId;
	public String id;
	public String liveTypeName;
	public String imgUrl;
	public String nameCn;
	public String nameEn;
	public String description;
	public List<ProgramInfo> programInfos;
	public List<String> streams;
}
