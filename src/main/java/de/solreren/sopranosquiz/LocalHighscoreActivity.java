/*
 * Reads the stored local highscores through the database helper and shows them as ranked rows, or
 * a short toast when there are none. Cursor rows fill the name and score lists and ranks run
 * 1..count. The cursor and helper are closed once the values are copied out.
 */
package de.solreren.sopranosquiz;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.solreren.sopranosquiz.db.DbHelper;

import java.util.ArrayList;

public class LocalHighscoreActivity extends AppCompatActivity {
    ListView highscore_list;

    DbHelper db;
    Cursor cursor;

    ArrayList<String> name;
    ArrayList<Integer> rank;
    ArrayList<String> score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_highscore);

        rank = new ArrayList<>();
        name = new ArrayList<>();
        score = new ArrayList<>();

        viewData();

    }

    /**
     * Column 1 is read as the name and column 2 as the score, both as strings. Rank follows the
     * cursor order, so two rows get ranks 1 and 2.
     */
    private void viewData(){

        db = new DbHelper(this);
        cursor = db.viewHighscore();

        for (int i=1; i<=cursor.getCount(); i++) {
            rank.add(i);
        }

        if (cursor.getCount() == 0) {
            Toast.makeText(this, "No Highscores to show", Toast.LENGTH_SHORT).show();
        }
        else {
            while (cursor.moveToNext()) {
                name.add(cursor.getString(1));
                score.add(cursor.getString(2));
            }

            LocalHighscoreListView adapter = new LocalHighscoreListView(this, rank, name, score);
            highscore_list = findViewById(R.id.highscore);
            highscore_list.setAdapter(adapter);
        }
        // Closing here leaves the shown list intact, since the values were already copied out of
        // the cursor.
        cursor.close();
        db.close();
    }

}
