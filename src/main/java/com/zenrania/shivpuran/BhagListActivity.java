/*
 * Lists the parts of one category and offers to resume a bookmarked chapter. onCreate reads the
 * CategoryInfo passed as "cateInfo", wires the grid to a BhagDataAdapter, shows a banner, and
 * reads the saved timer text, part and chapter name from PreferenceManager. If the saved part
 * equals the "bhagnm" name and a timer text exists, a bookmark dialog opens before loadBhagData
 * posts the category id; BhagResponseHandler then fills the adapter from the JSON reply. Leaving
 * through back or the up button returns result code 1 with a "sendback" extra.
 */
package com.zenrania.shivpuran;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrania.adapter.BhagDataAdapter;
import com.zenrania.adapter.BhagResp;
import com.zenrania.adapter.CategoryInfo;
import com.zenrania.utils.CheckNetwork;
import com.zenrania.utils.Constants;
import com.zenrania.utils.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class BhagListActivity extends AppCompatActivity {

	public CategoryInfo categoryInfo;
	public BhagDataAdapter adapter;
	public GridView gridView;
	public TextView messageView,bookmarkView;
	public ProgressDialog progressDialog;
	public GlobalClass globalClass;
	public PreferenceManager preferences;
	public Button okButton, cancelButton;
	public Toolbar toolbar;
	public FrameLayout adContainer,bannerLayout;
	public String timerText = "";
	public String chapterName = "";
	public String savedBhag = "",lastTwoChars = "";
	public String chapterNumber = "" ;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bhagdata_layout);

		// Without a network the no-connection screen is started, but the setup below still runs.
		if (!CheckNetwork.isInternetAvailable(this)) {
			Toast.makeText(getApplicationContext(),
					"No Network Connection", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(BhagListActivity.this,NoConnFragment.class);
			startActivity(intent);
		}
		toolbar=findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if(getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// This must be set before loadBhagData runs, because that method reads its c_Id.
		categoryInfo = (CategoryInfo)getIntent().getSerializableExtra("cateInfo");

		adapter = new BhagDataAdapter(BhagListActivity.this);

		gridView = findViewById(R.id.gridBhagData);
		gridView.setAdapter(adapter);
		messageView = findViewById(R.id.txtMsg);
		globalClass = GlobalClass.getInstance();
		adContainer = findViewById(R.id.ad_view_container);
		bannerLayout = findViewById(R.id.fl_b);
		globalClass.showBannerad(adContainer, bannerLayout, BhagListActivity.this, getResources().getString(R.string.banner_id));

		preferences=new PreferenceManager(this);
		// An empty timer text means there is no bookmark, and the dialog is then skipped.
		timerText = PreferenceManager.getOrigTimer();

		savedBhag = PreferenceManager.getSpBhag();
		chapterName = PreferenceManager.getAdhyaynam();
		// For example, "Chapter 12" keeps "12", giving 12; "Chapter 5" keeps " 5", giving 5. A
		// name ending in two letters gives an empty number, which the dialog's OK button treats as
		// missing.
		if (!chapterName.equals("")){
			// the chapter number is taken from the digits in the last two characters
			lastTwoChars = chapterName.substring(Math.max(chapterName.length() - 2, 0));
			chapterNumber= lastTwoChars.replaceAll("[^0-9]", "");
		}

		// savedBhag holds the title prefix saved by BhagDataAdapter, and it is compared exactly,
		// case included, with the name passed in by the caller.
		if(savedBhag.equals(getIntent().getStringExtra("bhagnm")) && (!timerText.equals("")) ){
			showBookmarkDialog();
		}
		loadBhagData();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				Intent intent = new Intent(BhagListActivity.this,BhagListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bhagInfo", adapter.getItem(position));
				intent.putExtras(bundle);
			}
		});
	}

	public final void loadBhagData() {
		// The dialog is kept in a field so that onFinish can dismiss it after either success or
		// failure.
		progressDialog = null;
		progressDialog = ProgressDialog.show(BhagListActivity.this, "", "Please wait..");
		RequestParams params = new RequestParams();
		
		params.put("action",  "get_bhagdata");
		params.put("cat_id",  categoryInfo.c_Id+"");

		Debug.e("param", params.toString());
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(Constants.TIMELIMIT);
		client.post(Constants.URL, params, new BhagResponseHandler());
	}
	
	/**
	 * Handles the callbacks for the single POST above. onFinish follows both onSuccess and
	 * onFailure, so the progress dialog closes either way.
	 */
	public class BhagResponseHandler extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			
		}

		@Override
		public void onFinish() {
			super.onFinish();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				// A body that is not JSON is caught too; an empty one gives a null resp.
				String response = new String(responseBody, "UTF-8");
				Debug.e("response", response+"");
				Type t = new TypeToken<BhagResp>() {}.getType();
				BhagResp resp = new Gson().fromJson(response, t);
				
				// A reply flagged as an error leaves the list and the message untouched.
				if (resp != null && !resp.Error) {
					if (resp.listBhagdata != null) {
						adapter.addAll(resp.listBhagdata);
					}
					// The empty message appears only when the reply is accepted and the adapter
					// still has no rows, which includes a reply without a data list.
					if(adapter.getCount() == 0) {
						messageView.setVisibility(View.VISIBLE);
						messageView.setText(R.string.setmsg);
					}
				}
			} catch (UnsupportedEncodingException | JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * OK opens PlayerActivity with the item at chapterNumber - 1, so chapter 1 is position 0.
	 * While the list lacks that item (no number, a shorter list, or one not loaded yet), OK leaves
	 * the dialog open.
	 */
	public final void showBookmarkDialog() {
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(BhagListActivity.this);

		LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.dialog_textstyle, null);

		alertDialogBuilderUserInput.setView(promptsView);
		// Because the dialog is cancelable, back or an outside tap also closes it, just as cancel
		// does.
		alertDialogBuilderUserInput.setCancelable(true);
		final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
		alertDialog.show();

		okButton = promptsView.findViewById(R.id.btnOk);
		cancelButton = promptsView.findViewById(R.id.btnCancel);
		bookmarkView = promptsView.findViewById(R.id.tv_bookmark);


			bookmarkView.setText(timerText);
			okButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// For example, a chapterNumber of "3" with 10 rows passes and opens position
					// 2, while "12" with 10 rows returns early.
					if (chapterNumber.equals("") || Integer.parseInt(chapterNumber) < 1
							|| Integer.parseInt(chapterNumber) > adapter.getCount()) {
						return;
					}
					final Intent intent = new Intent(BhagListActivity.this, PlayerActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("bhagInfo", adapter.getItem(Integer.parseInt(chapterNumber)-1));
					intent.putExtras(bundle);
					startActivity(intent);
					alertDialog.dismiss();
				}
			});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		}

	/**
	 * Result code 1 and the "sendback" extra are delivered to the activity that started this one
	 * for a result.
	 */
	public void onBackClick() {
		Intent intent = new Intent();
		intent.putExtra("sendback", "Alert");
		setResult(1, intent);
		finish();//finishing activity.
	}

	@Override
	public void onBackPressed(){
		onBackClick();
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow finishes with the same result as back, set directly here instead of through
		// onBackClick.
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent();
				intent.putExtra("sendback", "Alert");
				setResult(1, intent);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
