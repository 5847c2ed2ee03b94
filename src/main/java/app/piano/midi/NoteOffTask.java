/*
 * A Runnable, posted with a delay, that sends note-off on the player's channel for each stored
 * offset plus 20.
 */
package app.piano.midi;

import java.util.ArrayList;

public class NoteOffTask implements Runnable {

    @Override
    public void run() {
        // Reads the list and the shared velocity only when it runs, so changes made after posting
        // take effect.
        for (Integer note : notes) {
            player.sendMessage(player.channel + 0x80, 20 + note, MidiPlayer.velocity);
        }
    }

    public final MidiPlayer player;
    public final ArrayList<Integer> notes;

    public NoteOffTask(MidiPlayer player, ArrayList<Integer> notes) {
        this.player = player;
        this.notes = notes;
    }
}
