/*
 * Runs the community tab end to end under Robolectric against a local AppServer. Each test first
 * calls openCommunity, which logs in through the launcher, seeds server.state with posts, builds
 * MainActivity and waits for the feed's first page; that call also fills the fields main, feed, me
 * and other that the rest of the test reads. The test then taps rows, dialogs and the activities
 * they start, and checks both the adapters' rows and the server's records. Every read or write of
 * server.state takes its lock, as the setup does. The @After step unregisters any page left on the
 * process-wide EventBus and closes the server.
 */
package com.selrivel.mwbox.ui.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.community.ConfirmDialog;
import app.community.ManageDialog;
import app.community.OperationDialog;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.ui.community.edit.EditPostActivity;
import com.selrivel.mwbox.ui.community.posts.UserPostsActivity;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.launcher.LauncherJobsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import java.io.File;
import java.io.FileOutputStream;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import standin.AppServer;
import standin.State;
import utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the praise ranking leaves room for the posts
public class CommunityJobsTest {
    AppServer server;
    MainActivity main;
    CommunityFragment feed;
    UserPostsActivity posts;
    /**
     * User id of the logged-in phone 13800000000; it is set by openCommunity and is null until
     * then.
     */
    String me;
    /**
     * Author of every seeded post not marked mine, created by openCommunity with the nickname
     * "Other".
     */
    State.User other;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        // the bus outlives the test: no page of this one may hear the next one's events
        for (Object page : new Object[]{feed, posts}) {
            // feed and posts stay null in a test that fails early or never opens the user's posts,
            // so both the null check and the registration check are needed before unregistering.
            if (page != null && EventBus.getDefault().isRegistered(page)) {
                EventBus.getDefault().unregister(page);
            }
        }
        server.close();
    }

    /** Logs in as phone 13800000000 and opens the community tab with the posts given. */
    private void openCommunity(boolean admin, Post... posts) throws Exception {
        // Login goes through the launcher's own flow: consent is given, view Fa is clicked, and
        // the intent it starts for MainActivity is kept so it can be built after seeding.
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);
        // Seeding happens before MainActivity is built, so the feed's first request already sees
        // these posts.
        synchronized (server.state) {
            State.User u = server.state.userByPhone("13800000000");
            me = u.userId;
            u.admin = admin;
            other = server.state.newUser("Other", null);
            for (Post p : posts) {
                State.Post sp = new State.Post();
                // Ids count from the server's post list, so on an empty list the posts given
                // become c1, c2, c3 in order; the tests rely on these ids.
                sp.communityId = "c" + (server.state.posts.size() + 1);
                sp.userId = p.mine ? me : other.userId;
                sp.content = p.content;
                sp.status = p.status;
                sp.cause = p.cause;
                // Every seeded post carries one image, served by the local server; the preview
                // test expects this exact address on the clipboard.
                sp.images.add(server.baseUrl() + "files/p.png");
                for (int k = 0; k < p.praises; k++) {
                    // Each praise adds a new user named Fan0, Fan1 and so on. Six praises
                    // therefore give the names Fan0 through Fan5, which J2 checks in the praise
                    // line.
                    sp.praisers.add(server.state.newUser("Fan" + k, null).userId);
                }
                server.state.posts.add(sp);
            }
        }
        // The client-side admin flag is set in both the saved preferences and the app config, to
        // match u.admin on the server.
        SpUtils.putBoolean("user_key_admin", admin);
        App.getConfig().admin = admin;
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The condition never holds, so this only lets 300 ms pass before the tab is clicked.
        AppHarness.waitFor(() -> false, 300);
        main.binding.rbCommunity.performClick();
        feed = CommunityFragment.getInstance();
        // The first page holds at most seven rows, so 9 seeded posts give 7 rows and 2 give 2.
        // Because fail always throws, the || turns a timeout into an error that reports the row
        // count.
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter != null
                && feed.communityAdapter.getDataSize() == Math.min(posts.length, 7), 15000)
                || fail("rows: " + feed.communityAdapter.getDataSize()));
    }

    /**
     * A post to seed. mine picks the author (me or other), praises is the number of fans to
     * create, and cause is the rejection reason.
     */
    static class Post {
        boolean mine;
        String content, cause;
        /**
         * The tests use status 0 for waiting, 1 for shown, 2 for rejected and 3 for hidden; the
         * only constructor always overwrites the initial 1.
         */
        int status = 1;
        int praises;

        Post(boolean mine, String content, int status) {
            this.mine = mine;
            this.content = content;
            this.status = status;
        }
    }

    static Post theirs(String content) {
        return new Post(false, content, 1);
    }

    static Post mine(String content, int status) {
        return new Post(true, content, status);
    }

    /** The view with this id in the row of the post, scrolled into view. */
    static View row(RecyclerView rv, BaseQuickAdapter<?, ?> adapter, String communityId, int id) throws Exception {
        // The adapter is scanned for the post's id, and header rows are added to turn a data index
        // into a RecyclerView position. If an id appears twice, the last match wins.
        int pos = -1;
        for (int i = 0; i < adapter.getDataSize(); i++) {
            if (communityId.equals(((com.selrivel.mwbox.bean.community.CommunityBean) adapter.getItem(i)).communityId)) {
                pos = i + adapter.getHeaderLayoutCount();
            }
        }
        assertTrue("no row for " + communityId, pos >= 0);
        int at = pos;
        // A row that is off screen has no view holder, so the list scrolls first and then waits
        // until the row is bound.
        rv.scrollToPosition(at);
        assertTrue(AppHarness.waitFor(() -> rv.findViewHolderForAdapterPosition(at) != null, 3000)
                || fail("row " + at + " of " + rv.getAdapter().getItemCount() + " in\n" + AppHarness.dump(rv)));
        return rv.findViewHolderForAdapterPosition(at).itemView.findViewById(id);
    }

    View feedRow(String communityId, int id) throws Exception {
        return row(feed.binding.rvCommunity, feed.communityAdapter, communityId, id);
    }

    /**
     * Returns the server's record, or null once it is gone; J5 waits for null to see that a delete
     * reached the server.
     */
    State.Post post(String id) {
        synchronized (server.state) {
            for (State.Post p : server.state.posts) {
                if (p.communityId.equals(id)) return p;
            }
            return null;
        }
    }

    /**
     * Declared as boolean only so it can sit after || inside assertTrue; it never returns.
     */
    static boolean fail(String why) {
        throw new AssertionError(why);
    }

    /**
     * Lets 600 ms pass between steps; the condition never holds.
     */
    static void pause() throws Exception {
        AppHarness.waitFor(() -> false, 600);
    }

    /**
     * Waits up to 3 s for the most recent dialog to be of this type and showing.
     */
    static Dialog shownDialog(Class<?> type) throws Exception {
        assertTrue(AppHarness.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        return ShadowDialog.getLatestDialog();
    }

    <T extends Activity> T started(Activity from, Class<T> type) {
        // The intent is taken from the shadow's queue of started activities, checked against the
        // expected class, and then built through setup.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A post's image opens the image preview; a tap on it copies its address and closes it. */
    @Test public void aPostsImageOpensThePreviewAndATapCopiesItsAddress() throws Exception {
        openCommunity(false, theirs("with a picture"));
        // The first child of view me in the row of c1 is the post's single image.
        android.view.ViewGroup grid = (android.view.ViewGroup) feedRow("c1", R.id.me);
        grid.getChildAt(0).performClick();
        app.imagedialog.ImagePreviewDialog preview = (app.imagedialog.ImagePreviewDialog) shownDialog(app.imagedialog.ImagePreviewDialog.class);
        pause();
        preview.findViewById(R.id.g9).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text is exactly the image address seeded by openCommunity.
        assertEquals(server.baseUrl() + "files/p.png", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(preview.isShowing());
    }

    // ---------- J1 ----------
    @Test public void feedShowsWeeklyPraiseTotalAndPagesSevenAtATime() throws Exception {
        // Nine posts by Other, with one praise on post 0 and two on post 1: the ranking has one
        // entry, Other, with a total of 1 + 2 = 3.
        Post[] posts = new Post[9];
        for (int i = 0; i < 9; i++) {
            posts[i] = theirs("post number " + i);
        }
        posts[0].praises = 1;
        posts[1].praises = 2;
        openCommunity(false, posts);
        // newest first
        assertEquals("post number 8", feed.communityAdapter.getItem(0).content);
        assertEquals(1, feed.praiseAdapter.getDataSize());
        assertEquals("Other", feed.praiseAdapter.getItem(0).nickName);
        assertTrue(feed.binding.tvTotalPraise.getText().toString().contains("3"));
        assertEquals(2, feed.page);

        // Load more is called directly here; after it the oldest post, number 0, is row 8.
        feed.onLoadMore(feed.binding.refreshLayout);
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getDataSize() == 9, 15000));
        assertEquals("post number 0", feed.communityAdapter.getItem(8).content);
        assertEquals(2, feed.page);

        // pulls on the layout itself: each one works again once the one before has ended
        for (int size : new int[]{7, 9, 7}) {
            assertTrue(AppHarness.waitFor(() -> feed.binding.refreshLayout.getState() == RefreshState.None, 15000));
            if (size == 7) {
                feed.binding.refreshLayout.autoRefresh();
            } else {
                feed.binding.refreshLayout.autoLoadMore();
            }
            assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getDataSize() == size, 15000));
        }
    }

    // ---------- J2 ----------
    @Test public void praiseCountsOnceAndMyPostsKeepTheFeedInStep() throws Exception {
        Post liked = theirs("their post here");
        liked.praises = 6;
        openCommunity(false, liked, mine("my own post", 1));
        // who praised it: five names, then the next page on a tap
        TextView names = (TextView) feedRow("c1", R.id.mm);
        // Only five names show before the ellipsis; the tap below fetches the rest, so all six
        // appear.
        assertEquals("Fan0、Fan1、Fan2、Fan3、Fan4，...... 觉得很赞", names.getText().toString());
        pause();
        names.performClick();
        // feedRow0 is used inside the lambda because feedRow throws a checked exception.
        assertTrue(AppHarness.waitFor(() -> ((TextView) feedRow0("c1", R.id.mm)).getText().toString()
                .equals("Fan0、Fan1、Fan2、Fan3、Fan4、Fan5 觉得很赞"), 15000));

        pause();
        TextView count = (TextView) feedRow("c1", R.id.nm);
        assertEquals("6", count.getText().toString());
        // Praising raises the count from 6 to 7 on the server and in the row. The post is row 1
        // because my newer post c2 is row 0.
        feedRow("c1", R.id.xc).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c1").praisers.contains(me), 15000));
        assertTrue(AppHarness.waitFor(() -> "7".equals(((TextView) feedRow0("c1", R.id.nm)).getText().toString()), 3000));
        assertTrue(feed.communityAdapter.getItem(1).praiseStatus);
        String myName;
        synchronized (server.state) {
            myName = server.state.user(me).nickName;
        }
        // My name is put first, ahead of the earlier fans.
        assertTrue(((TextView) feedRow("c1", R.id.mm)).getText().toString().startsWith(myName + "、Fan0"));
        // A DeleteDialog shows after the praise; it is dismissed before the next tap.
        shownDialog(app.community.DeleteDialog.class).dismiss();
        // a second tap sends nothing
        pause();
        // A second praise tap must not reach the server: the count stays at 7.
        feedRow("c1", R.id.xc).performClick();
        pause();
        assertEquals(7, post("c1").praisers.size());

        feed.binding.ivPosts.performClick();
        posts = started(main, UserPostsActivity.class);
        // Only my own post, c2, is listed.
        assertTrue(AppHarness.waitFor(() -> posts.adapter.getDataSize() == 1, 15000));
        pause();
        // The posts page's list c is passed to row together with its adapter.
        row(posts.binding.c, posts.adapter, "c2", R.id.xc).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c2").praisers.contains(me), 15000));
        // the feed follows through the bus
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getItem(0).praiseStatus
                && "1".equals(feed.communityAdapter.getItem(0).praiseNum), 3000));
    }

    /**
     * Same as feedRow, but rethrows unchecked so it can be called inside a waitFor lambda.
     */
    View feedRow0(String id, int viewId) {
        try {
            return feedRow(id, viewId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---------- J3 ----------
    @Test public void reportAnotherUserFromTheAvatarButNotOneself() throws Exception {
        openCommunity(false, theirs("their post here"), mine("my own post", 1));
        // Row c2 is my own post, so tapping its Z1 must not open a report.
        feedRow("c2", R.id.Z1).performClick();
        pause();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReportDialog);

        feedRow("c1", R.id.Z1).performClick();
        ReportDialog report = (ReportDialog) shownDialog(ReportDialog.class);
        assertEquals("Other", report.nameText.getText().toString());
        pause();
        report.findViewById(R.id.report_submit).performClick();
        assertTrue(AppHarness.waitFor(() -> !report.isShowing(), 15000));
        // One feedback line is stored; it starts with the reporter's id and names the reported
        // user by both nickname and id.
        synchronized (server.state) {
            assertEquals(1, server.state.feedback.size());
            assertTrue(server.state.feedback.get(0).startsWith(me + ": "));
            assertTrue(server.state.feedback.get(0).contains("Other"));
            assertTrue(server.state.feedback.get(0).contains(other.userId));
        }
    }

    // ---------- J4 ----------
    @Test public void publishNeedsFiveCharactersAndAnImageThenShowsInTheFeed() throws Exception {
        openCommunity(false, theirs("their post here"));
        feed.binding.ivEdit.performClick();
        EditPostActivity edit = started(main, EditPostActivity.class);
        pause();
        // Four characters are refused first; ten characters then pass the length check but fail
        // for having no image.
        edit.binding.etContent.setText("abcd");
        edit.binding.tvPublish.performClick();
        assertEquals("至少输入5个字符", ShadowToast.getTextOfLatestToast());
        pause();
        edit.binding.etContent.setText("a fine day");
        edit.binding.tvPublish.performClick();
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());

        // the add tile opens the system picker; it answers with a real picture, three times
        RecyclerView grid = edit.binding.rvImages;
        for (int n = 1; n <= 3; n++) {
            pause();
            // The add tile is always the adapter's last item while images can still be added.
            int tile = edit.adapter.getDataSize() - 1;
            assertTrue(AppHarness.waitFor(() -> grid.findViewHolderForAdapterPosition(tile) != null, 3000));
            grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            File png = new File(edit.getCacheDir(), "shot" + n + ".png");
            // noise, so the file is over the compressor's 200 KB and gets re-encoded
            Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            // Seeded with n, so each picture differs from the others yet is the same on every run.
            java.util.Random random = new java.util.Random(n);
            for (int y = 0; y < 500; y++) {
                for (int x = 0; x < 500; x++) {
                    bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
                }
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The picker's answer is delivered as a file Uri, as a real system picker would
            // return.
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            // Copied into a local so the lambda can capture it; n changes with the loop.
            int count = n;
            assertTrue(AppHarness.waitFor(() -> edit.adapter.getImages().size() == count, 15000));
        }
        // in the order picked, and no add tile is left
        assertEquals(3, edit.adapter.getDataSize());
        String url = edit.adapter.joinImages();
        String[] urls = url.split(",");
        assertEquals(3, urls.length);
        for (int n = 0; n < 3; n++) {
            // Uploads are named in pick order (f1, f2, f3) and end in .jpg.
            assertTrue(url, urls[n].startsWith(server.baseUrl() + "files/f" + (n + 1) + "-") && urls[n].endsWith(".jpg"));
            synchronized (server.state) {
                byte[] stored = server.state.files.get(urls[n].substring(urls[n].lastIndexOf('/') + 1));
                // The stored bytes must be under 200 KB and start with the JPEG start-of-image
                // marker FF D8, which shows the noisy PNG was re-encoded.
                assertTrue(stored.length > 0 && stored.length < 200 * 1024 && (stored[0] & 0xff) == 0xff && (stored[1] & 0xff) == 0xd8);
            }
        }
        pause();
        edit.binding.tvPublish.performClick();
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getDataSize() == 2, 15000));
        assertEquals("发帖成功....", ShadowToast.getTextOfLatestToast());
        assertEquals("a fine day", feed.communityAdapter.getItem(0).content);
        assertEquals(java.util.Arrays.asList(urls), feed.communityAdapter.getItem(0).imageUrl);
        synchronized (server.state) {
            // Index 1 of the server's list, because the one seeded post is index 0.
            State.Post p = server.state.posts.get(1);
            assertEquals(me, p.userId);
            assertEquals("a fine day", p.content);
        }
        assertTrue(AppHarness.waitFor(edit::isFinishing, 3000));
    }

    // ---------- J5 ----------
    @Test public void ownRejectedPostIsEditedAndResubmittedOrDeletedAfterConfirm() throws Exception {
        // c1 is by Other; c2 and c3 are my own posts, both rejected. The feed orders them c3, c2,
        // c1.
        Post rejected = mine("my old words", 2);
        rejected.cause = "敏感词";
        Post second = mine("another bad one", 2);
        second.cause = "敏感词";
        openCommunity(false, theirs("their post here"), rejected, second);
        // someone else's post cannot be deleted
        feedRow("c1", R.id.jk).performClick();
        assertEquals(main.getString(R.string.X0), ShadowToast.getTextOfLatestToast());

        pause();
        feedRow("c2", R.id.Mm).performClick();
        EditPostActivity edit = started(main, EditPostActivity.class);
        assertEquals("my old words", edit.binding.etContent.getText().toString());
        pause();
        edit.binding.etContent.setText("my new words");
        edit.binding.tvPublish.performClick();
        // Editing and resubmitting a rejected post sends it back to review (status 0) on the
        // server, and feed row 1 (c2) follows.
        assertTrue(AppHarness.waitFor(() -> "my new words".equals(post("c2").content), 15000));
        assertEquals(0, post("c2").status);
        assertTrue(AppHarness.waitFor(() -> "my new words".equals(feed.communityAdapter.getItem(1).content), 3000));
        assertEquals(0, feed.communityAdapter.getItem(1).status);

        pause();
        // Deleting needs the confirm dialog; the post then leaves the server and the feed drops to
        // two rows.
        feedRow("c3", R.id.jk).performClick();
        ConfirmDialog confirm = (ConfirmDialog) shownDialog(ConfirmDialog.class);
        pause();
        confirm.findViewById(R.id.community_confirm_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c3") == null, 15000));
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getDataSize() == 2, 3000));
    }

    // ---------- J6 ----------
    @Test public void myPostsShowTheirReviewStateAndReloadOnReturn() throws Exception {
        Post rejected = mine("rejected post", 2);
        rejected.cause = "敏感词";
        // Seeded as c1 mine and waiting, c2 theirs, c3 mine and rejected. The posts page lists
        // only mine, newest first: c3, then c1.
        openCommunity(false, mine("waiting post", 0), theirs("their post here"), rejected);
        feed.binding.ivPosts.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<UserPostsActivity> controller = Robolectric.buildActivity(UserPostsActivity.class, next).setup();
        posts = controller.get();
        assertTrue(AppHarness.waitFor(() -> posts.adapter.getDataSize() == 2, 15000));
        assertEquals(2, posts.adapter.getItem(0).status);
        // The adapter shows the cause with a prefix added in front of the stored reason.
        assertEquals("驳回原因：敏感词", posts.adapter.getItem(0).cause);
        assertEquals(0, posts.adapter.getItem(1).status);

        synchronized (server.state) {
            // Index 0 is c1, which is now approved on the server only; the page must fetch again
            // to show it.
            server.state.posts.get(0).status = 1;
        }
        // Stopping the activity and restarting it is what makes it reload.
        controller.pause().stop();
        controller.restart().resume();
        assertTrue(AppHarness.waitFor(() -> posts.adapter.getDataSize() == 2 && posts.adapter.getItem(1).status == 1, 15000));
    }

    // ---------- J7 ----------
    @Test public void adminApprovesRejectsHidesPinsAndAwards() throws Exception {
        // Four posts by Other. c1 and c2 are switched to waiting only after the feed loaded, so a
        // refresh is needed; the rows then run c4, c3, c2, c1, and c1 is row 3.
        openCommunity(true, theirs("pending one"), theirs("pending two"), theirs("normal three"), theirs("normal four"));
        synchronized (server.state) {
            // a moderator sees every post; these two wait for review
            server.state.posts.get(0).status = 0;
            server.state.posts.get(1).status = 0;
        }
        feed.onRefresh(feed.binding.refreshLayout);
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getItem(3).status == 0, 15000));

        // Approving takes the confirm dialog and sets c1 to status 1 on the server and in the row.
        feedRow("c1", R.id.im).performClick();
        ConfirmDialog approve = (ConfirmDialog) shownDialog(ConfirmDialog.class);
        pause();
        approve.findViewById(R.id.community_confirm_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c1").status == 1 && feed.communityAdapter.getItem(3).status == 1, 15000));

        pause();
        // Rejecting takes the ManageDialog; its first reason is chosen, stored as c2's cause and
        // shown in the row after the prefix.
        feedRow("c2", R.id.Jm).performClick();
        ManageDialog manage = (ManageDialog) shownDialog(ManageDialog.class);
        String reason = ((TextView) manage.reasonGroup.getChildAt(0)).getText().toString();
        pause();
        manage.findViewById(R.id.community_manage_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c2").status == 2 && reason.equals(post("c2").cause), 15000));
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getItem(2).status == 2, 3000));
        assertEquals("驳回原因：" + reason, ((TextView) feedRow("c2", R.id.mm)).getText().toString());

        pause();
        // The same button pins and unpins: hotStatus goes to 1 and the button text changes, then a
        // second tap sets it back to 0.
        feedRow("c3", R.id.zn).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c3").hotStatus == 1, 15000));
        assertTrue(AppHarness.waitFor(() -> "取置".equals(((TextView) feedRow0("c3", R.id.zn)).getText().toString()), 3000));
        pause();
        feedRow("c3", R.id.zn).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c3").hotStatus == 0, 15000));

        pause();
        // The award sets coinStatus to 1 and gives the author, Other, 10 coins; row 1 is c3.
        feedRow("c3", R.id.em).performClick();
        OperationDialog award = (OperationDialog) shownDialog(OperationDialog.class);
        pause();
        award.findViewById(R.id.community_confirm_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c3").coinStatus == 1, 15000));
        synchronized (server.state) {
            assertEquals(10, other.coin);
        }
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getItem(1).coinStatus == 1, 3000));

        pause();
        // Hiding sets status 3, and the hidden post leaves the feed, so it drops from four rows to
        // three.
        feedRow("c4", R.id.fm).performClick();
        OperationDialog hide = (OperationDialog) shownDialog(OperationDialog.class);
        pause();
        hide.findViewById(R.id.community_confirm_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> post("c4").status == 3, 15000));
        assertTrue(AppHarness.waitFor(() -> feed.communityAdapter.getDataSize() == 3, 3000));
    }
}
