/*
 * Adapts three parallel lists into local highscore rows of rank, name and score. The superclass
 * receives only the name list, so the row count is the number of names, and each getView call
 * reads the same position from all three lists.
 */
package de.solreren.sopranosquiz;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LocalHighscoreListView extends ArrayAdapter<String> {

    private final Activity context;
    private final ArrayList<Integer> rank;
    private final ArrayList<String> name;
    private final ArrayList<String> score;

    public LocalHighscoreListView(Activity context, ArrayList<Integer> rank, ArrayList<String> name, ArrayList<String> score) {
        super(context, R.layout.single_item_local, name);
        this.context = context;
        this.rank = rank;
        this.name = name;
        this.score = score;
    }

    /**
     * Each call inflates a new row from the local layout. The rank is converted with
     * String.valueOf because setText(int) would look up a resource id, while the score is already
     * text.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.single_item_local, null, true);

        TextView rankTextField = rowView.findViewById(R.id.rank_highscore);
        TextView usernameTextField = rowView.findViewById(R.id.username_highscore);
        TextView scoreTextField = rowView.findViewById(R.id.score_highscore);

        rankTextField.setText(String.valueOf(this.rank.get(position)));
        usernameTextField.setText(this.name.get(position));
        scoreTextField.setText(this.score.get(position));

        return rowView;

    };

}
