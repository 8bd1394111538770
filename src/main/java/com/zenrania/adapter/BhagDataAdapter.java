/*
 * Feeds a list view with part entries from a BhagResp response and turns a tap on a row's title
 * into a trip to PlayerActivity. The owning screen fills the shared data list through addAll,
 * which replaces it, or addMore, which appends; both refresh the view, and getView reads the list
 * by position. A tap saves the title's opening characters through PreferenceManager, packs the
 * tapped entry into the intent under "bhagInfo", and starts the player either at once or after the
 * full-screen ad.
 */
package com.zenrania.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrania.shivpuran.GlobalClass;
import com.zenrania.shivpuran.PlayerActivity;
import com.zenrania.shivpuran.PreferenceManager;
import com.zenrania.shivpuran.R;
import com.zenrania.shivpuran.interstitialResultListner;

import java.util.ArrayList;

public class BhagDataAdapter extends BaseAdapter {

	/**
	 * Backing list for every position-based method; addAll replaces its contents and addMore grows
	 * it.
	 */
	public ArrayList<BhagResp.BhagInfo> data = new ArrayList<>();
	/**
	 * Held per adapter instance: it stays false until onIntersSuccess fires once, and from then on
	 * taps open the player without requesting an ad.
	 */
	public Boolean adShown = false;
	public Activity activity;
	public LayoutInflater inflater;
	public GlobalClass globalClass;
	public PreferenceManager preferenceManager;

	public BhagDataAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		globalClass = GlobalClass.getInstance();
		preferenceManager = new PreferenceManager(this.activity);
	}

	/**
	 * A null list is ignored and the current rows stay; an empty list clears them.
	 */
	public void addAll(ArrayList<BhagResp.BhagInfo> list) {
		if (list != null) {
			data.clear();
			data.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void addMore(ArrayList<BhagResp.BhagInfo> list) {
		if (list != null) {
			data.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clearAll() {
		data.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public BhagResp.BhagInfo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return (position % 5 == 0) ? 0 : 1;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BhagViewHolder finalHolder;
		View rowView;
		// A recycled row carries its holder in the view tag, so the title view is looked up only
		// when a row is first inflated.
		if (convertView == null) {
			finalHolder = new BhagViewHolder();
			rowView = inflater.inflate(R.layout.row_bhag, null);
			finalHolder.titleView = rowView.findViewById(R.id.tvTitle);
			rowView.setTag(finalHolder);
		} else {
			finalHolder = (BhagViewHolder) convertView.getTag();
			rowView = convertView;
		}

		     finalHolder.titleView.setText(data.get(position).Title + "");

			// The listener is set again on every bind so that it captures this call's position,
			// not the position the recycled row showed before.
			finalHolder.titleView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// remember the first characters of the tapped title as the current part
					String savedBhag = finalHolder.titleView.getText().toString()
							.substring(0, Math.min(finalHolder.titleView.getText().length(), 6));


					// For example, a 10-character title saves its first 6 characters, and a
					// 4-character title is saved whole. BhagListActivity later compares this value
					// with the name it is opened with.
					preferenceManager.setSpBhag(savedBhag);
					final Intent intent = new Intent(activity, PlayerActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("bhagInfo", getItem(position));
					intent.putExtras(bundle);
					// On the ad path, the player is started only from the listener's success
					// callback.
					if (adShown) {
						activity.startActivity(intent);
					} else {
						globalClass.ShowFullAD(true, 1, 0, activity, new interstitialResultListner() {
							@Override
							public void onIntersSuccess() {
								 adShown = true;
								activity.startActivity(intent);
							}
						});
					}

				}
			});

		return rowView;
	}


	public class BhagViewHolder {
		public TextView titleView;
	}

	public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

		protected NativeExpressAdViewHolder() {
			super(null);
		}
	}

}
