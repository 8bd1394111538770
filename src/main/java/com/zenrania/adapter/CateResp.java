/*
 * Gson model for the category-list response, holding the error flag, message, paging fields and
 * the CategoryInfo entries under "data".
 */
package com.zenrania.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CateResp implements Serializable {

	@SerializedName("msg")
	public String msg;
	@SerializedName("error")
	public boolean Error;
	@SerializedName("page_no")
	public int PageNo;
	@SerializedName("is_more")
	public int IsMore;
	@SerializedName("data")
	public ArrayList<CategoryInfo> listBhag;
}
