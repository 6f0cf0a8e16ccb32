/*
 * Exercises RingtonesFragment and its ExpandableRecyclerView adapter inside MainActivity.
 * openRingtones switches to the ringtones fragment before each test, and giveItems fills the list,
 * which the integrity check leaves empty, with three known sounds. The row helpers turn a group,
 * or its child 0 action row, into the view the ExpandableListView currently shows, so they need
 * that row on screen. The tests cover preview playback and row state, setting the sounds as system
 * or contact ringtones through HostProvider, sharing through the app's FileProvider, and stopping
 * on pause.
 */
package com.renvanex.jiocallertune.setcallertune.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanex.jiocallertune.setcallertune.HostProvider;
import com.renvanex.jiocallertune.setcallertune.MainActivity;
import com.renvanex.jiocallertune.setcallertune.R;
import com.renvanex.jiocallertune.setcallertune.adapter.ExpandableRecyclerView;
import com.renvanex.jiocallertune.setcallertune.model.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RingtonesFragmentTest {

    /**
     * The controller is kept so a test can drive the activity's lifecycle, as
     * pauseStopsThePlayerAndResetsTheRow does with pause.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RingtonesFragment fragment;
    private ExpandableListView list;

    @Before
    public void openRingtones() {
        // The playing sound's name is static, so it would outlive one test's activity.
        ExpandableRecyclerView.ringtone = "";
        // Each sound lasts 10 min to the player: idling runs the equalizer's animation frames,
        // which moves the clock on by seconds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The first idle finishes setup's posted work before the switch; the second commits the
        // fragment switch.
        idle();
        activity.gotoFragment(MainActivity.RINGTONESFRAGMENT);
        idle();
        fragment = (RingtonesFragment) activity.fragments[MainActivity.RINGTONESFRAGMENT];
        list = fragment.recyclerview;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles and Items that buildItems adds first, when its integrity check passes. */
    private void giveItems() {
        // LinkedHashMap keeps insertion order, so titles and groups come out as r1, r0, r3, the
        // order listShowsTitlesInOrderWithOneGroupOpen checks.
        LinkedHashMap<String, Item> items = new LinkedHashMap<>();
        items.put(activity.getString(R.string.r1), new Item("rings00", R.raw.rings00));
        items.put(activity.getString(R.string.r0), new Item("rings000", R.raw.rings000));
        items.put(activity.getString(R.string.r3), new Item("rings02", R.raw.rings02));
        fragment.items = items;
        fragment.titles = new ArrayList<>(items.keySet());
        // The fields are replaced directly and a new adapter is set on the list; the idle that
        // follows lets the list lay out its rows.
        fragment.recycleAdapterRegular = new ExpandableRecyclerView(activity, fragment.titles, items);
        list.setAdapter(fragment.recycleAdapterRegular);
        idle();
    }

    private View shown(long packedPosition) {
        // getFlatListPosition counts groups and shown children together, and subtracting the first
        // visible position turns that count into a child index of the list; with nothing expanded
        // and nothing scrolled, group 2 is child 2.
        return list.getChildAt(list.getFlatListPosition(packedPosition) - list.getFirstVisiblePosition());
    }

    private View row(int group) {
        return shown(ExpandableListView.getPackedPositionForGroup(group));
    }

    private View actions(int group) {
        // Child 0 holds the set-as and share actions. It is shown only while its group is
        // expanded, so tests call clickGroup first.
        return shown(ExpandableListView.getPackedPositionForChild(group, 0));
    }

    private void clickGroup(int group) {
        long packed = ExpandableListView.getPackedPositionForGroup(group);
        // Clicking through the list, with the group index as id, goes through the fragment's own
        // expand and collapse handling.
        list.performItemClick(shown(packed), list.getFlatListPosition(packed), group);
        idle();
    }

    private void play(int group) {
        row(group).findViewById(R.id.btn_play).performClick();
        idle();
    }

    private int icon(int group) {
        // getCreatedFromResId tells which resource the button's drawable came from, so the icon
        // can be compared with ic_play and ic_pause.
        return shadowOf(((ImageView) row(group).findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId();
    }

    private void assertPlaying(int group, int raw) {
        assertTrue(MainActivity.mediaPlayer.isPlaying());
        // mediaPlayer is static on MainActivity, and its source must be the raw resource of the
        // row that was tapped.
        assertEquals(raw, shadowOf(MainActivity.mediaPlayer).getSourceResId());
        assertEquals(View.VISIBLE, row(group).findViewById(R.id.equalizer_view).getVisibility());
        assertEquals(View.INVISIBLE, row(group).findViewById(R.id.moreImg).getVisibility());
        // Switching rows draws the drawable copy of the pause icon; the other paths the mipmap.
        assertTrue(icon(group) == R.mipmap.ic_pause || icon(group) == R.drawable.ic_pause);
    }

    private void assertIdle(int group) {
        assertEquals(View.INVISIBLE, row(group).findViewById(R.id.equalizer_view).getVisibility());
        assertEquals(View.VISIBLE, row(group).findViewById(R.id.moreImg).getVisibility());
        assertEquals(R.mipmap.ic_play, icon(group));
    }

    /**
     * Reads a bundled sound's bytes so the copies written to storage can be compared with it.
     */
    private byte[] raw(int id) throws IOException {
        try (InputStream in = activity.getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    private static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Sets the app's WRITE_SETTINGS app-op mode; the set-as tests switch it from refused to
     * allowed.
     */
    private void allowWriteSettings(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    private String dataOf(Uri mediaUri) {
        // The URI must name an existing media row, because moveToFirst is asserted before _data is
        // read.
        try (Cursor cursor = activity.getContentResolver().query(mediaUri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    private SweetAlertDialog successDialog() {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Every kind of set-as success uses the same title; only the content text says which kind
        // was set.
        assertEquals(activity.getString(R.string.success_msg), dialog.getTitleText());
        return dialog;
    }

    @Test
    public void integrityCheckLeavesTheListEmpty() {
        // With the integrity check in place, the list has no groups at all.
        assertTrue(fragment.items.isEmpty());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void listShowsTitlesInOrderWithOneGroupOpen() {
        giveItems();
        int[] titles = {R.string.r1, R.string.r0, R.string.r3};
        for (int group = 0; group < titles.length; group++) {
            assertEquals(activity.getString(titles[group]), ((TextView) row(group).findViewById(R.id.header_title)).getText().toString());
        }
        clickGroup(0);
        assertTrue(list.isGroupExpanded(0));
        // Opening group 1 collapses group 0, so only one group is open at a time.
        clickGroup(1);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void previewPlaysStopsSwitchesAndResetsRows() {
        giveItems();
        play(0);
        assertPlaying(0, R.raw.rings00);
        // Rebinding every row must keep row 0 looking like it is playing, so that look cannot live
        // only in the recycled views.
        fragment.recycleAdapterRegular.notifyDataSetChanged();
        idle();
        assertPlaying(0, R.raw.rings00);

        // A second tap on the playing row stops playback and resets the row.
        play(0);
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        assertIdle(0);

        play(0);
        // Tapping another row while one plays switches playback to it and resets the first row.
        play(1);
        assertPlaying(1, R.raw.rings000);
        assertIdle(0);

        // Ten minutes covers the 600000 ms length the media info provider reports, so playback
        // completes and row 1 resets itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        assertIdle(1);
    }

    @Test
    public void setAsRingtoneNotificationAndAlarm() throws IOException {
        // Registering HostProvider under the media authority makes MediaStore inserts and queries
        // use its in-memory rows, including _data.
        Robolectric.setupContentProvider(HostProvider.class, MediaStore.AUTHORITY);
        giveItems();
        clickGroup(0);
        // Once group 0 is expanded, a copy of its sound exists under a name built from the group
        // index: "Sound 0" here, "Sound 1" for group 1 below.
        File copy = new File(Environment.getExternalStorageDirectory(), "my_soundboard_app2/Sound 0.mp3");
        assertArrayEquals(raw(R.raw.rings00), bytes(copy));
        // These are parallel arrays: action i sets ringtone type i and shows success text i.
        int[] actions = {R.id.relativeViewRingtone, R.id.relativeViewNotification, R.id.relativeViewAlaram};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        int[] texts = {R.string.setasringtone, R.string.setasnotification, R.string.setasalarm};

        // While writing settings is refused, each action opens this package's
        // manage-write-settings screen and no default is set.
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        for (int i = 0; i < actions.length; i++) {
            actions(0).findViewById(actions[i]).performClick();
            Intent manage = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, manage.getAction());
            assertEquals(Uri.parse("package:" + activity.getPackageName()), manage.getData());
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]));
        }

        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        Uri first = null;
        for (int i = 0; i < actions.length; i++) {
            actions(0).findViewById(actions[i]).performClick();
            idle();
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]);
            // Each default now points to a media row whose _data is the copy's path.
            assertEquals(copy.getAbsolutePath(), dataOf(set));
            // The MediaStore row made by the first is reused by the others.
            if (first == null) {
                first = set;
            }
            assertEquals(first, set);
            assertEquals(activity.getString(texts[i]), successDialog().getContentText());
        }

        // A row keeps its own sound when another row is bound after it.
        ExpandableRecyclerView adapter = fragment.recycleAdapterRegular;
        // getChildView with no view to reuse builds two separate action rows, for groups 1 and 2,
        // without expanding anything.
        View earlier = adapter.getChildView(1, 0, true, null, list);
        adapter.getChildView(2, 0, true, null, list);
        earlier.findViewById(R.id.relativeViewRingtone).performClick();
        Uri set = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        // The ringtone points at group 1's copy, not at the copy for group 2, which was bound
        // later.
        assertTrue(dataOf(set).endsWith("/Sound 1.mp3"));
    }

    @Test
    public void setAsShowsNoSuccessWhenTheCopyFails() throws IOException {
        Robolectric.setupContentProvider(HostProvider.class, MediaStore.AUTHORITY);
        // A file where the copies' folder should be keeps the copy from being written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "my_soundboard_app2").createNewFile());
        giveItems();
        clickGroup(0);
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        actions(0).findViewById(R.id.relativeViewRingtone).performClick();
        idle();
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        // The latest dialog may be the welcome AlertDialog or none, but it is never the success
        // SweetAlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
    }

    @Test
    public void contactRingtoneIsSetOnThePickedContact() throws IOException {
        Robolectric.setupContentProvider(HostProvider.class, MediaStore.AUTHORITY);
        // Contacts get their own HostProvider registration, so contact rows are kept apart from
        // media rows.
        Robolectric.setupContentProvider(HostProvider.class, ContactsContract.AUTHORITY);
        ContentResolver resolver = activity.getContentResolver();
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, "Ann");
        contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, 1);
        // insert returns the contact's URI ending in its id, which is later handed back as the
        // picked contact.
        Uri picked = resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);
        giveItems();
        clickGroup(1);

        actions(1).findViewById(R.id.relativeViewContact).performClick();
        // Tapping the contact action starts a pick from the contacts list for a result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(2115, pick.requestCode);

        // While the copy can't be written, no success is shown.
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getPackageName());
        // A plain file named after the package takes the place of the folder the contact copy
        // needs.
        assertTrue(folder.createNewFile());
        // receiveResult delivers the pick to the activity as if the picker had returned this
        // contact.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Deleting the file lets the second delivery create the folder and succeed.
        assertTrue(folder.delete());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // Contact copies go under the package folder in RingtoneContact, named by the Item's file
        // name plus ".mp3", so here rings000.mp3.
        File copy = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/RingtoneContact/rings000.mp3");
        assertArrayEquals(raw(R.raw.rings000), bytes(copy));
        try (Cursor cursor = resolver.query(picked, new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The contact's custom_ringtone holds a media URI, and that row's _data is the copy's
            // path.
            assertEquals(copy.getAbsolutePath(), dataOf(Uri.parse(cursor.getString(0))));
        }
        assertEquals(activity.getString(R.string.setasringtone), successDialog().getContentText());
    }

    @Test
    public void shareSoundOffersTheFileThroughTheAppsProvider() throws IOException {
        giveItems();
        clickGroup(2);
        // Group 2 is rings02, the sound whose bytes must reach the shared file.
        actions(2).findViewById(R.id.relativeViewShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The read-grant flag lets the receiving app open the content URI.
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.renvanex.jiocallertune.setcallertune.fileprovider", stream.getAuthority());
        assertEquals("sound.mp3", stream.getLastPathSegment());
        // The shared file is written as sound.mp3 at the top of external storage and is served
        // through the app's fileprovider authority.
        assertArrayEquals(raw(R.raw.rings02), bytes(new File(Environment.getExternalStorageDirectory(), "sound.mp3")));
    }

    @Test
    public void pauseStopsThePlayerAndResetsTheRow() {
        giveItems();
        play(0);
        // Pausing the activity must stop the shared player, reset the row and clear the static
        // playing-sound name, so nothing carries over to the next activity.
        controller.pause();
        idle();
        assertFalse(MainActivity.mediaPlayer.isPlaying());
        assertIdle(0);
        assertEquals("", ExpandableRecyclerView.ringtone);
    }
}
