/* Stand-in for Luban (not served by any registry): only the members this app calls. */
package top.zibin.luban;

/**
 * Says whether an image path should be compressed; false hands the original file back.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
