/*
 * Shows an about screen whose two images open a web page in a browser and compose an email, and
 * whose return button and back key both go to the login screen. onCreate binds the views and wires
 * each click to one of the three action methods. Only the web page launch is guarded, and it turns
 * a missing browser into a long toast.
 */
package de.solreren.sopranosquiz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    ImageView website;
    ImageView email;
    Button button_return;

    final String website_link = "http://quizmaker.example";
    String email_address = "info@quizmaker.example";
    String subject = "Sopranos Quiz";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        website = findViewById(R.id.image_website);
        email = findViewById(R.id.image_mail);
        button_return = findViewById(R.id.buttonReturn);

        /*
         *  Eröffne URL.
         */

        String errorMessage = getResources().getString(R.string.toast_activity_exception);

        // startActivity throws ActivityNotFoundException when no installed app can handle the view
        // intent; catching it here keeps the click from ending the screen.
        website.setOnClickListener(v -> {
            try {
                goToWebsite();
            } catch (ActivityNotFoundException e){
                Toast.makeText(AboutActivity.this, errorMessage,Toast.LENGTH_LONG).show();
            }

        });

        /*
         * Starte Email Activity
         */
        email.setOnClickListener(v -> sendEmail());

        /*
         * Bei Button-Click wird der Nutzer zur Login-Activity weitergeleitet
         */
        button_return.setOnClickListener(v -> backToLogin());

    }

    /**
     * Back does not run the default handling; it starts the login screen as a new activity
     * instead.
     */
    @Override
    public void onBackPressed() {
        backToLogin();
    }

    /**
     * Builds an implicit view intent with the browsable category, so only activities that accept
     * links opened from a browser context can take it.
     */
    public void goToWebsite() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(website_link));
        startActivity(i);

    }

    /**
     * SENDTO with a mailto URI limits handlers to email apps, which take the address from the URI
     * and the subject from the extra; the chooser lets the user pick one each time.
     */
    public void sendEmail() {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+email_address));
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(Intent.createChooser(i, "Chooser Title"));

    }

    public void backToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

}
