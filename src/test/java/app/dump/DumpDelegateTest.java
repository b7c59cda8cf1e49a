/*
 * Robolectric test that DumpDelegate.create on a set-up activity dumps the loaders registered for
 * that activity through LoaderManager. It starts loader 7, whose callbacks do nothing, dumps with
 * a "> " prefix, and checks for the prefixed Loaders heading and the loader's id.
 */
package app.dump;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.valroria.saveeyes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintWriter;
import java.io.StringWriter;

@RunWith(RobolectricTestRunner.class)
public class DumpDelegateTest {

    @Test
    public void dumpsTheOwnersLoadersBehindThePrefix() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // initLoader keeps the loader in the activity's own view model store, which the dump must
        // reach for #7 to appear.
        LoaderManager.getInstance(activity).initLoader(7, null, new LoaderManager.LoaderCallbacks<Object>() {
            @NonNull
            @Override
            public Loader<Object> onCreateLoader(int id, Bundle args) {
                return new Loader<>(activity);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Object> loader) {
            }
        });
        StringWriter out = new StringWriter();
        // Neither a file descriptor nor arguments are needed, so both are null.
        DumpDelegate.create(activity).dump("> ", null, new PrintWriter(out, true), null);
        assertTrue(out.toString(), out.toString().startsWith("> Loaders:"));
        assertTrue(out.toString(), out.toString().contains("#7"));
    }
}
