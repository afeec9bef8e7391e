// Stand-in for the host's API: a bridge whose options the host can test before a run.
package MITI.bridges.javabridge;

import MITI.MIRException;

public interface ModelTest {
  boolean test(BridgeOptions options) throws MIRException;
}
