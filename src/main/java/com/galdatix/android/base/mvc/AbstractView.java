package com.galdatix.android.base.mvc;

/**
 * Base class for views.  
 *
 * @param <M>   the type of model for this view.  Note that views can be of multiple
 *              model types (e.g. a view can instantiate and display multiple models)
 *              in which case this parameter should be set to <code>Object</code>.
 */
public abstract class AbstractView<M> implements MVCView<M> {

    /**
     * Set once by the constructor. It is protected and not final, so subclasses can rebind it.
     */
    protected M model;
    
    
    /**
     * Create a view bound to a model 
     * @param model
     */
    public AbstractView(M model) {
        this.model = model;
    }


    /**
     * Return the model associated with this view
     * @return
     */
    @Override
    public M getModel() {
        return model;
    }

}
