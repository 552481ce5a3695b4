package de.solreren.sopranosquiz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. From here a player starts a round, or opens About or Other games.
 */
public class LoginActivity extends AppCompatActivity {

    Button button_start_quiz;
    Button button_about;
    Button button_other_games;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        button_start_quiz = findViewById(R.id.buttonStartQuiz);
        button_about = findViewById(R.id.buttonAbout);
        button_other_games = findViewById(R.id.buttonOtherGames);

        button_start_quiz.setOnClickListener(v -> startActivity(new Intent(this, QuizActivity.class)));
        button_about.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        button_other_games.setOnClickListener(v -> startActivity(new Intent(this, OtherGamesActivity.class)));
    }

}
