// Stand-in for the host's API: the ids of the metadata origin profiles.
package MITI.bridges.profiles;

public class ProfileIds {
  public static final String QLIKVIEW__APPLICATION = "QlikView Application";
  public static final String QLIKVIEW__CONNECTION = "QlikView Connection";
}
