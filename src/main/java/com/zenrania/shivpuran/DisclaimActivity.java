/*
 * Shows the disclaimer and lets the user accept it before reaching MainActivity. Each change of
 * the terms checkbox sets the allow button's enabled state to match. Pressing allow stores "inst"
 * as true in the default shared preferences, then opens MainActivity and closes this screen;
 * cancel closes it without storing anything.
 */
package com.zenrania.shivpuran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("deprecation")
public class DisclaimActivity extends AppCompatActivity {



    public Context context;
    public SharedPreferences prefs;
    public TextView cancelView,allowView,messageView;
    public CheckBox termsCheckBox;

    /**
     * Finishing removes the disclaimer from the back stack, so pressing back in MainActivity does
     * not return here.
     */
    public void GoToMainScreen() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.disclaimer);


        this.prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        cancelView = findViewById(R.id.tv_cancel);
        allowView = findViewById(R.id.tv_allow);
        messageView = findViewById(R.id.textmsg);

        termsCheckBox = findViewById(R.id.checkterm);
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allowView.setEnabled(isChecked);
            }

        });

        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        allowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // a read of "inst" elsewhere in the app sees true right away.
                    DisclaimActivity.this.prefs.edit()
                            .putBoolean("inst", true).apply();
                    GoToMainScreen();
            }
        });
        // Makes links in the message text respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
