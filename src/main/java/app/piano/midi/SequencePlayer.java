/*
 * Plays one step of a sequence read from a ViewSyntaxia. Hand-1 notes keep sounding until
 * flushNotes releases them. Hand-2 notes get a NoteOffTask posted after their note length.
 * pendingNotes, keyed by sequence position, is the only state kept between calls and holds every
 * hand-1 offset still sounding.
 */
package app.piano.midi;

import com.jalsanix.idrum.views.ViewSyntaxia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SequencePlayer {

    public MidiPlayer player;

    public Map<Integer, ArrayList<Integer>> pendingNotes;

    public SequencePlayer(KeyColorPainter keyColorPainter){
        pendingNotes = new HashMap<Integer, ArrayList<Integer>>();
        this.player = keyColorPainter.player;
    }

    /**
     * Returns the view's sequence position, or 0 with nothing sent when the view is null. Example:
     * hand-1 positions [1, 12] map to offsets [1, 20] and sound MIDI notes 21 and 40.
     */
    public int playPosition(ViewSyntaxia viewSyntaxia, int blockHand) {

        int position = 0;

        if(viewSyntaxia != null){
            position = viewSyntaxia.getSequencePosition();

            ArrayList<Integer> noteList_1 = new ArrayList<>();
            ArrayList<Integer> noteList_2 = new ArrayList<>();

            if(viewSyntaxia.getHand_1_Positions() != null && !viewSyntaxia.getHand_1_Positions().isEmpty()) {
                // Release notes still held from earlier positions
                if (blockHand == 2) flushNotes();

                // With any blockHand other than 2, earlier hand-1 chords stay on and the new notes
                // layer over them.
                for (Integer uniPoint : viewSyntaxia.getHand_1_Positions()) {
                    noteList_1.add(NoteMaps.scaleNotes.get(uniPoint));
                }

                if (noteList_1.size() > 0) {
                    player.sendNoteOn(noteList_1);
                    // Hand-1 notes stay on until flushNotes. Reusing a position keeps the notes it
                    // already held in its new list, so flushNotes still releases them.
                    ArrayList<Integer> heldNotes = this.pendingNotes.put(position, noteList_1);
                    if (heldNotes != null) noteList_1.addAll(heldNotes);
                }
            }

            if(viewSyntaxia.getHand_2_Positions() != null && !viewSyntaxia.getHand_2_Positions().isEmpty()) {
                for (Integer uniPoint : viewSyntaxia.getHand_2_Positions()) {
                    noteList_2.add(NoteMaps.scaleNotes.get(uniPoint));
                }

                if (noteList_2.size() > 0) {
                    player.sendNoteOn(noteList_2);

                    NoteOffTask noteOffTask = new NoteOffTask(player, noteList_2);

                    // postDelayed takes this as milliseconds; a zero length still posts the task
                    // instead of sending the note-off at once.
                    int sleepMillis = viewSyntaxia.getHand_2_NoteLength();

                    player.handler.postDelayed(noteOffTask, sleepMillis);
                }
            }


        }

        return position;
    }

    /**
     * Gathers every held list into one batch so sendNoteOff sends all the note-offs together, then
     * clears the map; with nothing held it sends nothing.
     */
    public void flushNotes() {

        ArrayList<Integer> notes = new ArrayList<>();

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
