package app.learn.callbacks;

import com.jalsanix.idrum.ui.learn.LearnActivity;

import java.util.List;

/**
 * Wraps one startSequence call so it can be posted; the list and flag are passed on unchanged.
 */
public class UpdateListRunnable implements Runnable {

    private final LearnActivity activity;
    private final List songs;
    private final Boolean flag;

    public UpdateListRunnable (LearnActivity activity, List songs, Boolean flag){
        this.activity = activity;
        this.songs = songs;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.activity.startSequence(this.songs, this.flag);
    }
}
