/*
 * Creates ViewModels by finding each Initializer whose class equals the requested one and invoking
 * its block with the extras. The form without extras always throws, so callers must use the
 * two-argument create.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import runtime.Intrinsics;

public final class ViewModelInitializerFactory implements ViewModelProvider.Factory {
    public final Initializer[] initializers;

    public ViewModelInitializerFactory(Initializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final ViewModel create(Class modelClass, MutableExtras extras) {
        Initializer[] initializerArr = this.initializers;
        ViewModel viewModel = null;
        // The loop does not stop at a match: the last initializer for the class decides, and if
        // its block returns something other than a ViewModel, any earlier match is discarded.
        for (Initializer initializer : initializerArr) {
            if (Intrinsics.areEqual(initializer.viewModelClass, modelClass)) {
                Object value = initializer.initializer.invoke(extras);
                if (value instanceof ViewModel) {
                    viewModel = (ViewModel) value;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Reached when no initializer matched or the last matching block returned null or a
        // non-ViewModel.
        throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
    }
}
