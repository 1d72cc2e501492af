// Stand-in for the Fabric SDK's settings data.
package a.a.a.a.a.g;

public class p {}
