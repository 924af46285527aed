/*
 * Plain holder for one album point: panorama id, thumbnail key and display name.
 */
package com.baidu.panosdk.plugin.indoor.model;

public class PhotoInfo {
	public String pid;
	public String photoURL;
	public String photoName;
}
