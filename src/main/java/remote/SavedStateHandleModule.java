/*
 * Supplies a new, empty SavedStateHandle on each call, so callers never share saved state.
 */
package remote;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class SavedStateHandleModule {
    public static SavedStateHandle provide(ApplicationContextModule module) {
        return new SavedStateHandle();
    }
}
