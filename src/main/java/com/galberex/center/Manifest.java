/*
 * Declares the app's two custom permission name strings as constants in a nested class.
 */
package com.galberex.center;

public final class Manifest {
  public static final class permission {
    public static final String shirenmin = "getui.permission.GetuiService.com.landaria.shirenmin";
    public static final String RECEIVE_MSG = "com.landaria.shirenmin.permission.RECEIVE_MSG";
  }
}
