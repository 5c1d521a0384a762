/*
 * An interface with no methods, so implementing it adds no callbacks to a class.
 */
package com.renlazo.kidsdrawing.listeners;

public interface ImagePickListener {
}
