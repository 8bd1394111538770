/*
 * Gson model for the part-list response: an error flag, a message, paging fields and the list of
 * entries. Each entry carries an id, title, file name, category id and post date, and is
 * Serializable so it can travel in an intent.
 */
package com.zenrania.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BhagResp implements Serializable {
	@SerializedName("error")
	public boolean Error;
	@SerializedName("msg")
	public String msg;
	@SerializedName("page_no")
	public int PageNo;
	@SerializedName("is_more")
	public int IsMore;
	@SerializedName("data")
	public ArrayList<BhagInfo> listBhagdata;
	
	@SuppressWarnings("serial")
	public class BhagInfo implements Serializable {

		@SerializedName("bid")
		public int Bid;
		@SerializedName("title")
		public String Title;
		@SerializedName("fname")

		public String fname;
		@SerializedName("cat_id")
		public int c_Id;
		@SerializedName("postdt")
		public String postdt;
		
		public BhagInfo() {
		}
		
	}
}
