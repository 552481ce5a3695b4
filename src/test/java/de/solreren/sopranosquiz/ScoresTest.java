package de.solreren.sopranosquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.solreren.sopranosquiz.db.DbHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import leaderboard.LeaderboardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    private static final String LEADERBOARD = "https://www.dreamlo.com/lb/YOUR_PRIVATE_CODE/";

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
    private LeaderboardServer leaderboard;

    @Before
    public void startLeaderboard() throws IOException {
        LoopbackHttps.install();
        leaderboard = new LeaderboardServer(0);
        System.setProperty(LoopbackHttps.PORT, String.valueOf(leaderboard.getPort()));
    }

    @After
    public void stopLeaderboard() {
        System.clearProperty(LoopbackHttps.PORT);
        leaderboard.stop();
    }

    @Test
    public void nameGivenAfterARoundStoresItAndTheScoreShowsInBothLists() throws Exception {
        get(LEADERBOARD + "add/Bob/300");
        ResultActivity result = result(120);
        assertEquals(app.getString(R.string.current_score) + " 120", text(result, R.id.totalScoreLabel));
        assertEquals("Highscore: 120", text(result, R.id.highScoreLabel));
        assertEquals(app.getString(R.string.insert_username_score), result.usernameDialogTitle.getText().toString());

        answerDialog("Tony S", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Tony S", prefs.getString("username", null));

        result.findViewById(R.id.buttonViewLocalHighScoreList).performClick();
        assertRow(list(AppFlow.next(result, LocalHighscoreActivity.class)), 0, "1", "Tony S", "120");

        AppFlow.idleUntil(() -> get(LEADERBOARD + "json").contains("Tony S"));
        result.findViewById(R.id.buttonViewGlobalHighScoreList).performClick();
        ListView global = list(AppFlow.next(result, GlobalHighscoreActivity.class));
        AppFlow.idleUntil(() -> global.getAdapter() != null);
        assertRow(global, 0, "1", "Bob", "300");
        assertRow(global, 1, "2", "Tony S", "120");
        String date = ((TextView) global.getAdapter().getView(1, null, global).findViewById(R.id.date_highscore)).getText().toString();
        assertTrue(date, date.matches("\\d{1,2}/\\d{1,2}/\\d{4}"));
    }

    @Test
    public void storedNameSubmitsAtOnceAndBackOrReturnLeadToLogin() throws Exception {
        prefs.edit().putString("username", "Ann").apply();
        ResultActivity result = result(70);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, localRows());
        AppFlow.idleUntil(() -> get(LEADERBOARD + "json").contains("{\"name\":\"Ann\",\"score\":70,"));

        result.onBackPressed();
        AppFlow.started(result, LoginActivity.class);
        result.findViewById(R.id.buttonResultReturn).performClick();
        AppFlow.started(result, LoginActivity.class);
    }

    @Test
    public void blankNameOrCancelStoresAndSubmitsNothingAndTheDialogComesAgain() throws Exception {
        result(50);
        AlertDialog first = answerDialog("   ", AlertDialog.BUTTON_POSITIVE);
        result(60);
        assertNotSame(first, answerDialog("Carl", AlertDialog.BUTTON_NEGATIVE));
        assertNull(prefs.getString("username", null));
        assertEquals(0, localRows());
        assertFalse(get(LEADERBOARD + "json").contains("name"));
    }

    @Test
    public void bestScoreIsReplacedOnlyByAGreaterOne() {
        prefs.edit().putInt("highscore", 100).apply();
        assertEquals("Highscore: 100", text(result(80), R.id.highScoreLabel));
        assertEquals("Highscore: 150", text(result(150), R.id.highScoreLabel));
    }

    @Test
    public void localListRanksRowsBestFirstAndOnlyToastsWhenEmpty() {
        LocalHighscoreActivity empty = Robolectric.buildActivity(LocalHighscoreActivity.class).setup().get();
        assertEquals("No Highscores to show", ShadowToast.getTextOfLatestToast());
        assertNull(list(empty).getAdapter());

        DbHelper db = new DbHelper(app);
        db.addScore("Ann", 40);
        db.addScore("Bob", 90);
        ListView rows = list(Robolectric.buildActivity(LocalHighscoreActivity.class).setup().get());
        assertRow(rows, 0, "1", "Bob", "90");
        assertRow(rows, 1, "2", "Ann", "40");
    }

    @Test
    public void unreachableLeaderboardOnlyShowsToasts() throws Exception {
        System.clearProperty(LoopbackHttps.PORT);
        prefs.edit().putString("username", "Ann").apply();
        ResultActivity result = result(70);
        AppFlow.idleUntil(() -> result.toastMessage.equals(ShadowToast.getTextOfLatestToast()));

        GlobalHighscoreActivity global = Robolectric.buildActivity(GlobalHighscoreActivity.class).setup().get();
        AppFlow.idleUntil(() -> global.toastMessage.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(list(global).getAdapter());
    }

    private ResultActivity result(int score) {
        Intent intent = new Intent(app, ResultActivity.class).putExtra("score", score);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static AlertDialog answerDialog(String name, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.username_edit)).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private int localRows() {
        try (Cursor cursor = new DbHelper(app).viewHighscore()) {
            return cursor.getCount();
        }
    }

    private static void assertRow(ListView list, int position, String rank, String name, String score) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(rank, text(row, R.id.rank_highscore));
        assertEquals(name, text(row, R.id.username_highscore));
        assertEquals(score, text(row, R.id.score_highscore));
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.highscore);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** GET through the same https routing as the app. */
    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
