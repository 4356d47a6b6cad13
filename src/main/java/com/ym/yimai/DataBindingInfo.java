/*
 * Declares an empty public class with no fields or methods.
 */
package com.ym.yimai;

public class DataBindingInfo {
}
