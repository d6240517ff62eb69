package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;

/**
 * A homework video's player controls: the player and the label of its speed. show plays a
 * downloaded video full screen (layout dialog_homework_video) with media3's PlayerView; the speed
 * label opens the speed menu (menu hw_playback_speed), whose choice MultiCallbackHandler applies.
 */
public class PlayerControls {
    public Player player;
    public TextView speedLabel;

    public static PlayerControls show(Context context, File video) {
        // Full-screen theme without a title bar, so the video fills the display.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_homework_video, null);
        PlayerView playerView = root.findViewById(R.id.playerView);
        // Each call builds its own player, released when this dialog closes.
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context).build();
        PlayerControls controls = new PlayerControls();
        controls.player = exoPlayer;
        controls.speedLabel = root.findViewById(R.id.tvPlaybackSpeed);
        // The speed menu's listener reaches these controls through the menu state's speedListener;
        // it does not read the menu itself.
        BindingFactory menuState = new BindingFactory((Typeface) null, null);
        menuState.speedListener = new DialogClickListener(7, controls);
        MultiCallbackHandler speedHandler = new MultiCallbackHandler(0, menuState);
        // A fresh menu is inflated on every tap; its choice goes to speedHandler, which reaches
        // these controls through menuState.
        controls.speedLabel.setOnClickListener(view -> {
            PopupMenu menu = new PopupMenu(context, view);
            menu.inflate(R.menu.hw_playback_speed);
            menu.setOnMenuItemClickListener(item -> speedHandler.onPlaybackSpeedSelected(null, item));
            menu.show();
        });
        playerView.setPlayer(exoPlayer);
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(video)));
        exoPlayer.prepare();
        exoPlayer.play();
        dialog.setContentView(root);
        // The view is detached before release so it no longer holds the player. The returned
        // controls still refer to the released player after this.
        dialog.setOnDismissListener(shown -> {
            playerView.setPlayer(null);
            exoPlayer.release();
        });
        dialog.show();
        // The dialog is already showing and playback started when the caller gets these controls.
        return controls;
    }
}
