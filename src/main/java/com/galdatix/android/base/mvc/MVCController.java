package com.galdatix.android.base.mvc;

/**
 * Interface for MVC controllers. a Typical Android application has complex interaction between 
 * activities, which is sometimes divided into multiple Views.  These activities often have interesting
 * lifecycles, etc.  MVCController deals with the basics of a set of view backed by a single model.
 * The MVCController may have special handling for creation and management based on the controller type.  
 *
 * @param <M>   the type of model this controller expects
 * @param <V>   the type of view this controller creates
 */
public interface MVCController<M, V> {

    /**
     * @return  the model being controlled
     */
    public M getModel();
    

    /**
     * @return  the view handling this model
     */
    public V getView();
    
}
