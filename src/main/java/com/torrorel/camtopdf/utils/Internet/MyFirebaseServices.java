/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.torrorel.camtopdf.utils.Internet;

public class MyFirebaseServices {

}
