/*
 * Wraps a MidiDriver and sends raw MIDI bytes through it. initialize replaces any open driver and
 * sets the instrument on channel 0. Note and velocity calls then fill one of two reused buffers
 * and hand it to writeBytes. Note values arrive as offsets and have 20 added before sending. Every
 * write is dropped while no driver is open, so calls before initialize or after closeDriver make
 * no sound.
 */
package app.piano.midi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import org.billthefarmer.mididriver.MidiDriver;

public class MidiPlayer {

    public MidiDriver driver;
    public Context context;
    /**
     * Static, so one value is shared by every player and by NoteOffTask, and it is used for
     * note-on and note-off alike.
     */
    public static int velocity = 64;

    /**
     * These resolve to channel 0 and drumChannel 9, the percussion channel.
     */
    public final int channel = NoteMaps.channelIndex.get(1);
    public final int drumChannel = NoteMaps.channelIndex.get(10);

    // Message buffer for program changes
    public byte[] programBuffer = new byte[2];

    // Message buffer for sending messages
    public byte[] messageBuffer = new byte[3];

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this player, so
     * delayed note-offs run on that thread.
     */
    public Handler handler = new Handler();

    public MidiDriver openDriver() {
        if (driver != null) {
            return driver;
        }

        driver = new MidiDriver();
        driver.init();
        return driver;
    }

    public void closeDriver() {
        if (driver != null) {
            driver.shutdown();
            driver = null;
        }
    }

    /**
     * 0x80 plus channel is the MIDI note-off status; offset 40 goes out as note 60.
     */
    public void sendNoteOff(ArrayList<Integer> notes) {
        for (Integer note : notes) {
            sendMessage(channel + 0x80, 20 + note, velocity);
        }
    }

    /**
     * Returns the first offset as given, without the 20 added; an empty list sends nothing and
     * then get(0) throws.
     */
    public int sendNoteOn(ArrayList<Integer> notes) {
        for (Integer note : notes) {
            sendMessage(channel + 0x90, 20 + note, velocity);
        }
        return notes.get(0);
    }

    public MidiDriver initialize(Activity activity, int instrument) {

        context = activity.getApplicationContext();
        // Initialize the midi driver

        closeDriver();
        driver = openDriver();

        sendProgramChange(channel, instrument);

        return driver;
    }

    /**
     * A program number must fit in seven bits, so voices outside 0–127 send nothing; 0xC0 plus
     * channel is the program-change status.
     */
    public void sendProgramChange(int channel, int voice) {
        if (voice < 0 || voice > 127) {
            return;
        }

        programBuffer[0] = (byte) (channel + 0xc0);
        programBuffer[1] = (byte) voice;

        writeBytes(programBuffer);
    }

    public final void sendMessage(int status, int note, int velocity) {
        messageBuffer[0] = (byte) status;
        messageBuffer[1] = (byte) note;
        messageBuffer[2] = (byte) velocity;

        writeBytes(messageBuffer);
    }

    public void setVelocity(int vel) {
        velocity = vel;

        // Control change 7 is channel volume in MIDI. It goes on channel 0, fixed here instead of
        // taken from the channel field.
        messageBuffer[0] = (byte) 0xB0;
        messageBuffer[1] = 0x07;
        messageBuffer[2] = (byte) vel;

        writeBytes(messageBuffer);
    }

    public final void writeBytes(byte[] bytes) {
        if (driver != null) {
            driver.write(bytes);
        }
    }
}
