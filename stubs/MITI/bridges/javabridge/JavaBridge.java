// Stand-in for the host's API: the base class of the bridges that the host loads.
package MITI.bridges.javabridge;

import MITI.sdk.MIRMetadataOrigin;

public class JavaBridge {
  protected MIRMetadataOrigin generateMetadataOrigin() {
    return new MIRMetadataOrigin();
  }
}
