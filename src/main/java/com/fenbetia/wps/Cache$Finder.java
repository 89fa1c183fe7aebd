/*
 * Declares an empty interface with no methods or constants.
 */
package com.fenbetia.wps;

public interface Cache$Finder {}
