/*
 * Declares an empty interface with no methods to implement.
 */
package studio.britefen.audioedit.adapter.base;

public interface ViewProducer {

}
