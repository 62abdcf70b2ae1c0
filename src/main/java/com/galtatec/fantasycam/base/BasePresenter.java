/*
 * Base for every presenter: it holds the attached view and acts as a coroutine scope whose
 * launched work runs on the main dispatcher. The recursive generic bound pairs each presenter with
 * a view type that accepts it.
 */
package com.galtatec.fantasycam.base;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BasePresenter<V extends PresenterView<? extends BasePresenter<? extends V>>> implements CoroutineScope {
    private @Nullable
    V view;

    /**
     * Returns null before any setView call or after setView(null).
     */
    public final @Nullable
    V getView() {
        return view;
    }

    public final void setView(@Nullable V view) {
        this.view = view;
    }

    @Override
    public @NotNull CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }
}
