// Stand-in for the host's API: the OEM code of the host's environment (system property mimb.oem).
package MITI.mimb.executable.oem;

public class OEM {
  private final String callerId;

  private OEM(String callerId) {
    this.callerId = callerId;
  }

  public static OEM getEnvOemCode() {
    return new OEM(System.getProperty("mimb.oem", "MIMB"));
  }

  public String getCallerId() {
    return callerId;
  }
}
