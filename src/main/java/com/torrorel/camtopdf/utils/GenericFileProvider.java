/*
 * Subclasses the androidx FileProvider unchanged, inheriting all of its behaviour.
 */
package com.torrorel.camtopdf.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider { }
