/*
 * Lends a given lifecycle and view model store to androidx LoaderManager, so that dump prints the
 * loaders kept for that owner. LoaderManager.getInstance finds its loader state through the
 * owner's ViewModelStore, so the store passed in decides which loaders are dumped.
 */
package app.dump;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Dumps the loaders kept for an owner, through androidx.loader's LoaderManager of the same
 * lifecycle and view model store.
 */
public class LoaderManagerImpl extends DumpDelegate implements LifecycleOwner, ViewModelStoreOwner {
    public final LifecycleOwner lifecycleOwner;
    public final ViewModelStore viewModelStore;

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore viewModelStore) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStore = viewModelStore;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleOwner.getLifecycle();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // getInstance needs an object that is both LifecycleOwner and ViewModelStoreOwner, which
        // is why this class implements the two; fd and args are passed on unchanged.
        LoaderManager.getInstance(this).dump(prefix, fd, writer, args);
    }
}
