/*
 * Subclasses the support FileProvider with no changes, giving the app its own provider class.
 */
package com.renlazo.kidsdrawing;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
