/*
 * Gson model for one category: its id, which is sent as cat_id when loading parts, and its display
 * name.
 */
package com.zenrania.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	@SerializedName("cat_id")
	public int c_Id;
	@SerializedName("name")
	public String Bhag;
	
	public CategoryInfo() {

	}
	
	

}
