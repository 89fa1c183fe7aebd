/*
 * Empty model with no state; the controller creates one and passes it to the view.
 */
package com.telrafen.android.mvc.splashinput;

public class SplashScreenInputModel {}
