/*
 * Shows the finished game's score, updates the best score kept in shared preferences, and records
 * the score in the local database and on the online leaderboard. If no username is stored yet, a
 * dialog asks for one first. Only Ok with a non-blank name triggers the upload, the database
 * insert and saving the name for later games. With a stored name, both records happen directly in
 * onCreate. Buttons open the local and global highscore lists, and back goes to the login screen.
 */
package de.solreren.sopranosquiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import de.solreren.sopranosquiz.db.DbHelper;

public class ResultActivity extends AppCompatActivity {

    TextView totalScoreLabel, highScoreLabel;
    TextView usernameDialogTitle;
    String titleDialog, answerDialog;
    Button goToLocalHighScore, goToGlobalHighScore;
    private View alertView, alertViewTitle;
    String website_link;
    EditText usernameTextField;
    String username, toastMessage;
    Globals sharedData = Globals.getInstance();
    private int currentHighScore;
    DbHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        
        // The dialog views are inflated once here so the text field can still be read when Ok is
        // pressed later; the dialog only attaches them.
        alertView = getLayoutInflater().inflate(R.layout.username_dialog_message, null);
        usernameTextField = alertView.findViewById(R.id.username_edit);

        alertViewTitle = getLayoutInflater().inflate(R.layout.username_dialog_title, null);
        usernameDialogTitle = alertViewTitle.findViewById(R.id.alertTitle);

        totalScoreLabel = findViewById(R.id.totalScoreLabel);
        highScoreLabel = findViewById(R.id.highScoreLabel);
        goToLocalHighScore = findViewById(R.id.buttonViewLocalHighScoreList);
        goToGlobalHighScore = findViewById(R.id.buttonViewGlobalHighScoreList);
        toastMessage = "Score could not be saved online. Please check your internet connection.";

        Volley.newRequestQueue(this);

        Intent intent = getIntent();
        // A missing score extra counts as 0.
        int score = intent.getIntExtra("score", 0);
        username = sharedData.getName();

        totalScoreLabel.setText(getString(R.string.current_score) + " " + score);


        // The same preference file holds the username under "username" and the best score under
        // "highscore".
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);

        /*
         * Wenn noch kein Username hinterlegt ist, wird ein Username-Dialog eingeblendet.
         */
        username = prefs.getString("username", null);
        // A null name means none was saved yet; once a name is saved it is reused for every later
        // game without asking.
        if (username == null){
            showUsernameDialog(prefs, score);
        } else {
            // The name is URL-encoded so spaces or slashes cannot break the path; for example,
            // name "a b" with score 12 ends the path in add/a%20b/12.
            website_link ="https://www.dreamlo.com/lb/YOUR_PRIVATE_CODE/add/"+Uri.encode(username)+"/"+score;
            startStringRequest();
            submitScoreToDatabase(score);
        }

        // The best score is updated before it is read back, so the label already counts this game:
        // a stored 10 with score 15 shows 15, while score 8 keeps 10.
        setHighScore(score, prefs);
        int currentHighscore = getCurrentHighscore(prefs);
        highScoreLabel.setText("Highscore: " +  currentHighscore);

        goToLocalHighScore.setOnClickListener(v -> goToLocalHighScoreActivity());

        goToGlobalHighScore.setOnClickListener(v -> goToGlobalHighScoreActivity());



    }

    /**
     * Writes only on a strict improvement, so ties and lower scores leave the stored value. apply
     * saves to disk in the background, but the in-memory preferences change at once, and the read
     * that follows relies on that.
     */
    private void setHighScore(int score, SharedPreferences prefs){
        currentHighScore = getCurrentHighscore(prefs);

        if (score > currentHighScore){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("highscore", score);
            editor.apply();
        }

    }

    /**
     * Returns 0 when no best score has been saved yet.
     */
    private int getCurrentHighscore(SharedPreferences prefs){
        return prefs.getInt("highscore", 0);
    }

    /**
     * Stores the score under the current username field, so the name must be set before this call.
     */
    private void submitScoreToDatabase(int score){
        db = new DbHelper(this);
        db.addScore(username, score);
    }

    /**
     * The request is built from website_link as it stands at the moment of the call, so the
     * callers set that field first.
     */
    public void startStringRequest() {
        RequestQueue queue = Volley.newRequestQueue(this);

        // The response body is ignored. Only a failure is reported, by a toast. Either way the
        // queue, which serves only this request, is stopped so its threads end.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, website_link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                error.getMessage();
                Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_LONG).show();
            }
        });
        queue.add(stringRequest);

    }

    /*
     *  Starte Username-Dialog
     */
    private void showUsernameDialog(SharedPreferences prefs, int score){
        // The dialog does not block, so the name handling runs later in the Ok listener, not when
        // this call returns.
        buildAlertDialog(prefs, score);
        titleDialog = "Username";
        answerDialog = "Username";
    }

    /*
     * Füge einen Username hinzu
     */
    private void getUsername(SharedPreferences prefs, int score){

        // Surrounding spaces are trimmed. A name that is empty after trimming is ignored: there is
        // no upload or insert and nothing is saved, so the dialog appears again after the next
        // game.
        username = usernameTextField.getText().toString().trim();

        if (!username.equals("")) {

            website_link = "https://www.dreamlo.com/lb/YOUR_PRIVATE_CODE/add/"+Uri.encode(username)+"/"+score;
            startStringRequest();
            submitScoreToDatabase(score);

            // The name is saved after the score is sent, and from then on onCreate skips the
            // dialog.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("username", username);
            editor.apply();
        }
    }

    /**
     * Uses the title and message views inflated in onCreate. Ok passes prefs and score to
     * getUsername, while Cancel only closes the dialog and leaves no name stored.
     */
    public void buildAlertDialog(SharedPreferences prefs, int score) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);

        alert_builder.setCustomTitle(alertViewTitle);
        usernameDialogTitle.setText(R.string.insert_username_score);

        alert_builder.setView(alertView);


        alert_builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                getUsername(prefs, score);
            }
        });

        alert_builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                return;
            }
        });

        alert_builder.create();
        alert_builder.show();
    }

    /**
     * Back starts the login screen instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        backToLoginActivity();
    }

    /*
     * Gehe zur lokalen Highscore-Activity
     */
    public void goToLocalHighScoreActivity() {
        Intent intent = new Intent(getApplicationContext(), LocalHighscoreActivity.class);
        startActivity(intent);
    }

    /*
     * Gehe zur Online-Highscore-Activity
     */
    public void goToGlobalHighScoreActivity() {
        Intent intent = new Intent(getApplicationContext(), GlobalHighscoreActivity.class);
        startActivity(intent);
    }

    /*
     * Gehe zurück zur Login-Activity
     */
    public void backToLoginActivity() {

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * This overload has the View parameter that an XML onClick handler takes, and it starts the
     * login screen like the overload above.
     */
    public void backToLoginActivity(View view) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

}
