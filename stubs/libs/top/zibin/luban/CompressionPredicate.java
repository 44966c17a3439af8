/*
 * Stand-in for Luban (top.zibin.luban), which no registry serves: decides which of the loaded
 * paths are compressed; the others are left out.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
