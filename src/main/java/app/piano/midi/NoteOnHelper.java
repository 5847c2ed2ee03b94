/*
 * Sends one note-on on drum channel 9, passing code through as the note number with no 20 added
 * and no matching note-off.
 */
package app.piano.midi;

import java.util.HashMap;
import java.util.Map;

public class NoteOnHelper {

    public MidiPlayer player;

    public NoteOnHelper(KeyColorPainter keyColorPainter) {
        Map<Integer, Integer> soundCodes = new HashMap<Integer, Integer>();
        this.player = keyColorPainter.player;
    }

    public void sendNoteOn(int code, int velocity){
        this.player.sendMessage(this.player.drumChannel + 0x90, code, velocity);
    }
}
