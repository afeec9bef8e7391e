// Stand-in for the host's API: lets the driver ask whether a conversion should stop.
package MITI.sf.client.mimb;

public interface InterruptibleEnvironment {
  boolean isAbortRequested();
}
