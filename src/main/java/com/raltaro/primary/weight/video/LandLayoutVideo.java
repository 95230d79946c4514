package com.raltaro.primary.weight.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The course video player: the framework's VideoView with the standard play/pause/seek controls.
 */
public class LandLayoutVideo extends VideoView {

    public LandLayoutVideo(Context context) {
        this(context, null);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        setMediaController(controller);
    }

    /** Plays url from its start, replacing what was playing. */
    public void play(String url) {
        setVideoURI(Uri.parse(url));
        start();
    }
}
