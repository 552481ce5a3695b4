/*
 * Adapts four parallel lists into leaderboard rows of rank, name, date and score. The superclass
 * receives only the name list, so the row count equals the number of names. getView then reads the
 * same position from all four lists.
 */
package de.solreren.sopranosquiz;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class GlobalHighscoreListView extends ArrayAdapter<String> {

    private final Activity context;
    private final ArrayList<Integer> rank;
    private final ArrayList<String> name;
    private final ArrayList<String> date;
    private final ArrayList<Integer> score;

    /**
     * The lists are kept by reference, so later changes made by the caller show up on the next
     * redraw.
     */
    public GlobalHighscoreListView(Activity context, ArrayList<Integer> rank, ArrayList<String> name, ArrayList<String> date, ArrayList<Integer> score) {
        super(context, R.layout.single_item_global, name);
        this.context = context;
        this.rank = rank;
        this.name = name;
        this.date = date;
        this.score = score;
    }

    /**
     * A fresh row is inflated on each call instead of reusing the passed view. Numbers go through
     * String.valueOf because setText(int) would treat them as resource ids.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.single_item_global, null, true);

        TextView rankTextField = rowView.findViewById(R.id.rank_highscore);
        TextView usernameTextField = rowView.findViewById(R.id.username_highscore);
        TextView dateTextField = rowView.findViewById(R.id.date_highscore);
        TextView scoreTextField = rowView.findViewById(R.id.score_highscore);

        rankTextField.setText(String.valueOf(this.rank.get(position)));
        usernameTextField.setText(this.name.get(position));
        dateTextField.setText(this.date.get(position));
        scoreTextField.setText(String.valueOf(this.score.get(position)));

        return rowView;

    };

}
