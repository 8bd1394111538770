/*
 * Shows the fragment_nointernet layout with no behaviour of its own; MainActivity and
 * BhagListActivity start it when no network is connected.
 */
package com.zenrania.shivpuran;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The no-connection screen. It is started as an activity, despite its name.
 */
public class NoConnFragment extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_nointernet);
	}
}
