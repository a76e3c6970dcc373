/*
 * Robolectric tests that drive the app's social screens as seed users and check both what the
 * views show and what the server returns through the user and feed repositories. Each test signs
 * in with JobWalk by phone number and password, builds MainActivity, taps views by id or by shown
 * text, and uses open or next to reach the activity started from the one before it. Some tests
 * first act as one user straight through the repositories and then sign in as another to see the
 * result on screen. Results that load later are written as lambdas handed to waitFor rather than
 * checked once. One server, started before the first test and stopped after the last, serves every
 * test in the class.
 */
package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.next;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.shownPage;
import static com.solsator.fitzero.JobWalk.shows;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ContactsUtilsTest;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.add_friend.SearchFriendsActivity;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.BadgeDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.main.profile.idols_fans.IdolsAndFansActivity;
import com.solsator.fitzero.ui.search.activity.SearchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The social jobs of the profile tab for seed users against the replacement server: another
 * user's home page unfollows and lists its idols and fans, or removes that user as a fan through
 * its more menu, the own home page counts a follow changed in its fans list, the alerts count
 * another user's like, comment and follow and open each one's feed or user (and a like that came
 * while the phone was offline once the network is back), a favourite feed is listed in the
 * favourites, a comment is replied to from the feed's page, find friends finds a user by keyword
 * and follows her, the contacts show a followed user as followed, and the badges tell those won
 * and when. Its own sandbox keeps the app's
 * network singletons from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.social")
public class SocialJobsTest {

    /**
     * Starts the server before any test runs, since every test signs in and loads its data through
     * it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    /**
     * Stops the server once the last test has run.
     */
    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    /**
     * Account 1 is CoachLin and RunnerMia is user 2, as the fan list read below shows. The
     * operation button on RunnerMia's page must drop the fans text from 2 to 1 and leave only
     * YogaYan among user 2's fans on the server, so the tap unfollowed her.
     */
    @Test
    public void anIdolsHomePageUnfollowsAndListsItsIdolsAndFans() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = profileTab();
        main.findViewById(R.id.ll_my_follow_container).performClick();
        Activity mine = open(IdolsAndFansActivity.class, main);
        click(mine, "RunnerMia");
        final Activity home = open(ProfileActivity.class, mine);
        final TextView fans = home.findViewById(R.id.profile_fans);
        waitFor(() -> "粉丝 2".contentEquals(fans.getText()));
        home.findViewById(R.id.profile_operation).performClick();
        waitFor(() -> "粉丝 1".contentEquals(fans.getText()));
        assertEquals("[YogaYan]", fansOf("2").toString());

        // Opening RunnerMia's fans count shows a page with YogaYan and without CoachLin; after a
        // tap on the view with the text 关注, the shown page must list CoachLin and not YogaYan.
        fans.performClick();
        final ViewPager pages = open(IdolsAndFansActivity.class, home).findViewById(R.id.vp_more_tab_pager);
        waitFor(() -> shows(shownPage(pages), "YogaYan") && !shows(shownPage(pages), "CoachLin"));
        click(pages.getRootView(), "关注");
        waitFor(() -> shows(shownPage(pages), "CoachLin") && !shows(shownPage(pages), "YogaYan"));
    }

    @Test
    public void aFanIsRemovedFromTheMoreMenuOpenedAgainAfterACancel() throws Exception {
        // LiftingLeo is user 3, as the name waited for below shows.
        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = profileTab();
        ProfileActivity.start(main, "3");
        final Activity leo = open(ProfileActivity.class, main);
        waitFor(() -> "LiftingLeo".contentEquals(((TextView) leo.findViewById(R.id.profile_username)).getText()));
        // The menu is opened, cancelled, then opened again; settle runs between the cancel and the
        // second tap, and moreMenu reads whichever popup is latest, so the removal goes through
        // the reopened menu.
        leo.findViewById(R.id.profile_header_more).performClick();
        moreMenu().findViewById(R.id.tv_cancel).performClick();
        JobWalk.settle();
        leo.findViewById(R.id.profile_header_more).performClick();
        moreMenu().findViewById(R.id.ll_remove_fans).performClick();
        // button1 is the dialog's positive button; the removal counts only once the server no
        // longer lists LiftingLeo among user 1's fans.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !fansOf("1").contains("LiftingLeo"));
    }

    @Test
    public void theOwnHomePageCountsAFollowChangedInItsFansList() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = profileTab();
        ProfileActivity.start(main, "1");
        final Activity own = open(ProfileActivity.class, main);
        final TextView idols = own.findViewById(R.id.profile_idols);
        // before is read from the server, not from the screen, and the idols text must first show
        // that same count.
        final int before = RepositoryFactory.getUserRepo().getUserIdols(0, "1").toBlocking().single().getData().size();
        waitFor(() -> ("关注 " + before).contentEquals(idols.getText()));
        own.findViewById(R.id.profile_fans).performClick();
        final ViewPager pages = open(IdolsAndFansActivity.class, own).findViewById(R.id.vp_more_tab_pager);
        waitFor(() -> shows(shownPage(pages), "RunnerMia"));
        // findText gives the name's own text view, so the loop climbs its parents to the nearest
        // one that holds fv_follow, which is the row owning that name's button.
        View row = findText(shownPage(pages), "RunnerMia");
        while (row.findViewById(R.id.fv_follow) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.fv_follow).performClick();
        // The lambda rereads the server on every check, so the wait ends only once the server
        // count has changed and the text shows the new one, for example before 2 and after 3 with
        // "关注 3".
        waitFor(() -> {
            int after = RepositoryFactory.getUserRepo().getUserIdols(0, "1").toBlocking().single().getData().size();
            return after != before && ("关注 " + after).contentEquals(idols.getText());
        });
        // tapped again, as it was before
        row.findViewById(R.id.fv_follow).performClick();
        // After the second tap the idols text must come back to the count read before the first.
        waitFor(() -> ("关注 " + before).contentEquals(idols.getText()));
    }

    @Test
    public void anotherUsersLikeCommentAndFollowAreCountedAndOpenTheirFeedOrUser() throws Exception {
        // YogaYan likes and comments on CoachLin's feed 1 and follows CoachLin, as the feed and profile screens send it
        JobWalk.signIn("13800000004", "fitzero4");
        // Each call is blocked on with toBlocking().single(), so the like, the comment and the
        // follow have all reached the server before CoachLin signs in.
        RepositoryFactory.getFeedRepo().likeFeed("1").toBlocking().single();
        RepositoryFactory.getFeedRepo().addComment("1", "Strong legs", 0).toBlocking().single();
        RepositoryFactory.getUserRepo().followUser("1").toBlocking().single();

        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = profileTab();
        // The alerts screen is opened from action_image_1, and each of its three counts must read
        // 1.
        main.findViewById(R.id.action_image_1).performClick();
        final Activity alerts = next(main);
        // Each pass through the loop has its own count, which the lambda captures; the three views
        // are waited on one after another.
        for (int count : new int[]{R.id.tv_like_count, R.id.tv_comment_count, R.id.tv_follow_count}) {
            waitFor(() -> "1".contentEquals(((TextView) alerts.findViewById(count)).getText()));
        }
        // Each kind of alert opens its own list; its top row leads to feed 1, which shows Leg day
        // done, or, for the follow, to YogaYan's home page.
        alerts.findViewById(R.id.ll_like).performClick();
        tapTheRow(next(alerts), "赞了你的状态");
        showsTheFeed(open(FeedDetailActivity.class, alerts));
        alerts.findViewById(R.id.ll_comment).performClick();
        tapTheRow(next(alerts), "Strong legs");
        showsTheFeed(open(FeedDetailActivity.class, alerts));
        alerts.findViewById(R.id.ll_follow).performClick();
        tapTheRow(next(alerts), "关注了你");
        final Activity follower = open(ProfileActivity.class, alerts);
        waitFor(() -> "YogaYan".contentEquals(((TextView) follower.findViewById(R.id.profile_username)).getText()));
    }

    @Test
    public void theAlertsCountALikeOnceTheNetworkComesBack() throws Exception {
        // RunnerMia is signed in, and the like count is read before anything changes.
        JobWalk.signIn("13800000002", "fitzero2");
        // the receiver also starts the step counter, whose service answers its bind
        JobWalk.answerServiceBinds();
        Activity main = profileTab();
        main.findViewById(R.id.action_image_1).performClick();
        final TextView likes = next(main).findViewById(R.id.tv_like_count);
        JobWalk.idle(1000);
        // The count is read after a 1000 idle; a hidden count view is taken as 0 likes.
        final int before = likes.isShown() ? Integer.parseInt(likes.getText().toString()) : 0;

        // LiftingLeo likes RunnerMia's run while her phone is offline
        JobWalk.signIn("13800000003", "fitzero3");
        // LiftingLeo's like on feed 2 is blocked on until it is done, before RunnerMia is signed
        // in again.
        RepositoryFactory.getFeedRepo().likeFeed("2").toBlocking().single();
        JobWalk.signIn("13800000002", "fitzero2");
        // setPackage keeps the connectivity broadcast within the app; the count must then read one
        // more than before, for example 3 becomes 4.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(main.getPackageName()));
        waitFor(() -> String.valueOf(before + 1).contentEquals(likes.getText()));
    }

    @Test
    public void aFavouriteFeedIsListedInTheFavourites() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        // CoachLin marks the yoga feed as a favourite, comes back to main and opens the favourites
        // from the profile tab.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity detail = favourEveningYogaFlow(main);
        detail.onBackPressed();
        main.findViewById(R.id.main_tab_profile).performClick();
        // The favourites container is tapped only once the profile tab's views can be found.
        waitFor(() -> main.findViewById(R.id.ll_my_favorite_container) != null);
        main.findViewById(R.id.ll_my_favorite_container).performClick();
        final Activity favourites = next(main);
        waitFor(() -> shows(favourites.getWindow().getDecorView(), "Evening yoga flow"));
    }

    /** A third favourite today on Wi-Fi, the fourth day in a row, asks no rating: an earlier version asked yesterday, six days have not passed. */
    @Test
    public void aRatingAskedByAnEarlierVersionWaitsSixDays() throws Exception {
        // The stored state is an open streak of 3, two favourites already with the latest one now,
        // and a rating dialog shown one day ago; the favourite below makes the third.
        JobWalk.signIn("13800000002", "fitzero2");
        IPreferences prefs = PreferencesUtils.getExitRemovePreferences();
        prefs.putInt("consecutive_open_count", 3);
        prefs.putInt("user_fav_count", 2);
        prefs.putLong("user_fav_time", System.currentTimeMillis());
        prefs.putLong("showed_app_score_dialog_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        // Sets the static sNetworkUtils field to null so that no instance kept from an earlier
        // test is still there when Wi-Fi is reported below.
        Field networkUtils = NetworkUtils.class.getDeclaredField("sNetworkUtils");
        networkUtils.setAccessible(true);
        networkUtils.set(null, null);
        // Reports a connected Wi-Fi network to the connectivity manager's shadow.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity detail = favourEveningYogaFlow(main);
        // An empty queue of started activities on the detail means the favourite launched no
        // rating screen.
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    /** Marks the seed's feed 4 by YogaYan, among the plaza's selected feeds, as a favourite; returns its detail. */
    private static Activity favourEveningYogaFlow(Activity main) throws Exception {
        // The feed is reached from the discovery tab by its title.
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "Evening yoga flow");
        final Activity detail = open(FeedDetailActivity.class, main);
        final ImageView fav = detail.findViewById(R.id.action_image_2);
        // The favourite button is tapped only once it is enabled.
        waitFor(fav::isEnabled);
        fav.performClick();
        // Success is read from the resource the icon's drawable was made from, the red selected
        // one, not from the server.
        waitFor(() -> shadowOf(fav.getDrawable()).getCreatedFromResId() == R.drawable.ic_fav_red_selected);
        return detail;
    }

    @Test
    public void aShortCommentThatBeginsWithTheReplyWordIsRepliedTo() throws Exception {
        // LiftingLeo posts the comment 回复我 on feed 4 through the repository; CoachLin then opens
        // that feed from the discovery tab.
        JobWalk.signIn("13800000003", "fitzero3");
        RepositoryFactory.getFeedRepo().addComment("4", "回复我", 0).toBlocking().single();
        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        click(main, "Evening yoga flow");
        final RecyclerView list = open(FeedDetailActivity.class, main).findViewById(R.id.feed_detail_recycler_view);
        waitFor(() -> {
            // The scroll sits inside the condition, so it is repeated on every check and a comment
            // that loads late is still brought into view.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(list, "回复我") != null;
        });
        // Tapping the comment opens a dialog, and its 回复 choice is tapped once that dialog exists.
        findText(list, "回复我").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复");
        JobWalk.settle();
        ((EditText) list.getRootView().findViewById(R.id.commentEditText)).setText("Me too");
        list.getRootView().findViewById(R.id.postCommentButton).performClick();
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(list, "Me too");
        });
    }

    @Test
    public void findFriendsFindsAUserByKeywordAndFollowsHer() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        // CoachLin opens find friends from the profile tab, and its search button leads to the
        // search screen.
        Activity main = profileTab();
        main.findViewById(R.id.ll_add_friends_container).performClick();
        Activity friends = open(SearchFriendsActivity.class, main);
        friends.findViewById(R.id.search).performClick();
        final Activity search = open(SearchActivity.class, friends);
        ((EditText) search.findViewById(R.id.query_text)).setText("Yoga");
        // The query is typed first, then the tab with the text 用户 is tapped, and the shown pager
        // page must list YogaYan.
        click(search, "用户");
        final View page = shownPage((ViewPager) search.findViewById(R.id.viewPager_search));
        waitFor(() -> shows(page, "YogaYan"));
        // Success is read from the server: CoachLin must be among user 4's fans.
        page.findViewById(R.id.view_recommend_item_follow).performClick();
        waitFor(() -> fansOf("4").contains("CoachLin"));
    }

    @Test
    public void theContactsShowAFollowedUserAsFollowed() throws Exception {
        // the phone's address book holds RunnerMia's number, whom CoachLin follows
        ProviderInfo book = new ProviderInfo();
        // Registering the test address book under the contacts authority makes the app's contact
        // queries reach it.
        book.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(ContactsUtilsTest.AddressBook.class).create(book);
        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = profileTab();
        // The fully qualified name tells this SearchActivity apart from the imported one in the
        // search package.
        com.solsator.fitzero.ui.activity.SearchActivity.start(main, "");
        Activity friends = open(com.solsator.fitzero.ui.activity.SearchActivity.class, main);
        friends.findViewById(R.id.contacts).performClick();
        final Activity contacts = next(friends);
        waitFor(() -> shows(contacts.getWindow().getDecorView(), "RunnerMia"));
        View row = findText(contacts.getWindow().getDecorView(), "RunnerMia");
        // Climbs from the name's text view to the nearest ancestor that holds
        // view_item_search_follow, which is that contact's row.
        while (row.findViewById(R.id.view_item_search_follow) == null) {
            row = (View) row.getParent();
        }
        // The row's tv_follow must read 已关注 for a user CoachLin follows.
        assertEquals("已关注", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void theBadgesTellTheOnesWonAndWhen() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        Activity main = profileTab();
        main.findViewById(R.id.ll_my_badges).performClick();
        final Activity badges = next(main);
        // CoachLin won the seed's First post sixty days before the server's start; RunnerMia won it too
        waitFor(() -> shows(badges.getWindow().getDecorView(), "社交勋章（已解锁1枚）"));
        click(badges, "First post");
        final Activity badge = open(BadgeDetailActivity.class, badges);
        // 86400000 ms is one day; the L keeps 60 * 86400000 = 5,184,000,000 in long, since it is
        // past the int limit of 2,147,483,647.
        String won = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 60 * 86400000L));
        // The detail must show that date and a winner count of 2; First training, which has no
        // win, must show 未解锁.
        waitFor(() -> shows(badge.getWindow().getDecorView(), "于 " + won + "，解锁该勋章") && shows(badge.getWindow().getDecorView(), "已有 2 人解锁该勋章"));
        badge.onBackPressed();
        click(badges, "First training");
        final Activity notWon = open(BadgeDetailActivity.class, badges);
        waitFor(() -> shows(notWon.getWindow().getDecorView(), "未解锁"));
    }

    /** Taps the alert's row (past its comment, which opens the reply menu) once the list shows the text. */
    private static void tapTheRow(final Activity list, String text) throws Exception {
        // Waits for the text, then clicks the first child of recycler_view, which is the top row.
        waitFor(() -> shows(list.getWindow().getDecorView(), text));
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
    }

    private static void showsTheFeed(final Activity detail) throws Exception {
        // Both the like and the comment are on CoachLin's feed 1, whose detail shows Leg day done.
        waitFor(() -> shows(detail.getWindow().getDecorView(), "Leg day done"));
    }

    private static Activity profileTab() throws Exception {
        // Builds a fresh MainActivity through setup, switches to the profile tab and waits until
        // ll_my_follow_container can be found before handing main back.
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.ll_my_follow_container) != null);
        return main;
    }

    private static View moreMenu() {
        // The more menu is a popup window; the one just opened is the latest the application's
        // shadow has seen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The user's fans as the server lists them. */
    private static List<String> fansOf(String uid) {
        List<String> names = new ArrayList<>();
        // Reads page 0 of the fans and blocks on it, so the list is what the server holds at that
        // moment, for example [YogaYan] for user 2 once CoachLin has unfollowed her.
        for (UserResult fan : RepositoryFactory.getUserRepo().getUserFans(0, uid).toBlocking().single().getData()) {
            names.add(fan.getUserName());
        }
        return names;
    }
}
