/*
 * Holds one shared list of 32 ascending integers, written in eight groups of four. The step mostly
 * alternates 3 and 4, except 51→52→54 and the final 103→104.
 */
package app.ui2;

import java.util.ArrayList;

public class KeyOffsets {

	public static final ArrayList<Integer> semitoneOffsets = new ArrayList<Integer>(){{
		add(2);
		add(5);
		add(9);
		add(12);

		add(16);
		add(19);
		add(23);
		add(26);

		add(30);
		add(33);
		add(37);
		add(40);

		add(44);
		add(47);
		add(51);
		add(52);

		add(54);
		add(57);
		add(61);
		add(64);

		add(68);
		add(71);
		add(75);
		add(78);

		add(82);
		add(85);
		add(89);
		add(92);

		add(96);
		add(99);
		add(103);
		add(104);
	}};
}
