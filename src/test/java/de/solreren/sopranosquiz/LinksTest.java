package de.solreren.sopranosquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private LoginActivity login;

    @Before
    public void launch() throws Exception {
        login = (LoginActivity) AppFlow.launch();
    }

    @Test
    public void aboutOpensWebsiteAndMailAndLeadsBackToLogin() {
        AboutActivity about = open(R.id.buttonAbout, AboutActivity.class);
        about.website.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse(about.website_link), web.getData());

        about.email.performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + about.email_address), mail.getData());
        assertEquals(about.subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));

        about.button_return.performClick();
        AppFlow.started(about, LoginActivity.class);
        about.onBackPressed();
        AppFlow.started(about, LoginActivity.class);
    }

    @Test
    public void aboutWebsiteWithNoAppShowsToast() {
        AboutActivity about = open(R.id.buttonAbout, AboutActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.website.performClick();
        assertEquals(about.getString(R.string.toast_activity_exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherGamesOpenStorePagesAndLeadBackToLogin() {
        OtherGamesActivity games = open(R.id.buttonOtherGames, OtherGamesActivity.class);
        games.thewire_quiz.performClick();
        assertView(games, "market://details?id=" + games.package_name_thewire);
        games.breakingbad_quiz.performClick();
        assertView(games, "market://details?id=" + games.package_name_breakingbad);
        games.btn_return.performClick();
        AppFlow.started(games, LoginActivity.class);
    }

    @Test
    public void otherGamesFallBackToTheWebPageThenToAToast() {
        OtherGamesActivity games = open(R.id.buttonOtherGames, OtherGamesActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        games.breakingbad_quiz.performClick();
        assertNull(shadowOf(games).getNextStartedActivity());
        assertEquals(games.getString(R.string.toast_activity_exception), ShadowToast.getTextOfLatestToast());

        String page = "http://play.google.com/store/apps/details?id=" + games.package_name_thewire;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(games.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        games.thewire_quiz.performClick();
        assertView(games, page);
    }

    private <T extends Activity> T open(int button, Class<T> cls) {
        login.findViewById(button).performClick();
        return AppFlow.next(login, cls);
    }

    private static void assertView(Activity from, String uri) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
    }
}
