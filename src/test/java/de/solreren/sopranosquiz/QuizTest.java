package de.solreren.sopranosquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private ActivityController<QuizActivity> controller;
    private QuizActivity quiz;

    @Before
    public void startRoundFromLogin() throws Exception {
        LoginActivity login = (LoginActivity) AppFlow.launch();
        login.findViewById(R.id.buttonStartQuiz).performClick();
        controller = Robolectric.buildActivity(QuizActivity.class, AppFlow.started(login, QuizActivity.class)).setup();
        quiz = controller.get();
        idle(Duration.ZERO);
    }

    @Test
    public void roundAnsweredAtOnceAndCorrectlyEndsInResultWith300() {
        for (int n = 1; n <= 10; n++) {
            assertEquals(n + "/10", text(R.id.nrQuestion));
            Button correct = correctButton();
            correct.performClick();
            assertBackground(R.drawable.button_correct, correct);
            assertEquals("Score: " + 30 * n, text(R.id.Score));
            idle(Duration.ofMillis(3500));
        }
        idle(Duration.ofSeconds(5));
        assertEquals(300, AppFlow.started(quiz, ResultActivity.class).getIntExtra("score", -1));
    }

    @Test
    public void wrongPickAndTimeoutGiveNoPointsAndShowTheCorrectAnswer() {
        Button correct = correctButton();
        Button wrong = correct == quiz.ButtonA ? quiz.ButtonB : quiz.ButtonA;
        wrong.performClick();
        assertBackground(R.drawable.button_wrong, wrong);
        assertBackground(R.drawable.button_correct, correct);
        assertEquals("Score: 0", text(R.id.Score));
        idle(Duration.ofMillis(3500));

        assertEquals("2/10", text(R.id.nrQuestion));
        correct = correctButton();
        idle(Duration.ofSeconds(31));
        assertEquals("0", text(R.id.timerDisplay));
        assertBackground(R.drawable.button_correct, correct);
        assertFalse(correct.isClickable());
        idle(Duration.ofMillis(3500));
        assertEquals("3/10", text(R.id.nrQuestion));
        assertEquals("Score: 0", text(R.id.Score));
    }

    @Test
    public void backAsksFirstNoKeepsPlayingYesEndsTheRoundForGood() {
        quiz.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(quiz.getString(R.string.title_back_pressed), shadowOf(dialog).getTitle().toString());
        assertEquals(quiz.getString(R.string.message_back_pressed), shadowOf(dialog).getMessage().toString());
        int countdown = Integer.parseInt(text(R.id.timerDisplay));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertFalse(quiz.isFinishing());
        assertEquals(String.valueOf(countdown - 2), text(R.id.timerDisplay));

        quiz.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertTrue(quiz.isFinishing());
        idle(Duration.ofMinutes(10));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertEquals(String.valueOf(countdown - 2), text(R.id.timerDisplay));
    }

    @Test
    public void destroyedMidQuestionOpensNoResultLater() {
        controller.pause().stop().destroy();
        idle(Duration.ofMinutes(10));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    private Button correctButton() {
        Resources res = quiz.getResources();
        String question = text(R.id.Question);
        for (int i = 1; i <= 389; i++) {
            String[] q = res.getStringArray(res.getIdentifier("q" + i, "array", quiz.getPackageName()));
            if (q[0].equals(question)) {
                for (Button b : new Button[] {quiz.ButtonA, quiz.ButtonB, quiz.ButtonC, quiz.ButtonD}) {
                    if (b.getText().toString().equals(q[1])) {
                        return b;
                    }
                }
            }
        }
        throw new AssertionError("no button shows the answer to " + question);
    }

    private void assertBackground(int drawable, Button button) {
        assertEquals(quiz.getDrawable(drawable).getConstantState(), button.getBackground().getConstantState());
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
