/*
 * Keeps the resume state for the player and a favourite value in one private SharedPreferences
 * file. The constructor fills the static prefs and editor, so the static getters work only after
 * some instance has been constructed, and the latest construction wins. Instance setters write
 * through that shared editor and commit synchronously. Every getter returns "" for a missing key
 * except getFavourited.
 */
package com.zenrania.shivpuran;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager extends Application{

	public static PreferenceManager instance;
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor editor;

	/**
	 * These strings are the keys on disk; changing one orphans values already saved under it.
	 */
	public static final String Radhyay ="shadhyay";
	public static final String Favourite ="runtime";
	public static final String Ogtime ="shgtime";
	public static final String SpBhag ="shbhag";
	public static final String Sktime ="shks";
	public static final String Btime ="simgs";
	public static String mypreference = "mypref";


	public PreferenceManager(Context context){
		prefs = context.getSharedPreferences("ShivPuranOnline", Context.MODE_PRIVATE);
		editor = prefs.edit();
		// Commits an editor with no pending changes.
		editor.commit();
	}


	/**
	 * Lazy and synchronized; later calls with another context do nothing once the instance exists.
	 */
	public static synchronized void initializeInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceManager(context);
		}
	}

	/**
	 * Throws until initializeInstance has run.
	 */
	public static synchronized PreferenceManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(PreferenceManager.class.getSimpleName() +
					" is not initialized, call initializeInstance(..) method first.");
		}
		return instance;
	}

	public void setRAdhyay(String text){
		editor.putString(Radhyay, text);
		editor.commit();
	}

	public static String getAdhyaynam(){
		return prefs.getString(Radhyay, "");
	}

	/**
	 * Uses a fresh editor from prefs instead of the shared static one.
	 */
	public static void setFavourite(String qid) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(Favourite, qid);
		editor.commit();

	}

	/**
	 * Returns the stored value when the key exists, caching it in mypreference; otherwise it
	 * returns mypreference's current value, initially "mypref".
	 */
	public static String getFavourited() {
		if (prefs.contains(Favourite)) {
			mypreference = prefs.getString(Favourite, "");
		}
		return mypreference;
	}


	public void setOrgTime(String text){
		editor.putString(Ogtime, text);
		editor.commit();
	}

	public static String getOrigTimer(){
		return prefs.getString(Ogtime, "");
	}

	public void setSpBhag(String text){
		editor.putString(SpBhag, text);
		editor.commit();
	}

	public static String getSpBhag(){
		return prefs.getString(SpBhag, "");
	}

	public void setSeekVal(String text){
		editor.putString(Sktime, text);
		editor.commit();
	}

	public static String getSeekTimer(){
		return prefs.getString(Sktime, "");
	}


	public static String getfullTimer(){
		return prefs.getString(Btime, "");
	}

	public void setBTime(String text){
		editor.putString(Btime, text);
		editor.commit();
	}
}
