/*
 * Runs before each test through resetStatics: it closes and clears ProjectDatabase.INSTANCE,
 * reopens the database by building a ProjectRepository, and then sets two library singletons to
 * null by reflection. await pumps the main looper until a LiveData delivers a value, so tests can
 * read data that Room loads off the main thread.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.repository.ProjectRepository;

import com.jalsanix.idrum.db.ProjectDatabase;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: a fresh database (and snackbar queue) for each test, and waiting on LiveData. */
public final class AppTestSupport {

    /**
     * Robolectric keeps statics between tests: drop the database of the previous test and open
     * this test's own (the view-model factory keeps the first test's Application, so the screens
     * must find it open).
     */
    public static void resetDatabase() {
        // On the first test INSTANCE is still null and nothing is closed; after that, closing
        // before clearing releases the previous test's database.
        if (ProjectDatabase.INSTANCE != null) {
            ProjectDatabase.INSTANCE.close();
            ProjectDatabase.INSTANCE = null;
        }
        // The repository itself is thrown away; it is built only so that constructing it opens the
        // database for this test.
        new ProjectRepository(RuntimeEnvironment.getApplication());
    }

    /** Singletons outlive a test: the view-model factory keeps the first test's application (so its
     *  database file), the snackbar queue a snackbar whose timeout never came. */
    public static void resetStatics() throws Exception {
        resetDatabase();
        // Each pair names a class and one of its static fields; a renamed class or field throws
        // ClassNotFoundException or NoSuchFieldException out of resetStatics.
        for (String[] s : new String[][]{{"androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance"},
                {"com.google.android.material.snackbar.SnackbarManager", "snackbarManager"}}) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            // The first null is the receiver, which is ignored for a static field.
            f.set(null, null);
        }
    }

    /** Runs the main looper until the LiveData has a value (Room loads it on its own thread). */
    public static <T> T await(LiveData<T> live) throws InterruptedException {
        // A one-element array, so the lambda can store the value while the local reference stays
        // effectively final.
        final Object[] box = new Object[1];
        live.observeForever(value -> box[0] = value);
        // At most 500 rounds of 10 ms, about five seconds; if no value arrives, or the value is
        // null, the method returns null.
        for (int i = 0; i < 500 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }
}
