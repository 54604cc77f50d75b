/*
 * Abstract singleton-scoped component for the application that combines application injection with
 * factories for retained and service components; a concrete subclass supplies every method.
 */
package com.weldevio.player.app;

import builders.RetainedComponentBuilder;
import builders.ServiceComponentBuilder;
import components.ComponentHolder;
import dagger.hilt.components.SingletonComponent;

import java.util.Set;

public abstract class BaseApplication_HiltComponents$SingletonC
        implements BaseApplicationInjector,
        dagger.hilt.android.internal.managers.d_2,
        SingletonComponent,
        ComponentHolder {

    @Override
    public abstract void injectBaseApplication(BaseApplication app);

    @Override
    public abstract RetainedComponentBuilder retainedComponentBuilder();
    public abstract ServiceComponentBuilder serviceComponentBuilder();
    /**
     * The raw Set return type leaves element types unchecked, so callers must cast the elements
     * they read.
     */
    public abstract Set getDisableFragmentGetContextFix();
}
