/*
 * Adds no members, so it inherits the maps and status unchanged.
 */
package com.letv.commonplayer.player.model;

public class CallBackModel extends BaseCallBackModel {
}
