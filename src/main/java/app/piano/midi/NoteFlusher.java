/*
 * Sends one note-off for every offset held in pendingNotes, then empties the map; the player comes
 * from the painter passed in.
 */
package app.piano.midi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoteFlusher {

    public MidiPlayer player;

    public Map<Integer, ArrayList<Integer>> pendingNotes;


    public NoteFlusher(KeyColorPainter keyColorPainter){
        pendingNotes = new HashMap<Integer, ArrayList<Integer>>();
        this.player = keyColorPainter.player;
    }
    public void flushNotes() {

        ArrayList<Integer> notes = new ArrayList<>();

        // An empty map sends nothing; an offset listed under two keys gets two note-offs.
        if(this.pendingNotes != null && this.pendingNotes.size() > 0) {
            for (ArrayList<Integer> pendingList : this.pendingNotes.values()) {
                for (Integer note : pendingList) {
                    notes.add(note);
                }
            }

            if (notes.size() > 0) {
                player.sendNoteOff(notes);
            }

            this.pendingNotes.clear();
        }
    }
}
