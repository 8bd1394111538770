/*
 * Shows category names in a list and opens BhagListActivity for the tapped one. The owning screen
 * loads the data list through addAll or addMore, and getView binds each name into a recycled row.
 * The click handler sends the CategoryInfo under "cateInfo" and the shown name under "bhagnm", and
 * starts the activity for a result with request code 1.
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

import com.zenrania.shivpuran.BhagListActivity;
import com.zenrania.shivpuran.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	public ArrayList<CategoryInfo> data = new ArrayList<CategoryInfo>();
	public Activity activity;
	public LayoutInflater inflater;

	public CategoryAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null list is ignored; an empty list clears the rows.
	 */
	public void addAll(ArrayList<CategoryInfo> list) {
		if (list != null) {
			data.clear();
			data.addAll(list);
			notifyDataSetChanged();
		}
	}
	

	public void addMore(ArrayList<CategoryInfo> list) {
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
	public CategoryInfo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CategoryViewHolder finalHolder;
		View rowView;
		if (convertView == null) {

			finalHolder = new CategoryViewHolder();
			rowView = inflater.inflate(R.layout.row_bhag, null);
			finalHolder.titleView = rowView.findViewById(R.id.tvTitle);
			rowView.setTag(finalHolder);

		} else {

			finalHolder = (CategoryViewHolder) convertView.getTag();
			rowView = convertView;

		}

        // Appending an empty string turns a null name into the text "null" instead of failing.
        finalHolder.titleView.setText(data.get(position).Bhag + "");


		// The listener is rebound on every bind so a recycled row opens its current position.
		finalHolder.titleView.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					Intent intent = new Intent(activity, BhagListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("cateInfo", getItem(position));
					// The name is read back from the view's text, which is the name set just
					// above. BhagListActivity compares it with the saved part.
					bundle.putString("bhagnm", finalHolder.titleView.getText().toString());
					intent.putExtras(bundle);
					activity.startActivityForResult(intent, 1);
				}
			});
		
		return rowView;
	}

	
	public class CategoryViewHolder {

		public TextView titleView;

	}

}
