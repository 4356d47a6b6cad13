/*
 * Stand-in for Luban (top.zibin.luban), which no registry serves.
 */
package top.zibin.luban;

/**
 * Says whether a file is to be compressed; one that is not is handed back as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
