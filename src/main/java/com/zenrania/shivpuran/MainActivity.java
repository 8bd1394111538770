/*
 * Start screen: on create it checks connectivity, sets up the toolbar and a grid backed by
 * CategoryAdapter, asks GlobalClass for a banner, and then posts action=get_category to
 * Constants.URL. The reply reaches CategoryResponseHandler, which decodes it, parses it with Gson
 * into CateResp and hands its listBhag to the adapter. onFinish closes the progress dialog that
 * loadCategories opened, whatever the outcome. The adapter has to be set on the grid before
 * loadCategories runs, because the handler writes straight into it.
 */
package com.zenrania.shivpuran;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrania.adapter.CateResp;
import com.zenrania.adapter.CategoryAdapter;
import com.zenrania.utils.CheckNetwork;
import com.zenrania.utils.Constants;
import com.zenrania.utils.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

/**
 * Lists the categories from the web service; a tap on one opens its parts (CategoryAdapter).
 */
public class MainActivity extends AppCompatActivity {

	public CategoryAdapter adapter;
	public GridView gridView;
	public ProgressDialog progressDialog;
	public GlobalClass globalClass;
	public Toolbar toolbar;
	public FrameLayout adContainer,bannerLayout;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Without a connected network the toast and the NoConnFragment screen come up on top; the
		// rest of this method still runs afterwards.
		if (!CheckNetwork.isInternetAvailable(this)) {
			Toast.makeText(getApplicationContext(),
					"No Network Connection", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(MainActivity.this,NoConnFragment.class);
			startActivity(intent);
		}
		toolbar=findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		adapter = new CategoryAdapter(MainActivity.this);
		gridView = findViewById(R.id.gridBhag);
		gridView.setAdapter(adapter);
		// getInstance returns the Application stored by GlobalClass.onCreate; it is null if that
		// has not run.
		globalClass = GlobalClass.getInstance();
		adContainer = findViewById(R.id.ad_view_container);
		bannerLayout = findViewById(R.id.fl_b);
		globalClass.showBannerad(adContainer, bannerLayout, MainActivity.this, getResources().getString(R.string.banner_id));

		loadCategories();
	}

	public final void loadCategories() {
		// The dialog is kept in a field so the handler's onFinish can dismiss it on success and
		// failure alike.
		progressDialog = ProgressDialog.show(MainActivity.this, "", "Please wait..");
		RequestParams params = new RequestParams();
		params.put("action",  "get_category");

		Debug.e("param", params.toString());
		AsyncHttpClient client = new AsyncHttpClient();
		// Constants.TIMELIMIT bounds how long the request may take before the handler's failure
		// path and onFinish run.
		client.setTimeout(Constants.TIMELIMIT);
		client.post(Constants.URL, params, new CategoryResponseHandler());
	}

	public class CategoryResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		}

		@Override
		public void onFinish() {
			super.onFinish();
			// The guard makes onFinish harmless when the dialog was never shown or is already
			// closed.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				// An empty body decodes to an empty string, for which Gson returns null, so the
				// null check below leaves the grid as it was; MainActivityTest sends exactly such
				// a body.
				String response = new String(responseBody, "UTF-8");
				Debug.e("response", response+"");
				CateResp resp = new Gson().fromJson(response, CateResp.class);
				// Rows are added only when the reply parsed and its Error flag is false.
				if (resp != null && !resp.Error) {
					adapter.addAll(resp.listBhag);
				}
			} catch (UnsupportedEncodingException | JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
	}
}
