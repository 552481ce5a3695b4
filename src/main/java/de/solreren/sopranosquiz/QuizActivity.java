/*
 * Runs one timed round of a ten-question multiple-choice quiz and hands the final score to
 * ResultActivity. onCreate loads the listed string arrays into quizArray, shuffles the index array
 * arrayQuestions and shows the first question. Each click or timer expiry then goes through
 * checkAnswer or the timer's onFinish to loadNextQuestion, which either schedules the next
 * question or, after the tenth, calls endGame. The fields questionIndex, score, timerCount,
 * timerTime and answer carry the round's state between these callbacks; the click, timer and
 * handler callbacks all run on the main thread. After the last question an interstitial ad is
 * shown if one has loaded, and ResultActivity is opened when the ad closes, fails to show, or was
 * never ready.
 */
package de.solreren.sopranosquiz;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Fixed round length: loadNextQuestion ends the round after position maxQuestionLength - 1,
     * and the "n/10" counter text is built from this value.
     */
    final int maxQuestionLength = 10; //Anzahl an Fragen pro Runde
    /**
     * Total number of loaded questions, set from questions.length in onCreate (one per listed
     * resource array, 389 here). It sizes the index array that is shuffled to pick the round's
     * questions.
     */
    int questionLength;
    Random random; //Zufalls-Objekt
    /**
     * Position within the round, from 0 for the first question up to maxQuestionLength - 1 for the
     * last. It selects which entry of arrayQuestions is shown and drives the "n/10" counter.
     */
    private int questionIndex;
    /**
     * Shuffled question numbers. Only the first maxQuestionLength entries are read, one per round
     * position, and each is used as an index into quizArray.
     */
    private int[] arrayQuestions;

    // Kreiert ArrayList, welches die Fragen und Antworten enthält.
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    //Daten zum Spielstand
    int timerCount;
    /**
     * Length of the current countdown in milliseconds, set to 31000 for each question.
     * correctAnswer divides it by 1000, so a question starts out worth 31 points before ticks are
     * subtracted.
     */
    int timerTime;
    /**
     * Running total for the round. It is sent to ResultActivity under the key "score" and reset to
     * 0 by endRound.
     */
    int score=0;

    /**
     * Holds the loaded interstitial. It is null while loading, after a failed load, or once the ad
     * has been shown. showInterstitial checks it to choose between showing the ad and going
     * straight to the results.
     */
    private InterstitialAd mInterstitialAd;

    //UI stuff
    Button ButtonA, ButtonB, ButtonC, ButtonD;
    TextView Question, Score,Timer, CurrentQuestion;
    /**
     * Countdown for the question on screen. startTimer replaces it for every question, and it is
     * cancelled on a click or in endRound.
     */
    CountDownTimer timer;
    // Every delayed step of a round is posted here, so endRound can drop the ones still waiting.
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Text of the correct option for the question on screen, taken from entry 1 of its list.
     * Answers are judged by comparing button text with it, not by button position.
     */
    private String answer;

    /**
     * Sets up the screen in a fixed order. Ad loading starts first so it can run during the round.
     * The question data and views are prepared next, and only then is FirstQuestion called,
     * because it reads quizArray and the views and starts the timer that endRound later cancels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // INITIALISIERE DAS INTERSTITIAL BANNER (WERBUNG)
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        String adUnitID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs asynchronously. These callbacks only fill or clear mInterstitialAd and
        // register what follows the ad; showing it waits for showInterstitial at the end of the
        // round.
        InterstitialAd.load(this, adUnitID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                // Both ways the ad can end, being dismissed or failing to show, lead to
                // goToResultActivity, so the result screen is reached whether or not the player
                // sees the ad.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        goToResultActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        goToResultActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                Log.i("TAG", loadAdError.getMessage());
                // With the reference left null, showInterstitial takes its else branch and opens
                // the results without an ad.
                mInterstitialAd = null;
            }
        });

        //Liest Fragenliste aus .xml und speichert diese in string[][] questions;
        Resources res = getResources();
        // A resource array's position in this list becomes its index in quizArray and its number
        // in the shuffled index array. Adding a question means adding a line here; the copy loop
        // below reads exactly five strings from each array.
        final String[][] questions = {
                res.getStringArray(R.array.q1),
                res.getStringArray(R.array.q2),
                res.getStringArray(R.array.q3),
                res.getStringArray(R.array.q4),
                res.getStringArray(R.array.q5),
                res.getStringArray(R.array.q6),
                res.getStringArray(R.array.q7),
                res.getStringArray(R.array.q8),
                res.getStringArray(R.array.q9),
                res.getStringArray(R.array.q10),
                res.getStringArray(R.array.q11),
                res.getStringArray(R.array.q12),
                res.getStringArray(R.array.q13),
                res.getStringArray(R.array.q14),
                res.getStringArray(R.array.q15),
                res.getStringArray(R.array.q16),
                res.getStringArray(R.array.q17),
                res.getStringArray(R.array.q18),
                res.getStringArray(R.array.q19),
                res.getStringArray(R.array.q20),
                res.getStringArray(R.array.q21),
                res.getStringArray(R.array.q22),
                res.getStringArray(R.array.q23),
                res.getStringArray(R.array.q24),
                res.getStringArray(R.array.q25),
                res.getStringArray(R.array.q26),
                res.getStringArray(R.array.q27),
                res.getStringArray(R.array.q28),
                res.getStringArray(R.array.q29),
                res.getStringArray(R.array.q30),
                res.getStringArray(R.array.q31),
                res.getStringArray(R.array.q32),
                res.getStringArray(R.array.q33),
                res.getStringArray(R.array.q34),
                res.getStringArray(R.array.q35),
                res.getStringArray(R.array.q36),
                res.getStringArray(R.array.q37),
                res.getStringArray(R.array.q38),
                res.getStringArray(R.array.q39),
                res.getStringArray(R.array.q40),
                res.getStringArray(R.array.q41),
                res.getStringArray(R.array.q42),
                res.getStringArray(R.array.q43),
                res.getStringArray(R.array.q44),
                res.getStringArray(R.array.q45),
                res.getStringArray(R.array.q46),
                res.getStringArray(R.array.q47),
                res.getStringArray(R.array.q48),
                res.getStringArray(R.array.q49),
                res.getStringArray(R.array.q50),
                res.getStringArray(R.array.q51),
                res.getStringArray(R.array.q52),
                res.getStringArray(R.array.q53),
                res.getStringArray(R.array.q54),
                res.getStringArray(R.array.q55),
                res.getStringArray(R.array.q56),
                res.getStringArray(R.array.q57),
                res.getStringArray(R.array.q58),
                res.getStringArray(R.array.q59),
                res.getStringArray(R.array.q60),
                res.getStringArray(R.array.q61),
                res.getStringArray(R.array.q62),
                res.getStringArray(R.array.q63),
                res.getStringArray(R.array.q64),
                res.getStringArray(R.array.q65),
                res.getStringArray(R.array.q66),
                res.getStringArray(R.array.q67),
                res.getStringArray(R.array.q68),
                res.getStringArray(R.array.q69),
                res.getStringArray(R.array.q70),
                res.getStringArray(R.array.q71),
                res.getStringArray(R.array.q72),
                res.getStringArray(R.array.q73),
                res.getStringArray(R.array.q74),
                res.getStringArray(R.array.q75),
                res.getStringArray(R.array.q76),
                res.getStringArray(R.array.q77),
                res.getStringArray(R.array.q78),
                res.getStringArray(R.array.q79),
                res.getStringArray(R.array.q80),
                res.getStringArray(R.array.q81),
                res.getStringArray(R.array.q82),
                res.getStringArray(R.array.q83),
                res.getStringArray(R.array.q84),
                res.getStringArray(R.array.q85),
                res.getStringArray(R.array.q86),
                res.getStringArray(R.array.q87),
                res.getStringArray(R.array.q88),
                res.getStringArray(R.array.q89),
                res.getStringArray(R.array.q90),
                res.getStringArray(R.array.q91),
                res.getStringArray(R.array.q92),
                res.getStringArray(R.array.q93),
                res.getStringArray(R.array.q94),
                res.getStringArray(R.array.q95),
                res.getStringArray(R.array.q96),
                res.getStringArray(R.array.q97),
                res.getStringArray(R.array.q98),
                res.getStringArray(R.array.q99),
                res.getStringArray(R.array.q100),
                res.getStringArray(R.array.q101),
                res.getStringArray(R.array.q102),
                res.getStringArray(R.array.q103),
                res.getStringArray(R.array.q104),
                res.getStringArray(R.array.q105),
                res.getStringArray(R.array.q106),
                res.getStringArray(R.array.q107),
                res.getStringArray(R.array.q108),
                res.getStringArray(R.array.q109),
                res.getStringArray(R.array.q110),
                res.getStringArray(R.array.q111),
                res.getStringArray(R.array.q112),
                res.getStringArray(R.array.q113),
                res.getStringArray(R.array.q114),
                res.getStringArray(R.array.q115),
                res.getStringArray(R.array.q116),
                res.getStringArray(R.array.q117),
                res.getStringArray(R.array.q118),
                res.getStringArray(R.array.q119),
                res.getStringArray(R.array.q120),
                res.getStringArray(R.array.q121),
                res.getStringArray(R.array.q122),
                res.getStringArray(R.array.q123),
                res.getStringArray(R.array.q124),
                res.getStringArray(R.array.q125),
                res.getStringArray(R.array.q126),
                res.getStringArray(R.array.q127),
                res.getStringArray(R.array.q128),
                res.getStringArray(R.array.q129),
                res.getStringArray(R.array.q130),
                res.getStringArray(R.array.q131),
                res.getStringArray(R.array.q132),
                res.getStringArray(R.array.q133),
                res.getStringArray(R.array.q134),
                res.getStringArray(R.array.q135),
                res.getStringArray(R.array.q136),
                res.getStringArray(R.array.q137),
                res.getStringArray(R.array.q138),
                res.getStringArray(R.array.q139),
                res.getStringArray(R.array.q140),
                res.getStringArray(R.array.q141),
                res.getStringArray(R.array.q142),
                res.getStringArray(R.array.q143),
                res.getStringArray(R.array.q144),
                res.getStringArray(R.array.q145),
                res.getStringArray(R.array.q146),
                res.getStringArray(R.array.q147),
                res.getStringArray(R.array.q148),
                res.getStringArray(R.array.q149),
                res.getStringArray(R.array.q150),
                res.getStringArray(R.array.q151),
                res.getStringArray(R.array.q152),
                res.getStringArray(R.array.q153),
                res.getStringArray(R.array.q154),
                res.getStringArray(R.array.q155),
                res.getStringArray(R.array.q156),
                res.getStringArray(R.array.q157),
                res.getStringArray(R.array.q158),
                res.getStringArray(R.array.q159),
                res.getStringArray(R.array.q160),
                res.getStringArray(R.array.q161),
                res.getStringArray(R.array.q162),
                res.getStringArray(R.array.q163),
                res.getStringArray(R.array.q164),
                res.getStringArray(R.array.q165),
                res.getStringArray(R.array.q166),
                res.getStringArray(R.array.q167),
                res.getStringArray(R.array.q168),
                res.getStringArray(R.array.q169),
                res.getStringArray(R.array.q170),
                res.getStringArray(R.array.q171),
                res.getStringArray(R.array.q172),
                res.getStringArray(R.array.q173),
                res.getStringArray(R.array.q174),
                res.getStringArray(R.array.q175),
                res.getStringArray(R.array.q176),
                res.getStringArray(R.array.q177),
                res.getStringArray(R.array.q178),
                res.getStringArray(R.array.q179),
                res.getStringArray(R.array.q180),
                res.getStringArray(R.array.q181),
                res.getStringArray(R.array.q182),
                res.getStringArray(R.array.q183),
                res.getStringArray(R.array.q184),
                res.getStringArray(R.array.q185),
                res.getStringArray(R.array.q186),
                res.getStringArray(R.array.q187),
                res.getStringArray(R.array.q188),
                res.getStringArray(R.array.q189),
                res.getStringArray(R.array.q190),
                res.getStringArray(R.array.q191),
                res.getStringArray(R.array.q192),
                res.getStringArray(R.array.q193),
                res.getStringArray(R.array.q194),
                res.getStringArray(R.array.q195),
                res.getStringArray(R.array.q196),
                res.getStringArray(R.array.q197),
                res.getStringArray(R.array.q198),
                res.getStringArray(R.array.q199),
                res.getStringArray(R.array.q200),
                res.getStringArray(R.array.q201),
                res.getStringArray(R.array.q202),
                res.getStringArray(R.array.q203),
                res.getStringArray(R.array.q204),
                res.getStringArray(R.array.q205),
                res.getStringArray(R.array.q206),
                res.getStringArray(R.array.q207),
                res.getStringArray(R.array.q208),
                res.getStringArray(R.array.q209),
                res.getStringArray(R.array.q210),
                res.getStringArray(R.array.q211),
                res.getStringArray(R.array.q212),
                res.getStringArray(R.array.q213),
                res.getStringArray(R.array.q214),
                res.getStringArray(R.array.q215),
                res.getStringArray(R.array.q216),
                res.getStringArray(R.array.q217),
                res.getStringArray(R.array.q218),
                res.getStringArray(R.array.q219),
                res.getStringArray(R.array.q220),
                res.getStringArray(R.array.q221),
                res.getStringArray(R.array.q222),
                res.getStringArray(R.array.q223),
                res.getStringArray(R.array.q224),
                res.getStringArray(R.array.q225),
                res.getStringArray(R.array.q226),
                res.getStringArray(R.array.q227),
                res.getStringArray(R.array.q228),
                res.getStringArray(R.array.q229),
                res.getStringArray(R.array.q230),
                res.getStringArray(R.array.q231),
                res.getStringArray(R.array.q232),
                res.getStringArray(R.array.q233),
                res.getStringArray(R.array.q234),
                res.getStringArray(R.array.q235),
                res.getStringArray(R.array.q236),
                res.getStringArray(R.array.q237),
                res.getStringArray(R.array.q238),
                res.getStringArray(R.array.q239),
                res.getStringArray(R.array.q240),
                res.getStringArray(R.array.q241),
                res.getStringArray(R.array.q242),
                res.getStringArray(R.array.q243),
                res.getStringArray(R.array.q244),
                res.getStringArray(R.array.q245),
                res.getStringArray(R.array.q246),
                res.getStringArray(R.array.q247),
                res.getStringArray(R.array.q248),
                res.getStringArray(R.array.q249),
                res.getStringArray(R.array.q250),
                res.getStringArray(R.array.q251),
                res.getStringArray(R.array.q252),
                res.getStringArray(R.array.q253),
                res.getStringArray(R.array.q254),
                res.getStringArray(R.array.q255),
                res.getStringArray(R.array.q256),
                res.getStringArray(R.array.q257),
                res.getStringArray(R.array.q258),
                res.getStringArray(R.array.q259),
                res.getStringArray(R.array.q260),
                res.getStringArray(R.array.q261),
                res.getStringArray(R.array.q262),
                res.getStringArray(R.array.q263),
                res.getStringArray(R.array.q264),
                res.getStringArray(R.array.q265),
                res.getStringArray(R.array.q266),
                res.getStringArray(R.array.q267),
                res.getStringArray(R.array.q268),
                res.getStringArray(R.array.q269),
                res.getStringArray(R.array.q270),
                res.getStringArray(R.array.q271),
                res.getStringArray(R.array.q272),
                res.getStringArray(R.array.q273),
                res.getStringArray(R.array.q274),
                res.getStringArray(R.array.q275),
                res.getStringArray(R.array.q276),
                res.getStringArray(R.array.q277),
                res.getStringArray(R.array.q278),
                res.getStringArray(R.array.q279),
                res.getStringArray(R.array.q280),
                res.getStringArray(R.array.q281),
                res.getStringArray(R.array.q282),
                res.getStringArray(R.array.q283),
                res.getStringArray(R.array.q284),
                res.getStringArray(R.array.q285),
                res.getStringArray(R.array.q286),
                res.getStringArray(R.array.q287),
                res.getStringArray(R.array.q288),
                res.getStringArray(R.array.q289),
                res.getStringArray(R.array.q290),
                res.getStringArray(R.array.q291),
                res.getStringArray(R.array.q292),
                res.getStringArray(R.array.q293),
                res.getStringArray(R.array.q294),
                res.getStringArray(R.array.q295),
                res.getStringArray(R.array.q296),
                res.getStringArray(R.array.q297),
                res.getStringArray(R.array.q298),
                res.getStringArray(R.array.q299),
                res.getStringArray(R.array.q300),
                res.getStringArray(R.array.q301),
                res.getStringArray(R.array.q302),
                res.getStringArray(R.array.q303),
                res.getStringArray(R.array.q304),
                res.getStringArray(R.array.q305),
                res.getStringArray(R.array.q306),
                res.getStringArray(R.array.q307),
                res.getStringArray(R.array.q308),
                res.getStringArray(R.array.q309),
                res.getStringArray(R.array.q310),
                res.getStringArray(R.array.q311),
                res.getStringArray(R.array.q312),
                res.getStringArray(R.array.q313),
                res.getStringArray(R.array.q314),
                res.getStringArray(R.array.q315),
                res.getStringArray(R.array.q316),
                res.getStringArray(R.array.q317),
                res.getStringArray(R.array.q318),
                res.getStringArray(R.array.q319),
                res.getStringArray(R.array.q320),
                res.getStringArray(R.array.q321),
                res.getStringArray(R.array.q322),
                res.getStringArray(R.array.q323),
                res.getStringArray(R.array.q324),
                res.getStringArray(R.array.q325),
                res.getStringArray(R.array.q326),
                res.getStringArray(R.array.q327),
                res.getStringArray(R.array.q328),
                res.getStringArray(R.array.q329),
                res.getStringArray(R.array.q330),
                res.getStringArray(R.array.q331),
                res.getStringArray(R.array.q332),
                res.getStringArray(R.array.q333),
                res.getStringArray(R.array.q334),
                res.getStringArray(R.array.q335),
                res.getStringArray(R.array.q336),
                res.getStringArray(R.array.q337),
                res.getStringArray(R.array.q338),
                res.getStringArray(R.array.q339),
                res.getStringArray(R.array.q340),
                res.getStringArray(R.array.q341),
                res.getStringArray(R.array.q342),
                res.getStringArray(R.array.q343),
                res.getStringArray(R.array.q344),
                res.getStringArray(R.array.q345),
                res.getStringArray(R.array.q346),
                res.getStringArray(R.array.q347),
                res.getStringArray(R.array.q348),
                res.getStringArray(R.array.q349),
                res.getStringArray(R.array.q350),
                res.getStringArray(R.array.q351),
                res.getStringArray(R.array.q352),
                res.getStringArray(R.array.q353),
                res.getStringArray(R.array.q354),
                res.getStringArray(R.array.q355),
                res.getStringArray(R.array.q356),
                res.getStringArray(R.array.q357),
                res.getStringArray(R.array.q358),
                res.getStringArray(R.array.q359),
                res.getStringArray(R.array.q360),
                res.getStringArray(R.array.q361),
                res.getStringArray(R.array.q362),
                res.getStringArray(R.array.q363),
                res.getStringArray(R.array.q364),
                res.getStringArray(R.array.q365),
                res.getStringArray(R.array.q366),
                res.getStringArray(R.array.q367),
                res.getStringArray(R.array.q368),
                res.getStringArray(R.array.q369),
                res.getStringArray(R.array.q370),
                res.getStringArray(R.array.q371),
                res.getStringArray(R.array.q372),
                res.getStringArray(R.array.q373),
                res.getStringArray(R.array.q374),
                res.getStringArray(R.array.q375),
                res.getStringArray(R.array.q376),
                res.getStringArray(R.array.q377),
                res.getStringArray(R.array.q378),
                res.getStringArray(R.array.q379),
                res.getStringArray(R.array.q380),
                res.getStringArray(R.array.q381),
                res.getStringArray(R.array.q382),
                res.getStringArray(R.array.q383),
                res.getStringArray(R.array.q384),
                res.getStringArray(R.array.q385),
                res.getStringArray(R.array.q386),
                res.getStringArray(R.array.q387),
                res.getStringArray(R.array.q388),
                res.getStringArray(R.array.q389)
        };
        // The shuffled indices are built from it and then looked up in quizArray.
        questionLength = questions.length; //Anzahl der Fragen insgesamt
        random = new Random();
        // The round starts at position 0 with no ticks counted. timerTime gets its real value of
        // 31000 when FirstQuestion runs.
        questionIndex=0;
        timerCount = 0;
        timerTime=0;

        // Each answer button reports to onClick in this class, which tells the four apart by view
        // id.
        ButtonA = findViewById(R.id.ButtonA);
        ButtonA.setOnClickListener(this);
        ButtonB = findViewById(R.id.ButtonB);
        ButtonB.setOnClickListener(this);
        ButtonC = findViewById(R.id.ButtonC);
        ButtonC.setOnClickListener(this);
        ButtonD = findViewById(R.id.ButtonD);
        ButtonD.setOnClickListener(this);

        Question = findViewById(R.id.Question);
        Score = findViewById(R.id.Score);
        CurrentQuestion = findViewById(R.id.nrQuestion);
        Timer = findViewById(R.id.timerDisplay);

        // Builds the index array for all questionLength questions and shuffles it. shuffleArray's
        // return value is not used, so any reordering happens inside the array passed in, and
        // FirstQuestion and NextQuestion read the result by questionIndex.
        arrayQuestions = Hilfsklassen.arrayInit(0,questionLength);
        Hilfsklassen.shuffleArray(arrayQuestions);


        // Copies each question into its own five-item list in the same order as questions, so
        // quizArray.get(n) is the n-th listed resource array. Entries beyond index 4 are ignored,
        // and an array with fewer than five strings throws ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < questions.length; i++) {   // EINLESEN DER FRAGEN UND ANTWORTEN
            //Hilfs-ArrayList welches die Antworten enthält
            String[] question = questions[i];

            ArrayList<String> temp = new ArrayList<>();

            // Entry 0 is the question text and entry 1 the correct answer, which FirstQuestion and
            // NextQuestion copy into answer. Entries 2 to 4 are the other options.
            temp.add(question[0]);
            temp.add(question[1]);
            temp.add(question[2]);
            temp.add(question[3]);
            temp.add(question[4]);

            //Fügt die ArrayList von der Frage inkl. den Antworten zum Hauptarray quizArray hinzu
            quizArray.add(temp);
        }
        // This call must come after the copy loop, because FirstQuestion reads quizArray. The null
        // view is only passed along through startTimer, onFinish and loadNextQuestion, and none of
        // them dereference it.
        FirstQuestion(arrayQuestions[questionIndex],null);
    }

    /**
     * Judges the pressed button, then disables all four. Disabling after checkAnswer still works,
     * because loadNextQuestion only schedules the re-enable 3500 ms later. After the last question
     * nothing enables the buttons again.
     */
    @Override
    //Überprüft die Antwort wenn irgendein Button gedrückt wird
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonA:
                checkAnswer(ButtonA,v);
                ButtonClickableFalse();
                break;

            case R.id.ButtonB:
                checkAnswer(ButtonB,v);
                ButtonClickableFalse();
                break;

            case R.id.ButtonC:
                checkAnswer(ButtonC,v);
                ButtonClickableFalse();
                break;

            case R.id.ButtonD:
                checkAnswer(ButtonD,v);
                ButtonClickableFalse();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the round's opening question at once, without the delay and button reset of
     * NextQuestion, since no answer has been given yet. Options are placed by shuffling the answer
     * positions: if the shuffle yields {3, 1, 4, 2}, ButtonA shows entry 3 and ButtonB shows the
     * correct answer from entry 1.
     */
    private void FirstQuestion(int index, View v) {
        //Zufällige reihenfolge für die Antworten
        int[] arrayAnswers = {1,2,3,4};
        // Only positions 1 to 4 are shuffled, so position 0, the question text, never lands on a
        // button.
        Hilfsklassen.shuffleArray(arrayAnswers);
        ArrayList<String> temp = quizArray.get(index);
        timerTime = 31000;
        // Weist Fragetext zu
        Score.setText("Score: "+ 0);
        // The counter is set to position 1 here to match questionIndex 0. The score is written as
        // the literal 0 because no answer has been scored yet.
        CurrentQuestion.setText("1/" + maxQuestionLength);
        Question.setText(temp.get(0));
        ButtonA.setText(temp.get(arrayAnswers[0]));
        ButtonB.setText(temp.get(arrayAnswers[1]));
        ButtonC.setText(temp.get(arrayAnswers[2]));
        ButtonD.setText(temp.get(arrayAnswers[3]));
        answer = temp.get(1);
        // timerTime is set before the timer starts, because correctAnswer reads it to compute the
        // points for this question.
        startTimer(timerTime,v);
    }

    /**
     * Schedules the display of the question at quizArray position index. The work runs 3500 ms
     * after the answer or timeout, and by then loadNextQuestion has already advanced
     * questionIndex, which the counter text reads.
     */
    private void NextQuestion(int index, View v) {

        // Posted to the main looper, so the view updates inside the runnable run on the UI thread.
        // The 3500 ms delay keeps the right and wrong colours visible. The buttons stay
        // unclickable until this runs, and colours are reset before they are enabled again.
        handler.postDelayed(() -> {
            resetButtonColor();
            resetButtonClickable();
            // Reset for each question, so the score formula in correctAnswer again starts from 31
            // seconds.
            timerTime = 31000;
            //Zufällige reihenfolge für die Antworten
            int[] arrayAnswers = {1, 2, 3, 4};
            Hilfsklassen.shuffleArray(arrayAnswers);
            ArrayList<String> temp = quizArray.get(index);

            // Weist Fragetext zu
            Score.setText("Score: " + score);
            // Java evaluates this left to right, so questionIndex + 1 is added as numbers before
            // the text is joined: with questionIndex 3 the counter reads "4/10".
            CurrentQuestion.setText(questionIndex + 1 + "/" + maxQuestionLength);
            Question.setText(temp.get(0));
            ButtonA.setText(temp.get(arrayAnswers[0]));
            ButtonB.setText(temp.get(arrayAnswers[1]));
            ButtonC.setText(temp.get(arrayAnswers[2]));
            ButtonD.setText(temp.get(arrayAnswers[3]));
            // answer must be updated before startTimer, since both a click and the timer's
            // onFinish compare button text against it.
            answer = temp.get(1);
            startTimer(timerTime, v);
        }, 3500);
    }


    /**
     * Starts a countdown of time milliseconds that ticks once per second, and resets timerCount,
     * which counts the ticks that correctAnswer subtracts from the points. The timer does not use
     * the view itself; it only hands it back to loadNextQuestion when time runs out.
     */
    public void startTimer(final int time, View v) {
        timerCount = 0;
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 30999 ms left is shown as "30".
                Timer.setText(String.valueOf(millisUntilFinished / 1000));
                // Counts the ticks delivered rather than measuring elapsed time, so the penalty
                // grows by one for each tick that fires before the answer.
                timerCount++;
            }

            @Override
            public void onFinish() {
                // Timeout path: no points are added. The correct option is highlighted and the
                // buttons are locked as after a wrong click, then the round moves on.
                Timer.setText("0");
                setCorrectButtonColor();
                ButtonClickableFalse();
                loadNextQuestion(v);
            }

        }.start();
    }
    
    
    private void loadNextQuestion(View v) {
        // A round is maxQuestionLength questions (indices 0 to 9). After the tenth answer or
        // timeout, endGame runs instead of another question.
        if (questionIndex != maxQuestionLength - 1) {
            // The increment comes before NextQuestion, so its delayed runnable, which reads
            // questionIndex for the counter, sees the new position.
            questionIndex++;
            NextQuestion(arrayQuestions[questionIndex],v);
        } else {
            endGame();
        }
    }

    /**
     * Puts the final score into the intent's extras under "score" and starts ResultActivity 1500
     * ms later through the shared handler. If the screen is left during that wait, endRound
     * removes the pending start.
     */
    private void goToResultActivity() {
        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
        Bundle b = new Bundle();
        b.putInt("score", score);
        intent.putExtras(b);
        handler.postDelayed(() -> {
            startActivity(intent);
        }, 1500);
    }

    /**
     * Loads two animations from resources: one goes to ButtonA and ButtonC, the other to the
     * question text, ButtonB and ButtonD. It runs 1500 ms after a click (not after a timeout),
     * while the result colours are still shown and before NextQuestion replaces the content at
     * 3500 ms.
     */
    private void startButtonAnimation(){
        Animation btnAC = AnimationUtils.loadAnimation(this, R.anim.anim_button_a_c);
        Animation btnBD = AnimationUtils.loadAnimation(this, R.anim.anim_button_b_d);
        Question.startAnimation(btnBD);
        ButtonA.startAnimation(btnAC);
        ButtonB.startAnimation(btnBD);
        ButtonC.startAnimation(btnAC);
        ButtonD.startAnimation(btnBD);
    }

    /**
     * Finds the correct option by its text, since the shuffle keeps no record of which button
     * received entry 1. If two options share the correct text, both are marked.
     */
    private void setCorrectButtonColor(){
        if (ButtonA.getText().toString().equals(answer)) {
            ButtonA.setBackgroundResource(R.drawable.button_correct);
        }
        if (ButtonB.getText().toString().equals(answer)) {
            ButtonB.setBackgroundResource(R.drawable.button_correct);
        }
        if (ButtonC.getText().toString().equals(answer)) {
            ButtonC.setBackgroundResource(R.drawable.button_correct);
        }
        if (ButtonD.getText().toString().equals(answer)) {
            ButtonD.setBackgroundResource(R.drawable.button_correct);
        }
    }

    /**
     * Called before the next question is shown, to undo both the correct and the wrong marking.
     */
    private void resetButtonColor() {
        ButtonA.setBackgroundResource(R.drawable.button_normal);
        ButtonB.setBackgroundResource(R.drawable.button_normal);
        ButtonC.setBackgroundResource(R.drawable.button_normal);
        ButtonD.setBackgroundResource(R.drawable.button_normal);
    }

    /**
     * Locks the buttons while a result is shown. onClick and the timer's onFinish call it, and
     * NextQuestion's delayed step undoes it through resetButtonClickable.
     */
    private void ButtonClickableFalse() {
        //MACHT BUTTONS NICHT ANKLICKBAR
        ButtonA.setClickable(false);
        ButtonB.setClickable(false);
        ButtonC.setClickable(false);
        ButtonD.setClickable(false);
    }

    private void resetButtonClickable() {
        //MACHT BUTTONS ANKLICKBAR
        ButtonA.setClickable(true);
        ButtonB.setClickable(true);
        ButtonC.setClickable(true);
        ButtonD.setClickable(true);
    }

    /**
     * Stops the countdown first, so its onFinish cannot also highlight the answer and advance the
     * round. It then marks the clicked view with the correct drawable and adds the points for this
     * question.
     */
    private void correctAnswer(View v) {
        timer.cancel();
        v.setBackgroundResource(R.drawable.button_correct);
        // Division binds tighter than subtraction and addition: with timerTime 31000 and 6 ticks
        // counted, score grows by 31000 / 1000 - 6 = 25.
        score = score + timerTime / 1000-timerCount;
        Score.setText("Score: "+score);
        // The animation is scheduled before loadNextQuestion, so it plays inside the 3500 ms pause
        // before the next question appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startButtonAnimation();
            }
        }, 1500);
        loadNextQuestion(v);
    }

    /**
     * Mirrors correctAnswer without points. The clicked view gets the wrong drawable and
     * setCorrectButtonColor marks the right option, so the player sees both until NextQuestion
     * resets the colours.
     */
    private void wrongAnswer(View v) {
        timer.cancel();
        v.setBackgroundResource(R.drawable.button_wrong);
        setCorrectButtonColor();
        handler.postDelayed(this::startButtonAnimation, 1500);
        loadNextQuestion(v);
    }

    /**
     * Compares the pressed button's text with answer. When called from onClick, button and v are
     * the same view: button supplies the text and v is the view that gets coloured.
     */
    private void checkAnswer(Button button,View v) {
        if (button.getText().toString().equals(answer)) {
            correctAnswer(v);
        } else {
            wrongAnswer(v);
        }
    }

    /**
     * Reached only from endGame. With an ad loaded, the result screen waits for the ad's dismiss
     * or failure callback; with none loaded, it is opened directly.
     */
    private void showInterstitial() {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            goToResultActivity();
        }
    }

    /**
     * Waits 3000 ms after the last answer or timeout, so its result colours stay visible, then
     * hands over to showInterstitial.
     */
    private void endGame() {
        //Rundenende

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Actions to do after 3 seconds
                showInterstitial();
            }
        }, 3000);
    }

    /**
     * Stops the countdown and drops every step still waiting (next question, ad, result screen),
     * then clears the counters and the score of the current round. The back dialog calls it right
     * before finish(), and onDestroy calls it when the screen goes any other way.
     */
    public void endRound() {
        //Rundenende
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        questionIndex=0;
        timerCount=0;
        timerTime=0;
        score=0;
    }

    /**
     * If the back dialog has already called endRound, this second call only repeats the cancel and
     * the clear on a stopped timer and an empty handler queue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        endRound();
    }

    /**
     * Replaces the default back action with a confirmation dialog. The activity only closes
     * through the positive button, and the countdown keeps running while the dialog is open.
     */
    @Override
    public void onBackPressed() {

        // Erzeugt einen Builder für den Dialog

        AlertDialog.Builder Builder = new AlertDialog.Builder(this);


        // Setzt die Eigenschaften für den Dialog

        Builder.setTitle(R.string.title_back_pressed);

        Builder.setMessage(R.string.message_back_pressed);


        // Was bei Ja passiert

        Builder.setPositiveButton(
                R.string.button_positive,
                (dialog, id) -> {
                    NavUtils.getParentActivityIntent(this);
                    // endRound runs before finish(), so the timer and any scheduled question,
                    // animation, ad or result step stop at once instead of waiting for onDestroy.
                    endRound();
                    finish();
                });


        // Was bei Nein passiert

        Builder.setNegativeButton(
                R.string.button_negative,
                (dialog, id) -> {
                    // do nothing
                });

        // Zeigt den Dialog auf dem Bildschirm

        Builder.show();



    }
}
