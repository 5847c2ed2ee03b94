/*
 * An ArrayList that starts with exactly one entry, the note also kept in field note.
 */
package app.piano.midi;

import java.util.ArrayList;

public class SingleNoteList extends ArrayList<Integer> {

    public final int note;

    public SingleNoteList(SequencePlayer sequencePlayer, int note) {
        super();

        this.note = note;

        this.add(this.note);
    }
}
