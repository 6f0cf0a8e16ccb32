/*
 * Drives an expandable list in which each group row is a sound title with a play button, and each
 * group has exactly one child row of actions for that sound. Group rows start and stop playback
 * through the shared static MainActivity.mediaPlayer. The static ringtone field holds the file
 * name of the selected sound, and ringtonesFragment holds the last playing row, so only one row
 * shows the equalizer and pause icon at a time. Binding a child row copies the sound's raw
 * resource to a file on external storage. Its handlers pass that file to applySound to make it the
 * default ringtone, notification or alarm, hand the item to MainActivity for a contact pick, or
 * share a separate copy through a FileProvider.
 */
package com.renvanex.jiocallertune.setcallertune.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.renvanex.jiocallertune.setcallertune.MainActivity;
import com.renvanex.jiocallertune.setcallertune.R;
import com.renvanex.jiocallertune.setcallertune.fragment.RingtonesFragment;
import com.renvanex.jiocallertune.setcallertune.model.Item;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

public class ExpandableRecyclerView extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groups;
    /**
     * Maps each title in groups to its single Item; getChild returns the map value for the title,
     * so every title needs an entry and duplicate titles share one Item.
     */
    public HashMap<String, Item> childItems;
    /**
     * A fresh fragment instance owned by this adapter; here it only stores and returns the last
     * focused group row through setLastfocusedview and getLastfocusedview.
     */
    public RingtonesFragment ringtonesFragment = new RingtonesFragment();
    public File soundFile;
    /**
     * The group row whose play button was last clicked, or the row last bound while its sound
     * matched ringtone.
     */
    public View focusedView = null;
    /**
     * Updated only when a click starts a different sound (the first and fourth click branches),
     * not when the same sound restarts.
     */
    public int focusedGroupPosition = 0;
    /**
     * Static, so every adapter instance sees the same value; the file name of the selected sound,
     * compared with Item.getFileName on bind and on click, and empty when nothing is selected.
     */
    public static String ringtone = "";
    public int expanded = 0;

    public int getExpanded() {
        return expanded;
    }

    public void setExpanded(int expanded) {
        this.expanded = expanded;
    }

    /**
     * Besides returning the row, this clears ringtone and stops and resets the shared player; the
     * player is left idle, so the click handlers build a new player rather than restarting this
     * one.
     */
    public View getFocusedView() {
        ringtone = "";
        MainActivity.mediaPlayer.stop();
        MainActivity.mediaPlayer.reset();
        return focusedView;

    }


    public ExpandableRecyclerView(Context context, List<String> groups, HashMap<String, Item> childItems) {
        this.context = context;
        this.groups = groups;
        this.childItems = childItems;
    }


    @Override
    public int getGroupCount() {
        return groups.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the action row, so childPosition is always 0 and
        // getChild ignores it.
        return 1;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is looked up by the group's title, not by position.
        return childItems.get(groups.get(groupPosition));
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only one child exists per group, so this always yields 0.
        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they stay stable only while the groups list keeps its order.
        return true;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        String title = (String) getGroup(groupPosition);
        Item child = (Item) getChild(groupPosition, 0);
        final View view;
        // A new row is inflated on every call, ignoring convertView, so each returned view and its
        // listeners belong to this group's child alone.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.recycle_header, null);

        final ImageView playButton = view.findViewById(R.id.btn_play);
        final TextView list_title = view.findViewById(R.id.header_title);
        list_title.setText(title);
        // Same view as playButton, since both look up R.id.btn_play.
        final ImageView playIcon = view.findViewById(R.id.btn_play);
        final EqualizerView equalizerView = view.findViewById(R.id.equalizer_view);
        final ImageView moreImage = view.findViewById(R.id.moreImg);

        //stop animation no matter what is the state

        equalizerView.stopBars();
        equalizerView.setVisibility(View.INVISIBLE);


        // The old view for this group was just replaced by a new inflation, so when this group's
        // sound is the selected one the playing look is restored and this new view becomes the
        // last focused row that later clicks will reset.
        if (ringtone.equals(child.getFileName())) {
            equalizerView.setVisibility(View.VISIBLE);
            equalizerView.animateBars();
            moreImage.setVisibility(View.INVISIBLE);
            playIcon.setImageResource(R.mipmap.ic_pause);
            ringtonesFragment.setLastfocusedview(view);
            focusedView = view;

            ringtone = child.getFileName();

            // Reattached so the end of playback resets this new view rather than the discarded
            // one.
            MainActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    equalizerView.setVisibility(View.INVISIBLE);
                    equalizerView.stopBars();
                    moreImage.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.mipmap.ic_play);

                }
            });

        }

        // Checked after the match above, so a selected sound that has finished shows the play
        // icon; ringtone stays set, and the next tap on this row takes the third click branch.
        if (!MainActivity.mediaPlayer.isPlaying()) {
            equalizerView.setVisibility(View.INVISIBLE);
            equalizerView.stopBars();
            moreImage.setVisibility(View.VISIBLE);
            playIcon.setImageResource(R.mipmap.ic_play);


        }


        // The branch depends on two facts: whether the shared player is playing, and whether
        // ringtone equals this row's file. For example, if sound A plays and B is tapped, the
        // fourth branch resets A's row and starts B.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                focusedView = view;

                //1 nothing playing and another sound clicked: start it
                if (!MainActivity.mediaPlayer.isPlaying() && !ringtone.equals(child.getFileName())) {
                    ringtonesFragment.setLastfocusedview(view);
                    ringtone = child.getFileName();

                    // The old player is stopped, reset and released before a new one is created,
                    // so only one MediaPlayer holds audio resources.
                    if (MainActivity.mediaPlayer != null) {
                        MainActivity.mediaPlayer.stop();
                        MainActivity.mediaPlayer.reset();
                        MainActivity.mediaPlayer.release();
                    }


                    // MediaPlayer.create returns a prepared player for the raw resource id, so
                    // start can follow directly.
                    MainActivity.mediaPlayer = MediaPlayer.create(context, child.getRessource());
                    MainActivity.mediaPlayer.start();

                    equalizerView.setVisibility(View.VISIBLE);
                    equalizerView.animateBars();
                    moreImage.setVisibility(View.INVISIBLE);
                    playIcon.setImageResource(R.mipmap.ic_pause);
                    focusedGroupPosition = groupPosition;
                }
                //2 this sound is playing: stop it and reset the current value
                else if (MainActivity.mediaPlayer.isPlaying() && ringtone.equals(child.getFileName())) {

                    // Clearing the selection sends the next tap on this row to the first branch,
                    // which creates a new player; a stopped player cannot simply be started again.
                    ringtone = "";

                    MainActivity.mediaPlayer.stop();

                    equalizerView.setVisibility(View.INVISIBLE);
                    equalizerView.stopBars();
                    moreImage.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.mipmap.ic_play);
                }
                //3 if singleton sound is not yet playing but same fileName then start it again-------*
                else if (!MainActivity.mediaPlayer.isPlaying() && ringtone.equals(child.getFileName())) {
                    if (MainActivity.mediaPlayer != null) {
                        MainActivity.mediaPlayer.stop();
                        MainActivity.mediaPlayer.reset();
                        MainActivity.mediaPlayer.release();
                    }

                    MainActivity.mediaPlayer = MediaPlayer.create(context, child.getRessource());
                    MainActivity.mediaPlayer.start();

                    equalizerView.setVisibility(View.VISIBLE);
                    equalizerView.animateBars();
                    moreImage.setVisibility(View.INVISIBLE);
                    playIcon.setImageResource(R.mipmap.ic_pause);
                } else if (MainActivity.mediaPlayer.isPlaying() && !ringtone.equals(child.getFileName())) {

                    ringtone = child.getFileName();
                    // Relies on ringtonesFragment already holding the previously playing row, set
                    // by an earlier start or by a bind of that row.
                    ImageView lastPlay = ringtonesFragment.getLastfocusedview().findViewById(R.id.btn_play);
                    ImageView lastImageMore = ringtonesFragment.getLastfocusedview().findViewById(R.id.moreImg);
                    EqualizerView lastEqualizer = ringtonesFragment.getLastfocusedview().findViewById(R.id.equalizer_view);


                    lastPlay.setImageResource(R.mipmap.ic_play);
                    lastImageMore.setVisibility(View.VISIBLE);
                    lastEqualizer.setVisibility(View.INVISIBLE);
                    lastEqualizer.stopBars();

                    focusedGroupPosition = groupPosition;


                    if (MainActivity.mediaPlayer != null) {
                        MainActivity.mediaPlayer.stop();
                        MainActivity.mediaPlayer.reset();
                        MainActivity.mediaPlayer.release();
                    }

                    MainActivity.mediaPlayer = MediaPlayer.create(context, child.getRessource());
                    MainActivity.mediaPlayer.start();

                    equalizerView.setVisibility(View.VISIBLE);
                    equalizerView.animateBars();
                    moreImage.setVisibility(View.INVISIBLE);
                    playIcon.setImageResource(R.drawable.ic_pause);

                    // Recorded so the next switch to another sound resets this row.
                    ringtonesFragment.setLastfocusedview(view);

                }

                // Attached after every branch to whichever player is current, so when playback
                // completes this row returns to the play icon and shows the more button.
                MainActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        equalizerView.setVisibility(View.INVISIBLE);
                        equalizerView.stopBars();
                        moreImage.setVisibility(View.VISIBLE);
                        playIcon.setImageResource(R.mipmap.ic_play);

                    }
                });
            }
        });

        return view;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        // The raw resource is copied to external storage on every bind, named by group position;
        // group 3, for example, gives "Sound 3.mp3". The handlers below use this bind's file.
        final Item item = (Item) getChild(groupPosition, childPosition);
        View view;
        // Child views, unlike group views, are reused when the list supplies one.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.recycler_child, null);
        } else {
            view = convertView;
        }

        RelativeLayout relativeViewNotification = view.findViewById(R.id.relativeViewNotification);
        RelativeLayout relativeViewAlaram = view.findViewById(R.id.relativeViewAlaram);
        RelativeLayout relativeViewRingtone = view.findViewById(R.id.relativeViewRingtone);
        RelativeLayout relativeViewContact = view.findViewById(R.id.relativeViewContact);
        RelativeLayout relativeViewShare = view.findViewById(R.id.relativeViewShare);

        String fileName = "Sound " + groupPosition + ".mp3";

        // The folder sits at the external storage root; if it cannot be created, opening the
        // output stream fails and the catch below deletes the file.
        File baseDirectory = Environment.getExternalStorageDirectory();
        File myDirectory = new File(baseDirectory.getAbsolutePath() + "/my_soundboard_app2/");
        myDirectory.mkdirs();

        final File soundFile = new File(myDirectory, fileName);


        // Opened before the try, and closed inside it only when the copy succeeds.
        InputStream soundStream = context.getResources().openRawResource(item.getRessource());
        // save input stream to file
        try {
            Log.i("EVENTHANDLER", "Saving sound " + item.getFileName());
            OutputStream outputStream = new FileOutputStream(soundFile);

            int read = 0;
            byte[] buffer = new byte[1024];

            // Copies in 1024-byte chunks until read reports end of stream with -1.
            while ((read = soundStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            // close sound stream
            soundStream.close();

            // close output stream
            outputStream.close();
        } catch (IOException e) {
            // A partial file is removed, so applySound refuses it.
            Log.e("EVENTHANDLER", "Failed to save file: " + e.getMessage());
            soundFile.delete();
        }

        // On API 23 and later, changing default sounds needs the user-granted write-settings
        // permission. Without it, the tap opens that settings screen for this package instead, and
        // the user must tap again after granting. Older versions apply directly.
        relativeViewRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(parent.getContext())) {

                        if (applySound(context, RingtoneManager.TYPE_RINGTONE, soundFile)) {
                            showSuccessMessage((MainActivity) context, "Ringtone");
                        }
                    } else {
                        // This local context comes from the clicked view and shadows the field;
                        // FLAG_ACTIVITY_NEW_TASK lets it start the settings screen even if it is
                        // not an Activity.
                        Context context = view.getContext();
                        Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        i.setData(Uri.parse("package:" + context.getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } else {
                    if (applySound(context, RingtoneManager.TYPE_RINGTONE, soundFile)) {
                        showSuccessMessage((MainActivity) context, "Ringtone");
                    }
                }

            }
        });

        // Same permission flow as the ringtone handler, setting the default notification sound.
        relativeViewNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(parent.getContext())) {
                        if (applySound(context, RingtoneManager.TYPE_NOTIFICATION, soundFile)) {
                            showSuccessMessage((MainActivity) context, "Notification");
                        }
                    } else {
                        Context context = view.getContext();
                        Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        i.setData(Uri.parse("package:" + context.getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } else {
                    if (applySound(context, RingtoneManager.TYPE_NOTIFICATION, soundFile)) {
                        showSuccessMessage((MainActivity) context, "Notification");
                    }

                }

            }
        });

        // Needs the same permission as the other handlers, but uses no file here: it stores the
        // item on MainActivity, then starts a contact picker. The result comes back to
        // MainActivity with request code 2115.
        relativeViewContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(parent.getContext())) {
                        ((MainActivity) context).setItem(item);
                        ((MainActivity) context).startActivityForResult(
                                new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                                2115);
                    } else {
                        Context context = view.getContext();
                        Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        i.setData(Uri.parse("package:" + context.getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } else {
                    ((MainActivity) context).setItem(item);
                    ((MainActivity) context).startActivityForResult(
                            new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                            2115);
                }

            }
        });

        // Same permission flow as the ringtone handler, setting the default alarm sound.
        relativeViewAlaram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(parent.getContext())) {
                        if (applySound(context, RingtoneManager.TYPE_ALARM, soundFile)) {
                            showSuccessMessage((MainActivity) context, "Alarm");
                        }
                    } else {
                        Context context = view.getContext();
                        Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        i.setData(Uri.parse("package:" + context.getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } else {
                    if (applySound(context, RingtoneManager.TYPE_ALARM, soundFile)) {
                        showSuccessMessage((MainActivity) context, "Alarm");
                    }
                }

            }
        });

        relativeViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FileOutputStream out = null;
                String name = "sound.mp3";
                // A separate fixed-name copy at the storage root, overwritten on each share, so it
                // always holds the last shared sound.
                File f = new File(Environment.getExternalStorageDirectory(),name);

                try {
                    InputStream soundStream1 = context.getResources().openRawResource(item.getRessource());
                    out = new FileOutputStream(f);

                    byte[] b = new byte[1024];
                    int read;
                    // Stops when read returns 0 or less; on an IOException the handler returns
                    // without sharing.
                    while ((read = soundStream1.read(b)) > 0) {
                        out.write(b, 0, read);

                    }
                    soundStream1.close();
                    out.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                // The authority string must match the FileProvider declared for the app, and the
                // file must lie under a path that provider exposes; otherwise getUriForFile
                // throws.
                Uri uriFile = FileProvider.getUriForFile(context, "com.renvanex.jiocallertune.setcallertune.fileprovider", f);

                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI, and
                // FLAG_ACTIVITY_NEW_DOCUMENT opens the chooser as its own document task.
                Intent builder = ShareCompat.IntentBuilder.from((MainActivity) context)
                        .setType("audio/*").setSubject("Share Ringtone").setStream(uriFile).setChooserTitle("Share")
                        .createChooserIntent()
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(builder);

            }

        });

        // The fade-in runs on every bind, including reused views.
        Animation animation1 = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        view.startAnimation(animation1);

        return view;
    }

    /**
     * Copies in 1 MiB chunks until read returns -1; neither stream is closed, so the caller owns
     * both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1048576];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * This registers soundFile in MediaStore, flagged as ringtone, notification and alarm, then
     * makes it the system default for type, a RingtoneManager TYPE_ constant. It returns false,
     * setting nothing, when the file is missing or cannot be registered.
     */
    public final boolean applySound(Context context, int type, File soundFile) {
        if (!soundFile.exists()) {
            return false;
        }
        // add DB information related to the new ringtone
        ContentValues values = new ContentValues();
        // The absolute path is stored in DATA, the column that findMediaUriByPath matches on.
        values.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, soundFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "HandOfBlood");
        // All three sound flags are set, so one MediaStore entry can serve as ringtone,
        // notification or alarm whatever type is requested.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        values.put(MediaStore.Audio.Media.IS_PODCAST, false);

        // content URI of the storage volume that holds the file
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());
        // reuse an existing entry for the same file to prevent duplicates
        Uri newUri = findMediaUriByPath(context, uri, soundFile.getAbsolutePath());
        if (newUri == null) {
            // the file is not in the DB yet, insert it!
            newUri = context.getContentResolver().insert(uri, values);
        }
        // Both the lookup and the insert can yield null; in that case no default is changed and no
        // success message is shown.
        if (newUri == null) {
            return false;
        }
        // sets the system default sound for the given type
        RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
        return true;

    }

    /**
     * Returns the MediaStore item URI for the first row whose DATA equals path, built by appending
     * that row's _ID to the collection URI; for example, id 42 gives the collection URI followed
     * by "/42". Null means no row was found or the query threw, and applySound then inserts a new
     * entry.
     */
    public static Uri findMediaUriByPath(Context context, Uri uri, String path) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA},
                    MediaStore.Audio.Media.DATA + " = ?",
                    new String[]{path}, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                // MediaColumns._ID names the same column as the Audio.Media._ID in the projection.
                int requiredId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.parse(uri.toString() + "/" + requiredId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released on a match, on no match and after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Maps the action string to a message resource; any string other than the three cases shows
     * nothing, and the texts come from the adapter's context, not from activity.
     */
    public void showSuccessMessage(Activity activity, String action) {
        switch (action) {
            case "Ringtone":

                SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText(context.getString(R.string.success_msg)).setContentText(context.getString(R.string.setasringtone)).show();
                break;
            case "Notification":
                SweetAlertDialog pDialog1 = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
                pDialog1.setTitleText(context.getString(R.string.success_msg)).setContentText(context.getString(R.string.setasnotification)).show();
                break;
            case "Alarm":
                SweetAlertDialog pDialog2 = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
                pDialog2.setTitleText(context.getString(R.string.success_msg)).setContentText(context.getString(R.string.setasalarm)).show();
                break;

        }

    }

}
