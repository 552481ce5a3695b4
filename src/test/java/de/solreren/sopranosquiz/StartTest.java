package de.solreren.sopranosquiz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginWhoseButtonsStartRoundAboutAndOtherGames() throws Exception {
        Activity login = AppFlow.launch();
        assertTrue(login instanceof LoginActivity);

        login.findViewById(R.id.buttonStartQuiz).performClick();
        AppFlow.started(login, QuizActivity.class);
        login.findViewById(R.id.buttonAbout).performClick();
        AppFlow.started(login, AboutActivity.class);
        login.findViewById(R.id.buttonOtherGames).performClick();
        AppFlow.started(login, OtherGamesActivity.class);
    }
}
