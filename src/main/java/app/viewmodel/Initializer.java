/*
 * Pairs a ViewModel class with the block that builds it; every instance takes the library default
 * block rather than one passed in.
 */
package app.viewmodel;

import androidx.lifecycle.InitializerLambdas;

import functions.InitializerBlock;

public final class Initializer {

    public final Class viewModelClass;

    public final InitializerBlock initializer;

    public Initializer(Class viewModelClass) {
        InitializerLambdas defaultInitializer = InitializerLambdas.DEFAULT_INITIALIZER;
        this.viewModelClass = viewModelClass;
        this.initializer = defaultInitializer;
    }
}
