// Stand-in for the host's API: whether a bridge imports or exports.
package MITI.sf.client.axis.gen;

public enum DirectionType { IMPORT, EXPORT }
