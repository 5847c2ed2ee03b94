/*
 * Holds only a private tag constant derived from the class name.
 */
package app.ui2;

public class ClassInitHolder {

    private static final String TAG = ClassInitHolder.class.toString();

}
