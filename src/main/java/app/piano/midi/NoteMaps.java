/*
 * Static lookup tables. channelIndex turns a channel number 1–16 into the 0-based value that MIDI
 * status bytes carry, n to n−1. scaleNotes turns a position into a note offset.
 */
package app.piano.midi;

import java.util.HashMap;
import java.util.Map;

public class NoteMaps {

    public static final Map<Integer, Integer> channelIndex = new HashMap<Integer, Integer>() {{
        put(1, 0);
        put(2, 1);
        put(3, 2);
        put(4, 3);
        put(5, 4);
        put(6, 5);
        put(7, 6);
        put(8, 7);
        put(9, 8);
        put(10, 9);
        put(11, 10);
        put(12, 11);
        put(13, 12);
        put(14, 13);
        put(15, 14);
        put(16, 15);
    }};

    // maps hand positions to note offsets (MidiPlayer adds 20 to get the MIDI note number)
    public static final Map<Integer, Integer> scaleNotes = new HashMap<Integer, Integer>() {{
        // Positions 1–52 give strictly rising offsets from 1 to 88. For example, 1 maps to 1, sent
        // as MIDI note 21, and 52 maps to 88, sent as note 108.
        put(1, 1);
        put(2, 3);
        put(3, 4);
        put(4, 6);
        put(5, 8);
        put(6, 9);
        put(7, 11);
        put(8, 13);
        put(9, 15);
        put(10, 16);
        put(11, 18);
        put(12, 20);
        put(13, 21);
        put(14, 23);
        put(15, 25);
        put(16, 27);
        put(17, 28);
        put(18, 30);
        put(19, 32);
        put(20, 33);
        put(21, 35);
        put(22, 37);
        put(23, 39);
        put(24, 40);
        put(25, 42);
        put(26, 44);
        put(27, 45);
        put(28, 47);
        put(29, 49);
        put(30, 51);
        put(31, 52);
        put(32, 54);
        put(33, 56);
        put(34, 57);
        put(35, 59);
        put(36, 61);
        put(37, 63);
        put(38, 64);
        put(39, 66);
        put(40, 68);
        put(41, 69);
        put(42, 71);
        put(43, 73);
        put(44, 75);
        put(45, 76);
        put(46, 78);
        put(47, 80);
        put(48, 81);
        put(49, 83);
        put(50, 85);
        put(51, 87);
        put(52, 88);

        // Positions 53–102 hold, in rising order, the 36 offsets that 1–52 skip, plus offset 0 at
        // 14 positions. Offset 0 sounds as MIDI note 20. A position with no entry yields null,
        // which fails once 20 is added while sending.
        put(53, 2);
        put(54, 0);
        put(55, 5);
        put(56, 7);
        put(57, 0);
        put(58, 10);
        put(59, 12);
        put(60, 14);
        put(61, 0);
        put(62, 17);
        put(63, 19);
        put(64, 0);
        put(65, 22);
        put(66, 24);
        put(67, 26);
        put(68, 0);
        put(69, 29);
        put(70, 31);
        put(71, 0);
        put(72, 34);
        put(73, 36);
        put(74, 38);
        put(75, 0);
        put(76, 41);
        put(77, 43);
        put(78, 0);
        put(79, 46);
        put(80, 48);
        put(81, 50);
        put(82, 0);
        put(83, 53);
        put(84, 55);
        put(85, 0);
        put(86, 58);
        put(87, 60);
        put(88, 62);
        put(89, 0);
        put(90, 65);
        put(91, 67);
        put(92, 0);
        put(93, 70);
        put(94, 72);
        put(95, 74);
        put(96, 0);
        put(97, 77);
        put(98, 79);
        put(99, 0);
        put(100, 82);
        put(101, 84);
        put(102, 86);
    }};
}
