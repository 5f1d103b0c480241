/*
 * Empty HTTP model type extending LetvHttpBaseModel, adding nothing.
 */
package com.letv.android.letvlive.update.g3download;

import com.letv.mobile.http.model.LetvHttpBaseModel;

public class G3DownLoadModel extends LetvHttpBaseModel {

}
