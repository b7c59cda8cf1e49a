package app.dump;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Base type for an object whose state can be dumped.
 */
public abstract class DumpDelegate {

    /**
     * Create a new DumpDelegate for the given owner.
     * 
     * @param owner Owner to create the DumpDelegate for.
     * @param <T>   Type implementing both {@link LifecycleOwner} and {@link ViewModelStoreOwner}.
     * @return New DumpDelegate for the given owner.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> DumpDelegate create(T owner) {
        // The bound requires owner to be both LifecycleOwner and ViewModelStoreOwner, so the same
        // object can be passed as itself and also supply the second argument through
        // getViewModelStore().
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    /**
     * Print this instance's state into the given stream.
     *
     * @param prefix Text to print at the front of each line.
     * @param fd The raw file descriptor that the dump is being sent to.
     * @param writer The PrintWriter to which you should dump your state.
     * @param args additional arguments to the dump request.
     */
    @Deprecated()
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
