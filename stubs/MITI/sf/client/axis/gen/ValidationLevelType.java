// Stand-in for the host's API: how far the host validates a converted model; the stand-in driver
// does no validation.
package MITI.sf.client.axis.gen;

public enum ValidationLevelType { BASIC }
