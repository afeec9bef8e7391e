// Stand-in for the host's API: a date in milliseconds; 0 is no date.
package MITI.sdk;

import java.time.Instant;

public class MIRDate {
  public static final MIRDate NONE = new MIRDate(0);

  private final long millis;

  public MIRDate(long millis) {
    this.millis = millis;
  }

  public static MIRDate getCurrentDate() {
    return new MIRDate(System.currentTimeMillis());
  }

  public boolean isNull() {
    return millis == 0;
  }

  @Override
  public String toString() {
    return isNull() ? "" : Instant.ofEpochMilli(millis).toString();
  }
}
