/*
 * An empty FileProvider subclass that adds no behaviour of its own.
 */
package com.renvanex.jiocallertune.setcallertune;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
