/*
 * Holds a custom permission name as a string constant.
 */
package xts.app.statistics;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "org.new759qpgame.lua.permission.JPUSH_MESSAGE";
  }
}
