package com.galdatix.android.base.mvc;

/**
 * Interface for MVC views.  In this iteration, the view knowns about its model.
 *
 * @param <M>   the type of model for this view
 */
public interface MVCView<M> {

    /**
     * Returns the model this view displays. A view showing several models is typed as Object.
     */
    public M getModel();

}
