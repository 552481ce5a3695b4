/*
 * Downloads the online leaderboard as JSON on creation, copies each entry's name, date and score
 * into parallel lists, numbers them 1..n and hands all four lists to a row adapter. The fetch is
 * asynchronous: getJSONObjects() queues a GET, and the response listener calls the JSONObject
 * overload, which parses the entries and then calls viewData. A network failure only shows a
 * toast; a parse failure shows nothing, and the list is then never filled.
 */
package de.solreren.sopranosquiz;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalHighscoreActivity extends AppCompatActivity {
    ListView highscore_list;

    final String website_link = "https://www.dreamlo.com/lb/YOUR_PUBLIC_CODE/json";

    String toastMessage;

    /**
     * The four lists are index-aligned: entry i of each list belongs to the same leaderboard row,
     * and the adapter depends on their lengths matching.
     */
    ArrayList<String> name;
    ArrayList<Integer> rank;
    ArrayList<Integer> score;
    ArrayList<String> date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_highscore);

        rank = new ArrayList<>();
        name = new ArrayList<>();
        date = new ArrayList<>();
        score = new ArrayList<Integer>();

        toastMessage = "Leaderboard could not be loaded. Please check your internet connection.";

        getJSONObjects();
    }

    /**
     * Ranks are only positions in the response order, so three entries give rank [1, 2, 3]; the
     * order sent by the service decides who is first.
     */
    private void viewData(){

        for (int i=1; i<=name.size(); i++) {
            rank.add(i);
        }

        GlobalHighscoreListView adapter = new GlobalHighscoreListView(this, rank, name, date, score);
        highscore_list = findViewById(R.id.highscore);
        highscore_list.setAdapter(adapter);
    }



    /**
     * Volley delivers both callbacks on the main thread, so the listener can build views and show
     * toasts directly.
     */
    public void getJSONObjects(){
        RequestQueue queue = Volley.newRequestQueue(this);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, website_link, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        getJSONObjects(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
                Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_LONG).show();

            }
        });
        queue.add(request);

    }

    /**
     * Expects an object shaped dreamlo, then leaderboard, then entry, with entry an array; a
     * missing key or an entry that is not an array throws JSONException, and viewData is skipped.
     */
    public void getJSONObjects(JSONObject response) {
        try {
            JSONObject dreamlo = response.getJSONObject("dreamlo");
            JSONObject leaderboard = dreamlo.getJSONObject("leaderboard");
            JSONArray entry = leaderboard.getJSONArray("entry");

            for (int i = 0; i < entry.length(); i++) {
                JSONObject current = entry.getJSONObject(i);
                fillArrayLists(current);
            }

            viewData();
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Only the text before the first space of the date is kept, so a value of the form "day time"
     * is stored as "day".
     */
    public void fillArrayLists(JSONObject o) throws JSONException {
        name.add(o.getString("name"));
        String currentDate = o.getString("date");
        date.add(currentDate.substring(0,currentDate.indexOf(" ")));
        score.add(o.getInt("score"));

    }
}
