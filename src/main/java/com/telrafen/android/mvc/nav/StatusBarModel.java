/*
 * Holds the near text and whether offers were found, and pushes every change to a single listener.
 * Empty text is stored as null, so the listener only ever sees null or non-empty text.
 */
package com.telrafen.android.mvc.nav;

public class StatusBarModel {

 private String near;
 private boolean listingsFound;
 
 private NearUpdateListener listener;

 public interface NearUpdateListener {

  public void onNearUpdated( String text, boolean listingsFound );
  
 }

 /**
  * Only one listener is kept; setting a new one replaces the old.
  */
 public void setUpdateListener(NearUpdateListener newListener) {
  this.listener = newListener;
 }

 
 public void setNear( String near, boolean listingsFound ) {

  // Don't set empty strings. Instead just clear existing text.
  if (near != null && near.length() == 0) {
   near = null;
  }

  this.near = near;  
  this.listingsFound = listingsFound;
  
  if (listener != null) {
   listener.onNearUpdated( near, listingsFound );
  }
 }
 
 public String getNear() {
  return near;
 }

 public boolean getOffersFound() {
  return listingsFound;
 }
}
