// Stand-in for the MIDI driver library: no sound; it keeps every message written to it.
package org.billthefarmer.mididriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MidiDriver {

    /** A copy of each message, in the order written; callers reuse their buffers. */
    public final List<byte[]> written = new ArrayList<>();

    public MidiDriver() {
    }

    public boolean init() {
        return true;
    }

    public boolean write(byte[] message) {
        written.add(Arrays.copyOf(message, message.length));
        return true;
    }

    public boolean shutdown() {
        return true;
    }
}
