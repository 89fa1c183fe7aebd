package com.galdatix.android.base.mvc;

/**
 * Base class for controllers: holds the model and the view it controls.
 *
 * @param <M>   the type of model for this controller
 * @param <V>   the type of view for this controller
 */
public abstract class AbstractController<M, V> implements MVCController<M, V> {

    /**
     * Protected and not final, so subclasses can read and rebind them.
     */
    protected M model;

    protected V view;

    public AbstractController(M model, V view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public M getModel() {
        return model;
    }

    @Override
    public V getView() {
        return view;
    }

}
