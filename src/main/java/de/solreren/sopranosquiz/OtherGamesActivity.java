/*
 * Shows two images that each open the store listing of another quiz app, plus a button back to the
 * login screen. Each image first tries the market URI. If no app handles it, it falls back to a
 * web URL for the same package. When neither can be opened it shows the shared error toast.
 */
package de.solreren.sopranosquiz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class OtherGamesActivity extends AppCompatActivity {

    Button btn_return;

    ImageView thewire_quiz;
    ImageView breakingbad_quiz;

    /**
     * Each package id is appended after id= in both the market and the web URI, so it must match
     * the listed app exactly.
     */
    final String package_name_thewire = "de.solreren.thewirequiz";
    final String package_name_breakingbad = "de.solreren.breakingbadquiz";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_games);

        thewire_quiz = findViewById(R.id.thewire_quiz);
        breakingbad_quiz = findViewById(R.id.breaking_bad_quiz);
        btn_return = findViewById(R.id.buttonOtherGamesReturn);

        // The nested try handles the two launch failures in order: no app for the market URI
        // raises the first ActivityNotFoundException, and no browser raises the second.
        thewire_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name_thewire)));
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name_thewire)));
                    } catch (ActivityNotFoundException f) {
                        String errorMessage = getResources().getString(R.string.toast_activity_exception);
                        Toast.makeText(OtherGamesActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        // Same fallback chain as the listener above, for the second package; a change to one
        // listener usually needs the same change here.
        breakingbad_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name_breakingbad)));
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name_breakingbad)));
                    } catch (ActivityNotFoundException f) {
                        String errorMessage = getResources().getString(R.string.toast_activity_exception);
                        Toast.makeText(OtherGamesActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        /*
         * Bei Button-Click wird der Nutzer zur Login-Activity weitergeleitet
         */
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLogin();
            }
        });

    }

    /**
     * Starts the login screen with an explicit intent and no flags, and does not finish this
     * activity.
     */
    public void backToLogin(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
